/*
 * The menu bar of a text box: its colours are text colours.
 */
package com.belrozo.annotate.popup.menubar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.annotate.NoteConfigSaver;

import us.zoom.videomeetings.R;

public class TextMenuBar extends CommonTextMenuBar {
    public TextMenuBar(FragmentActivity activity, NoteConfigSaver noteConfigSaver) {
        super(activity, noteConfigSaver, R.array.zm_anno_text_colors);
    }

    @Override
    protected MutableLiveData<Integer> getColorLiveData() {
        return mNoteConfigSaver.mTextColorLiveData;
    }
}
