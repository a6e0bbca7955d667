/*
 * Checked exception for a revoked certificate that carries the revocation date alongside the
 * message.
 */
package br.com.cytalor.certificateanalyzer.exceptions;

import java.util.Date;

/**
 * Exception for a revoked certificate, carrying the revocation date
 */
public class CertificateRevokedException extends Exception
{
	/**
	 * Stored as passed in and replaceable through the setter; it can be null.
	 */
	private Date dataDaRevogacao;
	public CertificateRevokedException(String message, Date data)
	{
		super(message);
		dataDaRevogacao = data;
	}
	
	public Date getDataDaRevogacao()
	{
		return dataDaRevogacao;
	}

	public void setDataDaRevogacao(Date dataDaRevogacao)
	{
		this.dataDaRevogacao = dataDaRevogacao;
	}
}
