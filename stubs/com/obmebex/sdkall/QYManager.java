package com.obmebex.sdkall;

import android.app.Activity;
import android.content.Intent;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.sdk.request.QuickConstants;

/**
 * Stand-in for the channel SDK's sign-in and billing service, which is not served here and is not
 * rebuilt. It answers the listener at once: init and logout succeed, login signs in a local guest
 * account unless a test sets it to fail, and every order stays unpaid unless a test sets it paid.
 * It keeps the last order and role report.
 */
public class QYManager {
    private static final QYManager instance = new QYManager();
    private SDKListener listener;
    private boolean loginFails;
    private boolean paid;
    public CallbackInfo account;
    public QYPayInfo order;
    public RoleInfos role;
    public boolean destroyed;

    public static QYManager getInstace() {
        return instance;
    }

    /** For tests only: makes the next logins fail. */
    public void setLoginFails(boolean loginFails) {
        this.loginFails = loginFails;
    }

    /** For tests only: makes the next orders paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void init(SdkInitInfo info, SDKListener listener) {
        this.listener = listener;
        destroyed = false;
        listener.onInit(0);
    }

    public void login() {
        CallbackInfo info = new CallbackInfo();
        info.userId = "guest";
        info.platfromId = QuickConstants.sdk_platform;
        info.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        info.sign = Integer.toHexString((info.userId + info.timestamp + QuickConstants.productKey).hashCode());
        account = info;
        listener.onLogin(info, loginFails ? 1 : 0);
    }

    public void logout() {
        listener.onLogout(0);
    }

    public void pay(QYPayInfo info) {
        order = info;
        listener.onPay(paid ? 0 : 1);
    }

    public void sdkRoleInfo(RoleInfos info) {
        role = info;
    }

    public void sdkExit() {
        listener.onExit(0);
    }

    public void sdkDestroy() {
        destroyed = true;
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }
}
