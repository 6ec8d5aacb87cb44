package com.obmebex.sdkall.listener;

/**
 * Stand-in for the channel SDK's callback interface; the real SDK is not served here. A result
 * code of 0 means success.
 */
public interface SDKListener {
    void onInit(int resultCode);

    void onLogin(Object response, int resultCode);

    void onLogout(int resultCode);

    void onPay(int resultCode);

    void onExit(int resultCode);
}
