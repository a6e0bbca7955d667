package br.com.cytalor.certificateanalyzer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CRLNumber;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.x509.X509V2CRLGenerator;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.bouncycastle.x509.extension.AuthorityKeyIdentifierStructure;
import org.bouncycastle.x509.extension.SubjectKeyIdentifierStructure;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Certificates and CRLs made for the tests: one issuing test CA with an SKI, and leaves with an
 * AKI, SAN otherName values, a certificate policy and a CRL distribution point, as ICP-Brasil
 * certificates carry. The pinned ICP-Brasil roots refuse all of them.
 */
public class TestCertificates {

    /** Birth date, CPF, NIS, a 15-character RG and the issuing body: 50 characters. */
    public static final String HOLDER = "01021980" + "12345678909" + "10987654321" + "000001234567890" + "SSPSP";
    /**
     * This policy gives the ICP type name "A1".
     */
    public static final String POLICY_A1 = "2.16.76.1.2.1.1";
    /**
     * This serial is listed in every CRL made by crl(PublicKey) and is absent from the one served
     * under /outra/.
     */
    public static final long REVOKED = 666;
    /** Revocation date of serial REVOKED in every CRL made here (whole seconds, as a CRL holds). */
    public static final Date REVOKED_AT = new Date(1700000000000L);
    /**
     * One day back, fixed once at class load; every certificate made later in a run uses it as
     * notBefore, and every CRL as thisUpdate.
     */
    public static final Date YESTERDAY = new Date(System.currentTimeMillis() - 86400000L);

    /**
     * Signs the CA, every leaf and every CRL made here; it is new at each JVM start, so nothing
     * made here matches across runs.
     */
    public static final KeyPair CA_KEYS = keyPair();
    public static final X509Certificate CA;
    static {
        try {
            X509V3CertificateGenerator gen = generator(1, YESTERDAY, "CN=AC Teste, O=ICP-Brasil, C=BR", CA_KEYS.getPublic());
            // The CA gets basic constraints and an SKI but no AKI, so getAKI on it gives null.
            gen.addExtension(X509Extensions.BasicConstraints, true, new BasicConstraints(true));
            // Re-parsed from DER through CertificateFactory, the same way a certificate read from
            // a file would be.
            CA = x509(gen.generate(CA_KEYS.getPrivate()).getEncoded());
        } catch (Exception erro) {
            throw new IllegalStateException(erro);
        }
    }

    public static KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception erro) {
            throw new IllegalStateException(erro);
        }
    }

    /**
     * Every certificate made here names the test CA as issuer, the CA included, so the CA is
     * self-issued; notAfter is notBefore plus 3650 days.
     */
    private static X509V3CertificateGenerator generator(long serial, Date notBefore, String subject, PublicKey key) throws Exception {
        X509V3CertificateGenerator gen = new X509V3CertificateGenerator();
        gen.setSerialNumber(BigInteger.valueOf(serial));
        gen.setIssuerDN(new X500Principal("CN=AC Teste, O=ICP-Brasil, C=BR"));
        gen.setSubjectDN(new X500Principal(subject));
        gen.setNotBefore(notBefore);
        gen.setNotAfter(new Date(notBefore.getTime() + 3650L * 86400000L));
        gen.setPublicKey(key);
        gen.setSignatureAlgorithm("SHA256withRSA");
        // The SKI is made from the certificate's own key, and each leaf has a fresh key, so no two
        // SKIs match.
        gen.addExtension(X509Extensions.SubjectKeyIdentifier, false, new SubjectKeyIdentifierStructure(key));
        return gen;
    }

    public static X509Certificate x509(byte[] der) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    /** An otherName whose value is an OCTET STRING, as ICP-Brasil writes them. */
    public static GeneralName otherName(String oid, String value) {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new DERObjectIdentifier(oid));
        // An explicit [0] tag around the OCTET STRING; getBytes uses the platform charset, which
        // gives the same bytes for the ASCII values used here.
        v.add(new DERTaggedObject(true, 0, new DEROctetString(value.getBytes())));
        // GeneralName tag 0 is otherName.
        return new GeneralName(0, new DERSequence(v));
    }

    /**
     * A leaf of the test CA; no SAN extension when san is empty, no policy or CRL distribution
     * points when they are null, one distribution point for each URL in crlUrl (space separated).
     */
    public static X509Certificate leaf(long serial, Date notBefore, String policy, String crlUrl, boolean serverAuth, GeneralName... san) throws Exception {
        // The subject CN is the same for every leaf, and it is what getNome returns for e-CPF and
        // server certificates.
        X509V3CertificateGenerator gen = generator(serial, notBefore, "CN=FULANO DE TAL:12345678909, O=ICP-Brasil, C=BR", keyPair().getPublic());
        // Made from the CA's public key, so it equals the CA's SKI.
        gen.addExtension(X509Extensions.AuthorityKeyIdentifier, false, new AuthorityKeyIdentifierStructure(CA_KEYS.getPublic()));
        if (policy != null) {
            gen.addExtension(X509Extensions.CertificatePolicies, false, new DERSequence(new PolicyInformation(new DERObjectIdentifier(policy))));
        }
        if (crlUrl != null) {
            // Order is kept: "a b" gives point a first, then point b.
            String[] urls = crlUrl.split(" ");
            DistributionPoint[] points = new DistributionPoint[urls.length];
            for (int i = 0; i < urls.length; i++) {
                GeneralNames cdp = new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, urls[i]));
                points[i] = new DistributionPoint(new DistributionPointName(cdp), null, null);
            }
            gen.addExtension(X509Extensions.CRLDistributionPoints, false, new CRLDistPoint(points));
        }
        if (serverAuth) {
            gen.addExtension(X509Extensions.ExtendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth));
        }
        if (san.length > 0) {
            ASN1EncodableVector names = new ASN1EncodableVector();
            for (int i = 0; i < san.length; i++) {
                names.add(san[i]);
            }
            gen.addExtension(X509Extensions.SubjectAlternativeName, false, new DERSequence(names));
        }
        return x509(gen.generate(CA_KEYS.getPrivate()).getEncoded());
    }

    /** A self-signed CA whose AKI is its own SKI, as many roots carry. */
    public static X509Certificate rootWithAKI() throws Exception {
        // Serial 2, with the same key and subject as CA, but it also carries an AKI.
        X509V3CertificateGenerator gen = generator(2, YESTERDAY, "CN=AC Teste, O=ICP-Brasil, C=BR", CA_KEYS.getPublic());
        gen.addExtension(X509Extensions.AuthorityKeyIdentifier, false, new AuthorityKeyIdentifierStructure(CA_KEYS.getPublic()));
        return x509(gen.generate(CA_KEYS.getPrivate()).getEncoded());
    }

    /** Neither e-CPF, e-CNPJ nor server: a SAN with a DNS name only. */
    public static X509Certificate dnsOnly(String crlUrl) throws Exception {
        return leaf(9, YESTERDAY, POLICY_A1, crlUrl, false, new GeneralName(GeneralName.dNSName, "www.example.com"));
    }

    public static X509Certificate ecpf(long serial, String crlUrl) throws Exception {
        return leaf(serial, YESTERDAY, POLICY_A1, crlUrl, false, otherName("2.16.76.1.3.1", HOLDER),
                new GeneralName(GeneralName.rfc822Name, "fulano@example.com"));
    }

    public static X509Certificate ecnpj(long serial, String crlUrl) throws Exception {
        return leaf(serial, YESTERDAY, POLICY_A1, crlUrl, false, otherName("2.16.76.1.3.4", HOLDER),
                otherName("2.16.76.1.3.2", "RESPONSAVEL DA SILVA"), otherName("2.16.76.1.3.3", "12345678000195"),
                otherName("2.16.76.1.3.7", "000000000000"));
    }

    /** A CRL of the test CA, number 26 (1a in hexadecimal), revoking serial REVOKED; its AKI is made from akiKey. */
    public static X509CRL crl(PublicKey akiKey) throws Exception {
        return crl(akiKey, REVOKED);
    }

    private static X509CRL crl(PublicKey akiKey, long revoked) throws Exception {
        X509V2CRLGenerator gen = new X509V2CRLGenerator();
        gen.setIssuerDN(new X500Principal("CN=AC Teste, O=ICP-Brasil, C=BR"));
        gen.setThisUpdate(YESTERDAY);
        // nextUpdate is one day after the call, so a CRL made during a run stays current for that
        // run.
        gen.setNextUpdate(new Date(System.currentTimeMillis() + 86400000L));
        gen.setSignatureAlgorithm("SHA256withRSA");
        gen.addCRLEntry(BigInteger.valueOf(revoked), REVOKED_AT, 0);
        // The AKI comes from akiKey, but the signature always uses the CA's key; any other akiKey
        // gives a CRL whose AKI does not match the CA.
        gen.addExtension(X509Extensions.AuthorityKeyIdentifier, false, new AuthorityKeyIdentifierStructure(akiKey));
        // CRL number 26; CRLNumberWrapper reads it back as the decimal string "26".
        gen.addExtension(X509Extensions.CRLNumber, false, new CRLNumber(BigInteger.valueOf(26)));
        byte[] der = gen.generate(CA_KEYS.getPrivate()).getEncoded();
        return (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(der));
    }

    /**
     * Stands in for the CA's distribution point: serves the test CA's CRL under /lcr/, and under
     * /outra/ one that does not list serial REVOKED, on 127.0.0.1, on a port the system gives.
     * Stop it after.
     */
    public static HttpServer crlServer() throws Exception {
        final byte[] lcr = crl(CA_KEYS.getPublic()).getEncoded();
        final byte[] outra = crl(CA_KEYS.getPublic(), REVOKED + 1).getEncoded();
        // Port 0 lets the system pick a free port, and crlUrl reads it back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpHandler handler = new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // The context chooses the CRL; a path under neither context, such as /nada/, never
                // reaches this handler.
                byte[] crl = exchange.getRequestURI().getPath().startsWith("/lcr/") ? lcr : outra;
                exchange.sendResponseHeaders(200, crl.length);
                OutputStream out = exchange.getResponseBody();
                out.write(crl);
                out.close();
            }
        };
        server.createContext("/lcr/", handler);
        server.createContext("/outra/", handler);
        server.start();
        return server;
    }

    /** The URL of a CRL that crlServer serves ("lcr" or "outra"); "nada" for a path that it does not serve. */
    public static String crlUrl(HttpServer server, String folder) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + folder + "/ac.crl";
    }
}
