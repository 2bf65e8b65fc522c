/*
 * Checks that CmmCloudDocumentMgr passes whiteboard calls to CloudWhiteboardEngine only between
 * createWhiteboardView and destroyWhiteboardView. Before create and after destroy, calls return
 * false and leave the engine's last error untouched. In between, document creation, subscription,
 * search and stopping the share all reach the engine's view.
 */
package com.belrozo.videobox.confapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.conference.module.ConfModuleMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmmCloudDocumentMgrTest {

    @Test
    public void theViewsHandleGatesTheViewCallsFromCreateToDestroy() {
        Robolectric.buildActivity(ConfActivity.class).setup();
        CmmCloudDocumentMgr mgr = new CmmCloudDocumentMgr();
        // Destroying before any create completes normally.
        mgr.destroyWhiteboardView();
        assertFalse(mgr.setDisplayWnd(0, 0, 800, 600));

        // The rectangle (10,20,810,620) gives a view 810 - 10 = 800 wide and 620 - 20 = 600 high.
        long handle = mgr.createWhiteboardView(10, 20, 810, 620);
        assertEquals(handle, ConfModuleMgr.getInstance().getWhiteboardRenderHandle());
        CloudWhiteboardEngine.View view = CloudWhiteboardEngine.getView(handle);
        assertEquals(800, view.params.getUnitWidth());
        assertEquals(600, view.params.getViewHeight());
        // Binds the view handle and the UI controller sink's native handle into the view's jni.
        mgr.setAndroidJni();
        assertEquals(handle, view.jni.getViewHandle());
        assertEquals(ZmAnnotationMgr.getInstance().getUIControllerEventSink().getNativeHandle(), view.jni.getUiSink());
        assertTrue(mgr.setDisplayWnd(10, 20, 810, 620));
        assertEquals(810, view.displayWnd.getRight());

        // A new whiteboard is shared at once; its content goes to the view.
        assertTrue(mgr.newCloudWhiteboard("Algebra", 1, true));
        String docId = mgr.getActiveDocID();
        assertEquals("Algebra", mgr.findCloudDocument(docId).getDocName());
        assertEquals(docId, mgr.getActiveSource().getDocId());
        assertTrue(mgr.subCloudWhiteboardContent(docId));
        assertTrue(view.content.contains(docId));
        assertTrue(mgr.searchCloudWhiteboard(20, 1, 0, true, "alg"));
        assertEquals("alg", CloudWhiteboardEngine.lastSearch.getSearchKey());
        assertTrue(mgr.stopShareCloudWhiteboard(docId));
        // A second stop of the same document fails and sets ERROR_NO_DOCUMENT.
        assertFalse(mgr.stopShareCloudWhiteboard(docId));
        assertEquals(CloudWhiteboardEngine.ERROR_NO_DOCUMENT, mgr.getLastError());
        assertNull(mgr.getActiveSource());

        mgr.destroyWhiteboardView();
        assertNull(CloudWhiteboardEngine.getView(handle));
        // Both calls return false once the view is gone.
        assertFalse(mgr.subCloudWhiteboardContent(docId));
        assertFalse(mgr.resetCloudWhiteboardContent());
        // Neither reached the engine: its last error is still the stop's.
        assertEquals(CloudWhiteboardEngine.ERROR_NO_DOCUMENT, mgr.getLastError());
    }
}
