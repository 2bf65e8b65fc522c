/*
 * Caller-number verification: a number counts as verified when the call's verification passed
 * and the verified number is that number.
 */
package us.zoom.proguard;

import android.text.TextUtils;

public class PbxVerifyUtils {
    public static final int VERIFY_PASSED = 1;

    public static boolean isVerified(String number, String verifiedNumber, int verifyResult) {
        return verifyResult == VERIFY_PASSED && !TextUtils.isEmpty(number) && number.equals(verifiedNumber);
    }
}
