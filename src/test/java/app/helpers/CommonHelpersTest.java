/*
 * Exercises CommonHelpers' thin wrappers: conference-instance and video-object lookups through
 * ConfInstRegistry, a crash label built from a RecyclerView, a ParserException factory, a holder
 * constructor, a fragment result sent through a FragmentManager, and a protobuf length prefix.
 * Each test calls a helper and compares the result with the library object it should reach, so a
 * broken delegation fails here.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.conference.module.confinst.ConfInstRegistry;
import com.google.android.exoplayer2.ParserException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.google.protobuf.BinaryWriter;

@RunWith(RobolectricTestRunner.class)
public class CommonHelpersTest {
    @Test
    public void conferenceLookupsReadTheInstanceOfTheirType() {
        // getVideoObj reads the default instance type's conference instance, while
        // getVideoObjAt(2) reads instance 2, which holds a different video object.
        assertEquals(ConfInstRegistry.DEFAULT_INST_TYPE, CommonHelpers.getConfinstType());
        assertSame(ConfInstRegistry.getInstance().getConfInst(ConfInstRegistry.DEFAULT_INST_TYPE).getVideoObj(), CommonHelpers.getVideoObj());
        assertNotSame(CommonHelpers.getVideoObj(), CommonHelpers.getVideoObjAt(2));
        assertEquals(2, ConfInstRegistry.getInstance().getConfInst(2).getConfinstType());
    }

    @Test
    public void libraryCallsReachTheRealLibraries() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The label is the prefix, a space and the list's toString, followed somewhere by ",
        // layout:" and a name from the androidx.recyclerview package.
        String label = CommonHelpers.appendExceptionLabel(list, new StringBuilder("Crash in"));
        assertTrue(label, label.startsWith("Crash in " + list) && label.contains(", layout:androidx.recyclerview"));

        IllegalStateException cause = new IllegalStateException();
        // The message is the prefix followed by 7 and "{". The error is flagged as malformed
        // content and keeps the given cause.
        ParserException error = CommonHelpers.createError(8, "box ", 7, cause);
        assertTrue(error.getMessage(), error.getMessage().startsWith("box 7{") && error.contentIsMalformed);
        assertSame(cause, error.getCause());

        assertEquals("token", CommonHelpers.createHolder("token", "name", "token").getName());

        FragmentManager fm = activity.getSupportFragmentManager();
        Bundle[] got = new Bundle[1];
        // The activity is the lifecycle owner and setup() has started it, so FragmentManager
        // delivers the result at once and got[0] holds the bundle with "exam" set to "SSC".
        fm.setFragmentResultListener("pick", activity, (key, result) -> got[0] = result);
        CommonHelpers.sendFragmentResult("exam", "SSC", fm, "pick");
        assertEquals("SSC", got[0].getString("exam"));
    }

    @Test
    public void lengthPrefixCountsTheBytesWrittenSinceTheMark() {
        BinaryWriter writer = new BinaryWriter();
        // Each varint of 1 takes one byte, so the writer is 200 bytes past mark 0 when the prefix
        // is written.
        for (int i = 0; i < 200; i++) {
            writer.writeVarint32(1);
        }
        // 200 bytes since the mark: a two-byte length, then the tag of field 3, wire type 2.
        CommonHelpers.writeLengthPrefixAndTag(writer, 0, 3, 2);
        // The tag is (3 << 3) | 2 = 26, which fits in one varint byte, so the total is 200 + 2 +
        // 1.
        assertEquals(203, writer.getTotalBytesWritten());
    }
}
