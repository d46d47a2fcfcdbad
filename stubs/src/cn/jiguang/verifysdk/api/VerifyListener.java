// Stand-in for the JVerification SDK (cn.jiguang.sdk:jverification), which no registry serves.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    /** code 6000: content is the login token; other codes: content is the reason. */
    void onResult(int code, String content, String operator);
}
