/*
 * A change of a user's video, audio, network or picture status, passed to render-unit extensions.
 */
package us.zoom.proguard;

public class ZmUserStatusChange {
}
