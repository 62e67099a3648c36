/*
 * Turns Base64 text into an RSA public key and encrypts bytes with that key. parsePublicKey yields
 * the PublicKey that encrypt expects. encrypt needs the BouncyCastle provider registered under the
 * name BC.
 */
package com.belmerix.crypto;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
    public static PublicKey parsePublicKey(String value) {
        PublicKey key = null;
        // Decoding runs outside the try, so an exception from Base64Codec.decode propagates as it
        // is; only X.509 parsing and key-factory failures become IllegalArgumentException.
        byte[] keyBytes = Base64Codec.decode(value);
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to parse RSA public key", e);
        }
        return key;
    }

    public static byte[] encrypt(byte[] data, PublicKey key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // PKCS#1 v1.5 padding caps data at the key size in bytes minus 11: a 1024-bit key takes at
        // most 128 - 11 = 117 bytes.
        Cipher desedeCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
        desedeCipher.init(Cipher.ENCRYPT_MODE, key);
        return desedeCipher.doFinal(data);
    }

}
