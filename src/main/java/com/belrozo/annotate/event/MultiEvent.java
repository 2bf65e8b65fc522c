/*
 * The engine's request to show the contextual menu of a selected multi annotation.
 */
package com.belrozo.annotate.event;

public class MultiEvent {
}
