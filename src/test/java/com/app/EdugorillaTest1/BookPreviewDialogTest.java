/*
 * Builds a BookPreviewDialog from three image paths, shows it, and waits for the pictures to load
 * from the test server started before each test. Views are told apart by the colour of their
 * centre pixel. That needs the native graphics mode for real bitmap pixels, and COVER and BACK are
 * the centre colours of the two served images. The strip holds two thumbnails for three paths, so
 * the empty path gets none and the second child is the back page.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.Server;

/** The book preview as the cart builds it, with the pages' images from the image host (the server stand-in). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookPreviewDialogTest {
    private static final int COVER = 0xFF3366CC;
    private static final int BACK = 0xFFCC6633;

    @Before
    public void startServer() throws Exception {
        // The server listens at the app's BASE_URL, where the dialog fetches its pictures.
        Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
    }

    /** The colour in the middle of the picture the view shows (the placeholder's is grey). */
    private static int colour(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Until a load finishes, the view may hold a drawable that is not a bitmap. The 0 returned
        // then matches neither colour, so Await keeps waiting.
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        android.graphics.Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void theFirstPageShowsLargeAndATappedThumbnailReplacesIt() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // As the cart: cover, a page without an image, back.
        BookPreviewDialog dialog = new BookPreviewDialog(new ArrayList<>(List.of(
                "static/images/book_cover.png", "", "static/images/book_back.png")), activity);
        dialog.setDialog();
        dialog.showDialog();

        assertEquals(2, dialog.book_preview_linear_layout.getChildCount());
        ImageView backThumbnail = dialog.book_preview_linear_layout.getChildAt(1).findViewById(R.id.preview_imageView);
        // The images load off the main thread, so Await polls until the large view shows the cover
        // and the back thumbnail shows the back.
        Await.until(() -> colour(dialog.selected_book_image) == COVER && colour(backThumbnail) == BACK);

        dialog.book_preview_linear_layout.getChildAt(1).performClick();
        Await.until(() -> colour(dialog.selected_book_image) == BACK);

        // The close icon dismisses the dialog at once, with no looper run needed.
        dialog.close_book_dialog_iv.performClick();
        assertFalse(dialog.book_preview_dialog.isShowing());
    }
}
