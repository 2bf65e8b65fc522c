package com.belrozo.videobox.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupIndexGeneratorTest {

    @Test
    public void allocatesRoundRobinAndReusesOnlyReleasedIndices() {
        int first = GroupIndexGenerator.allocateIndex();
        int second = GroupIndexGenerator.allocateIndex();
        assertEquals(first + 1, second);
        assertTrue(GroupIndexGenerator.hasUsedIndices());

        assertTrue(GroupIndexGenerator.markIndexReleased(first));
        assertTrue(GroupIndexGenerator.releaseIndex(first));
        assertFalse(GroupIndexGenerator.releaseIndex(first));

        // Round robin: the freed index is not handed out again before the others.
        int third = GroupIndexGenerator.allocateIndex();
        assertEquals(second + 1, third);

        // Run round to the freed index: every other index is held, so it comes back.
        int index = third;
        while (index != first) {
            index = GroupIndexGenerator.allocateIndex();
            assertTrue(index != second && index != third);
        }
        // All 255 held: the next allocation has none left.
        try {
            GroupIndexGenerator.allocateIndex();
            throw new AssertionError("expected the indices to be used up");
        } catch (IllegalStateException expected) {
        }
    }

    /** The indices are process-wide: hand them all back for the render views of other tests. */
    @After
    public void releaseAll() {
        for (int index = 1; index < 256; index++) {
            GroupIndexGenerator.markIndexReleased(index);
            GroupIndexGenerator.releaseIndex(index);
        }
    }
}
