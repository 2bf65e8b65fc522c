/*
 * The states of a render view (ZmAbsRenderView): built, sized, drawing, and torn down.
 */
package com.belrozo.videobox.confapp.meeting.scene;

public enum RenderStatus {
    UnInitialized,
    Initialized,
    Ready,
    Running,
    Releasing,
    Released
}
