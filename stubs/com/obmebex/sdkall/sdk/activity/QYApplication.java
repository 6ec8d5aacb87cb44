package com.obmebex.sdkall.sdk.activity;

import android.app.Application;

/**
 * Stand-in for the channel SDK's application base class; the real SDK is not served here.
 */
public class QYApplication extends Application {
}
