/*
 * The annotation tools.
 */
package com.belrozo.annotate.enums;

public enum AnnoToolType {
    ANNO_TOOL_TYPE_PEN
}
