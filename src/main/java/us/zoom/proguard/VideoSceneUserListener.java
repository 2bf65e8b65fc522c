/*
 * What a video scene hears about the users of a conference instance.
 */
package us.zoom.proguard;

import java.util.List;

public interface VideoSceneUserListener {
    void onUsersJoined(int confInstType, List<Long> userIds);

    void onUsersLeft(int confInstType, List<Long> userIds);

    void onUserVideoStatusChanged(int confInstType, List<Long> userIds);

    void onUserAudioStatusChanged(int confInstType, List<Long> userIds);

    void onUserNameChanged(int confInstType, List<Long> userIds);

    void onUserNetworkStatusChanged(int confInstType, List<Long> userIds);

    void onUserAvatarChanged(int confInstType, List<Long> userIds);
}
