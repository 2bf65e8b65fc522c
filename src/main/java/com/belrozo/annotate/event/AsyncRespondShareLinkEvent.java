/*
 * The engine's answer to a request for the whiteboard's share link.
 */
package com.belrozo.annotate.event;

public class AsyncRespondShareLinkEvent {
}
