/*
 * Detects a screen notch and caches the result in _iLiuHai: 64 when found, 0 otherwise, and -1
 * until it has been checked. When running on API 28 or newer, onCreate first lets the window
 * extend into the short-edge cutout for one manufacturer. GetLiuHai runs detection once.
 * StartScreenAdapation picks a vendor probe by manufacturer string: reflection on vendor classes,
 * a system property or a system feature flag. It falls back to the platform DisplayCutout API for
 * other makers.
 */
package com.tencent.tmgp.ng.Utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.tencent.tmgp.ng.MainActivity;

import java.lang.reflect.Method;
import java.util.List;

public class LiuHai_Activity extends Photo_Activity {
    public int _iLiuHai = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // equalsIgnoreCase needs an exact manufacturer match, unlike the substring checks in
            // StartScreenAdapation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && "oppo".equalsIgnoreCase(Build.MANUFACTURER)) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        } catch (Exception e) {

            Log.e("", "NotchSetFullScreen:" + e.getMessage());
        }
    }

    public int GetLiuHai() {
        // The field is set to 0 before detecting, so detection runs only on the first call even if
        // the probe fails; it uses MainActivity.SdkActivity as the context, which must already be
        // set.
        if (_iLiuHai < 0) {
            _iLiuHai = 0;
            // The platform fallback updates the field later from a posted task, so this first call
            // can return 0 while later calls return 64.
            StartScreenAdapation(MainActivity.SdkActivity);
        }

        return _iLiuHai;
    }

    public void StartScreenAdapation(Context curContext) {
        String phoneModel = Build.MANUFACTURER;
        // The manufacturer is upper-cased and matched by substring in this order; the first match
        // wins, and any other maker gets the platform check.
        String phoneUpperModel = phoneModel.toUpperCase();
        if (phoneUpperModel.contains("HUAWEI")) {
            huaWeiScreenAdaptation(curContext);
        } else if (phoneUpperModel.contains("XIAOMI")) {
            xiaomiScreenAdaptation(curContext);
        } else if (phoneUpperModel.contains("OPPO")) {
            oppoScreenAdaptation(curContext);
        } else if (phoneUpperModel.contains("VIVO")) {
            vivoScreenAdaptation(curContext);
        } else {
            GoogleAdaptation();
        }
    }

    /*
     * 华为刘海屏适配
     */
    private void huaWeiScreenAdaptation(Context curContext) {
        boolean ret = false;
        try {
            ClassLoader cl = curContext.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The static method is invoked with the class as an ignored receiver, and its result
            // is compared as text; a null result or any exception leaves the answer false.
            Object obj = get.invoke(HwNotchSizeUtil);
            if (obj != null) {
                if (obj.toString().toUpperCase().equals("TRUE")) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        } catch (Exception e) {
            Log.e("", "error hasNotchInScreen Exception:" + e.getMessage());
        }

        _iLiuHai = ret ? 64 : 0;
    }

    /*
     * 小米刘海屏适配
     */
    private void xiaomiScreenAdaptation(Context context) {
        boolean result = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class systemPro = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings({"unchecked", "JavaReflectionMemberAccess"})
            Method get = systemPro.getMethod("get", String.class);
            //参数
            Object obj = get.invoke(systemPro, "ro.miui.notch");
            // The property must read exactly "1"; any other value or a failed lookup counts as no
            // notch.
            if (obj != null) {
                if ("1".equals(obj)) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch (Exception e) {
            Log.e("", "error hasNotchInScreen_Xiaomi Exception:" + e.getMessage());
        }

        _iLiuHai = result ? 64 : 0;
    }

    /*
     * OPPO刘海屏适配
     */
    private void oppoScreenAdaptation(Context context) {
        boolean result;
        // No reflection here: the answer is whether the package manager reports this feature name.
        if (context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            result = true;
        } else {
            result = false;
        }

        _iLiuHai = result ? 64 : 0;
    }

    /*
     * VIVO刘海屏适配
     */
    private void vivoScreenAdaptation(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            Object obj = get.invoke(FtFeature, 0x00000020);//0x00000020表示是否有刘海 0x00000008表示是否有圆角
            if (obj == null) {
                obj = get.invoke(FtFeature, 0x00000008);
            }
            if (obj != null) {
                if (obj.toString().toUpperCase().equals("TRUE")) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        } catch (Exception e) {
            Log.e("", "hasNotchInScreen Exception");
        }

        _iLiuHai = ret ? 64 : 0;
    }

    /*
     * Google刘海屏适配
     */
    @TargetApi(Build.VERSION_CODES.P)
    public void GoogleAdaptation() {
        // Below API 28 this does nothing, so _iLiuHai keeps the 0 set by GetLiuHai.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final View decorView = getWindow().getDecorView();
            // Posted to the decor view so the root insets are read after the view is attached;
            // when they are still null, the field is left unchanged.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WindowInsets windowInsets = decorView.getRootWindowInsets();
                        if (windowInsets != null) {
                            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                            List<Rect> rects = displayCutout.getBoundingRects();
                            boolean hasNotch = false;
                            // A cutout with no bounding rectangles counts as no notch.
                            if (rects == null || rects.size() == 0)
                                hasNotch = false;
                            else
                                hasNotch = true;

                            _iLiuHai = hasNotch ? 64 : 0;
                        }
                    } catch (Exception e) {
                        Log.e("", "hasNotchInScreen Exception");
                    }
                }
            });
        }
    }
}
