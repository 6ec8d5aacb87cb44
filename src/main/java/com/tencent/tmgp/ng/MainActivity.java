/*
 * Connects a Unity game to the QYManager SDK singleton. onCreate stores this activity in the
 * static SdkActivity and registers one listener whose callbacks report outcomes to the Unity
 * object SDKManager as "true" or "false" strings. Calls from the game, such as login, pay and
 * setUserInfo, arrive as overrides of the base activity, parse their arguments where needed and
 * run the SDK call on the UI thread. Lifecycle events are forwarded to the SDK after the
 * platform's own handling.
 */
package com.tencent.tmgp.ng;

import android.content.Intent;
import android.os.Bundle;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.tencent.tmgp.ng.Utils.MainBaseActivity;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends MainBaseActivity {
    /**
     * Set in onCreate and used as the context for SDK calls; other classes read it statically, so
     * it is null until this activity has been created.
     */
    public static MainActivity SdkActivity;
    /**
     * Records that a login has already succeeded, so a later successful login is reported as an
     * account switch; a successful logout clears it.
     */
    public static boolean IsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SdkActivity = this;

        SdkInitInfo info = new SdkInitInfo();
        info.setmCtx(SdkActivity);

        QYManager.getInstace().init(info, new SDKListener() {

            @Override
            public void onInit(int resultCode) {
                // A result code of 0 means success throughout this listener; any other value is
                // reported as "false".
                if (resultCode == 0) {
                    UnityPlayer.UnitySendMessage("SDKManager", "InitCallBack", "true");
                } else {
                    UnityPlayer.UnitySendMessage("SDKManager", "InitCallBack", "false");
                }

            }

            @Override
            public void onLogin(Object response, int resultCode) {

                if (resultCode == 0) {
                    CallbackInfo cb = (CallbackInfo) response;
                    // UserID and Sign are inherited fields; Sign joins three values with commas,
                    // so sign "ab", platform id 7 and timestamp 1000 give "ab,7,1000".
                    UserID = cb.userId;
                    Sign = cb.sign + "," + cb.platfromId + "," + cb.timestamp;
                    // Only the first success after startup or after a successful logout is
                    // reported as LoginCallBack; later successes while IsLogin is true go to
                    // SwitchCallBack.
                    if (IsLogin) {
                        UnityPlayer.UnitySendMessage("SDKManager", "SwitchCallBack", "true");
                    } else {
                        IsLogin = true;
                        UnityPlayer.UnitySendMessage("SDKManager", "LoginCallBack", "true");
                    }

                } else {

                    UnityPlayer.UnitySendMessage("SDKManager", "LoginCallBack", "false");
                }

            }

            @Override
            public void onLogout(int resultCode) {

                if (resultCode == 0) {

                    IsLogin = false;
                    UnityPlayer.UnitySendMessage("SDKManager", "LogoutCallBack", "true");

                } else {

                    UnityPlayer.UnitySendMessage("SDKManager", "LoginCallBack", "false");
                }

            }

            @Override
            public void onPay(int resultCode) {

                if (resultCode == 0) {
                    UnityPlayer.UnitySendMessage("SDKManager", "PayCallBack", "true");
                } else {

                    UnityPlayer.UnitySendMessage("SDKManager", "PayCallBack", "false");
                }

            }

            @Override
            public void onExit(int resultCode) {

                // On success the SDK is released and the process is killed, so nothing after this
                // runs; a non-zero result leaves the game running.
                if (resultCode == 0) {
                    QYManager.getInstace().sdkDestroy();

                    android.os.Process.killProcess(android.os.Process.myPid());

                }

            }

        });

    }

    @Override
    public void login(int loginType) {
        // runOnUiThread runs the call at once when already on the UI thread and queues it there
        // from any other thread; loginType is not passed on.
        runOnUiThread(new Runnable() {
            public void run() {
                QYManager.getInstace().login();
            }
        });
    }

    @Override
    public void logout() {
        runOnUiThread(new Runnable() {
            public void run() {
                QYManager.getInstace().logout();
            }
        });
    }

    @Override
    public void switchAccount() {
        // Switching only requests a logout, and the next login's result comes back through the
        // listener.
        runOnUiThread(new Runnable() {
            public void run() {
                QYManager.getInstace().logout();
            }
        });
    }

    /**
     * Returns true unconditionally, not the IsLogin flag.
     */
    @Override
    public boolean IsSdkLogin() {
        return true;
    }

    @Override
    public boolean OpenQuitPanel() {
        return true;
    }

    //SDK支付接口
    @Override
    public int pay(final String data) {
        // The order is built and sent later on the UI thread while the caller gets 3 at once; the
        // outcome arrives through onPay.
        runOnUiThread(new Runnable() {
            public void run() {
                // Fields are separated by the literal "}{", so "a}{b}{c" splits into a, b and c;
                // at least 15 fields are needed, and fields 11 and 14 must parse as integers, or
                // the UI-thread task throws.
                String[] datas = data.split("[}][{]");
                QYPayInfo info = new QYPayInfo();
                info.setCpOrderId(datas[8]);                    //游戏订单id
                String sBuyL = datas[10];
                String sUnitNam = datas[9];
                // The product name is the amount text followed by the unit name, so "60" and
                // "Gold" give "60Gold".
                String sPayNam = sBuyL + sUnitNam;
                info.setProductName(sPayNam);                     //商品名称
                info.setGameGold(sUnitNam);
                String sExt = datas[13];
                info.setExStr(sExt);                                    //扩展字符串，回调时返回。
                info.setCallBackStr(sExt);
                int iRate = Integer.parseInt(datas[14]);
                info.setRate(iRate);                                    //渠道与游戏币的比例
                info.setRoleId(datas[3]);
                info.setRoleName(datas[2]);
                int iNum = Integer.parseInt(datas[11]);
                info.setMoney(iNum);
                info.setPayType(1);
                info.setNoticeUrl("http://www.baidu.com");             //游戏服务器回调地址
                info.setMoreCharge(0);                                  //1 有复充 0 无

                QYManager.getInstace().pay(info);
            }
        });
        return 3;
    }

    @Override
    public boolean quit() {
        // Returns true before the exit request runs; the process ends later in onExit if the SDK
        // reports success.
        runOnUiThread(new Runnable() {
            public void run() {
                QYManager.getInstace().sdkExit();
            }
        });
        return true;
    }

    @Override
    public void setUserInfo(final String data) {
        runOnUiThread(new Runnable() {
            public void run() {
                // Uses the same "}{" format as pay, and at least 11 fields are needed.
                String[] datas = data.split("[}][{]");
                int iType = Integer.parseInt(datas[7]);
                // Only types 2 to 4 are forwarded, shifted down to 0 to 2, so type 3 becomes info
                // type 1; any other type is dropped silently.
                if (iType < 2 || iType > 4)
                    return;

                RoleInfos info = new RoleInfos();
                info.setInfoType(iType - 2);
                info.setRoleId(datas[3]);
                info.setRoleLevel(datas[4]);
                info.setServerId(datas[0]);
                info.setRoleName(datas[2]);
                info.setServerName(datas[1]);
                info.setBalance(datas[8]);
                info.setCreateRoleTime(datas[6]);
                info.setRoleUpLevelTime(datas[9]);
                info.setVip(datas[5]);
                info.setPartyName(datas[10]);
                QYManager.getInstace().sdkRoleInfo(info);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle override calls the platform implementation first, then forwards the same
        // event with SdkActivity to the SDK.
        QYManager.getInstace().onPause(SdkActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QYManager.getInstace().onResume(SdkActivity);
    }


    @Override
    protected void onStart() {
        super.onStart();
        QYManager.getInstace().onStart(SdkActivity);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QYManager.getInstace().onStop(SdkActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QYManager.getInstace().onActivityResult(SdkActivity, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QYManager.getInstace().sdkDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QYManager.getInstace().onNewIntent(SdkActivity, intent);

    }

}
