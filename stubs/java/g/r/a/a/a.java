/*
 * Stand-in for the image picker library's camera picker (not served by the registries here), under
 * the member names the app calls. b() asks the device's camera app to take a picture into a new file
 * among the app's own files (handed over through the app's file provider, authority
 * <package>.picker), with request code 4222, and returns the file's path; it fails with
 * g.r.a.a.e.a when no camera app is there. The activity hands the result to d(), which gives the
 * picture to the callback k, or tells k that none was taken.
 */
package g.r.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Collections;

public class a {
    public static final int REQUEST_CODE = 4222;

    private final Activity activity;
    public g.r.a.a.c.a k;
    private File output;

    public a(Activity activity) {
        this.activity = activity;
    }

    /** Opens the camera; returns the path the picture will be at. */
    public String b() throws g.r.a.a.e.a {
        File file = new File(b.folder(activity.getFilesDir()), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".picker", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            throw new g.r.a.a.e.a("No camera app can take a picture");
        }
        output = file;
        activity.startActivityForResult(intent, REQUEST_CODE);
        return file.getAbsolutePath();
    }

    /** Takes the camera's answer. */
    public void d(Intent data) {
        if (output == null || output.length() == 0) {
            k.onError("The camera took no picture");
            return;
        }
        k.onImagesChosen(Collections.singletonList(new g.r.a.a.d.b(output.getAbsolutePath())));
    }
}
