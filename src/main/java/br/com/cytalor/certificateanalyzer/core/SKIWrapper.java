/*
 * Reads the subject key identifier extension once, in the constructor, and stores the key
 * identifier as uppercase hex (two digits per byte) using Utilities.byteArrayToHex. ski stays null
 * when the certificate lacks the extension. Parse failures are wrapped in
 * CertificateCreateException.
 */
package br.com.cytalor.certificateanalyzer.core;

import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;
import br.com.cytalor.certificateanalyzer.utils.Utilities;

import java.io.IOException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.x509.extension.SubjectKeyIdentifierStructure;

/**
 * Subject Key Identifier wrapper
 */
public class SKIWrapper
{
    /**
     * For example, identifier bytes 0x0A 0xFF are stored as "0AFF".
     */
    private String ski;
    
    public SKIWrapper(X509Certificate x509Cert)
            throws CertificateCreateException
    {
        try
        {
            byte[] bytes = x509Cert.getExtensionValue(X509Extensions.SubjectKeyIdentifier.toString());
            if(bytes == null)
            {
                ski = null;
            }
            else
            {
                // The structure unwraps the OCTET STRING that getExtensionValue returns.
                SubjectKeyIdentifierStructure subjectKeyIdentifier = new SubjectKeyIdentifierStructure(bytes);
                ski = Utilities.byteArrayToHex(subjectKeyIdentifier.getKeyIdentifier());
            }
        }
        catch(IOException erro)
        {
            throw new CertificateCreateException(erro);
        }
    }

    public String getSKI()
    {
        return ski;
    }
}
