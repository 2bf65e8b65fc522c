/*
 * Checks the bind-scheme string for each mix of a secure lock screen and available biometrics.
 * Both are set through Robolectric shadows of KeyguardManager and BiometricManager.
 */
package com.paypal.android.platform.authsdk.authcommon.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowKeyguardManager;

@RunWith(RobolectricTestRunner.class)
public class AuthBiometricHelperTest {

    @Test
    public void bindSchemesFollowTheLockScreenAndStrongBiometrics() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowKeyguardManager keyguard = shadowOf(context.getSystemService(KeyguardManager.class));
        ShadowBiometricManager biometrics = Shadow.extract(context.getSystemService(BiometricManager.class));
        // With neither a secure lock nor biometrics, the result is none.
        biometrics.setCanAuthenticate(false);
        assertEquals("none", AuthBiometricHelperKt.getBindSchemeAvailable(context));

        // A secure lock alone offers crypto:kmli.
        keyguard.setIsDeviceSecure(true);
        assertEquals("crypto:kmli", AuthBiometricHelperKt.getBindSchemeAvailable(context));

        // With biometrics as well, the two biometric schemes follow, joined by commas.
        biometrics.setCanAuthenticate(true);
        assertEquals("crypto:kmli,biometric:fingerprint,biometric:deviceauth",
                AuthBiometricHelperKt.getBindSchemeAvailable(context));

        // Biometrics without a secure lock list only the two biometric schemes.
        keyguard.setIsDeviceSecure(false);
        assertEquals("biometric:fingerprint,biometric:deviceauth", AuthBiometricHelperKt.getBindSchemeAvailable(context));
    }
}
