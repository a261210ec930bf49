/*
 * Encrypts text with AES in ECB mode with PKCS5 padding and returns the ciphertext as Base64,
 * using LABEL when no key is given.
 */
package com.android.arsnova.utils.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public abstract class IOUtils {
    public static final String UTF8_NAME = "utf-8";

    private static final String LABEL = "YOUR_AES_KEY_16B";

    public static String encrypt(final String content) {
        return encrypt(content, LABEL);
    }

    public static String encrypt(final String content, final String key) {
        // Initialize
        String result = "";
        try {
            // The key string's bytes in the platform default charset become the raw AES key, so
            // their count must be 16, 24 or 32, or init throws InvalidKeyException.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");

            // Instantiate the cipher
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(content.getBytes());
            // Base64.DEFAULT wraps lines and adds a trailing newline.
            result = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (IllegalBlockSizeException | NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | InvalidKeyException e) {
            // Do nothing
        }
        // Empty only when a caught exception occurred, since even empty content encrypts to one
        // padded block.
        return result;
    }

}
