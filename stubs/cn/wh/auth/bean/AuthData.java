// Stand-in for the cn.wh.auth one-key sign-in SDK's auth data (cn.wh.auth.bean.AuthData).
package cn.wh.auth.bean;

public class AuthData {
    private String idCardAuthData;

    public String getIdCardAuthData() {
        return idCardAuthData;
    }
}
