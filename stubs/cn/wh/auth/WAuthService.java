// Stand-in for the cn.wh.auth one-key sign-in service (cn.wh.auth.WAuthService), which no public
// registry serves: the service is unavailable, so getAuthResult reports a failure code and the
// caller's own fallback runs.
package cn.wh.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

public class WAuthService {
    public WAuthService(Context context, WParams params) {
    }

    public void getAuthResult(OnCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onResult(new Result("UNAVAILABLE", null)));
    }
}
