/*
 * Shows a splash image from a path and scales it to fill the view while keeping its aspect ratio,
 * cropping from the top-left. setSplash records the path, makes the background transparent, starts
 * watching the view's size and starts the load chain with StartCropHandler attached. When a layout
 * pass changes the width or height, the same path is loaded again with reload set, so the crop
 * matrix is rebuilt for the new size. clearSplash detaches the size listener and resets the state,
 * so a later setSplash loads afresh.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.belrozo.videobox.VideoBoxApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import us.zoom.androidlib.utils.ZmUIUtils;

public class ZmBacksplashView extends ImageView {
    public static final String TAG = "ZmBacksplashView";
    /**
     * Computed once, when the class loads, from the application instance, and passed to the x call
     * of every load chain.
     */
    public static final int SCREEN_SIZE = ZmUIUtils.getMinScreenSize(VideoBoxApplication.getNonNullInstance());
    public ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    /**
     * Stops repeated loads; set by setSplash and cleared only by clearSplash.
     */
    public boolean mHasSplash = false;
    public String mSplashPath = "";
    public int mWidth;
    public int mHeight;

    public ZmBacksplashView(Context context) {
        super(context);
    }

    public ZmBacksplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmBacksplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmBacksplashView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void observeSize() {
        if (mLayoutListener == null) {
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The first layout compares against the initial 0x0, so any real size, such as
                    // 1080x1920, triggers a reload right after the first load.
                    int oldWidth = mWidth;
                    int oldHeight = mHeight;
                    mWidth = getWidth();
                    mHeight = getHeight();
                    if (oldWidth != mWidth || oldHeight != mHeight) {
                        reloadSplash();
                    }
                }
            };
            // Registered only while mLayoutListener is null, so the reloads that call setSplash
            // again never add a second listener.
            getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    private void reloadSplash() {
        // reload=true gets past the mHasSplash guard and keeps the stored path.
        setSplash(mSplashPath, true);
    }

    private void stopObserveSize() {
        if (mLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            // Nulling the field lets observeSize register a listener again after a later
            // setSplash.
            mLayoutListener = null;
        }
    }

    public void clearSplash() {
        stopObserveSize();
        mHasSplash = false;
        mSplashPath = "";
        setImageDrawable(null);
    }

    public void setSplash(String path) {
        setSplash(path, false);
    }

    public void setSplash(String path, boolean reload) {
        // An empty path leaves every field unchanged; a null path throws here.
        if (path.isEmpty()) {
            return;
        }
        // Without reload, only the first non-empty path is taken; later paths are ignored until
        // clearSplash.
        if (!reload) {
            if (mHasSplash) {
                return;
            }
        }
        mHasSplash = true;
        mSplashPath = path;
        setBackgroundColor(Color.TRANSPARENT);
        observeSize();
        Glide.with(this)
                .load(path)
                .override(SCREEN_SIZE)
                .listener(new StartCropHandler())
                .into(this);
    }

    public static class StartCropHandler implements RequestListener<Drawable> {

        private StartCropHandler() {
        }

        @Override
        public boolean onLoadFailed(GlideException e,
                                    Object model,
                                    Target<Drawable> target,
                                    boolean isFirstResource) {
            // Does nothing on failure and returns false.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource,
                                       Object model,
                                       Target<Drawable> target,
                                       DataSource dataSource,
                                       boolean isFirstResource) {
            // Acts only on ViewTarget targets, taking the ImageView from their getView(); other targets
            // keep their scale type.
            if (target instanceof ViewTarget) {
                ImageView imageView = (ImageView) ((ViewTarget<?, ?>) target).getView();
                Matrix matrix = new Matrix();
                int drawableWidth = resource.getIntrinsicWidth();
                int drawableHeight = resource.getIntrinsicHeight();
                int containerWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                int containerHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
                // Scale to fill the view while keeping the aspect ratio, cropping from the top-left corner.
                float scale;
                // Compares aspect ratios by cross-multiplying, with no division. Drawable
                // 2000x1000 in a 1000x1000 container: 2,000,000 > 1,000,000, so the image is wider
                // and scale = 1000/1000 = 1.0, which leaves 1000 px cropped on the right. A taller
                // image is scaled by width instead. A view not yet laid out gives scale 0 until
                // the layout listener reloads.
                if (drawableWidth * containerHeight > containerWidth * drawableHeight) {
                    scale = containerHeight * 1.0f / drawableHeight;
                } else {
                    scale = containerWidth * 1.0f / drawableWidth;
                }
                // No translation is applied, so the image sits at the origin and any overflow
                // falls off the right or bottom edge.
                matrix.setScale(scale, scale);
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                imageView.setImageMatrix(matrix);
            }
            return false;
        }
    }
}
