/*
 * Wraps the native cloud-whiteboard engine for the Java side: requests are packed into generated
 * ConfAppProtos messages and passed down as bytes, and structured answers come back as bytes that
 * are parsed into protobuf objects. Most methods only log and forward their arguments and return
 * the native result unchanged. The one piece of shared state is the whiteboard render handle kept
 * in ConfModuleMgr: createWhiteboardView stores it, destroyWhiteboardView resets it to zero, and
 * setAndroidJni, setDisplayWnd, resetCloudWhiteboardContent and the sub/unsub methods read it. So
 * a view must be created before those calls can reach native code, and after destroy they return
 * early again.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.annotate.AnnoViewMgr;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.enums.AnnoToolType;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.module.ConfModuleMgr;
import com.belrozo.videobox.utils.TraceUtil;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStatusBarUtils;
import us.zoom.androidlib.utils.ZmStringUtils;

public class CmmCloudDocumentMgr {
    public static final String TAG = "ZmCloudDocumentMgr";

    private native long createWhiteboardViewImpl(byte[] params);

    private native boolean destroyWhiteboardViewImpl(long renderHandle);

    /**
     * Returns the serialized CloudDocumentItem bytes for the id, or null; findCloudDocument does
     * the parsing.
     */
    private native byte[] findCloudDocumentImpl(String docId);

    private native String getActiveDocIDImpl();

    private native long getActivePresenterImpl();

    /**
     * Returns serialized CloudDocumentSource bytes, or null; getActiveSource does the parsing.
     */
    private native byte[] getActiveSourceImpl();

    private native int getLastErrorImpl();

    private native boolean isCloudWhiteboardEnabledImpl();

    private native boolean isPresentingWhiteboardImpl();

    private native boolean newCloudWhiteboardImpl(String docName, int privilege, boolean bMakePermanent);

    private native boolean resetCloudWhiteboardContentImpl(long renderHandle);

    private native boolean searchCloudWhiteboardImpl(byte[] params);

    private native boolean setAndroidJniImpl(byte[] params);

    private native boolean setDisplayWndImpl(byte[] params);

    private native boolean startShareCloudWhiteboardImpl(String docId, int privilege, boolean bMakePermanent);

    private native boolean stopAllCloudWhiteboardImpl();

    private native boolean stopShareCloudWhiteboardImpl(String docId);

    private native boolean subCloudWhiteboardContentImpl(long renderHandle, String docId);

    private native boolean unSubCloudWhiteboardContentImpl(long renderHandle, String docId);

    /**
     * Connects the annotation layer to the current render view. It returns without doing anything
     * when there is no ZmAnnotationMgr or no render handle, so it only has an effect after
     * createWhiteboardView has stored a nonzero handle.
     */
    public void setAndroidJni() {
        long renderHandle = ConfModuleMgr.getInstance().getWhiteboardRenderHandle();
        ZmAnnotationMgr zmAnnotationMgr = ZmAnnotationMgr.getInstance();
        ZMLog.i(TAG, "setAndroidJni, mRenderHandle=%d", renderHandle);
        if (zmAnnotationMgr == null || renderHandle == 0) {
            return;
        }
        // The pen is set in the data manager and then announced to the view manager, so the tool
        // state and the toolbar UI agree before native drawing starts.
        zmAnnotationMgr.getAnnoDataMgr().setCurToolType(AnnoToolType.ANNO_TOOL_TYPE_PEN);
        AnnoViewMgr annoViewMgr = zmAnnotationMgr.getAnnoViewMgr();
        if (annoViewMgr != null) {
            annoViewMgr.onToolChanged(AnnoToolType.ANNO_TOOL_TYPE_PEN);
        }
        // Hands native the handles of the annotation window and of the feedback, content and
        // UI-controller event sinks, plus the status bar height in pixels; both share-screen and
        // HDPI flags are fixed to false here.
        setAndroidJni(renderHandle, zmAnnotationMgr.getAnnoWindow().getNativeHandle(), zmAnnotationMgr.getFeedbackRenderEventSink().getNativeHandle(), zmAnnotationMgr.getContentRenderEventSink().getNativeHandle(), zmAnnotationMgr.getUIControllerEventSink().getNativeHandle(), ZmStatusBarUtils.getStatusBarHeight(VideoBoxApplication.getNonNullInstance()), false, false);
    }

    /**
     * Packs every value into one AnnoJniParams message; the boolean returned by native is dropped,
     * so callers cannot tell whether binding failed.
     */
    private void setAndroidJni(long viewHandle, long windowJni, long feedbackRender, long contentRender, long uiSink, long startbarHeight, boolean bShareScreen, boolean bHDpi) {
        ZMLog.i(TAG, "setAndroidJni");
        setAndroidJniImpl(ConfAppProtos.AnnoJniParams.newBuilder().setViewHandle(viewHandle).setWindowJni(windowJni).setFeedbackRender(feedbackRender).setContentRender(contentRender).setUiSink(uiSink).setStartbarHeight(startbarHeight).setBShareScreen(bShareScreen).setBHDpi(bHDpi).build().toByteArray());
    }

    /**
     * Turns the rectangle edges into a size and describes a single render unit that fills the
     * whole view. For example, left 10, top 20, right 810, bottom 620 gives width 800 and height
     * 600, and the unit is placed at 0,0 with size 800x600. There is no check that right exceeds
     * left or bottom exceeds top.
     */
    public long createWhiteboardView(int left, int top, int right, int bottom) {
        ZMLog.i(TAG, "createWhiteboardView[%d,%d,%d,%d]", left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        long renderHandle = createWhiteboardViewImpl(ConfAppProtos.CreateWhiteboardViewParams.newBuilder().setIsKeyRenderer(false).setGroupIndex(0).setViewWidth(width).setViewHeight(height).setUnitLeft(0).setUnitTop(0).setUnitWidth(width).setUnitHeight(height).setUnitIndex(0).build().toByteArray());
        ZMLog.i(TAG, "createWhiteboardView, renderHandle=" + renderHandle);
        // The handle is stored even when it is zero; the later zero checks in this class then
        // treat that as having no view.
        ConfModuleMgr.getInstance().setWhiteboardRenderHandle(renderHandle);
        return renderHandle;
    }

    /**
     * Native destroy is skipped when no handle is stored, but the stored handle is always reset to
     * zero so that later calls see that no view exists.
     */
    public void destroyWhiteboardView() {
        long renderHandle = ConfModuleMgr.getInstance().getWhiteboardRenderHandle();
        ZMLog.i(TAG, "destroyWhiteboardView, renderHandle=" + renderHandle);
        TraceUtil.trace("destroyWhiteboardView");
        if (renderHandle != 0) {
            destroyWhiteboardViewImpl(renderHandle);
        }
        ConfModuleMgr.getInstance().setWhiteboardRenderHandle(0L);
    }

    /**
     * Returns null both when native has no document for the id and when the returned bytes fail to
     * parse; the parse error is swallowed, so the two cases cannot be told apart.
     */
    public ConfAppProtos.CloudDocumentItem findCloudDocument(String docId) {
        ZMLog.i(TAG, "findCloudDocument, docId=" + docId);
        byte[] data = findCloudDocumentImpl(docId);
        if (data == null) {
            return null;
        }
        try {
            return ConfAppProtos.CloudDocumentItem.parseFrom(data);
        } catch (InvalidProtocolBufferException ignored) {
            return null;
        }
    }

    public String getActiveDocID() {
        String result = getActiveDocIDImpl();
        ZMLog.i(TAG, "getActiveDocID, result=" + result);
        return result;
    }

    public long getActivePresenter() {
        long result = getActivePresenterImpl();
        ZMLog.i(TAG, "getActivePresenter, result=" + result);
        return result;
    }

    /**
     * Null means either no active source or unparsable bytes; a parsed result is logged in full.
     */
    public ConfAppProtos.CloudDocumentSource getActiveSource() {
        ZMLog.i(TAG, "getActiveSource");
        byte[] data = getActiveSourceImpl();
        if (data == null) {
            return null;
        }
        try {
            ConfAppProtos.CloudDocumentSource source = ConfAppProtos.CloudDocumentSource.parseFrom(data);
            ZMLog.i(TAG, "getActiveSource, result = " + source.toString());
            return source;
        } catch (InvalidProtocolBufferException ignored) {
            return null;
        }
    }

    /**
     * Reports the native error code, typically read after one of the boolean calls here returns
     * false.
     */
    public int getLastError() {
        int result = getLastErrorImpl();
        ZMLog.i(TAG, "getLastError, result=" + result);
        return result;
    }

    public boolean isCloudWhiteboardEnabled() {
        ZMLog.i(TAG, "isCloudWhiteboardEnabled");
        boolean result = isCloudWhiteboardEnabledImpl();
        ZMLog.i(TAG, "isCloudWhiteboardEnabled, result=" + result);
        return result;
    }

    public boolean isPresentingWhiteboard() {
        ZMLog.i(TAG, "isPresentingWhiteboard");
        boolean result = isPresentingWhiteboardImpl();
        ZMLog.i(TAG, "isPresentingWhiteboard, result=" + result);
        return result;
    }

    public boolean newCloudWhiteboard(String docName, int privilege, boolean bMakePermanent) {
        ZMLog.i(TAG, "newCloudWhiteboard, docName=" + docName + ", privilege=" + privilege + ", bMakePermanent=" + bMakePermanent);
        boolean result = newCloudWhiteboardImpl(docName, privilege, bMakePermanent);
        ZMLog.i(TAG, "newCloudWhiteboard, result=" + result);
        return result;
    }

    /**
     * Like setDisplayWnd and the sub/unsub methods, returns false without calling native when no
     * view exists.
     */
    public boolean resetCloudWhiteboardContent() {
        long renderHandle = ConfModuleMgr.getInstance().getWhiteboardRenderHandle();
        ZMLog.i(TAG, "resetCloudWhiteboardContent, mRenderHandle=" + renderHandle);
        if (renderHandle == 0) {
            return false;
        }
        TraceUtil.trace("resetCloudWhiteboardContent");
        boolean result = resetCloudWhiteboardContentImpl(renderHandle);
        ZMLog.i(TAG, "resetCloudWhiteboardContent, result=" + result);
        return result;
    }

    /**
     * Packs paging, sort order and the search key into SearchCloudWhiteboardParams. Generated
     * protobuf setters reject null strings with a NullPointerException, so searchKey must not be
     * null. The boolean is only what native returns for the request.
     */
    public boolean searchCloudWhiteboard(int pageSize, int pageNumber, int sortBy, boolean sortAsc, String searchKey) {
        ZMLog.i(TAG, "searchCloudWhiteboard, pageSize=%d,pageNumber=%d,sortBy=%d,sortAsc=%b,searchKey=%s", pageSize, pageNumber, sortBy, sortAsc, searchKey);
        boolean result = searchCloudWhiteboardImpl(ConfAppProtos.SearchCloudWhiteboardParams.newBuilder().setPageSize(pageSize).setPageNumber(pageNumber).setSortBy(sortBy).setSortAsc(sortAsc).setSearchKey(searchKey).build().toByteArray());
        ZMLog.i(TAG, "searchCloudWhiteboard, result=" + result);
        return result;
    }

    /**
     * Returns false without calling native when no view exists. The same render handle fills both
     * the window and display-window fields, and the edges go through as they are, whereas
     * createWhiteboardView converts them to width and height.
     */
    public boolean setDisplayWnd(int left, int top, int right, int bottom) {
        long renderHandle = ConfModuleMgr.getInstance().getWhiteboardRenderHandle();
        ZMLog.i(TAG, "setDisplayWnd, mRenderHandle=%d, left=%d, top=%d, right=%d, bottom=%d", renderHandle, left, top, right, bottom);
        if (renderHandle == 0) {
            return false;
        }
        boolean result = setDisplayWndImpl(ConfAppProtos.DisplayWndParams.newBuilder().setHWnd(renderHandle).setHDisplayWnd(renderHandle).setLeft(left).setTop(top).setRight(right).setBottom(bottom).build().toByteArray());
        ZMLog.i(TAG, "setDisplayWnd, result=" + result);
        return result;
    }

    public boolean startShareCloudWhiteboard(String docId, int privilege, boolean bMakePermanent) {
        ZMLog.i(TAG, "startShareCloudWhiteboard, docId=%s, privilege=%d, bMakePermanent=%b", docId, privilege, bMakePermanent);
        boolean result = startShareCloudWhiteboardImpl(docId, privilege, bMakePermanent);
        ZMLog.i(TAG, "startShareCloudWhiteboard, result=" + result);
        return result;
    }

    public boolean stopAllCloudWhiteboard() {
        boolean result = stopAllCloudWhiteboardImpl();
        ZMLog.i(TAG, "stopAllCloudWhiteboard, result=" + result);
        return result;
    }

    public boolean stopShareCloudWhiteboard(String docId) {
        ZMLog.i(TAG, "stopShareCloudWhiteboard, docId=" + docId);
        boolean result = stopShareCloudWhiteboardImpl(docId);
        ZMLog.i(TAG, "stopShareCloudWhiteboard, result=" + result);
        return result;
    }

    /**
     * Attaches a document's content to the current render view; an empty or null id, or no view,
     * gives false with no native call.
     */
    public boolean subCloudWhiteboardContent(String docId) {
        long renderHandle = ConfModuleMgr.getInstance().getWhiteboardRenderHandle();
        ZMLog.i(TAG, "subCloudWhiteboardContent, mRenderHandle=%d, docId=%s", renderHandle, docId);
        if (ZmStringUtils.isEmptyOrNull(docId) || renderHandle == 0) {
            return false;
        }
        boolean result = subCloudWhiteboardContentImpl(renderHandle, docId);
        ZMLog.i(TAG, "subCloudWhiteboardContent, result=" + result);
        return result;
    }

    /**
     * Mirrors subCloudWhiteboardContent with the same guards, detaching the document from the
     * current render view.
     */
    public boolean unSubCloudWhiteboardContent(String docId) {
        long renderHandle = ConfModuleMgr.getInstance().getWhiteboardRenderHandle();
        ZMLog.i(TAG, "unSubCloudWhiteboardContent, mRenderHandle=%d, docId=%s", renderHandle, docId);
        if (ZmStringUtils.isEmptyOrNull(docId) || renderHandle == 0) {
            return false;
        }
        boolean result = unSubCloudWhiteboardContentImpl(renderHandle, docId);
        ZMLog.i(TAG, "unSubCloudWhiteboardContent, result=" + result);
        return result;
    }
}
