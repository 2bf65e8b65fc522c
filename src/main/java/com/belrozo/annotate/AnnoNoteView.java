/*
 * An on-canvas text editor for annotations that runs in one of two modes fixed at construction: a
 * sticky note with a fixed-size box, or a text box whose height follows its text. The box,
 * mInputRect, is kept in content coordinates. dispatchDraw maps it to the screen by scaling with
 * mScaleParams and then translating, and touch handling applies the inverse, so drags on edges,
 * corners or the middle move or resize the box and keep the hosted EditText laid over it. Editing
 * opens through onTouchDown, which sizes the box, calls show, then pushes style values into
 * mNoteConfigSaver so the observers registered in show restyle the text. hide ends editing,
 * reports the result as AnnotateTextData to OnEditOverListener and clears the text. View-model
 * events registered on attach create, reopen and finish edits, and a menu bar popup sits above the
 * box while editing.
 */
package com.belrozo.annotate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.Selection;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.belrozo.annotate.event.NoteEvent;
import com.belrozo.annotate.event.TextEvent;
import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.menubar.BaseMenuBar;
import com.belrozo.annotate.popup.menubar.CommonTextMenuBar;
import com.belrozo.annotate.popup.menubar.NoteMenuBar;
import com.belrozo.annotate.popup.menubar.TextMenuBar;
import com.belrozo.annotate.render.AnnotateTextData;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataMgr;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

/**
 * Hosts at most one child, the lazily created mInnerEdittext, which is positioned by margins in
 * content coordinates and drawn under the same matrix as the box, so box and text always line up.
 */
public class AnnoNoteView extends FrameLayout {
    public final static String TAG = "Annotate_Log_AnnoNoteView";
    /**
     * Delay in milliseconds, shared by showSoftInput and hideSoftInput, between the focus change
     * and the keyboard call.
     */
    public final static long SHOW_SOFT_INPUT_DELAY = 200;

    /**
     * Touch-area codes returned by getTouchArea and held in touchArea. NONE means the press hit no
     * handle, so moves are refused until the next press.
     */
    public final static int NONE = 0;
    public final static int LEFT = 1;
    public final static int TOP = 2;
    public final static int RIGHT = 3;
    public final static int BOTTOM = 4;
    public final static int LEFT_TOP = 5;
    public final static int RIGHT_TOP = 6;
    public final static int LEFT_BOTTOM = 7;
    public final static int RIGHT_BOTTOM = 8;
    public final static int CENTER = 9;
    public final static int SIDE_CENTER = 16;

    /**
     * Press point in content coordinates, kept for the whole gesture to decide click versus drag
     * and where a click lands.
     */
    public int downX;
    public int downY;
    /**
     * Previous move point in content coordinates. Each move applies only the delta since this
     * point, then advances it.
     */
    public int lastX;
    public int lastY;

    /**
     * Border colors as ARGB ints: white for the outer stroke and handles, blue for the inner
     * stroke and handle dots.
     */
    public final int BORDER_COLOR_WHITE = -1;
    public final int BORDER_COLOR_BLUE = -15830291;

    /**
     * Width of the band outside each edge of mCenterRect that counts as an edge or corner handle.
     * Since mCenterRect is inset 30 from mInputRect, the band runs from 30 inside the box to 30
     * outside it.
     */
    public final int SIDE_TOUCH_WIDTH = 60; //边界触摸区域大小
    /**
     * Passed to isPointInMiddleLine as the width of the middle stretch of an edge. At 0 the strict
     * less-than test never holds, so edge touches resolve to LEFT, RIGHT, TOP or BOTTOM.
     */
    public final int SIDE_MOVE_AREA_MIN_LENGTH = 0 ; //中线点击范围的最大宽度
    /**
     * Distance from the press point, in content units, below which the gesture still counts as a
     * click.
     */
    public final int CLICK_SIZE = 60;//点击判定的移动范围

    /**
     * Initial box sizes in content units, used by onNoteTouchDown and onTextBoxTouchDown.
     */
    public final int DEFAULT_NOTE_WIDTH = 200;
    public final int DEFAULT_NOTE_HEIGHT = 200;
    public final int DEFAULT_TEXT_BOX_WIDTH = 400;
    public final int DEFAULT_TEXT_BOX_HEIGHT = 110;
    /**
     * Seed values for the minimum sizes below; the text box pair is overwritten in initParams.
     */
    public final int DEFAULT_NOTE_MIN_WIDTH = 200;
    public final int DEFAULT_NOTE_MIN_HEIGHT = 200;
    public final int DEFAULT_TEXT_BOX_MIN_WIDTH = 110;
    public final int DEFAULT_TEXT_BOX_MIN_HEIGHT = 110;

    /**
     * Smallest box a corner resize may leave, multiplied by scaleFactor in dispatchTouchEvent.
     * initParams replaces mTextboxMinSize with 30 by 40 dp, for example 60 by 80 at density 2.
     */
    public final Size mNoteMinSize = new Size(DEFAULT_NOTE_MIN_WIDTH, DEFAULT_NOTE_MIN_HEIGHT);
    public final Size mTextboxMinSize = new Size(DEFAULT_TEXT_BOX_MIN_WIDTH, DEFAULT_TEXT_BOX_MIN_HEIGHT);

    /**
     * Inset from the view edges, in unscaled units, that note corner resizes must respect.
     * dispatchDraw sets it to 12 in edit mode and 3 otherwise, so it reflects the last drawn
     * state.
     */
    public int mSideMarginWidth;//边缘边距
    /**
     * The editor box in content coordinates. It is drawn, used to place the EditText, and shared
     * by reference with NoteLengthFilter, so resizes reach the filter without a copy.
     */
    public final Rect mInputRect = new Rect();
    /**
     * mInputRect inset by 30 on each side, kept in step by setDefaultRectSize. Touches inside it
     * reach the EditText, and handle bands are measured from its edges.
     */
    public final Rect mCenterRect = new Rect();//中心区域

    /**
     * Content-to-screen mapping: screen = content * scaleFactor + offset.
     */
    public final ScaleParams mScaleParams = new ScaleParams();
    /**
     * Holds the style LiveData values shared between this view and its menu bar.
     */
    public final NoteConfigSaver mNoteConfigSaver = new NoteConfigSaver();

    /**
     * Created by initEdittext on the first show or hide and kept afterwards; null until then.
     */
    public AppCompatEditText mInnerEdittext;
    public final Paint mBorderPaint = new Paint();
    public final Paint mBgPaint = new Paint();
    /**
     * Rebuilt on every draw from mScaleParams.
     */
    public final Matrix mDrawMatrix = new Matrix();

    /**
     * True between show and hide. It gates touch forwarding to the EditText, the edit-mode frame,
     * and bringing back the toolbar after a drag.
     */
    public boolean isEditMode;// 当前是否在编辑页面
    /**
     * Set on press, and recomputed on each move against CLICK_SIZE.
     */
    public boolean isClickState = false;// 是否属于点击
    /**
     * Set by any handled move so ACTION_UP can bring back the toolbar that the drag hid.
     */
    public boolean isMoveOrDragState = false;// 是否已经移动过
    /**
     * Fixed in initParams. True selects text-box behaviour (wrapping height, free corner resize,
     * 500-character cap); false selects note behaviour (fixed box, square corner resize,
     * fit-to-box filter).
     */
    public boolean isTextBox = false;
    /**
     * Whether the current session was opened as a new annotation rather than reopened from a
     * contextual menu event.
     */
    public boolean mBNewCreate;

    public OnEditOverListener mOnEditOverListener;
    /**
     * Handle chosen by the last press; reset to NONE on release.
     */
    public int touchArea;
    /**
     * Padding applied to all four sides of the EditText and reported in AnnotateTextData: 5 dp for
     * text boxes and 12 for notes, set when the EditText is created.
     */
    public int mPadding;// 输入框的padding
    /**
     * Created once, as a TextMenuBar or NoteMenuBar depending on isTextBox, by the first
     * showToolbar.
     */
    public CommonTextMenuBar mMenuBar;
    /**
     * Fill color drawn behind the text: transparent for a text box and white for a note until the
     * background LiveData changes it.
     */
    public int mBgColor;// 背景颜色
    /**
     * Measured size of this view from the last onLayout, used as the outer limit for note corner
     * resizes.
     */
    public int mMaxWidth;
    public int mMaxHeight;

    /**
     * Kept as fields so removeAllObserver can detach the exact instances and later show calls
     * reuse them.
     */
    public Observer<Boolean> mBoldObserver;
    public Observer<Boolean> mItalicObserver;
    public Observer<Boolean> mUnderLineObserver;
    public Observer<Integer> mAlignObserver;
    public Observer<Integer> mBgColorObserver;
    public Observer<Integer> mTextColorObserver;
    public Observer<Integer> mTextSizeObserver;

    /**
     * Tracks the view-model observers added on attach so they can be released on detach.
     */
    public final ZmAnnoLiveDataMgr mLiveDataImpl = new ZmAnnoLiveDataMgr();
    /**
     * Null unless the view's activity was a ZMActivity at construction; while null, view-model
     * events are never registered.
     */
    public ZmAnnoViewModel mViewModel;
    /**
     * Every constructor funnels into initParams. Only constructors given attributes read
     * noteIsTextBox, so the one-argument form always builds a note.
     */
    public AnnoNoteView(Context context) {
        super(context);
        initParams(context,null);
    }

    public AnnoNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams(context, attrs);
    }

    public AnnoNoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParams(context, attrs);
    }

    /**
     * Sizes a child and positions it with top and left margins. For a FrameLayout child this puts
     * its top-left corner at (left, top) in content coordinates. The height may be WRAP_CONTENT,
     * which lets a text box grow with its text.
     */
    private void updateLayoutParams(View view, int measureWidth, int measureHeight, int top, int left) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(measureWidth, measureHeight);
        } else {
            params.width = measureWidth;
            params.height = measureHeight;
        }

        // Margins are applied only when the params support them; other params would leave the
        // child at the layout's default position.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = top;
            ((ViewGroup.MarginLayoutParams) params).leftMargin = left;
        }
        view.setLayoutParams(params);
    }

    /**
     * Handles the whole gesture here instead of in onTouchEvent. Each point is converted to
     * content coordinates, the EditText sees it only while editing and inside mCenterRect, and
     * touchArea then drives click, move and resize. Returns true to keep receiving the gesture,
     * except for a move that began outside every handle.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(event == null) {
            return false;
        }

        // Raw view coordinates, kept so the event can be restored after forwarding.
        int x = (int) event.getX();
        int y = (int) event.getY();

        //将父窗口的坐标转换为自身坐标
        int tx = getTransformPosX(x);
        int ty = getTransformPosY(y);

        final int action = event.getAction();
        // The EditText is laid out in content coordinates, so it receives the event in those
        // coordinates. The original location is restored afterwards because the same event object
        // is read by the code below.
        if (isEditMode && inInnerOfRect(mCenterRect, tx, ty)) {
            event.setLocation(tx ,ty);
            super.dispatchTouchEvent(event);
            event.setLocation(x ,y);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press records both the start point and the previous point and classifies the
                // handle it landed on. Every gesture starts out as a click.
                lastX = tx;
                lastY = ty;
                downX = tx;
                downY = ty;
                isClickState = true;
                touchArea = getTouchArea(tx, ty);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move whose press landed outside every handle is refused, which ends this
                // view's handling of the gesture.
                if (touchArea == NONE){
                    return false;
                }

                // New edges start from the current box. drawRect and mInputRect are the same
                // object, and nothing writes it before setDefaultRectSize, so drawRect still holds
                // the old edges for the reverts and clamps below.
                final Rect drawRect = this.mInputRect;
                int l = drawRect.left, r = mInputRect.right, t = drawRect.top, b = mInputRect.bottom;
                // Delta since the previous move, not since the press, so each move applies only
                // its own step.
                int dx = tx - lastX;
                int dy = ty - lastY;

                // Leaving the CLICK_SIZE square around the press turns the gesture into a drag;
                // coming back inside makes it a click again.
                if ((Math.abs(tx - downX) >= CLICK_SIZE) || ((Math.abs(ty - downY) >= CLICK_SIZE))){
                    isClickState = false;
                } else {
                    isClickState = true;
                }

                // Corner limits are the view size from onLayout minus the scaled side margin,
                // converted to content units. Example: scale 2, offset 0, margin 12 and width 1000
                // give a margin of 24, minX 12 and maxX round(976 / 2) = 488.
                int upSideWidth = (int)(mSideMarginWidth * mScaleParams.scaleFactor);
                int minX = getTransformPosX(upSideWidth);
                int minY = getTransformPosY(upSideWidth);
                int maxX = getTransformPosX(mMaxWidth-upSideWidth);
                int maxY = getTransformPosY(mMaxHeight-upSideWidth);

                //限制，拖动范围必须在正确范围以内.
                switch (touchArea) {
                    // Edge and middle handles translate the whole box by the delta, with no resize
                    // and no check against the view bounds.
                    case LEFT:
                    case TOP:
                    case RIGHT:
                    case BOTTOM:
                    case CENTER:
                    case SIDE_CENTER:
                        l += dx;
                        t += dy;
                        r += dx;
                        b += dy;
                        break;
                    // Corner handles resize the box; the opposite corner stays fixed.
                    default:
                        // For notes, a corner moves both of its edges by the larger of |dx| and
                        // |dy|, so width and height change equally. The sign of the larger step
                        // decides between growing and shrinking.
                        int max = Math.max(Math.abs(dx), Math.abs(dy));
                        // A mostly vertical step stands in for dx along the corner's diagonal.
                        if (!isTextBox && Math.abs(dy) > Math.abs(dx)) {
                            dx = (touchArea == LEFT_TOP || touchArea == RIGHT_BOTTOM) ? dy : -dy;
                        }
                        switch (touchArea) {
                            // Text boxes move the corner freely. For a note, dx = 5 and dy = -2
                            // give max 5 and move left and top both inward by 5. A result beyond
                            // minX or minY restores both edges.
                            case LEFT_TOP:{
                                if (isTextBox) {
                                    l += dx;
                                    t += dy;
                                } else {
                                    if (dx > 0) {
                                        l += max;
                                        t += max;
                                    } else {
                                        l -= max;
                                        t -= max;
                                    }

                                    if (l < minX || t < minY) {
                                        l = drawRect.left;t = drawRect.top;
                                    }
                                }
                            }
                            break;
                            // For a note, positive dx moves left inward and bottom upward by the
                            // same amount, shrinking the box. Negative dx grows it toward the
                            // lower left, undone if it passes minX or maxY.
                            case LEFT_BOTTOM: {
                                if (isTextBox) {
                                    l += dx;
                                    b += dy;
                                } else {
                                    if (dx > 0) {
                                        l += max;
                                        b -= max;
                                    } else {
                                        l -= max;
                                        b += max;
                                    }

                                    if (l < minX || b > maxY) {
                                        l = drawRect.left;b = drawRect.bottom;
                                    }
                                }
                            }
                            break;
                            // For a note, positive dx grows the box toward the upper right,
                            // reverted if right passes maxX or top passes minY.
                            case RIGHT_TOP: {
                                if (isTextBox) {
                                    r += dx;
                                    t += dy;
                                } else {
                                    if (dx > 0) {
                                        r += max;
                                        t -= max;
                                    } else {
                                        r -= max;
                                        t += max;
                                    }

                                    if (r > maxX || t < minY) {
                                        r = drawRect.right;t = drawRect.top;
                                    }
                                }
                            }
                            break;
                            // For a note, positive dx grows right and bottom together, reverted
                            // past maxX or maxY.
                            case RIGHT_BOTTOM: {
                                if (isTextBox) {
                                    r += dx;
                                    b += dy;
                                } else {
                                    if (dx > 0) {
                                        r += max;
                                        b += max;
                                    } else {
                                        r -= max;
                                        b -= max;
                                    }

                                    if (r > maxX || b > maxY) {
                                        r = drawRect.right;b = drawRect.bottom;
                                    }
                                }
                            }
                            break;
                        }
                        // Minimum-size clamp for every corner: no edge may come closer to the old
                        // opposite edge than the scaled minimum. Example: note minimum 200 at
                        // scale 1 with left 100 and right 300; dragging left to 105 gives min(105,
                        // 300 - 200) = 100.
                        Size defSize = isTextBox ? mTextboxMinSize : mNoteMinSize;
                        int minWidth = (int) (defSize.width * mScaleParams.scaleFactor);
                        int minHeight = (int) (defSize.height * mScaleParams.scaleFactor);

                        l = Math.min(l, drawRect.right - minWidth);
                        t = Math.min(t, drawRect.bottom - minHeight);
                        r = Math.max(r, drawRect.left + minWidth);
                        b = Math.max(b, drawRect.top + minHeight);
                        break;
                }

                // Any handled move counts as a drag, even one that stays inside CLICK_SIZE.
                isMoveOrDragState = true;

                // The toolbar stays hidden for the rest of the drag and returns on ACTION_UP.
                hideToolbar();
                boolean canShow = true;
                // A note may not shrink below what its text needs. The text is laid out at the new
                // content width, and if it is taller than the new content height the box keeps its
                // old edges.
                if (!isTextBox) {
                    if (mInnerEdittext != null) {
                        int measureWidth = r - l;
                        int measureHeight = b - t;
                        int contentWidth = getContentWidth(measureWidth, mInnerEdittext);
                        int contentHeight = getContentHeight(measureHeight, mInnerEdittext);
                        StaticLayout allTextLayout = createNewStaticLayout(getText(), mInnerEdittext.getPaint(), contentWidth);
                        if (allTextLayout.getHeight() > contentHeight) {
                            canShow = false;
                        }
                    }
                }

                // When allowed, both rects take the new edges and the EditText is stretched to the
                // full box, text boxes included. ACTION_UP switches text boxes back to wrapped
                // height.
                if (canShow) {
                    setDefaultRectSize(l, t, r, b);
                    if (mInnerEdittext != null) {
                        updateLayoutParams(mInnerEdittext, mInputRect.width(), mInputRect.height(), mInputRect.top, mInputRect.left);
                    }
                }
                // lastX and lastY advance even when the step was refused, so a refused step is
                // dropped rather than carried into the next move.
                invalidate();
                lastX = tx;
                lastY = ty;
                break;
            case MotionEvent.ACTION_UP:
                // Release clears the handle. Whether the gesture was a click is judged from the
                // press point.
                touchArea = NONE;

                int cx = downX;
                int cy = downY;
                // A click inside the box opens editing; a click outside ends editing with save and
                // notify.
                if (((tx - cx) < CLICK_SIZE) && isClickState) {
                    doWhenClick(cx, cy);
                }
                isClickState = false;

                // Brings back the toolbar that the drag hid, but only while still editing.
                if (isMoveOrDragState) {
                    if (isEditMode) {
                        showToolbar();
                    }
                }
                isMoveOrDragState = false;

                // Text boxes return to WRAP_CONTENT height after the gesture so their layout
                // listener can again size the box to the text.
                if (isTextBox) {
                    if (mInnerEdittext != null) {
                        updateLayoutParams(mInnerEdittext, mInputRect.width(), ViewGroup.MarginLayoutParams.WRAP_CONTENT, mInputRect.top, mInputRect.left);
                    }
                }
                break;
        }
        return true;
    }

    // 根据坐标获取触摸区域
    private int getTouchArea(int x, int y) {
        // Classifies a content-space point against mCenterRect. Bands SIDE_TOUCH_WIDTH wide
        // outside each edge are handles, a spot where two bands meet is a corner, and the inside
        // is CENTER. Example: box (100,100)-(300,300) gives center (130,130)-(270,270); (120,120)
        // is LEFT_TOP, (120,200) is LEFT, (200,200) is CENTER and (50,50) is NONE.
        final int left = mCenterRect.left, right = mCenterRect.right, top = mCenterRect.top, bottom = mCenterRect.bottom;
        //判断是否为左边界附近
        final boolean isLeft = (x >= (left - SIDE_TOUCH_WIDTH) && x <= left);
        //判断是否为中部附近
        final boolean isMid = (x > left && x < right);
        //判断是否为右边界附近
        final boolean isRight = (x >= right && x <= (right + SIDE_TOUCH_WIDTH));

        //判断是否为上边界附近
        final boolean isTop = (y >= (top - SIDE_TOUCH_WIDTH) && y <= top);
        //判断是否为中部附近
        final boolean isCenter = (y > top && y < bottom);
        //判断是否为下边界附近
        final boolean isBottom = (y >= bottom && y <= (bottom + SIDE_TOUCH_WIDTH));

        //根据左或右边界属性，获取纵向属性值
        if (isLeft || isRight) {
            // Edge lines belong to the bands: x equal to left counts as left, not middle, and
            // corners are tested before sides.
            if (isTop) {//在右边界或左边界的界限上
                return isLeft ? LEFT_TOP : RIGHT_TOP;
            } else if (isBottom) {
                return isLeft ? LEFT_BOTTOM : RIGHT_BOTTOM;
            } else if (isCenter) {
                if(isPointInMiddleLine(y, top, bottom, SIDE_MOVE_AREA_MIN_LENGTH)){
                    return SIDE_CENTER;
                }
                else {
                    return isLeft ? LEFT : RIGHT;
                }
            }
        }
        //根据纵向属性值，获取左或右边界属性
        if (isTop || isBottom) {
            // A top or bottom band counts only strictly between the left and right edges; the
            // corners were handled above.
            if (isMid) {
                if(isPointInMiddleLine(x, left, right, SIDE_MOVE_AREA_MIN_LENGTH)){
                    return SIDE_CENTER;
                }
                else {
                    return isTop ? TOP : BOTTOM;
                }
            }
        }
        // Only points strictly inside mCenterRect are CENTER. A point in a side band but beyond
        // both vertical bands falls through to NONE.
        if (isMid && isCenter) {
            return CENTER;
        }

        return NONE;
    }

    // 判断点是否在边的中线附近
    private boolean isPointInMiddleLine(int p, int min, int max, int miniSideLength){
        // True when p lies within half of miniSideLength of the midpoint of [min, max], with the
        // length capped at the edge length. Example: min 130, max 270 and length 40 give mid 200
        // and accept 181 to 219.
        float mid = (min + max) / 2.0f;
        miniSideLength = Math.abs(min - max)<miniSideLength?Math.abs(min - max):miniSideLength;
        return Math.abs(p - mid) < (miniSideLength / 2.0f);
    }

    public void finishEdit() {
        // Ends an active edit with save and notify, then dismisses the menu bar even when nothing
        // was being edited.
        if (mInnerEdittext != null && isEditMode) {
            hide(true, true);
        }
        if(mMenuBar != null) {
            mMenuBar.dismiss();
        }
    }

    public boolean isNewCreate() {
        return mBNewCreate;
    }

    public void setOnEditOverListener(OnEditOverListener listener) {
        mOnEditOverListener = listener;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Draws the box and its frame under the content-to-screen matrix, then the children under
        // the same matrix so the EditText lines up with the box.
        if (canvas == null) {
            return;
        }

        // Scale is applied before translation, so a content point p lands at p * scaleFactor +
        // offset, the same mapping as getNTransformPosX.
        mDrawMatrix.reset();
        mDrawMatrix.setScale(mScaleParams.scaleFactor, mScaleParams.scaleFactor);
        mDrawMatrix.postTranslate(mScaleParams.offsetX, mScaleParams.offsetY);
        canvas.concat(mDrawMatrix);

        // Background fill: transparent for a new text box, white or the chosen color for a note.
        mBgPaint.setColor(mBgColor);
        canvas.drawRect(mInputRect, mBgPaint);

        final int l = mInputRect.left, t = mInputRect.top, r = mInputRect.right, b = mInputRect.bottom;
        int margin;
        // Editing frame: a 12-wide white stroke with a 3-wide blue stroke on top, both 6 outside
        // the box, so the blue line shows a white edge on each side.
        if (isEditMode) {
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(12);
            mBorderPaint.setColor(BORDER_COLOR_WHITE);
            margin = 6;
            canvas.drawRect(l - margin, t - margin, r + margin, b + margin, mBorderPaint);

            mBorderPaint.setStrokeWidth(3);
            mBorderPaint.setColor(BORDER_COLOR_BLUE);
            canvas.drawRect(l - margin, t - margin, r + margin, b + margin, mBorderPaint);

            // Corner handles: a white 20 by 20 rounded square on each frame corner with a blue 12
            // by 12 one centred on top.
            int cornerMargin = 10;
            mBorderPaint.setStyle(Paint.Style.FILL);
            mBorderPaint.setColor(BORDER_COLOR_WHITE);
            int rRadius = 5;
            canvas.drawRoundRect(l - margin - cornerMargin, t - margin - cornerMargin, l - margin + cornerMargin, t - margin + cornerMargin, rRadius, rRadius, mBorderPaint);
            canvas.drawRoundRect(r + margin - cornerMargin, t - margin - cornerMargin, r + margin + cornerMargin, t - margin + cornerMargin, rRadius, rRadius, mBorderPaint);
            canvas.drawRoundRect(l - margin - cornerMargin, b + margin - cornerMargin, l - margin + cornerMargin, b + margin + cornerMargin, rRadius, rRadius, mBorderPaint);
            canvas.drawRoundRect(r + margin - cornerMargin, b + margin - cornerMargin, r + margin + cornerMargin, b + margin + cornerMargin, rRadius, rRadius, mBorderPaint);

            mBorderPaint.setColor(BORDER_COLOR_BLUE);
            int dotMargin = 6;
            rRadius = 3;
            canvas.drawRoundRect(l - margin - dotMargin, t - margin - dotMargin, l - margin + dotMargin, t - margin + dotMargin, rRadius, rRadius, mBorderPaint);
            canvas.drawRoundRect(r + margin - dotMargin, t - margin - dotMargin, r + margin + dotMargin, t - margin + dotMargin, rRadius, rRadius, mBorderPaint);
            canvas.drawRoundRect(l - margin - dotMargin, b + margin - dotMargin, l - margin + dotMargin, b + margin + dotMargin, rRadius, rRadius, mBorderPaint);
            canvas.drawRoundRect(r + margin - dotMargin, b + margin - dotMargin, r + margin + dotMargin, b + margin + dotMargin, rRadius, rRadius, mBorderPaint);

            // mSideMarginWidth follows the frame drawn here and limits note corner resizes in
            // dispatchTouchEvent.
            mSideMarginWidth = 12;
        } else {
            // Outside editing, only a thin white outline 1 unit outside the box is drawn.
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setColor(BORDER_COLOR_WHITE);
            mBorderPaint.setStrokeWidth(3);
            canvas.drawRect(l - 1, t - 1, r + 1, b + 1, mBorderPaint);
            mSideMarginWidth = 3;
        }

        // Children are drawn last so the EditText sits above the fill and frame.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onAttachedToWindow() {
        // View-model events are registered only while attached and released in
        // onDetachedFromWindow.
        super.onAttachedToWindow();
        reigisterViewModel();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the view-model observers, then closes the keyboard; the close runs in a delayed
        // task posted to the EditText; then dismisses the menu bar popup and removes its observers.
        mLiveDataImpl.unInitLiveDatas();
        hideSoftInput();
        hideToolbar();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The measured size, in screen units, becomes the bound for note corner resizes.
        super.onLayout(changed, l, t, r, b);
        mMaxWidth = getMeasuredWidth();
        mMaxHeight = getMeasuredHeight();
        ZMLog.i(TAG, "onLayout mMaxWidth=%d,mMaxHeight=%d", mMaxWidth, mMaxHeight);
    }

    /**
     * Changes only the mapping and redraws. The box keeps its content coordinates, so it is
     * redrawn at the new zoom and pan.
     */
    public void setScaleParams(int offsetX, int offsetY, float scaleFactor) {
        mScaleParams.scaleFactor = scaleFactor;
        mScaleParams.offsetX = offsetX;
        mScaleParams.offsetY = offsetY;
        ZMLog.d(TAG, "setScaleParams offsetX:%s offsetY:%s scaleFactor:%s",  offsetX, offsetY, scaleFactor);
        invalidate();
    }

    /**
     * Screen x to content x, rounded. Example: offset 10 and scale 2 turn 50 into 20.
     */
    private int getTransformPosX(int x) {
        return Math.round((x - mScaleParams.offsetX) / mScaleParams.scaleFactor);
    }

    private int getTransformPosY(int y) {
        return Math.round((y - mScaleParams.offsetY) / mScaleParams.scaleFactor);
    }

    /**
     * Content x to screen x; it truncates where getTransformPosX rounds. Example: 20 at offset 10
     * and scale 2 gives 50.
     */
    private int getNTransformPosX(int x) {
        return (int) (x * mScaleParams.scaleFactor + mScaleParams.offsetX);
    }

    private int getNTransformPosY(int y) {
        return (int) (y * mScaleParams.scaleFactor + mScaleParams.offsetY);
    }


    /**
     * Uses Rect.contains: left and top edges count, right and bottom do not. Coordinates are
     * truncated to int.
     */
    private boolean inInnerOfRect(Rect center, final float x, final float y) {
        return center.contains((int)x, (int)y);
    }

    private void doWhenClick(int x, int y) {
        // A click anywhere inside mInputRect, not only mCenterRect, reopens editing. Anywhere else
        // saves, notifies the listener and hides the view.
        if (inInnerOfRect(mInputRect, x, y)) {
            show();
        } else {
            hide(true, true);
        }
    }
    /**
     * Mutable width and height pair in content units; fields are written directly, as initParams
     * does.
     */
    public static final class Size {
        public Size(int w, int h) {
            width = w;
            height = h;
        }
        public int width, height;
    }

    /**
     * Starts as identity (scale 1, no offset) until setScaleParams. The private constructor limits
     * creation to the enclosing view.
     */
    public static class ScaleParams {
        public float scaleFactor = 1.0f;
        public int offsetX;
        public int offsetY;

        private ScaleParams() {}
    }

    /**
     * Receives the edited annotation when hide notifies. The flag carries hide's saveContent,
     * which every call shown here passes as true.
     */
    public interface OnEditOverListener {
        void onEditOver(AnnotateTextData textData, boolean autoDraw);
    }

    public interface OnPasteCallback {
        void onPaste();
    }

    private int getDefTextAlign(Integer textAlign) {
        // Alignment used when none was chosen: 0 (left) for text boxes and 1 (centre) for notes,
        // matching the codes in setTextAlign.
        return textAlign != null ? textAlign : isTextBox ? 0 : 1;
    }

    private int getDefTextSize(Integer fontSize) {
        // Font size used when none was chosen: 44, in pixels as setTextSize applies it.
        return fontSize != null ? fontSize : 44;
    }

    private void initParams(Context context, AttributeSet attrs) {
        // Reads noteIsTextBox, defaulting to true when attributes are present; without attributes
        // isTextBox stays false. Example: at density 2 the text box minimum becomes 60 by 80.
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.AnnoNoteView, 0, 0);
            isTextBox = t.getBoolean(R.styleable.AnnoNoteView_noteIsTextBox, true);
            t.recycle();
        }
        mBgColor = isTextBox ? Color.TRANSPARENT : Color.WHITE;
        mBorderPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mTextboxMinSize.width = dp2px(context, 30);
        mTextboxMinSize.height = dp2px(context, 40);
        // Pan mode makes the window shift to keep the focused EditText above the soft keyboard
        // instead of resizing the layout.
        Activity activity = ZmUIUtils.getActivityFromView(this);
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        initViewModel();
    }

    private void initViewModel() {
        // Only a ZMActivity host yields a view model; otherwise mViewModel stays null.
        FragmentActivity activity = ZmUIUtils.getActivityFromView(this);
        if (activity instanceof ZMActivity) {
            mViewModel = ZmAnnoLiveDataMgr.getAnnoViewModel(activity);
        }
    }

    public static int getContentWidth(int measureWidth, EditText client) {
        // Width left for text after the start and end compound padding. Example: 200 wide with 12
        // on each side leaves 176.
        return measureWidth - client.getCompoundPaddingStart() - client.getCompoundPaddingEnd();
    }

    public static int getContentHeight(int measureHeight, EditText client) {
        // Height left for text after the top and bottom compound padding, compared against
        // laid-out text height to decide fit.
        return measureHeight - client.getCompoundPaddingTop() - client.getCompoundPaddingBottom();
    }

    public static int dp2px(Context context, float dipValue) {
        // Converts dp to px, rounded to the nearest pixel; with no context the value comes back
        // unscaled. Example: 5 dp at density 2.75 is 13.75 + 0.5, truncated to 14.
        if (context == null) {
            return (int) dipValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static StaticLayout createNewStaticLayout(String text, TextPaint paint, int targetWidth) {
        // Wraps text at the given width with normal alignment, no extra line spacing and no font
        // padding, so its height can be compared with a content height.
        return new StaticLayout(text, paint, targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    private void setDefaultRectSize(int l, int t, int r, int b) {
        // Sets both rects together so mCenterRect always stays inset by 30. A box narrower than 60
        // gives an inverted center rect that contains no point, so touches inside it are not
        // forwarded to the EditText.
        mInputRect.left = l;
        mInputRect.right = r;
        mInputRect.top = t;
        mInputRect.bottom = b;
        mCenterRect.left = l+30;
        mCenterRect.right = r-30;
        mCenterRect.top = t+30;
        mCenterRect.bottom = b-30;
    }

    private void show() {
        // Order matters here. The EditText must exist before it is styled, the size update is
        // posted so it runs after the current pass, and observers are registered last so style
        // values pushed afterwards by onTouchDown reach them.
        isEditMode = true;
        if (mInnerEdittext == null) {
            initEdittext();
        }
        mInnerEdittext.setEnabled(isEditMode);
        // No EditText background, so the fill and frame drawn by dispatchDraw show through.
        mInnerEdittext.setBackground(null);
        setEditPadding(mPadding);

        mInnerEdittext.post(new Runnable() {
            @Override
            public void run() {
                autoUpdateEditTextSize();
            }
        });

        invalidate();
        setVisibility(View.VISIBLE);
        showSoftInput();
        showToolbar();
        initObserver();
    }

    private void showSoftInput() {
        // Focus is requested at once and the keyboard is forced open after SHOW_SOFT_INPUT_DELAY;
        // the delayed task checks the EditText again when it runs.
        if (mInnerEdittext != null && mInnerEdittext.getContext() != null) {
            final InputMethodManager imm = (InputMethodManager) mInnerEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInnerEdittext.requestFocus();
            mInnerEdittext.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (mInnerEdittext != null && imm != null) {
                        imm.showSoftInput(mInnerEdittext, InputMethodManager.SHOW_FORCED);
                    }
                }
            }, SHOW_SOFT_INPUT_DELAY);
        }
    }

    public void hideSoftInput() {
        // Clears focus at once and closes the keyboard after the same delay, using the EditText's
        // window token at that moment.
        if (mInnerEdittext != null && mInnerEdittext.getContext() != null) {
            final InputMethodManager imm = (InputMethodManager) mInnerEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInnerEdittext.clearFocus();
            mInnerEdittext.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (mInnerEdittext != null && imm != null) {
                        imm.hideSoftInputFromWindow(mInnerEdittext.getWindowToken(), 0);
                    }
                }
            }, SHOW_SOFT_INPUT_DELAY);

        }
    }

    private void autoUpdateEditTextSize() {
        if (mInnerEdittext == null) {
            return;
        }

        // Text boxes keep wrapped height so they grow line by line; notes take the full box
        // height.
        if (isTextBox) {
            updateLayoutParams(mInnerEdittext, mInputRect.width(), ViewGroup.LayoutParams.WRAP_CONTENT, mInputRect.top, mInputRect.left);
        } else {
            updateLayoutParams(mInnerEdittext, mInputRect.width(), mInputRect.height(), mInputRect.top, mInputRect.left);
        }
    }

    private String getText() {
        // Returns an empty string when there is no EditText or no text, never null.
        String result = "";
        if (mInnerEdittext != null) {
            Editable editable = mInnerEdittext.getText();
            if (editable != null) {
                result = editable.toString();
            }
        }
        return result;
    }

    @SuppressLint("UnsafeSetSelection")
    private void setText(String text) {
        if (mInnerEdittext != null) {
            mInnerEdittext.setText(text);
            // In edit mode the cursor moves to just after the last character.
            if (isEditMode) {
                mInnerEdittext.setSelection(getText().length());
            }
        }
    }

    // textAlign: 0 居左, 1 居中, 2 居右
    private void setTextAlign(int textAlign) {
        // Codes outside 0 to 2 leave gravity unchanged. Text boxes pin text to the top because
        // their height wraps the text; notes centre it vertically in the fixed box.
        if (mInnerEdittext != null) {
            int gravity = 0;
            if (textAlign == 0) {
                gravity = isTextBox ? Gravity.START | Gravity.TOP : Gravity.START | Gravity.CENTER_VERTICAL;
            } else if (textAlign == 1) {
                gravity = isTextBox ? Gravity.CENTER_HORIZONTAL | Gravity.TOP : Gravity.CENTER;
            } else if (textAlign == 2) {
                gravity = isTextBox ? Gravity.END | Gravity.TOP : Gravity.END | Gravity.CENTER_VERTICAL;
            }
            if (gravity != 0) {
                mInnerEdittext.setGravity(gravity);
            }
        }
    }

    private void setBold(boolean isBold) {
        if (mInnerEdittext != null) {
            // Combines with the current style: ITALIC plus bold gives BOLD_ITALIC, and clearing
            // bold from BOLD_ITALIC leaves ITALIC. The result is always the default typeface of
            // that style.
            Typeface typeface = mInnerEdittext.getTypeface();
            int style = typeface.getStyle();
            if (isBold) {
                if ((style & Typeface.BOLD) != 0) {
                    //已经是粗体
                } else if (style == Typeface.ITALIC) {
                    style = Typeface.BOLD_ITALIC; //粗斜体
                } else {
                    style = Typeface.BOLD; //粗体
                }
            } else {
                if ((style & Typeface.ITALIC) != 0) {
                    style = Typeface.ITALIC;
                } else {
                    style = Typeface.NORMAL;
                }
            }
            mInnerEdittext.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    private void setItalic(boolean isItalic) {
        if (mInnerEdittext != null) {
            // Mirror of setBold for the italic bit: BOLD plus italic gives BOLD_ITALIC, and
            // clearing italic from BOLD_ITALIC leaves BOLD.
            Typeface typeface = mInnerEdittext.getTypeface();
            int style = typeface.getStyle();
            if (isItalic) {
                if ((style & Typeface.ITALIC) != 0) {
                    //已经是斜体
                } else if (style == Typeface.BOLD) {
                    style = Typeface.BOLD_ITALIC; //粗斜体
                } else {
                    style = Typeface.ITALIC; //斜体
                }
            } else {
                if ((style & Typeface.BOLD) != 0) {
                    style = Typeface.BOLD;
                } else {
                    style = Typeface.NORMAL;
                }
            }
            mInnerEdittext.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    private void setUnderline(boolean isUnderline) {
        if (mInnerEdittext != null) {
            // Toggles only the underline bit and keeps the other paint flags.
            if (isUnderline) {
                mInnerEdittext.setPaintFlags(mInnerEdittext.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
            } else {
                mInnerEdittext.setPaintFlags(mInnerEdittext.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG );
            }
        }
    }

    private void setTextColor(int color) {
        if (mInnerEdittext != null) {
            mInnerEdittext.setTextColor(color);
        }
    }

    private void setTextSize(int fontSize) {
        if (mInnerEdittext != null) {
            // Size is in raw pixels, not sp, so 44 means 44 content units, later scaled by the
            // draw matrix.
            mInnerEdittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
    }


    private void hide(boolean saveContent, boolean notifyListener) {
        // saveContent is forwarded to the listener. notifyListener false, used by the menu bar's
        // delete, hides without reporting. The data is built before the text is cleared at the
        // end, so it carries what was typed.
        isEditMode = false;

        if (mInnerEdittext == null) {
            // Creating the EditText here lets hide run before any show; the lines below rely on it
            // existing.
            initEdittext();
        }
        mInnerEdittext.setEnabled(isEditMode);

        // GONE hides the whole view, so the next show must make it visible again.
        setVisibility(View.GONE);
        hideSoftInput();
        hideToolbar();

        removeAllObserver();
        invalidate();
        if (notifyListener && mOnEditOverListener != null) {
            AnnotateTextData data = createAnnotateTextData();
            mOnEditOverListener.onEditOver(data, saveContent);
        }
        mInnerEdittext.setText("");
    }

    public AnnotateTextData createAnnotateTextData() {
        // Position and size come from mInputRect in content coordinates. Text width is the whole
        // text measured on one line, and text height is line count times line height. Without an
        // EditText an empty data object is returned.
        AnnotateTextData data = new AnnotateTextData();
        if (mInnerEdittext == null) {
            return data;
        }
        String text = getText();
        data.setText(text);
        data.setPadding(mPadding);
        data.setPosX(mInputRect.left);
        data.setPosY(mInputRect.top);
        data.setWidth(mInputRect.width());
        data.setHeight(mInputRect.height());
        data.setTextWidth((int) mInnerEdittext.getPaint().measureText(text));
        int lineHeight = mInnerEdittext.getLineHeight();//会受字号影响，显示效果不同
        data.setTextHeight(mInnerEdittext.getLineCount() * lineHeight);
        // Alignment and size come from the shared LiveData, falling back to getDefTextAlign and
        // getDefTextSize when never set.
        data.setTextAlignment(getDefTextAlign(mNoteConfigSaver.mTextAlignLiveData.getValue()));
        data.setFontSize(getDefTextSize(mNoteConfigSaver.mTextSizeLiveData.getValue()));
        data.setTextLength(text.length());
        int textColor = mInnerEdittext.getCurrentTextColor();
        ZMLog.i(TAG, "createAnnotateTextData r:%s g:%s b:%s", Color.red(textColor), Color.green(textColor),Color.blue(textColor));
        data.setTextColor(textColor);
        data.setLineCount(mInnerEdittext.getLineCount());
        data.setBold(mInnerEdittext.getTypeface().isBold());
        data.setItalic(mInnerEdittext.getTypeface().isItalic());
        data.setUnderLine((mInnerEdittext.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        data.setBgColor(mBgColor);
        ZMLog.i(TAG, "createAnnotateTextData mTextData=%s", data.toString());
        return data;
    }

    private void setEditPadding(int padding) {
        // Stores the padding for AnnotateTextData even when there is no EditText yet.
        mPadding = padding;
        if (mInnerEdittext != null) {
            mInnerEdittext.setPadding(padding, padding, padding, padding);
        }
    }

    private void initEdittext() {
        // Builds the child EditText at the current box size, so mInputRect must already be set, as
        // onTouchDown does before show. Leaves the field null when there is no context.
        Context context = getContext();
        if (context == null) {
            return;
        }
        mInnerEdittext = new AppCompatEditText(context);
        mInnerEdittext.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Text box: height wraps the text, input is capped at 500 characters, and every layout of
        // the EditText resizes the box to match it.
        if (isTextBox) {
            addView(mInnerEdittext, mInputRect.width(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // 限制500字
            mInnerEdittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            mPadding = dp2px(context, 5);
            mInnerEdittext.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int lineHeight = mInnerEdittext.getLineHeight();//会受字号影响，显示效果不同
                    // Left and top stay put. Width follows the EditText and height is at least one
                    // line, so an empty box stays visible: a child 400 wide and 30 tall with line
                    // height 52 gives a 400 by 52 box.
                    setDefaultRectSize(mInputRect.left, mInputRect.top, mInputRect.left + right - left, mInputRect.top + Math.max(bottom - top, lineHeight));
                    invalidate();
                }
            });
        } else {
            // Note: fixed size with padding 12. The filter rejects input that would not fit,
            // reading mInputRect live because it holds the same Rect.
            addView(mInnerEdittext, mInputRect.width(), mInputRect.height());
            mPadding = 12;
            NoteLengthFilter noteLengthFilter = new NoteLengthFilter(mInnerEdittext, mInputRect);
            mInnerEdittext.setFilters(new InputFilter[]{noteLengthFilter});
        }
    }

    /**
     * Follows the InputFilter contract: null accepts the input, an empty string rejects it, and a
     * shorter sequence accepts only that prefix.
     */
    public static class NoteLengthFilter implements InputFilter {

        public final EditText mEditText;
        public final Rect mInputRect;

        public NoteLengthFilter(EditText editText, Rect drawRect) {
            this.mEditText = editText;
            this.mInputRect = drawRect;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            ZMLog.d(TAG, "NoteLengthFilter filter() called with: source = [" + source + "], start = [" + start + "], end = [" + end + "], dest = [" + dest + "], dstart = [" + dstart + "], dend = [" + dend + "]");
            if (source == null || dest == null) {
                return null;
            }
            // The text as it would read after the edit: dest before dstart, then the new source
            // span, then dest after dend.
            String str = dest.toString().substring(0, dstart) + source.toString().substring(start, end) + dest.toString().substring(dend, dest.length());
            ZMLog.d(TAG, "NoteLengthFilter str=" + str);
            int measureWidth = mInputRect.width();
            int measureHeight = mInputRect.height();
            int contentWidth = getContentWidth(measureWidth, mEditText);
            int contentHeight = getContentHeight(measureHeight, mEditText);
            Layout tempLayout = mEditText.getLayout();
            int lineHeight = mEditText.getLineHeight();//会受字号影响，显示效果不同
            // Before the EditText's first layout, or with a zero line height, all input is
            // accepted.
            if (tempLayout == null || lineHeight == 0) {
                return null;
            }
            StaticLayout allTextLayout = createNewStaticLayout(str, mEditText.getPaint(), contentWidth);
            // The cursor line comes from the current layout. If that line is past the first and
            // would fill the whole content width after the edit, the edit counts as a re-wrap.
            int cursorLine = getCurrentCursorLine(mEditText);
            boolean isReLine = cursorLine > 0 && cursorLine < allTextLayout.getLineCount() && allTextLayout.getLineWidth(cursorLine) >= contentWidth;
            // Whitespace-only input, such as a newline or a space, is dropped when it would
            // re-wrap the cursor line or overflow the box.
            if (source.toString().trim().isEmpty() && (isReLine || allTextLayout.getHeight() > contentHeight)) {
                return "";
            }
            if (allTextLayout.getHeight() <= contentHeight) {
                return null;
            }
            int lineCount = allTextLayout.getLineCount();
            int toIndex = 0;
            for (int i = lineCount - 1; i >= 0; i--) {
                if (allTextLayout.getLineBottom(i) <= contentHeight) {
                    toIndex = i;
                    break;
                }
            }
            int lineEnd = allTextLayout.getLineEnd(toIndex);
            // Number of source characters that fit: the length of the fitting lines minus the dest
            // characters that remain. Example: 10 dest characters with nothing replaced and
            // fitting lines ending at 12 give newNum 2, so a 5-character paste keeps its first 2.
            int newNum = lineEnd - (dest.length() - (dend - dstart));
            if (newNum <= 0 || isReLine) {
                return "";
            }
            if (newNum >= end - start) {
                return null;
            } else {
                // Cutting right after a high surrogate would split a pair, so the cut moves back
                // one character; if nothing is left, the input is rejected.
                int destStart = start + newNum;
                char lastChar = source.charAt(destStart - 1);
                if (Character.isHighSurrogate(lastChar)) {
                    destStart--;
                    if (destStart == start) {
                        return "";
                    }
                }
                return source.subSequence(start, destStart);
            }
        }

        private int getCurrentCursorLine(EditText editText) {
            // Line of the selection start in the EditText's current layout, or -1 with no
            // selection; the caller has already checked that the layout exists.
            int selectionStart = Selection.getSelectionStart(editText.getText());
            Layout layout = editText.getLayout();
            if (selectionStart != -1) {
                return layout.getLineForOffset(selectionStart);
            }
            return -1;
        }
    }

    private void initObserver() {

        // Observers are created once and reused. LiveData ignores observeForever for an observer
        // already registered that way, so repeated show calls add no duplicates. A newly
        // registered observer receives the current value at once, so a reopened editor picks up
        // the last styles.
        if (mBoldObserver == null) {
            mBoldObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isBold) {
                    setBold(isBold);
                }
            };
        }
        mNoteConfigSaver.mNoteBoldLiveData.observeForever(mBoldObserver);

        if (mItalicObserver == null) {
            mItalicObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isItalic) {
                    setItalic(isItalic);
                }
            };
        }
        mNoteConfigSaver.mNoteItalicLiveData.observeForever(mItalicObserver);

        if (mUnderLineObserver == null) {
            mUnderLineObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isUnderline) {
                    setUnderline(isUnderline);
                }
            };
        }
        mNoteConfigSaver.mNoteUnderLineLiveData.observeForever(mUnderLineObserver);

        if (mAlignObserver == null) {
            mAlignObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer textAlign) {
                    setTextAlign(textAlign);
                }
            };
        }
        mNoteConfigSaver.mTextAlignLiveData.observeForever(mAlignObserver);

        if (mBgColorObserver == null) {
            mBgColorObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer color) {
                    // Note text is set to black on every note color change, since onTouchDown
                    // gives notes no text color value.
                    if (!isTextBox) {
                        //便签默认字体是黑色
                        setTextColor(Color.BLACK);
                    }
                    setBgColor(color);
                }
            };
        }
        mNoteConfigSaver.mBgColorLiveData.observeForever(mBgColorObserver);

        if (mTextColorObserver == null) {
            mTextColorObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer color) {
                    setTextColor(color);
                }
            };
        }
        mNoteConfigSaver.mTextColorLiveData.observeForever(mTextColorObserver);

        if (mTextSizeObserver == null) {
            mTextSizeObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer fontSize) {
                    setTextSize(fontSize);
                }
            };
        }
        mNoteConfigSaver.mTextSizeLiveData.observeForever(mTextSizeObserver);
    }

    private void removeAllObserver() {
        // Detaches the instances added by initObserver; they stay in their fields for reuse by the
        // next show.
        if (mBoldObserver != null) {
            mNoteConfigSaver.mNoteBoldLiveData.removeObserver(mBoldObserver);
        }
        if (mItalicObserver != null) {
            mNoteConfigSaver.mNoteItalicLiveData.removeObserver(mItalicObserver);
        }
        if (mUnderLineObserver != null) {
            mNoteConfigSaver.mNoteUnderLineLiveData.removeObserver(mUnderLineObserver);
        }
        if (mAlignObserver != null) {
            mNoteConfigSaver.mTextAlignLiveData.removeObserver(mAlignObserver);
        }
        if (mBgColorObserver != null) {
            mNoteConfigSaver.mBgColorLiveData.removeObserver(mBgColorObserver);
        }
        if (mTextSizeObserver != null) {
            mNoteConfigSaver.mTextSizeLiveData.removeObserver(mTextSizeObserver);
        }
        if (mTextColorObserver != null) {
            mNoteConfigSaver.mTextColorLiveData.removeObserver(mTextColorObserver);
        }
    }

    private void showToolbar() {
        // Creates the menu bar of the matching kind once, rewires its delete action, re-registers
        // its observers, and places it above the box in screen coordinates. Does nothing without
        // an activity.
        FragmentActivity activity = ZmUIUtils.getActivityFromView(this);
        if (activity == null) {
            return;
        }
        if (mMenuBar == null) {
            if (isTextBox) {
                mMenuBar = new TextMenuBar(activity, mNoteConfigSaver);
            } else {
                mMenuBar = new NoteMenuBar(activity, mNoteConfigSaver);
            }
        }
        mMenuBar.setListener(new BaseMenuBar.OnMenuBarListener() {
            @Override
            public void onDeleteClick() {
                // Delete hides with notifyListener false, so no data reaches OnEditOverListener.
                if(mInnerEdittext != null && isEditMode) {
                    AnnoNoteView.this.hide(true, false);
                }
            }
        });
        mMenuBar.initObserver();
        if (mInnerEdittext != null) {
            // The popup is placed in screen space, so the box corners go through getNTransformPos;
            // for example left 100 at scale 2 and offset 10 becomes 210.
            Rect targetRect = new Rect(getNTransformPosX(mInputRect.left), getNTransformPosY(mInputRect.top), getNTransformPosX(mInputRect.right), getNTransformPosY(mInputRect.bottom));
            PopupShowUtils.offsetMenuBarRect(activity, targetRect, true);
            PopupShowUtils.showTopPopup(mMenuBar, this, targetRect);
        }
    }

    private void hideToolbar() {
        if (mMenuBar != null) {
            // Removes the menu bar's observers before dismissing, undoing the initObserver call
            // made in showToolbar.
            mMenuBar.removeAllObserver();
            mMenuBar.dismiss();
        }
    }

    private void setBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    private int left(int left, int centerX, int w, int h) {
        return Math.min(left + w, centerX - h);
    }

    private int right(int right, int centerX, int w, int h) {
        return Math.max(centerX + w, right + h);
    }

    private int top(int top, int centerY, int h, int w) {
        return Math.min(top + h, centerY - w);
    }

    private int bottom(int bottom, int centerY, int h, int w) {
        return Math.max(centerY + h, bottom + w);
    }

    private void onCurrentUserUpdateEvent() {
        // A current-user update that takes away the right to modify content ends an active edit,
        // saving it.
        if (!AnnoUtil.canModifyContent()) {
            finishEdit();
        }
    }

    private void onFinishEditEvent(boolean isFinishText, boolean isFinishNote) {
        // The flags are (finish text boxes, finish notes); each view reacts only to the flag for
        // its own kind.
        if (isFinishText) {
            if (isTextBox) {
                finishEdit();
            }
        }
        if (isFinishNote) {
            if (!isTextBox) {
                finishEdit();
            }
        }
    }

    public void onNewNoteEvent(float annoX, float annoY) {
        // Only a note view handles this. The current zoom and pan are loaded first because
        // onNoteTouchDown converts the point with them.
        if (isTextBox) {
            return;
        }
        ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
        if (annoMgr != null) {
            AnnoWindowInfo annoWindowInfo = annoMgr.getAnnoDataMgr().getAnnoWindowInfo();
            setScaleParams(annoWindowInfo.offsetX, annoWindowInfo.offsetY, annoWindowInfo.zoomFactor);
            onNoteTouchDown((int) annoX, (int) annoY);
        }
    }

    public void onNewTextboxEvent(float annoX, float annoY) {
        // Only a text box view handles this. The point goes to onTextBoxTouchDown, which uses it
        // without conversion.
        if (!isTextBox) {
            return;
        }
        ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
        if (annoMgr != null) {
            AnnoWindowInfo annoWindowInfo = annoMgr.getAnnoDataMgr().getAnnoWindowInfo();
            setScaleParams(annoWindowInfo.offsetX, annoWindowInfo.offsetY, annoWindowInfo.zoomFactor);
            onTextBoxTouchDown((int)annoX, (int)annoY);
        }
    }

    public void onTextBoxEndEditingEvent(){
        // Hands the current text box contents to the annotation window, both as the array from
        // getTextShortArr and as the full data object.
        if(!isTextBox){
            return;
        }
        ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
        if (annoMgr != null) {
            AnnoWindow annoWindow = annoMgr.getAnnoWindow();
            AnnotateTextData annotateTextData = createAnnotateTextData();
            annoWindow.editTextDidEndEditing(annotateTextData.getTextShortArr(),annotateTextData);
        }
    }
    private void onShowContextualMenuTextEvent(float annoX, float annoY, float w, float h, int color, int fontSize, int textAlign, boolean bold, boolean italic, boolean underline, String text){
        // Reopens an existing text box. Right and bottom arrive as w and h, so width is right
        // minus left: 100 and 350 give 250. Coordinates are used unconverted and the session is
        // not marked as new.
        if(!isTextBox){
            return;
        }
        ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
        if (annoMgr != null) {
            AnnoWindowInfo annoWindowInfo = annoMgr.getAnnoDataMgr().getAnnoWindowInfo();
            setScaleParams(annoWindowInfo.offsetX, annoWindowInfo.offsetY, annoWindowInfo.zoomFactor);
            onTouchDown((int) annoX, (int) annoY, (int) (w - annoX), (int) (h - annoY), text, bold, italic,underline, textAlign, color, fontSize, false);
        }
    }
    private void onShowContextualMenuNoteEvent(float annoX, float annoY, float w, float h, int color, int fontSize, int textAlign, boolean bold, boolean italic, boolean underline, String text){
        // Note counterpart of the text box reopen. color carries NoteEvent's background color,
        // which onTouchDown applies as the note color.
        if(isTextBox){
            return;
        }
        ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
        if (annoMgr != null) {
            AnnoWindowInfo annoWindowInfo = annoMgr.getAnnoDataMgr().getAnnoWindowInfo();
            setScaleParams(annoWindowInfo.offsetX, annoWindowInfo.offsetY, annoWindowInfo.zoomFactor);
            onTouchDown((int) annoX, (int) annoY, (int) (w - annoX), (int) (h - annoY), text, bold, italic,underline, textAlign, color, fontSize, false);
        }
    }

    private void reigisterViewModel() {
        // Maps each view-model event type to a handler and hands the map, with the activity, to
        // mLiveDataImpl; null payloads are ignored. Does nothing without an activity or view
        // model.
        FragmentActivity activity = ZmUIUtils.getActivityFromView(AnnoNoteView.this);
        if (activity == null || mViewModel == null) {
            return;
        }
        HashMap<ZmAnnoLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmAnnoLiveDataType.AnnoNewCurrentUserUpdate, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                onCurrentUserUpdateEvent();
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewFinishTextNoteEdit, new Observer<Pair<Boolean, Boolean>>() {
            @Override
            public void onChanged(Pair<Boolean, Boolean> booleanBooleanPair) {
                if (booleanBooleanPair == null) {
                    return;
                }
                onFinishEditEvent(booleanBooleanPair.first, booleanBooleanPair.second);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewCreateNote, new Observer<Pair<Integer, Integer>>() {
            @Override
            public void onChanged(Pair<Integer, Integer> integerIntegerPair) {
                if(integerIntegerPair == null){
                    return;
                }
                onNewNoteEvent(integerIntegerPair.first, integerIntegerPair.second);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewCreateTextbox, new Observer<Pair<Integer, Integer>>() {
            @Override
            public void onChanged(Pair<Integer, Integer> integerIntegerPair) {
                if(integerIntegerPair == null){
                    return;
                }
                onNewTextboxEvent(integerIntegerPair.first, integerIntegerPair.second);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewTextBoxEndEditing, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                onTextBoxEndEditingEvent();
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewShowMenuText, new Observer<TextEvent>() {
            @Override
            public void onChanged(TextEvent textEvent) {
                if (textEvent == null) {
                    return;
                }
                onShowContextualMenuTextEvent(textEvent.left, textEvent.top, textEvent.right, textEvent.bottom, textEvent.textColor, textEvent.fontSize, textEvent.textAlignment, textEvent.bold, textEvent.italic, textEvent.underLine, textEvent.text);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewShowMenuNote, new Observer<NoteEvent>() {
            @Override
            public void onChanged(NoteEvent noteEvent) {
                if (noteEvent == null) {
                    return;
                }
                onShowContextualMenuNoteEvent(noteEvent.left, noteEvent.top, noteEvent.right, noteEvent.bottom, noteEvent.bgColor, noteEvent.fontSize, noteEvent.textAlignment, noteEvent.bold, noteEvent.italic, noteEvent.underLine, noteEvent.text);
            }
        });
        mLiveDataImpl.addObservers(activity, activity, mViewModel, true, observers);
    }

    public void onNoteTouchDown(int annoX, int annoY) {
        // Converts the screen point to content coordinates and opens a new default-size note with
        // centred text, size 44 and the default note color value.
        int x = getTransformPosX(annoX);
        int y = getTransformPosY(annoY);
        onTouchDown(x, y, DEFAULT_NOTE_WIDTH, DEFAULT_NOTE_HEIGHT, "", false, false, false, getDefTextAlign(null), -5223, 44, true);
    }

    public void onTextBoxTouchDown(int annoX, int annoY) {
        // Opens a new default-size text box at the point as given, left aligned, size 44, with the
        // default text color value.
        onTouchDown(annoX, annoY, DEFAULT_TEXT_BOX_WIDTH, DEFAULT_TEXT_BOX_HEIGHT, "", false, false, false, getDefTextAlign(null), -14341584, 44, true);
    }

    public void onTouchDown(int x, int y, int w, int h, String text, boolean bold, boolean italic, boolean underline, int textAlign, int color, int fontSize, boolean isNewCreate) {
        // Common entry for opening the editor. The box is set before show so the EditText is
        // created at this size, and text is set after show so the cursor lands at its end. Style
        // values are pushed last so the observers registered in show apply them. For text boxes
        // color is the text color over a transparent background; for notes it is the background
        // color.
        ZMLog.d(TAG, "onTouchDown x:" + x +" y:" + y +" w:"+w +" h:"+h + " size:" +fontSize + " color:" +color);
        mBNewCreate = isNewCreate;
        setDefaultRectSize(x, y, x+w, y+h);
        show();
        setText(text);
        mNoteConfigSaver.mNoteBoldLiveData.setValue(bold);
        mNoteConfigSaver.mNoteItalicLiveData.setValue(italic);
        mNoteConfigSaver.mNoteUnderLineLiveData.setValue(underline);
        mNoteConfigSaver.mTextAlignLiveData.setValue(textAlign);
        mNoteConfigSaver.mTextSizeLiveData.setValue(fontSize);
        if (isTextBox) {
            mNoteConfigSaver.mBgColorLiveData.setValue(Color.TRANSPARENT);
            mNoteConfigSaver.mTextColorLiveData.setValue(color);
        } else {
            mNoteConfigSaver.mBgColorLiveData.setValue(color);
        }
    }
}
