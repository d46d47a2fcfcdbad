/*
 * Carries nothing; its arrival as a type is the whole signal.
 */
package com.talvotia.android.event;

public class PlayError {
    public PlayError() {
    }
}
