/*
 * The engine's request to show the contextual menu of a selected shape annotation.
 */
package com.belrozo.annotate.event;

public class ShapeEvent {
}
