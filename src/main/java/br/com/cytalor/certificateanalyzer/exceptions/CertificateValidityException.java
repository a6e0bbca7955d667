/*
 * Checked exception for validity errors, carrying a message, a wrapped cause, or both.
 */
package br.com.cytalor.certificateanalyzer.exceptions;

/**
 * Exception thrown for certificate validity errors
 */
public class CertificateValidityException extends Exception
{
	public CertificateValidityException(Throwable exception)
	{
		super(exception);
	}

    public CertificateValidityException(String message, Throwable exception)
    {
        super(message, exception);
    }

    public CertificateValidityException(String message)
    {
        super(message);
    }
}
