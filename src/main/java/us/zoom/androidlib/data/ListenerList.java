/*
 * The meeting SDK's list of UI listeners that an engine sink keeps.
 */
package us.zoom.androidlib.data;

public class ListenerList {
}
