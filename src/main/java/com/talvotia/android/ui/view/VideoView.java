/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.talvotia.android.ui.view;

public class VideoView {

}
