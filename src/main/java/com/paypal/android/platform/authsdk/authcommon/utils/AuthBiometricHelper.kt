/*
 * Reports which device-bound login schemes the device supports, as a comma-separated list of risk
 * keys. getBindSchemeAvailable combines two checks. isDeviceLockOn asks KeyguardManager whether a
 * secure lock is set. canUseBiometricHardwareAuthenticate computes an integer status through
 * API-level branches and treats only 0 as usable. On API 29 it first generates an AES key under
 * the "androidxBiometric" alias to build a CryptoObject and calls canAuthenticate(CryptoObject) by
 * reflection, falling back to the plain call.
 */
package com.paypal.android.platform.authsdk.authcommon.utils

import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.security.identity.IdentityCredential
import android.security.keystore.KeyGenParameterSpec
import android.util.Log

import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager as BiometricManagerCompat
import androidx.biometric.BiometricPrompt.CryptoObject as CryptoObjectCompat
import androidx.biometric.R

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.Signature

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey

/**
 * getBindSchemeAvailable returns only these four strings, either alone or joined with commas.
 */
const val LLS_LOGIN_RISK_KEY = "crypto:kmli"
const val BIOMETRIC_FINGERPRINT_RISK_KEY = "biometric:fingerprint"
const val BIOMETRIC_DEVICEAUTH_RISK_KEY = "biometric:deviceauth"
const val NONE_RISK_KEY = "none"

/**
 * Both checks always run. With a lock and biometrics the result is
 * "crypto:kmli,biometric:fingerprint,biometric:deviceauth"; with neither it is "none".
 */
fun getBindSchemeAvailable(context: Context): String {
    val canUseLLSLogin = isDeviceLockOn(context)
    val canUseBiometric = canUseBiometricHardwareAuthenticate(context)
    return if (canUseLLSLogin && canUseBiometric) {
        arrayOf(LLS_LOGIN_RISK_KEY, BIOMETRIC_FINGERPRINT_RISK_KEY, BIOMETRIC_DEVICEAUTH_RISK_KEY).joinToString(",")
    } else if (canUseLLSLogin) {
        LLS_LOGIN_RISK_KEY
    } else if (canUseBiometric) {
        arrayOf(BIOMETRIC_FINGERPRINT_RISK_KEY, BIOMETRIC_DEVICEAUTH_RISK_KEY).joinToString(",")
    } else {
        NONE_RISK_KEY
    }
}

fun isDeviceLockOn(context: Context): Boolean {
    // isDeviceSecure exists only from API 23, so older devices report false; it is true when a
    // PIN, pattern or password is set.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        keyguardManager.isDeviceSecure
    } else {
        false
    }
}

/**
 * Returns true only when the status ends at 0. Every failure path sets a non-zero value (1 or 12),
 * so the function yields false.
 */
fun canUseBiometricHardwareAuthenticate(context: Context): Boolean {
    val biometricManagerCompat = BiometricManagerCompat.from(context)
    val sdkInt = Build.VERSION.SDK_INT
    var canAuthResult: Int
    // API 30 and above ask the framework manager directly with the flag value 15.
    if (sdkInt >= Build.VERSION_CODES.R) {
        val frameworkManager: BiometricManager? = context.getSystemService(BiometricManager::class.java)
        if (frameworkManager == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
            // A null framework manager gives 1, which is non-zero and so means biometrics cannot
            // be used.
            canAuthResult = BiometricManagerCompat.BIOMETRIC_ERROR_HW_UNAVAILABLE
        } else {
            canAuthResult = frameworkManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
    } else if (context.getSystemService(KeyguardManager::class.java) != null) {
        if (sdkInt == Build.VERSION_CODES.Q) {
            // on API 29 try canAuthenticate(CryptoObject) through reflection first
            var reflectedResult: Int? = null
            var method: Method? = null
            try {
                // getMethod throws when the signature does not exist. Ignoring that leaves method
                // null and goes straight to the plain canAuthenticate() fallback.
                method = BiometricManager::class.java.getMethod("canAuthenticate", BiometricPrompt.CryptoObject::class.java)
            } catch (ignored: NoSuchMethodException) {
            }
            if (method != null) {
                val cryptoObject: CryptoObjectCompat? = try {
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    keyStore.load(null)
                    // The key is generated and then read back by alias from the keystore loaded
                    // above with null parameters.
                    val specBuilder: KeyGenParameterSpec.Builder = KeyGenParameterSpec.Builder("androidxBiometric", 3)
                    specBuilder.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    specBuilder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    keyGenerator.init(specBuilder.build())
                    keyGenerator.generateKey()
                    val key = keyStore.getKey("androidxBiometric", null) as SecretKey
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    // The cipher is initialised with the key before being wrapped in the crypto
                    // object.
                    cipher.init(Cipher.ENCRYPT_MODE, key)
                    CryptoObjectCompat(cipher)
                } catch (e: GeneralSecurityException) {
                    Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                    null
                } catch (e: IOException) {
                    Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                    null
                }
                val frameworkCryptoObject: BiometricPrompt.CryptoObject?
                if (cryptoObject != null) {
                    val cipher: Cipher? = cryptoObject.cipher
                    if (cipher != null) {
                        frameworkCryptoObject = BiometricPrompt.CryptoObject(cipher)
                    } else {
                        val signature: Signature? = cryptoObject.signature
                        if (signature != null) {
                            frameworkCryptoObject = BiometricPrompt.CryptoObject(signature)
                        } else {
                            val mac: Mac? = cryptoObject.mac
                            if (mac != null) {
                                frameworkCryptoObject = BiometricPrompt.CryptoObject(mac)
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                val identityCredential: IdentityCredential? = cryptoObject.identityCredential
                                frameworkCryptoObject = if (identityCredential != null) {
                                    BiometricPrompt.CryptoObject(identityCredential)
                                } else {
                                    null
                                }
                            } else {
                                frameworkCryptoObject = null
                            }
                        }
                    }
                } else {
                    frameworkCryptoObject = null
                }
                // reflectedResult stays null unless invoke returns an Int, so a failed invoke or
                // an unexpected return type falls through to the plain call.
                if (frameworkCryptoObject != null) {
                    try {
                        var returned: Any? = null
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                            returned = method.invoke(context.getSystemService(BiometricManager::class.java), frameworkCryptoObject)
                        }
                        if (returned is Int) {
                            reflectedResult = returned
                        } else {
                            Log.w("BiometricManager", "Invalid return type for canAuthenticate(CryptoObject).")
                        }
                    } catch (e: IllegalAccessException) {
                        Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e)
                    } catch (e: IllegalArgumentException) {
                        Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e)
                    } catch (e: InvocationTargetException) {
                        Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e)
                    }
                }
            }
            if (reflectedResult != null) {
                canAuthResult = reflectedResult
            } else {
                val frameworkManager: BiometricManager? = context.getSystemService(BiometricManager::class.java)
                if (frameworkManager == null) {
                    Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                    canAuthResult = BiometricManagerCompat.BIOMETRIC_ERROR_HW_UNAVAILABLE
                } else {
                    canAuthResult = frameworkManager.canAuthenticate()
                }
                // models whose biometrics are assumed to be strong
                val managerContext = context.applicationContext
                val model = Build.MODEL
                var assumeStrong = false
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (model != null) {
                        val strongModels = managerContext.resources.getStringArray(R.array.assume_strong_biometrics_models)
                        for (strongModel in strongModels) {
                            if (model == strongModel) {
                                assumeStrong = true
                                break
                            }
                        }
                    }
                }
                if (!assumeStrong && canAuthResult == BiometricManagerCompat.BIOMETRIC_SUCCESS) {
                    canAuthResult = biometricManagerCompat.canAuthenticate(BiometricManagerCompat.Authenticators.BIOMETRIC_STRONG)
                }
            }
        } else if (sdkInt != Build.VERSION_CODES.P) {
            canAuthResult = biometricManagerCompat.canAuthenticate(BiometricManagerCompat.Authenticators.BIOMETRIC_STRONG)
        } else {
            // On API 28 the status comes from canAuthenticate(BIOMETRIC_STRONG) only when the package
            // manager reports the fingerprint feature; otherwise it is 12.
            val managerContext = context.applicationContext
            canAuthResult = if (sdkInt >= Build.VERSION_CODES.M && managerContext != null && managerContext.packageManager != null
                    && managerContext.packageManager.hasSystemFeature("android.hardware.fingerprint")) {
                biometricManagerCompat.canAuthenticate(BiometricManagerCompat.Authenticators.BIOMETRIC_STRONG)
            } else {
                BiometricManagerCompat.BIOMETRIC_ERROR_NO_HARDWARE
            }
        }
    } else {
        canAuthResult = BiometricManagerCompat.BIOMETRIC_ERROR_NO_HARDWARE
    }
    // 0 is the only status treated as usable.
    return canAuthResult == BiometricManagerCompat.BIOMETRIC_SUCCESS
}
