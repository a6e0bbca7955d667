package br.com.cytalor.certificateanalyzer;

import br.com.cytalor.certificateanalyzer.core.ICPBrasilCertificateImpl;
import br.com.cytalor.certificateanalyzer.core.SANWrapper;
import br.com.cytalor.certificateanalyzer.core.Subject;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;
import br.com.cytalor.certificateanalyzer.utils.Utilities;

import java.security.cert.X509Certificate;

/**
 * Classe para representar um certificado e-CPF apresentado pelo usu&aacute;rio.
 * 
 * Esta classe &eacute; instanciada pela classe ICPBrasilCertificateFactory de acordo com o tipo de certificado apresentado pelo usu&aacute;rio.
 * 
 * @see ICPBrasilCertificateFactory
 * 
 */

public class ECPFCertificate extends ICPBrasilCertificateImpl implements ICPBrasilCertificate {

    private String dtNascPortador;
    private String cpf;
    private String nis;
    private String rg;
    private String rgOrgExpedidor;
    private String cei;
    private String titEleitor;
    private String zonaEleitoral;
    private String secaoEleitoral;
    private String munTitEleitor;

    /**
     * Construtor
     */
    public ECPFCertificate(X509Certificate cert) throws CertificateCreateException
    {
        super(cert);
        certificateType = ECPF;

        //OID 2.16.76.1.3.1 – Dados do Titular do Certificado.
        try {
            String valorOid31 = getSANWrapper().getOtherName(SANWrapper.OID_PF_31);
            if(valorOid31 == null)
                throw new CertificateCreateException("Erro ao obter dados do respons\u00e1vel");
            // Same length rule as e-CNPJ: below 45 characters the RG is 11 characters long
            // (30-41), otherwise it is 15 (30-45).
            if(valorOid31.length()<45){
                parseOldOID(valorOid31);
            } else {
                parseNewOID(valorOid31);
            }
        } catch (IndexOutOfBoundsException erro) {
            // Unlike e-CNPJ, a malformed holder block is fatal here: the certificate is rejected
            // with CertificateCreateException.
            throw new CertificateCreateException("Erro ao obter dados do respons\u00e1vel", erro);
        }

        //OID 2.16.76.1.3.6 – Número do CEI da Pessoa Física Titular do Certificado
        try
        {
            //Dados do CEI do responsavel.
            String valorOid36 = getSANWrapper().getOtherName(SANWrapper.OID_PF_36);
            // CEI and voter data are optional, so a missing OID leaves the field null; only a
            // value that is present but too short causes an error.
            if(valorOid36 != null) 
                cei = valorOid36.substring(0);
        }
        catch (IndexOutOfBoundsException erro) {
            throw new CertificateCreateException("Erro ao obter dados do respons\u00e1vel", erro);
        }        
        
        //OID 2.16.76.1.3.5 – Título de Eleitor do Certificado
        try { 
            String valorOid35 = getSANWrapper().getOtherName(SANWrapper.OID_PF_35);
            
            if(valorOid35 != null) {
                // Fixed layout: 12-character voter ID, 3-character zone (12-15), 4-character
                // section (15-19), then the municipality. A value shorter than 19 characters is
                // rejected.
                titEleitor = valorOid35.substring(0,12);
                zonaEleitoral = valorOid35.substring(12,15);
                secaoEleitoral = valorOid35.substring(15,19);
                munTitEleitor = valorOid35.substring(19);
            }
        }
        catch (IndexOutOfBoundsException erro) {
            throw new CertificateCreateException("Erro ao obter dados do respons\u00e1vel", erro);
        }
    }
    
    private void parseOldOID(String valorOid31){        
        dtNascPortador = Utilities.formatDate(valorOid31.substring(0,8));
        cpf = valorOid31.substring(8,19);
        nis = valorOid31.substring(19,30);
        rg = valorOid31.substring(30,41);
        rgOrgExpedidor = valorOid31.substring(41);
    }
    
    private void parseNewOID(String valorOid31){        
        dtNascPortador = Utilities.formatDate(valorOid31.substring(0,8));
        cpf = valorOid31.substring(8,19);
        nis = valorOid31.substring(19,30);
        rg = valorOid31.substring(30,45);
        rgOrgExpedidor = valorOid31.substring(45);
    }

    
    /**
     * Método que devolve o número de Título de Eleitor contido no certificado se houver.
     * 
     * @return String Título de Eleitor.
     */
    public String getTitEleitor() {
        return titEleitor;
    }

    /**
     * Método qe devolve a Zona Eleitoral contida no certificado ou null caso não a possua.
     * 
     * @return String Zona Eleitoral
     */
    public String getZonaEleitoral() {
        return zonaEleitoral;
    }

    /**
     * Método que devolve a Secao Eleitoral contida no certificado ou null caso não a possua.
     * 
     * @return String Secao Eleitoral
     */
    public String getSecaoEleitoral() {
        return secaoEleitoral;
    }

    /**
     * Método que devolve o Municipio do título eleitoral contido no certificado ou null caso não o possua.
     * 
     * @return String Municipio do título eleitoral.
     */
    public String getMunTitEleitor() {
        return munTitEleitor;
    }
    
    /**
     * Método que devolve o CPF contido no certificado
     * @return String com o CPF.
     */
    public String getCPF()
    {
        return cpf;
    }

    /**
     * Método que devolve o NIS contido no certificado ou null caso não o possua.
     * @return String com o NIS 
     */
    public String getNIS() {
        return nis;
    }    

    
    /**
     * Método que devolve o CEI contido no certificado ou null caso não o possua.
     * @return String com o CEI. 
     */
    public String getCEI() {
        return cei;
    }
    
    /**
     * Método que devolve o RG contido no certificado
     * @return String com o RG.
     */
    public String getRG() {
        return rg;
    }

    
    /**
     * Método que devolve o Orgão Expedidor do RG contido no certificado
     * @return String com o Orgão Expedidor do RG.
     */
    public String getRGOrgExpedidor(){
        return rgOrgExpedidor;
    }
    
    /**
     * Método que devolve o Nome contido no certificado
     * @return String com o Nome.
     */
    public String getNome()
    {
        Subject subject = getSubject();

        String nome = null;

        if (subject != null)
        {
            // For e-CPF the name is the subject CN; it is null when there is no subject.
            nome=subject.getCommonName();
        }
        return nome;
    }
    
    /**
     * Método que devolve a data de nascimento contida no certificado
     * @return String com a data de nascimento do responsável.
     */
    public String getDtNasc()
    {
        return dtNascPortador;
    }


    /**
     * M&eacute;todo que devolve o e-mail do titular do certificado.
     * 
     * @return String com email do titular ou <code>null</code> se o e-mail n&atilde;o estiver presente no certificado.
     */
    public String getEmail()
    {
        SANWrapper sanWrapper = getSANWrapper();
        return sanWrapper.getRFC822();
    }

}
