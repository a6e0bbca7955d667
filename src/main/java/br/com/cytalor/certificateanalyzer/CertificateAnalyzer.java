package br.com.cytalor.certificateanalyzer;

import br.com.cytalor.certificateanalyzer.core.ChainValidator;
import br.com.cytalor.certificateanalyzer.core.ICPBrasilCertificateFactory;
import br.com.cytalor.certificateanalyzer.core.ICPBrasilCertificateImpl;
import br.com.cytalor.certificateanalyzer.core.SystemCertificates;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateChainException;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateValidityException;
import br.com.cytalor.certificateanalyzer.utils.SystemMessages;
import br.com.cytalor.certificateanalyzer.utils.Utilities;

import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.ServletRequest;

/**
 * Classe utilitária para facilitar a utilização da api<br>
 * Esta classe oferece métodos auxiliares para a instanciação de objetos
 * que representam certificados para o sistema.
 * 
 * @see SystemCertificates
 * @see ChainValidator
 * @see ICPBrasilCertificateFactory
 * 
 */
public class CertificateAnalyzer implements SystemMessages {


    /**
     * Built once when the class loads, from the certificates that SystemCertificates holds at that
     * moment; every validating method shares this validator, so certificates added later are not
     * seen.
     */
    private static final ChainValidator chainValidator;
    static {
        SystemCertificates systemCertificates = SystemCertificates.getInstance();
        chainValidator = ChainValidator.getInstance(systemCertificates.getCertificates());
    }

    /**
     * Construtor
     */
    private CertificateAnalyzer() {}

    /**
     * Gera um texto com a informa&ccedil;&atilde;o do certificado que poder&aacute; ser utilizada em logs.
     * 
     * @param cert Certificado para a gera&ccedil;&atilde;o da mensagem
     * @return String - Texto que pode ser utilizado em logs
     */
    public static String getLogInfo(ICPBrasilCertificate cert) {
        // Stays null when cert is null, so callers get null rather than a formatted line.
        String ret = null;
        Date today = Calendar.getInstance().getTime();
        // A new SimpleDateFormat per call, because SimpleDateFormat instances are not thread-safe
        // and this method is static and shared.
        SimpleDateFormat fmt = new SimpleDateFormat("[yyyy/MM/dd HH:mm:ss]");
        if (cert != null) {
            ret = new StringBuffer()
             .append(fmt.format(today)).append(" ")
             .append(cert.getNome()).append(" ")
             .append(cert.getCPF()).toString();
        }
        return ret;
    }

    /**
     * Gera um texto com a informa&ccedil;&atilde;o do certificado que poder&aacute; ser utilizada em logs, juntamente com uma mensagem.
     * 
     * @param cert Certificado para a gera&ccedil;&atilde;o da mensagem
     * @param action Mensagem a ser anexada ao texto do log
     * @return String - Texto que pode ser utilizado em logs
     */
    public static String getLogInfo(ICPBrasilCertificate cert, String action) {
        // If cert is null, StringBuffer.append(null) writes the text "null", so the result starts
        // with "null " followed by the action.
        return new StringBuffer().append(getLogInfo(cert)).append(" ").append(action).toString();
    }

    /**
     * Obt&eacute;m o certificado e-CPF do cliente caso esteja presente na requisi&ccedil;&atilde;o.
     *  
     * @param request Requisi&ccedil;&atilde;o com o certificado.
     * @return ECPFCertificate
     * 
     * @throws CertificateCreateException - Caso ocorra algum problema com a obten&ccedil;&atilde;o do certificado.
     * @throws CertificateChainException - Caso a cadeia do certificado n&atilde;o seja validada
     * @throws CertificateValidityException - Caso o certificado n&atilde;o seja v&aacute;lido
     */
    public static ECPFCertificate getECPF(ServletRequest request) throws CertificateCreateException, CertificateChainException, CertificateValidityException {
        ICPBrasilCertificateFactory factory = ICPBrasilCertificateFactory.getInstance();
        ICPBrasilCertificateImpl cert = factory.create(request);
        // The factory picks the concrete subclass, so an e-CNPJ or server certificate in the
        // request is rejected here before any chain check is done.
        if (!(cert instanceof ECPFCertificate)) {
            throw new CertificateCreateException(CANNOT_CREATE_CLIENT_ECPF);
        }
        // Validation runs after the type check, so a certificate of the wrong type fails with
        // CertificateCreateException even if its chain is also invalid. The chain check reads the
        // certificate from the request a second time instead of reusing cert.
        validateChain(request);
        return (ECPFCertificate) cert;
    }

    /**
     * Obt&eacute;m o certificado e-CNPJ do cliente caso esteja presente na requisi&ccedil;&atilde;o.
     *  
     * @param request Requisi&ccedil;&atilde;o com o certificado.
     * @return ECNPJCertificate
     * 
     * @throws CertificateCreateException - Caso ocorra algum problema com a obten&ccedil;&atilde;o do certificado.
     * @throws CertificateChainException - Caso a cadeia do certificado n&atilde;o seja validada
     * @throws CertificateValidityException - Caso o certificado n&atilde;o seja v&aacute;lido
     */
    public static ECNPJCertificate getECNPJ(ServletRequest request) throws CertificateCreateException, CertificateChainException, CertificateValidityException {
        ICPBrasilCertificateFactory factory = ICPBrasilCertificateFactory.getInstance();
        ICPBrasilCertificateImpl cert = factory.create(request);
        if (!(cert instanceof ECNPJCertificate)) {
            throw new CertificateCreateException(CANNOT_CREATE_CLIENT_ECNPJ);
        }
        // Same order as getECPF: type first, then chain, so the exception type tells which check
        // failed.
        validateChain(request);
        return (ECNPJCertificate) cert;
    }

    /**
     * Obt&eacute;m o certificado ICP-Brasil do cliente caso esteja presente na requisi&ccedil;&atilde;o.
     *  
     * @param request Requisi&ccedil;&atilde;o com o certificado.
     * @return ICPBrasilCertificate
     * 
     * @throws CertificateCreateException - Caso ocorra algum problema com a obten&ccedil;&atilde;o do certificado.
     * @throws CertificateChainException - Caso a cadeia do certificado n&atilde;o seja validada
     * @throws CertificateValidityException - Caso o certificado n&atilde;o seja v&aacute;lido
     */
    public static ICPBrasilCertificate getCertificate(ServletRequest request) throws CertificateCreateException, CertificateChainException, CertificateValidityException {
        ICPBrasilCertificateFactory factory = ICPBrasilCertificateFactory.getInstance();
        ICPBrasilCertificateImpl cert = factory.create(request);
        // cert is declared as ICPBrasilCertificateImpl, so this test fails only when the factory
        // returns null.
        if (!(cert instanceof ICPBrasilCertificateImpl)) {
            throw new CertificateCreateException(CANNOT_CREATE_CLIENT_ICPBRASIL);
        }
        validateChain(request);
        return (ICPBrasilCertificate) cert;
    }

    /**
     * Obt&eacute;m o certificado ICP-Brasil do cliente.
     *  
     * @param certif Certificado x509.
     * @return ICPBrasilCertificate
     * 
     * @throws CertificateCreateException - Caso ocorra algum problema com a obten&ccedil;&atilde;o do certificado.
     * @throws CertificateChainException - Caso a cadeia do certificado n&atilde;o seja validada
     * @throws CertificateValidityException - Caso o certificado n&atilde;o seja v&aacute;lido
     */
    public static ICPBrasilCertificate getCertificate(X509Certificate certif) throws CertificateCreateException, CertificateChainException, CertificateValidityException {
        ICPBrasilCertificateFactory factory = ICPBrasilCertificateFactory.getInstance();
        ICPBrasilCertificateImpl cert = factory.create(certif);
        if (!(cert instanceof ICPBrasilCertificateImpl)) {
            throw new CertificateCreateException(CANNOT_CREATE_CLIENT_ICPBRASIL);
        }
        // Full validation of the X509Certificate passed in; an invalid chain raises
        // CertificateChainException and an expired one raises CertificateValidityException.
        chainValidator.validate(certif);
        return (ICPBrasilCertificate) cert;
    }

    /**
     * Obt&eacute;m o certificado ICP-Brasil do cliente.
     * Este m&eacute;todo n&atilde;o realiza a valida&ccedil;&atilde;o da LCR da cadeia de valida&ccedil;&atilde;o nem 
     * a data de expira&ccedil;&atilde;o do certificado.
     *  
     * @param certif Certificado x509.
     * @return ICPBrasilCertificate
     * 
     * @throws CertificateCreateException - Caso ocorra algum problema com a obten&ccedil;&atilde;o do certificado.
     * @throws CertificateChainException - Caso a cadeia do certificado n&atilde;o seja validada
     * @throws CertificateValidityException - Caso o certificado n&atilde;o seja v&aacute;lido
     */
    public static ICPBrasilCertificate getCertificateWithoutCRLAndDate(X509Certificate certif) throws CertificateCreateException, CertificateChainException, CertificateValidityException {
        ICPBrasilCertificateFactory factory = ICPBrasilCertificateFactory.getInstance();
        // Built without the CRL lookup, and validated without the expiry error, so a revoked or
        // expired certificate can still be returned from this method.
        ICPBrasilCertificateImpl cert = factory.createWithoutCRL(certif);
        if (!(cert instanceof ICPBrasilCertificateImpl)) {
            throw new CertificateCreateException(CANNOT_CREATE_CLIENT_ICPBRASIL);
        }
        chainValidator.validateWithoutExpireError(certif);
        return (ICPBrasilCertificate) cert;
    }

    /**
     * Obt&eacute;m o certificado ICP-Brasil do cliente.
     * Este m&eacute;todo n&atilde;o realiza nenhuma valida&ccedil;&atilde;o da cadeia, da LCR nem 
     * da data de expira&ccedil;&atilde;o do certificado.
     *  
     * @param certif Certificado x509.
     * @return ICPBrasilCertificate
     * 
     * @throws CertificateCreateException - Caso ocorra algum problema com a obten&ccedil;&atilde;o do certificado.
     */
    public static ICPBrasilCertificate getCertificateNoValidityCheck(X509Certificate certif) throws CertificateCreateException {
        // No chain or date check is done; only parsing errors raised by the factory reach the
        // caller.
        ICPBrasilCertificateFactory factory = ICPBrasilCertificateFactory.getInstance();
        ICPBrasilCertificateImpl cert = factory.createWithoutCRL(certif);
        // Unlike the other methods this checks against the interface, but for a non-null
        // ICPBrasilCertificateImpl the result is the same.
        if (!(cert instanceof ICPBrasilCertificate)) {
            throw new CertificateCreateException(CANNOT_CREATE_CLIENT_ICPBRASIL);
        }
        return (ICPBrasilCertificate) cert;
    }
    
    /**
     * Shared by the request-based methods; it fetches the raw X509 certificate from the request
     * again, because the parsed object is not passed in.
     */
    private static void validateChain(ServletRequest request) throws CertificateCreateException, CertificateChainException, CertificateValidityException {
        X509Certificate x509Certificate = Utilities.getCertificateFromRequest(request);
        chainValidator.validate(x509Certificate);
    }

}
