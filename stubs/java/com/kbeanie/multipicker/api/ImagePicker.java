/*
 * Stand-in for the image picker library's gallery picker (kbeanie multipicker's ImagePicker, not served
 * by the registries here). pickImage() asks the device's gallery (any app that gives content of type
 * image/*) for a picture, with request code 3111; the activity hands the result to submit(), which
 * copies the picture into the folder cacheLocation names (400: the app's own files, else its cache)
 * and gives the copy to the callback, or tells it why it could not.
 */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class ImagePicker {
    public static final int PICK_IMAGE_DEVICE = 3111;
    /** The folder cacheLocation names for the app's own files. */
    public static final int INTERNAL_APP_DIR = 400;

    protected final Activity activity;
    public ImagePickerCallback callback;
    public int cacheLocation = INTERNAL_APP_DIR;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /** Opens the gallery. */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, PICK_IMAGE_DEVICE);
    }

    /** Takes the gallery's answer. */
    public void submit(Intent data) {
        Uri picked = data == null ? null : data.getData();
        if (picked == null) {
            callback.onError("No picture was chosen");
            return;
        }
        File copy = new File(folder(cacheLocation == INTERNAL_APP_DIR ? activity.getFilesDir() : activity.getCacheDir()),
                "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(picked)) {
            if (in == null) {
                throw new IOException("Can't read " + picked);
            }
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onError(e.getMessage());
            return;
        }
        callback.onImagesChosen(Collections.singletonList(new ChosenImage(copy.getAbsolutePath())));
    }

    /** The pictures folder under dir, made when missing. */
    static File folder(File dir) {
        File folder = new File(dir, "pictures");
        folder.mkdirs();
        return folder;
    }
}
