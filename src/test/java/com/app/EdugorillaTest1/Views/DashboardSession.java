package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.pixplicity.easyprefs.library.Prefs;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import server.Server;

/** For the dashboard's screen tests: the server stand-in, a new user logged in as the login screen leaves it. */
final class DashboardSession {
    final Server server;
    final JsonObject user;
    final String email;

    DashboardSession(int... exams) throws Exception {
        settle();
        server = Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
        // The server outlives a test: a new user each time.
        email = "user" + System.nanoTime() + "@example.org";
        user = server.store.addUser("Kiran Das", email, "", "secret5");
        for (int exam : exams) {
            user.getAsJsonArray("coi").add(exam);
        }
        RequestBody login = RequestBody.create(MediaType.get("application/json"),
                new Gson().toJson(Map.of("username", email, "password", "secret5")));
        retrofit2.Response<String> reply = ApiClient.getInstance().getClient(false).create(ApiInterface.class).Login(login).execute();
        Prefs.putString("cookie", reply.headers().get(Server.LOGIN_HEADER));
        Prefs.putBoolean("is_logged_in", true);
    }

    /**
     * Lets the app's calls in flight end and their replies run. A session does this first: a call that an earlier
     * test left would land on it (a logout's token deletion, answered after its test, clears the new login).
     * A call runs on a thread named "OkHttp " and its address, and its reply is posted before that name goes.
     */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            boolean calling = Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().startsWith("OkHttp http"));
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calling ? 0 : quiet + 1;
        }
    }

    /** Runs the main looper (frames and the server's replies) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
