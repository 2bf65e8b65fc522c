/*
 * The style of the note or text box being edited, shared by the editor and its menu bar: each value is
 * live data, so a change made on either side restyles the other.
 */
package com.belrozo.annotate;

import androidx.lifecycle.MutableLiveData;

public class NoteConfigSaver {
    public final MutableLiveData<Boolean> mNoteBoldLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mNoteItalicLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mNoteUnderLineLiveData = new MutableLiveData<>();
    /** 0 left, 1 centre, 2 right. */
    public final MutableLiveData<Integer> mTextAlignLiveData = new MutableLiveData<>();
    /** Font size in content pixels. */
    public final MutableLiveData<Integer> mTextSizeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> mBgColorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> mTextColorLiveData = new MutableLiveData<>();
}
