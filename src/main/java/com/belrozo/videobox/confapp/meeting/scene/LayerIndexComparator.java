/*
 * Orders the extensions of a render unit by layer index, lowest first; two extensions on the same
 * layer compare as equal.
 */
package com.belrozo.videobox.confapp.meeting.scene;

public class LayerIndexComparator implements java.util.Comparator<IZmRenderUnitExtension> {
    @Override
    public int compare(IZmRenderUnitExtension a, IZmRenderUnitExtension b) {
        return Integer.compare(a.getLayerIndex(), b.getLayerIndex());
    }
}
