/*
 * Stand-in for OneSignal (a push service; its 3.x SDK needs Google Play services, which no registry
 * here serves): initialising it does nothing, and no notification ever arrives.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public void init() {
        }
    }
}
