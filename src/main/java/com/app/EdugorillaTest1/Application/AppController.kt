/*
 * Sets up app-wide services once when the process starts. It stores the application context,
 * logger and analytics handle in companion fields, creates the notification channel, opens
 * preferences, listens for connectivity broadcasts, installs a default-font view interceptor and
 * initialises the MoEngage SDK. It then reads the "appStats" preferences to report a first install
 * or an update. getMoEngageInstance and getDefaultTracker build shared objects lazily under the
 * instance lock. logFacebookEvent reads context and logger, so it must not run before onCreate has
 * set them.
 */
package com.app.EdugorillaTest1.Application

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.app.EdugorillaTest1.Helpers.InternetConnection
import com.app.EdugorillaTest1.R
import com.app.EdugorillaTest1.Services.CustomNonMoEngagePushReceivedListener
import com.google.android.gms.internal.gtm.zzfq
import com.google.android.gms.internal.gtm.zzfr
import com.moengage.core.MoEngage

import androidx.appcompat.app.AppCompatDelegate

import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import g.p.a.e.b.c
import g.p.a.e.b.j_2
import g.p.a.e.b.l_2
import g.u.a.j.b0
import g.u.a.j.k0.b
import g.u.a.j.k0.d_2
import g.u.a.j.k0.e_2
import g.u.a.j.k0.g_2
import g.u.a.j.l0.q_2
import g.u.a.j.o0.i_2
import g.u.a.j.p0.o_2
import g.u.a.j.p0.x_2
import g.u.a.j.y
import g.u.a.l.f_2
import g.u.b.a

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.paperdb.Paper

import java.util.ArrayList
import java.util.Date
import java.util.Locale

import io.github.inflationx.viewpump.ViewPump

open class AppController : Application() {

    /**
     * Set by intializeMoEngage; getMoEngageInstance rebuilds it only while it is still null.
     */
    @JvmField
    var moEngage: MoEngage? = null

    override fun onCreate() {
        super.onCreate()
        // Must be assigned before logFacebookEvent runs later in onCreate, because that method
        // reads logger and a lateinit read before assignment throws.
        logger = AppEventsLogger.newLogger(this)
        createNotificationChannel()
        Locale.getDefault().language
        // Assigned here because Paper.init, logFacebookEvent and the push listener built in
        // intializeMoEngage all read context, so this line must stay ahead of those calls.
        context = this

        // Google Analytics
        sAnalytics = c.a(this)
        AppEventsLoggerImpl.activateApp(this, null)

        // default shared preferences, named after the package
        val appPackageName = packageName
        // Mode 0 is Context.MODE_PRIVATE; the preferences are stored in a static field before the
        // "countRemind" read and write on the next line.
        g.p.a.e.f.r.n_2.c_3 = getSharedPreferences(
                (if (TextUtils.isEmpty(appPackageName)) packageName else appPackageName) + "_preferences", 0)
        // Adds one on every process start: with nothing stored the default -1 makes the first
        // write 0, then 1, 2 and so on.
        g.p.a.e.f.r.n_2.h2("countRemind", g.p.a.e.f.r.n_2.E0("countRemind", -1) + 1)

        //init preferences
        Paper.init(context)

        val myReceiver = InternetConnection()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Registered on the Application rather than an activity, so it receives both Wi-Fi state
        // and connectivity broadcasts whichever screen is shown.
        registerReceiver(myReceiver, intentFilter)

        //font
        val interceptors = ArrayList<CalligraphyInterceptor>()
        // Views with no fontPath attribute get roboto_regular from assets; R.attr.fontPath is the
        // attribute Calligraphy reads for per-view overrides.
        val interceptor = CalligraphyInterceptor(CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/roboto_regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build())
        interceptors.add(interceptor)
        val viewPump = ViewPump.builder().apply { interceptors.forEach { addInterceptor(it) } }.setPrivateFactoryInjectionEnabled(true).setCustomViewInflationEnabled(true).setStoreLayoutResId(false).build()
        ViewPump.init(viewPump)

        intializeMoEngage()
        val appContext = applicationContext
        val sharedPref = appContext.getSharedPreferences("appStats", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        // "first_install" defaults to true, so a fresh install or cleared data takes this branch.
        // Both branches write 315, so the update branch fires only when the stored code differs.
        // For example, stored 314 sends UPDATE and saves 315, and the next launch takes neither
        // branch.
        if (sharedPref.getBoolean("first_install", true)) {
            // first open
            g.t.a.a.a(applicationContext).c(g.u.a.l.c.INSTALL)
            editor.putBoolean("first_install", false)
            editor.putInt("last_app_version_code", 315)
            editor.apply()

            logFacebookEvent(Bundle(), "first_open")

            // Sent as the "first_open" event, along with the separate INSTALL event above.
            val properties = g.u.a.d_2()
            properties.a("firstOpenDate", Date())
            properties.a("app_name", getString(R.string.app_name))
            properties.a("app_package", packageName)
            g.t.a.a.a(appContext).k("first_open", properties)
        } else if (sharedPref.getInt("last_app_version_code", 0) != 315) {
            // this is not first open, the app was updated
            g.t.a.a.a(applicationContext).c(g.u.a.l.c.UPDATE)
            editor.putInt("last_app_version_code", 315)
            editor.apply()
        }
    }

    /**
     * Serialises default-instance setup on initializer.b. It then creates the singleton a.b with
     * double-checked locking and adds a listener to g.u.b.b.d_2.b.
     */
    private fun intializeMoEngage() {
        val builder = MoEngage.a(this, getString(R.string.moEngage_APP_ID))
        val engage = MoEngage(builder)
        moEngage = engage

        // initialise the default SDK instance
        val initializer: g.u.a.j.k0.j_2 = MoEngage.b
        synchronized(initializer.b) {
            val config = engage.a
            val applicationContext = config.a.applicationContext
            // Read from the application's FLAG_DEBUGGABLE; when true, "_DEBUG" is appended to the
            // app ID stored in sdkConfig, so "ABC" becomes "ABC_DEBUG".
            g.u.a.j.i0.c.b = (applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            if (config.b.isBlank()) {
                // This throw propagates out of onCreate, so the install and update tracking after
                // intializeMoEngage never runs.
                throw IllegalStateException("App-Id is empty, SDK cannot be initialised.")
            }
            val sdkConfig: b = config.c
            var appId = config.b
            if (appId.isBlank()) {
                throw IllegalStateException("App-id cannot be blank.")
            }
            if (g.u.a.j.i0.c.b) {
                appId = appId + "_DEBUG"
            }
            sdkConfig.a_4 = appId
            // Built with config.b, the unsuffixed app ID, while sdkConfig.a_4 holds the possibly
            // suffixed one.
            val sdkInstance = x_2(o_2(config.b, true), config.c, g.u.a.j.r0.c.a())
            // When b0.a returns false, the rest of the setup is skipped and only i_2.a.b is
            // called.
            if (!b0.a(sdkInstance)) {
                i_2.a.b(i_2.e, 0, null, d_2(initializer, sdkInstance), 3)
            } else {
                if (f_2.SEGMENT != null) {
                    y.d(sdkInstance).f(config.a)
                }
                q_2.e(config.a)
                // Runs through sdkInstance.e as a task named "LOAD_CONFIGURATION_FROM_DISK",
                // capturing applicationContext and sdkInstance.
                sdkInstance.e.d(g.u.a.j.h0.d_2("LOAD_CONFIGURATION_FROM_DISK", true) {
                    g.u.a.j.k0.j_2.a(initializer, applicationContext, sdkInstance)
                })
                // Exceptions from these two calls go to sdkInstance.d.a instead of escaping
                // onCreate.
                try {
                    i_2.c(sdkInstance.d, 3, null, e_2(initializer, sdkInstance), 2)
                    i_2.c(sdkInstance.d, 3, null, g.u.a.j.k0.f_2(initializer), 2)
                } catch (exception: Exception) {
                    sdkInstance.d.a(1, exception, g_2(initializer))
                }
            }
        }

        // firebase helper singleton
        if (a.b == null) {
            // The outer check avoids the lock once a.b is set; the inner check stops two threads
            // that both saw null from each creating an instance.
            synchronized(a::class.java) {
                if (a.b == null) {
                    a.b = a(null)
                }
            }
        }

        // listener for pushes not sent through MoEngage
        val listener = CustomNonMoEngagePushReceivedListener(context)
        g.u.b.b.d_2.b.add(listener)
    }

    /**
     * Normally moEngage is already set by onCreate; this rebuilds it only if it is null.
     */
    @Synchronized
    fun getMoEngageInstance(): MoEngage {
        if (moEngage == null) {
            intializeMoEngage()
        }
        return moEngage!!
    }

    /**
     * Builds the tracker once from sAnalytics and applies R.xml.global_tracker when that parses to
     * a non-null config. sAnalytics is lateinit, so calling this before onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Synchronized
    fun getDefaultTracker(): j_2 {
        if (sTracker == null) {
            val analytics: l_2 = sAnalytics
            val tracker = synchronized(analytics) {
                // Use configuration to modify tracker parameters
                val newTracker = j_2(analytics.d, null, null)
                val trackerConfig: zzfr? = zzfq(analytics.d).zza(R.xml.global_tracker)
                if (trackerConfig != null) {
                    newTracker.k(trackerConfig)
                }
                newTracker.zzX()
                newTracker
            }
            sTracker = tracker
            tracker.d(true)
            tracker.a = true
        }
        return sTracker!!
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, "Sticky notification", importance)
            // Clearing the sound makes notifications on this channel silent.
            channel.setSound(null, null)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        lateinit var sAnalytics: c
        @JvmField
        var sTracker: j_2? = null
        lateinit var logger: AppEventsLogger
        lateinit var context: Context
        const val CHANNEL_ID = "eg_sticky_notification"

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        @JvmStatic
        fun logFacebookEvent(bundle: Bundle, firstOpen: String) {
            bundle.putString("Platform", "android")
            bundle.putString("AppName", context.getString(R.string.app_name))
            bundle.putString("AppPackage", context.packageName)
            bundle.putString("Date", Date().toString())
            logger.loggerImpl.logEvent(firstOpen, bundle)
        }
    }
}
