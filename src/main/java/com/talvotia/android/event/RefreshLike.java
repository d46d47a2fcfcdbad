/*
 * Carries an int type and at most one of two records, a MyLike or a LoginMyLike. Each two-argument
 * constructor fills type and one record and leaves the other null, and the one-argument form
 * leaves both null. Receivers can tell which record was sent by checking which getter returns
 * non-null, unless the setters later fill both.
 */
package com.talvotia.android.event;

import com.talvotia.android.db.LoginMyLike;
import com.talvotia.android.db.MyLike;

public class RefreshLike {
    private int type;
    private LoginMyLike loginPreference;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MyLike getPreference() {
        return preference;
    }

    public void setPreference(MyLike preference) {
        this.preference = preference;
    }

    private MyLike preference;
    public RefreshLike(int type) {
        this.type = type;
    }
    public RefreshLike(MyLike preference, int type) {
        this.type = type;
        this.preference = preference;
    }

    public RefreshLike(LoginMyLike loginPreference, int type) {
        this.type = type;
        this.loginPreference = loginPreference;
    }

    public LoginMyLike getLoginPreference() {
        return loginPreference;
    }

    public void setLoginPreference(LoginMyLike loginPreference) {
        this.loginPreference = loginPreference;
    }
}
