/*
 * Stand-in for the chips library's contact (Contact: the person or thing a chip stands for): made
 * from first name, last name, display name, email and avatar; displayName is the name a chip shows.
 */
package com.doodle.android.chips.model;

import android.net.Uri;

public class Contact {
    public final String displayName;

    public Contact(String firstName, String lastName, String displayName, String email, Uri avatarUri) {
        this.displayName = displayName;
    }
}
