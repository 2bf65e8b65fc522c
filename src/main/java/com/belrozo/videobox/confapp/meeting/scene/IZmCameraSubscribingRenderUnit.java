/*
 * A render unit that shows this device's camera and so must follow the camera's rotation.
 */
package com.belrozo.videobox.confapp.meeting.scene;

public interface IZmCameraSubscribingRenderUnit {
    void onMyVideoRotationChanged(int degrees);
}
