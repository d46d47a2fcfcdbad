/*
 * Has no fields; the type of the object is the message.
 */
package com.talvotia.android.event;

public class LoginRefreshLikeDetailEvent {

    public LoginRefreshLikeDetailEvent() {
    }
}
