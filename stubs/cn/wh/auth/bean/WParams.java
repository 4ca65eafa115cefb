// Stand-in for the cn.wh.auth one-key sign-in SDK's parameters (cn.wh.auth.bean.WParams).
package cn.wh.auth.bean;

public class WParams {
    public WParams(String orgId, String appId, String appKey, int type) {
    }
}
