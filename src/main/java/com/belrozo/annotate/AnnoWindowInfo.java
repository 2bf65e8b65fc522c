/*
 * The whiteboard window's pan (offsetX, offsetY in screen pixels) and zoom; a content point p is shown
 * at p * zoomFactor + offset.
 */
package com.belrozo.annotate;

public class AnnoWindowInfo {
    public int offsetX;
    public int offsetY;
    public float zoomFactor = 1.0f;
}
