/*
 * Stand-in for the image picker library's callback (kbeanie multipicker's ImagePickerCallback, not
 * served by the registries here): told of the pictures chosen, or of why none could be.
 */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public interface ImagePickerCallback {
    void onImagesChosen(List<ChosenImage> list);

    void onError(String s);
}
