/*
 * The engine's answer to a request for the whiteboard's collaborator list.
 */
package com.belrozo.annotate.event;

public class AsyncRespondDASUserListEvent {
}
