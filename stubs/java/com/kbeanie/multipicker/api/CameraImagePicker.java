/*
 * Stand-in for the image picker library's camera picker (kbeanie multipicker's CameraImagePicker, not
 * served by the registries here). pickImage() asks the device's camera app to take a picture into a new file
 * among the app's own files (handed over through the app's file provider, authority
 * <package>.picker), with request code 4222, and returns the file's path; it fails with
 * PickerException when no camera app is there. The activity hands the result to submit(), which gives
 * the picture to the callback, or tells it that none was taken.
 */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.exceptions.PickerException;

import java.io.File;
import java.util.Collections;

public class CameraImagePicker {
    public static final int PICK_IMAGE_CAMERA = 4222;

    private final Activity activity;
    public ImagePickerCallback callback;
    private File output;

    public CameraImagePicker(Activity activity) {
        this.activity = activity;
    }

    /** Opens the camera; returns the path the picture will be at. */
    public String pickImage() throws PickerException {
        File file = new File(ImagePicker.folder(activity.getFilesDir()), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".picker", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            throw new PickerException("No camera app can take a picture");
        }
        output = file;
        activity.startActivityForResult(intent, PICK_IMAGE_CAMERA);
        return file.getAbsolutePath();
    }

    /** Takes the camera's answer. */
    public void submit(Intent data) {
        if (output == null || output.length() == 0) {
            callback.onError("The camera took no picture");
            return;
        }
        callback.onImagesChosen(Collections.singletonList(new ChosenImage(output.getAbsolutePath())));
    }
}
