/*
 * Checks the details ICPBrasilCertificateImpl derives from test leaves: type constant, policy
 * prefix and level name, distribution points, key identifiers, issuer and subject, the spaced
 * public-key hex and the EKU lookup. It also covers a leaf with no policy or distribution points.
 */
package br.com.cytalor.certificateanalyzer.core;

import static br.com.cytalor.certificateanalyzer.TestCertificates.*;
import static org.junit.Assert.*;

import br.com.cytalor.certificateanalyzer.utils.Utilities;

import java.security.cert.X509Certificate;
import java.util.Collections;

import org.bouncycastle.asn1.x509.GeneralName;
import org.junit.Test;

public class ICPBrasilCertificateImplTest {

    private static final String URL = "http://127.0.0.1/lcr/ac.crl";
    private final ICPBrasilCertificateFactory factory = ICPBrasilCertificateFactory.getInstance();

    @Test
    public void details() throws Exception {
        X509Certificate x509 = ecpf(1, URL);
        ICPBrasilCertificateImpl cert = factory.createWithoutCRL(x509);
        assertEquals(ICPBrasilCertificateImpl.ECPF, cert.getType());
        assertEquals(ICPBrasilCertificateImpl.ECNPJ, factory.createWithoutCRL(ecnpj(2, URL)).getType());
        // From policy 2.16.76.1.2.1.1, the type keeps the OID up to and including its last dot,
        // and the name is A1.
        assertEquals("2.16.76.1.2.1.", cert.getICPType());
        assertEquals("A1", cert.getICPTypeName());
        assertEquals(Collections.singletonList(URL), cert.getCDPs());
        assertEquals(new SKIWrapper(CA).getSKI(), cert.getAKI());
        // Key identifiers are 40 uppercase hex digits, that is 20 bytes.
        assertTrue(cert.getAKI().matches("[0-9A-F]{40}"));
        assertTrue(cert.getSKI().matches("[0-9A-F]{40}"));
        assertEquals("AC Teste", cert.getIssuer().getCommonName());
        assertEquals("FULANO DE TAL:12345678909", cert.getSubject().getCommonName());
        assertTrue(cert.isICPBrasil());
        // Uppercase hex in space-separated groups of four, the last group having 1 to 4 digits;
        // removing the spaces gives the hex of the encoded key.
        assertTrue(cert.getPublicKey().matches("([0-9A-F]{4} )+[0-9A-F]{1,4}"));
        assertEquals(Utilities.byteArrayToHex(x509.getPublicKey().getEncoded()), cert.getPublicKey().replace(" ", ""));
        assertFalse(cert.getEKUWrapper().hasOID("1.3.6.1.5.5.7.3.1"));

        // A null policy and a null CRL URL make leaf omit both extensions, giving an empty CDP
        // list and a null type and name.
        ICPBrasilCertificateImpl bare = factory.createWithoutCRL(leaf(5, YESTERDAY, null, null, false, otherName("2.16.76.1.3.1", HOLDER)));
        assertTrue(bare.getCDPs().isEmpty());
        assertNull(bare.getICPType());
        assertNull(bare.getICPTypeName());

        // The serverAuth EKU with only a DNS name yields SERVIDOR.
        ICPBrasilCertificateImpl server = factory.createWithoutCRL(leaf(3, YESTERDAY, POLICY_A1, URL, true,
                new GeneralName(GeneralName.dNSName, "www.example.com")));
        assertEquals(ICPBrasilCertificateImpl.SERVIDOR, server.getType());
        assertTrue(server.getEKUWrapper().hasOID("1.3.6.1.5.5.7.3.1"));
    }

    @Test
    public void icpTypeFromFirstPolicy() throws Exception {
        String[][] policies = { { "2.16.76.1.2.4.9", "A4" }, { "2.16.76.1.2.101.1", "S1" }, { "2.16.76.1.2.104.3", "S4" } };
        for (int i = 0; i < policies.length; i++) {
            ICPBrasilCertificateImpl cert = factory.createWithoutCRL(leaf(4, YESTERDAY, policies[i][0], URL, false,
                    otherName("2.16.76.1.3.1", HOLDER)));
            // Only a prefix match of the type is asserted; the level names A4, S1 and S4 must
            // match exactly.
            assertTrue(policies[i][0].startsWith(cert.getICPType()));
            assertEquals(policies[i][1], cert.getICPTypeName());
        }
    }
}
