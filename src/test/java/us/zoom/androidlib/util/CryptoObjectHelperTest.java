/*
 * Tests the helper that prepares a fingerprint CryptoObject, with the device key store replaced by
 * an in-memory provider registered as "AndroidKeyStore". Store and Generator are that provider's
 * key store and AES key generator. Both work on the static KEYS map, so a key the generator makes
 * can be read at once through the key store. The generator also records the spec it was given in
 * lastSpec for the tests to inspect. The provider is installed before each test with KEYS emptied,
 * and removed after it, so each test starts with no keys.
 */
package us.zoom.androidlib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device's key store is the host's part; here a provider made for these tests stands in for it. */
@RunWith(RobolectricTestRunner.class)
public class CryptoObjectHelperTest {
    /**
     * This map is static because the security framework creates Store and Generator itself from
     * their class names, so shared state cannot be handed to them any other way; it is keyed by
     * alias.
     */
    static final Map<String, Key> KEYS = new HashMap<>();
    static KeyGenParameterSpec lastSpec;

    /**
     * Reads and deletes go to KEYS and the password is ignored. Loading does nothing, so a load
     * with no stream succeeds. Certificate queries give null or false. Each setter and engineStore
     * throws, so keys appear only through Generator.
     */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException(); }
        @Override protected void engineInit(int keysize, SecureRandom random) { throw new UnsupportedOperationException(); }
        /**
         * Only the parameter-spec form of init is supported; any other spec type fails the cast
         * with ClassCastException.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }
        @Override protected SecretKey engineGenerateKey() {
            // The key size is in bits, so the 256 the test expects gives 32 random bytes.
            byte[] bytes = new byte[spec.getKeySize() / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Putting the key under the spec's alias is what makes it visible through Store, just
            // as a generated key is kept in the device's key store.
            KEYS.put(spec.getKeystoreAlias(), key);
            lastSpec = spec;
            return key;
        }
    }

    @Before
    public void installKeyStore() {
        KEYS.clear();
        Provider provider = new Provider("AndroidKeyStore", "1.0", "key store for tests") { };
        provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
        provider.put("KeyGenerator.AES", Generator.class.getName());
        // Security.addProvider appends at the lowest preference and does nothing if a provider
        // with that name is already installed, hence the removal after each test.
        Security.addProvider(provider);
    }

    @After
    public void removeKeyStore() {
        Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void buildsAnEncryptingCipherOnOneAuthBoundAesKey() throws Exception {
        CryptoObjectHelper helper = new CryptoObjectHelper();
        FingerprintManager.CryptoObject crypto = helper.buildCryptoObject();
        Cipher cipher = crypto.getCipher();
        assertEquals("AES/CBC/PKCS7Padding", cipher.getAlgorithm());
        assertTrue(lastSpec.isUserAuthenticationRequired());
        assertEquals(256, lastSpec.getKeySize());
        assertArrayEquals(new String[]{"CBC"}, lastSpec.getBlockModes());
        assertArrayEquals(new String[]{"PKCS7Padding"}, lastSpec.getEncryptionPaddings());

        // The cipher encrypts with the stored key: the stored key decrypts it again.
        byte[] secret = "finger".getBytes();
        byte[] sealed = cipher.doFinal(secret);
        Cipher open = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // CBC decryption needs the same IV the encrypting cipher chose, which is taken from
        // cipher.getIV().
        open.init(Cipher.DECRYPT_MODE, KEYS.get(CryptoObjectHelper.KEY_NAME), new IvParameterSpec(cipher.getIV()));
        assertArrayEquals(secret, open.doFinal(sealed));

        // Later ciphers reuse the key rather than making a new one.
        Key key = KEYS.get(CryptoObjectHelper.KEY_NAME);
        assertTrue(new CryptoObjectHelper().initCipher());
        assertEquals(key, KEYS.get(CryptoObjectHelper.KEY_NAME));
        // There is still only one entry in all, so no second alias was created.
        assertEquals(1, KEYS.size());
    }

    @Test
    public void initCipherReportsFalseWhenTheKeyCannotBeMade() throws Exception {
        CryptoObjectHelper helper = new CryptoObjectHelper();
        // With the provider gone, neither the key store nor the generator can be found, and
        // initCipher must report false rather than throw. The @After removal then finds nothing to
        // remove, which Security.removeProvider allows.
        Security.removeProvider("AndroidKeyStore");
        assertEquals(false, helper.initCipher());
    }
}
