package com.obmebex.sdkall.entity;

import android.content.Context;

/**
 * Stand-in for the channel SDK's init settings; the real SDK is not served here.
 */
public class SdkInitInfo {
    public Context mCtx;

    public void setmCtx(Context mCtx) {
        this.mCtx = mCtx;
    }
}
