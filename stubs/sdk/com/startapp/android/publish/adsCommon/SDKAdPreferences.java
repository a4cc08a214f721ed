/*
 * Stand-in for the StartApp SDK (not served by any registry): the targeting the app hands in.
 */
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {
    public enum Gender { MALE }

    private int age;
    private Gender gender;

    public SDKAdPreferences setAge(int age) {
        this.age = age;
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        this.gender = gender;
        return this;
    }
}
