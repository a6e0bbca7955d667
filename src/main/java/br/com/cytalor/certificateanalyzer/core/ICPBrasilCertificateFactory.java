/*
 * Builds ICPBrasilCertificateImpl subclasses from an X509Certificate and, depending on the entry
 * point, checks its serial number against a CRL. The CRL comes from one of three places: the
 * certificate's distribution-point URLs, a single given file, or a local mirror directory. Each
 * method first picks the subclass from the certificate's extensions and returns null when none
 * applies. For this it uses SAN other names for CPF or CNPJ holders, and in createWithoutCRL,
 * createWithFile and createWithCRLOffline it checks the server-authentication EKU first. Methods
 * that read a CRL parse it with the X.509 CertificateFactory and wrap I/O, certificate and CRL
 * errors in CertificateCreateException. The file-based variants also require the CRL's authority
 * key identifier to equal the certificate's.
 */
package br.com.cytalor.certificateanalyzer.core;

import br.com.cytalor.certificateanalyzer.ECNPJCertificate;
import br.com.cytalor.certificateanalyzer.ECPFCertificate;
import br.com.cytalor.certificateanalyzer.ServerCertificate;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;
import br.com.cytalor.certificateanalyzer.exceptions.CertificateRevokedException;
import br.com.cytalor.certificateanalyzer.utils.SystemMessages;
import br.com.cytalor.certificateanalyzer.utils.Utilities;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

/**
 * Classe que implementa um Factory Method para a classe ICPBrasilCertificate.
 * Essa classe recebe um X509Certificate e pode validar o mesmo com ou sem o uso de LCR.
 *
 */
public class ICPBrasilCertificateFactory implements SystemMessages  {
	/**
	 * Extended key usage OID for TLS server authentication; where it is checked, it makes the
	 * certificate a ServerCertificate ahead of any CPF or CNPJ test.
	 */
	private static final String OID_SERVER_AUTHENTICATION = "1.3.6.1.5.5.7.3.1";
	
	/**
	 * Lazily created shared instance; the factory keeps no other state, so each create call
	 * depends only on its arguments.
	 */
	private static ICPBrasilCertificateFactory instance;

	private ICPBrasilCertificateFactory() {		
	}
	
	/**
	 * Retorna a instancia ICPBrasilCertificateFactory.
	 * @return Instancia
	 */
	public static ICPBrasilCertificateFactory getInstance() {
		if(instance == null) {
			instance = new ICPBrasilCertificateFactory();
		}
		return instance;
	}	
	
	/**
	 * Recebe um X509Certificate e online devolve um ICPBrasilCertificateImpl de acordo com o tipo de certificado
	 * @param x509Certificate Instancia do certificado.
	 * @return ICPBrasilCertificateImpl para o certificado passado como parametro.
	 * @exception CertificateCreateException Lancada quando um erro ocorre durante a validacao do certificado.
	 */
	public ICPBrasilCertificateImpl create(X509Certificate x509Certificate) throws CertificateCreateException {
			
		// Here the subclass is chosen from SAN other-name values only, so this method never
		// produces a ServerCertificate.
		SANWrapper sanWrapper = new SANWrapper(x509Certificate);
		ICPBrasilCertificateImpl ret =null;

		
		String valorOidPf=sanWrapper.getOtherName(SANWrapper.OID_PF_31);
		String valorOidCNPJ=sanWrapper.getOtherName(SANWrapper.OID_PJ_34);
		
		// The CPF other name takes precedence, so a certificate carrying both becomes an
		// ECPFCertificate.
		if(valorOidPf!=null){
			ret = new ECPFCertificate(x509Certificate);
		} else if(valorOidCNPJ!=null){
			ret =new ECNPJCertificate(x509Certificate);  
		}
		// A certificate with neither other name yields null before any CRL is fetched.
		if(ret == null) return null;
		
		InputStream is = null;
		try {
			List listCRLs = ret.getCDPs();
			Iterator itCRL = listCRLs.iterator();
			boolean certificateOk = false;
			X509CRL crl = null;
			// Only the first distribution point is read: if its CRL does not list the serial, the
			// loop condition ends the loop, and if it does, the break ends it.
			while( (itCRL.hasNext()) && (!certificateOk) ) {
				String urlcrl = (String) itCRL.next();
				crl = null;
				//Obtendo a LCR diretamente da URL
				URL crl_url = new URL(urlcrl);
				System.out.println(urlcrl);
				is = crl_url.openStream();
				CertificateFactory cfcrl = CertificateFactory.getInstance("X.509");
				crl = (X509CRL)cfcrl.generateCRL(is);
				// getRevokedCertificate returns null when the serial is not listed, so a null
				// lookup means not revoked.
				certificateOk = crl.getRevokedCertificate(ret.getSerialNumber()) == null;
				if(!certificateOk) break;
			}
			// With an empty CDP list the loop never runs and the flag stays false, so the
			// certificate is reported as revoked.
			if(!certificateOk) {
				throw new CertificateCreateException(CERT_REVOKED);
			}
		} catch (IOException erro) {
			// A malformed CRL URL is also an IOException, so it is wrapped here too.
			throw new CertificateCreateException(erro);
		} catch (CertificateException erro) {
			throw new CertificateCreateException(erro);
		} catch (CRLException erro) {
			throw new CertificateCreateException(erro);
		} finally {
			// Close failures are swallowed so they cannot replace the result or an exception
			// already thrown.
			if (is != null) {
				try { is.close(); } catch (IOException erro) {}
			}
		}
		return ret;					
	}
  
	/**
	 * Uses the same SAN-based selection and online CRL fetch as create, but a listed serial raises
	 * CertificateRevokedException carrying the revocation date.
	 */
	public ICPBrasilCertificateImpl createWithCRL(X509Certificate x509Certificate) throws CertificateCreateException, CertificateRevokedException {
		
		SANWrapper sanWrapper = new SANWrapper(x509Certificate);
		
		ICPBrasilCertificateImpl ret =null;
		String valorOidPf=sanWrapper.getOtherName(SANWrapper.OID_PF_31);
		String valorOidCNPJ=sanWrapper.getOtherName(SANWrapper.OID_PJ_34);
		
		if(valorOidPf!=null){
			ret = new ECPFCertificate(x509Certificate);
		} else if(valorOidCNPJ!=null){
			ret =new ECNPJCertificate(x509Certificate);  
		}
		if(ret == null) return null;
		
		InputStream is = null;
		try {
			List listCRLs = ret.getCDPs();
			Iterator itCRL = listCRLs.iterator();
			boolean certificateOk = false;
			X509CRL crl = null;
			// Only the first URL is consulted, because its CRL either throws on a listed serial or
			// sets the flag that ends the loop.
			while( (itCRL.hasNext()) && (!certificateOk) ) {
				String urlcrl = (String) itCRL.next();
				crl = null;
				//Obtendo a LCR diretamente da URL
				URL crl_url = new URL(urlcrl);
				CertificateFactory cfcrl = CertificateFactory.getInstance("X.509");
				is = crl_url.openStream();
				crl = (X509CRL)cfcrl.generateCRL(is);
				X509CRLEntry crlEntry = crl.getRevokedCertificate(ret.getSerialNumber());
				if (crlEntry != null) {
					certificateOk = false;
					throw new CertificateRevokedException(CERT_REVOKED, crlEntry.getRevocationDate());
				}
				certificateOk = true;
			}
			// The flag is still false here only when the CDP list is empty.
			if(!certificateOk) {
				throw new CertificateCreateException(CERT_REVOKED);
			}
		} catch (IOException erro) {
			throw new CertificateCreateException(erro);
		} catch (CertificateException erro) {
			throw new CertificateCreateException(erro);
		} catch (CRLException erro) {
			throw new CertificateCreateException(erro);
		} finally {
			if (is != null) {
				try { is.close(); } catch (IOException erro) {}
			}
		}		
		return ret;		
	}

	/**
	 * Picks the subclass without any revocation check, testing the server-authentication EKU
	 * first, then the CPF OID, then the CNPJ OID; a certificate matching none returns null.
	 */
	public ICPBrasilCertificateImpl createWithoutCRL(X509Certificate x509Certificate) throws CertificateCreateException {
		
		SANWrapper sanWrapper = new SANWrapper(x509Certificate);
		EKUWrapper ekuWrapper = new EKUWrapper(x509Certificate);
		
		ICPBrasilCertificateImpl ret =null;
		if (ekuWrapper.hasOID(OID_SERVER_AUTHENTICATION))
			ret = new ServerCertificate(x509Certificate);
		else if(sanWrapper.hasOID(SANWrapper.OID_PF_31))
			ret = new ECPFCertificate(x509Certificate);
		else if(sanWrapper.hasOID(SANWrapper.OID_PJ_34))
			ret = new ECNPJCertificate(x509Certificate);
		
		
		return ret;			

		
	}	

	/**
	 * Selects the subclass as createWithoutCRL does, then checks revocation against one CRL read
	 * from the given file instead of the certificate's distribution points.
	 */
	public ICPBrasilCertificateImpl createWithFile(X509Certificate x509Certificate, String file) throws CertificateCreateException, CertificateRevokedException {
		

		SANWrapper sanWrapper = new SANWrapper(x509Certificate);
		EKUWrapper ekuWrapper = new EKUWrapper(x509Certificate);
		
		ICPBrasilCertificateImpl ret =null;
		if (ekuWrapper.hasOID(OID_SERVER_AUTHENTICATION))
			ret = new ServerCertificate(x509Certificate);
		else if(sanWrapper.hasOID(SANWrapper.OID_PF_31))			
			ret = new ECPFCertificate(x509Certificate);
		else if(sanWrapper.hasOID(SANWrapper.OID_PJ_34))
			ret = new ECNPJCertificate(x509Certificate);
		if(ret == null) return null;
		
		InputStream is = null;
		try {
			List listCRLs = ret.getCDPs();
			Iterator itCRL = listCRLs.iterator();
			boolean certificateOk = false;
			X509CRL crl = null;
			// The body runs once, since it either throws or sets the flag that ends the loop.
			while( (!certificateOk) ) {
				crl = null;
				is = new FileInputStream(file);

				CertificateFactory cfcrl = CertificateFactory.getInstance("X.509");
				crl = (X509CRL)cfcrl.generateCRL(is);
				byte[] crlAKI = ICPBrasilCertificateFactoryUtil.getAKI(crl);
				byte[] certAKI = ICPBrasilCertificateFactoryUtil.getAKI(x509Certificate);
				// The CRL is rejected when the certificate has no AKI or the two AKIs differ,
				// since the CRL then cannot be tied to the certificate's issuing key; a null CRL
				// AKI never equals a non-null certificate AKI.
				if(certAKI == null || (!(Arrays.equals(crlAKI,certAKI)))) {
					throw new CertificateCreateException("Não foi possível verificar a autenticidade da LCR"); 
				}
				X509CRLEntry crlEntry = crl.getRevokedCertificate(ret.getSerialNumber());
				// A listed serial raises CertificateRevokedException with the revocation date
				// taken from the CRL entry.
				if (crlEntry != null) {
					certificateOk = false;
					throw new CertificateRevokedException(CERT_REVOKED, crlEntry.getRevocationDate());
				}
				certificateOk = true;
				if(!certificateOk) {
					throw new CertificateCreateException(CERT_REVOKED);
				}
			}
		} catch (IOException erro) {
			throw new CertificateCreateException(erro);
		} catch (CertificateException erro) {
			throw new CertificateCreateException(erro);
		} catch (CRLException erro) {
			throw new CertificateCreateException(erro);
		} finally {
			if (is != null) {
				try { is.close(); } catch (IOException erro) {}
			}
		}		
		return ret;		
	}

	/**
	 * Selects the subclass like createWithoutCRL, then reads each distribution point's CRL from a
	 * local copy under the uri directory instead of downloading it.
	 */
	public ICPBrasilCertificateImpl createWithCRLOffline(X509Certificate x509Certificate, String uri) throws CertificateCreateException, CertificateRevokedException {
			
			SANWrapper sanWrapper = new SANWrapper(x509Certificate);
			EKUWrapper ekuWrapper = new EKUWrapper(x509Certificate);
			
			ICPBrasilCertificateImpl ret =null;
			if (ekuWrapper.hasOID(OID_SERVER_AUTHENTICATION))
				ret = new ServerCertificate(x509Certificate);
			else if(sanWrapper.hasOID(SANWrapper.OID_PF_31))			
				ret = new ECPFCertificate(x509Certificate);
			else if(sanWrapper.hasOID(SANWrapper.OID_PJ_34))
				ret = new ECNPJCertificate(x509Certificate);
			if(ret == null) return null;
			
			InputStream is = null;
			try {
				List listCRLs = ret.getCDPs();
				Iterator itCRL = listCRLs.iterator();
				boolean certificateOk = false;
				X509CRL crl = null;
				while( (itCRL.hasNext()) && (!certificateOk) ) {
					String urlcrl = (String) itCRL.next();
					crl = null;
					//Monta o caminho local da LCR a partir do host e do caminho da URL
					URL crl_url = new URL(urlcrl);
					// Example: uri "/data/lcr" with a CDP whose host is "ac" and path
					// "/repo/a.crl" gives "/data/lcr/ac/repo/a.crl"; the scheme, port and query
					// are dropped.
					String crlPath = uri + "/" + crl_url.getHost() + crl_url.getPath();
					System.out.println("Obtendo a LCR de "+ crlPath);
					CertificateFactory cfcrl = CertificateFactory.getInstance("X.509");
					is =  new FileInputStream(crlPath);
					crl = (X509CRL)cfcrl.generateCRL(is);

					byte[] crlAKI = ICPBrasilCertificateFactoryUtil.getAKI(crl);
					byte[] certAKI = ICPBrasilCertificateFactoryUtil.getAKI(x509Certificate);
					// This is the same AKI match as createWithFile: the local CRL must carry the
					// certificate's authority key identifier.
					if(certAKI == null || (!(Arrays.equals(crlAKI,certAKI)))) {
						throw new CertificateCreateException("Não foi possível verificar a autenticidade da LCR"); 
					}

					X509CRLEntry crlEntry = crl.getRevokedCertificate(ret.getSerialNumber());
					if (crlEntry != null) {
						certificateOk = false;
						throw new CertificateRevokedException(CERT_REVOKED, crlEntry.getRevocationDate());
					}
					// Once the first mirrored CRL passes the AKI check without listing the serial,
					// the loop ends and no later file is opened.
					certificateOk = true;
				}
				// Only an empty CDP list leaves the flag false here.
				if(!certificateOk) {
					throw new CertificateCreateException(CERT_REVOKED);
				}
			} catch (IOException erro) {
				throw new CertificateCreateException(erro);
			} catch (CertificateException erro) {
				throw new CertificateCreateException(erro);
			} catch (CRLException erro) {
				throw new CertificateCreateException(erro);
			} finally {
				if (is != null) {
					try { is.close(); } catch (IOException erro) {}
				}
			}		
			return ret;		
		}	
	


	/**
	 * Recebe um ServletRequest e online devolve um ICPBrasilCertificateImpl de acordo com o tipo de certificado
	 * @param request requisicao que deve conter um X509Certificate
	 * @return ICPBrasilCertificateImpl para o certificado passado como parametro
	 * @exception CertificateCreateException Lancada quando um erro ocorre durante a validacao do certificado
	 */
	
	public ICPBrasilCertificateImpl create(ServletRequest request) throws CertificateCreateException {
		// Extracts the client certificate from the request and delegates to the online create, so
		// it shares that method's SAN-only selection and null result.
		X509Certificate x509Certificate = Utilities.getCertificateFromRequest(request);
		return create(x509Certificate);
	}
}
