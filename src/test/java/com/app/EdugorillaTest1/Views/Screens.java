package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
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

    /**
     * Does the action, then lets the app's calls and their replies run until it makes the call whose address holds
     * the given text, and fails that call as a lost network does. The action and each reply run while the server is
     * held (its store's lock), so a call they make is still unanswered when it is cancelled. Calls an earlier test
     * left end first.
     */
    static <T> T failTheCallTo(Server server, String address, Callable<T> action) throws Exception {
        DashboardSession.settle();
        T result;
        synchronized (server.store) {
            result = action.call();
            if (cancel(address)) {
                return result;
            }
        }
        for (int i = 0; i < 500; i++, Thread.sleep(20)) {
            synchronized (server.store) {
                shadowOf(Looper.getMainLooper()).idle();
                if (cancel(address)) {
                    return result;
                }
            }
        }
        throw new AssertionError("no call to " + address);
    }

    private static boolean cancel(String address) {
        for (okhttp3.Call call : ApiClient.dispatcher.runningCalls()) {
            if (call.request().url().toString().contains(address)) {
                call.cancel();
                return true;
            }
        }
        return false;
    }

    /** Waits for a toast with this text. */
    static void waitForToast(String text) throws InterruptedException {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
