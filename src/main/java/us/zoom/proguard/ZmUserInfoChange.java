/*
 * A change of a user's name, name tag or skin tone, passed to render-unit extensions.
 */
package us.zoom.proguard;

public class ZmUserInfoChange {
}
