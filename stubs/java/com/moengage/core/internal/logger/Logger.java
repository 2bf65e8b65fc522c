/*
 * Stand-in for MoEngage's logger (Logger): messages go to android.util.Log. print stands for the
 * library's companion print, which logs through the default logger.
 */
package com.moengage.core.internal.logger;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public class Logger {
    public static final Logger defaultLogger = new Logger();

    public void log(int level, Throwable error, Function0<String> message) {
        Log.println(level <= 1 ? Log.ERROR : Log.INFO, "MoEngage", message.invoke() + (error == null ? "" : ": " + error));
    }

    public static void log(Logger logger, int level, Throwable error, Function0<String> message, int mask) {
        logger.log(level, error, message);
    }

    public static void print(Logger logger, int level, Throwable error, Function0<String> message, int mask) {
        logger.log(level, error, message);
    }
}
