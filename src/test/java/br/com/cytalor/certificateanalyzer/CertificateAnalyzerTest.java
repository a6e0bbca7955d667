/*
 * Exercises the public CertificateAnalyzer entry points on leaves issued by the test CA. It covers
 * reading each field of e-CPF, e-CNPJ and server certificates, the exact refusal messages and the
 * log line. The checked paths end in a chain refusal, because the test CA is not among the pinned
 * roots. A local HTTP server, started once for the class, serves the CRL named in each leaf's
 * distribution point, so revocation lookups stay on 127.0.0.1. Servlet requests are faked with a
 * dynamic proxy.
 */
package br.com.cytalor.certificateanalyzer;

import static br.com.cytalor.certificateanalyzer.TestCertificates.*;
import static org.junit.Assert.*;

import br.com.cytalor.certificateanalyzer.exceptions.CertificateChainException;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.cert.X509Certificate;

import javax.servlet.ServletRequest;

import org.bouncycastle.asn1.x509.GeneralName;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class CertificateAnalyzerTest {

    /**
     * Shared by all tests in the class: started before the first test and stopped after the last.
     */
    private static HttpServer server;
    private static String url;

    @BeforeClass
    public static void startCrlServer() throws Exception {
        server = crlServer();
        // Points at the /lcr/ CRL, the one that lists serial REVOKED.
        url = crlUrl(server, "lcr");
    }

    @AfterClass
    public static void stopCrlServer() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /**
     * Compares the exception message exactly, so any change of wording in the library breaks these
     * tests.
     */
    private static void assertRefused(String message, Exception erro) {
        assertEquals(message, erro.getMessage());
    }

    @Test
    public void readsECPF() throws Exception {
        // The 2.16.76.1.3.5 value traces as 123456789012 + 001 + 4567 + SAO PAULO SP, matching the
        // title, zone, section and municipality asserted below.
        X509Certificate x509 = leaf(1, YESTERDAY, POLICY_A1, url, false, otherName("2.16.76.1.3.1", HOLDER),
                otherName("2.16.76.1.3.6", "123456789012"), otherName("2.16.76.1.3.5", "1234567890120014567SAO PAULO SP"),
                new GeneralName(GeneralName.rfc822Name, "fulano@example.com"));
        ECPFCertificate cert = (ECPFCertificate) CertificateAnalyzer.getCertificateNoValidityCheck(x509);
        // Equals the subject CN that leaf gives every certificate.
        assertEquals("FULANO DE TAL:12345678909", cert.getNome());
        // HOLDER's first 8 characters, 01021980, come back as dd/MM/yyyy. The next 11 are the CPF,
        // followed by 11 for the NIS, 15 for the RG and the 5-character issuing body.
        assertEquals("01/02/1980", cert.getDtNasc());
        assertEquals("12345678909", cert.getCPF());
        assertEquals("10987654321", cert.getNIS());
        assertEquals("000001234567890", cert.getRG());
        assertEquals("SSPSP", cert.getRGOrgExpedidor());
        assertEquals("123456789012", cert.getCEI());
        assertEquals("123456789012", cert.getTitEleitor());
        assertEquals("001", cert.getZonaEleitoral());
        assertEquals("4567", cert.getSecaoEleitoral());
        assertEquals("SAO PAULO SP", cert.getMunTitEleitor());
        assertEquals("fulano@example.com", cert.getEmail());
    }

    @Test
    public void shortHolderValueHasElevenCharacterRGAndNoEmail() throws Exception {
        // 8 + 11 + 11 + 11 + 3 = 44 characters instead of HOLDER's 50. The RG shrinks to 11
        // characters and the issuing body to 3. With no rfc822Name in the SAN, the e-mail is null.
        String holder = "01021980" + "12345678909" + "10987654321" + "12345678901" + "SSP";
        ICPBrasilCertificate cert = CertificateAnalyzer.getCertificateNoValidityCheck(
                leaf(2, YESTERDAY, POLICY_A1, url, false, otherName("2.16.76.1.3.1", holder)));
        assertEquals("12345678901", cert.getRG());
        assertEquals("SSP", cert.getRGOrgExpedidor());
        assertNull(cert.getEmail());
    }

    @Test
    public void readsECNPJAndServer() throws Exception {
        // ecnpj supplies the name as the 2.16.76.1.3.2 value, the CNPJ as 2.16.76.1.3.3 and the
        // CEI as 2.16.76.1.3.7. The holder fields come from a 2.16.76.1.3.4 value laid out as
        // HOLDER.
        ECNPJCertificate ecnpj = (ECNPJCertificate) CertificateAnalyzer.getCertificateNoValidityCheck(ecnpj(3, url));
        assertEquals("RESPONSAVEL DA SILVA", ecnpj.getNome());
        assertEquals("12345678000195", ecnpj.getCNPJ());
        assertEquals("000000000000", ecnpj.getCEI());
        assertEquals("01/02/1980", ecnpj.getDtNasc());
        assertEquals("12345678909", ecnpj.getCPF());
        assertEquals("10987654321", ecnpj.getNIS());
        assertEquals("000001234567890", ecnpj.getRG());
        assertEquals("SSPSP", ecnpj.getRGOrgExpedidor());
        // With only the 2.16.76.1.3.4 value, the certificate still reads as e-CNPJ: the CEI is
        // null, while the holder fields still parse.
        ECNPJCertificate holderOnly = (ECNPJCertificate) CertificateAnalyzer.getCertificateNoValidityCheck(
                leaf(5, YESTERDAY, POLICY_A1, url, false, otherName("2.16.76.1.3.4", HOLDER)));
        assertNull(holderOnly.getCEI());
        assertEquals("12345678909", holderOnly.getCPF());

        // The serverAuth EKU together with a DNS name gives a ServerCertificate, which still reads
        // the CPF from the holder value.
        ICPBrasilCertificate server = CertificateAnalyzer.getCertificateNoValidityCheck(leaf(4, YESTERDAY, POLICY_A1, url, true,
                new GeneralName(GeneralName.dNSName, "www.example.com"), otherName("2.16.76.1.3.1", HOLDER)));
        assertTrue(server instanceof ServerCertificate);
        assertEquals("FULANO DE TAL:12345678909", server.getNome());
        assertEquals("12345678909", server.getCPF());
    }

    @Test
    public void readingErrors() throws Exception {
        try {
            // With no SAN arguments, leaf adds no SAN extension at all.
            CertificateAnalyzer.getCertificateNoValidityCheck(leaf(5, YESTERDAY, POLICY_A1, url, false));
            fail();
        } catch (CertificateCreateException erro) {
            assertRefused("O certificado n\u00e3o possui Subject Alternative Name", erro);
        }
        // A 13-character holder value and an 8-character 2.16.76.1.3.5 value are both too short
        // for their fixed-width splits. Each is refused with the same message, even with a full
        // HOLDER beside it.
        String[][] tooShort = { { "2.16.76.1.3.1", "0102198012345" }, { "2.16.76.1.3.5", "12345678" } };
        for (int i = 0; i < tooShort.length; i++) {
            try {
                CertificateAnalyzer.getCertificateNoValidityCheck(leaf(6, YESTERDAY, POLICY_A1, url, false,
                        otherName("2.16.76.1.3.1", HOLDER), otherName(tooShort[i][0], tooShort[i][1])));
                fail();
            } catch (CertificateCreateException erro) {
                assertRefused("Erro ao obter dados do respons\u00e1vel", erro);
            }
        }
        try {
            // A SAN with only a DNS name and no serverAuth EKU matches no ICP-Brasil type.
            CertificateAnalyzer.getCertificateNoValidityCheck(dnsOnly(url));
            fail();
        } catch (CertificateCreateException erro) {
            assertRefused("O certificado cliente contido na requisi\u00e7\u00e3o n\u00e3o \u00e9 do tipo ICPBrasil", erro);
        }
    }

    @Test
    public void logInfo() throws Exception {
        ICPBrasilCertificate cert = CertificateAnalyzer.getCertificateNoValidityCheck(ecpf(7, url));
        // Expected line: a bracketed yyyy/MM/dd HH:mm:ss timestamp, then the name, the CPF and the
        // action text, separated by single spaces.
        String line = CertificateAnalyzer.getLogInfo(cert, "login");
        assertTrue(line, line.matches("\\[\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d\\] FULANO DE TAL:12345678909 12345678909 login"));
        // With no certificate, the one-argument form returns null, while the two-argument form
        // still writes the action, giving "null login".
        assertNull(CertificateAnalyzer.getLogInfo(null));
        assertEquals("null login", CertificateAnalyzer.getLogInfo(null, "login"));
    }

    @Test
    public void checkedReadingEndsAtThePinnedRoots() throws Exception {
        try {
            // The test CA chains to none of the pinned roots, so every checked read of its leaves
            // ends in a chain refusal.
            CertificateAnalyzer.getCertificate(ecpf(8, url));
            fail();
        } catch (CertificateChainException erro) {
            assertRefused("O certificado n\u00e3o pertence \u00e0 cadeia.", erro);
        }
        try {
            CertificateAnalyzer.getCertificateWithoutCRLAndDate(ecnpj(8, url));
            fail();
        } catch (CertificateChainException erro) {
            assertRefused("O certificado n\u00e3o pertence \u00e0 cadeia.", erro);
        }
        try {
            // For a certificate of no ICP-Brasil type, the type refusal is the one reported, not
            // the chain one.
            CertificateAnalyzer.getCertificate(dnsOnly(url));
            fail();
        } catch (CertificateCreateException erro) {
            assertRefused("O certificado cliente contido na requisi\u00e7\u00e3o n\u00e3o \u00e9 do tipo ICPBrasil", erro);
        }
    }

    /** The web container hands in the request; this one holds only the client certificate chain. */
    private static ServletRequest request(final X509Certificate cert) {
        // Every call except getAttribute for the standard servlet client-certificate attribute
        // returns null, so no other request data is available.
        return (ServletRequest) Proxy.newProxyInstance(ServletRequest.class.getClassLoader(), new Class[] { ServletRequest.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        boolean chain = method.getName().equals("getAttribute")
                                && "javax.servlet.request.X509Certificate".equals(args[0]) && cert != null;
                        // A null cert also gives null for that attribute; that is the case
                        // asserted below as the HttpServletRequest refusal.
                        return chain ? new X509Certificate[] { cert } : null;
                    }
                });
    }

    @Test
    public void clientCertificateFromRequest() throws Exception {
        try {
            // Serial 10 is not on the served CRL, and the request is refused with the chain
            // message.
            CertificateAnalyzer.getECPF(request(ecpf(10, url)));
            fail();
        } catch (CertificateChainException erro) {
            assertRefused("O certificado n\u00e3o pertence \u00e0 cadeia.", erro);
        }
        try {
            // An e-CNPJ leaf is refused as not an e-CPF, and that refusal surfaces instead of a
            // chain refusal.
            CertificateAnalyzer.getECPF(request(ecnpj(11, url)));
            fail();
        } catch (CertificateCreateException erro) {
            assertRefused("O certificado cliente contido na requisi\u00e7\u00e3o n\u00e3o \u00e9 um ECPF", erro);
        }
        try {
            CertificateAnalyzer.getECNPJ(request(ecpf(12, url)));
            fail();
        } catch (CertificateCreateException erro) {
            assertRefused("O certificado cliente contido na requisi\u00e7\u00e3o n\u00e3o \u00e9 um ECNPJ", erro);
        }
        try {
            CertificateAnalyzer.getCertificate(request(null));
            fail();
        } catch (CertificateCreateException erro) {
            assertRefused("N\u00e3o foi poss\u00edvel obter o certificado a partir do HttpServletRequest", erro);
        }
        try {
            // Serial REVOKED is listed in the served CRL. This call reports revocation rather than
            // the chain refusal that serial 10 got, so on this path the CRL lookup answers first.
            CertificateAnalyzer.getECPF(request(ecpf(REVOKED, url)));
            fail();
        } catch (CertificateCreateException erro) {
            assertRefused("O certificado foi revogado", erro);
        }
    }
}
