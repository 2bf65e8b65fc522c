/*
 * Stand-in for the chips library's ChipsView (not served by the registries here), with the member
 * names the app calls: a column of chips, one for each contact added by code (d adds one), each
 * showing its contact's display name. A tap on a chip that may be deleted takes it away. The
 * validator is asked before a chip is added, the listener is told of each chip added or deleted,
 * and a display name already shown is not added twice.
 */
package com.doodle.android.chips;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChipsView extends LinearLayout {

    /** Decides whether a contact may become a chip. */
    public interface d_2 {
        boolean isValid(g.k.a.a.i.a contact);
    }

    /** Told of chips added and deleted, and of typed text. */
    public interface e_2 {
        void onChipAdded(c chip);

        void onChipDeleted(c chip);

        void onTextChanged(CharSequence text);

        boolean onInputNotRecognized(String text);
    }

    /** One chip: its contact (s) and its view. */
    public static class c {
        public final g.k.a.a.i.a s;
        public final boolean indelible;
        public final TextView view;

        c(g.k.a.a.i.a contact, boolean indelible, TextView view) {
            this.s = contact;
            this.indelible = indelible;
            this.view = view;
        }
    }

    private final List<c> chips = new ArrayList<>();
    private d_2 validator;
    private e_2 listener;

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setChipsValidator(d_2 validator) {
        this.validator = validator;
    }

    public void setChipsListener(e_2 listener) {
        this.listener = listener;
    }

    /** Adds a chip showing displayName for the contact; an indelible one can't be taken away. */
    public void d(String displayName, Uri avatarUri, g.k.a.a.i.a contact, boolean indelible) {
        for (c chip : chips) {
            if (Objects.equals(chip.s.u, contact.u)) {
                return;
            }
        }
        if (validator != null && !validator.isValid(contact)) {
            return;
        }
        TextView view = new TextView(getContext());
        view.setText(indelible ? displayName : displayName + "  \u2715");
        view.setPadding(24, 12, 24, 12);
        view.setTextColor(0xFF212121);
        view.setBackgroundColor(0xFFE0E0E0);
        c chip = new c(contact, indelible, view);
        if (!indelible) {
            view.setOnClickListener(v -> remove(chip));
        }
        chips.add(chip);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 8;
        addView(view, params);
        if (listener != null) {
            listener.onChipAdded(chip);
        }
    }

    public List<c> getChips() {
        return new ArrayList<>(chips);
    }

    private void remove(c chip) {
        chips.remove(chip);
        removeView(chip.view);
        if (listener != null) {
            listener.onChipDeleted(chip);
        }
    }
}
