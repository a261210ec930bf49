/*
 * Stand-in for the platform's security provider named "Crypto", which Android 4.2 to 6 carried
 * and which neither the JDK nor Robolectric's SDK has. It offers SecureRandom SHA1PRNG only, and
 * its engine hands on to the JDK's own SHA1PRNG. Register it as the device did:
 * Security.addProvider(new CryptoProvider()).
 */
package org.apache.harmony.security.provider.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

public final class CryptoProvider extends Provider {

	public CryptoProvider() {
		super("Crypto", 1.0, "SHA1PRNG SecureRandom handed on to the JDK's SHA1PRNG");
		put("SecureRandom.SHA1PRNG", Sha1PrngSpi.class.getName());
	}

	/**
	 * Engine of the provider: each call goes to a JDK SHA1PRNG of its own.
	 */
	public static final class Sha1PrngSpi extends SecureRandomSpi {

		private final SecureRandom delegate;

		public Sha1PrngSpi() throws NoSuchAlgorithmException, NoSuchProviderException {
			delegate = SecureRandom.getInstance("SHA1PRNG", "SUN");
		}

		@Override
		protected void engineSetSeed(byte[] seed) {
			delegate.setSeed(seed);
		}

		@Override
		protected void engineNextBytes(byte[] bytes) {
			delegate.nextBytes(bytes);
		}

		@Override
		protected byte[] engineGenerateSeed(int numBytes) {
			return delegate.generateSeed(numBytes);
		}
	}
}
