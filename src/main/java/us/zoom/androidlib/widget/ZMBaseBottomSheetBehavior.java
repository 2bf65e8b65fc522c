/*
 * The meeting SDK's bottom-sheet behaviour: material's, under the SDK's name.
 */
package us.zoom.androidlib.widget;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ZMBaseBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
}
