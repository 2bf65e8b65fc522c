/*
 * Builds a full-width dialog that lists exams from a JSONArray through OfferViewAdapter in a
 * vertical RecyclerView. A close icon dismisses it. setDialog creates and wires the Dialog, so it
 * must run before showDialog, which only shows it.
 */
package com.app.EdugorillaTest1;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Adapter.OfferViewAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestseriesDescriptionDialog {

    public Dialog ts_description_dialog;
    public RecyclerView recyclerView_exams;
    public Context context;
    public JSONArray exam_list;
    public JSONObject object_descendents;

    public TestseriesDescriptionDialog(Context context,JSONArray exam_list, JSONObject object_descendents) {
        this.context = context;
        this.exam_list=exam_list;
        this.object_descendents=object_descendents;
    }

    public void setDialog() {
        ts_description_dialog = new Dialog(context);
        ts_description_dialog.setContentView(R.layout.package_detail_dialog);
        // Touching outside does not dismiss the dialog; the close icon or the back key does.
        ts_description_dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own background shape show.
        ts_description_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView imageView = ts_description_dialog.findViewById(R.id.close_btn);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        // The current window attributes are copied first, so only the width changes and every
        // other value is kept.
        lWindowParams.copyFrom(ts_description_dialog.getWindow().getAttributes());
        lWindowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ts_description_dialog.getWindow().setAttributes(lWindowParams);
        recyclerView_exams = ts_description_dialog.findViewById(R.id.recycler_view);
        // The adapter receives the exam list and object_descendents exactly as they were passed to
        // the constructor.
        OfferViewAdapter offerViewAdapter = new OfferViewAdapter(context,exam_list, object_descendents);
        recyclerView_exams.setLayoutManager(new LinearLayoutManager(context));
        recyclerView_exams.setAdapter(offerViewAdapter);
        imageView.setOnClickListener((view) -> {
            ts_description_dialog.dismiss();
        });
    }
    public void showDialog() {
        ts_description_dialog.show();
    }
}
