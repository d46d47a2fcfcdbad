/*
 * Empty event posted on EventBus when either picture view of a page is tapped.
 */
package com.talvotia.android.recycleviewTwo;

public class BottomViewEvent {
}
