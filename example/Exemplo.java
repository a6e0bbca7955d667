/*
 * Reads one X.509 certificate from the file named by the first argument and prints the fields the
 * library extracts without any validity check. It then runs the chain check, skipping the CRL and
 * the dates, and prints either acceptance or the refusal message.
 */
import br.com.cytalor.certificateanalyzer.CertificateAnalyzer;
import br.com.cytalor.certificateanalyzer.ECNPJCertificate;
import br.com.cytalor.certificateanalyzer.ICPBrasilCertificate;
import br.com.cytalor.certificateanalyzer.core.ICPBrasilCertificateImpl;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Reads a certificate file (PEM or DER), prints what the library reads from it, then whether the
 * chain check against the embedded ICP-Brasil CA certificates accepts it.
 */
public class Exemplo {

    public static void main(String[] args) throws Exception {
        InputStream in = new FileInputStream(args[0]);
        // CertificateFactory accepts the file as either PEM or DER.
        X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        in.close();

        ICPBrasilCertificate cert = CertificateAnalyzer.getCertificateNoValidityCheck(x509);
        System.out.println("Tipo: " + cert.getClass().getSimpleName());
        System.out.println("Nome: " + cert.getNome());
        System.out.println("CPF: " + cert.getCPF());
        if (cert instanceof ECNPJCertificate) {
            System.out.println("CNPJ: " + ((ECNPJCertificate) cert).getCNPJ());
        }
        System.out.println("E-mail: " + cert.getEmail());
        // The cast holds only because the object returned above is an instance of this
        // implementation class.
        System.out.println("Tipo ICP-Brasil: " + ((ICPBrasilCertificateImpl) cert).getICPTypeName());

        try {
            // The returned certificate is discarded; only whether this call throws matters here.
            CertificateAnalyzer.getCertificateWithoutCRLAndDate(x509);
            System.out.println("Cadeia: aceito");
        } catch (Exception erro) {
            System.out.println("Cadeia: " + erro.getMessage());
        }
    }
}
