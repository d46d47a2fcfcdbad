/*
 * Carries one preferenceId string, fixed at construction because the class offers only a getter.
 */
package com.talvotia.android.event;

public class RefreshLikeTitleIcon {
    public String getPreferenceId() {
        return preferenceId;
    }
    private String preferenceId;
    public RefreshLikeTitleIcon( String preferenceId) {
        this.preferenceId = preferenceId;
    }
}
