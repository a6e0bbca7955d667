package br.com.cytalor.certificateanalyzer.core;

/**
 * Contem dados do emissor do certificado.<br>
 * Esta classe pode ser estendida para dar um tratamento específico para dados do emissor quando forem ambíguos.<br>
 * Isso pode ser feito comparando o conteúdo do atributo Organization cedido por getOrganizationName() com
 * um campo secreto, por exemplo.<br>
 *
 */
public class Issuer extends DistinguishedName {

	/**
	 * Constrói uma instancia de Issuer a partir de uma <code>String</code> que contenha o dnName do DistinguishedName.
	 *
	 * @param dn Issuer name.
	 */

	public Issuer(String dn) {
		// ICPBrasilCertificateImpl passes the string produced by X500Principal.toString(). Parsing
		// it is left to DistinguishedName.
		super(dn);
	}

	/**
	 * Obtém o campo Common Name do emissor.
	 *
	 * @return Issuer Common Name.
	 */
	public String getCommonName() {
		// Each getter reduces the attribute's values through getFirstValue, so only one value is
		// exposed even when the attribute repeats.
		return getFirstValue(getCN());
	}

	/**
	 * Obtém o campo Country da organização do emissor.
	 *
	 * @return Issuer Country.
	 */
	public String getCountry() {
		return getFirstValue(getC());
	}

	/**
	 * Obtém o campo Locality Name do emissor.
	 *
	 * @return Issuer Locality Name.
	 */
	public String getLocalityName() {
		return getFirstValue(getL());
	}

	/**
	 * Obtém o campo Organization da organização do emissor.
	 *
	 * @return Issuer Organization.
	 */
	public String getOrganizationName() {
		// isICPBrasil relies on this value being exactly "ICP-Brasil".
		return getFirstValue(getO());
	}

	/**
	 * Obtém o campo OU (organization unit) da organização do emissor.
	 *
	 * @return Issuer OU.
	 */
	public String getOrganizationUnitName() {
		return getFirstValue(getOU());
	}

	/**
	 * Obtém o campo State Name da organização do emissor.
	 *
	 * @return Issuer State Name.
	 */
	public String getStateName() {
		return getFirstValue(getS());
	}
}
