/*
 * Builds a fixed set of X.509 certificates from PEM text held in static strings and hands them out
 * as one shared array. The first call to getInstance runs the private constructor, which walks
 * ARRAY_CERTS in order, parses each string with the platform's X.509 CertificateFactory and stores
 * the results in the certificates field. Later calls return the same cached object, so parsing
 * happens at most once per class load. Callers read the result through getCertificates, which
 * gives either the full array or null if any single string failed to parse.
 */
package br.com.cytalor.certificateanalyzer.core;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

public class SystemCertificates {

    /**
     * Each of these strings holds one PEM block: a BEGIN marker line, base64 lines joined with \n,
     * and an END marker. CERT1 is entry 0 of ARRAY_CERTS, so on success it is certificates[0].
     */
    private static String CERT1 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIE+TCCA+GgAwIBAgIIR7uPXx/vnq0wDQYJKoZIhvcNAQEFBQAwgb8xCzAJBgNV\n" +
            "BAYTAkJSMRMwEQYDVQQKEwpJQ1AtQnJhc2lsMT0wOwYDVQQLEzRJbnN0aXR1dG8g\n" +
            "TmFjaW9uYWwgZGUgVGVjbm9sb2dpYSBkYSBJbmZvcm1hY2FvIC0gSVRJMREwDwYD\n" +
            "VQQHEwhCcmFzaWxpYTELMAkGA1UECBMCREYxPDA6BgNVBAMTM0F1dG9yaWRhZGUg\n" +
            "Q2VydGlmaWNhZG9yYSBSYWl6IEJyYXNpbGVpcmEgLSBIb21vbG9nYTAeFw0wNTAx\n" +
            "MTMxOTQ1MzJaFw0xNTAxMTExOTU1MzJaMIG/MQswCQYDVQQGEwJCUjETMBEGA1UE\n" +
            "ChMKSUNQLUJyYXNpbDE9MDsGA1UECxM0SW5zdGl0dXRvIE5hY2lvbmFsIGRlIFRl\n" +
            "Y25vbG9naWEgZGEgSW5mb3JtYWNhbyAtIElUSTERMA8GA1UEBxMIQnJhc2lsaWEx\n" +
            "CzAJBgNVBAgTAkRGMTwwOgYDVQQDEzNBdXRvcmlkYWRlIENlcnRpZmljYWRvcmEg\n" +
            "UmFpeiBCcmFzaWxlaXJhIC0gSG9tb2xvZ2EwggEiMA0GCSqGSIb3DQEBAQUAA4IB\n" +
            "DwAwggEKAoIBAQCQIdhELde1ngqNJcSUbF+3QQD5Kh/Vg5cTAJLfUI2nEHmKGKij\n" +
            "9AlvGtHzfe3bauKI2l8w/qYFW7yQ4GEJeFCsVKlEsov/N00odyAs752BdmxIc6gr\n" +
            "G4K1xOfCaCAAotvS5kGUj3rpKKBF/9gqDCK6ivXrxHcDCLtnz0dOb9W8Y+KQ4tYo\n" +
            "keq/BPCZTs48MfJc4lo70mKgBEc593rDJ0g6lkMowFfmBf4Km868Nb6AmEvpmIWG\n" +
            "oARsfSOROUGj6qGfDk9c97cziQwXZ+uvn6kwq7WYWliFjv4qLb0R9V4/WM84/f4X\n" +
            "i2d0lX04ejP4uBVQsh5Jor/kBG0h2GF0OOmrAgMBAAGjgfYwgfMwTgYDVR0gBEcw\n" +
            "RTBDBgVgTAEBADA6MDgGCCsGAQUFBwIBFixodHRwOi8vYWNyYWl6LmljcGJyYXNp\n" +
            "bC5nb3YuYnIvRFBDYWNyYWl6LnBkZjBhBgNVHR8EWjBYMFagVKBShlBodHRwOi8v\n" +
            "d3d3LmNlcnRpZmljYWRvZGlnaXRhbC5jb20uYnIvcmVwb3NpdG9yaW8vaG9tb2xv\n" +
            "Z2EvTENSYWNyYWl6LWhvbW9sb2dhLmNybDAdBgNVHQ4EFgQUZ+08ACstPYgfk2pG\n" +
            "3bqlJawVvMcwDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYwDQYJKoZI\n" +
            "hvcNAQEFBQADggEBAIw0R+Y6h6Vx0yi5hvwyehHMFYlPlQbMYqRGJ9eDpKlOpdSO\n" +
            "ZUYgUc4exBsa8RMNFERZXqoCm5MBJxGVufFJankHzyKafDDRMLHnGa8wCfv9Ff+V\n" +
            "JGInKhiFEs8w9BFVkmq5haelkP9apsgzFPDJ3xaQEdnKZTqK636ncaj3h1mEVROM\n" +
            "X6/u/w9XCV0pJ0zSV3rsDBGxS1VCh9PERHRJynDfsBF8n/k+7owZjYwmKAsQSV/7\n" +
            "rXpbTMQwEcIsAAvPrewj/PRT017dx6uxOkeB8sb6k2eNNsdTBqZHcdf86Y9WKFbU\n" +
            "51tjOLckAcMlguwVqW1deRUoPn2do9bmBcSo/fw=\n" +
            "-----END CERTIFICATE-----\n";
    /**
     * Entry 1 of ARRAY_CERTS, so on success it is certificates[1].
     */
    private static String CERT2 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIFIDCCBAigAwIBAgIIe/EMbP4hEfswDQYJKoZIhvcNAQEFBQAwcTELMAkGA1UE\n" +
            "BhMCQlIxEzARBgNVBAoTCklDUC1CcmFzaWwxTTBLBgNVBAMTREF1dG9yaWRhZGUg\n" +
            "Q2VydGlmaWNhZG9yYSBkYSBTZWNyZXRhcmlhIGRhIFJlY2VpdGEgRmVkZXJhbCAt\n" +
            "IEhvbW9sb2dhMB4XDTA1MDIxMDE5MTcwN1oXDTEwMDExMjIwMTk0NlowbzELMAkG\n" +
            "A1UEBhMCQlIxEzARBgNVBAoTCklDUC1CcmFzaWwxLDAqBgNVBAsTI1NlY3JldGFy\n" +
            "aWEgZGEgUmVjZWl0YSBGZWRlcmFsIC0gU1JGMR0wGwYDVQQDExRBQyBTRVJBU0Eg\n" +
            "U1JGMjAwNSAtRDCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAJnG1VbV\n" +
            "dpVnPsX4P/TIPKU9ElLLQ9GnTxFJaaaeqsyN8Fg/tz6mgZdUj51cqaWexFGQlMYp\n" +
            "936hpLJJ3OTTX3bkGlw8wZD9sDJRs7o7NX0edesvimadz1Cty3hhD6TMOxdYBC8b\n" +
            "djbvlKFj95FBp+Y3CGVv/Jukm06fBTHUCdKLGnyHspf2YVA/Gh3A1fRGLmhvgnUw\n" +
            "VTwUX0N7j9QkDozTMQK5rod9k6kCJwwnWjvdrZ9QjaL4bHhAn3T6IWmcLQN4Ynow\n" +
            "DW7C2vlh5hA7hIo4hKebUyiTIhNkjhAoaD1alu8wnDe1xVysg2zxFmEG5zWDIqxu\n" +
            "9VYAt3C7ZENV6dUCAwEAAaOCAbwwggG4MA8GA1UdEwEB/wQFMAMBAf8wDgYDVR0P\n" +
            "AQH/BAQDAgEGMB0GA1UdDgQWBBQYh1rMTMhPKHaF43vyW/wV4cOcnTAfBgNVHSME\n" +
            "GDAWgBQ7I9T8ULqz54yALzykyPnT5QI0OjCB9QYDVR0gBIHtMIHqMEwGBmBMAQIB\n" +
            "DTBCMEAGCCsGAQUFBwIBFjRodHRwOi8vd3d3LmNlcnRpZmljYWRvZGlnaXRhbC5j\n" +
            "b20uYnIvcmVwb3NpdG9yaW8vZHBjMEwGBmBMAQICAjBCMEAGCCsGAQUFBwIBFjRo\n" +
            "dHRwOi8vd3d3LmNlcnRpZmljYWRvZGlnaXRhbC5jb20uYnIvcmVwb3NpdG9yaW8v\n" +
            "ZHBjMEwGBmBMAQIDCjBCMEAGCCsGAQUFBwIBFjRodHRwOi8vd3d3LmNlcnRpZmlj\n" +
            "YWRvZGlnaXRhbC5jb20uYnIvcmVwb3NpdG9yaW8vZHBjMF0GA1UdHwRWMFQwUqBQ\n" +
            "oE6GTGh0dHA6Ly93d3cuY2VydGlmaWNhZG9kaWdpdGFsLmNvbS5ici9yZXBvc2l0\n" +
            "b3Jpby9ob21vbG9nYS9hY3NyZi1ob21vbG9nYS5jcmwwDQYJKoZIhvcNAQEFBQAD\n" +
            "ggEBAIgzAwzvw5ByQSqeDeiUstb/b000bfjynQRi6M80AObmTLwxEx1jJ6HNDX7y\n" +
            "SZA9Rrfet2E2OsgoKIUh5s3zPStJ0uiGkYVIjO22hSR5OouYzPIBYn+tBa+pOjdZ\n" +
            "rYnl+BYwK7SfE3Q+39s/j8SkDSRO0hp1JRxZN2FYShN3NPLHeZ2b0ikX47Qx3+WY\n" +
            "U0A8e1bM0r9hFRHgVTVPcAD3ziLG0itDnS0FIZ0kaDMEmPcZDUv2DEd68ww2C99R\n" +
            "Egite/7PkAsZL3cOIYCX0EdcdB+e3GFzKqE8z7/f/FbMVZyHeVRyuzHTVFHdRIuV\n" +
            "4tXeHPOg7WfHtB1wvHxE0GOw0MY=\n" +
            "-----END CERTIFICATE-----\n";
    /**
     * Entry 2 of ARRAY_CERTS, so on success it is certificates[2].
     */
    private static String CERT3 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIE1TCCA72gAwIBAgIIdFK2rGZVd1IwDQYJKoZIhvcNAQEFBQAwgb8xCzAJBgNV\n" +
            "BAYTAkJSMRMwEQYDVQQKEwpJQ1AtQnJhc2lsMT0wOwYDVQQLEzRJbnN0aXR1dG8g\n" +
            "TmFjaW9uYWwgZGUgVGVjbm9sb2dpYSBkYSBJbmZvcm1hY2FvIC0gSVRJMREwDwYD\n" +
            "VQQHEwhCcmFzaWxpYTELMAkGA1UECBMCREYxPDA6BgNVBAMTM0F1dG9yaWRhZGUg\n" +
            "Q2VydGlmaWNhZG9yYSBSYWl6IEJyYXNpbGVpcmEgLSBIb21vbG9nYTAeFw0wNTAx\n" +
            "MTMyMDE5NDZaFw0xMDAxMTIyMDE5NDZaMHExCzAJBgNVBAYTAkJSMRMwEQYDVQQK\n" +
            "EwpJQ1AtQnJhc2lsMU0wSwYDVQQDE0RBdXRvcmlkYWRlIENlcnRpZmljYWRvcmEg\n" +
            "ZGEgU2VjcmV0YXJpYSBkYSBSZWNlaXRhIEZlZGVyYWwgLSBIb21vbG9nYTCCASIw\n" +
            "DQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAKtKOEW0oQWHISBJBRjJ2mwp68xh\n" +
            "3DrJ5xF/Ry/vb58oM1HubxCPuCGfkyEVkLyhUHKRm8Nsf4DH47fKychXa2/Qmml1\n" +
            "aqCI44WFw5EFNxK8deh+4au1W0zwK+vhq+/ng1fYBP87C4GqjqqL9dNGOJcmwxLr\n" +
            "hF9Rddpgd8QcMBEu/+L/kc1ov51y1/N9eFELVUcCnl4xTnJBKHHNcReF9x9id4Qc\n" +
            "vfE9ohkeQSFltiHpIODrIIuoM+H3SKl78eOeju2geHS8VMT4322eAB7AE+YzVX/b\n" +
            "NR+AH2VKY9R2DiWlnpYmOMvC0/1Dd4OscQNj1vRFilmITv33jzearcygOpUCAwEA\n" +
            "AaOCASAwggEcMA8GA1UdEwEB/wQFMAMBAf8wDgYDVR0PAQH/BAQDAgEGMB0GA1Ud\n" +
            "DgQWBBQ7I9T8ULqz54yALzykyPnT5QI0OjAfBgNVHSMEGDAWgBRn7TwAKy09iB+T\n" +
            "akbduqUlrBW8xzBWBgNVHSAETzBNMEsGBWBMAQEIMEIwQAYIKwYBBQUHAgEWNGh0\n" +
            "dHA6Ly93d3cuY2VydGlmaWNhZG9kaWdpdGFsLmNvbS5ici9yZXBvc2l0b3Jpby9k\n" +
            "cGMwYQYDVR0fBFowWDBWoFSgUoZQaHR0cDovL3d3dy5jZXJ0aWZpY2Fkb2RpZ2l0\n" +
            "YWwuY29tLmJyL3JlcG9zaXRvcmlvL2hvbW9sb2dhL0xDUmFjcmFpei1ob21vbG9n\n" +
            "YS5jcmwwDQYJKoZIhvcNAQEFBQADggEBAIHnwD9SAHFK52wHE3Pq0Ht0FuVADeJB\n" +
            "KuHkxd18Bn6ccdllPotJccFrUST3dS17b9ptBltOGXdqEvOjcSIDfH2CCB/Mv1Qx\n" +
            "WeWoZsc43FiOK7MwQI7iLRj1ChsdXNlDZdTQRdBpZ1GFcX/fAJU0jnq2er8SZP/1\n" +
            "9Yb8rUub4k2xZV7PFThcFHy8vUK98WXg8A+MlDQP0gfiJrlphJvdujfd6M9YmmkK\n" +
            "eemUGbxWJfdI6K7RqkxFdFgRboCTzcYCLiIYhcLv3DORJ182ayjgpMT0ydpa3dMd\n" +
            "WCWU0aB0YlRfAx/norduDSl7woB+q64nYCo+4+Nguo8I4Jnbr5e0zOc=\n" +
            "-----END CERTIFICATE-----\n";
    /**
     * Entry 3 of ARRAY_CERTS. Its base64 lines are longer than those in CERT1 to CERT3, and the
     * string stops right after the END marker with no newline. It is still fed to the parser on
     * its own stream, so nothing else follows it.
     */
    private static String CERT4 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIEozCCA4ugAwIBAgIITiFBOFuHIEUwDQYJKoZIhvcNAQEFBQAwgb8xCzAJBgNVBAYTAkJSMRMw\n" +
            "EQYDVQQKEwpJQ1AtQnJhc2lsMT0wOwYDVQQLEzRJbnN0aXR1dG8gTmFjaW9uYWwgZGUgVGVjbm9s\n" +
            "b2dpYSBkYSBJbmZvcm1hY2FvIC0gSVRJMREwDwYDVQQHEwhCcmFzaWxpYTELMAkGA1UECBMCREYx\n" +
            "PDA6BgNVBAMTM0F1dG9yaWRhZGUgQ2VydGlmaWNhZG9yYSBSYWl6IEJyYXNpbGVpcmEgLSBIb21v\n" +
            "bG9nYTAeFw0wNjA3MTMyMDQ4MTBaFw0xMTA3MTIyMDQ4MTBaMGUxCzAJBgNVBAYTAkJSMRMwEQYD\n" +
            "VQQKEwpJQ1AtQnJhc2lsMUEwPwYDVQQDEzhTRVJBU0EgQXV0b3JpZGFkZSBDZXJ0aWZpY2Fkb3Jh\n" +
            "IFByaW5jaXBhbCAtIEhvbW9sb2dhMjAwNjCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEB\n" +
            "AI+yndadDdj0AZ0agq9CKmg6cigSwTNOhXwy3PsMcgF5VyIJa/iP13jozOrHOh5lXymsuzILGNdZ\n" +
            "X6T7eLVyHtb0BPWo7v6SEbQMZwaGseFPe9w8K39BTQrW1YdhRfBUfOYKl2KYWvnUNHy2O8vh+HgV\n" +
            "1Iyyvk7WJpCj+WMAZTMcrAwGgXiyUZ/ZjHoQJRyx85UJcTRiC2xX0Q5LtmXTjbGX7pvhAEyl9OUm\n" +
            "0jUbH+WRtTUJiugjfmSgU5TqepxQOfzk+1ip1tNvhX1YZWl06pkx4Dn2umv7GhLlPSrucRXQYtkj\n" +
            "/Mdzqwp+45SK8ZBbC+nH1aIYJJ0MnnVoEYz+kH8CAwEAAaOB+zCB+DAPBgNVHRMBAf8EBTADAQH/\n" +
            "MA4GA1UdDwEB/wQEAwIBBjAdBgNVHQ4EFgQUu3TOz/FpELOAeP7wT+69pGIO9sUwHwYDVR0jBBgw\n" +
            "FoAUgMDIJG0fWdDKAOuDECJrdJdVUC0wVgYDVR0gBE8wTTBLBgVgTAEBAzBCMEAGCCsGAQUFBwIB\n" +
            "FjRodHRwOi8vd3d3LmNlcnRpZmljYWRvZGlnaXRhbC5jb20uYnIvcmVwb3NpdG9yaW8vZHBjMD0G\n" +
            "A1UdHwQ2MDQwMqAwoC6GLGh0dHA6Ly9hY3JhaXouaWNwYnJhc2lsLmdvdi5ici9MQ1JhY3JhaXou\n" +
            "Y3JsMA0GCSqGSIb3DQEBBQUAA4IBAQANddnRgXRRtlYsi1rWzj/zKTWGij6EwWiUx6Oakkrz3ARf\n" +
            "FBhZcGPQ7vq7HB35ZADXTxGAW1rNotSgYrHXBL6qI35PUzcSSkOGOIHSwP5eT0G0m88FOYnEy/Ca\n" +
            "BpxFSSkioNFi4tLBoarpkxWgi7WbsawTxxaYX5A39VbKqE4KYkuRjw3chYMcnEJKJN21YAaaroQ8\n" +
            "xJVvYgrRZhJZqyea/wIJggr9wM2eL/Rfntt5hcKf4xPWGuwaP2UJ7gYTmxYZJe7mFrcoZ0C9zsGG\n" +
            "K9YF+SWkxDK2R/NyDCxp8G/Vf4ZxaqCiw75Zr9S2XoxOO2jzeHllE5BOqP0G4dfjdy7Y\n" +
            "-----END CERTIFICATE-----";
    /**
     * Entry 4 of ARRAY_CERTS, so on success it is certificates[4]. Like CERT4, it has no newline
     * after the END marker.
     */
    private static String CERT5 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGNjCCBR6gAwIBAgIIWwY8fHzgQdYwDQYJKoZIhvcNAQEFBQAwZTELMAkGA1UEBhMCQlIxEzAR\n" +
            "BgNVBAoTCklDUC1CcmFzaWwxQTA/BgNVBAMTOFNFUkFTQSBBdXRvcmlkYWRlIENlcnRpZmljYWRv\n" +
            "cmEgUHJpbmNpcGFsIC0gSG9tb2xvZ2EyMDA2MB4XDTA2MDgwMTE4MzYzOVoXDTExMDcxMjIwNDgx\n" +
            "MFowVjELMAkGA1UEBhMCQlIxEzARBgNVBAoTCklDUC1CcmFzaWwxMjAwBgNVBAMTKVNFUkFTQSBD\n" +
            "ZXJ0aWZpY2Fkb3JhIERpZ2l0YWwtSG9tb2xvZ2EyMDA2MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8A\n" +
            "MIIBCgKCAQEAlxmGT8TuQdjiU15nzNH6dfEqVQG3nNJgzUO6EOOdQ/3FnB1wmefUoi+J+EU2mtoo\n" +
            "FchEYjuZCrXl5/1eVAapLbVo8QRPnFQkh07OAX48xl5Imjjny70i/0fm2/CvIvWSDKSGWOXVv9rs\n" +
            "pV4WxOvytjMh4+TW0y7q7jNa2hBhy8Nz4iu35oXrQNo9WcvQmLDcmlv/X18BY+Kk3Cde2MWzL0vl\n" +
            "lvRVceqZR7B1waISzJYo7t2hsRdkp4h741Fz2y1yo9kPeCjXxNUjx9g2PM7ro0GHdmhww9P60t3n\n" +
            "5jyq9eylchbJKSd8pURZyqPBJURHtFOVHNx8ZXfklestyaDcOQIDAQABo4IC9zCCAvMwDwYDVR0T\n" +
            "AQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYwHQYDVR0OBBYEFEcrQs+gpJB2TOGuM0+moAU5QWSq\n" +
            "MB8GA1UdIwQYMBaAFLt0zs/xaRCzgHj+8E/uvaRiDvbFMIICPQYDVR0gBIICNDCCAjAwRAYGYEwB\n" +
            "AgEGMDowOAYIKwYBBQUHAgEWLGh0dHA6Ly9wdWJsaWNhY2FvLmNkaG9tb2xvZ2EvcmVwb3NpdG9y\n" +
            "aW8vZHBjMEQGBmBMAQICATA6MDgGCCsGAQUFBwIBFixodHRwOi8vcHVibGljYWNhby5jZGhvbW9s\n" +
            "b2dhL3JlcG9zaXRvcmlvL2RwYzBEBgZgTAECAwMwOjA4BggrBgEFBQcCARYsaHR0cDovL3B1Ymxp\n" +
            "Y2FjYW8uY2Rob21vbG9nYS9yZXBvc2l0b3Jpby9kcGMwRAYGYEwBAgQBMDowOAYIKwYBBQUHAgEW\n" +
            "LGh0dHA6Ly9wdWJsaWNhY2FvLmNkaG9tb2xvZ2EvcmVwb3NpdG9yaW8vZHBjMEQGBmBMAQJlATA6\n" +
            "MDgGCCsGAQUFBwIBFixodHRwOi8vcHVibGljYWNhby5jZGhvbW9sb2dhL3JlcG9zaXRvcmlvL2Rw\n" +
            "YzBEBgZgTAECZgEwOjA4BggrBgEFBQcCARYsaHR0cDovL3B1YmxpY2FjYW8uY2Rob21vbG9nYS9y\n" +
            "ZXBvc2l0b3Jpby9kcGMwRAYGYEwBAmcBMDowOAYIKwYBBQUHAgEWLGh0dHA6Ly9wdWJsaWNhY2Fv\n" +
            "LmNkaG9tb2xvZ2EvcmVwb3NpdG9yaW8vZHBjMEQGBmBMAQJoATA6MDgGCCsGAQUFBwIBFixodHRw\n" +
            "Oi8vcHVibGljYWNhby5jZGhvbW9sb2dhL3JlcG9zaXRvcmlvL2RwYzBPBgNVHR8ESDBGMESgQqBA\n" +
            "hj5odHRwOi8vcHVibGljYWNhby5jZGhvbW9sb2dhL3JlcG9zaXRvcmlvL2xjci9zZXJhc2FhY3Ay\n" +
            "MDA2LmNybDANBgkqhkiG9w0BAQUFAAOCAQEAc4XdtU4eSqaF/V3RxZDs5Ht5M+K4vVZ0cooxMIHR\n" +
            "JrfEd+3ooDcxaKdAhC+kGVvTO2dysfJNV/zmvEXQM4HKup66Lq8cNhnvClI5Wb/P7bjmxseKbxQX\n" +
            "BZ7atTPSjOw+ATPQLRG2W+s5iRzctrr/jxyurt3sRb9vryEIyLJNTW64oDq546CjxvoBxkNI945f\n" +
            "FVwCjLqjK+XvJH1zY84kdUIdfxQ2XkmfMqj8Ob6Aa/zXwHlmOk4hwt5rMqpXiOLD0OFF+y6/2lyj\n" +
            "4t/WUfQhCch9zJlsc1CAyUl+Tum2YeTtpALD1s58VY90M978lv4TuIZnRbyFxE2ULrtRN2fPMQ==\n" +
            "-----END CERTIFICATE-----";

    /**
     * Entry 5 of ARRAY_CERTS, so on success it is certificates[5].
     */
    private static String CERT6 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIE1TCCA72gAwIBAgIIae/JUOK86s4wDQYJKoZIhvcNAQEFBQAwgb8xCzAJBgNVBAYTAkJSMRMw\n" +
            "EQYDVQQKEwpJQ1AtQnJhc2lsMT0wOwYDVQQLEzRJbnN0aXR1dG8gTmFjaW9uYWwgZGUgVGVjbm9s\n" +
            "b2dpYSBkYSBJbmZvcm1hY2FvIC0gSVRJMREwDwYDVQQHEwhCcmFzaWxpYTELMAkGA1UECBMCREYx\n" +
            "PDA6BgNVBAMTM0F1dG9yaWRhZGUgQ2VydGlmaWNhZG9yYSBSYWl6IEJyYXNpbGVpcmEgLSBIb21v\n" +
            "bG9nYTAeFw0wNDEyMDkxMzM2MTZaFw0xNDEyMDcxMzQ2MTZaMIG/MQswCQYDVQQGEwJCUjETMBEG\n" +
            "A1UEChMKSUNQLUJyYXNpbDE9MDsGA1UECxM0SW5zdGl0dXRvIE5hY2lvbmFsIGRlIFRlY25vbG9n\n" +
            "aWEgZGEgSW5mb3JtYWNhbyAtIElUSTERMA8GA1UEBxMIQnJhc2lsaWExCzAJBgNVBAgTAkRGMTww\n" +
            "OgYDVQQDEzNBdXRvcmlkYWRlIENlcnRpZmljYWRvcmEgUmFpeiBCcmFzaWxlaXJhIC0gSG9tb2xv\n" +
            "Z2EwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC/gJnSWd+ihgTkDQQgmN9hv36+474P\n" +
            "TXXtfTZLDzJPpO1epHfioWoYPcKWLNdDKDcVT05659xV5bVKjLnIDZtiJ6cbXHa1VqSCnAu+Uwia\n" +
            "SFeAQDbh1JBKZDyDxliuZSEDh2WhbXIGtnrbbwT3sJk3VB++aGCYP6H7WCDL+aQ14DFeTwsZLv8L\n" +
            "NR+DWxkO8IE7OdruhRx8PQ+E2fciyJQSMCL6Wp1Sucma058sfGTvOCs9GqwfhBjna76bJ9bwPd0O\n" +
            "BKjh4cVZpG37OOOkvTRVkxPNlYLRqQs8WesA0Jcx6Z9NKDh5XT05BISsQPXqpDBT+trJrJDbU1kA\n" +
            "dxjHbPaNAgMBAAGjgdIwgc8wTgYDVR0gBEcwRTBDBgVgTAEBADA6MDgGCCsGAQUFBwIBFixodHRw\n" +
            "Oi8vYWNyYWl6LmljcGJyYXNpbC5nb3YuYnIvRFBDYWNyYWl6LnBkZjA9BgNVHR8ENjA0MDKgMKAu\n" +
            "hixodHRwOi8vYWNyYWl6LmljcGJyYXNpbC5nb3YuYnIvTENSYWNyYWl6LmNybDAdBgNVHQ4EFgQU\n" +
            "gMDIJG0fWdDKAOuDECJrdJdVUC0wDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYwDQYJ\n" +
            "KoZIhvcNAQEFBQADggEBAFk9wZplfyCysDVn3fO+tJNHTrj/JNV7zhMW5sh4SLjymxct/BXk1Mqb\n" +
            "LZNSP9z+I7vqSAt8VTWra9LEd1yWPk1az/44LDE6BCDX2daSexRdgPiG+uFTpTqWsLUeDNd/fXG5\n" +
            "lVDPQHjvoV5ZTnvGsWoUNG/dYgIXFWMnm837vNZ+/BFZbQxVNZ0sD3FEwiag3WSWy4yVI5OChqpI\n" +
            "c+1mIjBoeeh3H87Fw3bG+ALlUUSqjFTPU3i45SrXmIsp2csiW3YdIOKCBzZQg0Spc5aapfADlaPz\n" +
            "3JESzkhNIiU2Uw9qa8TD47xtVWk0zBpiGOZBQ7iV4heqTvT0TtU8ewgHj/w=\n" +
            "-----END CERTIFICATE-----";

    /**
     * Entry 6 of ARRAY_CERTS. The leading empty string literal only starts the concatenation and
     * adds no characters.
     */
    private static String ICPBRASIL = "" +
            "-----BEGIN CERTIFICATE-----\n" +
            "MIIEuDCCA6CgAwIBAgIBBDANBgkqhkiG9w0BAQUFADCBtDELMAkGA1UEBhMCQlIx\n" +
            "EzARBgNVBAoTCklDUC1CcmFzaWwxPTA7BgNVBAsTNEluc3RpdHV0byBOYWNpb25h\n" +
            "bCBkZSBUZWNub2xvZ2lhIGRhIEluZm9ybWFjYW8gLSBJVEkxETAPBgNVBAcTCEJy\n" +
            "YXNpbGlhMQswCQYDVQQIEwJERjExMC8GA1UEAxMoQXV0b3JpZGFkZSBDZXJ0aWZp\n" +
            "Y2Fkb3JhIFJhaXogQnJhc2lsZWlyYTAeFw0wMTExMzAxMjU4MDBaFw0xMTExMzAy\n" +
            "MzU5MDBaMIG0MQswCQYDVQQGEwJCUjETMBEGA1UEChMKSUNQLUJyYXNpbDE9MDsG\n" +
            "A1UECxM0SW5zdGl0dXRvIE5hY2lvbmFsIGRlIFRlY25vbG9naWEgZGEgSW5mb3Jt\n" +
            "YWNhbyAtIElUSTERMA8GA1UEBxMIQnJhc2lsaWExCzAJBgNVBAgTAkRGMTEwLwYD\n" +
            "VQQDEyhBdXRvcmlkYWRlIENlcnRpZmljYWRvcmEgUmFpeiBCcmFzaWxlaXJhMIIB\n" +
            "IjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwPMudwX/hvm+Uh2b/lQAcHVA\n" +
            "isamaLkWdkwP9/S/tOKIgRrL6Oy+ZIGlOUdd6uYtk9Ma/3pUpgcfNAj0vYm5gsyj\n" +
            "Qo9emsc+x6m4VWwk9iqMZSCK5EQkAq/Ut4n7KuLE1+gdftwdIgxfUsPt4CyNrY50\n" +
            "QV57KM2UT8x5rrmzEjr7TICGpSUAl2gVqe6xaii+bmYR1QrmWaBSAG59LrkrjrYt\n" +
            "bRhFboUDe1DK+6T8s5L6k8c8okpbHpa9veMztDVC9sPJ60MWXh6anVKo1UcLcbUR\n" +
            "yEeNvZneVRKAAU6ouwdjDvwlsaKydFKwed0ToQ47bmUKgcm+wV3eTRk36UOnTwID\n" +
            "AQABo4HSMIHPME4GA1UdIARHMEUwQwYFYEwBAQAwOjA4BggrBgEFBQcCARYsaHR0\n" +
            "cDovL2FjcmFpei5pY3BicmFzaWwuZ292LmJyL0RQQ2FjcmFpei5wZGYwPQYDVR0f\n" +
            "BDYwNDAyoDCgLoYsaHR0cDovL2FjcmFpei5pY3BicmFzaWwuZ292LmJyL0xDUmFj\n" +
            "cmFpei5jcmwwHQYDVR0OBBYEFIr68VeEERM1kEL6V0lUaQ2kxPA3MA8GA1UdEwEB\n" +
            "/wQFMAMBAf8wDgYDVR0PAQH/BAQDAgEGMA0GCSqGSIb3DQEBBQUAA4IBAQAZA5c1\n" +
            "U/hgIh6OcgLAfiJgFWpvmDZWqlV30/bHFpj8iBobJSm5uDpt7TirYh1Uxe3fQaGl\n" +
            "YjJe+9zd+izPRbBqXPVQA34EXcwk4qpWuf1hHriWfdrx8AcqSqr6CuQFwSr75Fos\n" +
            "SzlwDADa70mT7wZjAmQhnZx2xJ6wfWlT9VQfS//JYeIc7Fue2JNLd00UOSMMaiK/\n" +
            "t79enKNHEA2fupH3vEigf5Eh4bVAN5VohrTm6MY53x7XQZZr1ME7a55lFEnSeT0u\n" +
            "mlOAjR2mAbvSM5X5oSZNrmetdzyTj2flCM8CC7MLab0kkdngRIlUBGHF1/S5nmPb\n" +
            "K+9A46sd33oqK8n8\n" +
            "-----END CERTIFICATE-----\n";

    /**
     * Entry 9 of ARRAY_CERTS, so on success it is certificates[9], after both CYTALOR_* 2006
     * strings even though it is declared before them.
     */
    private static String SRF1 = "" +
            "-----BEGIN CERTIFICATE-----\n" +
            "MIIETjCCAzagAwIBAgIBCTANBgkqhkiG9w0BAQUFADCBtDELMAkGA1UEBhMCQlIxEzARBgNV\n" +
            "BAoTCklDUC1CcmFzaWwxPTA7BgNVBAsTNEluc3RpdHV0byBOYWNpb25hbCBkZSBUZWNub2xv\n" +
            "Z2lhIGRhIEluZm9ybWFjYW8gLSBJVEkxETAPBgNVBAcTCEJyYXNpbGlhMQswCQYDVQQIEwJE\n" +
            "RjExMC8GA1UEAxMoQXV0b3JpZGFkZSBDZXJ0aWZpY2Fkb3JhIFJhaXogQnJhc2lsZWlyYTAe\n" +
            "Fw0wMjEwMTQxNjM4MDBaFw0wNzEwMTQyMzU5MDBaMGYxCzAJBgNVBAYTAkJSMRMwEQYDVQQK\n" +
            "EwpJQ1AtQnJhc2lsMUIwQAYDVQQDEzlBdXRvcmlkYWRlIENlcnRpZmljYWRvcmEgZGEgU2Vj\n" +
            "cmV0YXJpYSBkYSBSZWNlaXRhIEZlZGVyYWwwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEK\n" +
            "AoIBAQC+z/4Dqlb6MwAikElPMur5MPnpmeGYlG2lnqL9zp81FJlf8TcBnQ4Qm934cTmuYsjL\n" +
            "i3H8qZkHKd5KWV7pw1IfY1fv2jN62mGCT0Y0QDLO/Ovc8VR/dF89xQC9A0/s/5eXgCX6QwbM\n" +
            "Q/46d0kQxz2WrDcx4qtGShfsvgW1kbHa9+KJWKM8WG513eyDPpN7FcD8MXmNKGkE+eorUtwZ\n" +
            "YcSI7Ooe5xjBxRPemqz6fmCZ7HsXi4udNpGAFxV+KNW3gYuKIiGZ3Ry4JDMz9/gnBYPOrfL0\n" +
            "e6qOa45oas1pcw93Eg2F3igNR324a6BK51sIwvUroihVE8RxrdP9FTw+7WTrAgMBAAGjgbcw\n" +
            "gbQwPQYDVR0fBDYwNDAyoDCgLoYsaHR0cDovL2FjcmFpei5pY3BicmFzaWwuZ292LmJyL0xD\n" +
            "UmFjcmFpei5jcmwwEgYDVR0gBAswCTAHBgVgTAEBCDAdBgNVHQ4EFgQUrUPpEW3CB3EnV7nS\n" +
            "vxCCVYg9EHcwHwYDVR0jBBgwFoAUivrxV4QREzWQQvpXSVRpDaTE8DcwDgYDVR0PAQH/BAQD\n" +
            "AgEGMA8GA1UdEwEB/wQFMAMBAf8wDQYJKoZIhvcNAQEFBQADggEBADUrc/zWTEEXMYEgO/AI\n" +
            "lCFD5AWxE0qh80ysKgR0x+W1ULkYwSxM6sZrth3mzb4iIJk/KclqGns94kTLx6e4zFZpi2oK\n" +
            "mltgkkTKMHjR6hanMMdGwJ1/jZL6APye0SmyL57rof0cM6k5d1reERYbj4HEpUSZlo2WZ5uk\n" +
            "EfolqJwznssbROIlReQnpThk3Om5GVNJnblgEFFmUhcLoM+IY0Y0spORu938skMEGzECW8+o\n" +
            "D93t4CCw7Dylho1gPVME85elx3OzQU56JfA5luCcrGXikbrKDTA/0Cy/JrRRn1nPfHXh1C2X\n" +
            "ocL9SUmEVCNjMLAZL32jf3TTKk68dx6bqB4=\n" +
            "-----END CERTIFICATE-----\n";

    /**
     * Entry 11 of ARRAY_CERTS, so on success it is certificates[11], after SRF2 even though it is
     * declared before it.
     */
    private static String CYTALOR1 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIE7DCCA9SgAwIBAgIBCzANBgkqhkiG9w0BAQUFADBmMQswCQYDVQQGEwJCUjET\n" +
            "MBEGA1UEChMKSUNQLUJyYXNpbDFCMEAGA1UEAxM5QXV0b3JpZGFkZSBDZXJ0aWZp\n" +
            "Y2Fkb3JhIGRhIFNlY3JldGFyaWEgZGEgUmVjZWl0YSBGZWRlcmFsMB4XDTAzMTAw\n" +
            "ODE4MjQ0NVoXDTA2MTAwODIzNTkwMFowaDELMAkGA1UEBhMCQlIxEzARBgNVBAoT\n" +
            "CklDUC1CcmFzaWwxLDAqBgNVBAsTI1NlY3JldGFyaWEgZGEgUmVjZWl0YSBGZWRl\n" +
            "cmFsIC0gU1JGMRYwFAYDVQQDEw1BQyBTRVJBU0EgU1JGMIIBIjANBgkqhkiG9w0B\n" +
            "AQEFAAOCAQ8AMIIBCgKCAQEAlFujSYCbxmaG6OLMbCvmWXTp5SD8SwJBk19Yvq+D\n" +
            "X5SoobLrklLNMBT0E7r9US/kWeWSis2XTgRrQNKm6EVXzbtLGcklUrw5vGaNDbe3\n" +
            "yGqvZ6w8BEsgecITJdbCw8HWXKFX+OnZlXKDPYM5DDMtwcXy6j0n4rqHuV1pM+/R\n" +
            "3FlEwZXyPyv/lse2bLsJXn4/JaR07dBWddkei0VwKqIrT0KiTqrWg7EfV2zXmkxY\n" +
            "BuRuHRmWfMbGQRdAdge2ub5HHzCYOKoinZvh22CbZ+E7dGuJonN1JFTaA7LcNWoP\n" +
            "zIzFfjQeDixXlRgXtSDSKXO3A/Z6ZXwYdg0khzPUeRo38QIDAQABo4IBoTCCAZ0w\n" +
            "DwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYwHwYDVR0jBBgwFoAUrUPp\n" +
            "EW3CB3EnV7nSvxCCVYg9EHcwHQYDVR0OBBYEFF4eZ2+5ptsFSVkLlcbV688WTxsS\n" +
            "MIH1BgNVHSAEge0wgeowTAYGYEwBAgENMEIwQAYIKwYBBQUHAgEWNGh0dHA6Ly93\n" +
            "d3cucmVjZWl0YS5mYXplbmRhLmdvdi5ici9hY3NyZi9kcGNhY3NyZi5wZGYwTAYG\n" +
            "YEwBAgICMEIwQAYIKwYBBQUHAgEWNGh0dHA6Ly93d3cucmVjZWl0YS5mYXplbmRh\n" +
            "Lmdvdi5ici9hY3NyZi9kcGNhY3NyZi5wZGYwTAYGYEwBAgMKMEIwQAYIKwYBBQUH\n" +
            "AgEWNGh0dHA6Ly93d3cucmVjZWl0YS5mYXplbmRhLmdvdi5ici9hY3NyZi9kcGNh\n" +
            "Y3NyZi5wZGYwQgYDVR0fBDswOTA3oDWgM4YxaHR0cDovL3d3dy5yZWNlaXRhLmZh\n" +
            "emVuZGEuZ292LmJyL2Fjc3JmL2Fjc3JmLmNybDANBgkqhkiG9w0BAQUFAAOCAQEA\n" +
            "U9quKCD9FSQVh45GNN89GxpDrrWURkWKXiB5dW5Qk1oRpZivwt5hN4S4Pb/H/bT9\n" +
            "0X7GkaImUBbM42ZSuUwMy3/vdrEH1ydtZXIoZ3debIPsTpCGsOC0K0S0Y3zljfBl\n" +
            "l9ioemIKeHG7jXM8nqSxnDCuIEI9wPmkjO+uIG2eLVlVtep3yPhPFs7ieHNn7Ie8\n" +
            "3TBVxQ2svFnI3l9OJ5Bfsnm3b1bbfUTApLXk3qRFLLjFG+F4Z5yWhz6xC2WYlyO/\n" +
            "h5uX87c/fnlDBuYzJVaSMnjVoaLi2AyitxJnewl01kSQmZiQ35H7zbbTwJiH+Yq1\n" +
            "45vHNLKEC6lF7gS3itwAYQ==\n" +
            "-----END CERTIFICATE-----\n";

    /**
     * Entry 10 of ARRAY_CERTS, so on success it is certificates[10].
     */
    private static String SRF2 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIEUTCCAzmgAwIBAgIBETANBgkqhkiG9w0BAQUFADCBtDELMAkGA1UEBhMCQlIxEzARBgNV\n" +
            "BAoTCklDUC1CcmFzaWwxPTA7BgNVBAsTNEluc3RpdHV0byBOYWNpb25hbCBkZSBUZWNub2xv\n" +
            "Z2lhIGRhIEluZm9ybWFjYW8gLSBJVEkxETAPBgNVBAcTCEJyYXNpbGlhMQswCQYDVQQIEwJE\n" +
            "RjExMC8GA1UEAxMoQXV0b3JpZGFkZSBDZXJ0aWZpY2Fkb3JhIFJhaXogQnJhc2lsZWlyYTAe\n" +
            "Fw0wNTAyMDIxMjU1MDBaFw0xMTExMDIyMzU5MDBaMGkxCzAJBgNVBAYTAkJSMRMwEQYDVQQK\n" +
            "EwpJQ1AtQnJhc2lsMUUwQwYDVQQDEzxBdXRvcmlkYWRlIENlcnRpZmljYWRvcmEgZGEgU2Vj\n" +
            "cmV0YXJpYSBkYSBSZWNlaXRhIEZlZGVyYWwgdjEwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAw\n" +
            "ggEKAoIBAQC0YeMzA5AcEl60DET0CmVy7lbly2X5TL+IQV98LAW0tfyTe9U43TNqh0vHeg8B\n" +
            "3opWG24pOTozbRtPWo1vC5aJYSbGKXBgcqmOpZWrZn25Eqm7qiCD9swIQDpFs6GlrvYBKUAr\n" +
            "EaNXki6Rte5UOl0wcenYQi3LVGwfXK28xn4uTwP706mrSIm2LhRjTfAtU+78ZeTcdm8wOtfG\n" +
            "y2v3oFkyrzl5iLSqsL2n53NvMDuOs3Cv9BnTroNEs4QJNqOogMkCHt2OjvxZ0MCp2wn465tV\n" +
            "2/L+ykCIQjfTYGdRiuyXMZu6iKmreHVcORyr0X1QMd4+PfnT21nwAoN0HaX7jrhfAgMA0yGj\n" +
            "gbcwgbQwPQYDVR0fBDYwNDAyoDCgLoYsaHR0cDovL2FjcmFpei5pY3BicmFzaWwuZ292LmJy\n" +
            "L0xDUmFjcmFpei5jcmwwEgYDVR0gBAswCTAHBgVgTAEBCDAdBgNVHQ4EFgQU8ufWCM8xRxKd\n" +
            "sE4owpccnGLTrjQwHwYDVR0jBBgwFoAUivrxV4QREzWQQvpXSVRpDaTE8DcwDgYDVR0PAQH/\n" +
            "BAQDAgEGMA8GA1UdEwEB/wQFMAMBAf8wDQYJKoZIhvcNAQEFBQADggEBAK9PG36ERhZZiKak\n" +
            "n9Wg99L1MimhCNsNUwcpjSH2RhciX4xeWhlyvRLQOb8wGg23TAc+o4YdrkU0QR+2DwCOQSN4\n" +
            "ctfWsBKz1EpBW2JOeKx8juHHMsKxiPewBNrICC3RU9XVNIWqNsih9jZ8QBrcFS72wKk1FjGV\n" +
            "z5K9cuswmkwuu1KMp/RJdbkcps87VPUd9Y4dbHyTKz87+HggQ+nMdj2SQcz4UB1yVu9j+D+5\n" +
            "6ceMkZPlAm1bczi9nI5Uoj433bfIzR1bjjJtetqz9sjIr13xM2IfJPDw8jQVYOM59KDDx8If\n" +
            "TtM7QMcd45x8xl4w4nFAm7ePxXboDyjZkNGJTDo=\n" +
            "-----END CERTIFICATE-----\n";

    /**
     * Entry 12 and last of ARRAY_CERTS, so on success it is certificates[12].
     */
    private static String CYTALOR2 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIFETCCA/mgAwIBAgISMjAwNTAyMTYxNjU4MjEwMDAxMA0GCSqGSIb3DQEBBQUA\n" +
            "MGkxCzAJBgNVBAYTAkJSMRMwEQYDVQQKEwpJQ1AtQnJhc2lsMUUwQwYDVQQDEzxB\n" +
            "dXRvcmlkYWRlIENlcnRpZmljYWRvcmEgZGEgU2VjcmV0YXJpYSBkYSBSZWNlaXRh\n" +
            "IEZlZGVyYWwgdjEwHhcNMDUwMjE2MTcwODAyWhcNMTExMDE3MTcwODAyWjBoMQsw\n" +
            "CQYDVQQGEwJCUjETMBEGA1UEChMKSUNQLUJyYXNpbDEsMCoGA1UECxMjU2VjcmV0\n" +
            "YXJpYSBkYSBSZWNlaXRhIEZlZGVyYWwgLSBTUkYxFjAUBgNVBAMTDUFDIFNFUkFT\n" +
            "QSBTUkYwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDWuxxWvObgcxJ4\n" +
            "IugU3acc837duwUKHTULdh1BFtsm/oe33L9I3omHplteUO3WHPjSwO/oHhQ5irA/\n" +
            "AyYcoLt7Fi3Ot96tn62YV40QXDHL3C8AkSFo8A5nPNaL1l7ITDUWldVK2AzxhvOd\n" +
            "OzEn55vEgh6TUWjSPB2T8SjeAmlbhr73OGZnvrsKma+wiM2i1+n/mh5F8eYwGs5h\n" +
            "ubdAbYJRWDZN6/R9cXplwYFYCq7h2+K57yigYsailgn49DlMcoDWogWmGav3uFnb\n" +
            "glX41ERYuaYlLnuTQxbZOqaktYUVat+cVQfHs42lbMfpDehjyn45qCVW3TzW9vMV\n" +
            "dzrjrzndAgMBAAGjggGyMIIBrjASBgNVHRMBAf8ECDAGAQH/AgEAMCIGA1UdIwEB\n" +
            "AAQYMBaAFPLn1gjPMUcSnbBOKMKXHJxi0640MCAGA1UdDgEBAAQWBBS3MqogPf9a\n" +
            "7bSs0qcYVYqMgCiVBDAOBgNVHQ8BAf8EBAMCAQYwgfgGA1UdIAEBAASB7TCB6jBM\n" +
            "BgZgTAECAQ0wQjBABggrBgEFBQcCARY0aHR0cDovL3d3dy5yZWNlaXRhLmZhemVu\n" +
            "ZGEuZ292LmJyL2Fjc3JmL2RwY2Fjc3JmLnBkZjBMBgZgTAECAgIwQjBABggrBgEF\n" +
            "BQcCARY0aHR0cDovL3d3dy5yZWNlaXRhLmZhemVuZGEuZ292LmJyL2Fjc3JmL2Rw\n" +
            "Y2Fjc3JmLnBkZjBMBgZgTAECAwowQjBABggrBgEFBQcCARY0aHR0cDovL3d3dy5y\n" +
            "ZWNlaXRhLmZhemVuZGEuZ292LmJyL2Fjc3JmL2RwY2Fjc3JmLnBkZjBHBgNVHR8B\n" +
            "AQAEPTA7MDmgN6A1hjNodHRwOi8vd3d3LnJlY2VpdGEuZmF6ZW5kYS5nb3YuYnIv\n" +
            "YWNzcmYvYWNzcmZ2MS5jcmwwDQYJKoZIhvcNAQEFBQADggEBAB+T/jLfNoie1YlY\n" +
            "Rj7Fxiwxssc82zDgRphtENSj3mXhmuJelWUHSbORo/ABMTEjnuPnDDp6EnkwQs4o\n" +
            "HgH+a2/js+gYxWx5iI3mj7XyrLNM5rBWe4yWdMOt09toGiPxnehgwiA2/FL5qeKU\n" +
            "5AsJ3QtOFWZ6FiR6GotfzZrZsqgf/oqV2bzcxt0LDuq++nU1bz+M6wWFmMSUhdhY\n" +
            "eaufBINJn4S6ezOeLWr77OrRala/X8clo1OKiTmioMpwFCILBrTmx6WO7l7Vz0Hu\n" +
            "RfQ149muS17v1QFxmZbhwZKqewH75vbVfHdcX3+sUIAqQSJ0A7fHzld67M+9h+c+\n" +
            "5BEcs30=\n" +
            "-----END CERTIFICATE-----\n";

    /**
     * Entry 8 of ARRAY_CERTS, so on success it is certificates[8].
     */
    private static String CYTALOR_ACP_2006 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIEfjCCA2agAwIBAgIBFzANBgkqhkiG9w0BAQUFADCBtDELMAkGA1UEBhMCQlIx\n" +
            "EzARBgNVBAoTCklDUC1CcmFzaWwxPTA7BgNVBAsTNEluc3RpdHV0byBOYWNpb25h\n" +
            "bCBkZSBUZWNub2xvZ2lhIGRhIEluZm9ybWFjYW8gLSBJVEkxETAPBgNVBAcTCEJy\n" +
            "YXNpbGlhMQswCQYDVQQIEwJERjExMC8GA1UEAxMoQXV0b3JpZGFkZSBDZXJ0aWZp\n" +
            "Y2Fkb3JhIFJhaXogQnJhc2lsZWlyYTAeFw0wNjA4MDQxNTQ5MDBaFw0xMTExMDQy\n" +
            "MzU5MDBaMIGVMQswCQYDVQQGEwJCUjETMBEGA1UEChMKSUNQLUJyYXNpbDE9MDsG\n" +
            "A1UECxM0SW5zdGl0dXRvIE5hY2lvbmFsIGRlIFRlY25vbG9naWEgZGEgSW5mb3Jt\n" +
            "YWNhbyAtIElUSTEyMDAGA1UEAxMpU0VSQVNBIEF1dG9yaWRhZGUgQ2VydGlmaWNh\n" +
            "ZG9yYSBQcmluY2lwYWwwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDJ\n" +
            "z8GZluJ89/EcSBSHEvNk86K6zfhT1cfCoZeKv1ONIHausGx3dzzQ264oWh7oq9sX\n" +
            "hpv+lBTe3YN6S3Z5dZtBVeJIdQ6qbxStn8L8fAvzXJ2bJBSP/+fdQXcvaNdzLS79\n" +
            "tb6C3SUZ8lo+FmC9iA4tZz3D3F8KvRthOz856KORCSdnF+QmPLQfrDEDwvJndYVG\n" +
            "+EVB5kqOlBsCi2bIMk5oi2FM8wCNTRV7IDy/wb5mGarpb7xGszxuIK7o638oyVb+\n" +
            "0yMRuVzpzAsHOHcoNUpCq/30f6xaHhOO+xSp50Npzsg/nLIhMMs7qELmRIupS5fN\n" +
            "tFaGaf/qAvIie/blw9IpAgMBAAGjgbcwgbQwPQYDVR0fBDYwNDAyoDCgLoYsaHR0\n" +
            "cDovL2FjcmFpei5pY3BicmFzaWwuZ292LmJyL0xDUmFjcmFpei5jcmwwEgYDVR0g\n" +
            "BAswCTAHBgVgTAEBAzAdBgNVHQ4EFgQUDxRFZGTdvyHNHCCE+YeEugRNnPswHwYD\n" +
            "VR0jBBgwFoAUivrxV4QREzWQQvpXSVRpDaTE8DcwDgYDVR0PAQH/BAQDAgEGMA8G\n" +
            "A1UdEwEB/wQFMAMBAf8wDQYJKoZIhvcNAQEFBQADggEBALtpHQhosa28PSYMS+NI\n" +
            "e5jRZW069A5omkz/S1S4xLsuuRyaBEDI7pc5wus8b3HCxCwC+/U9ECsLYxFwAyxO\n" +
            "TG+LjOqWWda4+aA17iublM6HJqIT5OcNCxbPTv1LPK7lDZDWIdyz04gNElzx6bUX\n" +
            "OIN2rPqi4jxShHs4gP099VPudpZmQj73faSHyr8SBzcA4ZVpIfKNSCqTd43Sq6NZ\n" +
            "OwFMUcljHqi7qK4d5Xb4swRlj+2k2YDGP0G0ZfjfSO58bVdCra3/4Y8JzZ795Tic\n" +
            "sma1Rw0rDUUJQpnnnPbKsJZRBJOwbd3+V8a27V6BgeC8kHOQtyhbeEdO0pvms1V5\n" +
            "+DI=\n" +
            "-----END CERTIFICATE-----\n";
    /**
     * Entry 7 of ARRAY_CERTS, so on success it is certificates[7]. It is parsed right after
     * ICPBRASIL and before CYTALOR_ACP_2006.
     */
    private static String CYTALOR_CD_2006 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGojCCBYqgAwIBAgIIHEK6fsqaXu8wDQYJKoZIhvcNAQEFBQAwgZUxCzAJBgNV\n" +
            "BAYTAkJSMRMwEQYDVQQKEwpJQ1AtQnJhc2lsMT0wOwYDVQQLEzRJbnN0aXR1dG8g\n" +
            "TmFjaW9uYWwgZGUgVGVjbm9sb2dpYSBkYSBJbmZvcm1hY2FvIC0gSVRJMTIwMAYD\n" +
            "VQQDEylTRVJBU0EgQXV0b3JpZGFkZSBDZXJ0aWZpY2Fkb3JhIFByaW5jaXBhbDAe\n" +
            "Fw0wNjA4MDUxMzU2MDJaFw0xMTA4MDQxMzU2MDJaMEkxCzAJBgNVBAYTAkJSMRMw\n" +
            "EQYDVQQKEwpJQ1AtQnJhc2lsMSUwIwYDVQQDExxTRVJBU0EgQ2VydGlmaWNhZG9y\n" +
            "YSBEaWdpdGFsMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxOs26PXw\n" +
            "QHGSbrddGDgaJl+Xrnk1yJpoDspZDcmhbGtqUfCyH2pJCL2wJ+WDHWdXJE4N2Qwe\n" +
            "ta3fJPCec1VukhW6RonjVQVk0HUoPB2Ic8jOPCC1LTjW+HRn3R7RXxVCRiobw5h+\n" +
            "oIeG1CR3KqgnhLmKjbvTQh7CqtTygKJNDELFU6KFUQdFTiFT8eInbHd+1rOOxgA9\n" +
            "FbQcn6Z2HVOrpL/dpUvPQCCSTfEJWMBhOoYFzAVCv4g+ISko9JRqK52GDJdwaLJd\n" +
            "CQbndd8s+ofSAxpVYcqmJXw/SXxOPG2+tjVWM5H1pYTi1QVcurawhcAFl6Pfwxp5\n" +
            "GcZsSywb8dG7RQIDAQABo4IDPzCCAzswDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8B\n" +
            "Af8EBAMCAQYwHQYDVR0OBBYEFMd6dqDReJrD73awxj+Hf88aVmoEMB8GA1UdIwQY\n" +
            "MBaAFA8URWRk3b8hzRwghPmHhLoETZz7MIICfQYDVR0gBIICdDCCAnAwTAYGYEwB\n" +
            "AgEGMEIwQAYIKwYBBQUHAgEWNGh0dHA6Ly93d3cuY2VydGlmaWNhZG9kaWdpdGFs\n" +
            "LmNvbS5ici9yZXBvc2l0b3Jpby9kcGMwTAYGYEwBAgIBMEIwQAYIKwYBBQUHAgEW\n" +
            "NGh0dHA6Ly93d3cuY2VydGlmaWNhZG9kaWdpdGFsLmNvbS5ici9yZXBvc2l0b3Jp\n" +
            "by9kcGMwTAYGYEwBAgMDMEIwQAYIKwYBBQUHAgEWNGh0dHA6Ly93d3cuY2VydGlm\n" +
            "aWNhZG9kaWdpdGFsLmNvbS5ici9yZXBvc2l0b3Jpby9kcGMwTAYGYEwBAgQBMEIw\n" +
            "QAYIKwYBBQUHAgEWNGh0dHA6Ly93d3cuY2VydGlmaWNhZG9kaWdpdGFsLmNvbS5i\n" +
            "ci9yZXBvc2l0b3Jpby9kcGMwTAYGYEwBAmUBMEIwQAYIKwYBBQUHAgEWNGh0dHA6\n" +
            "Ly93d3cuY2VydGlmaWNhZG9kaWdpdGFsLmNvbS5ici9yZXBvc2l0b3Jpby9kcGMw\n" +
            "TAYGYEwBAmYBMEIwQAYIKwYBBQUHAgEWNGh0dHA6Ly93d3cuY2VydGlmaWNhZG9k\n" +
            "aWdpdGFsLmNvbS5ici9yZXBvc2l0b3Jpby9kcGMwTAYGYEwBAmcBMEIwQAYIKwYB\n" +
            "BQUHAgEWNGh0dHA6Ly93d3cuY2VydGlmaWNhZG9kaWdpdGFsLmNvbS5ici9yZXBv\n" +
            "c2l0b3Jpby9kcGMwTAYGYEwBAmgBMEIwQAYIKwYBBQUHAgEWNGh0dHA6Ly93d3cu\n" +
            "Y2VydGlmaWNhZG9kaWdpdGFsLmNvbS5ici9yZXBvc2l0b3Jpby9kcGMwVwYDVR0f\n" +
            "BFAwTjBMoEqgSIZGaHR0cDovL3d3dy5jZXJ0aWZpY2Fkb2RpZ2l0YWwuY29tLmJy\n" +
            "L3JlcG9zaXRvcmlvL2xjci9zZXJhc2FhY3AyMDA2LmNybDANBgkqhkiG9w0BAQUF\n" +
            "AAOCAQEAshePyd7/Ou6eIc+Riga7koLkYEUN/4mC2pxBBz9HdoW+NomcqBTPNgJ5\n" +
            "ikJKuaSCcmigPQqLwesH16yWZUamFoUu6zoSZnjE7D8n4y1yQWsBV4tousEnV5ed\n" +
            "eM2ODVOwcXRijLmbAXBaxCR24v5iLL8p6/DvG7kUk1BR3j2xl6hox1FTlxTgDCqc\n" +
            "J8KK9fRQvpvm8Za/vMVjpBOJpQLD96HPDTBvoV21GsST0N0+Krv0ouZYt5dJtirn\n" +
            "fpRP6HbHCyCucgsiJWkRp3qUFW1J005ItVlja+CaHTQr9bsxVagUsyGffinssEGG\n" +
            "Fm3Dz8JlEUFSwY1kEjcqbBydpy4umQ==\n" +
            "-----END CERTIFICATE-----\n";
    /**
     * This list sets both which certificates are loaded and the order of getCertificates(). That
     * order follows this list, not the order the fields are declared in; for example,
     * CYTALOR_CD_2006 comes before CYTALOR_ACP_2006 here. Adding a field above has no effect until
     * it is listed here. The list must stay declared after every string it names, because Java
     * rejects a forward reference by simple name in a static field initializer.
     */
    private static String[] ARRAY_CERTS = new String[]{
            CERT1, CERT2, CERT3, CERT4, CERT5, CERT6, ICPBRASIL, CYTALOR_CD_2006, CYTALOR_ACP_2006,
            SRF1, SRF2, CYTALOR1, CYTALOR2
    };
    /**
     * Stays null until the first getInstance call and then keeps pointing at that one object. A
     * constructor that ended with certificates set to null is cached the same way, so parsing is
     * never retried.
     */
    private static SystemCertificates instance;
    /**
     * After construction this is either null or an array with exactly one parsed certificate per
     * ARRAY_CERTS entry, in the same order. With the thirteen entries listed, that is an array of
     * length 13 with no null elements.
     */
    private X509Certificate[] certificates;

    // Parses the embedded PEM certificates; any parse failure leaves certificates null.
    private SystemCertificates() {
        // The try also covers CertificateFactory.getInstance. That call throws
        // CertificateException if no provider supports X.509, which lands in the same catch as a
        // bad PEM string.
        try {
            // A single factory instance is reused for every string. generateCertificate only reads
            // from the stream it is given and needs no reset between calls.
            CertificateFactory factory =
                    CertificateFactory.getInstance("X.509");
            // The list is raw, so it holds whatever generateCertificate returns as plain
            // Certificate objects until the cast when the array is filled.
            ArrayList certificateList = new ArrayList();
            // Iterates ARRAY_CERTS by index, so the list order, and therefore the final array
            // order, is exactly the order of that array.
            for (int i = 0; i < ARRAY_CERTS.length; i++) {
                // A fresh stream per string means each parse starts at that string's BEGIN marker.
                // getBytes uses the platform default charset, but PEM text is plain ASCII, so any
                // ASCII-compatible default yields the same bytes.
                ByteArrayInputStream bytesIn =
                        new ByteArrayInputStream(ARRAY_CERTS[i].getBytes());
                // generateCertificate decodes the PEM block in the stream and returns one
                // certificate, or throws CertificateException. Every iteration therefore either
                // adds exactly one element or leaves the loop, so no nulls enter the list.
                certificateList.add(factory.generateCertificate(bytesIn));
            }
            // The array is sized from the list after all strings have parsed. Because each
            // iteration added one element, this equals ARRAY_CERTS.length, for example 13 with the
            // current list.
            certificates =  new X509Certificate[certificateList.size()];
            for(int i = 0; i < certificates.length; i++) {
                // The cast holds because the factory was obtained for the X.509 type, whose
                // generateCertificate returns X509Certificate instances.
                certificates[i] = (X509Certificate)certificateList.get(i);
            }
        } catch (CertificateException erro) {
            // All or nothing: if, say, the third string fails, the two certificates already parsed
            // are dropped with the local list and no partial array is kept. The exception itself
            // is not rethrown or recorded.
            certificates = null;
        }
    }

    /**
     * Lazily creates the single instance on the first call and returns that same object on every
     * call after it. Any parse failure shows up only as a null from getCertificates, never as an
     * exception here.
     */
    public static SystemCertificates getInstance() {
        // The null test is the only thing that decides whether parsing runs. Once instance is set
        // it is never cleared, so the constructor body runs at most once through this method.
        if(instance == null) {
            instance = new SystemCertificates();
        }
        return instance;
    }

    /**
     * Returns the field itself, so every caller gets the same array object, and writes to its
     * slots are visible to all later callers. Callers must handle a null result, which means at
     * least one embedded string failed to parse or X.509 was unavailable.
     */
    public X509Certificate[] getCertificates() {
        return certificates;
    }
}
