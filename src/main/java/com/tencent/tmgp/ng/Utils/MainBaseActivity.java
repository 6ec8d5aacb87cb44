package com.tencent.tmgp.ng.Utils;

/**
 * The calls that the game's scripts make on the activity for the channel SDK, and the account
 * values that they read after a login; MainActivity answers them.
 */
public abstract class MainBaseActivity extends Info_Activity {
    public String UserID;
    public String Sign;

    public abstract void login(int loginType);

    public abstract void logout();

    public abstract void switchAccount();

    public abstract boolean IsSdkLogin();

    public abstract boolean OpenQuitPanel();

    public abstract int pay(String data);

    public abstract boolean quit();

    public abstract void setUserInfo(String data);
}
