/*
 * A drawing operation that a render unit passes on to its extensions.
 */
package us.zoom.proguard;

public class ZmRenderOperation {
}
