/* Stand-in for MoEngage's app status (AppStatus): installed or updated. */
package com.moengage.core.model;

public enum AppStatus {
    INSTALL,
    UPDATE
}
