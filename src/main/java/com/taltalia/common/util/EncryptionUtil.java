package com.taltalia.common.util;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Passwords are compared and sent as their MD5 digest.
 */
public class EncryptionUtil {

    /**
     * The MD5 digest of the UTF-8 text as 32 lower-case hex digits; null for null.
     */
    public static String Md5(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
