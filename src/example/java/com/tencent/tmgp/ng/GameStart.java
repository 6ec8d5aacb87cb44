/*
 * Builds one MainActivity through Robolectric and calls the script entry points in a fixed order.
 * After each call it prints the result, then only the Unity log lines that appeared since the
 * previous print. The field shown keeps the position in that log, so each step has to call show
 * right after it for its messages to be printed under it. The setUserInfo and pay arguments are
 * fields separated by "}{".
 */
package com.tencent.tmgp.ng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The start: Robolectric creates GameApplication and MainActivity as Android does, then this plays
 * the game's Unity scripts, printing what each call returns and what reached Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /**
     * Number of Unity log messages printed so far; it only grows, so each message is printed once.
     */
    private int shown;

    private void show(String call, Object result) {
        System.out.println(call + " -> " + result);
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
        // Because this starts at shown rather than 0, the first call also prints the InitCallBack
        // logged while setup ran.
        for (; shown < messages.size(); shown++)
            System.out.println("    Unity got " + messages.get(shown).msg);
    }

    @Test
    public void play() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("start " + game.getApplication().getClass().getSimpleName() + ", MainActivity", "started");
        game.login(0);
        show("login(0)", "UserID " + game.UserID + ", Sign " + game.Sign);
        game.setUserInfo("1}{Server 1}{Hero}{10001}{30}{2}{1700000000}{3}{500}{1700003600}{Guild");
        show("setUserInfo(enter game)", "done");
        show("pay(60 gold)", game.pay("1}{Server 1}{Hero}{10001}{30}{2}{0}{0}{order-1}{gold}{60}{6}{0}{ext}{10"));
        show("GetVersion()", game.GetVersion());
        show("GetNetType()", game.GetNetType());
        show("GetLiuHai()", game.GetLiuHai());
        show("getPhoneMemorySize()", game.getPhoneMemorySize() + " MB");
        game.SetCtrlSystemUI(true);
        show("SetCtrlSystemUI(true)", "decor view flags " + game.getWindow().getDecorView().getSystemUiVisibility());
        show("quit()", game.quit());
    }
}
