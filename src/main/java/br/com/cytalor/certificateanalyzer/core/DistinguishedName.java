/*
 * Splits a distinguished name string into attribute values grouped by type, one list per
 * recognised attribute. The constructor trims each component returned by Utilities.getArrayFromDN,
 * chooses a list by the component's prefix and appends the value with the prefix removed.
 * Components with other prefixes are dropped. Repeated attributes keep every value in source
 * order, and subclasses read them through the protected getters or getFirstValue.
 */
package br.com.cytalor.certificateanalyzer.core;

import br.com.cytalor.certificateanalyzer.utils.Utilities;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DistinguishedName {

	protected List cn = new LinkedList();
	protected List c = new LinkedList();
	protected List e = new LinkedList();
	protected List l = new LinkedList();
	protected List o = new LinkedList();
	protected List ou = new LinkedList();
	protected List s = new LinkedList();
	
	public static final String CN_TOKEN = "CN=";
	public static final String C_TOKEN = "C=";
	public static final String E_TOKEN = "E=";
	public static final String L_TOKEN = "L=";
	public static final String O_TOKEN = "O=";
	public static final String OU_TOKEN = "OU=";
	/**
	 * "S=" and "ST=" both feed the s list, so either spelling of the attribute lands there.
	 */
	public static final String S_TOKEN1 = "S=";
	public static final String S_TOKEN2 = "ST=";
	
	
	public DistinguishedName(final String dn) {
		final String[] symbols = Utilities.getArrayFromDN(dn);
		String symb;
		for (int i = 0; i < symbols.length; i++) {
			symb = symbols[i];
			symb = symb.trim();
			// Every prefix includes "=", so "CN=" never matches "C=", "OU=" never matches "O=" and
			// "ST=" never matches "S="; the order of these tests therefore does not change the
			// result.
			if (symb.startsWith(CN_TOKEN)) {
				// Because the component starts with the token, replaceFirst strips exactly that
				// prefix; "CN=Example" yields "Example".
				final String value = symb.replaceFirst(CN_TOKEN, "");
				cn.add(value);
			} else if (symb.startsWith(C_TOKEN)) {
				final String value = symb.replaceFirst(C_TOKEN, "");
				c.add(value);
			} else if (symb.startsWith(E_TOKEN)) {
				final String value = symb.replaceFirst(E_TOKEN, "");
				e.add(value);
			} else if (symb.startsWith(L_TOKEN)) {
				final String value = symb.replaceFirst(L_TOKEN, "");
				l.add(value);
			} else if (symb.startsWith(O_TOKEN)) {
				final String value = symb.replaceFirst(O_TOKEN, "");
				o.add(value);
			} else if (symb.startsWith(OU_TOKEN)) {
				final String value = symb.replaceFirst(OU_TOKEN, "");
				ou.add(value);
			} else if (symb.startsWith(S_TOKEN1)) {
				final String value = symb.replaceFirst(S_TOKEN1, "");
				s.add(value);
			} else if (symb.startsWith(S_TOKEN2)) {
				final String value = symb.replaceFirst(S_TOKEN2, "");
				s.add(value);
			}
		}
	}

	
	
	/**
	 * Returns the first element of the given list, or null when the list is empty; the parameter l
	 * hides the field of the same name.
	 */
	protected String getFirstValue(List l) {
		String ret = null;
		for (final Iterator iterator = l.iterator(); iterator.hasNext();) {
			final String value = (String) iterator.next();
			ret = value;
			break;
		}
		return ret;
	}
	
	
	
	
	protected List getCN() {
		return cn;
	}
	
	protected List getC() {
		return c;
	}
	
	protected List getE() {
		return e;
	}
	
	protected List getL() {
		return l;
	}
	
	protected List getO() {
		return o;
	}
	
	protected List getOU() {
		return ou;
	}
	
	protected List getS() {
		return s;
	}
	
}
