/*
 * Checked exception for chain errors, carrying either a message or a wrapped cause.
 */
package br.com.cytalor.certificateanalyzer.exceptions;

/**
 * Exception thrown for certificate chain errors
 */
public class CertificateChainException extends Exception
{
    public CertificateChainException(Throwable exception)
    {
        super(exception);
    }

    public CertificateChainException(String message)
    {
        super(message);
    }
}
