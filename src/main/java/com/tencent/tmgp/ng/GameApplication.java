/*
 * Application entry point: after the base setup, passes this application to the RequestInctence
 * singleton's initApp.
 */
package com.tencent.tmgp.ng;

import com.obmebex.sdkall.sdk.activity.QYApplication;
import com.obmebex.sdkall.sdk.activity.RequestInctence;

public class GameApplication extends QYApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        RequestInctence.getInstance().initApp(this);
    }
}
