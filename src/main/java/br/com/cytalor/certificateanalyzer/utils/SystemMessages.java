/*
 * Shared Portuguese message texts used when building exceptions. Classes such as SANWrapper and
 * Utilities implement this interface so that they can use the constant names without
 * qualification. Fields declared in an interface are implicitly public, static and final, so the
 * modifiers here are redundant.
 */
package br.com.cytalor.certificateanalyzer.utils;

/**
 * Constants default messages
 */
public interface SystemMessages 
{
	public final static String CANNOT_FIND_CERT_REQUEST = "Não foi possível obter o certificado a partir do HttpServletRequest";
	public final static String CANNOT_CREATE_CERT = "Não foi possível criar o certificado";
	/**
	 * SANWrapper throws these two messages when the extension is missing or cannot be parsed.
	 */
	public final static String CANNOT_FIND_SAN = "O certificado não possui Subject Alternative Name";
	public final static String CANNOT_PARSE_SAN = "Não foi possíver efetuar parse do Subject Alternative Name";
	public final static String CANNOT_CREATE_CLIENT_ECPF = "O certificado cliente contido na requisição não é um ECPF";
	public final static String CANNOT_CREATE_CLIENT_ECNPJ = "O certificado cliente contido na requisição não é um ECNPJ";
	public final static String CANNOT_CREATE_CLIENT_ICPBRASIL = "O certificado cliente contido na requisição não é do tipo ICPBrasil";
	public final static String CERT_REVOKED = "O certificado foi revogado";
	public final static String CANNOT_VALIDATE_CHAIN = "O certificado não pertence à cadeia.";
	public final static String CANNOT_GET_CHAIN = "Não foi possível obter a cadeia de certificados (TrustStore).";
	public final static String EXPIRED_CERT = "O certificado está expirado.";
	public final static String CERT_NOTYET_VALID = "O certificado ainda não é válido.";
}
