/*
 * Checks the string helpers in Utilities against fixed inputs: hex encoding, grouping, date
 * formatting, key lookup, DN splitting, trimming and bit packing.
 */
package br.com.cytalor.certificateanalyzer.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilitiesTest {

    @Test
    public void textRules() {
        assertEquals("00FF0A7F", Utilities.byteArrayToHex(new byte[] { 0, -1, 10, 127 }));
        assertEquals("ABCD EFGH IJ", Utilities.block4Hex("ABCDEFGHIJ".toCharArray()));
        assertEquals("25/12/2020", Utilities.formatDate("25122020"));
        // The lookup ignores letter case but needs the whole key to match.
        assertTrue(Utilities.keyFound(new String[] { "ab", "5AC0" }, "5ac0"));
        assertFalse(Utilities.keyFound(new String[] { "ab" }, "abc"));
        // The empty piece between the doubled commas is dropped, while leading spaces stay.
        assertArrayEquals(new String[] { "CN=Fulano", " O=ICP-Brasil", " C=BR" }, Utilities.getArrayFromDN("CN=Fulano, O=ICP-Brasil,, C=BR"));
        assertEquals("1200", Utilities.trimLeft("0001200", '0'));
        assertEquals("00012", Utilities.trimRight("0001200", '0'));
        assertNull(Utilities.trimLeft(null, '0'));
        // The first eight flags, 10100001, give A1; the ninth adds nothing to the result.
        assertEquals("A1", Utilities.getHexFromBooleanArray(new boolean[] { true, false, true, false, false, false, false, true, true }));
    }
}
