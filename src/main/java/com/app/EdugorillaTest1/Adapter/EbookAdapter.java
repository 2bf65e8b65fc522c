/*
 * The rows of an e-book course (EbookHelperClass): each e-book's name and whether it can be read.
 * A tap on a readable one shows the progress dialog and opens it through CommonMethods.openPdf (which
 * dismisses the dialog); a tap on a locked one opens the cart for its course.
 */
package com.app.EdugorillaTest1.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.TestModals.EbookModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.CartActivity;

import java.util.ArrayList;

/**
 * Binds each EbookModal to a row with its name and a read or locked label. A tap branches on
 * isReadable: a readable e-book shows the shared progress dialog, then hands its file id, course
 * id, name and that dialog to CommonMethods.openPdf; a locked one starts CartActivity with its
 * course id.
 */
public class EbookAdapter extends RecyclerView.Adapter<EbookAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<EbookModal> ebooks;
    /**
     * Shared by every row and passed to openPdf, so one dialog serves whichever e-book was tapped.
     */
    private final ProgressDialog progressDialog;

    public EbookAdapter(Context context, ArrayList<EbookModal> ebooks, ProgressDialog progressDialog) {
        this.context = context;
        this.ebooks = ebooks;
        this.progressDialog = progressDialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ebook_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EbookModal ebook = ebooks.get(position);
        holder.name.setText(ebook.getName());
        // The label is a string resource picked on each bind, so it follows isReadable whenever
        // the row is rebound.
        holder.status.setText(ebook.isReadable() ? R.string.ebook_read : R.string.ebook_locked);
        // Set anew on each bind and capturing this position's ebook, so a recycled row never acts
        // on the item it showed before.
        holder.itemView.setOnClickListener(view -> {
            if (ebook.isReadable()) {
                progressDialog.show();
                CommonMethods.openPdf(ebook.getFileId(), ebook.getCourseId(), null, ebook.getName(), false, progressDialog, context);
            } else {
                // The course id travels as a String, so it has to be read with getStringExtra
                // under ebook_course_id.
                context.startActivity(new Intent(context, CartActivity.class).putExtra("ebook_course_id", String.valueOf(ebook.getCourseId())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return ebooks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_ebook_name);
            status = itemView.findViewById(R.id.tv_ebook_status);
        }
    }
}
