package cn.ellator.film.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text helpers of the cinema requests: MD5 signs, the head's validCode, timestamps, prices,
 * Base64 and reading a whole stream as UTF-8 text.
 */
public class CodecUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                builder.append(Integer.toHexString((hash[i] & 0xff) | 0x100).substring(1));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The head's validCode is the digest in upper case.
     */
    public static String encodeValidCode(String digest) {
        return digest.toUpperCase();
    }

    /**
     * The current local time in the given SimpleDateFormat pattern, e.g. "yyyyMMddHHmmss".
     */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Two decimals, e.g. 35 gives "35.00"; used inside signs.
     */
    public static String formatPrice(float price) {
        return new DecimalFormat("#0.00").format(price);
    }

    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it. A null stream or a read error
     * gives what was read so far ("" for null).
     */
    public static String readString(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            return out.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
