/*
 * The drawer's "contact us" sheet: shows the app's contact email and number, as the dashboard
 * stored them from the server (preferences file contact_details, key contact_details_value).
 */
package com.app.EdugorillaTest1.CustomViews;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.EdugorillaTest1.Modals.ContactDetails;
import com.app.EdugorillaTest1.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

/**
 * Reads the stored contact JSON each time the sheet's view is made, turns it into ContactDetails
 * with Gson and puts its email and number into the two text views.
 */
public class ContactUsBottomSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_us_bottom_sheet, container, false);
        // Opened in private mode; the default null marks a key that was never written.
        String stored = requireContext().getSharedPreferences("contact_details", Context.MODE_PRIVATE)
                .getString("contact_details_value", null);
        // Parsing is skipped when the key has never been written, leaving details null.
        ContactDetails details = stored == null ? null : new Gson().fromJson(stored, ContactDetails.class);
        // Without details the two text views keep the text the layout gives them.
        if (details != null) {
            ((TextView) view.findViewById(R.id.tv_contact_email)).setText(details.getContactEmail());
            ((TextView) view.findViewById(R.id.tv_contact_number)).setText(details.getContactNumber());
        }
        return view;
    }
}
