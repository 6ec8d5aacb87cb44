package com.obmebex.sdkall.entity;

/**
 * Stand-in for the channel SDK's login answer; the real SDK is not served here.
 */
public class CallbackInfo {
    public String userId;
    public String sign;
    public String platfromId;
    public String timestamp;
}
