// Stand-in for ShareSDK's stored account (cn.sharesdk.framework.PlatformDb); empty until signed in.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
