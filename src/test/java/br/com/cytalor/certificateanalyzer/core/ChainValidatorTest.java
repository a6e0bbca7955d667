/*
 * Tests the chain validator on the 13 embedded certificates and on test-CA leaves. An embedded
 * intermediate walks up to its pinned root, while test-CA leaves, a leaf reusing a pinned root's
 * serial, a self-signed root with an AKI and a null store are each refused. Validity dates give
 * their own refusal. Because getInstance replaces the store of one shared validator, each test
 * restores the embedded store afterwards.
 */
package br.com.cytalor.certificateanalyzer.core;

import static br.com.cytalor.certificateanalyzer.TestCertificates.*;
import static org.junit.Assert.*;

import br.com.cytalor.certificateanalyzer.exceptions.CertificateChainException;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateValidityException;

import java.security.cert.X509Certificate;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

public class ChainValidatorTest {

    /**
     * Loaded for each test instance. Its count is asserted as 13 below, so adding or removing an
     * embedded certificate means changing that assert.
     */
    private final X509Certificate[] embedded = SystemCertificates.getInstance().getCertificates();

    /** ChainValidator is one shared instance, also behind CertificateAnalyzer. */
    @After
    public void restoreTrustStore() {
        ChainValidator.getInstance(embedded);
    }

    /**
     * Matches on the CN parsed from each subject string; a missing name fails the test with that
     * name as the message.
     */
    private X509Certificate embedded(String commonName) {
        for (int i = 0; i < embedded.length; i++) {
            if (new Subject(embedded[i].getSubjectX500Principal().toString()).getCommonName().equals(commonName)) {
                return embedded[i];
            }
        }
        throw new AssertionError(commonName);
    }

    @Test
    public void embeddedCertificateChainsToPinnedRoot() throws Exception {
        assertEquals(13, embedded.length);
        ChainValidator validator = ChainValidator.getInstance(embedded);
        X509Certificate serasa = embedded("AC SERASA SRF2005 -D");
        // validateWithoutExpireError returns the root it reached, so its CN shows where the chain
        // walk ended.
        X509Certificate root = validator.validateWithoutExpireError(serasa);
        assertEquals("Autoridade Certificadora Raiz Brasileira - Homologa",
                new Subject(root.getSubjectX500Principal().toString()).getCommonName());
        try {
            // The same certificate fails validate with the expired message: it is expired, and
            // only the lenient method lets that pass.
            validator.validate(serasa);
            fail();
        } catch (CertificateValidityException erro) {
            assertEquals("O certificado est\u00e1 expirado.", erro.getMessage());
        }
    }

    @Test
    public void refusals() throws Exception {
        ChainValidator validator = ChainValidator.getInstance(embedded);
        // A notBefore one day ahead makes the leaf not yet valid. That validity refusal comes out
        // instead of the chain refusal that the next case gets.
        Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);
        try {
            validator.validate(leaf(1, tomorrow, POLICY_A1, "http://127.0.0.1/lcr/ac.crl", false));
            fail();
        } catch (CertificateValidityException erro) {
            assertEquals("O certificado ainda n\u00e3o \u00e9 v\u00e1lido.", erro.getMessage());
        }
        try {
            validator.validate(ecpf(1, "http://127.0.0.1/lcr/ac.crl"));
            fail();
        } catch (CertificateChainException erro) {
            assertEquals("O certificado n\u00e3o pertence \u00e0 cadeia.", erro.getMessage());
        }
        // serial 04 is a pinned root's serial; its issuer is not in the store, so it stands as its
        // own root and only the pinned fingerprint refuses it
        X509Certificate pinnedSerial = leaf(4, YESTERDAY, POLICY_A1, "http://127.0.0.1/lcr/ac.crl", false);
        try {
            validator.validate(pinnedSerial);
            fail();
        } catch (CertificateChainException erro) {
            assertEquals("O certificado n\u00e3o pertence \u00e0 cadeia.", erro.getMessage());
        }
        try {
            validator.validateWithoutExpireError(pinnedSerial);
            fail();
        } catch (CertificateChainException erro) {
            assertEquals("O certificado n\u00e3o pertence \u00e0 cadeia.", erro.getMessage());
        }
        // a self-signed root whose AKI is its own SKI ends the chain at itself
        X509Certificate root = rootWithAKI();
        try {
            // Even as the only certificate in the store, this root is refused with the chain
            // message.
            ChainValidator.getInstance(new X509Certificate[] { root }).validateWithoutExpireError(root);
            fail();
        } catch (CertificateChainException erro) {
            assertEquals("O certificado n\u00e3o pertence \u00e0 cadeia.", erro.getMessage());
        }
        try {
            // A null store gives the TrustStore refusal instead of the chain one.
            ChainValidator.getInstance(null).validateWithoutExpireError(embedded[1]);
            fail();
        } catch (CertificateChainException erro) {
            assertEquals("N\u00e3o foi poss\u00edvel obter a cadeia de certificados (TrustStore).", erro.getMessage());
        }
    }
}
