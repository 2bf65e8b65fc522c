/*
 * The rows of a package's description (TestseriesDescriptionDialog): one per exam named in the
 * list, with what the package holds for it in the descendents object (a list of names, one a line,
 * or a single value).
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each row takes the exam name at its position in exam_list and uses it as a key into
 * object_descendents. An array value shows as its items one per line, any other value as its
 * string form, and a missing key as an empty line.
 */
public class OfferViewAdapter extends RecyclerView.Adapter<OfferViewAdapter.ViewHolder> {
    private final Context context;
    private final JSONArray exam_list;
    private final JSONObject object_descendents;

    public OfferViewAdapter(Context context, JSONArray exam_list, JSONObject object_descendents) {
        this.context = context;
        this.exam_list = exam_list;
        this.object_descendents = object_descendents;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.offer_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // optString gives an empty string when exam_list has no entry at the position.
        String exam = exam_list.optString(position);
        holder.exam.setText(exam);
        Object held = object_descendents.opt(exam);
        if (held instanceof JSONArray) {
            StringBuilder lines = new StringBuilder();
            for (int i = 0; i < ((JSONArray) held).length(); i++) {
                // The newline goes before every item but the first; for example ["Prelims",
                // "Mains"] shows as Prelims, a line break, then Mains.
                lines.append(i == 0 ? "" : "\n").append(((JSONArray) held).optString(i));
            }
            holder.details.setText(lines);
        } else {
            // opt returns null for a missing key, which is shown as empty; a number such as 5
            // shows as "5".
            holder.details.setText(held == null ? "" : String.valueOf(held));
        }
    }

    @Override
    public int getItemCount() {
        // A null exam_list means no rows, so binding never reads it.
        return exam_list == null ? 0 : exam_list.length();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView exam;
        final TextView details;

        ViewHolder(View itemView) {
            super(itemView);
            exam = itemView.findViewById(R.id.tv_offer_exam);
            details = itemView.findViewById(R.id.tv_offer_details);
        }
    }
}
