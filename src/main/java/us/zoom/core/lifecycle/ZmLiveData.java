/*
 * The live data that the meeting SDK's view models hand out, one per event type.
 */
package us.zoom.core.lifecycle;

public class ZmLiveData<T> extends CustomLiveData<T> {
}
