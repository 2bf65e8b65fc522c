/*
 * Checks a code the server sent by email or SMS. Opened with the extras mode (MODE_FORGET_PASSWORD or
 * MODE_SIGNUP), X-Device-Signup-Auth (the server's name for the request the code belongs to, sent back
 * with each step), and where the code went: credential_value (with VERIFICATION_MODE "email" or "phone")
 * or mobile. For a password reset the new password is typed with the code: once the server accepts the
 * code it sets that password and the screen closes, back to the login screen. For a sign-up the screen
 * closes once the code is accepted.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class VerificationActivity extends EdugorillaAppCompatActivity {
    public static final String MODE_SIGNUP = "signup";
    public static final String MODE_FORGET_PASSWORD = "forget_password";

    public String mode;
    public String signupAuth;
    public EditText et_otp, et_new_password, et_confirm_new_password;
    public Button btn_verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        mode = getIntent().getStringExtra("mode");
        signupAuth = getIntent().getStringExtra("X-Device-Signup-Auth");
        String sentTo = getIntent().getStringExtra(MODE_SIGNUP.equals(mode) ? "mobile" : "credential_value");
        ((TextView) findViewById(R.id.tv_sent_to)).setText(getString(R.string.enter_otp_text) + "\n" + sentTo);
        et_otp = findViewById(R.id.et_otp);
        et_new_password = findViewById(R.id.et_new_password);
        et_confirm_new_password = findViewById(R.id.et_confirm_new_password);
        btn_verify = findViewById(R.id.btn_verify);
        LinearLayout ll_new_password = findViewById(R.id.ll_new_password);
        ll_new_password.setVisibility(MODE_FORGET_PASSWORD.equals(mode) ? View.VISIBLE : View.GONE);
        btn_verify.setOnClickListener(v -> verify());
    }

    private void verify() {
        String otp = et_otp.getText().toString().trim();
        String password = et_new_password.getText().toString();
        boolean reset = MODE_FORGET_PASSWORD.equals(mode);
        if (otp.length() < 6) {
            Toast.makeText(this, getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
        } else if (reset && password.trim().length() < 6) {
            Toast.makeText(this, getString(R.string.too_short), Toast.LENGTH_SHORT).show();
        } else if (reset && !password.equals(et_confirm_new_password.getText().toString())) {
            Toast.makeText(this, getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
        } else {
            btn_verify.setEnabled(false);
            ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            RequestBody code = json("otp", otp);
            send(reset ? apiInterface.VerifyOTPForgetPassword(signupAuth, code) : apiInterface.VerifyOTP(signupAuth, code), () -> {
                if (!reset) {
                    done(R.string.text_success);
                    return;
                }
                send(apiInterface.ChangePasswordForget(signupAuth, json("password", password, "conf_pass", password)),
                        () -> done(R.string.password_changed));
            });
        }
    }

    /** A JSON body of the given names and values, in pairs. */
    private static RequestBody json(String... namesAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                object.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return RequestBody.create(MediaType.get("application/json"), object.toString());
    }

    /** Sends the call; on the server's yes runs next, else shows its message (or the network one). */
    private void send(Call<String> call, Runnable next) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal.getStatus()) {
                    next.run();
                } else {
                    btn_verify.setEnabled(true);
                    Toast.makeText(VerificationActivity.this, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                btn_verify.setEnabled(true);
                Toast.makeText(VerificationActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void done(int message) {
        Toast.makeText(this, getString(message), Toast.LENGTH_LONG).show();
        finish();
    }
}
