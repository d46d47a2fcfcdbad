// Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves.
package cn.sharesdk.framework;

public final class ShareSDK {
    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
