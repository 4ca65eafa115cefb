// Stand-in for Umeng's common SDK consent (com.umeng.commonsdk.UMConfigure): logs the consent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void submitPolicyGrantResult(Context context, boolean granted) {
        Log.i("UMConfigure", "submitPolicyGrantResult " + granted);
    }
}
