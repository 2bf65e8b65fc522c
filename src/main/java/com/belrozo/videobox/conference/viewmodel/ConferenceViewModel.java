/*
 * The conference's shared view model: one instance until it is released.
 */
package com.belrozo.videobox.conference.viewmodel;

public class ConferenceViewModel {
    private static ConferenceViewModel instance;

    public static synchronized ConferenceViewModel getInstance() {
        if (instance == null) {
            instance = new ConferenceViewModel();
        }
        return instance;
    }

    public void release() {
        synchronized (ConferenceViewModel.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
