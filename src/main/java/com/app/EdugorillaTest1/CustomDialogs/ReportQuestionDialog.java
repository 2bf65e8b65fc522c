/*
 * The submit step of the app's "report this question" dialog. A reason must be chosen from the
 * list (else the hint shows as the field's error); the report, with the comment and the values the
 * dialog was opened with, is then posted to the server's question error report while the loader
 * shows and the submit button is off. A report the server took closes the dialog and shows the
 * message; otherwise the button comes back for another try.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ReportQuestionDialog {

    public void onReportSubmitClick(BetterSpinner spinner, EditText editText, List items, String label,
                                    int index, String title, String message, int count, MKLoader loader,
                                    Button submitButton, Dialog parentDialog, String hint, View v) {
        String reason = spinner.getText().toString();
        if (items == null || !items.contains(reason)) {
            spinner.setError(hint);
            return;
        }
        JSONObject report = new JSONObject();
        try {
            report.put("reason", reason).put("comment", editText.getText().toString().trim())
                    .put("label", label).put("index", index).put("title", title).put("count", count);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        loader.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
        String url = v.getContext().getString(R.string.BASE_URL) + "api/v1/testapp/questionerrorreport";
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean sent = post(url, report.toString());
            main.post(() -> {
                loader.setVisibility(View.GONE);
                submitButton.setEnabled(true);
                if (sent) {
                    parentDialog.dismiss();
                    Toast.makeText(v.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private static boolean post(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        }
    }
}
