/*
 * Keeps a 256-bit AES key in the Android keystore whose use requires user authentication, and
 * builds encrypt-mode ciphers from it for fingerprint prompts. The key is created lazily on the
 * first getKey call. buildCryptoObject wraps a fresh cipher in a FingerprintManager.CryptoObject,
 * while initCipher only reports whether one can be initialized. An invalidated or unrecoverable
 * key is deleted in createCipher, so the next attempt regenerates it.
 */
package us.zoom.androidlib.util;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * 对敏感信息加密处理类
 */
public class CryptoObjectHelper {
    public final static String TAG = "CryptoObjectHelp";

    public final static String HAS_FINGER_KEY = "hasFingerKey";

    // This can be key name you want. Should be unique for the app.
    public static final String KEY_NAME = TAG;

    // We always use this keystore on Android.
    public static final String KEYSTORE_NAME = "AndroidKeyStore";

    // We always use this transformation.
    public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    public static final String KEY_ALGORITHM = "AES";

    public static final String BLOCK_MODE = "CBC";

    public static final String ENCRYPTION_PADDING = "PKCS7Padding";

    public final KeyStore keyStore;

    public CryptoObjectHelper() throws Exception {
        keyStore = KeyStore.getInstance(KEYSTORE_NAME);
        // The Android keystore must be loaded before its entries are queried; it takes no input
        // stream, hence null.
        keyStore.load(null);
    }

    private Cipher createCipher() throws Exception {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            return cipher;
        } catch (KeyPermanentlyInvalidatedException | UnrecoverableKeyException e) {
            ZMLog.e(TAG, "createCipher: keystore changed, " + " " + e.toString());
            keyStore.deleteEntry(KEY_NAME);
            throw new Exception("Could not create the cipher for fingerprint authentication.", e);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            ZMLog.e(TAG, "createCipher: keystore error,  " + e.toString());
            // A null here reaches callers as a null CryptoObject from buildCryptoObject.
            return null;
        }
    }

    private void createKey() throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM, KEYSTORE_NAME);

        // Block mode and padding must match TRANSFORMATION, or Cipher.init would reject the key.
        int purpose = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;
        KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(KEY_NAME, purpose)
                .setBlockModes(BLOCK_MODE)
                .setEncryptionPaddings(ENCRYPTION_PADDING)
                .setUserAuthenticationRequired(true)
                .setKeySize(256)
                .build();

        keyGenerator.init(keySpec);
        keyGenerator.generateKey();
    }

    private SecretKey getKey() throws Exception {
        if (!keyStore.isKeyEntry(KEY_NAME)) {
            createKey();
        }

        // Keys in this keystore take no password, so null is passed.
        return (SecretKey) keyStore.getKey(KEY_NAME, null);
    }

    public FingerprintManager.CryptoObject buildCryptoObject() throws Exception {
        Cipher cipher = createCipher();
        if (cipher == null) {
            return null;
        }
        return new FingerprintManager.CryptoObject(cipher);
    }

    /**
     * Initializes a cipher the same way createCipher does but discards it. It returns false on any
     * exception and, unlike createCipher, leaves an invalidated key entry in place.
     */
    public boolean initCipher() {
        boolean cipherInited = false;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            cipherInited = true;
        } catch (KeyPermanentlyInvalidatedException | UnrecoverableKeyException e) {
            ZMLog.e(TAG, "initCipher: keystore error,  " + e.toString());
        } catch (Exception e) {
            ZMLog.e(TAG, "initCipher: " + e.toString());
        }

        return cipherInited;
    }
}
