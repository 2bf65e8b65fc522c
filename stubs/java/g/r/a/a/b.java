/*
 * Stand-in for the image picker library's gallery picker (not served by the registries here), under
 * the member names the app calls. e() asks the device's gallery (any app that gives content of type
 * image/*) for a picture, with request code 3111; the activity hands the result to d(), which copies
 * the picture into the folder c names (400: the app's own files, else its cache) and gives the copy
 * to the callback k, or tells k why it could not.
 */
package g.r.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class b {
    public static final int REQUEST_CODE = 3111;
    /** The folder c names for the app's own files. */
    public static final int INTERNAL_APP_DIR = 400;

    protected final Activity activity;
    public g.r.a.a.c.a k;
    public int c = INTERNAL_APP_DIR;

    public b(Activity activity) {
        this.activity = activity;
    }

    /** Opens the gallery. */
    public void e() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Takes the gallery's answer. */
    public void d(Intent data) {
        Uri picked = data == null ? null : data.getData();
        if (picked == null) {
            k.onError("No picture was chosen");
            return;
        }
        File copy = new File(folder(c == INTERNAL_APP_DIR ? activity.getFilesDir() : activity.getCacheDir()),
                "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(picked)) {
            if (in == null) {
                throw new IOException("Can't read " + picked);
            }
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            k.onError(e.getMessage());
            return;
        }
        k.onImagesChosen(Collections.singletonList(new g.r.a.a.d.b(copy.getAbsolutePath())));
    }

    /** The pictures folder under dir, made when missing. */
    static File folder(File dir) {
        File folder = new File(dir, "pictures");
        folder.mkdirs();
        return folder;
    }
}
