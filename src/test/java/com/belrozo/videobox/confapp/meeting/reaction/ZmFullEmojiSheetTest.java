/*
 * Checks that ZmFullEmojiSheet opens once however often show is called, and closes an open
 * MoreActionSheet only in ConfActivity. It also checks the two EmojiInfo constructors: one built
 * from a drawable has no code, and one built from the engine's message has no drawable.
 */
package com.belrozo.videobox.confapp.meeting.reaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.EmojiInfo;
import com.belrozo.videobox.confapp.meeting.actionsheet.MoreActionSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZmFullEmojiSheetTest {

    /**
     * Opens a MoreActionSheet, calls show twice and idles so that fragment transactions complete.
     */
    private static FragmentManager withMoreActionSheet(Class<? extends AppCompatActivity> screen) {
        FragmentManager fragments = Robolectric.buildActivity(screen).setup().get().getSupportFragmentManager();
        new MoreActionSheet().showNow(fragments, "more");
        ZmFullEmojiSheet.show(fragments);
        ZmFullEmojiSheet.show(fragments);
        shadowOf(Looper.getMainLooper()).idle();
        return fragments;
    }

    @Test
    public void theSheetShowsOnceAndClosesTheMoreActionSheetOnlyInTheConference() {
        FragmentManager conference = withMoreActionSheet(ConfActivity.class);
        assertNull(conference.findFragmentByTag("more"));
        // Only the emoji sheet remains: the second show added nothing and the more sheet was
        // closed.
        assertEquals(1, conference.getFragments().size());
        assertNotNull(conference.findFragmentByTag("ZmBaseFullEmojiSheet"));

        // In a plain AppCompatActivity the more sheet stays open.
        assertNotNull(withMoreActionSheet(AppCompatActivity.class).findFragmentByTag("more"));
    }

    @Test
    public void anEmojiCountsFromItsPictureOrFromTheEnginesMessage() {
        // The drawable constructor leaves the code null and keeps the count.
        assertEquals("code=null, count=3", new EmojiInfo(new ColorDrawable(Color.YELLOW), 3).toString());
        EmojiInfo sent = new EmojiInfo(ConfAppProtos.EmojiInfo.newBuilder().setUnicode("1F44F").setCount(5).build());
        assertEquals("code=1F44F, count=5", sent.toString());
        // The message constructor fills code and count but no drawable.
        assertNull(sent.drawable);
    }
}
