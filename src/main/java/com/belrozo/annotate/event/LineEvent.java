/*
 * The engine's request to show the contextual menu of a selected line annotation.
 */
package com.belrozo.annotate.event;

public class LineEvent {
}
