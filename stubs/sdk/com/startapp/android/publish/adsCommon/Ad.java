/*
 * Stand-in for the StartApp SDK (not served by any registry): no ad ever fills.
 */
package com.startapp.android.publish.adsCommon;

/**
 * Base of every StartApp ad. A failed load leaves its reason here.
 */
public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
