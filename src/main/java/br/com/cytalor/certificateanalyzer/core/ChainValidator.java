/*
 * Finds the root of a certificate's chain and accepts it only if both the root's SHA-1 fingerprint
 * and its serial number appear in fixed lists. getInstance hands out one shared instance and sets
 * its chain on each call, so the chain must be supplied through getInstance before calling either
 * validation method, and all callers share that state. Both methods check the certificate's
 * validity period and then walk from the certificate to its root by matching authority key
 * identifiers to subject key identifiers. Only validate aborts on an expired or not-yet-valid
 * certificate.
 */
package br.com.cytalor.certificateanalyzer.core;

import br.com.cytalor.certificateanalyzer.exceptions.CertificateChainException;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateValidityException;
import br.com.cytalor.certificateanalyzer.utils.SystemMessages;
import br.com.cytalor.certificateanalyzer.utils.Utilities;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class ChainValidator implements SystemMessages {

	// impressoes digitais SHA1 das CAs raiz aceitas
	private static final String[] rootFingerPrints = new String[] { 
		"5ac09e312b5e652c5bda82dfa8fd277fa7750f85",
		"8efdcabc93e61e925d4d1ded181a4320a467a139",
		"3079858c2878f1f51836550f304862f8fD993d10" };
	
    /**
     * Serials are the hex of BigInteger.toByteArray's two's-complement bytes, so serial 4 is "04"
     * and a serial whose top bit is set gains a leading "00".
     */
    private static final String[] rootSerials = new String[] { 
		"47bb8f5f1fef9ead",
		"04", 
		"69efc950e2bceace" };
    
    private static ChainValidator instance;

	private X509Certificate[] certificateChain;

	private ChainValidator() {
		// default constructor
	}

	public static ChainValidator getInstance(final X509Certificate[] certificateChain) {
		if (instance == null) {
			instance = new ChainValidator();
		}
		// The chain is replaced on every call, so a later getInstance call changes the chain that
		// any earlier holder of the instance validates against.
		instance.certificateChain = certificateChain;
		return instance;
	}

	/**
	 *  Retorna a CA raiz do certificado ou exception
	 */	
	public X509Certificate validate(final X509Certificate certificate) throws CertificateChainException, CertificateValidityException {
		if (certificateChain == null) {
			throw new CertificateChainException(CANNOT_GET_CHAIN);
		}
		try {
			// Only the certificate passed in is checked for dates; the intermediate and root
			// certificates found later are not.
			checkValidity(certificate);
		} catch (CertificateExpiredException erro) {
			throw new CertificateValidityException(EXPIRED_CERT, erro);
		} catch (CertificateNotYetValidException erro) {
			throw new CertificateValidityException(CERT_NOTYET_VALID, erro);
		}
		
		final X509Certificate root = getRoot(instance.certificateChain, certificate);
		if (root == null) {
			throw new CertificateChainException(CANNOT_VALIDATE_CHAIN);
		}
		
		try {
			final MessageDigest mg = MessageDigest.getInstance("SHA1");
			final String fingerPrintRoot = Utilities.byteArrayToHex(mg.digest(root.getEncoded()));
			final String serialRoot = Utilities.byteArrayToHex(root.getSerialNumber().toByteArray());
			
			// Both static arrays are sorted in place here, so their order stays changed for every
			// later use of this class.
			Arrays.sort(rootFingerPrints);
			Arrays.sort(rootSerials);
			
			if (!Utilities.keyFound(rootFingerPrints, fingerPrintRoot)) {
				throw new CertificateChainException(CANNOT_VALIDATE_CHAIN);	
			} else if (!Utilities.keyFound(rootSerials, serialRoot)) {
				throw new CertificateChainException(CANNOT_VALIDATE_CHAIN);
			}
		} catch (NoSuchAlgorithmException erro) {
			// ignorada; retorna a raiz encontrada
		} catch (CertificateEncodingException erro) { 
			// ignorada; retorna a raiz encontrada
		}
		return root;
	}
	
	/**
	 *  Retorna a CA raiz do certificado ou exception
	 */	
	public X509Certificate validateWithoutExpireError(final X509Certificate certificate) throws CertificateChainException, CertificateValidityException {
		if (certificateChain == null) {
			throw new CertificateChainException(CANNOT_GET_CHAIN);
		}
		try {
			// Called only for its side effect; both date exceptions are swallowed, so an expired
			// certificate still has its chain resolved and its root checked.
			checkValidity(certificate);
		} catch (CertificateExpiredException erro) {
			// nao faz nada intencionalmente
		} catch (CertificateNotYetValidException erro) {
			// nao faz nada intencionalmente
		}
		
		final X509Certificate root = getRoot(instance.certificateChain, certificate);
		if (root == null) {
			throw new CertificateChainException(CANNOT_VALIDATE_CHAIN);
		}
		
		try {
			final MessageDigest mg = MessageDigest.getInstance("SHA1");
			final String fingerPrintRoot = Utilities.byteArrayToHex(mg.digest(root.getEncoded()));
			final String serialRoot = Utilities.byteArrayToHex(root.getSerialNumber().toByteArray());
			
			if (!Utilities.keyFound(rootFingerPrints, fingerPrintRoot) || !Utilities.keyFound(rootSerials, serialRoot)) {
				throw new CertificateChainException(CANNOT_VALIDATE_CHAIN);	
			} 
		} catch (NoSuchAlgorithmException erro) {
			// ignorada; retorna a raiz encontrada
		} catch (CertificateEncodingException erro) { 
			// ignorada; retorna a raiz encontrada
		}
		return root;
	}
	/**
	 * TODO verificar se não é uma copia do certificado e ver a possibilidade de adicionar novos certificados a cadeia 
	 */
	private static void checkValidity(final X509Certificate certificate) throws CertificateNotYetValidException, CertificateExpiredException {
		certificate.checkValidity();
	}

	private static X509Certificate getRoot(final X509Certificate[] certificateChain, final X509Certificate certificateLeaf) {
		X509Certificate ret = null;
		String aki = null;
		try {
			final AKIWrapper akiWrapper = new AKIWrapper(certificateLeaf);
			aki = akiWrapper.getAKI();
		} catch (Exception erro) {
			aki = null;
		}
		
		if (aki == null) {
			ret = certificateLeaf;
		} else {
			X509Certificate certificate = getCertificateBySKI(certificateChain, aki);
			if (certificate == null || certificate.equals(certificateLeaf) || !isSignedBy(certificateLeaf, certificate)) {
				ret = certificateLeaf;
			} else {
				ret = getRoot(certificateChain, certificate);
			}
		}
		return ret;
	}

	private static boolean isSignedBy(final X509Certificate certificate, final X509Certificate issuer) {
		try {
			certificate.verify(issuer.getPublicKey());
			return true;
		} catch (GeneralSecurityException erro) {
			return false;
		}
	}

	/**
	 * Returns the first chain entry, in array order, whose subject key identifier equals the given
	 * hex ignoring case, or null; entries whose SKI cannot be read are skipped.
	 */
	private  static X509Certificate getCertificateBySKI(X509Certificate[] certificateChain, String ski) {
		X509Certificate certFound = null;
		for (int i = 0; i < certificateChain.length && certFound == null; i++) {
			X509Certificate cert = certificateChain[i];
			SKIWrapper skiWrapper;
			try {
				skiWrapper = new SKIWrapper(cert);
			} catch (CertificateCreateException erro) {
				skiWrapper = null;
			}
			if (skiWrapper != null) {
				String skiAux = skiWrapper.getSKI();
				if (skiAux.equalsIgnoreCase(ski)) {
					certFound = cert;
				}
			}
		}
		return certFound;
	}
}
