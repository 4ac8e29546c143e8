/*
 * Checks whether an installed package with a matching name carries a certificate whose signature
 * bytes equal a fixed byte table. isTrustedPackage filters by name, reads the first signing
 * certificate from the PackageManager, and matchesCertificate parses it as X.509 and compares its
 * signature field with the table. A name mismatch, a missing package or an unparsable certificate
 * each give false.
 */
package com.calretor.chumenla.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class SignatureVerifier {


    /**
     * Compared byte for byte with X509Certificate.getSignature() of the package's first
     * certificate, so it must keep the exact length and order of that value.
     */
    private static final byte[] expectedSignature = new byte[] {
            (byte) -61, (byte) 80, (byte) -47, (byte) -70, (byte) -108,
            (byte) -69, (byte) -38, (byte) -65, (byte) 32, (byte) 94,
            (byte) -67, (byte) -125, (byte) -61, (byte) -67, (byte) 109,
            (byte) 49, (byte) -7, (byte) -33, (byte) -5, (byte) 113,
            (byte) 45, (byte) -48, (byte) -78, (byte) 101, (byte) 98,
            (byte) -125, (byte) -26, (byte) 120, (byte) 6, (byte) 2,
            (byte) 104, (byte) -86, (byte) -23, (byte) -67, (byte) -4,
            (byte) -5, (byte) 89, (byte) -125, (byte) 37, (byte) -91,
            (byte) 97, (byte) 38, (byte) -94, (byte) 49, (byte) -105,
            (byte) -91, (byte) 46, (byte) -68, (byte) -99, (byte) -25,
            (byte) -5, (byte) 77, (byte) -38, (byte) 80, (byte) -4,
            (byte) 100, (byte) -58, (byte) 115, (byte) -60, (byte) 10,
            (byte) 1, (byte) 17, (byte) 123, (byte) -12, (byte) 37, (byte) 33,
            (byte) 61, (byte) 49, (byte) -95, (byte) -25, (byte) -62,
            (byte) -61, (byte) -21, (byte) 27, (byte) 111, (byte) 10,
            (byte) 68, (byte) -43, (byte) -54, (byte) -95, (byte) -42,
            (byte) -112, (byte) -46, (byte) 36, (byte) 124, (byte) -40,
            (byte) 51, (byte) 34, (byte) -98, (byte) 78, (byte) 62, (byte) -51,
            (byte) -116, (byte) -52, (byte) -65, (byte) -65, (byte) -60,
            (byte) 92, (byte) -109, (byte) 42, (byte) -56, (byte) 83,
            (byte) -122, (byte) -63, (byte) 29, (byte) 68, (byte) -37,
            (byte) 29, (byte) -72, (byte) -122, (byte) 30, (byte) -109,
            (byte) 71, (byte) -11, (byte) -120, (byte) 85, (byte) 99,
            (byte) -87, (byte) 17, (byte) 92, (byte) 9, (byte) 65,
            (byte) -121, (byte) -85, (byte) -18, (byte) -66, (byte) 102,
            (byte) -98
    };

    /**
     * @Description 校验包的签名证书
     * @param context
     * @param packageName
     *            包名
     * @return
     */
    public static boolean isTrustedPackage(Context context, String packageName) {
        // A null name, or one that does not contain the fixed package string, returns false before
        // any lookup.
        if (packageName == null || !packageName.contains("com.calretor.chumenla"))
            return false;

        boolean trusted = false;
        byte[] trustedHash = SignatureVerifier.expectedSignature;

        try {
            PackageManager pm = context.getPackageManager();
            // GET_SIGNATURES fills the signatures array, and only the first entry is compared
            // below.
            Signature[] sigs = pm.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;

            trusted = trustedHash != null ? matchesCertificate(
                    sigs[0].toByteArray(), trustedHash) : false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return trusted;
    }

    private static boolean matchesCertificate(byte[] certificate,
                                              byte[] trustedHash) {
        boolean match = false;
        try {
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            X509Certificate x509Cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(certificate));
            // getSignature returns the signature bits the issuer placed on the certificate, and
            // Arrays.equals needs the same length and contents.
            byte[] actualHash = x509Cert.getSignature();
            match = Arrays.equals(trustedHash, actualHash);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return match;
    }
}
