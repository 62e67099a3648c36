/*
 * Encrypts and decrypts bytes with Triple DES through the BC provider, growing short keys to the
 * 24 bytes DESedeKeySpec needs. encrypt and decrypt follow the same path: expandKey for keys under
 * 24 bytes, then toSecretKey, then a DESede cipher in the matching mode. Data encrypted with one
 * key decrypts with that same key.
 */
package com.belmerix.crypto;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesCipher {

    /**
     * @param key key of 8 to 16 bytes; its first 8 bytes are appended to it
     * @return 24 bytes expanded key
     */
    public static byte[] expandKey(byte[] key) {
        byte[] firstEight = new byte[8];
        ByteBuffer buf = ByteBuffer.wrap(key);
        // Reading 8 bytes throws BufferUnderflowException when key is shorter than 8 bytes.
        buf.get(firstEight);
        buf.clear();

        buf = ByteBuffer.allocate(24);
        // A 16-byte key K1 K2 becomes K1 K2 K1 (16 + 8 = 24 bytes). An 8-byte key fills only 16
        // bytes, and the last 8 stay zero. A key over 16 bytes overflows the buffer and throws
        // BufferOverflowException.
        buf.put(key);
        buf.put(firstEight);
        buf.flip();
        // array() returns the backing array itself, so the flip and clear calls do not change what
        // is returned.
        byte[] expanded = buf.array();
        buf.clear();

        return expanded;
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key k = null;
        // Keys of 24 bytes or more skip expansion, and DESedeKeySpec uses only their first 24
        // bytes.
        if (key.length < 24)
            k = toSecretKey(expandKey(key));
        else
            k = toSecretKey(key);
        Cipher c = Cipher.getInstance("DESede", "BC");
        c.init(Cipher.ENCRYPT_MODE, k);
        return c.doFinal(data);
    }

    private final static Key toSecretKey(byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        Key secretKey = keyFactory.generateSecret(deSedeKeySpec);
        return secretKey;
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key k = null;
        if (key.length < 24)
            k = toSecretKey(expandKey(key));
        else
            k = toSecretKey(key);
        Cipher c = Cipher.getInstance("DESede", "BC");
        c.init(Cipher.DECRYPT_MODE, k);
        return c.doFinal(data);
    }
}
