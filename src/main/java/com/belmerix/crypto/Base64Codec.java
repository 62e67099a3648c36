package com.belmerix.crypto;

import android.util.Base64;

/**
 * Standard Base64 (RFC 2045 alphabet with padding) over android.util.Base64.
 */
public class Base64Codec {

    /**
     * Whitespace anywhere in the text is skipped, as RsaConfig.publicKeyText holds spaces. Text
     * that is not Base64 throws IllegalArgumentException.
     */
    public static byte[] decode(String value) {
        return Base64.decode(value.replaceAll("\\s", ""), Base64.DEFAULT);
    }

    /**
     * One line without line breaks, so the text can go into an XML field as it is.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
