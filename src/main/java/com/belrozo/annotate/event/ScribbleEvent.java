/*
 * The engine's request to show the contextual menu of a selected scribble annotation.
 */
package com.belrozo.annotate.event;

public class ScribbleEvent {
}
