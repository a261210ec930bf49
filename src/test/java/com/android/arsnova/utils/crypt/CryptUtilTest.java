/*
 * Checks that encryption with a text key is repeatable and reversible, and that the hex helpers
 * round-trip. It also checks that the IO helper matches a plain AES cipher in Base64, and that
 * encryption fails when the provider named Crypto is missing. The provider is registered once for
 * the class and put back by the one test that removes it.
 */
package com.android.arsnova.utils.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.Base64;

import com.android.arsnova.utils.util.IOUtils;

import org.apache.harmony.security.provider.crypto.CryptoProvider;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.GeneralSecurityException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption (job 10), with the device's "Crypto" provider registered.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptUtilTest {

    @BeforeClass
    public static void registerProvider() {
        // Registered before any test runs, because encrypt is expected to request this provider by
        // name and fail without it.
        Security.addProvider(new CryptoProvider());
    }

    @Test
    public void decryptGivesTheMessageBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String encrypted = CryptUtil.encrypt("parental code 1234", "secret key", context);
        // The same message and key are expected to give the same output each time, so nothing
        // random enters a call.
        assertEquals(encrypted, CryptUtil.encrypt("parental code 1234", "secret key", context));
        assertEquals("parental code 1234", CryptUtil.decrypt(encrypted, "secret key", context));
        try {
            // A wrong key may either throw or decrypt to other text, and both pass; only getting
            // the original message back fails.
            assertNotEquals("parental code 1234", CryptUtil.decrypt(encrypted, "other key", context));
        } catch (GeneralSecurityException expected) {
            // a wrong key mostly fails on the padding
        }
        // Each byte gives two upper-case hex digits, with 0xFF written as FF and not as a
        // sign-extended value.
        assertEquals("4142FF", CryptUtil.toHex(new byte[] { 0x41, 0x42, (byte) 0xFF }));
        // The string overload of toHex and fromHex are expected to undo each other.
        assertEquals("AB", CryptUtil.fromHex(CryptUtil.toHex("AB")));
        // A null array gives an empty string rather than an exception.
        assertEquals("", CryptUtil.toHex((byte[]) null));
    }

    @Test
    public void ioUtilsEncryptIsAesEcbInBase64() throws Exception {
        // Builds the expected value on its own with ECB, PKCS5 padding and a 16-byte key, so the
        // helper's output is compared against the standard cipher.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"));
        // Base64.DEFAULT is used on both sides, so any line break the encoder adds matches too.
        assertEquals(Base64.encodeToString(cipher.doFinal("hello".getBytes()), Base64.DEFAULT),
                IOUtils.encrypt("hello", "0123456789abcdef"));
        // The one-argument form is only expected to give a non-empty result.
        assertNotEquals("", IOUtils.encrypt("hello"));
        // a key of the wrong length gives nothing
        assertEquals("", IOUtils.encrypt("hello", "short"));
    }

    @Test
    public void withoutTheProviderEncryptFails() throws Exception {
        // Removing a provider affects the whole JVM, so the finally block adds it back for the
        // tests that run after this one.
        Security.removeProvider("Crypto");
        try {
            CryptUtil.encrypt("m", "k", RuntimeEnvironment.getApplication());
            // Reaching fail means encrypt succeeded without the provider.
            fail();
        } catch (java.security.NoSuchProviderException expected) {
        } finally {
            Security.addProvider(new CryptoProvider());
        }
    }
}
