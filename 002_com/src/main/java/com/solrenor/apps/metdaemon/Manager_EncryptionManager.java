package com.solrenor.apps.metdaemon;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.eclipse.jetty.util.security.Password;

/**
 * Encryption of the secrets the daemon stores (passwords in parameters.xml, smtp.xml and task
 * parameters), the one-way hashes of the user passwords in users.xml, and the hashes its API offers.
 * Stored secrets are AES encrypted with a key derived from the system parameter DAEMON_system_key,
 * which is generated on the first start.
 */
class Manager_EncryptionManager {

	/**
	 * The licence key material is not part of this code base: with an empty key store no licence
	 * authorization code can be rebuilt, so no licence validates.
	 */
	protected static final byte[] keyStoreV1 = new byte[0];

	private static final int IV_LENGTH = 12;
	private static final String PASSWORD_HASH_PREFIX = "PBKDF2:";
	private static final int PASSWORD_HASH_ITERATIONS = 600000;
	private static SecretKeySpec systemKey = null;
	private static final SecureRandom random = new SecureRandom();

	protected static synchronized boolean startup() {
		try {
			byte[] newKey = new byte[16];
			random.nextBytes(newKey);
			String keyText = Daemon_SystemManager.getSystemParameterValue(Constants.SYS_PARAM_SYSTEMKEY, new BigInteger(1, newKey).toString(16));
			byte[] keyHash = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
			systemKey = new SecretKeySpec(Arrays.copyOf(keyHash, 16), "AES");
			return true;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	private static SecretKeySpec getSystemKey() {
		if (systemKey == null) startup();
		return systemKey;
	}

	/**
	 * Returns Base64 of a random IV followed by the AES-GCM cipher text; "" stays "" and null
	 * stays null.
	 */
	protected static String encryptString(String plainText) {
		if (plainText == null || plainText.length() == 0) return plainText;
		try {
			byte[] iv = new byte[IV_LENGTH];
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, getSystemKey(), new GCMParameterSpec(128, iv));
			byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
			byte[] stored = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
			System.arraycopy(encrypted, 0, stored, IV_LENGTH, encrypted.length);
			return Base64.getEncoder().encodeToString(stored);
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * The inverse of encryptString. Text that was not encrypted with this system's key throws.
	 */
	protected static String decryptString(String encryptedText) throws Exception {
		if (encryptedText == null || encryptedText.length() == 0) return encryptedText;
		byte[] stored = Base64.getDecoder().decode(encryptedText);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, getSystemKey(), new GCMParameterSpec(128, stored, 0, IV_LENGTH));
		return new String(cipher.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH), StandardCharsets.UTF_8);
	}

	/**
	 * A salted PBKDF2 (HMAC-SHA256) hash of a password, which cannot be turned back into it:
	 * "PBKDF2:" + Base64 salt + ":" + Base64 hash; null when it fails.
	 */
	protected static String hashPassword(String password) {
		try {
			byte[] salt = new byte[16];
			random.nextBytes(salt);
			return PASSWORD_HASH_PREFIX + Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hashPassword(password, salt));
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	private static byte[] hashPassword(String password, byte[] salt) throws Exception {
		return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password.toCharArray(), salt, PASSWORD_HASH_ITERATIONS, 256)).getEncoded();
	}

	/**
	 * True when the password is the one that hashPassword stored; a stored value that is not such a
	 * hash was encrypted by encryptString, as users.xml held passwords before, and is decrypted.
	 */
	protected static boolean checkPassword(String password, String stored) throws Exception {
		if (stored == null || !stored.startsWith(PASSWORD_HASH_PREFIX)) return password.equals(decryptString(stored));
		String[] parts = stored.split(":");
		return MessageDigest.isEqual(Base64.getDecoder().decode(parts[2]), hashPassword(password, Base64.getDecoder().decode(parts[1])));
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 text.
	 */
	protected static String hashString_MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	/**
	 * The text's UTF-8 bytes XORed with the system key, as lower-case hex.
	 */
	protected static String hashString_XOR(String text) {
		byte[] key = getSystemKey().getEncoded();
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		StringBuilder hash = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			hash.append(String.format("%02x", (bytes[i] ^ key[i % key.length]) & 0xff));
		}
		return hash.toString();
	}

	/**
	 * Jetty's reversible OBF: obfuscation, as Jetty reads it in its configuration files.
	 */
	protected static String obfuscateString_OBF(String text) {
		return Password.obfuscate(text);
	}

	/**
	 * Only reached with key store material, which this code base does not hold.
	 */
	protected static String getChecksumV1(String completeLicense) {
		return null;
	}
}
