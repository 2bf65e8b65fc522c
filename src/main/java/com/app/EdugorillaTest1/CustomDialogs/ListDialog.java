/*
 * A dialog listing names to pick one from (states, cities, courses of interest). The list is read
 * each time the dialog pops up, so a caller that changes it between pop-ups is shown the change.
 * A tap hands the name to the listener and closes the dialog.
 */
package com.app.EdugorillaTest1.CustomDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.EdugorillaTest1.R;
import com.doodle.android.chips.ChipsView;

import java.util.ArrayList;

public class ListDialog {

    /** Told of the name picked. */
    public interface ContactsAdapterListener2 {
        void onContactSelected(String name);
    }

    public final ArrayList<String> items;
    public final Activity activity;
    public final ContactsAdapterListener2 listener;
    public Dialog dialog;

    public ListDialog(ArrayList<String> items, Activity activity, ContactsAdapterListener2 listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    /** Shows the names; chips is the chip view the picked name goes to (the listener adds it), or null. */
    public void popUp(ChipsView chips) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.list_dialog);
        ListView list = dialog.findViewById(R.id.list_dialog_items);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(items)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            listener.onContactSelected((String) parent.getItemAtPosition(position));
        });
        dialog.show();
    }
}
