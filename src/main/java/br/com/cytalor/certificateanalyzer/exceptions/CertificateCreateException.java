package br.com.cytalor.certificateanalyzer.exceptions;

/**
 * Exception thrown when a certificate or its data cannot be obtained
 */
public class CertificateCreateException extends Exception
{
	/**
	 * Used for missing or unparsable certificate data, such as the Subject Alternative Name.
	 */
	public CertificateCreateException(Throwable exception)
	{
		super(exception);
	}

    public CertificateCreateException(String message, Throwable exception)
    {
        super(message, exception);
    }

    public CertificateCreateException(String message)
    {
        super(message);
    }
}
