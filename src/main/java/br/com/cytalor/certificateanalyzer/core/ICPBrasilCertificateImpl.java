package br.com.cytalor.certificateanalyzer.core;

import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;
import br.com.cytalor.certificateanalyzer.utils.Utilities;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;

/**
 * classe para os tipos específios de certificado ICP Brasil.<br>
 * Essa classe deve ser estendida para que tipos específicos de certificados ICP sejam criados.<br>
 * Veja as classes ECPFCertificate e ECNPJCertificate.<br>
 *
 * @see br.com.cytalor.certificateanalyzer.ECPFCertificate
 * @see br.com.cytalor.certificateanalyzer.ECNPJCertificate
 */
public abstract class ICPBrasilCertificateImpl {

	/**
	 * Define o tipo atual do certificado como genérico.
	 */
	public static final int GENERIC = 0;

	/**
	 * Define o tipo atual do certificado como e-cpf.
	 */
	public static final int ECPF = 1;

	/**
	 * Define o tipo atual do certificado como e-cnpj.
	 */
	public static final int ECNPJ = 2;

	/**
	 * Define o tipo atual do certificado como SERVIDOR.
	 */
	public static final int SERVIDOR = 3;

	/**
	 * Read once from the certificate in the constructor. The getters return these fields and never
	 * consult the certificate again.
	 */
	private int version;
	private BigInteger serialNumber;
	private String algSignName;
	private Issuer issuer;
	private Date validFrom;
	private Date validTo;
	private Subject subject;
	private String publicKey;
	/**
	 * Each wrapper is null when its constructor failed, and the getters built on them then return
	 * null.
	 */
	private EKUWrapper ekuWrapper;
	private SANWrapper sanWrapper;
	private CPWrapper cpWrapper;
	private CDPWrapper cdpWrapper;
	private AKIWrapper akiWrapper;
	private SKIWrapper skiWrapper;
	private X509Certificate x509Certificate;

	/**
	 * Tipo do certificado.
	 */
	protected int certificateType;

	/**
	 * Constrói uma instancia de ICPBrasilCertificateImpl para o certificado passado como parametro.<br>
	 * @param cert Instancia do certificado.
	 * @throws CertificateCreateException Lançada quando acontece um erro durante a leitura do certificado.
	 */
	public ICPBrasilCertificateImpl(X509Certificate cert) throws CertificateCreateException {
		// Core fields are read unconditionally, so a failure here propagates to the caller. Only
		// the extension wrappers below are optional.
		this.x509Certificate = cert;
		version = cert.getVersion();
		serialNumber = cert.getSerialNumber();
		algSignName = cert.getSigAlgName();
		issuer = new Issuer(cert.getIssuerX500Principal().toString());
		validFrom =  cert.getNotBefore();
		validTo =  cert.getNotAfter();
		subject = new Subject(cert.getSubjectX500Principal().toString());
		publicKey = this.getStringPublicKey(cert.getPublicKey());
		// Starts as GENERIC. The field is protected and has no setter, so only a subclass can
		// change it.
		certificateType = GENERIC;
		// A failure in one wrapper leaves just that wrapper null and does not stop construction of
		// the others.
		try {
			sanWrapper = new SANWrapper(cert);
		} catch (CertificateCreateException erro) {
			sanWrapper = null;
		}
		try {
			cpWrapper = new CPWrapper(cert);
		} catch (CertificateCreateException erro) {
			cpWrapper = null;
		}
		try {
			cdpWrapper = new CDPWrapper(cert);
		} catch (CertificateCreateException erro) {
			cdpWrapper = null;
		}
		try {
			akiWrapper = new AKIWrapper(cert);
		} catch (CertificateCreateException erro) {
			akiWrapper = null;
		}
		try {
			skiWrapper = new SKIWrapper(cert);
		} catch (CertificateCreateException erro) {
			skiWrapper = null;
		}
		try {
			ekuWrapper = new EKUWrapper(cert);
		} catch (Exception erro) {
			ekuWrapper = null;
		}
	}

	/**
	 *
	 * @param pk Chave pública do certificado
	 * @return Chave pública do certificado no formato <code>String</code>.
	 *
	 */
	private String getStringPublicKey(PublicKey pk) {
		// The stored key is the hex form of the encoded key bytes, passed through
		// Utilities.block4Hex.
		byte[] pubKey = pk.getEncoded();
		char[] pkCharArray = Utilities.byteArrayToHex(pubKey).toCharArray();
		return Utilities.block4Hex(pkCharArray);
	}

	/**
	 * Obtém a versão do certificado.
	 *
	 * @return Versão do certificado.
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * Obtém o número serial do certificado.
	 *
	 * @return Número serial do certificado.
	 */
	public BigInteger getSerialNumber() {
		return serialNumber;
	}

	/**
	 * Obtém o algoritmo de assinatura.
	 *
	 * @return Algoritmo de assinatura.
	 */
	public String getAlgSignName() {
		return algSignName;
	}

	/**
	 * Obtém os dados do emissor do certificado.
	 *
	 * @return Dados do emissor do certificado.
	 */
	public Issuer getIssuer() {
		return issuer;
	}

	/**
	 * Obtém a data inicial de validade do certificado.
	 *
	 * @return Data inicial de validade do certificado.
	 */
	public Date getValidFrom() {
		return validFrom;
	}

	/**
	 * Obtém a data final de validade do certificado.
	 *
	 * @return Data final de validade do certificado.
	 */
	public Date getValidTo() {
		return validTo;
	}

	/**
	 * Obtém os dados do proprietário do certificado.
	 *
	 * @return Dados do proprietário do certificado.
	 */
	public Subject getSubject() {
		return subject;
	}

	/**
	 * Obtém a chave pública do certificado.
	 *
	 * @return Chave pública do certificado.
	 */
	public String getPublicKey() {
		return publicKey;
	}

	/**
	 * Obtém o tipo atual do certificado.
	 *
	 * @return Tipo atual do certificado.
	 */
	public int getType() {
		return certificateType;
	}

	/**
	 * Obtém o OID associado ao tipo ICP-Brasil do certificado.
	 *
	 * @return OID da política encontrada 
	 */
	public String getICPType() {
		// Null when CPWrapper could not be built.
		if (cpWrapper == null) return null;
		return cpWrapper.getExtOidFound();
	}

	/**
	 * Obtém o nome associado ao tipo ICP-Brasil do certificado.
	 *
	 * @return Nome da política encontrada 
	 */
	public String getICPTypeName() {
		if (cpWrapper == null) return null;
		return cpWrapper.getExtOidFoundName();
	}


	/**
	 * Verifica se o certificado é ICP-Brasil.
	 *
	 * @return  <code>true</code> o certificado for ICP-Brasil, <code>false</code> caso contrário.
	 */
	public boolean isICPBrasil() {
		// Only the issuer's first Organization value is tested, and it must equal "ICP-Brasil"
		// exactly, including case.
		String flag = issuer.getOrganizationName();
		return (flag != null) && flag.equals("ICP-Brasil");
	}

	/**
	 * Obtém o objeto <code>SANWrapper</code> associado ao certificado.
	 *
	 * @return Objeto <code>SANWrapper</code> associado ao certificado.
	 */
	public SANWrapper getSANWrapper() {
		return sanWrapper;
	}

	/**
	 * Obtém o objeto <code>CPWrapper</code> associado ao certificado.
	 *
	 * @return Objeto <code>CPWrapper</code> associado ao certificado.
	 */
	public CPWrapper getCPWrapper() {
		return cpWrapper;
	}

	/**
	 * Obtem a lista de CRLs (CDPs) do atributo CRLDistributionPoint.
	 *
	 * @return A lista de CRLs (CDPs)
	 */
	public List getCDPs() {
		// Null rather than an empty list when CDPWrapper could not be built.
		List ret = null;
		if (cdpWrapper != null) {
			ret = cdpWrapper.getCDPs();
		}
		return ret;
	}

	/**
	 * Obtem o Authority Key Identifier como uma String.
	 *
	 * @return O Authority Key Identifier. <code>null</code> se não existir.
	 */
	public String getAKI() {
		// Null when AKIWrapper could not be built.
		String ret = null;
		if (akiWrapper != null) {
			ret = akiWrapper.getAKI();
		}
		return ret;
	}

	/**
	 * Obtem o Subject Key Identifier como uma String.
	 * 
	 * @return O Subject Key Identifier como uma String.
	 */
	public String getSKI() {
		// Null when SKIWrapper could not be built.
		String ret = null;
		if (skiWrapper != null) {
			ret = skiWrapper.getSKI();
		}
		return ret;
	}

	/**
	 * Obtem o objeto <code>EKUWrapper</code> associado ao certificado.
	 * 
	 * @return Objeto <code>EKUWrapper</code> associado ao certificado.
	 */
	public EKUWrapper getEKUWrapper() {
		return ekuWrapper;
	}
	public X509Certificate getX509Certificate() {
		// Returns the same instance passed to the constructor.
		return x509Certificate;
	}
}
