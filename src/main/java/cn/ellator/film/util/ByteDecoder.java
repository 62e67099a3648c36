package cn.ellator.film.util;

import android.util.Base64;

/**
 * Decodes the Base64 text the member server sends (its reply body is Base64 of gzip data).
 */
public class ByteDecoder {

    /**
     * Line breaks and other whitespace in the text are skipped. Text that is not Base64 throws
     * IllegalArgumentException.
     */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
