/*
 * Each test builds a fresh MainActivity after resetting the static IsLogin and the switches on the
 * QYManager singleton, because that one object is shared by every test and by the activity.
 * Results are checked in two places: the fields the SDK object keeps (account, order, role,
 * destroyed), and the Unity messages recorded by ShadowLog under the tag "Unity". Those messages
 * are read through sent(), which drops the InitCallBack from the start. Robolectric shadows supply
 * the system values (battery broadcast, telephony, connectivity, Wi-Fi, Build fields) and deliver
 * the activity results in the photo flow.
 */
package com.tencent.tmgp.ng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same instance the activity talks to, as the comparisons of sdk.account with
     * activity.UserID rely on.
     */
    private final QYManager sdk = QYManager.getInstace();
    private MainActivity activity;

    @Before
    public void startGame() {
        // Static, so it is cleared by hand before each activity is built.
        MainActivity.IsLogin = false;
        sdk.setLoginFails(false);
        sdk.setPaid(false);
        // Built after the resets, so the activity's start sees logins succeeding and orders
        // unpaid.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The messages that reached Unity after the start's InitCallBack. */
    private List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
            messages.add(item.msg);
        // Index 0 is the InitCallBack from the start and is cut off; this needs that message to
        // exist, since subList(1, 0) would throw.
        return messages.subList(1, messages.size());
    }

    @Test
    public void startShowsTheUnityPlayerAndInitAnswersUnity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals("SDKManager.InitCallBack(true)", ShadowLog.getLogsForTag("Unity").get(0).msg);
        // The start must set FLAG_KEEP_SCREEN_ON on the window.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void loginSendsAccountThenSwitchOrFailure() {
        activity.login(0);
        CallbackInfo account = sdk.account;
        assertEquals(account.userId, activity.UserID);
        // Sign joins the account's sign, platform id and timestamp with commas, in that order.
        assertEquals(account.sign + "," + account.platfromId + "," + account.timestamp, activity.Sign);
        // A second login while still signed in is answered with SwitchCallBack(true), not
        // LoginCallBack.
        activity.login(0);
        sdk.setLoginFails(true);
        // With the SDK reporting failure, the answer is LoginCallBack(false) even though the
        // earlier login still stands.
        activity.login(0);
        assertEquals(List.of("SDKManager.LoginCallBack(true)", "SDKManager.SwitchCallBack(true)",
                "SDKManager.LoginCallBack(false)"), sent());
    }

    @Test
    public void logoutAndSwitchAccountEndTheLogin() {
        activity.login(0);
        activity.logout();
        activity.login(0);
        activity.switchAccount();
        activity.login(0);
        String login = "SDKManager.LoginCallBack(true)", logout = "SDKManager.LogoutCallBack(true)";
        // Logout and switchAccount each send LogoutCallBack(true), after which the next login is a
        // fresh LoginCallBack rather than a switch.
        assertEquals(List.of(login, logout, login, logout, login), sent());
    }

    @Test
    public void payHandsTheOrderToTheSdk() {
        // Field positions, as checked below: 2 Hero is roleName, 3 r7 is roleId, 8 order9 is
        // cpOrderId, 9 gold is gameGold, 10 and 9 join into productName "60gold", 11 gives money
        // 6, 13 ext fills exStr and callBackStr, and 14 gives rate 10.
        String data = "0}{1}{Hero}{r7}{4}{5}{6}{7}{order9}{gold}{60}{6}{12}{ext}{10";
        assertEquals(3, activity.pay(data));
        QYPayInfo order = sdk.order;
        assertEquals("60gold", order.productName);
        assertEquals("gold", order.gameGold);
        assertEquals("order9", order.cpOrderId);
        assertEquals(6, order.money);
        assertEquals(10, order.rate);
        assertEquals("r7", order.roleId);
        assertEquals("Hero", order.roleName);
        assertEquals("ext", order.exStr);
        assertEquals("ext", order.callBackStr);
        sdk.setPaid(true);
        activity.pay(data);
        // The first order is unpaid, so PayCallBack(false); after setPaid(true) the same data
        // gives PayCallBack(true).
        assertEquals(List.of("SDKManager.PayCallBack(false)", "SDKManager.PayCallBack(true)"), sent());
    }

    @Test
    public void setUserInfoForwardsTypesTwoToFourOnly() {
        // Field 7 (here 3) picks the report type and leads to infoType 1; it is left out of the
        // fields copied into RoleInfos.
        activity.setUserInfo("s1}{Server}{Hero}{r7}{30}{2}{100}{3}{500}{200}{Guild");
        RoleInfos role = sdk.role;
        assertEquals(1, role.infoType);
        assertArrayEquals(new String[] {"s1", "Server", "Hero", "r7", "30", "2", "100", "500", "200", "Guild"},
                new String[] {role.serverId, role.serverName, role.roleName, role.roleId, role.roleLevel,
                        role.vip, role.createRoleTime, role.balance, role.roleUpLevelTime, role.partyName});
        activity.setUserInfo("s1}{Server}{Hero}{r7}{30}{2}{100}{5}{500}{200}{Guild");
        // Type 5 is not forwarded, so the SDK still holds the very object from the first call.
        assertSame(role, sdk.role);
    }

    @Test
    public void quitDestroysTheSdkAndKillsTheProcess() {
        assertTrue(activity.quit());
        assertTrue(sdk.destroyed);
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void deviceInfoComesFromTheSystem() {
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 85));
        SignalStrength signal = new SignalStrength();
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(signal);
        // Runs the queued battery broadcast and pending main-thread work before the getters are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(85, activity.GetPower());
        assertEquals(signal.getGsmSignalStrength(), activity.GetSignalNum());
        assertTrue(activity.getPhoneMemorySize() > 0);
        assertEquals("1.0", activity.GetVersion());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", activity.GetNetType());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network the answer is "carrier", not an offline value.
        assertEquals("carrier", activity.GetNetType());

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:00:00:00:00:01");
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals("02:00:00:00:00:01", activity.getMac());
        ShadowBuild.setModel("NG-1");
        assertEquals("NG-1", activity.getModel());
    }

    @Test
    public void loadByteReadsAnAsset() {
        assertArrayEquals("game data\n".getBytes(), activity.loadByte("data.txt"));
        // A missing asset gives null rather than an exception.
        assertNull(activity.loadByte("missing.txt"));
    }

    @Test
    public void installApkViewsTheFile() {
        activity.installApk("/sdcard/update.apk");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/update.apk")), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void notchIsFoundByMakerAndKept() {
        ShadowBuild.setManufacturer("OPPO");
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // OPPO together with that system feature yields 64.
        assertEquals(64, activity.GetLiuHai());
        ShadowBuild.setManufacturer("Acme");
        // Still 64 after the maker changes, so the first answer is kept by this activity.
        assertEquals(64, activity.GetLiuHai());
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new activity built while the maker is Acme finds no notch and reports 0.
        assertEquals(0, other.GetLiuHai());
    }

    @Test
    public void photoIsPickedCroppedAndSaved() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        activity.PhotoUI("head.png", 64, 64);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The picked image's content URI; the activity answers by starting a crop.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(64, crop.getIntExtra("outputX", 0));
        assertEquals(64, crop.getIntExtra("outputY", 0));
        // The crop's output file comes from EXTRA_OUTPUT; the test writes the PNG there in place
        // of a cropper.
        File cut = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePng(cut, 64);
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        String saved = activity.getFilesDir() + "/head.png";
        // A 64×64 result for a 64×64 request is copied to filesDir under the given name, and
        // SetPhoto carries that path.
        assertTrue(new File(saved).length() > 0);

        writePng(cut, 32);
        // A 32-pixel result for the same 64×64 request is answered with an empty SetPhoto().
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        activity.PhotoUI(null, 0, 0);
        // A cancelled pick also sends an empty SetPhoto().
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("SDKManager.SetPhoto(" + saved + ")", "SDKManager.SetPhoto()", "SDKManager.SetPhoto()"), sent());
    }

    private static void writePng(File file, int width) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void navigationBarIsHiddenAndRestored() {
        View decor = activity.getWindow().getDecorView();
        int before = decor.getSystemUiVisibility();
        activity.SetCtrlSystemUI(true);
        // Hiding sets exactly HIDE_NAVIGATION, replacing the other flags, and false below restores
        // the previous value.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, decor.getSystemUiVisibility());
        activity.SetCtrlSystemUI(false);
        assertEquals(before, decor.getSystemUiVisibility());
    }
}
