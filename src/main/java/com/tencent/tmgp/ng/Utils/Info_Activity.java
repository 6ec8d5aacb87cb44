/*
 * Adds device queries for the game. On creation it keeps the screen on, caches the asset manager,
 * and registers a battery receiver and a signal-strength listener. Their latest readings are
 * stored in _power and _signalNum and returned by GetPower and GetSignalNum. onDestroy unregisters
 * both, so the two registrations must stay paired. The other methods answer one-off questions on
 * demand: asset bytes, total memory, app version, network type, model and Wi-Fi MAC address, plus
 * starting a package install.
 */
package com.tencent.tmgp.ng.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class Info_Activity extends LiuHai_Activity {
  protected AssetManager _assetManager;
  /**
   * Both readings start at 0 and stay there until the first broadcast or signal callback arrives.
   */
  protected int _power;
  protected int _signalNum;
  private Uri _selPhoto;
  private BroadcastReceiver _batteryReceiver;
  private PhoneStateListener _signalListener;

  @Override
  protected void onCreate(Bundle icicle)
  {
      super.onCreate(icicle);

      getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      _assetManager = getAssets();

      // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current
      // level right away.
      registerReceiver(_batteryReceiver = new BroadcastReceiver()
      {
          public void onReceive(Context context, Intent intent)
          {
              // Stores the battery level, or -1 when the broadcast does not carry it.
              Info_Activity.this._power = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
          }
      }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

      TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		  telephonyManager.listen(_signalListener = new PhoneStateListener()
      {
          public void onSignalStrengthsChanged(SignalStrength signalStrength)
          {
              Info_Activity.this._signalNum = signalStrength.getGsmSignalStrength();

              super.onSignalStrengthsChanged(signalStrength);
          }
      }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
  }

  @Override
  protected void onDestroy()
  {
      // Setting the listener to LISTEN_NONE stops callbacks that would otherwise keep writing into
      // this destroyed activity.
      unregisterReceiver(_batteryReceiver);
      ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).listen(_signalListener, PhoneStateListener.LISTEN_NONE);
      super.onDestroy();
  }

  public String getMac()
  {
      WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      
      WifiInfo info = wifi.getConnectionInfo();
      
      return info.getMacAddress();
  }

  public String getModel()
  {
      return Build.MODEL;
  }
  
  public byte[] loadByte(String file)
  {
	    InputStream is = null;
	    try {
	      is = _assetManager.open(file);
	    } catch (IOException e) {
	      Log.e("unity", e.getMessage());
	      // On an open failure the error is logged and null is returned.
	      return null;
	    }
	    // readtextbytes reads and closes the stream.
	    return readtextbytes(is);
	  }
	  
	  /**
	   * Copies the stream in 1024-byte chunks; on a read error it returns whatever was copied
	   * before the failure, possibly an empty array.
	   */
	  private byte[] readtextbytes(InputStream is) {
	    ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
	    int ch;
	    try {
	      byte[] buffer = new byte[1024];
	      while ((ch = is.read(buffer)) != -1) {
	        bytestream.write(buffer, 0, ch);
	      }
	      bytestream.close();
	      is.close();
	    } catch (IOException e) {
	    }
	    return bytestream.toByteArray();
	  }
	  
  public int getPhoneMemorySize()
  {
      int memorySize = 0;
      String dir = "/proc/meminfo";
      try
      {
          FileReader fr = new FileReader(dir);
          BufferedReader br = new BufferedReader(fr, 2048);
          // Only the first line is read, and the text from "MemTotal:" onward is kept; for
          // "MemTotal:  3867212 kB" the digits 3867212 remain, and dividing by 1024 gives 3776.
          String memoryLine = br.readLine();
          String subMemoryLine = memoryLine.substring(memoryLine.indexOf("MemTotal:"));
          br.close();
          memorySize = Integer.parseInt(subMemoryLine.replaceAll("\\D+", ""));
          memorySize = memorySize / 1024;
      }
      catch (IOException e)
      {
          // If the file cannot be read, the method returns 0.
          e.printStackTrace();
      }
  
      return memorySize;
  } 
  
  public String GetVersion()
  {
	  PackageManager packageManager = this.getPackageManager();
	  // Stays empty if the package lookup throws.
	  String sVer = "";
      try 
      {
          String sAPK = this.getPackageName();
          
    	  PackageInfo packInfo = packageManager.getPackageInfo(sAPK,0);
          
          sVer = packInfo.versionName;
      } 
      catch (Exception e) 
      {
          e.printStackTrace();
      }
      
      return sVer;
  }
  
  public int GetPower()
  {
	  return _power;
  }
  
  public int GetSignalNum()
  {
	  return _signalNum;
  }
  
  public void installApk(String filename)
  { 
	  	File file = new File(filename);
	    Intent intent = new Intent();
	    // ACTION_VIEW with the package-archive MIME type and a file URI hands the file to
	    // whichever app handles installs, started in a new task.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.setAction(Intent.ACTION_VIEW);
	    String type = "application/vnd.android.package-archive";
	    intent.setDataAndType(Uri.fromFile(file), type);
	    
	    startActivity(intent);
  }
  
  public String GetNetType()
  {
    String Type = "carrier";
    ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    // Gives "wifi" only when an active network exists and is Wi-Fi; mobile data, other types and
    // no connection at all give "carrier".
    if ((activeNetInfo != null) && (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI))
	    Type = "wifi";
    
    return Type;
  }	 
}
