/*
 * Follows AppController.onCreate over three starts that share one application object and its
 * "appStats" preferences. The first start, run when Robolectric creates the application, records
 * an install. A second call with the same stored version code records nothing new. After the
 * stored version is lowered to 314, a third call records an update. The first start is also
 * checked for its tracked events, its logger event, the reminder counter, the notification
 * channel, the font interceptor and the analytics tracker.
 */
package com.app.EdugorillaTest1.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import com.moengage.core.model.AppStatus;
import com.moe.pushlibrary.MoEHelper;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void firstStartRecordsTheInstallAndALaterVersionTheUpdate() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        List<Object> tracked = MoEHelper.getInstance(app).tracked;
        SharedPreferences stats = app.getSharedPreferences("appStats", Context.MODE_PRIVATE);

        // The host ran onCreate: a fresh install.
        assertFalse(stats.getBoolean("first_install", true));
        // The current version code, 315, is stored for the next start to compare against.
        assertEquals(315, stats.getInt("last_app_version_code", 0));
        assertEquals(List.of(AppStatus.INSTALL, "first_open"), tracked);
        assertEquals(List.of("first_open"), AppController.logger.loggerImpl.events);
        assertEquals(0, Prefs.getInt("countRemind", -1));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(AppController.CHANNEL_ID));
        assertTrue(ViewPump.get().interceptors().get(0) instanceof CalligraphyInterceptor);
        assertNotNull(app.getDefaultTracker());

        // The same version again: neither branch.
        app.onCreate();
        assertEquals(2, tracked.size());
        // countRemind goes from 0 to 1 although this start records neither an install nor an
        // update.
        assertEquals(1, Prefs.getInt("countRemind", -1));

        // Version 314 was stored by the last start: the update branch.
        stats.edit().putInt("last_app_version_code", 314).commit();
        app.onCreate();
        // The update status is the third tracked entry, because the second start added nothing.
        assertEquals(AppStatus.UPDATE, tracked.get(2));
        assertEquals(315, stats.getInt("last_app_version_code", 0));
    }
}
