// Stand-in for the JVerification SDK (cn.jiguang.sdk:jverification), which no registry serves.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
