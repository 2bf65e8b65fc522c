/*
 * The whiteboard annotation manager: one per process, created on first use. It holds the engine's
 * fronts (the UI controller, the annotation window and the event sinks that the engine renders and
 * reports through), the annotation data (pan, zoom, tool), the view manager, the view
 * model of the screen that shows the whiteboard, and the listener told when an export ends.
 */
package com.belrozo.annotate;

import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

public class ZmAnnotationMgr {
    private static ZmAnnotationMgr sInstance;

    private final AnnoUIControllerMgr mAnnoUIControllerMgr = new AnnoUIControllerMgr();
    private final AnnoWindow mAnnoWindow = new AnnoWindow();
    private final AnnoDataMgr mAnnoDataMgr = new AnnoDataMgr();
    private final AnnoViewMgr mAnnoViewMgr = new AnnoViewMgr();
    private final AnnoEventSink mFeedbackRenderEventSink = new AnnoEventSink();
    private final AnnoEventSink mContentRenderEventSink = new AnnoEventSink();
    private final AnnoEventSink mUIControllerEventSink = new AnnoEventSink();
    private ZmAnnoViewModel mViewModel;
    private IZmAnnoListener mZmAnnoListener;

    public static synchronized ZmAnnotationMgr getInstance() {
        if (sInstance == null) {
            sInstance = new ZmAnnotationMgr();
        }
        return sInstance;
    }

    public AnnoUIControllerMgr getAnnoUIControllerMgr() {
        return mAnnoUIControllerMgr;
    }

    public AnnoWindow getAnnoWindow() {
        return mAnnoWindow;
    }

    public AnnoDataMgr getAnnoDataMgr() {
        return mAnnoDataMgr;
    }

    public AnnoViewMgr getAnnoViewMgr() {
        return mAnnoViewMgr;
    }

    public AnnoEventSink getFeedbackRenderEventSink() {
        return mFeedbackRenderEventSink;
    }

    public AnnoEventSink getContentRenderEventSink() {
        return mContentRenderEventSink;
    }

    public AnnoEventSink getUIControllerEventSink() {
        return mUIControllerEventSink;
    }

    public ZmAnnoViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ZmAnnoViewModel viewModel) {
        mViewModel = viewModel;
    }

    public IZmAnnoListener getZmAnnoListener() {
        return mZmAnnoListener;
    }

    public void setZmAnnoListener(IZmAnnoListener listener) {
        mZmAnnoListener = listener;
    }

    /**
     * A part of the annotation that holds state to be dropped when the whiteboard closes.
     */
    public interface IAnnoModule {
        void release();
    }

    public interface IZmAnnoListener {
        void onExportSingleDone(boolean success);
    }
}
