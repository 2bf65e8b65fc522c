/*
 * A render unit that extensions (IZmRenderUnitExtension) attach to: it gives them the cover layout
 * that lies over its video.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.widget.FrameLayout;

public interface IZmRenderUnit {
    FrameLayout getCover();
}
