/*
 * Checks the CRL number and AKI readers on a CRL signed by the test CA. Number 26 reads back as
 * the decimal string "26", and the AKI of both the CRL and a leaf equals the CA's SKI in hex.
 */
package br.com.cytalor.certificateanalyzer.core;

import static br.com.cytalor.certificateanalyzer.TestCertificates.*;
import static org.junit.Assert.*;

import br.com.cytalor.certificateanalyzer.utils.Utilities;

import java.security.cert.X509CRL;

import org.junit.Test;

public class CRLWrappersTest {

    @Test
    public void crlDetails() throws Exception {
        X509CRL crl = crl(CA_KEYS.getPublic());
        assertEquals("26", new CRLNumberWrapper(crl).getCRLNumber());
        String caSKI = new SKIWrapper(CA).getSKI();
        assertEquals(caSKI, new AKIWrapper(crl).getAKI());
        assertEquals(caSKI, Utilities.byteArrayToHex(ICPBrasilCertificateFactoryUtil.getAKI(crl)));
        assertEquals(caSKI, Utilities.byteArrayToHex(ICPBrasilCertificateFactoryUtil.getAKI(ecpf(1, "http://127.0.0.1/lcr/ac.crl"))));
        // The test CA carries no AKI extension, so the raw lookup yields null.
        assertNull(ICPBrasilCertificateFactoryUtil.getAKI(CA));
    }
}
