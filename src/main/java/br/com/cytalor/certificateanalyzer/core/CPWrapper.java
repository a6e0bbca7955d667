/*
 * Reads the first policy identifier from a certificate's policies extension and classifies it by
 * OID prefix against eight prefix constants. The constructor unwraps the extension, takes the
 * first PolicyInformation and stores the matching prefix, not the full OID, in extOIDFound.
 * getExtOidFoundName maps that stored prefix to a short label using the same tests. When the
 * extension is absent or no prefix matches, both getters return null.
 */
package br.com.cytalor.certificateanalyzer.core;

import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;

import java.io.IOException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.PolicyInformation;

/**
 * Classe utilitária que retorna a politica do certificado.
 * 
 */
public class CPWrapper {

	/**
	 * Each prefix ends with a dot so that one prefix cannot match another: "2.16.76.1.2.101.1"
	 * starts with "2.16.76.1.2.1" but not with "2.16.76.1.2.1.", so it is classed S1 and not A1.
	 */
	public static final String OID_A1 = "2.16.76.1.2.1.";
	public static final String OID_A2 = "2.16.76.1.2.2.";
	public static final String OID_A3 = "2.16.76.1.2.3.";
	public static final String OID_A4 = "2.16.76.1.2.4.";
	public static final String OID_S1 = "2.16.76.1.2.101.";
	public static final String OID_S2 = "2.16.76.1.2.102.";
	public static final String OID_S3 = "2.16.76.1.2.103.";
	public static final String OID_S4 = "2.16.76.1.2.104.";
	
	private String extOIDFound;

	public CPWrapper(X509Certificate x509Cert) throws CertificateCreateException {
		try {
			// This is the certificate policies extension OID; a certificate without the extension
			// returns here with extOIDFound left null.
			final byte[] bytes = x509Cert.getExtensionValue("2.5.29.32");
			if (bytes == null) return;
			ASN1InputStream policyByteInformation = new ASN1InputStream(bytes);
			DEROctetString policyOctetString = (DEROctetString) policyByteInformation.readObject();
			policyByteInformation = new ASN1InputStream(policyOctetString.getOctets());
			final ASN1Sequence policyASN1Sequence = ASN1Sequence.getInstance((DERSequence) policyByteInformation.readObject());
			
			// Only the first policy in the sequence is examined; later policies are ignored even
			// if they would match a prefix.
			final PolicyInformation policyinformation = new PolicyInformation((DERSequence) policyASN1Sequence .getObjectAt(0));
			final DERObjectIdentifier policyIdentifier = policyinformation.getPolicyIdentifier();
			final String oid =  policyIdentifier.getId();
			
			// Example: the OID "2.16.76.1.2.3.7" fails isA1 and isA2 and passes isA3, so
			// extOIDFound becomes "2.16.76.1.2.3."; an OID that matches none of the tests leaves
			// it null.
			if (isA1(oid)) {
				extOIDFound = OID_A1;
			} else if (isA2(oid)) {
				extOIDFound = OID_A2;
			} else if (isA3(oid)) {
				extOIDFound = OID_A3;
			} else if (isA4(oid)) {
				extOIDFound = OID_A4;
			} else if (isS1(oid)) {
				extOIDFound = OID_S1;
			} else if (isS2(oid)) {
				extOIDFound = OID_S2;
			} else if (isS3(oid)) {
				extOIDFound = OID_S3;
			} else if (isS4(oid)) {
				extOIDFound = OID_S4;
			}
		} catch (IOException erro) {
			throw new CertificateCreateException(erro);
		}
	}

	
	private boolean isA1(final String oid) {
		return oid.startsWith(OID_A1);
	}

	private boolean isA2(final String oid) {
		return oid.startsWith(OID_A2);
	}

	private boolean isA3(final String oid) {
		return oid.startsWith(OID_A3);
	}

	private boolean isA4(final String oid) {
		return oid.startsWith(OID_A4);
	}
	
	private boolean isS1(final String oid) {
		return oid.startsWith(OID_S1);
	}

	private boolean isS2(final String oid) {
		return oid.startsWith(OID_S2);
	}

	private boolean isS3(final String oid) {
		return oid.startsWith(OID_S3);
	}

	private boolean isS4(final String oid) {
		return oid.startsWith(OID_S4);
	}

	public String getExtOidFound() {
		return extOIDFound;
	}
	
	/**
	 * Runs the stored prefix back through the same tests, so a stored "2.16.76.1.2.3." yields
	 * "A3"; it returns null when no policy matched.
	 */
	public String getExtOidFoundName() {
		final String oid = extOIDFound;
		String ret = null;
		if (oid != null) {
			if (isA1(oid)) {
				ret = "A1";
			} else if (isA2(oid)) {
				ret = "A2";
			} else if (isA3(oid)) {
				ret = "A3";
			} else if (isA4(oid)) {
				ret = "A4";
			} else if (isS1(oid)) {
				ret = "S1";
			} else if (isS2(oid)) {
				ret = "S2";
			} else if (isS3(oid)) {
				ret = "S3";
			} else if (isS4(oid)) {
				ret = "S4";
			}
		}
		return ret;
	}
}
