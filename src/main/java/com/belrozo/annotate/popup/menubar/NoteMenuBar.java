/*
 * The menu bar of a note: its colours are note (background) colours.
 */
package com.belrozo.annotate.popup.menubar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.annotate.NoteConfigSaver;

import us.zoom.videomeetings.R;

public class NoteMenuBar extends CommonTextMenuBar {
    public NoteMenuBar(FragmentActivity activity, NoteConfigSaver noteConfigSaver) {
        super(activity, noteConfigSaver, R.array.zm_anno_note_colors);
    }

    @Override
    protected MutableLiveData<Integer> getColorLiveData() {
        return mNoteConfigSaver.mBgColorLiveData;
    }
}
