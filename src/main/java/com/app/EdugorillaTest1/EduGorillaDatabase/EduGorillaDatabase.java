/*
 * The app's local database: one per application, handing out the DAO of its video tables.
 */
package com.app.EdugorillaTest1.EduGorillaDatabase;

import android.content.Context;

import com.app.EdugorillaTest1.DAO.EG_DAO;

/**
 * Keeps one EG_DAO for the application context and hands it out through getDBInstance, creating it
 * on first use.
 */
public class EduGorillaDatabase {
    private static EduGorillaDatabase instance;

    private final Context application;
    private final EG_DAO dao;

    private EduGorillaDatabase(Context application) {
        this.application = application;
        dao = new EG_DAO(application);
    }

    public static synchronized EduGorillaDatabase getDBInstance(Context context) {
        // A different application context, compared by reference, replaces the instance and opens
        // a new EG_DAO; synchronized stops two threads from both creating one.
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new EduGorillaDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public EG_DAO dao() {
        return dao;
    }
}
