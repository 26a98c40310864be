/*
 * Hashes a string with MD5 and returns the digest as hex text.
 */
package com.alvenix.utils.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String getMD5ofStr(String str) {
        try {
            StringBuilder hex = new StringBuilder();
            // The string's UTF-8 bytes are hashed; the 16-byte digest yields 32 uppercase hex
            // characters, and masking with 0xff turns a byte such as -1 into "FF". A null str
            // throws NullPointerException.
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // The JVM is required to provide both MD5 and UTF-8, so this path serves only to turn
            // checked exceptions into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
