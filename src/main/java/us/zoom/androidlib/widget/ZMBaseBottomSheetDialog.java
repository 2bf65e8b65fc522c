/*
 * The meeting SDK's bottom-sheet dialog: the content view sits in a sheet at the bottom of the
 * window, moved by the ZMBaseBottomSheetBehavior that getBehavior hands out.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ZMBaseBottomSheetDialog extends AppCompatDialog {
    /**
     * One behaviour per dialog, made with it, so getBehavior can be called and set up before
     * setContentView attaches it to the sheet.
     */
    private final ZMBaseBottomSheetBehavior<FrameLayout> behavior = new ZMBaseBottomSheetBehavior<>();

    public ZMBaseBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ZMBaseBottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    @Override
    public void setContentView(View view) {
        // The caller's view is wrapped in a FrameLayout sheet inside a CoordinatorLayout, because
        // the coordinator is what runs a behaviour set on a child's layout params.
        CoordinatorLayout root = new CoordinatorLayout(getContext());
        FrameLayout sheet = new FrameLayout(getContext());
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, content height and pinned to the bottom, so the sheet rises only as far as
        // its content reaches.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Attaching the behaviour here ties the shared behaviour field to this sheet; each
        // setContentView call builds a new sheet with it.
        lp.setBehavior(behavior);
        sheet.addView(view);
        root.addView(sheet, lp);
        super.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The window fills the screen so that the coordinator, and the sheet's drag range with it,
        // covers the whole screen rather than only the content's size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
