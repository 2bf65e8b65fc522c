/*
 * Stand-in for the chips library's ChipsView (not served by the registries here): a column of chips,
 * one for each contact added by code (addChip adds one), each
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

import com.doodle.android.chips.model.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChipsView extends LinearLayout {

    /** Decides whether a contact may become a chip. */
    public interface ChipValidator {
        boolean isValid(Contact contact);
    }

    /** Told of chips added and deleted, and of typed text. */
    public interface ChipsListener {
        void onChipAdded(Chip chip);

        void onChipDeleted(Chip chip);

        void onTextChanged(CharSequence text);

        boolean onInputNotRecognized(String text);
    }

    /** One chip: its contact and its view. */
    public static class Chip {
        public final Contact contact;
        public final boolean indelible;
        public final TextView view;

        Chip(Contact contact, boolean indelible, TextView view) {
            this.contact = contact;
            this.indelible = indelible;
            this.view = view;
        }
    }

    private final List<Chip> chips = new ArrayList<>();
    private ChipValidator validator;
    private ChipsListener listener;

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setChipsValidator(ChipValidator validator) {
        this.validator = validator;
    }

    public void setChipsListener(ChipsListener listener) {
        this.listener = listener;
    }

    /** Adds a chip showing displayName for the contact; an indelible one can't be taken away. */
    public void addChip(String displayName, Uri avatarUri, Contact contact, boolean indelible) {
        for (Chip chip : chips) {
            if (Objects.equals(chip.contact.displayName, contact.displayName)) {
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
        Chip chip = new Chip(contact, indelible, view);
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

    public List<Chip> getChips() {
        return new ArrayList<>(chips);
    }

    private void remove(Chip chip) {
        chips.remove(chip);
        removeView(chip.view);
        if (listener != null) {
            listener.onChipDeleted(chip);
        }
    }
}
