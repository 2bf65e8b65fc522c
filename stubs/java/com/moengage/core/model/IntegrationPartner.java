/* Stand-in for MoEngage's integration partners (IntegrationPartner). */
package com.moengage.core.model;

public enum IntegrationPartner {
    SEGMENT
}
