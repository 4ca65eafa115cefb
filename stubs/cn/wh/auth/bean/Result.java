// Stand-in for the cn.wh.auth one-key sign-in SDK's result (cn.wh.auth.bean.Result).
package cn.wh.auth.bean;

public class Result {
    private final String resultCode;
    private final AuthData resultData;

    public Result(String resultCode, AuthData resultData) {
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public AuthData getResultData() {
        return resultData;
    }
}
