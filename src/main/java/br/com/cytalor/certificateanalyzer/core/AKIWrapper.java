/*
 * Reads the authority key identifier extension from an X.509 certificate or CRL and keeps its key
 * identifier as a hex string, or null when the extension is absent. Both constructors run the same
 * two-stage ASN.1 parse, and each rethrows an IOException from that parse as
 * CertificateCreateException. ChainValidator compares this value, ignoring case, against the
 * subject key identifiers in a chain to find each issuer.
 */
package br.com.cytalor.certificateanalyzer.core;

import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;
import br.com.cytalor.certificateanalyzer.utils.Utilities;

import java.io.IOException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.X509Extensions;

public class AKIWrapper {

	/**
	 * Hex form of the key identifier; it stays null when the certificate or CRL carries no such
	 * extension.
	 */
	private String aki;
	
	public AKIWrapper(X509Certificate x509Cert) throws CertificateCreateException {
		try {
			byte[] bytes = x509Cert.getExtensionValue(X509Extensions.AuthorityKeyIdentifier.toString());
			if (bytes == null) {
				aki = null;
			} else {
				ASN1InputStream asn1Input = new ASN1InputStream(bytes);
				// getExtensionValue returns the extension wrapped in a DER OCTET STRING, so the
				// outer layer is read first and its contents are parsed again as the real
				// AuthorityKeyIdentifier sequence.
				DEROctetString octet = (DEROctetString) asn1Input.readObject();
				asn1Input = new ASN1InputStream(octet.getOctets());
				ASN1Sequence akiSequence = ASN1Sequence.getInstance((DERSequence) asn1Input.readObject());
				AuthorityKeyIdentifier authorityKey = new AuthorityKeyIdentifier(akiSequence);
				aki = Utilities.byteArrayToHex(authorityKey.getKeyIdentifier());
			}
		} catch (IOException erro) {
			throw new CertificateCreateException(erro);
		}
	}
	
	/**
	 * Runs the same parse as the certificate constructor, applied to a CRL's extension.
	 */
	public AKIWrapper(X509CRL x509crl) throws CertificateCreateException {
		try {
			byte[] bytes = x509crl.getExtensionValue(X509Extensions.AuthorityKeyIdentifier.toString());
			if (bytes == null) {
				aki = null;
			} else {
				ASN1InputStream asn1Input = new ASN1InputStream(bytes);
				DEROctetString octet = (DEROctetString) asn1Input.readObject();
				asn1Input = new ASN1InputStream(octet.getOctets());
				ASN1Sequence akiSequence = ASN1Sequence.getInstance((DERSequence) asn1Input.readObject());
				AuthorityKeyIdentifier authorityKey = new AuthorityKeyIdentifier(akiSequence);
				aki = Utilities.byteArrayToHex(authorityKey.getKeyIdentifier());
			}
		} catch (IOException erro) {
			throw new CertificateCreateException(erro);
		}
	}

	public String getAKI() {
		return aki;
	}

}
