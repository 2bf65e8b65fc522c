/*
 * Shows a dialog with a large zoomable image and a row of thumbnails, all loaded with Glide from
 * the base URL joined with each key in the list. setDialog must run before showDialog, because it
 * creates the Dialog and finds the close icon that showDialog then wires up. setDialog puts the
 * first key's image in the large view and adds one thumbnail for each non-empty key. Tapping a
 * thumbnail loads its image into the large view.
 */
package com.app.EdugorillaTest1;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.EdugorillaTest1.Application.AppController;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class BookPreviewDialog {
    public final String base_url = AppController.context.getString(R.string.IMAGE_BASE_URL);
    public Dialog book_preview_dialog;
    public Context context;
    public ArrayList<String> urls_book_preview_images_key;
    public PhotoView selected_book_image;
    public LinearLayout book_preview_linear_layout;
    public ImageView close_book_dialog_iv;

    public BookPreviewDialog(ArrayList<String> urls_book_preview_images_key, Context context) {
        this.urls_book_preview_images_key = urls_book_preview_images_key;
        this.context = context;
    }

    public void setDialog() {
        book_preview_dialog = new Dialog(context);
        book_preview_dialog.setContentView(R.layout.dialog_book_preview);
        // Touches outside the dialog do not dismiss it; the close icon does, once showDialog has
        // set its listener.
        book_preview_dialog.setCanceledOnTouchOutside(false);
        book_preview_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        selected_book_image = book_preview_dialog.findViewById(R.id.selected_book_image);
        book_preview_linear_layout = book_preview_dialog.findViewById(R.id.book_preview_linear_layout);
        close_book_dialog_iv = book_preview_dialog.findViewById(R.id.close_book_dialog_iv);

        // The list must hold at least one key, since an empty list makes get(0) throw. The
        // placeholder drawable shows while the full image loads.
        String image_key_path = base_url.concat(urls_book_preview_images_key.get(0));
        Glide.with(context).load(image_key_path).thumbnail(Glide.with(context).load(R.drawable.placeholder)).into(selected_book_image);

        for (int i = 0; i < urls_book_preview_images_key.size(); i++) {
            setImageToPreviews(urls_book_preview_images_key.get(i));
        }
    }

    private void setImageToPreviews(String image_string_key) {
        // Empty keys get no thumbnail, so the row can hold fewer views than the list has keys.
        if(!image_string_key.isEmpty()) {
            String image_key_path = base_url.concat(image_string_key);
            // Inflated with no parent, so the container gets its layout params only when addView
            // below attaches it.
            View v = LayoutInflater.from(context).inflate(R.layout.book_image_preview_container, null);
            ImageView imageView = v.findViewById(R.id.preview_imageView);
            Glide.with(context).load(image_key_path).thumbnail(Glide.with(context).load(R.drawable.placeholder)).into(imageView);
            book_preview_linear_layout.addView(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures the path of its own thumbnail, so tapping the third
                    // thumbnail shows the third key's image.
                    Glide.with(context).load(image_key_path).thumbnail(Glide.with(context).load(R.drawable.placeholder)).into(selected_book_image);
                }
            });
        }
    }

    public void showDialog() {
        book_preview_dialog.show();

        close_book_dialog_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book_preview_dialog.dismiss();
            }
        });
    }
}
