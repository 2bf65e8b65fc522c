/*
 * Stand-in for the image picker library's chosen picture (kbeanie multipicker's ChosenImage):
 * originalPath is the path of the picture's file, a copy the app owns.
 */
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {
    public final String originalPath;

    public ChosenImage(String path) {
        this.originalPath = path;
    }
}
