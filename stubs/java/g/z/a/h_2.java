/*
 * Stand-in for the Paytm payment SDK's utilities (see com.paytm.pgsdk.PaytmPGActivity): the network
 * check, the debug-log hook and the error log.
 */
package g.z.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class h_2 {
    private static final String TAG = "PaytmPG";

    public static boolean d(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The SDK's debug-log hook; the app calls it without a message, so there is nothing to log. */
    public static void a() {
    }

    public static void e(Exception e) {
        Log.e(TAG, "Payment setup failed", e);
    }
}
