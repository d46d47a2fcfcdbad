/*
 * Carries a preference's id, title and icon strings and two ints, preferenceHeight and
 * currentHeight, all set once by the constructor. There are no setters, so each instance stays as
 * it was built. The constructor takes preferenceHeight before currentHeight; swapping those two
 * int arguments still compiles but mixes the values.
 */
package com.talvotia.android.event;

public class RefreshNewsDetailHeadScroll {
    private String preferenceId;

    public String getPreferenceTitle() {
        return preferenceTitle;
    }

    private String preferenceTitle;
    private String preferenceIcon;
    private int preferenceHeight;
    private int currentHeight;

    public String getPreferenceIcon() {
        return preferenceIcon;
    }

    public int getPreferenceHeight() {
        return preferenceHeight;
    }

    public int getCurrentHeight() {
        return currentHeight;
    }

    public String getPreferenceId() {
        return preferenceId;
    }

    public RefreshNewsDetailHeadScroll(String preferenceId, String preferenceTitle, String preferenceIcon,
                                       int preferenceHeight, int currentHeight) {
        this.preferenceId = preferenceId;
        this.preferenceTitle = preferenceTitle;
        this.preferenceIcon = preferenceIcon;
        this.preferenceHeight = preferenceHeight;
        this.currentHeight = currentHeight;
    }
}
