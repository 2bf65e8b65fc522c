/*
 * The annotation view model's live data, created on first request: one store for the cloud
 * whiteboard's event kinds and one for the old annotation's.
 */
package com.belrozo.annotate.viewmodel;

import java.util.HashMap;

import us.zoom.core.lifecycle.ZmLiveData;

public class ZmAnnoLiveDataImpl {
    private final HashMap<ZmAnnoLiveDataType, ZmLiveData<?>> mNewWhiteboardLiveData = new HashMap<>();
    private final HashMap<ZmAnnoLiveDataType, ZmLiveData<?>> mOldWhiteboardLiveData = new HashMap<>();

    @SuppressWarnings("unchecked")
    private static <T> ZmLiveData<T> getOrCreate(HashMap<ZmAnnoLiveDataType, ZmLiveData<?>> store, ZmAnnoLiveDataType type) {
        ZmLiveData<?> liveData = store.get(type);
        if (liveData == null) {
            liveData = new ZmLiveData<T>();
            store.put(type, liveData);
        }
        return (ZmLiveData<T>) liveData;
    }

    public <T> ZmLiveData<T> getOrCreateNewWhiteboardLiveData(ZmAnnoLiveDataType type) {
        return getOrCreate(mNewWhiteboardLiveData, type);
    }

    public <T> ZmLiveData<T> getOrCreateOldWhiteboardLiveData(ZmAnnoLiveDataType type) {
        return getOrCreate(mOldWhiteboardLiveData, type);
    }
}
