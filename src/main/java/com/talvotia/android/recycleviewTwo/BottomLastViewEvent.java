/*
 * Empty event the outer adapter posts on EventBus when the last page is selected.
 */
package com.talvotia.android.recycleviewTwo;

public class BottomLastViewEvent {
}
