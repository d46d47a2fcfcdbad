/*
 * Carries one boolean, realAuth, given to the constructor; it can also be read or changed directly
 * as a public field.
 */
package com.talvotia.android.event;

public class FaceAuthEvent {
    public boolean realAuth;

    public boolean isRealAuth() {
        return realAuth;
    }

    public void setRealAuth(boolean realAuth) {
        this.realAuth = realAuth;
    }

    public FaceAuthEvent(boolean realAuth) {
        this.realAuth = realAuth;
    }
}
