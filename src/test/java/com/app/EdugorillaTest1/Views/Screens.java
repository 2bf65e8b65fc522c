package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.EdugorillaTest1.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.Server;

/** What the screen tests share: the server stand-in, and waiting for the server's answers to reach the screen. */
final class Screens {
    private Screens() {
    }

    static Server server() throws Exception {
        return Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
    }

    /** Runs the main looper until the condition holds (the answers of the server come from OkHttp's threads). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The app screen the activity opened next (skipping the sign-in SDKs' intents), once the server's answers have come. */
    static Intent next(Activity activity) throws InterruptedException {
        waitFor("the next screen", () -> {
            Intent started;
            while ((started = shadowOf(activity).peekNextStartedActivity()) != null && started.getComponent() == null) {
                shadowOf(activity).getNextStartedActivity();
            }
            return started != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for a toast with this text. */
    static void waitForToast(String text) throws InterruptedException {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
