// Stand-in for the JVerification SDK (cn.jiguang.sdk:jverification), which no registry serves.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
