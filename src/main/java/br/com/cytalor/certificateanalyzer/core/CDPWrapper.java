/*
 * Collects the CRL distribution point names of a certificate into a list of strings, in the order
 * the extension lists them. The constructor unwraps the extension's outer OCTET STRING, decodes
 * the CRLDistPoint sequence and, for each distribution point, takes the first general name of its
 * name. When the extension is absent the list is empty rather than null, and an IOException
 * becomes CertificateCreateException.
 */
package br.com.cytalor.certificateanalyzer.core;

import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.X509Extensions;

/**
  * Recupera os CDPs de um certificado
  * 
  */
public class CDPWrapper {

	private List cdps;
	
	public CDPWrapper(X509Certificate x509Cert) throws CertificateCreateException {
		try {
			byte[] bytes = x509Cert.getExtensionValue(X509Extensions.CRLDistributionPoints.toString());
			// The list is created before the null check, so getCDPs returns an empty list, not
			// null, for certificates without the extension.
			cdps = new LinkedList();
			if (bytes == null) return;
			ASN1InputStream asn1Input = new ASN1InputStream(bytes);
			DEROctetString octet = (DEROctetString) asn1Input.readObject();
			asn1Input = new ASN1InputStream(octet.getOctets());
			ASN1Sequence crlSequence = ASN1Sequence.getInstance((DERSequence) asn1Input.readObject());
			CRLDistPoint distPoint = new CRLDistPoint(crlSequence);
			DistributionPoint[] distributionPoints = distPoint.getDistributionPoints();
			for (int i = 0; i < distributionPoints.length; i++) {
				DistributionPointName pointName = distributionPoints[i]
						.getDistributionPoint();
				DERTaggedObject tagObject = (DERTaggedObject) pointName
						.toASN1Object();
				ASN1Sequence seq = ASN1Sequence.getInstance(tagObject, tagObject
						.isExplicit());
				// Only element 0 of the name sequence is read, so a distribution point holding
				// several names adds one entry.
				DERTaggedObject taggedName = (DERTaggedObject) seq.getObjectAt(0);
				// The tagged name is read as a string, following its explicit or implicit tagging,
				// and its text is what gets added to the list.
				DERPrintableString printable = DERPrintableString.getInstance(
						taggedName, taggedName.isExplicit());
				cdps.add(printable.getString());
			}
		} catch (IOException erro) {
			throw new CertificateCreateException(erro);
		}
	}

	public List getCDPs() {
		return cdps;
	}

}
