/*
 * Stand-in for the whiteboard engine's annotation window (native in the meeting SDK): it keeps the
 * last text that the editor handed it instead of drawing it, and has a handle like the engine's
 * other native objects (AnnoEventSink).
 */
package com.belrozo.annotate;

import com.belrozo.annotate.render.AnnotateTextData;

public class AnnoWindow {
    private short[] mLastText;
    private AnnotateTextData mLastTextData;
    private final long mNativeHandle = AnnoEventSink.newHandle();

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void editTextDidEndEditing(short[] text, AnnotateTextData textData) {
        mLastText = text;
        mLastTextData = textData;
    }

    public short[] getLastText() {
        return mLastText;
    }

    public AnnotateTextData getLastTextData() {
        return mLastTextData;
    }
}
