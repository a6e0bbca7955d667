/*
 * Holds a certificate's extended key usage OIDs as strings and answers whether a given OID is
 * among them.
 */
package br.com.cytalor.certificateanalyzer.core;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

public class EKUWrapper {
	
	private List ekuList = null;
	
	public EKUWrapper(X509Certificate cert) {
		try {
			ekuList = cert.getExtendedKeyUsage();
		} catch (CertificateParsingException e) {}
		
		if (ekuList == null) {
			ekuList = new LinkedList();
		}
	}
	
	public boolean hasOID(String oid) {
		return ekuList.contains(oid);
	}
}
