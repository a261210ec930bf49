package com.android.arsnova.utils.crypt;

import android.content.Context;
import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers that turn a string key into a 128-bit AES key and carry the cipher text as
 * upper-case hex, two characters per byte.
 */
public class CryptUtil {
	public static final String AES = "AES";
	public static final String SHA1PRNG = "SHA1PRNG";
	public static final int JELLY_BEAN_4_2 = 17;
	
	/**
	 * Append hex byte.
	 * @param buffer buffer to append to
	 * @param b byte
	 */
	private static void appendHexByte(StringBuffer buffer, byte b) {
		// High nibble first, then low. Masking with 0x0F keeps the sign-extended shift of a
		// negative byte within 0..15, so (byte) 0xA5 gives "A5".
		buffer.append("0123456789ABCDEF".charAt (b >> 4 & 0x0F)).append (
				"0123456789ABCDEF".charAt (b & 0x0F));
	}
	
	/**
	 * Generate AES key from a seed.
	 * @param seed seed of the random generator
	 * @return 128-bit AES key
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException 
	 */
	private static byte[] generateAesKey(final byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);
        SecureRandom secureRandom;

        // From API 17 on, the "Crypto" provider is requested explicitly.
        if (Build.VERSION.SDK_INT >= JELLY_BEAN_4_2){
        	secureRandom = SecureRandom.getInstance(SHA1PRNG, "Crypto");
        } else {
        	secureRandom = SecureRandom.getInstance(SHA1PRNG);
        }
        
        // The key comes only from this seed. Encrypt and decrypt each regenerate it from the same
        // string and rely on getting identical bytes back.
        secureRandom.setSeed(seed);
        // 128 bits gives a 16-byte key.
        keyGenerator.init(128, secureRandom);

		return keyGenerator.generateKey().getEncoded();
	}
	
	/**
	 * Encrypt AES. 
	 * @param raw key
	 * @param clear clear data
	 * @return encrypted data
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	private static byte[] encryptAes(byte[] raw, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
		IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
        // Plain "AES" leaves mode and padding to the provider default, so both directions must
        // resolve to the same transformation.
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

		return cipher.doFinal(clear);
	}

	/**
	 * Decrypt AES.
	 * @param raw key
	 * @param encrypted encrypted data
	 * @return decrypted data
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	private static byte[] decryptAes(byte[] raw, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
		IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

		return cipher.doFinal(encrypted);
	}
	
	/**
	 * Decrypt string.
	 * @param message hex encoded encrypted message
	 * @param key key
	 * @param applicationContext context
	 * @return decrypted string
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static String decrypt(String message, String key, Context applicationContext) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, 
		BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// getBytes uses the platform default charset. The key bytes here must match those used in
		// encrypt, or a different AES key results.
		byte[] bytesKey = key.getBytes();
		byte[] bytesKeyAes = generateAesKey(bytesKey);
		byte[] bytesEncrypted = toByte(message);
		byte[] bytesDecrypted = decryptAes(bytesKeyAes, bytesEncrypted);
		// Decoded with the default charset, mirroring message.getBytes() in encrypt.
		String result = new String(bytesDecrypted);
		
		return result;
	}
	
	/**
	 * Encrypt string.
	 * @param message clear message
	 * @param key key
	 * @param applicationContext context
	 * @return hex encoded encrypted message
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static String encrypt(String message, String key, Context applicationContext) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, 
		BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] bytesMessage = message.getBytes();
		byte[] bytesKey = key.getBytes();
		byte[] bytesKeyAes = generateAesKey(bytesKey);
		byte[] bytesEncrypted = encryptAes(bytesKeyAes, bytesMessage);
		String result = toHex(bytesEncrypted);
		
		return result;
	}

	/**
	 * Hex string to string.
	 * @param hex hex
	 * @return string
	 */
	public static String fromHex(String hex) {
		return new String(toByte(hex));
	}
	
	/**
	 * Hex to byte.
	 */
	public static byte[] toByte(String hexString) {
		// Two hex characters per byte. An odd length drops the last character, so "0A1" gives one
		// byte 0x0A. A non-hex pair throws NumberFormatException.
		byte[] bytes = new byte[hexString.length() / 2];
		
		for (int i = 0; i < bytes.length; i++) {
			// byteValue keeps the low 8 bits, so "FF" (255) becomes -1.
			bytes[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
		}
		
	   	return bytes;
	}
	
	/**
	 * String to hex.
	 * @param text text
	 * @return hex
	 */
	public static String toHex(String text) {
		return toHex(text.getBytes());
	}
	
	/**
	 * Bytes to hex.
	 * @param data bytes
	 * @return hex, or an empty string if data is null
	 */
	public static String toHex(byte[] data) {
		String hex;
	
		if (data == null) {
			hex = "";
		} else {
			// Capacity is exactly two characters per byte.
			StringBuffer stringBuffer = new StringBuffer(2 * data.length);
			
			for (byte b : data) {
				appendHexByte(stringBuffer, b);
			}
			
			hex = stringBuffer.toString();
		}
		
		return hex;
	}
	
}
