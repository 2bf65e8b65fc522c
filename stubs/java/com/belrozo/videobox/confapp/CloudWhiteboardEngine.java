/*
 * Stand-in for the whiteboard engine's cloud documents, the native side of CmmCloudDocumentMgr (linked
 * to it by stubs/host/host/EngineLinks): the whiteboard views by render handle, each with the
 * annotation handles, display window and documents bound to it; the cloud documents; the one this
 * device's user shares; the last search; the error of the last failed call; whether the meeting has
 * cloud whiteboards (enabled, as set). Requests come as the
 * serialized ConfAppProtos messages that the SDK packs, answers go back the same way.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.module.confinst.ConfInstRegistry;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CloudWhiteboardEngine {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_BAD_REQUEST = 1;
    public static final int ERROR_NO_VIEW = 2;
    public static final int ERROR_NO_DOCUMENT = 3;

    public static final class View {
        public final ConfAppProtos.CreateWhiteboardViewParams params;
        public ConfAppProtos.AnnoJniParams jni;
        public ConfAppProtos.DisplayWndParams displayWnd;
        public final Set<String> content = new LinkedHashSet<>();

        View(ConfAppProtos.CreateWhiteboardViewParams params) {
            this.params = params;
        }
    }

    private static final Map<Long, View> views = new HashMap<>();
    private static final Map<String, ConfAppProtos.CloudDocumentItem> documents = new LinkedHashMap<>();
    private static long lastHandle;
    private static ConfAppProtos.CloudDocumentSource shared;
    public static ConfAppProtos.SearchCloudWhiteboardParams lastSearch;
    public static boolean enabled = true;
    private static int lastError;

    private CloudWhiteboardEngine() {
    }

    private static boolean fail(int error) {
        lastError = error;
        return false;
    }

    private static View view(long handle) {
        View view = views.get(handle);
        if (view == null) {
            fail(ERROR_NO_VIEW);
        }
        return view;
    }

    /** The view behind a render handle, or null. */
    public static synchronized View getView(long handle) {
        return views.get(handle);
    }

    public static synchronized long createView(byte[] params) {
        try {
            views.put(++lastHandle, new View(ConfAppProtos.CreateWhiteboardViewParams.parseFrom(params)));
            return lastHandle;
        } catch (InvalidProtocolBufferException e) {
            fail(ERROR_BAD_REQUEST);
            return 0;
        }
    }

    public static synchronized boolean destroyView(long handle) {
        return views.remove(handle) != null || fail(ERROR_NO_VIEW);
    }

    public static synchronized boolean setAndroidJni(byte[] params) {
        try {
            ConfAppProtos.AnnoJniParams jni = ConfAppProtos.AnnoJniParams.parseFrom(params);
            View view = view(jni.getViewHandle());
            if (view != null) {
                view.jni = jni;
            }
            return view != null;
        } catch (InvalidProtocolBufferException e) {
            return fail(ERROR_BAD_REQUEST);
        }
    }

    public static synchronized boolean setDisplayWnd(byte[] params) {
        try {
            ConfAppProtos.DisplayWndParams window = ConfAppProtos.DisplayWndParams.parseFrom(params);
            View view = view(window.getHWnd());
            if (view != null) {
                view.displayWnd = window;
            }
            return view != null;
        } catch (InvalidProtocolBufferException e) {
            return fail(ERROR_BAD_REQUEST);
        }
    }

    public static synchronized boolean subContent(long handle, String docId) {
        View view = view(handle);
        if (view == null) {
            return false;
        }
        return documents.containsKey(docId) ? view.content.add(docId) : fail(ERROR_NO_DOCUMENT);
    }

    public static synchronized boolean unSubContent(long handle, String docId) {
        View view = view(handle);
        return view != null && (view.content.remove(docId) || fail(ERROR_NO_DOCUMENT));
    }

    public static synchronized boolean resetContent(long handle) {
        View view = view(handle);
        if (view != null) {
            view.content.clear();
        }
        return view != null;
    }

    /** A new document, named docName (its id is "wb-" and a number), which this device's user then shares. */
    public static synchronized boolean newDocument(String docName) {
        String docId = "wb-" + (documents.size() + 1);
        documents.put(docId, ConfAppProtos.CloudDocumentItem.newBuilder().setDocId(docId).setDocName(docName).build());
        return startShare(docId);
    }

    public static synchronized byte[] findDocument(String docId) {
        ConfAppProtos.CloudDocumentItem item = documents.get(docId);
        return item == null ? null : item.toByteArray();
    }

    public static synchronized boolean search(byte[] params) {
        try {
            lastSearch = ConfAppProtos.SearchCloudWhiteboardParams.parseFrom(params);
            return true;
        } catch (InvalidProtocolBufferException e) {
            return fail(ERROR_BAD_REQUEST);
        }
    }

    /** This device's user shares the document. */
    public static synchronized boolean startShare(String docId) {
        if (!documents.containsKey(docId)) {
            return fail(ERROR_NO_DOCUMENT);
        }
        CmmUser myself = ConfInstRegistry.getInstance().getDefaultConfInst().getMyself();
        shared = ConfAppProtos.CloudDocumentSource.newBuilder().setDocId(docId)
                .setPresenterId(myself == null ? 0 : myself.getNodeId()).build();
        return true;
    }

    public static synchronized boolean stopShare(String docId) {
        if (shared == null || !shared.getDocId().equals(docId)) {
            return fail(ERROR_NO_DOCUMENT);
        }
        shared = null;
        return true;
    }

    public static synchronized boolean stopAll() {
        shared = null;
        return true;
    }

    public static synchronized boolean isPresenting() {
        return shared != null;
    }

    public static synchronized String getActiveDocId() {
        return shared == null ? "" : shared.getDocId();
    }

    public static synchronized long getActivePresenter() {
        return shared == null ? 0 : shared.getPresenterId();
    }

    public static synchronized byte[] getActiveSource() {
        return shared == null ? null : shared.toByteArray();
    }

    public static synchronized int getLastError() {
        return lastError;
    }
}
