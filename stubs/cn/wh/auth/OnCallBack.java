// Stand-in for the cn.wh.auth one-key sign-in SDK's callback (cn.wh.auth.OnCallBack).
package cn.wh.auth;

import cn.wh.auth.bean.Result;

public interface OnCallBack {
    void onResult(Result result);
}
