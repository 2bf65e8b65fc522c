/*
 * The engine's request to reopen a note for editing: its box in content coordinates and its style.
 */
package com.belrozo.annotate.event;

public class NoteEvent {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public int bgColor;
    public int fontSize;
    public int textAlignment;
    public boolean bold;
    public boolean italic;
    public boolean underLine;
    public String text;
}
