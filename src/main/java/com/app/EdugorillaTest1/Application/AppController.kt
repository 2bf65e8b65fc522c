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

import com.app.EdugorillaTest1.BuildConfig
import com.app.EdugorillaTest1.Helpers.InternetConnection
import com.app.EdugorillaTest1.R
import com.app.EdugorillaTest1.Services.CustomNonMoEngagePushReceivedListener
import com.google.android.gms.internal.gtm.zzfq
import com.google.android.gms.internal.gtm.zzfr
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.MoEngage
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus
import com.pixplicity.easyprefs.library.Prefs

import androidx.appcompat.app.AppCompatDelegate

import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.moengage.core.internal.CoreController
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.global.GlobalState
import com.moengage.core.internal.initialisation.InitConfig
import com.moengage.core.internal.initialisation.InitialisationFailedMessage
import com.moengage.core.internal.initialisation.InitialisationHandler
import com.moengage.core.internal.initialisation.InitialisedInstanceMessage
import com.moengage.core.internal.initialisation.InitialisedMessage
import com.moengage.core.internal.initialisation.InstanceNotAddedMessage
import com.moengage.core.internal.lifecycle.LifecycleManager
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.remoteconfig.RemoteConfigDefaultKt
import com.moengage.core.model.IntegrationPartner
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.firebase.internal.FcmCache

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
        sAnalytics = GoogleAnalytics.getInstance(this)
        AppEventsLoggerImpl.activateApp(this, null)

        // default shared preferences, named after the package
        val appPackageName = packageName
        // Opened as "<package>_preferences" before the "countRemind" read and write on the next line.
        Prefs.Builder()
                .setContext(this)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(appPackageName)
                .setUseDefaultSharedPreference(true)
                .build()
        // Adds one on every process start: with nothing stored the default -1 makes the first
        // write 0, then 1, 2 and so on.
        Prefs.putInt("countRemind", Prefs.getInt("countRemind", -1) + 1)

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
        // Both branches write VERSION_CODE (315), so the update branch fires only when the stored code differs.
        // For example, stored 314 sends UPDATE and saves 315, and the next launch takes neither
        // branch.
        if (sharedPref.getBoolean("first_install", true)) {
            // first open
            MoEHelper.getInstance(applicationContext).setAppStatus(AppStatus.INSTALL)
            editor.putBoolean("first_install", false)
            editor.putInt("last_app_version_code", BuildConfig.VERSION_CODE)
            editor.apply()

            logFacebookEvent(Bundle(), "first_open")

            // Sent as the "first_open" event, along with the separate INSTALL event above.
            val properties = Properties()
            properties.addAttribute("firstOpenDate", Date())
            properties.addAttribute("app_name", getString(R.string.app_name))
            properties.addAttribute("app_package", packageName)
            MoEHelper.getInstance(appContext).trackEvent("first_open", properties)
        } else if (sharedPref.getInt("last_app_version_code", 0) != BuildConfig.VERSION_CODE) {
            // this is not first open, the app was updated
            MoEHelper.getInstance(applicationContext).setAppStatus(AppStatus.UPDATE)
            editor.putInt("last_app_version_code", BuildConfig.VERSION_CODE)
            editor.apply()
        }
    }

    /**
     * Serialises default-instance setup on initializer.lock. It then creates the singleton
     * MoEFireBaseHelper.instance with double-checked locking and adds a listener to
     * FcmCache.nonMoEngagePushListeners.
     */
    private fun intializeMoEngage() {
        val builder = MoEngage.Builder(this, getString(R.string.moEngage_APP_ID))
        val engage = MoEngage(builder)
        moEngage = engage

        // initialise the default SDK instance
        val initializer: InitialisationHandler = MoEngage.initialisationHandler
        synchronized(initializer.lock) {
            val config = engage.builder
            val applicationContext = config.application.applicationContext
            // Read from the application's FLAG_DEBUGGABLE; when true, "_DEBUG" is appended to the
            // app ID stored in sdkConfig, so "ABC" becomes "ABC_DEBUG".
            GlobalState.isDebugBuild = (applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            if (config.appId.isBlank()) {
                // This throw propagates out of onCreate, so the install and update tracking after
                // intializeMoEngage never runs.
                throw IllegalStateException("App-Id is empty, SDK cannot be initialised.")
            }
            val sdkConfig: InitConfig = config.initConfig
            var appId = config.appId
            if (appId.isBlank()) {
                throw IllegalStateException("App-id cannot be blank.")
            }
            if (GlobalState.isDebugBuild) {
                appId = appId + "_DEBUG"
            }
            sdkConfig.appId = appId
            // Built with config.appId, the unsuffixed app ID, while sdkConfig.appId holds the possibly
            // suffixed one.
            val sdkInstance = SdkInstance(InstanceMeta(config.appId, true), config.initConfig, RemoteConfigDefaultKt.getDefaultRemoteConfig())
            // When addInstanceIfPossible returns false, the rest of the setup is skipped and only
            // Logger.print is called.
            if (!SdkInstanceManager.addInstanceIfPossible(sdkInstance)) {
                Logger.print(Logger.defaultLogger, 0, null, InstanceNotAddedMessage(initializer, sdkInstance), 3)
            } else {
                if (IntegrationPartner.SEGMENT != null) {
                    CoreController.getControllerForInstance(sdkInstance).registerApplicationCallbacks(config.application)
                }
                LifecycleManager.registerForObservers(config.application)
                // Runs through sdkInstance.taskHandler as a task named "LOAD_CONFIGURATION_FROM_DISK",
                // capturing applicationContext and sdkInstance.
                sdkInstance.taskHandler.submit(Job("LOAD_CONFIGURATION_FROM_DISK", true) {
                    InitialisationHandler.loadConfigurationFromDisk(initializer, applicationContext, sdkInstance)
                })
                // Exceptions from these two calls go to sdkInstance.logger.log instead of escaping
                // onCreate.
                try {
                    Logger.log(sdkInstance.logger, 3, null, InitialisedInstanceMessage(initializer, sdkInstance), 2)
                    Logger.log(sdkInstance.logger, 3, null, InitialisedMessage(initializer), 2)
                } catch (exception: Exception) {
                    sdkInstance.logger.log(1, exception, InitialisationFailedMessage(initializer))
                }
            }
        }

        // firebase helper singleton
        if (MoEFireBaseHelper.instance == null) {
            // The outer check avoids the lock once the instance is set; the inner check stops two threads
            // that both saw null from each creating an instance.
            synchronized(MoEFireBaseHelper::class.java) {
                if (MoEFireBaseHelper.instance == null) {
                    MoEFireBaseHelper.instance = MoEFireBaseHelper(null)
                }
            }
        }

        // listener for pushes not sent through MoEngage
        val listener = CustomNonMoEngagePushReceivedListener(context)
        FcmCache.nonMoEngagePushListeners.add(listener)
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
    fun getDefaultTracker(): Tracker {
        if (sTracker == null) {
            val analytics: GoogleAnalytics = sAnalytics
            val tracker = synchronized(analytics) {
                // Use configuration to modify tracker parameters
                val newTracker = Tracker(analytics.context, null, null)
                val trackerConfig: zzfr? = zzfq(analytics.context).zza(R.xml.global_tracker)
                if (trackerConfig != null) {
                    newTracker.k(trackerConfig)
                }
                newTracker.zzX()
                newTracker
            }
            sTracker = tracker
            tracker.enableExceptionReporting(true)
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
        lateinit var sAnalytics: GoogleAnalytics
        @JvmField
        var sTracker: Tracker? = null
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
