/*
 * The app's contact details, read (Gson) from the server's feature-status reply and stored by the
 * dashboard in the preferences file contact_details (key contact_details_value), where the contact
 * sheet reads them.
 */
package com.app.EdugorillaTest1.Modals;

public class ContactDetails {
    private String contact_email;
    private String contact_number;

    public String getContactEmail() {
        return contact_email;
    }

    public String getContactNumber() {
        return contact_number;
    }
}
