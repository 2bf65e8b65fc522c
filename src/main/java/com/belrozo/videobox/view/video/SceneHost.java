/*
 * What hosts video scenes: the renderer they draw with, the conference screen they show in, and how
 * many users of a conference instance its scenes page through.
 */
package com.belrozo.videobox.view.video;

import com.belrozo.videobox.ConfActivity;

public interface SceneHost {
    GlSurfaceVideoRenderer getRenderer();

    ConfActivity getActivity();

    int getUserCount(int confInstType);
}
