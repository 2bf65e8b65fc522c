/*
 * Hands out group indices from 1 to 255 in round-robin order, starting after the last index issued
 * and skipping any that are still held. Each index is tracked in two sets: usedIndices, freed by
 * releaseIndex, and unreleasedIndices, freed by markIndexReleased. Only releaseIndex makes an
 * index available again, and allocation throws if the chosen index was not also passed to
 * markIndexReleased. Every method that touches these sets is synchronized on the class.
 */
package com.belrozo.videobox.view.video;

import java.util.HashSet;

import com.belrozo.videobox.conference.viewmodel.ConferenceViewModel;
import com.belrozo.videobox.config.AppConfig;
import us.zoom.androidlib.util.ZMLog;

/**
 * 分配全局唯一的 groupIndex
 */
public class GroupIndexGenerator {
    private static final String TAG = "ZmGroupIndexGenerator";

    private static final int MAX_GROUP_INDEX = 256;

    /** 保存上一次分配到的 groupIndex */
    private static int lastIndex = 0;

    /** 保存已分配的 groupIndex, 以避免重复使用已分配的 groupIndex */
    private static HashSet<Integer> usedIndices = new HashSet<>();

    private static boolean enabled = true;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /** 是否存在已分配的 groupIndex */
    public static synchronized boolean hasUsedIndices() {
        return !usedIndices.isEmpty();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    //------------------------------------------------------------------------------
    // 分配索引 groupIndex

    /** 保存已分配但尚未通过 markIndexReleased() 释放的 groupIndex */
    private static HashSet<Integer> unreleasedIndices = new HashSet<>();

    /**
     * 分配唯一的 index.
     *
     * @return [1, {@value MAX_GROUP_INDEX}) 范围内的 index
     */
    public static synchronized int allocateIndex() {
        // Wrap example: lastIndex 255 gives 256, which wraps to 1; if 1 and 2 are still held, the
        // loop returns 3.
        int newIndex = lastIndex + 1;
        if (newIndex == MAX_GROUP_INDEX) {
            newIndex = 1; //loop
        }

        while (usedIndices.contains(newIndex)) {
            // Coming back to lastIndex means every index from 1 to 255 was probed and found held.
            if (newIndex == lastIndex) {
                //Java Crash: groupIndex 已用完
                throw new IllegalStateException("Java Force Crash: groupIndex has been used up!");
            }

            newIndex++;
            if (newIndex == MAX_GROUP_INDEX) {
                newIndex = 1; //loop
            }
        }
        lastIndex = newIndex;

        usedIndices.add(lastIndex);
        ZMLog.d(TAG, "getGlobalUniqueIndex->" + lastIndex);

        // Catches a reissued index whose earlier use was never passed to markIndexReleased.
        if (unreleasedIndices.contains(lastIndex)) {
            throw new RuntimeException("index " + lastIndex + " isn't released in Nydus");
        }
        unreleasedIndices.add(lastIndex);

        return lastIndex;
    }

    /**
     * 释放 Group
     *
     * @return true 表示释放成功
     */
    public static synchronized boolean markIndexReleased(int index) {
        final boolean success = unreleasedIndices.remove(index);
        ZMLog.d(TAG, "sGroupIndexSet2 releaseIndex->" + index + ", success->" + success);

        return success;
    }

    /**
     * 释放 Group
     *
     * @return true 表示释放成功
     */
    public static synchronized boolean releaseIndex(int index) {
        final boolean success = usedIndices.remove(index);
        ZMLog.d(TAG, "releaseIndex->" + index + ", success->" + success);

        // When the last held index is freed and the app config check is on, the shared
        // ConferenceViewModel is released as well.
        if (usedIndices.isEmpty() && AppConfig.isConfigEnabled()) {
            ConferenceViewModel.getInstance().release();
        }
        return success;
    }
}
