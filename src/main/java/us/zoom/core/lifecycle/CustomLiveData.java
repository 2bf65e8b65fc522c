/*
 * The meeting SDK's base live data: a MutableLiveData whose value any holder of the base type may set.
 */
package us.zoom.core.lifecycle;

import androidx.lifecycle.MutableLiveData;

public class CustomLiveData<T> extends MutableLiveData<T> {
}
