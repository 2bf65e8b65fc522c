/*
 * Stand-in for the Paytm payment SDK's transaction callback (see com.paytm.pgsdk.PaytmPGActivity).
 */
package g.z.a;

import android.os.Bundle;

public interface e_2 {
    void someUIErrorOccurred(String message);

    void onTransactionResponse(Bundle response);

    void networkNotAvailable();

    void onErrorLoadingWebPage(int code, String message, String url);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String message, Bundle response);

    void clientAuthenticationFailed(String message);
}
