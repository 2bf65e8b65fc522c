/*
 * Holds one emoji with its count, built either from a drawable, which leaves code null, or from
 * the protobuf EmojiInfo, which leaves drawable null.
 */
package com.belrozo.videobox.confapp;

import android.graphics.drawable.Drawable;

public class EmojiInfo {
    public int count;
    public Drawable drawable;
    public String code = null;

    public EmojiInfo(Drawable drawable, int count) {
        this.drawable = drawable;
        this.count = count;
    }

    @Override
    public String toString() {
        return "code=" + this.code + ", count=" + this.count;
    }

    public EmojiInfo(ConfAppProtos.EmojiInfo emojiInfo) {
        this.code = emojiInfo.getUnicode();
        this.count = emojiInfo.getCount();
    }
}
