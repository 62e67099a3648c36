/*
 * Returns the 16-byte MD5 digest of the given bytes, or null when computing it throws.
 */
package com.belmerix.crypto;

import java.security.MessageDigest;

public class Md5Util {
    public static byte[] md5(byte[] source) {
        byte[] result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            result = md5.digest(source);
        } catch (Exception e) {
        }
        return result;
    }

}
