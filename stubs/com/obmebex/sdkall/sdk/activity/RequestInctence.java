package com.obmebex.sdkall.sdk.activity;

import android.app.Application;

/**
 * Stand-in for the channel SDK's request holder; the real SDK is not served here. It keeps the
 * application it is set up with.
 */
public class RequestInctence {
    private static final RequestInctence instance = new RequestInctence();
    private Application application;

    public static RequestInctence getInstance() {
        return instance;
    }

    public void initApp(Application application) {
        this.application = application;
    }
}
