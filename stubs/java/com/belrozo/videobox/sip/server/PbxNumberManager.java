/*
 * Stand-in for the meeting SDK's engine record of the user's PBX phone number, as the caller sets
 * it.
 */
package com.belrozo.videobox.sip.server;

public class PbxNumberManager {
    private static final PbxNumberManager instance = new PbxNumberManager();
    private String phoneNumber;

    public static PbxNumberManager getInstance() {
        return instance;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
