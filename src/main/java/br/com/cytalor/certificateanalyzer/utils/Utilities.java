package br.com.cytalor.certificateanalyzer.utils;

import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;

import java.security.cert.X509Certificate;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.servlet.ServletRequest;

/**
 * Utility definitions to parse certificate
 */
public class Utilities implements SystemMessages
{
	/**
	 * Servlet request attribute holding the client certificate chain.
	 */
	private static String KEY_VALUE_X509_CLIENT = "javax.servlet.request.X509Certificate"; 

	/**
	 * Retorna certificado contido na requisição
	 *
	 * @param request HttpServleRequest
	 * @return Certificado Cliente
	 * @throws CertificateCreateException Cannot create
	 */
	public static X509Certificate getCertificateFromRequest(ServletRequest request) 
			throws CertificateCreateException
	{
		X509Certificate[] certificados = (X509Certificate[]) 
						   request.getAttribute(KEY_VALUE_X509_CLIENT);
		if(certificados == null) throw new CertificateCreateException(CANNOT_FIND_CERT_REQUEST);
		// Returns the first certificate of the chain; an empty array throws
		// ArrayIndexOutOfBoundsException.
		return certificados[0];
	}

    /**
     * Format byte array to hex number
     *
     * @param bytes byte array
     * @return String formated
     */
	public static String byteArrayToHex(byte bytes[])
    {
        StringBuffer buf = new StringBuffer(bytes.length * 2);
        for(int i = 0; i < bytes.length; i++)
        {
            // Masking turns signed bytes into 0-255, e.g. -1 becomes 255, giving "FF".
            int intVal = bytes[i] & 0xff;
            // Pads values below 16 so each byte is exactly two digits, e.g. 10 gives "0A".
            if(intVal < 16) buf.append("0");
            buf.append(Integer.toHexString(intVal).toUpperCase());
        }

        return buf.toString();
    }

    /**
     * Insert space for each 4 hexdecimal digit
     *
     * @param hex char[]
     * @return formated String
     */
	public static String block4Hex(char[] hex)
    {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < hex.length; i++)
        {
            // Space before every fourth character after the first: "ABCDEFGH" gives "ABCD EFGH".
            if(i > 0 && i % 4 == 0)
                sb.append(" ");
            sb.append(hex[i]);
        }

        return sb.toString();
    }

    /**
     * Convert boolean array to hex string
     *
     * @param values bits, most significant first
     * @return two hex digits
     */
	public static String getHexFromBooleanArray(boolean values[])
    {
        char mapHex[] = "0123456789ABCDEF".toCharArray();
        int valor = 0;
        // The last element is never read, so at most the first eight of nine flags shape the
        // value, e.g. [1,0,1,0,0,0,0,1,x] gives "A1".
        for(int i = 0; i < values.length - 1; i++)
        {
            valor <<= 1;
            if(values[i])
                valor++;
        }

        // Mask 240 keeps bits 4-7; more than eight used bits are dropped.
        int low = 15 & valor;
        int high = 240 & valor;
        high >>= 4;
        return "" + mapHex[high] + mapHex[low];
    }

    /**
     * Transform RDN in array using comma (,) as delimiter
     *
     * @param dn distinguished name
     * @return RDN parts
     */
	public static String[] getArrayFromDN(String dn)
    {
        String token = ",";
        // Splits on every comma, so a comma inside an escaped or quoted value also splits; empty
        // tokens are dropped.
        StringTokenizer tokenizer = new StringTokenizer(dn, token);
        String arrayDN[] = new String[tokenizer.countTokens()];
        for(int j = 0; j < arrayDN.length; j++)
            arrayDN[j] = tokenizer.nextToken();

        return arrayDN;
    }

    /**
     * Format date ddMMyyyy as dd/MM/yyyy
     *
     * @param value date digits
     * @return date with slashes
     */
	public static String formatDate(String value)
    {
        StringBuffer strBuf = new StringBuffer(value);
        // Indexes 2 and 5 assume the second slash shifts by one: "25122020" gives "25/12/2020".
        // Strings shorter than 4 characters throw.
        strBuf.insert(2, '/');
        strBuf.insert(5, '/');
        return strBuf.toString();
    }

    /**
     * Trim left with character
     *
     * @param value text to trim
     * @param character character removed from the start
     * @return trimmed text, or null if value is null
     */
	public static String trimLeft(String value, char character)
    {
        String ret = null;
        if(value != null)
            ret = value.replaceFirst((new StringBuffer()).append("^").append(Pattern.quote(String.valueOf(character))).append("+").toString(), "");
        return ret;
    }

    /**
     * Trim rigth with character
     *
     * @param value text to trim
     * @param character character removed from the end
     * @return trimmed text, or null if value is null
     */
	public static String trimRight(String value, char character)
    {
        String ret = null;
        if(value != null)
            ret = value.replaceFirst((new StringBuffer()).append(Pattern.quote(String.valueOf(character))).append("+$").toString(), "");
        return ret;
    }

    /**
     * Search key in array, ignoring case
     *
     * @param array keys
     * @param value key to find
     * @return true if found
     */
	public static boolean keyFound(String array[], String value)
    {
        boolean valueFound = false;
        // Stops at the first match; a null array element throws NullPointerException.
        for(int i = 0; i < array.length && !valueFound; i++)
            valueFound = array[i].equalsIgnoreCase(value);

        return valueFound;
    }
	
}
