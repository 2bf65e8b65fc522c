/*
 * The engine's answer to a request for a collaborator's avatar.
 */
package com.belrozo.annotate.event;

public class AsyncRespondUserAvatarEvent {
}
