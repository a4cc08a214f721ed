/*
 * Stand-in for Facebook Audience Network (an ad service): every ad unit the app creates.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
