/*
 * The landing screen of a user who is not logged in (Splash and MainDashboard open it): sign-up and
 * login, and, when the server names social sign-in keys, the Google and Facebook buttons, which open the
 * login screen with those keys ("fb", "google") so that it offers that sign-in. The extras it was opened
 * with (to_be_show, firebase_exam_data, activity_data) go on to the screen it opens.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.tuyenmonkey.mkloader.MKLoader;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class IntroActivity extends EdugorillaAppCompatActivity {
    @BindView(R.id.btn_signup) public Button signup;
    @BindView(R.id.btn_login) public Button login;
    @BindView(R.id.ll_content_social_login) public LinearLayout ll_content_social_login;
    @BindView(R.id.login_facebook) public ImageButton login_facebook;
    @BindView(R.id.content_box) public CardView linearLayout;
    @BindView(R.id.tst_avail) public TextView tst_avail;
    @BindView(R.id.rec4) public RecyclerView content;
    @BindView(R.id.loader) public MKLoader loader;
    @BindView(R.id.login_google) public ImageButton login_google;
    @BindView(R.id.exam_covered) public TextView exm_cvr;
    @BindView(R.id.tst_takn) public TextView tst_tkn;
    @BindView(R.id.std) public TextView std;
    @BindView(R.id.logo1) public ImageView head1;
    @BindView(R.id.ll_exam_counter) public LinearLayout ll_exam_counter;
    @BindView(R.id.tv_quotation) public TextView tv_quotation;
    @BindView(R.id.ll_quote) public LinearLayout ll_quote;

    /** The social sign-in keys the server named; empty when it named none. */
    public String fb_key = "";
    public String google_key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // The binding has to follow setContentView, because the @BindView fields are looked up in
        // the inflated layout; without it they stay null and the listener lines below throw.
        ButterKnife.bind(this);

        signup.setOnClickListener(v -> open(new Intent(this, SignUpActivity.class)));
        login.setOnClickListener(v -> open(new Intent(this, LoginActivity.class)));
        // Both social buttons share this listener and pass both keys. The keys are read at tap
        // time, so a tap before the server replies passes the empty strings.
        View.OnClickListener social = v -> open(new Intent(this, LoginActivity.class)
                .putExtra("fb", fb_key).putExtra("google", google_key));
        login_google.setOnClickListener(social);
        login_facebook.setOnClickListener(social);
        getSocialSigningKeys();
    }

    /**
     * Copies every extra this screen was opened with onto the target. They are added after the
     * caller's extras, so an incoming extra with the same name, such as "fb", replaces the one set
     * for the social buttons.
     */
    private void open(Intent intent) {
        Bundle extras = getIntent().getExtras();
        // getExtras gives null when the screen was opened without extras, so nothing is copied
        // then.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Shows the social buttons whose keys the server names. */
    private void getSocialSigningKeys() {
        loader.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        apiInterface.getSocial().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // The loader is hidden first so it goes away on every outcome, including the early
                // returns below.
                loader.setVisibility(View.GONE);
                Response responseModal = ApiClient.getResponseModal(response.body());
                // A false status or a missing result keeps both keys empty and leaves the buttons
                // as the layout has them.
                if (!responseModal.getStatus() || responseModal.getResult() == null) {
                    return;
                }
                try {
                    // optString gives an empty string for a missing key. For data holding only
                    // fb_app_id, the Facebook button shows, the Google one is gone, and the row
                    // stays visible.
                    JSONObject keys = new JSONObject(responseModal.getResult().getData());
                    fb_key = keys.optString("fb_app_id");
                    google_key = keys.optString("google_client_id");
                } catch (Exception e) {
                    // Data that is not a JSON object fails here before either key is set, so both
                    // stay empty and no visibility changes.
                    return;
                }
                login_facebook.setVisibility(fb_key.isEmpty() ? View.GONE : View.VISIBLE);
                login_google.setVisibility(google_key.isEmpty() ? View.GONE : View.VISIBLE);
                // The row is hidden only when both keys are empty.
                ll_content_social_login.setVisibility(fb_key.isEmpty() && google_key.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed request only hides the loader; the keys stay empty and the buttons keep
                // their layout visibility.
                loader.setVisibility(View.GONE);
            }
        });
    }
}
