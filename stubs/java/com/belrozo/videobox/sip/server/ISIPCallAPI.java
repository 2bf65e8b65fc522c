/*
 * Stand-in for the meeting SDK's native phone-call API handle; nothing here calls into it.
 */
package com.belrozo.videobox.sip.server;

public class ISIPCallAPI {
}
