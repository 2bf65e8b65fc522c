/*
 * Drives the note and text-box annotation editors inside a real activity. setUp places a
 * ZmAnnoCloudView in a Robolectric activity, looks up both editors by id and records every
 * finished edit in one shared list. Each test then types, drags, clicks menu items or posts values
 * on the view model, and checks the editor's rectangle, typeface and reported text data. Editors
 * open through main-looper posts, so each test idles the looper after opening an editor and before
 * checking edit mode.
 */
package com.belrozo.annotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.belrozo.annotate.newannoview.ZmAnnoCloudView;
import com.belrozo.annotate.render.AnnotateTextData;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h800dp-mdpi")
public class AnnoNoteViewTest {
    /**
     * The note editor, looked up by id from the view tree that ZmAnnoCloudView builds.
     */
    private AnnoNoteView note;
    /**
     * The text-box editor from the same view tree; only the bus test drives it.
     */
    private AnnoNoteView textBox;
    /**
     * Both editors append here in the order their edits finish, so index 0 is the first finished
     * edit of either kind. A delete adds nothing.
     */
    private final List<AnnotateTextData> finished = new ArrayList<>();

    @Before
    public void setUp() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        activity.setContentView(new ZmAnnoCloudView(activity));
        note = activity.findViewById(R.id.zm_anno_note_view);
        textBox = activity.findViewById(R.id.zm_anno_textbox_view);
        // The save flag is ignored, so every report is recorded whatever its value.
        note.setOnEditOverListener((data, save) -> finished.add(data));
        textBox.setOnEditOverListener((data, save) -> finished.add(data));
        // The second flag is the right the last test turns off to end an edit, so every test
        // starts with both rights granted.
        ZmAnnotationMgr.getInstance().getAnnoUIControllerMgr().setRights(true, true);
    }

    /**
     * Runs the queued main-looper tasks; editors reach edit mode only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, int x, int y) {
        // Down time, event time and meta state are all 0. The event comes from a pool, so it is
        // recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View view, int fromX, int fromY, int toX, int toY) {
        // A single move sits between down and up, so the whole displacement arrives in one step.
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    private void click(int id) {
        // Menu items live in the menu bar's content view, not under the editor itself.
        note.mMenuBar.getContentView().findViewById(id).performClick();
    }

    @Test
    public void noteIsTypedMovedResizedRestyledAndReported() {
        // Opening at (100,100) gives a 200 by 200 box (100,100,300,300), as the move below
        // implies.
        note.onNoteTouchDown(100, 100);
        idle();
        assertTrue(note.isEditMode);
        note.mInnerEdittext.append("Hello");
        click(R.id.zm_anno_menu_bold);
        click(R.id.zm_anno_menu_italic);
        click(R.id.zm_anno_menu_underline);
        click(R.id.zm_anno_menu_align);
        // One size click gives a 60-pixel text size; at mdpi this equals the font size reported
        // later.
        click(R.id.zm_anno_menu_size);
        ((android.view.ViewGroup) note.mMenuBar.getContentView().findViewById(R.id.zm_anno_menu_colors)).getChildAt(2).performClick();
        // The bold and italic clicks combine into BOLD_ITALIC rather than the last click replacing
        // the first.
        assertEquals(Typeface.BOLD_ITALIC, note.mInnerEdittext.getTypeface().getStyle());
        assertEquals(60f, note.mInnerEdittext.getTextSize(), 0f);

        // The middle moves the box; a corner dragged straight down grows it down and right.
        drag(note, 200, 200, 250, 220);
        // Dragging from (200,200) to (250,220) shifts the box by (50,20): (100,100,300,300)
        // becomes (150,120,350,320) at the same size.
        assertEquals(new Rect(150, 120, 350, 320), note.mInputRect);
        // The grab at (340,310) is near the bottom-right corner. A 30-pixel drag down grows right
        // and bottom by 30 each, giving width 380 - 150 = 230.
        drag(note, 340, 310, 340, 340);
        assertEquals(new Rect(150, 120, 380, 350), note.mInputRect);

        // Finishing hides the note and sends exactly one report to the listener.
        note.finishEdit();
        assertEquals(View.GONE, note.getVisibility());
        AnnotateTextData data = finished.get(0);
        assertEquals("Hello", data.getText());
        assertEquals(150, data.getPosX());
        assertEquals(230, data.getWidth());
        assertTrue(data.isUnderLine());
        // One align click leaves the alignment value at 2.
        assertEquals(2, data.getTextAlignment());
        assertEquals(60, data.getFontSize());
        // The third swatch (index 2) sets this background, and the text colour stays black.
        assertEquals(0xFFC7E9FF, data.getBgColor());
        assertEquals(Color.BLACK, data.getTextColor());
    }

    @Test
    public void boldAndItalicEachKeepTheOtherWhenReopenedOrRestyled() {
        // Reopening an existing item with its bold flag set restores a BOLD typeface on the
        // editor.
        note.onTouchDown(100, 100, 200, 200, "Hi", true, false, false, 0, Color.WHITE, 44, false);
        idle();
        assertEquals(Typeface.BOLD, note.mInnerEdittext.getTypeface().getStyle());
        // After the italic click the bold click toggles bold off, leaving italic text.
        click(R.id.zm_anno_menu_italic);
        click(R.id.zm_anno_menu_bold);
        // Bold off on italic text, then bold set twice.
        note.mNoteConfigSaver.mNoteBoldLiveData.setValue(false);
        assertEquals(Typeface.ITALIC, note.mInnerEdittext.getTypeface().getStyle());
        // Writing true twice must not toggle. Bold stays on and italic is kept, giving
        // BOLD_ITALIC.
        note.mNoteConfigSaver.mNoteBoldLiveData.setValue(true);
        note.mNoteConfigSaver.mNoteBoldLiveData.setValue(true);
        assertEquals(Typeface.BOLD_ITALIC, note.mInnerEdittext.getTypeface().getStyle());
    }

    @Test
    public void noteRefusesTextThatOverflowsAndDeleteReportsNothing() {
        note.onNoteTouchDown(100, 100);
        idle();
        // Lines are typed until they no longer fit the note's content height.
        for (int i = 0; i < 8; i++) {
            note.mInnerEdittext.append("line " + i + "\n");
            idle();
        }
        String text = note.mInnerEdittext.getText().toString();
        int contentHeight = AnnoNoteView.getContentHeight(note.mInputRect.height(), note.mInnerEdittext);
        int fitting = contentHeight / note.mInnerEdittext.getLineHeight();
        assertTrue(text, fitting < 8 && text.contains("line " + (fitting - 1)) && !text.contains("line " + fitting));

        // Delete leaves edit mode without sending a report, so the list stays empty.
        click(R.id.zm_anno_menu_delete);
        assertFalse(note.isEditMode);
        assertTrue(finished.isEmpty());
    }

    @Test
    public void editorsFollowTheEngineEventsOnTheBus() {
        // The window info is shared through the manager singleton, so the end of this test puts
        // the offsets and zoom back.
        AnnoWindowInfo windowInfo = ZmAnnotationMgr.getInstance().getAnnoDataMgr().getAnnoWindowInfo();
        windowInfo.offsetX = 10;
        windowInfo.offsetY = 10;
        windowInfo.zoomFactor = 2f;
        ZmAnnoViewModel viewModel = AnnoUtil.getViewModel();

        // A new note: only the note editor opens, at the content point under the screen point.
        viewModel.getAnnoNewCreateNote().setValue(new Pair<>(210, 110));
        idle();
        assertTrue(note.isEditMode);
        assertFalse(textBox.isEditMode);
        assertEquals(new Rect(100, 50, 300, 250), note.mInputRect);
        // Finishing text boxes leaves the note open; finishing notes closes it.
        viewModel.getAnnoNewFinishTextNoteEdit().setValue(new Pair<>(true, false));
        assertTrue(note.isEditMode);
        viewModel.getAnnoNewFinishTextNoteEdit().setValue(new Pair<>(false, true));
        assertFalse(note.isEditMode);
        // The only report so far comes from closing the note.
        assertEquals(1, finished.size());

        viewModel.getAnnoNewCreateTextbox().setValue(new Pair<>(30, 40));
        idle();
        assertTrue(textBox.isEditMode);
        textBox.mInnerEdittext.append("Hi");
        // The end-editing event has a null payload. It writes the box to the annotation window,
        // which reports x 30, the same value that was posted, although zoom is 2.
        viewModel.getAnnoNewTextBoxEndEditing().setValue(null);
        AnnotateTextData data = ZmAnnotationMgr.getInstance().getAnnoWindow().getLastTextData();
        assertEquals("Hi", data.getText());
        assertEquals(30, data.getPosX());
        // Two characters, matching "Hi".
        assertEquals(2, ZmAnnotationMgr.getInstance().getAnnoWindow().getLastText().length);

        // A current-user update ends the edit only once the user may no longer modify the content.
        viewModel.getAnnoNewCurrentUserUpdate().setValue(null);
        assertTrue(textBox.isEditMode);
        ZmAnnotationMgr.getInstance().getAnnoUIControllerMgr().setRights(true, false);
        viewModel.getAnnoNewCurrentUserUpdate().setValue(null);
        assertFalse(textBox.isEditMode);
        // Index 1, because the note's report sits at index 0.
        assertEquals("Hi", finished.get(1).getText());
        // Resets offset to 0 and zoom to 1 on the shared window info.
        windowInfo.offsetX = windowInfo.offsetY = 0;
        windowInfo.zoomFactor = 1f;
    }
}
