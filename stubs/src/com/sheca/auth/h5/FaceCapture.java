// Stand-in for the face capture of the identity SDK (com.sheca.auth.h5, whose resources the app
// uses), which no registry serves: its service cannot be reached here, so every capture answers
// as the SDK does then, with an error code and no verification ticket.
package com.sheca.auth.h5;

import android.content.Context;

public final class FaceCapture {
    /** The code of a capture whose service could not be reached. */
    public static final int SERVICE_UNREACHABLE = -1;

    public interface Callback {
        /** ticket: the service's verification ticket for the backend, null when there is none. */
        void onResult(int code, String ticket);
    }

    private FaceCapture() {
    }

    public static void capture(Context context, Callback callback) {
        callback.onResult(SERVICE_UNREACHABLE, null);
    }
}
