/*
 * Extracts the key identifier bytes from the Authority Key Identifier extension of a certificate
 * or a CRL, which the factory compares to tie a CRL to the certificate's issuing key. Both public
 * overloads fetch the raw extension and share one private parser.
 */
package br.com.cytalor.certificateanalyzer.core;

import java.io.IOException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.X509Extensions;

public class ICPBrasilCertificateFactoryUtil {
	
	public static byte[] getAKI(X509Certificate cert) {
		byte[] akiExt = cert.getExtensionValue(X509Extensions.AuthorityKeyIdentifier.toString());
		return getAKI(akiExt);
	}
	
	public static byte[] getAKI(X509CRL crl) {
		byte[] akiExt = crl.getExtensionValue(X509Extensions.AuthorityKeyIdentifier.toString());
		return getAKI(akiExt);		
	}
	
	/**
	 * getExtensionValue wraps the extension in a DER OCTET STRING, so the parser unwraps it, reads
	 * the inner SEQUENCE and returns its first element's octets.
	 */
	private static byte[] getAKI(byte[] akiExt) {
		
		// extensao ausente
		if (akiExt == null)
			return null;
		
		ASN1InputStream is = new ASN1InputStream(akiExt);
		
		DEROctetString octet;
		try {
			octet = (DEROctetString) is.readObject();
		
			ASN1Sequence seq = (ASN1Sequence) ASN1Sequence.fromByteArray(octet.getOctets());
			ASN1TaggedObject tagged = (ASN1TaggedObject) seq.getObjectAt(0);
		
			// keyIdentifier is the optional [0] field; a sequence starting with another tag
			// carries no key identifier, so null is returned.
			if(tagged.getTagNo() != 0) 
				return null;
		
			ASN1OctetString aki = (ASN1OctetString)tagged.getObject();
		
			return aki.getOctets();
		} catch(IOException e) {
			return null;
		}
	}
}
