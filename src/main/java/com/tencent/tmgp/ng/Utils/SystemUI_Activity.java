/*
 * Hides the navigation bar on request and hides it again about 7 seconds after it reappears.
 * InitSystemUI saves the starting visibility flags and installs a listener. SetCtrlSystemUI
 * switches between the hidden state and the saved flags on the UI thread. IsCtrlHide marks that
 * hiding is wanted, and IsTimesHide that a re-hide timer is pending, which stops a second timer
 * from being scheduled.
 */
package com.tencent.tmgp.ng.Utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.tencent.tmgp.ng.UnityPlayerActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SystemUI_Activity extends UnityPlayerActivity {
    int SystemUIType;
    int SystemUIType_Hide;
    boolean IsCtrlHide = false;
    boolean IsTimesHide = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InitSystemUI();
    }

    // 初始化
    @SuppressLint("NewApi")
    void InitSystemUI() {
        final View view = getWindow().getDecorView();

        this.SystemUIType = view.getSystemUiVisibility();
        this.SystemUIType_Hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (!SystemUI_Activity.this.IsCtrlHide || SystemUI_Activity.this.IsTimesHide)
                    return;

                SystemUI_Activity.this.IsTimesHide = true;

                // Each timer is used once, and its task runs on the timer's own thread, which is
                // why HideSystemUI posts back to the UI thread.
                final Timer timer = new Timer();

                TimerTask task = new TimerTask() {
                    public void run() {
                        // One-shot: ends the Timer's thread once this task has run.
                        timer.cancel();
                        if (!SystemUI_Activity.this.IsCtrlHide) {
                            SystemUI_Activity.this.IsTimesHide = false;
                        } else
                            HideSystemUI();
                    }
                };

                timer.schedule(task, 7000);
            }
        });
    }

    // 设置隐藏工作
    public void SetCtrlSystemUI(final boolean b) {
        // Cleared at once so a pending timer will not re-hide; it becomes true again only when the
        // UI-thread task hides the bar.
        IsCtrlHide = false;

        runOnUiThread(new Runnable() {
            public void run() {
                SetCtrlSystemUI_In(b);
            }
        });
    }

    @SuppressLint("NewApi")
    void SetCtrlSystemUI_In(boolean b) {
        View view = getWindow().getDecorView();

        // true applies only the hide-navigation flag; false restores the flags saved in
        // InitSystemUI.
        if (b) {
            view.setSystemUiVisibility(this.SystemUIType_Hide);
            IsCtrlHide = true;
        } else
            view.setSystemUiVisibility(SystemUIType);
    }

    void HideSystemUI() {
        runOnUiThread(new Runnable() {
            public void run() {
                HideSystemUI_In();
            }
        });
    }

    @SuppressLint("NewApi")
    void HideSystemUI_In() {
        // Both branches clear IsTimesHide, which lets the next visibility change schedule a new
        // timer.
        if (!IsCtrlHide)
            IsTimesHide = false;
        else {
            View view = getWindow().getDecorView();
            view.setSystemUiVisibility(SystemUIType_Hide);
            IsTimesHide = false;
        }
    }
}
