/*
 * A contact of the meeting SDK's address book, as far as the phone features read it: its PBX
 * extension number.
 */
package com.belrozo.videobox.view;

public class IMAddrBookItem {
    private final String extensionNumber;

    public IMAddrBookItem(String extensionNumber) {
        this.extensionNumber = extensionNumber;
    }

    public String getExtensionNumber() {
        return extensionNumber;
    }
}
