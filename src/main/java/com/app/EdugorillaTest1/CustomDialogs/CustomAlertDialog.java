/*
 * The app's alert dialog: a message and up to two buttons (button 1 on the left, button 3 on the
 * right), each shown once it is given a label and a click listener. Setters return the dialog.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.EdugorillaTest1.R;

public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context) {
        super(context);
        setContentView(R.layout.custom_alert_dialog);
    }

    public CustomAlertDialog setBody(String body) {
        ((TextView) findViewById(R.id.tv_alert_body)).setText(body);
        return this;
    }

    public CustomAlertDialog setButton1(String label, View.OnClickListener listener) {
        return setButton(R.id.btn_alert_1, label, listener);
    }

    public CustomAlertDialog setButton3(String label, View.OnClickListener listener) {
        return setButton(R.id.btn_alert_3, label, listener);
    }

    private CustomAlertDialog setButton(int id, String label, View.OnClickListener listener) {
        Button button = findViewById(id);
        button.setText(label);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        return this;
    }
}
