/*
 * Formats a phone number for display by the device's country rules, or as E.164 when asked for
 * the international form; a number the rules cannot read is shown as given.
 */
package com.belrozo.videobox.utils.pbx;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.Locale;

public class PbxNumberFormatter {
    public static String formatNumber(String number, boolean international) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String country = Locale.getDefault().getCountry();
        String formatted = international ? PhoneNumberUtils.formatNumberToE164(number, country)
                : PhoneNumberUtils.formatNumber(number, country);
        return formatted == null ? number : formatted;
    }
}
