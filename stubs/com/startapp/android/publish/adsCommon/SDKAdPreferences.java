// Stand-in for the StartApp SDK (not served by any registry): the audience preferences given at start.
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {
    public int age;
    public Gender gender;

    public SDKAdPreferences setAge(int age) {
        this.age = age;
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public enum Gender {
        FEMALE, MALE
    }
}
