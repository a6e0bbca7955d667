package br.com.cytalor.certificateanalyzer;

/**
 * Interface para ser implementada por classes que tratam "certificados" clientes de acordo com a regra de campos OIDs
 * da ICP-Brasil
 * 
 * @see ECPFCertificate
 * @see ECNPJCertificate
 * 
 */
public interface ICPBrasilCertificate {

    /**
     * Método que devolve o Nome contido no certificado
     * @return String com o Nome do cliente.
     */
    public String getNome();

    /**
     * Método que devolve o CPF contido no certificado
     * @return String com o CPF do cliente.
     */
    public String getCPF();

    /**
     * Método que devolve o RG contido no certificado
     * @return String com o RG do cliente.
     */
    public String getRG();

    /**
     * Método que devolve o Orgão Expedidor do RG contido no certificado
     * @return String com o Orgão Expedidor do RG.
     */
    public String getRGOrgExpedidor();

    /**
     * Método que devolve a data de nascimento contida no certificado
     * @return String com a data de nascimento do responsável.
     */
    public String getDtNasc();

    /**
     * Método que devolve o NIS contido no certificado ou null caso não o possua.
     * @return String com o NIS 
     */
    public String getNIS();

    /**
     * Método que devolve o CEI contido no certificado ou null caso não o possua.
     * @return String com o CEI do cliente. 
     */
    public String getCEI();

    /**
     * M&eacute;todo que devolve o e-mail do titular do certificado.
     * 
     * @return String com email do titular ou <code>null</code> se o e-mail n&atilde;o estiver presente no certificado.
     */
    public String getEmail();

}
