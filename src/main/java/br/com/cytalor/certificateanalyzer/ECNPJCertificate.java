package br.com.cytalor.certificateanalyzer;

import br.com.cytalor.certificateanalyzer.core.ICPBrasilCertificateImpl;
import br.com.cytalor.certificateanalyzer.core.SANWrapper;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;
import br.com.cytalor.certificateanalyzer.utils.Utilities;

import java.security.cert.X509Certificate;

/**
 * Classe para representar um certificado e-CNPJ apresentado pelo usu&aacute;rio.
 * 
 * Esta classe &eacute; instanciada pela classe ICPBrasilCertificateFactory de acordo com o tipo de certificado apresentado pelo usu&aacute;rio.
 * 
 * @see ICPBrasilCertificateFactory
 * 
 */

public class ECNPJCertificate extends ICPBrasilCertificateImpl implements ICPBrasilCertificate {

    private String dtNascResponsavel;
    private String cpfResponsavel;
    private String nisResponsavel;
    private String rgResponsavel;
    private String rgOrgExpedidor;
    private String nomeResponsavel;
    private String cnpj;
    private String cei;

    /**
     * Construtor
     */
    public ECNPJCertificate(X509Certificate cert) throws CertificateCreateException
    {
        super(cert);
        certificateType = ECNPJ;

        //OID 2.16.76.1.3.4 – Dados do responsável pelo certificado.
        try {
            String valorOid34 = getSANWrapper().getOtherName(SANWrapper.OID_PJ_34);
            if(valorOid34 == null)
                throw new CertificateCreateException("Erro ao obter dados do respons\u00e1vel");
            // The field layout depends on length: shorter values have an 11-character RG, and
            // longer ones have a 15-character RG. In both cases the issuing body is whatever
            // follows the RG.
            if(valorOid34.length()<45){
                parseOldOID(valorOid34);
            } else {
                parseNewOID(valorOid34);
            }
        } catch (IndexOutOfBoundsException erro) {
        }
        //OID 2.16.76.1.3.2 – Nome do responsável pelo certificado
        try{
            String valorOid32 = getSANWrapper().getOtherName(SANWrapper.OID_PJ_32);
            // substring(0) returns the whole value; with no OID the field stays null.
            if(valorOid32 != null)
                nomeResponsavel = valorOid32.substring(0);
        } catch (IndexOutOfBoundsException erro) {
        }
        
        //OID 2.16.76.1.3.3 – Número do CNPJ da Pessoa Jurídica titular do certificado
        try{
            String valorOid33 = getSANWrapper().getOtherName(SANWrapper.OID_PJ_33);
            if(valorOid33 != null)
                cnpj = valorOid33.substring(0);
        } catch (IndexOutOfBoundsException erro) {
        }

        //OID 2.16.76.1.3.7 - Número do CEI do Certificado
        try{
            String valorOid37 = getSANWrapper().getOtherName(SANWrapper.OID_PJ_37);
            if(valorOid37 != null)
                cei = valorOid37.substring(0);
        } catch (IndexOutOfBoundsException erro) {
        }
        
        
    }
    
    private void parseOldOID(String valorOid34){        
        // Shared layout: 8-character birth date, then CPF at 8-19 and NIS at 19-30, each 11
        // characters. A value shorter than 41 characters ends up in the catch block.
        dtNascResponsavel = Utilities.formatDate(valorOid34.substring(0,8));
        cpfResponsavel = valorOid34.substring(8,19);
        nisResponsavel = valorOid34.substring(19,30);
        rgResponsavel = valorOid34.substring(30,41);
        rgOrgExpedidor = valorOid34.substring(41);
    }
    
    private void parseNewOID(String valorOid34){        
        dtNascResponsavel = Utilities.formatDate(valorOid34.substring(0,8));
        cpfResponsavel = valorOid34.substring(8,19);
        nisResponsavel = valorOid34.substring(19,30);
        // Positions 30 to 45 hold the RG in the longer format; for a 45-character value the
        // issuing body is "".
        rgResponsavel = valorOid34.substring(30,45);
        rgOrgExpedidor = valorOid34.substring(45);
    }

    /**
     * Método que devolve o CNPJ contido no certificado
     * @return String com o CNPJ.
     */
    public String getCNPJ()
    {
        return cnpj;
    }
    
    /**
     * Método que devolve o Nome contido no certificado
     * @return String com o Nome.
     */
    public String getNome()
    {
        // For e-CNPJ the name comes from OID 2.16.76.1.3.2, not from the subject CN as in e-CPF.
        return nomeResponsavel;
    }
    
    /**
     * Método que devolve o CPF contido no certificado
     * @return String com o CPF.
     */
    public String getCPF()
    {
        return cpfResponsavel;
    }
    /**
     * Método que devolve o RG contido no certificado
     * @return String com o RG.
     */
    public String getRG() 
    {
        return rgResponsavel;
    }

    
    /**
     * Método que devolve o Orgão Expedidor do RG contido no certificado
     * @return String com o Orgão Expedidor do RG.
     */
    public String getRGOrgExpedidor() {
        return rgOrgExpedidor;
    }
    
    /**
     * Método que devolve a data de nascimento contida no certificado
     * @return String com a data de nascimento do responsável.
     */
    public String getDtNasc()
    {
        return dtNascResponsavel;
    }
    
    /**
     * Método que devolve o NIS contido no certificado ou null caso não o possua.
     * @return String com o NIS 
     */
    public String getNIS()
    {
        return nisResponsavel;
    }

    /**
     * M&eacute;todo que devolve o e-mail do titular do certificado.
     * 
     * @return String com email do titular ou <code>null</code> se o e-mail n&atilde;o estiver presente no certificado.
     */
    public String getEmail()
    {
        SANWrapper sanWrapper = getSANWrapper();
        // Delegates to the SAN; it returns null when the certificate holds no RFC 822 name.
        return sanWrapper.getRFC822();
    }

    /**
     * Método que devolve o CEI do certificado
     * @return String
     */
    public String getCEI() {
        return cei;
    }



}
