/*
 * Exercises the three ways the factory gets a CRL for the revocation check: download from the
 * distribution points, a given file, or a local folder mirroring the URL's host and path. create
 * wraps a revocation in a CertificateCreateException with a fixed message. createWithCRL,
 * createWithFile and createWithCRLOffline instead throw CertificateRevokedException carrying the
 * revocation date, and return null for a certificate of no ICP-Brasil type.
 */
package br.com.cytalor.certificateanalyzer.core;

import static br.com.cytalor.certificateanalyzer.TestCertificates.*;
import static org.junit.Assert.*;

import br.com.cytalor.certificateanalyzer.ECNPJCertificate;
import br.com.cytalor.certificateanalyzer.ECPFCertificate;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateRevokedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class ICPBrasilCertificateFactoryTest {

    private final ICPBrasilCertificateFactory factory = ICPBrasilCertificateFactory.getInstance();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates missing parent folders first, which the nested host/path layout in offlineCRLFolder
     * needs; returns the same file so its path can be taken.
     */
    private File write(File file, byte[] data) throws Exception {
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        return file;
    }

    @Test
    public void onlineCRL() throws Exception {
        // Started for this test only and stopped in finally, so a failing assert does not leave
        // the port bound.
        HttpServer server = crlServer();
        try {
            String url = crlUrl(server, "lcr");
            // Serial 1 is not on the /lcr/ CRL, so creation succeeds.
            assertTrue(factory.create(ecpf(1, url)) instanceof ECPFCertificate);
            try {
                factory.create(ecpf(REVOKED, url));
                fail();
            } catch (CertificateCreateException erro) {
                assertEquals("O certificado foi revogado", erro.getMessage());
            }
            // listed in the first distribution point's CRL, not in the second's
            try {
                factory.create(ecpf(REVOKED, url + " " + crlUrl(server, "outra")));
                fail();
            } catch (CertificateCreateException erro) {
                assertEquals("O certificado foi revogado", erro.getMessage());
            }
            // No ICP-Brasil type: this variant returns null instead of throwing.
            assertNull(factory.createWithCRL(dnsOnly(url)));
            try {
                factory.createWithCRL(ecnpj(REVOKED, url));
                fail();
            } catch (CertificateRevokedException erro) {
                // The date comes from the CRL entry and must equal REVOKED_AT to the millisecond.
                assertEquals(REVOKED_AT, erro.getDataDaRevogacao());
            }
            try {
                // The server has no context for /nada/, so the download fails and the exception
                // keeps the underlying cause.
                factory.create(ecpf(1, crlUrl(server, "nada")));
                fail();
            } catch (CertificateCreateException erro) {
                assertNotNull(erro.getCause());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void crlFile() throws Exception {
        String url = "http://127.0.0.1/lcr/ac.crl";
        // This CRL's AKI is the test CA's key identifier, so it is accepted for that CA's leaves.
        String file = write(folder.newFile("ac.crl"), crl(CA_KEYS.getPublic()).getEncoded()).getPath();
        assertTrue(factory.createWithFile(ecnpj(1, url), file) instanceof ECNPJCertificate);
        assertNull(factory.createWithFile(dnsOnly(url), file));
        try {
            factory.createWithFile(ecpf(REVOKED, url), file);
            fail();
        } catch (CertificateRevokedException erro) {
            assertEquals(REVOKED_AT, erro.getDataDaRevogacao());
        }
        // This CRL is still signed with the test CA's private key; only its AKI comes from another
        // key, and that alone gets it refused as not authentic.
        String otherCA = write(folder.newFile("outra.crl"), crl(keyPair().getPublic()).getEncoded()).getPath();
        try {
            factory.createWithFile(ecpf(1, url), otherCA);
            fail();
        } catch (CertificateCreateException erro) {
            assertEquals("N\u00e3o foi poss\u00edvel verificar a autenticidade da LCR", erro.getMessage());
        }
    }

    @Test
    public void offlineCRLFolder() throws Exception {
        String url = "http://lcr.example.com/repositorio/ac.crl";
        // The offline lookup expects the CRL at root/host/path of the distribution point URL, here
        // lcr.example.com/repositorio/ac.crl.
        write(new File(folder.getRoot(), "lcr.example.com/repositorio/ac.crl"), crl(CA_KEYS.getPublic()).getEncoded());
        String root = folder.getRoot().getPath();
        assertTrue(factory.createWithCRLOffline(ecpf(1, url), root) instanceof ECPFCertificate);
        assertNull(factory.createWithCRLOffline(dnsOnly(url), root));
        try {
            factory.createWithCRLOffline(ecpf(REVOKED, url), root);
            fail();
        } catch (CertificateRevokedException erro) {
            assertEquals(REVOKED_AT, erro.getDataDaRevogacao());
        }
    }
}
