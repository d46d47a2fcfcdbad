/*
 * Has no state; the type of the object is what the receiver reacts to.
 */
package com.talvotia.android.event;

public class RefreshFontSize {
    public RefreshFontSize() {

    }
}
