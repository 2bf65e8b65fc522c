/*
 * Runs a checkout screen. It reads up to six product ids from the launching intent, fetches their
 * cart details from the server, and shows the prices and the enabled payment gateways. It then
 * carries one payment through the gateway the user picks. Every gateway button calls the
 * eight-argument initiatePayment, and the server's reply picks a gateway-specific start method.
 * Each gateway reports back through its own callback (the Razorpay listener methods, the PayPal
 * capture callback, the Paytm transaction callback, onPurchasesUpdated, or the PayU page's
 * JavaScript bridge), which posts a finalize request and shows the success or failure dialog.
 * Coupon state, the payable total and the persist* analytics fields are shared across these steps,
 * so populateView must run before a coupon or payment uses them.
 */
package com.app.EdugorillaTest1.Views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.BookPreviewDialog;
import com.app.EdugorillaTest1.CustomDialogs.Dialogs;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.TestModals.CartItemModal;
import com.app.EdugorillaTest1.PurchaseData;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.SharedPreferences;
import com.app.EdugorillaTest1.TestseriesDescriptionDialog;
import com.paypal.checkout.PayPalCheckout;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.config.Environment;
import com.paypal.checkout.config.PaymentButtonIntent;
import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.UserAction;
import com.paypal.checkout.order.Amount;
import com.paypal.checkout.order.PurchaseUnit;
import com.paytm.pgsdk.PaytmPGActivity;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.bumptech.glide.Glide;
import com.tuyenmonkey.mkloader.MKLoader;

import g.c.a.a.a0;
import g.c.a.a.h_2;
import g.c.a.a.i_2;
import g.c.a.a.l_2;
import g.c.a.a.m_2;
import g.c.a.a.o_2;
import com.squareup.picasso.Picasso;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.pixplicity.easyprefs.library.Prefs;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import g.z.a.p_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;
import com.moengage.core.Properties;
import com.moe.pushlibrary.MoEHelper;

/**
 * One activity holds every gateway flow. The Razorpay checkout reports back through
 * onPaymentSuccess and onPaymentError from PaymentResultWithDataListener. In-app purchase results
 * arrive in onPurchasesUpdated. Paytm, PayPal and PayU use callbacks and a JavaScript bridge
 * created inside their start methods. All of them finish in the shared success, pending and
 * failure dialogs, which read the persist* fields for their analytics events.
 */
public class CartActivity extends EduGorillaBaseAppCompatActivity implements PaymentResultWithDataListener, l_2 {
    public static final String TAG = "CartActivity";
    /**
     * The GATEWAY_* strings are sent verbatim as gateway_type in the StartPayment body, and the
     * response handler compares them again with equals to choose a start method. Each value must
     * therefore match what the server expects. finalizePaymentRazorPay and unlockPackage write the
     * literal "razor" rather than this constant, so both must change together. The fields are
     * public, static and not final, so a reassignment anywhere changes both the request and the
     * branch taken.
     */
    public static String GATEWAY_RAZORPAY = "razor";
    public static String GATEWAY_PAYU = "payu";
    public static String GATEWAY_COD = "cod";
    public static String GATEWAY_PAYPAL = "paypl";
    public static String GATEWAY_PAYTM = "paytm";
    public static String GATEWAY_GOOGLE_IN_APP = "googl";
    /**
     * Shown in place of btn_apply while a coupon request is in flight, and swapped back on both
     * response and failure, so the user cannot fire a second apply meanwhile.
     */
    @BindView(R.id.mk_loader_apply)
    public MKLoader mkLoader_apply;
    /**
     * Stays visible from launch until getCardItem gets an answer. It also serves as the anchor
     * view for the snackbars that report server error messages.
     */
    @BindView(R.id.progress_bar)
    public LinearLayout progressBar;
    /**
     * Made visible only at the end of populateView, so the cart content stays hidden if cart
     * loading fails. It is hidden again after a confirmed payment, so the purchase cannot be
     * started twice from the same screen.
     */
    @BindView(R.id.main_container)
    public LinearLayout main_container;
    @BindView(R.id.btn_cod)
    public Button btn_cod;
    @BindView(R.id.btn_payU)
    public Button btn_payU;
    @BindView(R.id.ll_google_in_app)
    public LinearLayout ll_google_in_app;
    @BindView(R.id.btn_payTm)
    public Button btn_payTm;
    @BindView(R.id.btn_paypal)
    public Button btn_paypal;
    @BindView(R.id.btn_razorPay)
    public Button btn_razorPay;
    @BindView(R.id.tv_saving_msg)
    public TextView tv_saving_msg;
    @BindView(R.id.coupon_status)
    public TextView coupon_status;
    @BindView(R.id.tv_session)
    public TextView tv_session;
    @BindView(R.id.video_lecture_title)
    public TextView video_lecture_title;
    @BindView(R.id.video_lecture_final_price)
    public TextView video_lecture_final_price;
    @BindView(R.id.video_lecture_original_price)
    public TextView video_lecture_original_price;
    @BindView(R.id.video_lectures_preview)
    public ImageView video_lectures_preview;
    @BindView(R.id.ebooks_course_title)
    public TextView ebooks_course_title;
    @BindView(R.id.total_ebooks)
    public TextView total_ebooks;
    @BindView(R.id.ebook_course_preview)
    public ImageView ebook_course_preview;
    @BindView(R.id.ebook_course_final_price)
    public TextView ebook_course_final_price;
    @BindView(R.id.ebook_course_original_price)
    public TextView ebook_course_original_price;
    @BindView(R.id.thumbnail_book)
    public ImageView thumbnail_book;
    @BindView(R.id.live_class_course_preview)
    public ImageView live_class_course_preview;
    @BindView(R.id.live_class_course_title)
    public TextView live_class_course_title;
    @BindView(R.id.live_class_course_final_price)
    public TextView live_class_course_final_price;
    @BindView(R.id.live_class_course_original_price)
    public TextView live_class_course_original_price;
    @BindView(R.id.book_title)
    public TextView book_title;
    @BindView(R.id.book_price_final)
    public TextView book_price_final;
    @BindView(R.id.book_price_strike)
    public TextView book_price_strike;
    @BindView(R.id.pi_price_strike)
    public TextView pi_price_strike;
    @BindView(R.id.pi_price_final)
    public TextView pi_price_final;
    @BindView(R.id.price_final)
    public TextView price_final;
    @BindView(R.id.price_strike)
    public TextView price_strike;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_coupon_discount)
    public TextView tv_coupon_discount;
    @BindView(R.id.tv_validity_day)
    public TextView tv_validity_day;
    @BindView(R.id.tv_actual_price)
    public TextView tv_actual_price;
    @BindView(R.id.tv_offer_discount)
    public TextView tv_offer_discount;
    @BindView(R.id.tv_total_amount_payable)
    public TextView tv_total_amount_payable;
    @BindView(R.id.page_title)
    public TextView page_title;

    @BindView(R.id.total_lectures)
    public TextView total_lectures;

    @BindView(R.id.live_class_courses_layout_view)
    public LinearLayout live_class_courses_layout_view;

    @BindView(R.id.ts_preview_layout_view)
    public LinearLayout ts_layout_view;

    @BindView(R.id.ts_pi_preview_layout_view)
    public LinearLayout pi_layout_View;

    @BindView(R.id.thumbnail_test_series)
    public ImageView thumbnail_test_series;

    @BindView(R.id.book_layout_view)
    public LinearLayout book_layout_view;

    @BindView(R.id.ebooks_layout_view)
    public LinearLayout ebooks_layout_view;

    @BindView(R.id.videos_layout_view)
    public LinearLayout videos_layout_view;

    //tv_actual_price_title
    @BindView(R.id.tv_actual_price_title)
    public TextView tv_actual_price_title;

    @BindView(R.id.close)
    public ImageView close;

    @BindView(R.id.tv_have_coupon_code)
    public TextView tv_have_coupon_code;

    //ll_promo_code
    @BindView(R.id.ll_promo_code)
    public LinearLayout ll_promo_code;

    //ll_cod
    @BindView(R.id.ll_cod)
    public LinearLayout ll_cod;

    //ll_paytm
    @BindView(R.id.ll_paytm)
    public LinearLayout ll_paytm;

    //ll_razor_pay
    @BindView(R.id.ll_razor_pay)
    public LinearLayout ll_razor_pay;

    //ll_paypal
    @BindView(R.id.ll_paypal)
    public LinearLayout ll_paypal;

    public LinearLayout ll_test_paypal;

    //ll_payU
    @BindView(R.id.ll_payU)
    public LinearLayout ll_payU;

    @BindView(R.id.ll_for_promo_visibility)
    public LinearLayout ll_for_promo_visibility;

    @BindView(R.id.ll_offer_discount)
    public LinearLayout ll_offer_discount;

    /**
     * Wraps the paid gateway buttons. getCouponCode and the Remove handler swap it with
     * ll_unlock_package depending on whether the payable amount is zero, and the in-app visibility
     * check hides it when in-app billing is on.
     */
    @BindView(R.id.ll_other_payment_visibility)
    public LinearLayout ll_other_payment_visibility;

    @BindView(R.id.ll_coupon_discount)
    public LinearLayout ll_coupon_discount;

    /**
     * Set only after the server accepts a coupon, and reset to "" by Remove. It is null until
     * either happens. Both initiatePayment overloads send null as an empty coupon_code.
     */
    public String coupon_code;
    /**
     * Sum of the original prices minus the sum of the current prices, computed in populateView.
     * The savings message adds the coupon discount to it. For example, an offer discount of 500
     * plus a coupon of 300 reports 800 saved.
     */
    public int total_offer_discount = 0;

    // Promo Code

    @BindView(R.id.et_promocode)
    public EditText et_promocode;

    @BindView(R.id.btn_apply)
    public Button btn_apply;
    /**
     * Holds the "coupon" intent extra. When it is non-empty, populateView applies the coupon
     * automatically once the cart has loaded, reading the code back from et_promocode, which
     * onCreate prefilled with the same text.
     */
    public String coupon = "";
    /**
     * The phone-number dialog built by OpenPhoneUpdateDialog. sendPhone dismisses it after the
     * server accepts a number.
     */
    public AlertDialog dialog;
    public Button save_mobile;

    public String url = "";
    /**
     * Sum of the current prices of every cart item, set in populateView. It is the base from which
     * a coupon discount is subtracted, the amount restored by Remove, and the value placed in the
     * PayPal purchase unit.
     */
    public int total_current_price = 0;

    public String mobile_no;

    /**
     * gateway_type is written by each payment button just before initiatePayment runs. order_iddd
     * keeps the server order id of the latest Razorpay checkout.
     */
    public String gateway_type, order_iddd;

    public Context context;

    public SharedPreferences sharedPreferences;
    public WebView payu_web_view;
    /**
     * Created in onCreate before any flow can start, so paymentFailedDialog can always call
     * isShowing on it. startPaymentByPayu fills it with the web view layout.
     */
    public Dialog payu_web_view_dialog;
    /**
     * Volatile because the WebViewClient writes it on the UI thread while the JavaScript bridge
     * method reads it on the WebView's own bridge thread. It is reset to null at the start of each
     * PayU payment.
     */
    private volatile String payuCurrentUrl = null;
    /**
     * Lowercased hosts of the surl and furl values from the latest PayU start. The whole set is
     * replaced rather than changed in place, so a reader on the bridge thread always sees one
     * complete set.
     */
    private volatile Set<String> payuReturnHosts = new HashSet<>();

    public BookPreviewDialog book_preview_dialog_box;

    // Persist Products Here
    public TestseriesDescriptionDialog ts_description_dialog_box;

    /**
     * Product record built in populateView and reused by every later checkout, purchase and coupon
     * update. A coupon rewrites its price and its "cc" value, so the purchase events report the
     * discounted amount.
     */
    public Product persistentProductView = null;
    /**
     * The test-series title from the cart response. persistentPaymentGateway is filled in once a
     * gateway has started, so the failure event before that point carries an empty gateway.
     */
    public String persistentProductName = "";
    public String persistentPaymentGateway = "";
    /**
     * Product id of the latest in-app purchase attempt. onPurchasesUpdated uses it to drop the
     * matching stored purchase record when the purchase is declined or unavailable.
     */
    public String productIdForCancel;

    /**
     * Each id stays null when its intent extra is absent. initiatePayment leaves null ids out of
     * its request, and unlockPackage sends them as JSON puts of null, which remove the key.
     */
    public Integer ts_pack_id = null;
    public Integer book_id = null;

    public Integer pi_pack_id = null;

    public Integer video_pack_id = null;

    public Integer ebook_pack_id = null;

    public Integer live_class_course_id = null;

    @BindView(R.id.ll_unlock_package)
    public LinearLayout ll_unlock_package;

    //google in app purchase
    public g.c.a.a.c billingClient;

    public final String payment_gateway = "payu";
    /**
     * Assigned in onCreate from AppController. The lifecycle overrides and the failure dialog use
     * it without a null check, so they depend on onCreate having set it.
     */
    public Tracker mTracker = null;
    /**
     * persistOrderId and transaction_id are set when a gateway starts or a payment is finalized.
     * persistProductValidity and persistProductPrice come from the cart and the coupon. All of
     * them feed the analytics events fired by the dialogs.
     */
    public String persistOrderId = "";
    public String persistProductId = "";
    public String transaction_id = "";
    public int persistProductValidity = 0;
    public float persistProductPrice = 0.0F;

    /**
     * Converts a validity length in days to whole months, and returns 0 when neither rule fits. A
     * multiple of 30 is checked first, so 360 gives 12. A multiple of 365 comes next: 730 is not a
     * multiple of 30, so it gives 12 * 730 / 365 = 24, and 365 gives 12. Anything else, such as
     * 45, gives 0. Zero days gives 0 through the first branch.
     */
    private int calculateMonthFromDays(final int days) {
        int months = 0;
        try {
            if (days % 30 == 0) {
                months = days / 30;
            } else if ((days % 365) == 0) {
                months = (12 * days) / 365;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return months;
    }

    private int calculateMonthlyCost(final int duration, final int price) {
        // The monthly price is the price divided by the month count, rounded to the nearest whole
        // unit. For example, 90 days at 1000 gives 3 months and 333 per month, and 365 days at 999
        // gives 83.
        final int monthlyCoefficient = calculateMonthFromDays(duration);
        // The guard is needed: a float division by zero would yield Infinity, and Math.round would
        // then return Integer.MAX_VALUE instead of 0.
        if (monthlyCoefficient==0){
            return 0;
        }
        return Math.round(((float) price / monthlyCoefficient));
    }

    /**
     * Confirms a zero-amount unlock. res is the data from the /payment response, and only its
     * "txnid" is read; when it cannot be parsed, an empty id is sent. The three multipart parts
     * are the transaction id, "0" and "success". A positive status hides the cart and shows the
     * success dialog. A negative one shows the failure dialog, which finishes the activity. A
     * network failure only dismisses the progress dialog and logs.
     */
    private void callApiForConfirmation(String res) {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        String txn;
        try {
            JSONObject json = new JSONObject(res);
            txn = json.get("txnid").toString();
        } catch (Exception e) {
            e.printStackTrace();
            txn = "";
        }

        apiInterface.unlockPackage(RequestBody.create(MediaType.parse("multipart/form-data"), txn), RequestBody.create(MediaType.parse("multipart/form-data"), "0"),
                RequestBody.create(MediaType.parse("multipart/form-data"), "success")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response  : %s", response.body());

                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal.getStatus()) {
                    main_container.setVisibility(View.GONE);
                    paymentSuccessDialog(false);
                } else {
                    paymentFailedDialog(responseModal.getMsg(), true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the checkout analytics just before a gateway's start method runs: an
     * "Action/PaymentInitiation" event, then a "checkout" action carrying persistentProductView.
     * The outer catch keeps any analytics exception from escaping, so initiatePayment still goes
     * on to the gateway.
     */
    private void eCommerceMarketingAnalyticsPaymentInitiation() {

        // mTracker E-Commerce Tracking
        try {
            Tracker mGLTracker = mTracker;
            HitBuilders.HitBuilder<HitBuilders.EventBuilder> screenViewBuilder = new HitBuilders.EventBuilder();
            screenViewBuilder.set("&ec", "Action");
            screenViewBuilder.set("&ea", "PaymentInitiation");
            screenViewBuilder.set("&el", context.getPackageName());
            mGLTracker.send(screenViewBuilder.build());

            //Checkout Action
            ProductAction buyAction = new ProductAction("checkout");

            HitBuilders.HitBuilder gaBuilder = new HitBuilders.ScreenViewBuilder();
            gaBuilder.addProduct(persistentProductView);
            gaBuilder.productAction = buyAction;

            // This local shadows the mTracker field and is fetched afresh from AppController. The
            // screen name and currency set on it apply to the product action sent right after.
            Tracker mTracker = ((AppController) getApplication()).getDefaultTracker();
            mTracker.set("&cd", persistScreenName);
            mTracker.set("&cu", "INR");
            mTracker.send(gaBuilder.build());

            // The "fb_" block runs only when the "AnalyticsEssentials" preferences hold an
            // "fb_app_id". It has its own catch, so an error there is logged separately and cannot
            // skip the tracker calls above it.
            String fbAppId = getApplicationContext().getSharedPreferences("AnalyticsEssentials", 0).getString("fb_app_id", null);
            if (fbAppId != null) {
                try {
                    FacebookSdk.setApplicationId(fbAppId);
                    FacebookSdk.setAutoLogAppEventsEnabled(true);
                    Bundle fbParams = new Bundle();
                    AppEventsLogger fbLogger = AppEventsLogger.newLogger(getApplication().getApplicationContext());
                    fbParams.putString("fb_currency", "INR");
                    fbParams.putString("fb_content_type", "product");
                    // fb_content is assembled by hand as a one-element JSON array with quantity 1.
                    // persistProductId is placed between quotes, so it must stay a plain numeric
                    // string as populateView sets it.
                    fbParams.putString("fb_content", "[{\"id\": \"" + persistProductId + "\", \"quantity\": 1}]");
                    fbParams.putString("fb_content_id", persistProductId);
                    fbLogger.loggerImpl.logEvent("fb_mobile_initiated_checkout", persistProductPrice, fbParams);
                } catch (Exception e) {
                    Timber.e("Error in facebook analytics : %s", e.toString());
                }
            }
        } catch (Exception ex) {
            Timber.e("err_analytics : %s", ex.toString());
        }
    }

    /**
     * Set in onCreate to "Package " plus ts_pack_id. onResume reapplies it, and each analytics
     * builder sends it as the "&cd" value.
     */
    public String persistScreenName = "";

    /**
     * Reports a completed in-app purchase to the server. our order id and the purchase's product
     * id, token and gateway order id go inside "data", with gateway_type "googl". Both outcomes
     * drop the stored purchase record whose order id matches, so a later attempt for the same
     * product is not treated as pending. A network failure leaves the record stored and only logs.
     */
    private void finalizePaymentGoogleInApp(String gateway_order_id, String order_id, String token, String productId) {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject data = new JSONObject();
            persistOrderId = order_id;
            data.put("order_id", order_id);
            data.put("product_id", productId);
            data.put("token", token);
            data.put("gateway_order_id", gateway_order_id);
            jsonObject.put("gateway_type", GATEWAY_GOOGLE_IN_APP);
            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<String> call = apiInterface.makePostRequest("/payment/gateways/googleInApp", RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        Timber.d("PARAMS %s", jsonObject.toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response  : %s", response.body());

                Response responseModal = ApiClient.getResponseModal(response.body());
                // The list is read once and then edited and written back. The getPurchaseData
                // calls in the condition re-read storage only to test for emptiness.
                List<PurchaseData> purchaseList = sharedPreferences.getPurchaseData();
                if (responseModal.getStatus()) {
                    main_container.setVisibility(View.GONE);
                    Toast.makeText(context, R.string.payment_success, Toast.LENGTH_SHORT).show();
                    paymentSuccessDialogForInApp();
                    if (sharedPreferences.getPurchaseData() != null && sharedPreferences.getPurchaseData().size() > 0) {

                        for (PurchaseData purchase : purchaseList) {
                            // The break is needed: removing from a list inside a for-each and then
                            // continuing would throw ConcurrentModificationException. Order ids
                            // are compared without regard to case.
                            if (order_id.equalsIgnoreCase(purchase.get_order_id())) {
                                purchaseList.remove(purchase);
                                sharedPreferences.setPurchaseData(purchaseList);
                                break;
                            }

                        }

                    }

                } else {
                    if (sharedPreferences.getPurchaseData() != null && sharedPreferences.getPurchaseData().size() > 0) {

                        for (PurchaseData purchase : purchaseList) {
                            if (order_id.equalsIgnoreCase(purchase.get_order_id())) {
                                purchaseList.remove(purchase);
                                sharedPreferences.setPurchaseData(purchaseList);
                                break;
                            }

                        }

                    }
                    paymentFailedDialog(responseModal.getMsg(), true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Completes a PayPal order after the capture callback fires. Only the order id is posted.
     * Success needs both a positive status and a non-null body; anything else shows the failure
     * dialog and finishes the activity.
     */
    private void finalizePaymentPayPal(String order_id) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JSONObject json = new JSONObject();

        try {
            json.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        apiInterface.makePostRequest("/payment/gateways/paypal", RequestBody.create(MediaType.parse("application/json"), json.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response  : %s", response.body());

                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal.getStatus() && response.body() != null) {
                    main_container.setVisibility(View.GONE);
                    paymentSuccessDialog(false);
                } else {
                    paymentFailedDialog(responseModal.getMsg(), true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Completes a Paytm payment with the values from the transaction callback, posted as form
     * fields. The TreeMap sends the keys in sorted order (CHECKSUMHASH, MID, ORDERID). The
     * order-id key here is "ORDERID", as Paytm returns it, not the "ORDER_ID" used when starting.
     */
    private void finalizePaymentPaytm(String MID, String ORDER_ID, String CHECKSUMHASH) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        TreeMap<String, String> paramMap = new TreeMap<>();

        paramMap.put("MID", MID);
        paramMap.put("ORDERID", ORDER_ID);

        persistOrderId = ORDER_ID;

        paramMap.put("CHECKSUMHASH", CHECKSUMHASH);

        apiInterface.makePostRequestForm("/payment/gateways/paytm", paramMap).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response login social: %s", response.body());

                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal.getStatus()) {
                    main_container.setVisibility(View.GONE);
                    paymentSuccessDialog(false);
                } else {
                    paymentFailedDialog(responseModal.getMsg(), true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.e("Social Login Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Verifies a Razorpay payment with the server. The payment id, order id and signature from
     * PaymentData go inside "data". A positive status hides the cart and shows the success dialog;
     * a negative one shows the failure dialog and finishes the activity.
     */
    private void finalizePaymentRazorPay(String order_id, String payment_id, String signature) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject data = new JSONObject();
            data.put("payment_id", payment_id);
            data.put("order_id", order_id);
            persistOrderId = order_id;
            data.put("signature", signature);
            jsonObject.put("gateway_type", "razor");
            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<String> call = apiInterface.makePostRequest("/payment/gateways/razor", RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        Timber.d("PARAMS %s", jsonObject.toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response  : %s", response.body());
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal.getStatus()) {
                    main_container.setVisibility(View.GONE);
                    paymentSuccessDialog(false);
                } else {
                    paymentFailedDialog(responseModal.getMsg(), true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the cart for whichever ids are non-null. The response data is a JSON object with one
     * optional array per product kind, read by position, plus a required "payment_gateway_data"
     * object. Items that are absent leave their CartItemModal setters uncalled, so populateView
     * sums their prices from the model's defaults.
     */
    private void getCardItem(Integer book_id, Integer pi_id, Integer ts_id, Integer video_id, Integer ebook_id, Integer live_class_couse_id) {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        apiInterface.getMultipleCartItem(book_id, pi_id, ts_id, video_id, ebook_id, live_class_couse_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response: %s", response.body());

                Response responseModal = ApiClient.getResponseModal(response.body());
                progressBar.setVisibility(View.GONE);
                // A false status leaves main_container hidden and only shows the server's message,
                // so the user sees an empty screen with a snackbar.
                if (!responseModal.getStatus()) {
                    Utils.showSnackBarLong(progressBar, responseModal.getMsg());
                    return;
                } else {
                    try {
                        CartItemModal cartItemModal = new CartItemModal();
                        String data = responseModal.getResult().getData();
                        JSONObject jsonObject_mainObject = new JSONObject(data);


                        // package_ts positions: 0 title, 1 description JSON (stored as url), 2
                        // current price, 3 original price, 4 validity days, 5 id as a numeric
                        // string, 6 expired flag. An expired package only raises a warning dialog;
                        // the cart still loads and can be paid.
                        JSONArray ts_item = jsonObject_mainObject.optJSONArray("package_ts");
                        if (ts_item!=null){
                            ts_layout_view.setVisibility(View.VISIBLE);
                            persistentProductName = ts_item.getString(0);
                            persistProductValidity = ts_item.getInt(4);
                            cartItemModal.setTitle(ts_item.getString(0));
                            cartItemModal.setUrl(ts_item.getString(1));
                            cartItemModal.setTsCurrentPrice(ts_item.getInt(2));
                            cartItemModal.setTsOriginalPrice(ts_item.getInt(3));
                            cartItemModal.setDays(ts_item.getInt(4));
                            cartItemModal.setId(Integer.parseInt(ts_item.getString(5)));

                            boolean pkg_expired = ts_item.getBoolean(6);

                            if (pkg_expired) {
                                showAlertMessage();
                            }
                        }

                        // book_details positions: 1 title, 2 current price, 3 a JSON string of
                        // page image paths, 4 original price. The thumbnail listener refers to
                        // book_preview_dialog_box, which setBookImage builds a few lines later. A
                        // bad image JSON throws to the catch below, and populateView is then
                        // skipped.
                        JSONArray book_item = jsonObject_mainObject.optJSONArray("book_details");
                        if (book_item!=null){
                            thumbnail_book.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    book_preview_dialog_box.showDialog();
                                }
                            });
                            cartItemModal.setBookTitle(book_item.getString(1));

                            cartItemModal.setCurrentBookPrice(book_item.getInt(2));
                            cartItemModal.setOriginalBookPrice(book_item.getInt(4));
                            book_layout_view.setVisibility(View.VISIBLE);
                            setBookImage(book_item.getString(3));
                        }

                        JSONArray pi_item = jsonObject_mainObject.optJSONArray("package_pi");
                        if (pi_item!=null){
                            pi_layout_View.setVisibility(View.VISIBLE);
                            // Only the session count and current price come from the server; the
                            // struck-out price is derived. For example, 1 session at 499 shows
                            // 799, 3 sessions at 1200 show 2000, and any other count (2, 5 or 0)
                            // adds 1300.
                            int session = pi_item.getInt(1);
                            int current_price = pi_item.getInt(2);
                            int original_price;
                            if (session == 1) {
                                original_price = current_price + 300;
                            } else if (session == 3) {
                                original_price = current_price + 800;
                            } else {
                                original_price = current_price + 1300;
                            }
                            cartItemModal.setCurrentPiPrice(current_price);
                            cartItemModal.setOriginalPiPrice(original_price);
                            cartItemModal.setTotalSessions(pi_item.getInt(1));

                        }

                        // video_course_details positions: 1 title, 3 preview image path, 4 current
                        // price, 5 original price, 6 lecture array (only its length is used). The
                        // image address is the BASE_URL string resource with the path appended and
                        // no separator added.
                        JSONArray video_item = jsonObject_mainObject.optJSONArray("video_course_details");
                        if (video_item!=null){
                            videos_layout_view.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(getApplicationContext().getResources().getString(R.string.BASE_URL) + video_item.getString(3))
                                    .into(video_lectures_preview);

                            cartItemModal.setCurrentVideoLecturePrice(video_item.getInt(4));
                            cartItemModal.setOriginalVideoLecturePrice(video_item.getInt(5));
                            cartItemModal.setVideoLectureTitle(video_item.getString(1));
                            cartItemModal.setTotalVideoLectures(video_item.getJSONArray(6).length());
                        }

                        // ebook_course_details uses the same positions as the video item: 1 title,
                        // 3 image path, 4 current price, 5 original price, 6 ebook array (only its
                        // length is used).
                        JSONArray ebook_item = jsonObject_mainObject.optJSONArray("ebook_course_details");
                        if (ebook_item!=null){
                            ebooks_layout_view.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext())
                                    .load(getApplicationContext().getResources().getString(R.string.BASE_URL) + ebook_item.getString(3))
                                    .into(ebook_course_preview);

                            cartItemModal.setCurrentEbookCoursePrice(ebook_item.getInt(4));
                            cartItemModal.setOriginalEbookCoursePrice(ebook_item.getInt(5));
                            cartItemModal.setEbookCourseTitle(ebook_item.getString(1));
                            cartItemModal.setTotalEbooks(ebook_item.getJSONArray(6).length());
                        }

                        // live_class_course_details positions: 1 title, 4 preview image path, 5
                        // current price, 6 original price.
                        JSONArray live_class_course = jsonObject_mainObject.optJSONArray("live_class_course_details");
                        if (live_class_course!=null){
                            live_class_courses_layout_view.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext())
                                    .load(getApplicationContext().getResources().getString(R.string.BASE_URL) + live_class_course.getString(4))
                                    .into(live_class_course_preview);


                            cartItemModal.setCurrentLiveClassCoursePrice(live_class_course.getInt(5));
                            cartItemModal.setOriginalLiveClassCoursePrice(live_class_course.getInt(6));
                            cartItemModal.setLiveClassCourseTitle(live_class_course.getString(1));
                        }


                        // getJSONObject and getBoolean throw when the gateway data or any of the
                        // four flags is missing. The catch then skips populateView, so the cart
                        // never becomes visible.
                        JSONObject jsonObject = jsonObject_mainObject.getJSONObject("payment_gateway_data");
                        cartItemModal.setRazorpay(jsonObject.getBoolean("razorpay"));
                        cartItemModal.setPaypal(jsonObject.getBoolean("paypal"));
                        cartItemModal.setPaytm(jsonObject.getBoolean("paytm"));
                        cartItemModal.setPayu(jsonObject.getBoolean("payu"));

                        populateView(cartItemModal);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure leaves the progress bar showing and the cart hidden; only a
                // short toast appears.
                Toast.makeText(getApplicationContext(), "nope", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to price a coupon against the cart. The body carries the code and the
     * test-series, book, personal-interview and live-class ids. The id parameter does not appear
     * in the request. On acceptance, the discount is taken off total_current_price and the field
     * is locked, and the apply button turns into Remove. On rejection, the server message is shown
     * and the coupon state is left unchanged.
     */
    private void getCouponCode(String coupon_code, int id) {
        progressBar.setVisibility(View.VISIBLE);
        mkLoader_apply.setVisibility(View.VISIBLE);
        btn_apply.setVisibility(View.GONE);

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JsonObject json = new JsonObject();
        Call<String> call = null;
        try {
            json.addProperty("coupon", coupon_code);
            json.addProperty("ts_package_id", ts_pack_id);
            json.addProperty("book_id", book_id);

            json.addProperty("pi_package_id", pi_pack_id);

            json.addProperty("lcco_id", live_class_course_id);

            call = apiInterface.ApplyCouponCode(RequestBody.create(MediaType.parse("application/json"), json.toString()));

        } catch (JsonParseException e) {
            e.printStackTrace();
        }

        call.enqueue(new Callback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response: %s", response.body());
                progressBar.setVisibility(View.GONE);

                Response responseModal = ApiClient.getResponseModal(response.body());

                mkLoader_apply.setVisibility(View.GONE);
                btn_apply.setVisibility(View.VISIBLE);

                if (!responseModal.getStatus()) {
                    Utils.showSnackBarLong(progressBar, responseModal.getMsg());
                    coupon_status.setVisibility(View.GONE);
                } else {
                    try {
                        // The discount is read from the raw body at result.data.discount, so here
                        // the data must be a JSON object, not the string form the other handlers
                        // pass around.
                        JSONObject jsonObject = new JSONObject(String.valueOf(response.body()));
                        JSONObject jsonObject_ = jsonObject.getJSONObject("result");
                        JSONObject jsonObject1 = jsonObject_.getJSONObject("data");
                        int discount = jsonObject1.getInt("discount");
                        // Worked example: a total of 1500 with a discount of 300 gives 1200
                        // payable. The savings line then adds the offer discount, so 500 + 300
                        // shows 800 saved.
                        int final_amount = total_current_price - discount;

                        ll_coupon_discount.setVisibility(View.VISIBLE);
                        tv_coupon_discount.setText("- " + Prefs.getString("currency_symbol", "") + discount);

                        tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
                        tv_total_amount_payable.setText(Prefs.getString("currency_symbol", "") + final_amount);

                        tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + Prefs.getString("currency_symbol", "") + (total_offer_discount + discount) + " " + getString(R.string.with_this_purchase));


                        coupon_status.setVisibility(View.VISIBLE);
                        coupon_status.setText(getString(R.string.coupon_code_applied));
                        et_promocode.setEnabled(false);
                        CartActivity.this.coupon_code = coupon_code;
                        btn_apply.setText(R.string.remove);
                        btn_apply.setAllCaps(false);
                        ll_promo_code.setVisibility(View.VISIBLE);

                        // The analytics product and persistProductPrice take the discounted
                        // amount, so the initiation, success and failure events report what is
                        // actually charged.
                        persistentProductView.setPrice(final_amount);
                        persistProductPrice = final_amount;

                        // A coupon that covers the whole amount hides the paid gateways and shows
                        // the unlock row, whose click goes through unlockPackage instead of a
                        // gateway.
                        if (final_amount == 0) {
                            ll_other_payment_visibility.setVisibility(View.GONE);
                            ll_unlock_package.setVisibility(View.VISIBLE);
                        } else {
                            ll_other_payment_visibility.setVisibility(View.VISIBLE);
                            ll_unlock_package.setVisibility(View.GONE);
                        }

                        persistentProductView.put("cc", CartActivity.this.coupon_code);

                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);

                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);

                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s", t.getLocalizedMessage());

                mkLoader_apply.setVisibility(View.GONE);
                btn_apply.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Handles one purchase for our order id. When purchase.a() is 1, the payment is finalized on
     * the server and the purchase is then consumed. The finalize request is asynchronous, so
     * consumption starts without waiting for the server's answer. When purchase.a() is 2, the
     * pending dialog is shown. Any other value is ignored. The token read before consuming must be
     * non-null, or an IllegalArgumentException is thrown.
     */
    private void handleInAppBillingPurchase(g.c.a.a.j_2 purchase, String our_order_id) {
        if (purchase.a() == 1) {
            String google_order_id = purchase.c.optString("orderId");
            String token = purchase.b();
            String product_id = (String) purchase.c().get(0);
            finalizePaymentGoogleInApp(google_order_id, our_order_id, token, product_id);

            // consume the purchase so that the product can be bought again
            String purchaseToken = purchase.b();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            h_2 consumeParams = new h_2();
            consumeParams.a = purchaseToken;

            // Whatever the consume result, billingClient.a() is called once no stored purchase
            // records remain. While records are left, the client is kept as it is.
            i_2 consumeListener = new i_2() {
                @Override
                public void onConsumeResponse(g.c.a.a.g_2 result, String str) {
                    if (result.a_4 == 0) {
                        if (sharedPreferences.getPurchaseData() == null || sharedPreferences.getPurchaseData().size() == 0) {
                            CartActivity.this.billingClient.a();
                        }
                        Log.d(TAG, "onConsumeResponse: Successful Consume");

                    } else {

                        Log.d(TAG, "onConsumeResponse: Something wrong with Consume");
                        if (sharedPreferences.getPurchaseData() == null || sharedPreferences.getPurchaseData().size() == 0) {
                            CartActivity.this.billingClient.a();
                        }
                    }

                }
            };

            // When billingClientImpl.b() is false, the listener is called at once with a0.l.
            // Otherwise the consume is handed to j together with the listener, and a null return
            // sends the result of h() to the listener. Either way the listener runs exactly once
            // on these paths.
            g.c.a.a.d_2 billingClientImpl = (g.c.a.a.d_2) billingClient;
            if (!billingClientImpl.b()) {

                consumeListener.onConsumeResponse(a0.l, consumeParams.a);

            } else if (billingClientImpl.j(new g.c.a.a.j0(billingClientImpl, consumeParams, consumeListener), 30000L,
                    new g.c.a.a.k0(consumeListener, consumeParams), billingClientImpl.f()) == null) {

                consumeListener.onConsumeResponse(billingClientImpl.h(), consumeParams.a);
            }
        } else if (purchase.a() == 2) {
            paymentPendingDialog();
            Log.d(TAG, "handleInAppBillingPurchase: Purchase Pending");
        }

    }

    /**
     * Asks the server whether in-app billing should replace the other gateways. The data is tested
     * with contains("true"), so any data that holds that text turns in-app mode on. In-app mode
     * shows only the in-app row and hides the gateways, the promo entry and the coupon row. This
     * request runs alongside the cart request in onCreate, and either may answer first.
     */
    private void hitApiToCheckInAppVisibility() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        apiInterface.makeGetRequest("/api/v1/android/in_app_billing_status").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response  : %s", response.body());

                try {
                    Response res = ApiClient.getResponseModal(response.body());
                    if (res.getStatus()) {
                        if (res.getResult().getData().contains("true")) {
                            ll_google_in_app.setVisibility(View.VISIBLE);
                            ll_other_payment_visibility.setVisibility(View.GONE);
                            ll_for_promo_visibility.setVisibility(View.GONE);
                            ll_coupon_discount.setVisibility(View.GONE);


                        } else {
                            ll_google_in_app.setVisibility(View.GONE);
                            ll_other_payment_visibility.setVisibility(View.VISIBLE);
                            ll_for_promo_visibility.setVisibility(View.VISIBLE);
                            ll_coupon_discount.setVisibility(View.GONE);

                        }
                    } else {


                        Toast.makeText(CartActivity.this, "Response : " + res.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.something_wrong_reload), Toast.LENGTH_SHORT).show();
                } finally {
                    try {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });

    }

    /**
     * This overload builds no network request. It hands the pack id and coupon to
     * MultiplePaymentActivity as extras, with an empty string for a null coupon. The payment
     * buttons in onCreate call the eight-argument overload instead.
     */
    private void initiatePayment(int packId, String promo_code) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.starting_payment));

        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pack_id", String.valueOf(packId));
            jsonObject.put("gateway_type", "payu");
            if (promo_code != null) {
                jsonObject.put("coupon_code", promo_code);
            } else {
                jsonObject.put("coupon_code", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, MultiplePaymentActivity.class);
        intent.putExtra("pack_id", String.valueOf(packId));
        if (promo_code != null) {
            intent.putExtra("coupon_code", promo_code);
        } else {
            intent.putExtra("coupon_code", "");
        }
        startActivity(intent);
    }

    /**
     * Shows the failure message followed by a fixed support line. For example, the empty message
     * from onPaymentError leaves the first line blank. The button also closes the PayU web view
     * dialog if it is open. is_finish decides whether the activity ends or stays so the user can
     * try another gateway. The failure analytics fire on every call, using the persist* values
     * current at that moment.
     */
    private void paymentFailedDialog(String message, boolean is_finish) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_payment_failed);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        Button btn_action = (Button) dialog.findViewById(R.id.btn_action);
        TextView title = (TextView) dialog.findViewById(R.id.title);

        TextView tv_msg = (TextView) dialog.findViewById(R.id.message);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(message).append("\n");
        stringBuilder.append(context.getString(R.string.sorry_your_payment_was_failed_please_contact_support));

        tv_msg.setText(stringBuilder.toString());

        btn_action.setOnClickListener(v -> {
            dialog.dismiss();
            if (payu_web_view_dialog.isShowing()) {
                payu_web_view_dialog.dismiss();
            }
            if (is_finish) {
                finish();
            }
        });
        Dialogs.showDialogWithExceptionHandling(dialog);


        Tracker mGAnalyticsTracker = mTracker;
        HitBuilders.HitBuilder<HitBuilders.EventBuilder> screenViewBuilder = new HitBuilders.EventBuilder();
        screenViewBuilder.set("&ec", "Action");
        screenViewBuilder.set("&ea", "PaymentFailed");
        screenViewBuilder.set("&el", context.getPackageName());
        mGAnalyticsTracker.send(screenViewBuilder.build());

        // payment failed event
        Properties prop = new Properties();
        prop.addAttribute("package_id", persistProductId);
        prop.addAttribute("package_name", persistentProductName);
        prop.addAttribute("amount", persistProductPrice);
        prop.addAttribute("payment_gateway", persistentPaymentGateway);
        prop.addAttribute("app_name", getString(R.string.app_name));
        prop.addAttribute("app_package", getPackageName());
        Bundle json = new Bundle();
        json.putString("package_id", persistProductId);
        json.putString("package_name", persistentProductName);
        json.putFloat("amount", persistProductPrice);
        json.putString("payment_gateway", persistentPaymentGateway);
        AppController.logFacebookEvent(json, "payment_failure");
        MoEHelper.getInstance(getApplicationContext()).trackEvent("payment_failure", prop);

    }

    /**
     * The only way out is the button, since the dialog cannot be cancelled, and the button always
     * finishes the activity. The same layout serves the in-app success dialog, with the images
     * swapped.
     */
    private void paymentPendingDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_payment_pending);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        Button btn_action = (Button) dialog.findViewById(R.id.btn_action);
        ImageView iv_success = dialog.findViewById(R.id.iv_success);
        ImageView iv_pending = dialog.findViewById(R.id.iv_pending);
        TextView tv_payment_title = dialog.findViewById(R.id.tv_payment_title);
        tv_payment_title.setText(R.string.payment_pending);
        iv_success.setVisibility(View.GONE);
        iv_pending.setVisibility(View.VISIBLE);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.message);
        tv_msg.setText(context.getString(R.string.sorry_your_payment_pending));
        btn_action.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        Dialogs.showDialogWithExceptionHandling(dialog);
    }

    /**
     * is_payu chooses the PayU-specific layout. The button opens MainDashboard as a fresh task,
     * clearing this activity's back stack, then finishes. Analytics run inside the try after the
     * dialog is shown, so an analytics exception is logged and cannot affect the dialog or the
     * navigation.
     */
    private void paymentSuccessDialog(boolean is_payu) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        if (!is_payu) {
            dialog.setContentView(R.layout.dialog_payment_success);
        } else {
            dialog.setContentView(R.layout.dialog_payment_success_payu);
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        Button btn_action = (Button) dialog.findViewById(R.id.btn_action);

        btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MainDashboard.class);
                intent.putExtra("show_bought_packages", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.dismiss();
                startActivity(intent);
                finish();
            }
        });

        try {
            Dialogs.showDialogWithExceptionHandling(dialog);

            Tracker mGAnalyticsTracker = mTracker;
            HitBuilders.HitBuilder<HitBuilders.EventBuilder> screenViewBuilder = new HitBuilders.EventBuilder();
            screenViewBuilder.set("&ec", "Action");
            screenViewBuilder.set("&ea", "PaymentSuccess");
            screenViewBuilder.set("&el", context.getPackageName());
            mGAnalyticsTracker.send(screenViewBuilder.build());

            //Purchase Action
            ProductAction purchaseAction = new ProductAction("purchase");
            // transaction_id was set by initiatePayment from the gateway-specific id, so the
            // purchase action records the id of the flow that just completed.
            purchaseAction.put("&ti", transaction_id);
            purchaseAction.put("&ta", "Android App");

            HitBuilders.HitBuilder gaBuilder = new HitBuilders.ScreenViewBuilder();
            gaBuilder.addProduct(persistentProductView);
            gaBuilder.productAction = purchaseAction;

            Tracker mTracker = ((AppController) getApplication()).getDefaultTracker();
            mTracker.set("&cd", persistScreenName);
            mTracker.set("&cu", "INR");
            mTracker.send(gaBuilder.build());
            String fbAppId = getApplicationContext().getSharedPreferences("AnalyticsEssentials", 0).getString("fb_app_id", null);
            if (fbAppId != null) {
                try {
                    FacebookSdk.setApplicationId(fbAppId);
                    FacebookSdk.setAutoLogAppEventsEnabled(true);
                    Bundle fbParams = new Bundle();
                    AppEventsLogger fbLogger = AppEventsLogger.newLogger(getApplication().getApplicationContext());
                    fbParams.putString("fb_currency", "INR");
                    fbParams.putString("fb_content_type", "product");
                    fbParams.putString("fb_content_id", persistProductId);
                    fbLogger.logPurchase(BigDecimal.valueOf(persistProductPrice), Currency.getInstance("INR"), fbParams);
                } catch (Exception e) {
                    Timber.e("Error in facebook analytics : %s", e.toString());
                }
            }

            // payment completion event
            Properties prop = new Properties();
            prop.addAttribute("package_id", persistProductId);
            prop.addAttribute("package_name", persistentProductName);
            prop.addAttribute("amount", persistProductPrice);
            prop.addAttribute("payment_gateway", persistentPaymentGateway);
            prop.addAttribute("validity_in_days", persistProductValidity);
            prop.addAttribute("app_name", getString(R.string.app_name));
            prop.addAttribute("app_package", getPackageName());
            Context appCtx = getApplicationContext();
            Bundle json = new Bundle();
            json.putString("package_id", persistProductId);
            json.putString("package_name", persistentProductName);
            json.putFloat("amount", persistProductPrice);
            json.putString("payment_gateway", persistentPaymentGateway);
            json.putInt("ValidityInDays", persistProductValidity);
            AppController.logFacebookEvent(json, "payment_complete");
            MoEHelper.getInstance(appCtx).trackEvent("payment_complete", prop);

            // The last purchased package's id, name and validity are saved through MoEHelper. The
            // "viewed" versions of these keys are written in populateView.
            MoEHelper.getInstance(appCtx).setUserAttribute("last_exam_package_purchased_id", persistProductId);
            MoEHelper.getInstance(appCtx).setUserAttribute("last_exam_package_purchased_name", persistentProductName);
            MoEHelper.getInstance(appCtx).setUserAttribute("last_exam_package_purchased_validity", persistProductValidity);
        } catch (Exception ex) {
            Timber.e("err_analytics : %s", ex.toString());
        }
    }

    /**
     * Reuses the pending layout with the success image and title swapped in. Unlike
     * paymentSuccessDialog, its button only finishes the activity. The completion event here
     * carries no validity days.
     */
    private void paymentSuccessDialogForInApp() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_payment_pending);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        Button btn_action = (Button) dialog.findViewById(R.id.btn_action);
        ImageView iv_success = dialog.findViewById(R.id.iv_success);
        ImageView iv_pending = dialog.findViewById(R.id.iv_pending);
        TextView tv_payment_title = dialog.findViewById(R.id.tv_payment_title);
        tv_payment_title.setText(R.string.payment_success);
        iv_success.setVisibility(View.VISIBLE);
        iv_pending.setVisibility(View.GONE);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.message);
        tv_msg.setText(context.getString(R.string.congratulations_you_payment_was_successfull_you_now_continue_your_preparation));
        btn_action.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        Dialogs.showDialogWithExceptionHandling(dialog);

        try {
            Tracker mGAnalyticsTracker = mTracker;
            HitBuilders.HitBuilder<HitBuilders.EventBuilder> screenViewBuilder = new HitBuilders.EventBuilder();
            screenViewBuilder.set("&ec", "Action");
            screenViewBuilder.set("&ea", "PaymentSuccess");
            screenViewBuilder.set("&el", context.getPackageName());
            mGAnalyticsTracker.send(screenViewBuilder.build());

            //Purchase Action
            ProductAction purchaseAction = new ProductAction("purchase");
            purchaseAction.put("&ti", transaction_id);
            purchaseAction.put("&ta", "Android App");

            HitBuilders.HitBuilder gaBuilder = new HitBuilders.ScreenViewBuilder();
            gaBuilder.addProduct(persistentProductView);
            gaBuilder.productAction = purchaseAction;

            Tracker mTracker = ((AppController) getApplication()).getDefaultTracker();
            mTracker.set("&cd", persistScreenName);
            mTracker.set("&cu", "INR");
            mTracker.send(gaBuilder.build());
            String fbAppId = getApplicationContext().getSharedPreferences("AnalyticsEssentials", 0).getString("fb_app_id", null);
            if (fbAppId != null) {
                try {
                    FacebookSdk.setApplicationId(fbAppId);
                    FacebookSdk.setAutoLogAppEventsEnabled(true);
                    Bundle fbParams = new Bundle();
                    AppEventsLogger fbLogger = AppEventsLogger.newLogger(getApplication().getApplicationContext());
                    fbParams.putString("fb_currency", "INR");
                    fbParams.putString("fb_content_type", "product");
                    fbParams.putString("fb_content_id", persistProductId);
                    fbLogger.logPurchase(BigDecimal.valueOf(persistProductPrice), Currency.getInstance("INR"), fbParams);
                } catch (Exception e) {
                    Timber.e("Error in facebook analytics : %s", e.toString());
                }
            }
            // payment completion event
            Properties prop = new Properties();
            prop.addAttribute("package_id", persistProductId);
            prop.addAttribute("package_name", persistentProductName);
            prop.addAttribute("amount", persistProductPrice);
            prop.addAttribute("payment_gateway", persistentPaymentGateway);
            prop.addAttribute("app_name", getString(R.string.app_name));
            prop.addAttribute("app_package", getPackageName());
            Context appCtx = getApplicationContext();
            Bundle json = new Bundle();
            json.putString("package_id", persistProductId);
            json.putString("package_name", persistentProductName);
            json.putFloat("amount", persistProductPrice);
            json.putString("payment_gateway", persistentPaymentGateway);
            AppController.logFacebookEvent(json, "payment_complete");
            MoEHelper.getInstance(appCtx).trackEvent("payment_complete", prop);

            MoEHelper.getInstance(appCtx).setUserAttribute("last_exam_package_purchased_id", persistProductId);
            MoEHelper.getInstance(appCtx).setUserAttribute("last_exam_package_purchased_name", persistentProductName);
            MoEHelper.getInstance(appCtx).setUserAttribute("last_exam_package_purchased_validity", persistProductValidity);
        } catch (Exception ex) {
            Timber.e("err_analytics : %s", ex.toString());
        }
    }

    /**
     * Fills the cart views from the parsed model and builds the analytics product. It fires the
     * detail, add-to-cart and "fb_" add-to-cart events, wires the apply/remove button, and reveals
     * the cart. Gateway rows are only ever switched on here, so a gateway the server disables
     * keeps whatever visibility the layout gives it. A pending coupon from the intent is applied
     * at the end, after total_current_price is known.
     */
    private void populateView(CartItemModal cartItemModal) {
        if (cartItemModal.isPaytm()) {
            ll_paytm.setVisibility(View.VISIBLE);
        }
        if (cartItemModal.isRazorpay()) {
            ll_razor_pay.setVisibility(View.VISIBLE);
        }

        if (cartItemModal.isPaypal()) {
            ll_paypal.setVisibility(View.VISIBLE);
        }

        if (cartItemModal.isPayu()) {
            ll_payU.setVisibility(View.VISIBLE);
        }

        tv_title.setText(cartItemModal.getTitle());
        // A month count of 1 takes the singular string, and every other count, including 0 for an
        // irregular day count, takes the plural.
        int month_session = calculateMonthFromDays(cartItemModal.getDays());
        if (month_session == 1) {
            tv_validity_day.setText(String.valueOf(calculateMonthFromDays(cartItemModal.getDays())) + " " + getString(R.string.month));
            tv_actual_price_title.setText(new StringBuilder(" (").append(String.valueOf(month_session)).append(" ").append(getString(R.string.month)).append(")").toString());

        } else {
            tv_validity_day.setText(String.valueOf(calculateMonthFromDays(cartItemModal.getDays())) + " " + getString(R.string.month_plural));
            tv_actual_price_title.setText(new StringBuilder(" (").append(String.valueOf(month_session)).append(" ").append(getString(R.string.month_plural)).append(")").toString());
        }

        // Test-series prices are shown per month. For example, 90 days with an original 1200 and a
        // current 900 shows 400 struck out and 300 as the final price.
        int original_price = calculateMonthlyCost(cartItemModal.getDays(), cartItemModal.getTsOriginalPrice());
        int final_price = calculateMonthlyCost(cartItemModal.getDays(), cartItemModal.getTsCurrentPrice());

        // The video, ebook and live-class views take price_strike's current flags as the base
        // rather than their own, so all six price views end with the same flag set plus
        // strike-through.
        video_lecture_original_price.setPaintFlags(price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ebook_course_original_price.setPaintFlags(price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        live_class_course_original_price.setPaintFlags(price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price_strike.setPaintFlags(price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        book_price_strike.setPaintFlags(book_price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        pi_price_strike.setPaintFlags(pi_price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price_final.setText(Prefs.getString("currency_symbol", "") + String.valueOf(final_price) + " " + getString(R.string.month_small));

        if (cartItemModal.getTsCurrentPrice() == cartItemModal.getTsOriginalPrice()) {
            price_strike.setVisibility(View.GONE);
        } else {
            price_strike.setText(Prefs.getString("currency_symbol", "") + String.valueOf(original_price) + " " + getString(R.string.month_small));
        }


        // Worked example: a test series at 2000 original and 1500 current, plus a book at 500 and
        // 400, gives 2500 original and 1900 payable. The offer discount shown is then 600.
        int total_original_price = (cartItemModal.getOriginalBookPrice() + cartItemModal.getOriginalPiPrice() + cartItemModal.getTsOriginalPrice() + cartItemModal.getOriginalVideoLecturePrice() + cartItemModal.getOriginalEbookCoursePrice() + cartItemModal.getOriginalLiveClassCoursePrice());
        tv_actual_price.setText(Prefs.getString("currency_symbol", "") + String.valueOf(total_original_price));

        total_current_price = (cartItemModal.getCurrentPiPrice() + cartItemModal.getCurrentBookPrice() + cartItemModal.getTsCurrentPrice() + cartItemModal.getCurrentVideoLecturePrice() + cartItemModal.getCurrentEbookCoursePrice() + cartItemModal.getCurrentLiveClassCoursePrice());
        total_offer_discount = total_original_price - total_current_price;
        tv_offer_discount.setText(new StringBuilder("- ").append(Prefs.getString("currency_symbol", "")).append(String.valueOf(total_offer_discount)).toString());

        tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
        tv_total_amount_payable.setText(Prefs.getString("currency_symbol", "") + String.valueOf(total_current_price));
        tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + Prefs.getString("currency_symbol", "") + String.valueOf(total_offer_discount) + " " + getString(R.string.with_this_purchase));

        // The analytics amount starts as the test-series current price alone, not the cart total.
        // Only a coupon or Remove later replaces it with a whole-cart figure.
        persistProductPrice = cartItemModal.getTsCurrentPrice();

        book_title.setText(cartItemModal.getBookTitle());
        book_price_final.setText(Prefs.getString("currency_symbol", "") + String.valueOf(cartItemModal.getCurrentBookPrice()));

        if (cartItemModal.getCurrentBookPrice() == cartItemModal.getOriginalBookPrice()) {
            book_price_strike.setVisibility(View.GONE);
        } else {
            book_price_strike.setText(Prefs.getString("currency_symbol", "") + String.valueOf(cartItemModal.getOriginalBookPrice()));
        }

        pi_price_final.setText(Prefs.getString("currency_symbol", "") + String.valueOf(cartItemModal.getCurrentPiPrice()));
        if (cartItemModal.getOriginalPiPrice() == cartItemModal.getCurrentPiPrice()) {
            pi_price_strike.setVisibility(View.GONE);
        } else {
            pi_price_strike.setText(Prefs.getString("currency_symbol", "") + String.valueOf(cartItemModal.getOriginalPiPrice()));
        }

        // The label stays singular for zero or one session, which is what an empty
        // personal-interview item shows.
        String sessions = "Session";
        if (cartItemModal.getTotalSessions() > 1) {
            sessions = "Sessions";
        }
        tv_session.setText(String.valueOf(cartItemModal.getTotalSessions()) + " " + sessions);

        if (cartItemModal.getOriginalVideoLecturePrice() == cartItemModal.getCurrentVideoLecturePrice()) {
            video_lecture_original_price.setVisibility(View.GONE);
        } else {
            video_lecture_original_price.setVisibility(View.VISIBLE);
        }

        video_lecture_original_price.setText(Prefs.getString("currency_symbol", "") + cartItemModal.getOriginalVideoLecturePrice());
        video_lecture_final_price.setText(Prefs.getString("currency_symbol", "") + cartItemModal.getCurrentVideoLecturePrice());
        video_lecture_title.setText(cartItemModal.getVideoLectureTitle());
        total_lectures.setText(getString(R.string.total_video_lectures) + " " + cartItemModal.getTotalVideoLectures());

        if (cartItemModal.getOriginalEbookCoursePrice() == cartItemModal.getCurrentEbookCoursePrice()) {
            ebook_course_original_price.setVisibility(View.GONE);
        } else {
            ebook_course_original_price.setVisibility(View.VISIBLE);
        }

        ebook_course_original_price.setText(Prefs.getString("currency_symbol", "") + cartItemModal.getOriginalEbookCoursePrice());
        ebook_course_final_price.setText(Prefs.getString("currency_symbol", "") + cartItemModal.getCurrentEbookCoursePrice());
        ebooks_course_title.setText(cartItemModal.getEbookCourseTitle());
        total_ebooks.setText(getString(R.string.total_ebooks) + " " + cartItemModal.getTotalEbooks());
        live_class_course_original_price.setText(Prefs.getString("currency_symbol", "") + cartItemModal.getOriginalLiveClassCoursePrice());
        live_class_course_final_price.setText(Prefs.getString("currency_symbol", "") + cartItemModal.getCurrentLiveClassCoursePrice());
        live_class_course_title.setText(cartItemModal.getLiveCassCourseTitle());


        // The test-series id becomes the product id for every later analytics event and the in-app
        // "fb_content" string.
        persistProductId = Integer.toString(cartItemModal.getId());

        // The product carries id, name, category, brand, variant (validity days), quantity 1 and
        // the current test-series price. It is stored in persistentProductView so that the coupon
        // handlers and the payment dialogs update and report this same product.
        Product persistProductView = new Product();
        persistProductView.put("id", Integer.toString(cartItemModal.getId()));
        persistProductView.put("nm", cartItemModal.getTitle());
        persistProductView.put("ca", getString(R.string.exam_name));
        persistProductView.put("br", "EG_Test series");
        persistProductView.setPrice(cartItemModal.getTsCurrentPrice());
        persistProductView.put("va", Integer.toString(cartItemModal.getDays()));
        persistProductView.put("qt", Integer.toString(1));
        persistentProductView = persistProductView;

        ProductAction productDetailAction = new ProductAction("detail");

        ProductAction productAddAction = new ProductAction("add");

        HitBuilders.HitBuilder gaBuilder = new HitBuilders.ScreenViewBuilder();
        gaBuilder.addProduct(persistentProductView);
        gaBuilder.productAction = productDetailAction;

        HitBuilders.HitBuilder gaBuilderForAdd = new HitBuilders.ScreenViewBuilder();
        gaBuilderForAdd.addProduct(persistentProductView);
        gaBuilderForAdd.productAction = productAddAction;

        Tracker mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.set("&cd", persistScreenName);
        mTracker.set("&cu", "INR");
        mTracker.send(gaBuilder.build());

        mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.set("&cd", persistScreenName);
        mTracker.set("&cu", "INR");
        mTracker.send(gaBuilderForAdd.build());


        String fbAppId = getApplicationContext().getSharedPreferences("AnalyticsEssentials", 0).getString("fb_app_id", null);
        if (fbAppId != null) {
            try {
                FacebookSdk.setApplicationId(fbAppId);
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                Bundle fbParams = new Bundle();
                AppEventsLogger fbLogger = AppEventsLogger.newLogger(getApplication().getApplicationContext());
                fbParams.putString("fb_currency", "INR");
                fbParams.putString("fb_content_type", "product");
                fbParams.putString("fb_content", "[{\"id\": \"" + persistProductId + "\", \"quantity\": 1}]");
                fbParams.putString("fb_content_id", persistProductId);
                fbLogger.loggerImpl.logEvent("fb_mobile_add_to_cart", persistProductPrice, fbParams);

            } catch (Exception e) {
                Timber.e("Error in facebook analytics : %s", e.toString());
            }
        }


        // add to cart event
        Context appCtx = getApplicationContext();
        Properties prop = new Properties();
        prop.addAttribute("package_id", persistProductId);
        prop.addAttribute("package_name", persistentProductName);
        prop.addAttribute("amount", persistProductPrice);
        prop.addAttribute("validity_in_days", persistProductValidity);
        prop.addAttribute("app_name", getString(R.string.app_name));
        prop.addAttribute("app_package", getPackageName());
        Bundle json = new Bundle();
        json.putString("package_id", persistProductId);
        json.putString("package_name", persistentProductName);
        json.putFloat("amount", persistProductPrice);
        json.putInt("validity_in_days", persistProductValidity);
        AppController.logFacebookEvent(json, "add_to_cart");
        MoEHelper.getInstance(appCtx).trackEvent("add_to_cart", prop);

        MoEHelper.getInstance(appCtx).setUserAttribute("last_exam_package_viewed_id", persistProductId);
        MoEHelper.getInstance(appCtx).setUserAttribute("last_exam_package_viewed_name", persistentProductName);
        MoEHelper.getInstance(appCtx).setUserAttribute("last_exam_package_viewed_validity", persistProductValidity);

        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's mode is read from its label. When the label equals the remove
                // string, the coupon is cleared, and payable, savings and the analytics price go
                // back to total_current_price. When it does not, a non-empty code is sent to
                // getCouponCode, and an empty one only raises a toast.
                if (btn_apply.getText().toString().equalsIgnoreCase(getResources().getString(R.string.remove))) {

                    coupon_status.setVisibility(View.GONE);
                    coupon_code = "";
                    persistentProductView.put("cc", coupon_code);
                    persistentProductView.setPrice(total_current_price);
                    persistProductPrice = total_current_price;
                    ll_coupon_discount.setVisibility(View.GONE);
                    tv_coupon_discount.setText("");
                    tv_total_amount_payable.setTypeface(tv_total_amount_payable.getTypeface(), Typeface.BOLD);
                    tv_total_amount_payable.setText(Prefs.getString("currency_symbol", "") + String.valueOf(total_current_price));
                    tv_saving_msg.setText(getString(R.string.you_are_saving) + " " + Prefs.getString("currency_symbol", "") + total_offer_discount + " " + getString(R.string.with_this_purchase));
                    btn_apply.setText(R.string.apply);
                    et_promocode.setEnabled(true);
                    et_promocode.setText("");
                    // Removing a coupon always restores the paid gateways and hides the unlock
                    // row, since the full total is non-zero once a coupon is gone.
                    ll_other_payment_visibility.setVisibility(View.VISIBLE);
                    ll_unlock_package.setVisibility(View.GONE);
                } else {
                    if (!et_promocode.getText().toString().isEmpty()) {
                        getCouponCode(et_promocode.getText().toString(), cartItemModal.getId());

                    } else {
                        Toast.makeText(context, getString(R.string.enter_coupon_code), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        main_container.setVisibility(View.VISIBLE);
        // Cash on delivery is always hidden here, whatever the server's gateway data says.
        ll_cod.setVisibility(View.GONE);
        // Auto-apply runs only after the cart has loaded, because getCouponCode needs
        // total_current_price and persistentProductView, which are both set above.
        if (!coupon.equalsIgnoreCase("")) {
            getCouponCode(et_promocode.getText().toString(), cartItemModal.getId());
        }

        // The thumbnail opens the test-series description held in the model's url, which is
        // actually a JSON string. An empty or null value shows the network-failure toast instead.
        thumbnail_test_series.setOnClickListener(v -> {
            if (cartItemModal.getUrl() == null || cartItemModal.getUrl().equalsIgnoreCase("")) {

                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    showDescription(cartItemModal.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Sends a phone number for verification. When the status is positive, the number is passed to
     * Prefs.putString under "mobile", and the phone dialog is closed, which releases the screen. A negative
     * status shows the server message anchored on the save button and keeps the dialog open. Both
     * outcomes dismiss the caller's progress dialog first.
     */
    private void sendPhone(String phoneNo, String TS_url, ProgressDialog progressDialog) {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone_no", phoneNo);
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }
        Call<String> call = apiInterface.sendPhoneToVerify(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Timber.d(new StringBuilder("Response success:   ").append(response.body()).toString());


                Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal.getStatus()) {
                    Prefs.putString("mobile", phoneNo);
                    response.headers().get("X-Device-Signup-Auth");


                    Toast.makeText(CartActivity.this, getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    Utils.showSnackBarLong(save_mobile, responseModal.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.d(new StringBuilder("response error: ").append(t.getLocalizedMessage()).toString());
                Toast.makeText(CartActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Toast.makeText(context, "Fail", Toast.LENGTH_LONG).show();

            }
        });
    }

    private void setBookImage(String jsonString) throws JSONException {

        JSONObject jsonObject = new JSONObject(jsonString);
        String cover_page = jsonObject.get("cover_page_image").toString();
        String second_front_page = jsonObject.get("second_front_page_image_path").toString();
        String back_page = jsonObject.get("back_page_image_path").toString();
        String copyright_page = jsonObject.get("copyright_image_path").toString();

        ArrayList<String> paths = new ArrayList<String>();
        paths.add(cover_page);
        paths.add(second_front_page);
        paths.add(back_page);
        paths.add(copyright_page);

        String cover_page_minified = jsonObject.get("cover_page_minified_image_path").toString();
        if (!cover_page_minified.isEmpty()) {
            String cover_page_url = getString(R.string.IMAGE_BASE_URL).concat(cover_page_minified);
            Picasso.get().load(cover_page_url).into(thumbnail_book, null);
        }


        book_preview_dialog_box = new BookPreviewDialog(paths, context);
        book_preview_dialog_box.setDialog();
    }

    /**
     * Builds the billing client with this activity passed in, and starts its setup. The setup
     * listener only logs the outcome. A purchase attempted before setup completes is caught by the
     * readiness check in startPaymentByGoogleInApp.
     */
    private void setupBillingClient() {
        billingClient = new g.c.a.a.d_2(true, this, this);
        billingClient.e(new g.c.a.a.e_2() {
            @Override
            public void onBillingSetupFinished(g.c.a.a.g_2 result) {
                if (result.a_4 == 0) {

                    Log.d(TAG, "onBillingSetupFinished:  connected with in_app billing");
                } else {
                    Log.d(TAG, "onBillingSetupFinished:  something wrong");

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

                Log.d(TAG, "onBillingServiceDisconnected: billing disconnected");
            }
        });
    }

    /**
     * Warns about an expired package without blocking anything: the only button dismisses the
     * dialog, and the cart stays usable.
     */
    private void showAlertMessage() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_warning)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.warning_message))
                .setNegativeButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * The argument is JSON, not an address. Its "descendents" object provides both the key list
     * and the values for the description dialog. Any parse failure falls back to a "coming soon"
     * toast.
     */
    private void showDescription(String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);
            JSONObject jsonDescendents = new JSONObject(jsonObject.get("descendents").toString());
            JSONArray jsonKeys = jsonDescendents.names();

            ts_description_dialog_box = new TestseriesDescriptionDialog(context, jsonKeys, jsonDescendents);
            ts_description_dialog_box.setDialog();
            ts_description_dialog_box.showDialog();
        } catch (JSONException e) {
            Toast.makeText(context, getString(R.string.description_coming_soon), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Queries product details for the server's product_id under the "inapp" type, and remembers
     * that id for onPurchasesUpdated. When billingClient.b() is false, the method only logs and no
     * purchase starts. The purchase record added by initiatePayment then stays stored, so the next
     * attempt for that product shows the pending dialog instead.
     */
    private void startPaymentByGoogleInApp(JSONObject data) {
        if (billingClient.b()) {
            ArrayList<String> skuList = new ArrayList<>();
            try {
                skuList.add(data.getString("product_id"));
                productIdForCancel = data.getString("product_id");

                ArrayList<String> skuList1 = new ArrayList<>(skuList);
                g.c.a.a.n_2 skuDetailsParams = new g.c.a.a.n_2();
                skuDetailsParams.a = "inapp";
                skuDetailsParams.b = skuList1;
                billingClient.d(skuDetailsParams, new o_2() {
                    @Override
                    public void onSkuDetailsResponse(g.c.a.a.g_2 result, List<m_2> skuDetailsList) {

                        // A result code of 0 with a non-null list moves on to the purchase flow.
                        // Anything else shows a toast and leaves the stored purchase record in
                        // place.
                        if (result.a_4 == 0 && skuDetailsList != null) {
                            startPaymentByGoogleInAppSecondCall(skuDetailsList);

                        } else {
                            //error
                            Log.d(TAG, "onSkuDetailsResponse: can't query product");
                            Toast.makeText(CartActivity.this, "Can not query product ", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {
            Log.d(TAG, "startPaymentByGoogleInApp: billing client not ready");

        }
    }

    /**
     * Launches the purchase flow for the first returned product only. An empty list starts
     * nothing.
     */
    private void startPaymentByGoogleInAppSecondCall(List<m_2> skuDetailsList) {

        if (!skuDetailsList.isEmpty()) {
            g.c.a.a.f_2.a paramsBuilder = new g.c.a.a.f_2.a();
            paramsBuilder.b(skuDetailsList.get(0));
            g.c.a.a.f_2 purchaseParams = paramsBuilder.a();
            billingClient.c(this, purchaseParams);
        }
    }

    /**
     * Configures the PayPal checkout with the server's client id and currency in the LIVE
     * environment, using the server-created order. The order id may come as "orderId" or
     * "order_id". An unknown currency code makes CurrencyCode.valueOf throw, and the caller's
     * catch swallows it. Only a captured approval reaches the server through
     * finalizePaymentPayPal. A cancel or an error is just logged, so the user gets no dialog.
     */
    private void startPaymentByPayPal(JSONObject jsonObject) throws JSONException {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.initializing_payment));
        progressDialog.show();

        String client_id = jsonObject.getString("client_id");
        String currency_code = jsonObject.getString("currency_code");

        String order_id;
        if (jsonObject.has("orderId")) {
            order_id = jsonObject.getString("orderId");
        } else {
            order_id = jsonObject.getString("order_id");
        }

        CheckoutConfig config = new CheckoutConfig(
                getApplication(),
                client_id,
                Environment.LIVE,
                CurrencyCode.valueOf(currency_code),
                UserAction.PAY_NOW,
                PaymentButtonIntent.AUTHORIZE);

        String finalOrder_id = order_id;
        PayPalCheckout.setConfig(config);

        PayPalCheckout.startCheckout(createOrderActions -> {
            ArrayList<PurchaseUnit> purchaseUnits = new ArrayList<>();
            purchaseUnits.add(
                    new PurchaseUnit.Builder()
                            .amount(
                                    new Amount.Builder()
                                            .currencyCode(CurrencyCode.valueOf(currency_code))
                                            .value(String.valueOf(total_current_price))
                                            .build()
                            )
                            .build()
            );

            // The order id is the server's, so the capture and finalizePaymentPayPal refer to the
            // same order the backend created. The progress dialog closes one second later.
            createOrderActions.set(finalOrder_id);

            new Handler().postDelayed(progressDialog::dismiss, 1000);
        });


        PayPalCheckout.registerCallbacks(
                approval ->
                        approval.getOrderActions().capture(result -> {
                            finalizePaymentPayPal(finalOrder_id);
                            Timber.d("CaptureOrderResult: %s ", result);
                        }),
                () -> Timber.d("CaptureOrderResult: %s ", "Buyer cancelled the PayPal experience."),
                errorInfo -> Timber.d("Error: %s ", errorInfo)
        );

    }

    /**
     * Starts a Paytm transaction. All twelve server fields are required: getString throws on any
     * missing key, and the caller's catch then skips the rest. The order map is stored on service,
     * and MID and ORDER_ID are copied to service.h and service.i, which become the launch extras.
     * The callback below turns every outcome into finalizePaymentPaytm or a failure dialog.
     */
    private void startPaymentByPaytm(JSONObject jsonObject) throws JSONException {
        g.z.a.d_2 service = g.z.a.d_2.a();

        HashMap<String, String> paramMap = new HashMap<>();

        paramMap.put("MID", jsonObject.getString("MID"));
        paramMap.put("ORDER_ID", jsonObject.getString("ORDER_ID"));
        paramMap.put("CUST_ID", jsonObject.getString("CUST_ID"));
        paramMap.put("MOBILE_NO", jsonObject.getString("MOBILE_NO"));
        paramMap.put("EMAIL", jsonObject.getString("EMAIL"));
        paramMap.put("MERC_UNQ_REF", jsonObject.getString("MERC_UNQ_REF"));
        paramMap.put("CHANNEL_ID", jsonObject.getString("CHANNEL_ID"));
        paramMap.put("TXN_AMOUNT", jsonObject.getString("TXN_AMOUNT"));
        paramMap.put("WEBSITE", jsonObject.getString("WEBSITE"));
        paramMap.put("INDUSTRY_TYPE_ID", jsonObject.getString("INDUSTRY_TYPE_ID"));
        paramMap.put("CALLBACK_URL", jsonObject.getString("CALLBACK_URL"));
        paramMap.put("CHECKSUMHASH", jsonObject.getString("CHECKSUMHASH"));

        g.z.a.c paytmOrder = new g.z.a.c(paramMap);

        synchronized (service) {
            // set the transaction order details
            service.a = paytmOrder;
            if (service.a.a != null) {
                service.h = service.a.a.get("MID");
                service.i = service.a.a.get("ORDER_ID");
            }
            service.b = null;
        }
        g.z.a.e_2 paytmPaymentTransactionCallback = new g.z.a.e_2() {
            @Override
            public void someUIErrorOccurred(String inErrorMessage) {
                paymentFailedDialog(getString(R.string.msg3), false);
                Timber.e("Error ui: %s", inErrorMessage);
            }

            @Override
            public void onTransactionResponse(Bundle bundle) {
                Timber.d("onTransactionResponse: %s", bundle.toString());
                // Only "TXN_SUCCESS" leads to server confirmation. Any other status shows RESPMSG
                // and finishes the activity, while the error callbacks below keep the activity
                // open for a retry.
                if (bundle.getString("STATUS", "").equals("TXN_SUCCESS")) {
                    String MID = bundle.getString("MID", "");
                    String ORDERID = bundle.getString("ORDERID", "");
                    String CHECKSUMHASH = bundle.getString("CHECKSUMHASH", "");
                    finalizePaymentPaytm(MID, ORDERID, CHECKSUMHASH);
                } else {
                    paymentFailedDialog(bundle.getString("RESPMSG", ""), true);
                }
            }

            public void networkNotAvailable() {
                paymentFailedDialog(getString(R.string.msg1), false);
                Timber.e("Error: %s", "network");
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                paymentFailedDialog(getString(R.string.msg3), false);
                Timber.e("Error web: %s", inErrorMessage);
            }

            @Override
            public void onBackPressedCancelTransaction() {
                Timber.e("Error cancel: %s", "cancel");
                paymentFailedDialog(getString(R.string.msg4), false);
            }

            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                Timber.e("Error: %s", inErrorMessage);
                paymentFailedDialog(getString(R.string.msg4), false);
            }

            // A client-authentication failure is the one error that both finishes the activity and
            // hides the cart.
            @Override
            public void clientAuthenticationFailed(String inErrorMessage) {
                Timber.e("Error auth: %s", inErrorMessage);
                paymentFailedDialog(getString(R.string.msg2), true);
                main_container.setVisibility(View.GONE);
            }
        };

        synchronized (service) {
            try {
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = getPackageManager().getApplicationInfo(this.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                // the payment SDK is told whether this build is debuggable
                g.z.a.a.a = applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

                // When g.z.a.h_2.d(this) is false, service.d() runs and the network-unavailable
                // callback fires before anything is launched.
                if (!g.z.a.h_2.d(this)) {
                    service.d();
                    paytmPaymentTransactionCallback.networkNotAvailable();
                    return;
                }

                // A service order whose map is null or empty is reported as a cancel with "Invalid
                // Params passed", and no payment screen opens.
                if ((service.a != null) && ((service.a.a == null) || (service.a.a.size() <= 0))) {

                    paytmPaymentTransactionCallback.onTransactionCancel("Invalid Params passed", null);
                    return;
                }

                //we will not start transaction again if application goes background and comes foreground again

                if (service.e) {

                    g.z.a.h_2.a();
                    return;
                }

                Bundle args = new Bundle();

                // Every order parameter is copied into the "Parameters" bundle, so the launch
                // carries the checksum and callback address exactly as the server supplied them.
                if (service.a != null) {
                    for (Map.Entry<String, String> pEntry : service.a.a.entrySet()) {
                        g.z.a.h_2.a();

                        args.putString(pEntry.getKey(), pEntry.getValue());
                    }


                }
                g.z.a.h_2.a();
                Intent launchIntent = new Intent(this, PaytmPGActivity.class);

                launchIntent.putExtra("mid", service.h);
                launchIntent.putExtra("orderId", service.i);
                launchIntent.putExtra("Parameters", args);
                launchIntent.putExtra("HIDE_HEADER", true);

                launchIntent.putExtra("SEND_ALL_CHECKSUM_RESPONSE_PARAMETERS_TO_PG_SERVER", true);

                service.e = true;
                service.g_4 = paytmPaymentTransactionCallback;
                p_2.a().a = paytmPaymentTransactionCallback;
                startActivity(launchIntent);
                g.z.a.h_2.a();

            } catch (Exception e) {
                // Any exception during setup or launch calls service.d(), which also runs on the
                // network-failure path, and passes the exception to g.z.a.h_2.e.
                service.d();
                g.z.a.h_2.e(e);
            }
        }
    }

    /**
     * Opens the Razorpay checkout with the key, amount, description, order id, notes and prefill
     * sent by the server. The amount is read as an integer, and the currency is fixed to INR. The
     * prefill source object is spelled "prefil", with "phone", "name" and "email" keys. The result
     * comes back through onPaymentSuccess or onPaymentError.
     */
    private void startPaymentByRazorPay(JSONObject jsonObject) throws JSONException {
        final Activity activity = this;
        final Checkout co = new Checkout();

        co.setKeyID(jsonObject.getString("key"));

        // The logo is set for every application id except the five listed here.
        if (!getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.customerone") && !getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.customertwo") && !getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.customerthree") && !getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.customerfour") && !getApplicationContext().getPackageName().equalsIgnoreCase("com.app.testseries.customerfive")) {
            co.setImage(R.drawable.logo_sqr2);
        }

        //remember order id

        JSONObject options = new JSONObject();
        options.put("name", jsonObject.getString("name"));
        options.put("amount", jsonObject.getInt("amount"));
        options.put("description", jsonObject.getString("description"));
        options.put("order_id", jsonObject.getString("order_id"));

        order_iddd = jsonObject.getString("order_id");

        options.put("notes", jsonObject.getJSONObject("notes"));

        JSONObject preFill = new JSONObject();
        preFill.put("contact", jsonObject.getJSONObject("prefil").getString("phone"));
        preFill.put("name", jsonObject.getJSONObject("prefil").getString("name"));
        preFill.put("email", jsonObject.getJSONObject("prefil").getString("email"));
        options.put("prefill", preFill);

        options.put("currency", "INR");

        Timber.d("DATA: %s", options.toString());

        co.open(activity, options);
    }

    /**
     * Claims a package whose coupon brings the price to zero, so no gateway is opened. The body
     * carries the pack and live-class ids, the coupon and the "razor" gateway type. A null id
     * becomes a JSON put of null, which removes the key. A positive status hands the response data
     * to callApiForConfirmation, which reads "txnid" from it. A negative status only shows a
     * toast.
     */
    private void unlockPackage(Integer pack_id, Integer live_class_course, String coupon_code_, String gateway_type_) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.loading_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pack_id", pack_id);
            jsonObject.put("lcco_id", live_class_course);
            jsonObject.put("coupon_code", (coupon_code_));
            jsonObject.put("gateway_type", "razor");
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiInterface.makePostRequest("/payment", RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response  : %s", response.body());
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Response responseModal = ApiClient.getResponseModal(response.body());
                Timber.d("Response  : %s", responseModal.getResult());
                if (responseModal.getStatus()) {
                   callApiForConfirmation(responseModal.getResult().getData());
                } else {
                    Toast.makeText(CartActivity.this, new StringBuilder("Response : ").append(responseModal.getMsg()).toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Timber.e("  Error %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Asks for a mobile number when none is stored; onCreate opens it at launch in that case. The
     * save button is enabled only for at least four characters after trimming, and the click
     * handler checks the same rule again. The dialog cannot be cancelled, but releasing the back
     * key cancels it and finishes the activity, so the cart cannot be used without a number.
     */
    public void OpenPhoneUpdateDialog(String ts) {
        View view = getLayoutInflater().inflate(R.layout.phone_no_verification_layout_dialog, null);

        EditText et_username = view.findViewById(R.id.et_mobile);
        save_mobile = (Button) view.findViewById(R.id.save_mobile);
        save_mobile.setEnabled(false);
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                save_mobile.setEnabled(et_username.getText().toString().trim().length() >= 4);
            }
        });
        save_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNo = et_username.getText().toString();

                if (phoneNo.trim().length() < 4) {
                    Utils.showSnackBarLong(save_mobile, "Invalid Mobile No");
                    return;
                }
                ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(getString(R.string.verifying));
                progressDialog.setCancelable(false);
                progressDialog.show();
                sendPhone(phoneNo, ts, progressDialog);
            }
        });

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
                            dialog.cancel();
                            finish();
                            return true;
                        }
                        return false;
                    }
                });
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        dialog = alertDialogBuilder.create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order matters. Views must be bound before any listener or visibility call.
     * payu_web_view_dialog and context must exist before any flow can show a dialog. The intent
     * ids must be parsed before getCardItem and the screen name use them. The in-app check and
     * billing setup start first, in parallel with the cart request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);

        payu_web_view_dialog = new Dialog(this);
        context = CartActivity.this;
        sharedPreferences = SharedPreferences.getsharedPrefInstance(this);
        hitApiToCheckInAppVisibility();
        //google in app
        setupBillingClient();
        // These extras are parsed with Integer.parseInt without a guard, so each must be a numeric
        // string whenever it is present.
        if (getIntent().getStringExtra("ts_pack_id") != null) {
            ts_pack_id = Integer.parseInt(getIntent().getStringExtra("ts_pack_id"));
        }
        if (getIntent().getStringExtra("book_id") != null) {
            book_id = Integer.parseInt(getIntent().getStringExtra("book_id"));
        }
        if (getIntent().getStringExtra("pi_pack_id") != null) {
            pi_pack_id = Integer.parseInt(getIntent().getStringExtra("pi_pack_id"));
        }
        if (getIntent().getStringExtra("video_course_id") != null) {
            video_pack_id = Integer.parseInt(getIntent().getStringExtra("video_course_id"));
        }
        if (getIntent().getStringExtra("ebook_course_id") != null) {
            ebook_pack_id = Integer.parseInt(getIntent().getStringExtra("ebook_course_id"));
        }
        if (getIntent().getStringExtra("live_class_course_id") != null) {
            live_class_course_id = Integer.parseInt(getIntent().getStringExtra("live_class_course_id"));
        }
        // A non-empty "pack_id" extra replaces ts_pack_id. A non-numeric value only raises a toast
        // and keeps the earlier id.
        if (getIntent().getStringExtra("pack_id") != null && !getIntent().getStringExtra("pack_id").equalsIgnoreCase("")) {
            try {
                ts_pack_id = Integer.parseInt(getIntent().getStringExtra("pack_id"));
            } catch (Exception e) {
                Toast.makeText(context, "please enter a valid value ", Toast.LENGTH_SHORT).show();
            }
        }
        // The coupon is only prefilled here. It is applied in populateView once the cart total
        // exists.
        if (getIntent().getStringExtra("coupon") != null && !getIntent().getStringExtra("coupon").equalsIgnoreCase("")) {
            coupon = getIntent().getStringExtra("coupon");
            et_promocode.setText(coupon);
            ll_promo_code.setVisibility(View.VISIBLE);
        }

        mTracker = ((AppController) getApplication()).getDefaultTracker();
        mTracker.set("&cd", "Package " + ts_pack_id);
        persistScreenName = "Package " + ts_pack_id;
        //GA START
        mTracker.a = true;
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        getCardItem(book_id, pi_pack_id, ts_pack_id, video_pack_id, ebook_pack_id, live_class_course_id);
        page_title.setText(getString(R.string.confirm_purchase));

        btn_razorPay.setTypeface(btn_razorPay.getTypeface(), Typeface.BOLD);
        btn_paypal.setTypeface(btn_paypal.getTypeface(), Typeface.BOLD);
        btn_payTm.setTypeface(btn_payTm.getTypeface(), Typeface.BOLD);
        btn_payU.setTypeface(btn_payU.getTypeface(), Typeface.BOLD);
        btn_cod.setTypeface(btn_cod.getTypeface(), Typeface.BOLD);
        close.setOnClickListener(v -> finish());

        tv_title.setText(getString(R.string.cart_itema));


        mobile_no = Prefs.getString("mobile", "");
        if (mobile_no.equalsIgnoreCase("")) {

            OpenPhoneUpdateDialog(url);

        }
        // Unlocking sends only the test-series and live-class ids, together with whatever coupon
        // has been accepted.
        ll_unlock_package.setOnClickListener(v -> {
            gateway_type = CartActivity.GATEWAY_RAZORPAY;
            unlockPackage(ts_pack_id, live_class_course_id, coupon_code, gateway_type);
        });

        // Every gateway button records its gateway and sends all six ids with the current
        // coupon_code to the shared initiatePayment. Its response decides which start method runs.
        btn_payU.setOnClickListener(v -> {
            gateway_type = CartActivity.GATEWAY_PAYU;
            initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, live_class_course_id, coupon_code, gateway_type);
        });

        ll_google_in_app.setOnClickListener(v -> {

            gateway_type = CartActivity.GATEWAY_GOOGLE_IN_APP;
            initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, live_class_course_id, coupon_code, gateway_type);
        });

        btn_razorPay.setOnClickListener(v -> {
            gateway_type = CartActivity.GATEWAY_RAZORPAY;
            initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, live_class_course_id, coupon_code, gateway_type);
        });

        btn_paypal.setOnClickListener(v -> {
            gateway_type = CartActivity.GATEWAY_PAYPAL;
            initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, live_class_course_id, coupon_code, gateway_type);
        });
        btn_payTm.setOnClickListener(v -> {
            gateway_type = CartActivity.GATEWAY_PAYTM;
            initiatePayment(ts_pack_id, book_id, pi_pack_id, video_pack_id, ebook_pack_id, live_class_course_id, coupon_code, gateway_type);
        });
        // Cash on delivery skips initiatePayment and passes the coupon and the test-series id,
        // which may be null, straight to the COD activity.
        btn_cod.setOnClickListener(v -> {
            gateway_type = CartActivity.GATEWAY_COD;
            startActivity(new Intent(context, COD.class).putExtra("coupon_code", coupon_code).putExtra("pack_id", ts_pack_id));
        });

        tv_have_coupon_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_promo_code.getVisibility()==View.GONE){
                    ll_promo_code.setVisibility(View.VISIBLE);
                }else {
                    ll_promo_code.setVisibility(View.GONE);
                }
            }
        });

        close.setOnClickListener(v -> finish());

        //GA END
        Tracker mGAnalyticsTracker = mTracker;
        HitBuilders.HitBuilder<HitBuilders.EventBuilder> screenViewBuilder = new HitBuilders.EventBuilder();
        screenViewBuilder.set("&ec", "Action");
        screenViewBuilder.set("&ea", "PaymentStartActivity");
        screenViewBuilder.set("&el", getPackageName());
        mGAnalyticsTracker.send(screenViewBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen name is cleared on pause and destroy, and restored in onResume, so hits sent
        // while this screen is in the background do not carry it.
        mTracker.set("&cd", null);
    }

    @Override
    public void onPause() {
        mTracker.set("&cd", null);
        super.onPause();
    }

    /**
     * The empty message leaves only the support line, and the activity stays open so the user can
     * retry.
     */
    @Override
    public void onPaymentError(int errorCode, String response, PaymentData paymentData) {
        paymentFailedDialog("", false);
        Timber.e("PAYMENT ERROR: %s", response);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {
        Timber.d("PAYMENT DATA : %s %s %s", paymentData.getOrderId(), paymentData.getSignature(), paymentData.getData().toString());
        // The order id, payment id and signature all come from PaymentData and are sent unchanged
        // for server-side verification.
        finalizePaymentRazorPay(paymentData.getOrderId(), paymentData.getPaymentId(), paymentData.getSignature());
    }

    /**
     * A billing result code of 1 shows "Payment declined" and drops the stored record for
     * productIdForCancel. With a purchase list, only the first purchase's first product is matched
     * against the stored records, and the matching record's order id is passed on as our order id.
     * When nothing matches, nothing happens. With a null list and any other code, the record for
     * productIdForCancel is dropped.
     */
    @Override
    public void onPurchasesUpdated(g.c.a.a.g_2 billingResult, List<g.c.a.a.j_2> purchases) {
        List<PurchaseData> purchaseList = sharedPreferences.getPurchaseData();
        if (billingResult.a_4 == 1) {
            Toast.makeText(this, "Payment declined", Toast.LENGTH_SHORT).show();
            for (PurchaseData purchase : purchaseList) {
                if (productIdForCancel.equalsIgnoreCase(purchase.getProduct_id())) {
                    purchaseList.remove(purchase);
                    sharedPreferences.setPurchaseData(purchaseList);
                    break;
                }

            }
        } else if (purchases != null) {
            Log.d(TAG, new StringBuilder("onPurchasesUpdated: Purchase item: ").append(purchases.size()).toString());
            for (PurchaseData product : purchaseList) {
                if (((String) purchases.get(0).c().get(0)).equalsIgnoreCase(product.getProduct_id())) {
                    handleInAppBillingPurchase(purchases.get(0), product.get_order_id());
                    break;
                }
            }
        } else {

            Log.d(TAG, "onPurchasesUpdated: Not available for purchase");
            for (PurchaseData purchase : purchaseList) {
                if (productIdForCancel.equalsIgnoreCase(purchase.getProduct_id())) {
                    purchaseList.remove(purchase);
                    sharedPreferences.setPurchaseData(purchaseList);
                    break;
                }

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.set("&cd", persistScreenName);
    }

    /**
     * Pays through PayU inside a web view dialog. The page built here injects a hidden form with
     * the server's fields on load and posts it to PAYU_GATEWAY_URL. Each later navigation is
     * reloaded with an identifying header and recorded as the current URL. The gateway's return
     * page calls payuWebViewCallBack, which reacts only while the current page is on a surl or
     * furl host.
     */
    public void startPaymentByPayu(JSONObject jsonObject) throws JSONException {
        final Activity activity = this;
        payu_web_view_dialog.setContentView(R.layout.web_view_dialog);
        payu_web_view_dialog.setCanceledOnTouchOutside(false);

        payu_web_view = payu_web_view_dialog.findViewById(R.id.web_view);

        StringBuilder html = new StringBuilder("<html>").append("\n").append("<head></head>").append("\n").append("<body></body>").append("\n").append("<script>").append("\n").append("    function start() {").append("\n").append("        let form_html = `").append("\n").append("            <form action=").append(jsonObject.getString("PAYU_GATEWAY_URL")).append(" method=\"post\" name=\"payment_form\" style=\"display: none;\">").append("\n").append("                <input type=\"hidden\" name=\"key\" value=\"").append(jsonObject.getString("key")).append("\" />").append("\n").append("                <input type=\"hidden\" name=\"hash\" value=\"").append(jsonObject.getString("hash")).append("\" />").append("\n").append("                <input type=\"hidden\" name=\"txnid\" value=\"").append(jsonObject.getString("txnid")).append("\" />").append("\n").append("                <input type=\"hidden\" name=\"amount\" value=\"").append(jsonObject.getString("amount")).append("\" />").append("\n").append("                <input type=\"hidden\" name=\"firstname\" value=\"").append(jsonObject.getString("firstname")).append("\" />").append("\n").append("                <input type=\"hidden\" name=\"email\" value=\"").append(jsonObject.getString("email")).append("\" />").append("\n").append("                <input type=\"hidden\" name=\"phone\" value=\"").append(jsonObject.getString("phone")).append("\" />").append("\n").append("                <input type=\"hidden\" name=\"productinfo\" value=\"").append(jsonObject.getString("productinfo")).append("\" />").append("\n").append("                <input type=\"hidden\" name=\"surl\" value=\"").append(jsonObject.getString("surl")).append("\" />").append("\n").append("                <input type=\"hidden\" name=\"furl\" value=\"").append(jsonObject.getString("furl")).append("\" />").append("\n").append("                <input type=\"hidden\" name=\"service_provider\" value=\"").append(jsonObject.getString("service_provider")).append("\" />").append("\n").append("            </form>`;").append("\n").append("        document.body.innerHTML = form_html;").append("\n").append("        document.payment_form.submit();").append("\n").append("    }").append("\n").append("    window.onload = start;").append("\n").append("</script>").append("\n").append("</html>");

        // For example, a surl whose host is "Pay.Site" adds "pay.site". A value without a host
        // adds nothing, so a relative surl or furl can never qualify as a return page.
        Set<String> returnHosts = new HashSet<>();
        for (String key : new String[]{"surl", "furl"}) {
            String host = Uri.parse(jsonObject.getString(key)).getHost();
            if (host != null) {
                returnHosts.add(host.toLowerCase(Locale.ROOT));
            }
        }
        payuReturnHosts = returnHosts;
        payuCurrentUrl = null;

        CookieManager.getInstance().setAcceptThirdPartyCookies(payu_web_view, true);

        payu_web_view.getSettings().setJavaScriptEnabled(true);
        payu_web_view.setWebChromeClient(new WebChromeClient());
        payu_web_view.addJavascriptInterface(new WebViewPayuInterface(activity), "Android");

        final Map<String, String> extra_header = new HashMap<>();
        extra_header.put("X-Device-WebView-Identifier", "web_view_android");

        payu_web_view.setWebViewClient(new WebViewClient() {

            // Returning true after loadUrl makes every navigation pass through this method, so
            // each page load carries the X-Device-WebView-Identifier header.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                payu_web_view.loadUrl(url, extra_header);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set when each page starts loading, so isPayuReturnPage judges the page that is
                // actually showing, not the page that asked for the navigation.
                payuCurrentUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });

        payu_web_view.loadData(html.toString(), "text/html", "UTF-8");

        payu_web_view_dialog.show();
    }

    /**
     * Decides whether the page now shown is one of the PayU return pages. It is false before any
     * page has started, which happens while the generated form page is loaded through loadData.
     * Hosts are compared in lowercase, so a page on a host outside the surl and furl hosts cannot
     * trigger the payment dialogs.
     */
    private boolean isPayuReturnPage() {
        String current = payuCurrentUrl;
        if (current == null) {
            return false;
        }
        String host = Uri.parse(current).getHost();
        return host != null && payuReturnHosts.contains(host.toLowerCase(Locale.ROOT));
    }

    /**
     * Creates the server order for the chosen gateway and routes the reply. PayU uses
     * getRefererClient and every other gateway uses getClient. pack_id and book_id are sent as
     * strings, and the other ids as numbers under pi_package_id, vdco_id, ebco_id and lcco_id.
     * Null ids are left out. A false status only closes the progress dialog.
     */
    private void initiatePayment(Integer packId, Integer book_id, Integer pi_package_id, Integer video_course_id, Integer ebook_course_id, Integer live_class_course_id, String promo_code, String gateway_type) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.starting_payment));
        progressDialog.show();

        ApiInterface apiInterface;
        if (gateway_type.equals(GATEWAY_PAYU)) {
            apiInterface = ApiClient.getInstance().getRefererClient(false).create(ApiInterface.class);
        } else {
            apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        }
        JSONObject jsonObject = new JSONObject();
        try {

            if (packId != null) {
                jsonObject.put("pack_id", String.valueOf(packId));
            }

            if (book_id != null) {
                jsonObject.put("book_id", String.valueOf(book_id));
            }

            if (pi_package_id != null) {
                jsonObject.put("pi_package_id", pi_package_id);
            }


            if (video_course_id != null) {
                jsonObject.put("vdco_id", video_course_id);
            }

            if (ebook_course_id != null) {
                jsonObject.put("ebco_id", ebook_course_id);
            }

            if (live_class_course_id != null) {
                jsonObject.put("lcco_id", live_class_course_id);
            }


            jsonObject.put("gateway_type", gateway_type);
            if (promo_code != null) {
                jsonObject.put("coupon_code", promo_code);
            } else {
                jsonObject.put("coupon_code", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Timber.d("Request params:   %s", jsonObject.toString());

        Call<String> call = apiInterface.StartPayment(RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString()));


        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                final Response responseModal = ApiClient.getResponseModal(response.body());

                Timber.d("Response success:   %s", response.body());


                if (responseModal.getStatus()) {
                    try {
                        JSONObject paymentData = new JSONObject(responseModal.getResult().getData());

                        // The same response text is passed to k_2().e with PurchaseData.class, and
                        // each gateway reads its own transaction id from the result: txnid for
                        // Razorpay and PayU, _order_id for in-app, ORDER_ID for Paytm and PayPal.
                        PurchaseData purchaseData = new Gson().fromJson(paymentData.toString(), PurchaseData.class);

                        if (gateway_type.equals(GATEWAY_RAZORPAY)) {
                            transaction_id = purchaseData.getTxnId();
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByRazorPay(paymentData);
                        } else if (gateway_type.equals(GATEWAY_GOOGLE_IN_APP)) {
                            transaction_id = purchaseData.get_order_id();
                            // An in-app purchase for a product that already has a stored record is
                            // not started again; the pending dialog appears instead. Otherwise the
                            // record is stored before the purchase starts, so onPurchasesUpdated
                            // can map the product back to our order id.
                            boolean shouldStartPayment = true;
                            if (sharedPreferences.getPurchaseData() != null && sharedPreferences.getPurchaseData().size() > 0) {
                                for (PurchaseData purchaseData1 : sharedPreferences.getPurchaseData()) {
                                    if (purchaseData.getProduct_id().equalsIgnoreCase(purchaseData1.getProduct_id())) {
                                        shouldStartPayment = false;
                                        break;
                                    }

                                }
                                if (shouldStartPayment) {
                                    sharedPreferences.addPurchaseData(paymentData.toString());
                                    eCommerceMarketingAnalyticsPaymentInitiation();
                                    startPaymentByGoogleInApp(paymentData);
                                } else {

                                    paymentPendingDialog();
                                }
                            } else {
                                sharedPreferences.addPurchaseData(paymentData.toString());
                                eCommerceMarketingAnalyticsPaymentInitiation();
                                startPaymentByGoogleInApp(paymentData);
                            }
                        } else if (gateway_type.equals(GATEWAY_PAYU)) {
                            transaction_id = purchaseData.getTxnId();
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByPayu(paymentData);
                        } else if (gateway_type.equals(GATEWAY_PAYTM)) {
                            transaction_id = purchaseData.get_ORDER_ID();
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByPaytm(paymentData);
                        } else if (gateway_type.equals(GATEWAY_PAYPAL)) {
                            transaction_id = purchaseData.get_ORDER_ID();
                            eCommerceMarketingAnalyticsPaymentInitiation();
                            startPaymentByPayPal(paymentData);
                        }

                        // The gateway and the initiation events are recorded only after the start
                        // method returns. A start method that throws jumps to the catch and skips
                        // them.
                        persistentPaymentGateway = gateway_type;

                        Properties properties = new Properties();
                        properties.addAttribute("package_id", persistProductId);
                        properties.addAttribute("package_name", persistentProductName);
                        properties.addAttribute("amount", persistProductPrice);
                        properties.addAttribute("payment_gateway", persistentPaymentGateway);
                        properties.addAttribute("app_name", getString(R.string.app_name));
                        properties.addAttribute("app_package", getPackageName());
                        Bundle json = new Bundle();
                        json.putString("package_id", persistProductId);
                        json.putString("package_name", persistentProductName);
                        json.putFloat("amount", persistProductPrice);
                        json.putString("payment_gateway", persistentPaymentGateway);
                        AppController.logFacebookEvent(json, "payment_initiation");
                        MoEHelper.getInstance(getApplicationContext()).trackEvent("payment_initiation", properties);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.d("response error: %s", t.getLocalizedMessage());

            }
        });
    }

    /**
     * Exposed to the PayU page as "Android". The page calls payuWebViewCallBack with a success
     * flag and a message. Calls from any page outside the surl and furl hosts are logged and
     * ignored. Success shows the PayU success layout. Failure shows the message and keeps the
     * activity open.
     */
    public class WebViewPayuInterface {

        public Activity activity;

        public WebViewPayuInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void payuWebViewCallBack(boolean is_success, String msg) {
            if (!isPayuReturnPage()) {
                Timber.e("Callback ignored from page: %s", payuCurrentUrl);
                return;
            }
            // The bridge calls in on the web view's own thread; the dialogs need the UI thread.
            runOnUiThread(() -> {
            if (is_success) {
                paymentSuccessDialog(true);
            } else {
                paymentFailedDialog(msg, false);
            }
            });
        }
    }
}
