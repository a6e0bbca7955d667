/*
 * Extracts a CRL's number extension as a decimal string, or null when the CRL has none, unwrapping
 * the outer OCTET STRING before reading the INTEGER. A parse failure surfaces as a CRLException
 * that carries only the original message.
 */
package br.com.cytalor.certificateanalyzer.core;

import java.io.IOException;
import java.security.cert.CRLException;
import java.security.cert.X509CRL;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.CRLNumber;
import org.bouncycastle.asn1.x509.X509Extensions;

public class CRLNumberWrapper {

	private String crlNumber;
	
	public CRLNumberWrapper(X509CRL x509crl) throws CRLException {
		try {
			byte[] bytes = x509crl.getExtensionValue(X509Extensions.CRLNumber.toString());
			if (bytes == null) {
				crlNumber = null;
			} else {
				ASN1InputStream asn1Input = new ASN1InputStream(bytes);
				DEROctetString octet = (DEROctetString) asn1Input.readObject();
				asn1Input = new ASN1InputStream(octet.getOctets());
				DERInteger derInt = (DERInteger) asn1Input.readObject();
				// getPositiveValue treats the bytes as unsigned, so content bytes 01 2C give 300
				// and the stored string is "300".
				CRLNumber crln = new CRLNumber(derInt.getPositiveValue());
				crlNumber = crln.getCRLNumber().toString();
			}
		} catch (IOException erro) {
			throw new CRLException(erro.getMessage());
		}
	}
	
	public String getCRLNumber() {
		return crlNumber;
	}
	
}
