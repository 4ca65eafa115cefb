// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions), which Maven Central does
// not serve; built on the served RxJava 2. Each permission is answered from Android's own
// permission check (no system dialog is shown).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(p -> new Permission(p,
                ActivityCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED,
                ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
    }
}
