/*
 * Binds a view's observers to the annotation view model's live data for the life of an owner, and
 * removes them all at once when the view goes away.
 */
package com.belrozo.annotate.viewmodel;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.annotate.ZmAnnotationMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZmAnnoLiveDataMgr {
    private final List<Pair<LiveData, Observer>> mObservers = new ArrayList<>();

    /**
     * The activity's annotation view model, which also becomes the one that the annotation manager
     * publishes to.
     */
    public static ZmAnnoViewModel getAnnoViewModel(FragmentActivity activity) {
        ZmAnnoViewModel viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(ZmAnnoViewModel.class);
        ZmAnnotationMgr.getInstance().setViewModel(viewModel);
        return viewModel;
    }

    /**
     * Observes, for the owner's lifecycle, each type's live data of the cloud whiteboard's store
     * (isNewWhiteboard) or the old annotation's. Without a view model the activity's is used.
     */
    @SuppressWarnings("unchecked")
    public void addObservers(LifecycleOwner owner, FragmentActivity activity, ZmAnnoViewModel viewModel, boolean isNewWhiteboard, HashMap<ZmAnnoLiveDataType, Observer> observers) {
        if (viewModel == null) {
            viewModel = getAnnoViewModel(activity);
        }
        ZmAnnoLiveDataImpl liveDataImpl = viewModel.getLiveDataImpl();
        for (Map.Entry<ZmAnnoLiveDataType, Observer> entry : observers.entrySet()) {
            LiveData liveData = isNewWhiteboard ? liveDataImpl.getOrCreateNewWhiteboardLiveData(entry.getKey())
                    : liveDataImpl.getOrCreateOldWhiteboardLiveData(entry.getKey());
            liveData.observe(owner, entry.getValue());
            mObservers.add(new Pair<>(liveData, entry.getValue()));
        }
    }

    @SuppressWarnings("unchecked")
    public void unInitLiveDatas() {
        for (Pair<LiveData, Observer> pair : mObservers) {
            pair.first.removeObserver(pair.second);
        }
        mObservers.clear();
    }
}
