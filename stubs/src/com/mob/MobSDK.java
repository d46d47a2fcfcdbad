// Stand-in for MobSDK (com.mob, the base of ShareSDK), which no registry serves: keeps the
// user's privacy-policy answer, which the real SDK submits to its server before sharing works.
package com.mob;

public final class MobSDK {
    private static volatile boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
