/*
 * The menu bar above a note or text box being edited: bold, italic and underline toggles, an alignment
 * button (left, centre, right in turn), a font size button (the next size in turn), a row of colours
 * and delete. Its buttons write the shared NoteConfigSaver and, while observing, show its values.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belrozo.annotate.NoteConfigSaver;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public abstract class CommonTextMenuBar extends BaseMenuBar {
    /**
     * Shared style state: the buttons write its live data and, after initObserver, read the same
     * live data back, so every bar built on one saver shows and edits the same style.
     */
    protected final NoteConfigSaver mNoteConfigSaver;
    private final ToggleButton mBoldButton;
    private final ToggleButton mItalicButton;
    private final ToggleButton mUnderlineButton;
    private final Button mAlignButton;
    private final Button mSizeButton;
    /**
     * Filled in step with mColors, so index i of both lists is the same colour; the colour
     * observer depends on this pairing.
     */
    private final List<Button> mColorButtons = new ArrayList<>();
    private final int[] mColors;
    /**
     * Must hold at least one entry, because nextFontSize falls back to mFontSizes[0].
     */
    private final int[] mFontSizes;
    /**
     * Indexed by alignment value; the observer ignores any value outside 0 to length - 1.
     */
    private final String[] mAlignNames;
    /**
     * observeForever observers are not tied to any lifecycle, so each one is recorded here so that
     * removeAllObserver can detach it.
     */
    private final List<Pair<MutableLiveData, Observer>> mObservers = new ArrayList<>();

    protected CommonTextMenuBar(FragmentActivity activity, NoteConfigSaver noteConfigSaver, int colorsArrayId) {
        super(LayoutInflater.from(activity).inflate(R.layout.zm_anno_text_menu_bar, null));
        mNoteConfigSaver = noteConfigSaver;
        View view = getContentView();
        mBoldButton = view.findViewById(R.id.zm_anno_menu_bold);
        mItalicButton = view.findViewById(R.id.zm_anno_menu_italic);
        mUnderlineButton = view.findViewById(R.id.zm_anno_menu_underline);
        mAlignButton = view.findViewById(R.id.zm_anno_menu_align);
        mSizeButton = view.findViewById(R.id.zm_anno_menu_size);
        mFontSizes = activity.getResources().getIntArray(R.array.zm_anno_font_sizes);
        mAlignNames = activity.getResources().getStringArray(R.array.zm_anno_align_names);
        // The TypedArray is released at the end of the loop, after every colour has been read.
        TypedArray colors = activity.getResources().obtainTypedArray(colorsArrayId);
        mColors = new int[colors.length()];
        LinearLayout colorRow = view.findViewById(R.id.zm_anno_menu_colors);
        for (int i = 0; i < mColors.length; i++) {
            final int color = colors.getColor(i, Color.BLACK);
            mColors[i] = color;
            // attachToRoot is false so the row's layout params are applied, and the button is
            // added explicitly below.
            Button colorButton = (Button) LayoutInflater.from(activity).inflate(R.layout.zm_anno_menu_color, colorRow, false);
            colorButton.setBackgroundColor(color);
            // Picks a readable label colour from the channel sum, out of a maximum of 765; for
            // example, yellow gives 255+255+0=510 > 384, so black, and blue gives 255, so white.
            colorButton.setTextColor(Color.red(color) + Color.green(color) + Color.blue(color) > 384 ? Color.BLACK : Color.WHITE);
            // Writes to the subclass's live data, which holds either the text colour or the
            // background colour.
            colorButton.setOnClickListener(v -> getColorLiveData().setValue(color));
            colorRow.addView(colorButton);
            mColorButtons.add(colorButton);
        }
        colors.recycle();

        // A ToggleButton flips its checked state before the click listener runs, so the new state
        // is what gets stored.
        mBoldButton.setOnClickListener(v -> mNoteConfigSaver.mNoteBoldLiveData.setValue(mBoldButton.isChecked()));
        mItalicButton.setOnClickListener(v -> mNoteConfigSaver.mNoteItalicLiveData.setValue(mItalicButton.isChecked()));
        mUnderlineButton.setOnClickListener(v -> mNoteConfigSaver.mNoteUnderLineLiveData.setValue(mUnderlineButton.isChecked()));
        mAlignButton.setOnClickListener(v -> {
            Integer align = mNoteConfigSaver.mTextAlignLiveData.getValue();
            // Cycles null→0, 0→1, 1→2, 2→0.
            mNoteConfigSaver.mTextAlignLiveData.setValue(align == null ? 0 : (align + 1) % 3);
        });
        mSizeButton.setOnClickListener(v -> mNoteConfigSaver.mTextSizeLiveData.setValue(nextFontSize(mNoteConfigSaver.mTextSizeLiveData.getValue())));
        view.findViewById(R.id.zm_anno_menu_delete).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDeleteClick();
            }
        });
    }

    /**
     * The colour that this bar's colour row sets: the text colour or the background colour.
     */
    protected abstract MutableLiveData<Integer> getColorLiveData();

    /**
     * The smallest listed size above the current one; after the largest comes the smallest again.
     */
    private int nextFontSize(Integer current) {
        // Returns the first listed size greater than the current one, and the first entry when the
        // current size is null; with {12,16,24}, 16 gives 24 and 24 finds nothing.
        for (int size : mFontSizes) {
            if (current == null || size > current) {
                return size;
            }
        }
        // Nothing is larger than the current size, so the cycle wraps to the first entry, for
        // example 24 → 12.
        return mFontSizes[0];
    }

    private <T> void observe(MutableLiveData<T> liveData, Observer<T> observer) {
        liveData.observeForever(observer);
        mObservers.add(new Pair<>(liveData, observer));
    }

    /**
     * Shows the shared style on the buttons from now on, starting with the current values.
     */
    public void initObserver() {
        // Clearing first keeps a repeated call from registering each observer twice.
        removeAllObserver();
        // A null value counts as unchecked.
        observe(mNoteConfigSaver.mNoteBoldLiveData, bold -> mBoldButton.setChecked(Boolean.TRUE.equals(bold)));
        observe(mNoteConfigSaver.mNoteItalicLiveData, italic -> mItalicButton.setChecked(Boolean.TRUE.equals(italic)));
        observe(mNoteConfigSaver.mNoteUnderLineLiveData, underline -> mUnderlineButton.setChecked(Boolean.TRUE.equals(underline)));
        observe(mNoteConfigSaver.mTextAlignLiveData, align -> {
            if (align != null && align >= 0 && align < mAlignNames.length) {
                mAlignButton.setText(mAlignNames[align]);
            }
        });
        observe(mNoteConfigSaver.mTextSizeLiveData, size -> mSizeButton.setText(String.valueOf(size)));
        observe(getColorLiveData(), color -> {
            for (int i = 0; i < mColors.length; i++) {
                // The null check comes before unboxing; a colour that is not in the list leaves
                // every button unselected.
                boolean selected = color != null && color == mColors[i];
                mColorButtons.get(i).setSelected(selected);
                mColorButtons.get(i).setText(selected ? R.string.zm_anno_menu_color_selected : R.string.zm_anno_menu_color);
            }
        });
    }

    /**
     * The pairs use raw types, hence the unchecked removeObserver call.
     */
    @SuppressWarnings("unchecked")
    public void removeAllObserver() {
        for (Pair<MutableLiveData, Observer> pair : mObservers) {
            pair.first.removeObserver(pair.second);
        }
        // Emptied so that a later call, or initObserver, starts with no stale pairs.
        mObservers.clear();
    }
}
