/*
 * Reads the subject alternative name extension of an X.509 certificate into lists of values
 * grouped by GeneralName tag, then decodes each otherName entry into a map from its OID string to
 * a text value. The constructor runs getAlternativeNames, then initSanMap, then
 * initSanOtherNameMap, and that order is required because the otherName pass reads the entries
 * that initSanMap grouped under tag 0. A missing or empty extension fails with CANNOT_FIND_SAN,
 * and parse errors fail with CANNOT_PARSE_SAN. The public getters only read the two maps.
 */
package br.com.cytalor.certificateanalyzer.core;

import br.com.cytalor.certificateanalyzer.exceptions.CertificateCreateException;
import br.com.cytalor.certificateanalyzer.utils.SystemMessages;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERString;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.X509Extensions;

/**
 * Subject Alternative Name wrapper
 */
public class SANWrapper implements SystemMessages
{
    /**
     * Tag 0 is the otherName choice of GeneralName; HashMap compares Integer keys with equals, so
     * this instance matches the keys stored in initSanMap.
     */
    private static final Integer OTHER_NAME_ID = new Integer(0);
    
    /**
     * Dotted OID strings in the same form as the keys of sanOtherNameMap, so callers can pass them
     * to getOtherName or hasOID.
     */
    public static final String OID_PJ_32 = "2.16.76.1.3.2";
    public static final String OID_PJ_33 = "2.16.76.1.3.3";
    public static final String OID_PJ_34 = "2.16.76.1.3.4";
    public static final String OID_PJ_37 = "2.16.76.1.3.7";
    
    public static final String OID_PF_31 = "2.16.76.1.3.1";
    public static final String OID_PF_35 = "2.16.76.1.3.5";
    public static final String OID_PF_36 = "2.16.76.1.3.6";

    /**
     * Maps an Integer tag to a List of values in extension order: Strings for tags 1, 2 and 6, a
     * dotted OID for tag 8, and DER-encoded bytes for the others.
     */
    private Map sanMap;
    /**
     * Maps an otherName OID to its decoded text; if two entries share an OID, the later one
     * replaces the earlier.
     */
    private Map sanOtherNameMap;

    public SANWrapper(X509Certificate x509Cert)
            throws CertificateCreateException
    {
        try
        {
            // getExtensionValue returns null when the extension is absent, which
            // getAlternativeNames turns into an empty list, so both cases reach the exception
            // below.
            Collection extNames = getAlternativeNames(x509Cert.getExtensionValue(X509Extensions.SubjectAlternativeName.toString()));
            if(extNames == null || extNames.isEmpty())
            {
                throw new CertificateCreateException(CANNOT_FIND_SAN);
            }
            sanMap = new HashMap(extNames.size());
            initSanMap(extNames);
            sanOtherNameMap = new HashMap();
            // Must follow initSanMap, because it reads the tag 0 list from sanMap.
            initSanOtherNameMap();
        }
        catch(CertificateParsingException erro)
        {
            throw new CertificateCreateException(CANNOT_PARSE_SAN, erro);
        }
    }

    /**
     * Returns one two-element list [Integer tag, value] per GeneralName, wrapped as unmodifiable;
     * a null input gives an empty list.
     */
    private static Collection getAlternativeNames(byte extVal[])
            throws CertificateParsingException
    {
        Collection alternativeNames = new ArrayList();
        if(extVal == null)
            return Collections.EMPTY_LIST;
        try
        {
            
            ASN1InputStream aIn = new ASN1InputStream(extVal);
            // getExtensionValue hands back the extension value still wrapped in an OCTET STRING,
            // so this first read unwraps it and the second read parses the inner SEQUENCE of
            // GeneralName.
            byte[] extnValue = DEROctetString.getInstance(aIn.readObject()).getOctets();
            aIn.close();
            aIn = new ASN1InputStream(extnValue);
            ASN1Sequence san = DERSequence.getInstance(aIn.readObject());
            Enumeration it = san.getObjects();
            aIn.close();
            
            while(it.hasMoreElements()) 
            {
                GeneralName genName = GeneralName.getInstance(it.nextElement());
                List list = new ArrayList();
                list.add(new Integer(genName.getTagNo()));
                switch(genName.getTagNo())
                {
                // Tags 0, 3 and 5 (otherName, x400Address, ediPartyName) keep their DER encoding
                // so that otherName can be parsed again later.
                case 0:
                case 3:
                case 5:
                    list.add(genName.getName().getDERObject().getEncoded());
                    break;

                // rfc822Name, dNSName and URI are IA5 strings, kept as plain text.
                case 1:
                case 2:
                case 6:
                    list.add(((DERString)genName.getName()).getString());
                    break;

                case 4:
                    list.add(genName.getName().getDERObject().getEncoded());
                    break;

                case 7:
                    list.add(genName.getName().getDERObject().getEncoded());
                    break;

                case 8:
                    list.add(DERObjectIdentifier.getInstance(genName.getName()).getId());
                    break;

                default:
                    // A tag above 8 is not a GeneralName choice; the IOException is caught below
                    // and becomes a CertificateParsingException.
                    throw new IOException("Bad tag number: " + genName.getTagNo());
                }
                alternativeNames.add(list);
            }

        }
        catch(Exception e)
        {
            // Only the message is kept here, so the original exception is not attached as the
            // cause.
            throw new CertificateParsingException(e.getMessage());
        }
        return Collections.unmodifiableCollection(alternativeNames);
    }

    private void initSanMap(Collection generalNamesCollection)
    {
        Iterator iter = generalNamesCollection.iterator();
        while (iter.hasNext())
        {
            List nameTypeList = (List)iter.next();
            // Entries without a value are skipped rather than stored.
            if (nameTypeList.size() < 2) continue;
            Integer tipo = (Integer)nameTypeList.get(0);
            Object valor = nameTypeList.get(1);
            List valorList = null;
            // Groups repeated tags, for example two dNSName entries "a" and "b" become sanMap {2:
            // ["a", "b"]}.
            if (sanMap.containsKey(tipo))
            {
                valorList = (List)sanMap.get(tipo);
            }
            else
            {
                valorList = new ArrayList();
            }
                valorList.add(valor);
                sanMap.put(tipo, valorList);
        }
    }
    
    private void initSanOtherNameMap()
        throws CertificateCreateException
    {
        List otherNameList = (List)sanMap.get(OTHER_NAME_ID);
        if(otherNameList == null)
            return;
        Iterator iter = otherNameList.iterator();
        while(iter.hasNext())
        {    
            Object valor = iter.next();
            // Tag 0 values are stored as DER bytes by getAlternativeNames; anything else is
            // ignored.
            if(!(valor instanceof byte[]))
                continue;
            try
            {
                byte[] asn1Der = (byte[])valor;
                // An otherName is a SEQUENCE of a type OID followed by a tagged value.
                ASN1Sequence seq = createAsn1Sequence(asn1Der);
                //Apenas aceita otherName que tenha OID e valor
                if(seq.size() <= 1)
                        continue;
                // If the structure differs, these casts throw, and the exception is wrapped below.
                DERObjectIdentifier tagId = (DERObjectIdentifier)seq.getObjectAt(0);
                DERTaggedObject segundaTag = (DERTaggedObject)seq.getObjectAt(1);
                String otherNameValue = extractStringFromDERObject(segundaTag);
                sanOtherNameMap.put(tagId.getId(), otherNameValue);
            }
            catch(Exception e)
            {
                // A single bad otherName makes the whole constructor fail.
                throw new CertificateCreateException("Erro ao obter SAN", e);
            }
        }
    }

    /**
     * Tries UTF8String, then PrintableString, then OCTET STRING, using the tag's explicit flag; if
     * all three fail, the exception reaches the caller's catch.
     */
    private String extractStringFromDERObject(DERTaggedObject segundaTag)
    {
        try
        {
            DERUTF8String derString = DERUTF8String.getInstance(segundaTag, segundaTag.isExplicit());
            return derString.getString();
        }
        catch(IllegalArgumentException e)
        {
            try
            {
                DERPrintableString derString = DERPrintableString.getInstance(segundaTag, segundaTag.isExplicit());
                return derString.getString();
            }
            catch(IllegalArgumentException e1)
            {
                DEROctetString derString = (DEROctetString)DEROctetString.getInstance(segundaTag, segundaTag.isExplicit());
                // The octets are decoded with the platform default charset.
                return new String(derString.getOctets());
            }
        }
    }

    private ASN1Sequence createAsn1Sequence(byte asn1Der[])
        throws IOException
    {
        // Only the first DER object in the bytes is read.
        DERObject oct = new ASN1InputStream(new ByteArrayInputStream(asn1Der)).readObject();
        return ASN1Sequence.getInstance(oct);
    }

    public String getOtherName(String tagId)
    {
        // Returns null when the certificate has no otherName with this OID.
        return (String)sanOtherNameMap.get(tagId);
    }

    /**
     * Returns the first rfc822Name, or null when the certificate has none.
     */
    public String getRFC822()
    {
        // Tag 1 is rfc822Name; if several are present, only the first stored one is returned.
        List list = (List)sanMap.get(new Integer(1));
        return list == null ? null : (String)list.get(0);
    }

    public String[] getAllOtherNamesKeys()
    {
        // The order follows HashMap iteration, so it is unspecified.
        return (String[])sanOtherNameMap.keySet().toArray(new String[sanOtherNameMap.size()]);
    }
    
    public boolean hasOID(String oid)
    {
        return sanOtherNameMap.containsKey(oid);
    }
}
