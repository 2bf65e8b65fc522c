/*
 * Base of the meeting SDK's view models: each names itself by a tag.
 */
package us.zoom.core.lifecycle.viewmodel;

import androidx.lifecycle.ViewModel;

public abstract class ZmBaseViewModel extends ViewModel {
    public abstract String getTag();
}
