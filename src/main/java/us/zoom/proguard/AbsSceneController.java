/*
 * Base of a scene controller: it owns the pages (video scenes) of one kind of meeting view, hosts
 * them on a render view it is attached to (their renderer is that view's), passes the view's GL size
 * to the active page, and takes the view's gestures and touches through the abstract methods. After a
 * page switch it lays the started pages out again and tells its page listener.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.scene.ZmAbsRenderView;
import com.belrozo.videobox.utils.meeting.BitmapUtil;
import com.belrozo.videobox.view.video.AbsNewVideoScene;
import com.belrozo.videobox.view.video.GlSurfaceVideoRenderer;
import com.belrozo.videobox.view.video.SceneHost;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.utils.ZmUIUtils;

public abstract class AbsSceneController implements SceneHost {
    public final VideoBoxApplication application;
    public final int type;
    public final List<AbsNewVideoScene> pages = new ArrayList<>();
    public ZmAbsRenderView view;
    public boolean focused = false;
    public OnPageChangedListener pageListener;

    public AbsSceneController(VideoBoxApplication application, int type) {
        this.application = application;
        this.type = type;
    }

    public Context getContext() {
        return application;
    }

    public void setView(ZmAbsRenderView view) {
        this.view = view;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.pageListener = listener;
    }

    @Override
    public GlSurfaceVideoRenderer getRenderer() {
        return view == null ? null : view.mVideoRenderer;
    }

    @Override
    public ConfActivity getActivity() {
        FragmentActivity activity = ZmUIUtils.getActivityFromView(view);
        return activity instanceof ConfActivity ? (ConfActivity) activity : null;
    }

    /**
     * The gallery users of the instance, with the gallery's own settings for this device's user and
     * users without video.
     */
    @Override
    public int getUserCount(int confInstType) {
        return ZmNativeUIMgr.getInstance().getOrderedUsersForGalleryView(confInstType,
                ConfDataHelper.getInstance().ismIsShowMyVideoInGalleryView(), !BitmapUtil.isHideNoVideoUsers(),
                null).size();
    }

    /**
     * The render view's GL surface has this size now; the active page is told.
     */
    public void onGLSurfaceChanged(int width, int height) {
        AbsNewVideoScene scene = getActiveScene();
        GlSurfaceVideoRenderer renderer = getRenderer();
        if (scene != null && renderer != null) {
            scene.onGLSurfaceChanged(renderer, width, height);
        }
    }

    public void refreshScenes() {
        for (AbsNewVideoScene page : pages) {
            if (page.isStarted()) {
                page.relayoutIfReady();
            }
        }
    }

    public void notifyPageChanged() {
        if (pageListener != null) {
            pageListener.onPageChanged(this);
        }
    }

    /**
     * Returns whether the focus changed.
     */
    public boolean updateFocus(boolean focused) {
        if (this.focused == focused) {
            return false;
        }
        this.focused = focused;
        return true;
    }

    public void onDestroy() {
        view = null;
        pageListener = null;
    }

    public abstract AbsNewVideoScene getActiveScene();

    public abstract int getPageCount();

    public abstract void switchToPage(int pageIndex);

    public abstract void switchToAdjacentPage(boolean toPrevious);

    public abstract void resumeActiveScene();

    public abstract boolean onTouch(MotionEvent event);

    public abstract boolean canScrollHorizontal(int direction, int x, int y);

    public abstract void onDown(MotionEvent event);

    public abstract void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    public abstract void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    public abstract void onDoubleTap(MotionEvent event);

    public abstract boolean onSingleTapConfirmed(MotionEvent event);

    public abstract void onUserAdded(long userId);

    public abstract void onUserRemoved(long userId);

    public abstract void onUserUpdated(long userId);

    public interface OnPageChangedListener {
        void onPageChanged(AbsSceneController controller);
    }
}
