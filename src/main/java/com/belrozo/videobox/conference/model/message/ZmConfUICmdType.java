/*
 * Kinds of UI commands sent over the conference state bus (ConfStateManager).
 */
package com.belrozo.videobox.conference.model.message;

public enum ZmConfUICmdType {
    SCROLLABLE_GALLERY_ITEM_COUNT_UPDATE
}
