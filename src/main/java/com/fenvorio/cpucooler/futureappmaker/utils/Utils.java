/*
 * Static helpers for display units, color blending, connectivity, package flags, view teardown,
 * sharing, RAM and CPU readings, size formatting and temperature conversion. RAM figures come from
 * ActivityManager on newer API levels and from parsing /proc/meminfo into the private MemorySize
 * holder on older ones, and both paths give bytes. CPU usage is parsed from the first non-blank
 * line of a single top run. The size helpers format a byte count with the platform Formatter, then
 * strip or pick out the unit by matching the app's kb, mb, gb and b string resources, so their
 * results depend on that text matching what the formatter prints.
 */
package com.fenvorio.cpucooler.futureappmaker.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.text.BidiFormatter;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.app.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
  final String TAG = Utils.class.getSimpleName();
  
  public static float dp2px(Resources resources, float dp) {
    final float scale = resources.getDisplayMetrics().density;
    // The 0.5 offset makes a later cast to int round to the nearest pixel: 10 dp at density 1.5
    // gives 15.5, which casts to 15, and 1 dp gives 2.0, which casts to 2. sp2px adds no offset.
    return dp * scale + 0.5f;
  }

  public static float sp2px(Resources resources, float sp) {
    final float scale = resources.getDisplayMetrics().scaledDensity;
    return sp * scale;
  }
  
  /**
   * Blends in HSV space, each channel linearly, with p 0 giving colorBegin and p 1 giving
   * colorEnd. Hue is not wrapped around the circle, so red (hue 0) to magenta (hue 300) at p 0.5
   * gives hue 150, a green-cyan, instead of taking the short way. hsvEnd is reused to hold the
   * result.
   */
  public static int interpolateColor(int colorBegin, int colorEnd, float p) {
    float[] hsvBegin = new float[3];
    float[] hsvEnd = new float[3];
    Color.colorToHSV(colorBegin, hsvBegin);
    Color.colorToHSV(colorEnd, hsvEnd);
    for (int i = 0; i < 3; i++) {
      hsvEnd[i] = interpolate(hsvBegin[i], hsvEnd[i], p);
    }
    return Color.HSVToColor(hsvEnd);
  }
  
  private static float interpolate(float a, float b, float proportion) {
    // Linear interpolation, for example a 10, b 20 and proportion 0.25 give 12.5.
    return (a + ((b - a) * proportion));
  }

  /**
   * @return Network connection status.
   */
  public static boolean haveNetworkConnection() {
    // Returns true if any network whose type name is WIFI or MOBILE reports connected; networks
    // with any other type name are ignored.
    boolean haveConnectedWifi = false;
    boolean haveConnectedMobile = false;

    ConnectivityManager cm = (ConnectivityManager) AppConfig.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
    for (NetworkInfo ni : netInfo) {
      if (ni.getTypeName().equalsIgnoreCase("WIFI"))
        if (ni.isConnected())
          haveConnectedWifi = true;
      if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
        if (ni.isConnected())
          haveConnectedMobile = true;
    }
    return haveConnectedWifi || haveConnectedMobile;
  }

  /**
   * @return Current time in format HH:mm:ss
   */
  public static String getCurrentDate() {
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    return sdf.format(Calendar.getInstance().getTime()).trim();
  }
  
  /**
   * @return true if package is system package
   */
  public static boolean isSystemPackage(PackageInfo pkgInfo){
    // Tests the FLAG_SYSTEM bit of the application flags; the overload below does the same on an
    // ApplicationInfo directly.
    return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0; 
  }

  public static boolean isSystemPackage(ApplicationInfo applicationInfo){
    return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
  }
  
  /**
   * Unbind drawables of the whole view tree
   * 
   * @param view { Top parent view }
   */
  public static void unbindDrawables(View view) {
    // Each background drawable's callback is cleared so it no longer points back at its view.
    // Children are handled before their parent's removeAllViews, since removing them first would
    // leave nothing to iterate over. AdapterView is skipped because its removeAllViews throws
    // UnsupportedOperationException.
    if(view == null) return;
    if (view.getBackground() != null) {
        view.getBackground().setCallback(null);
    }
    if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            unbindDrawables(((ViewGroup) view).getChildAt(i));
        }
        ((ViewGroup) view).removeAllViews();
    }
  }
  
  
  public static void shareApk(Context context, String shareWith){
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
      + context.getPackageName()
      + "&hl=en"
    );
    intent.setType("text/plain");
    // shareWith is a package name that limits which app may handle the intent; if that app is not
    // installed, startActivity throws and a toast is shown instead.
    intent.setPackage(shareWith);
    try{
      context.startActivity(intent);
    } catch(ActivityNotFoundException anfe){
      Toast.makeText(context, "Sorry, " + shareWith + " not found", Toast.LENGTH_LONG).show();
    }
  }

  public static double getUsedRam(Context context){
    // MemoryInfo.totalMem exists only from Jelly Bean on, which is the first level above
    // ICE_CREAM_SANDWICH_MR1. Older devices use the /proc/meminfo parse, whose figures are also
    // scaled to bytes.
    if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
      ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
      ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      activityManager.getMemoryInfo(mi);
      return mi.totalMem - mi.availMem;
    } else {
      MemorySize size = getMemorySize();
      return size.total - size.free;
    }
  }
  
  public static double getTotalRam(Context context){
      if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
      ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
      ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      activityManager.getMemoryInfo(mi);
      return mi.totalMem;
    } else {
        return getMemorySize().total;
    }
  }

  private static MemorySize getMemorySize(){
    // The pattern captures a label and the first number after its colon; for example "MemTotal:
    // 2048000 kB" gives "MemTotal" and "2048000".
    String key = "([a-zA-Z]+):\\s*(\\d+)";
    Pattern p = Pattern.compile(key);
    MemorySize memorySize = new MemorySize();
    try {
        RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");

        String load;
        while((load = reader.readLine()) != null){
            String value;
            Matcher matcher = p.matcher(load);
            if(matcher.find()){
                // The pattern is already compiled, so reusing key for the captured label has no
                // effect on matching.
                key = matcher.group(1);
                value = matcher.group(2);
                if(key.equalsIgnoreCase("MemTotal")) memorySize.total = Long.parseLong(value);
                // Free memory is the sum of MemFree, Buffers and Cached.
                if(key.equalsIgnoreCase("MemFree") || key.equalsIgnoreCase("Buffers")
                        || key.equalsIgnoreCase("Cached"))
                    memorySize.free += Long.parseLong(value);
            }
        }
        reader.close();
        // /proc/meminfo reports kB, so both figures are multiplied by 1024 to give bytes, the same
        // unit as ActivityManager; 2048000 kB becomes 2097152000 bytes.
        memorySize.total *= 1024;
        memorySize.free *= 1024;
        return memorySize;
    }catch(IOException  ex){
        ex.printStackTrace();
    }
    return memorySize;
  }

  /**
   * Make cpu usage statistic
   * @return int array
   */
  public static int[] getCpuUsageStatistic(){
      // Strips the labels from the first line of top, leaving only numbers, e.g. "User 5%, System
      // 3%, IOW 0%, IRQ 0%" gives [5, 3, 0, 0]. Any other word left in the line makes parseInt
      // throw NumberFormatException. Without a line from top the array is empty.
      String result;
      result = executeTop();
      if (result == null) return new int[0];
      result = result.replaceAll(",","");
      result = result.replaceAll("User","");
      result = result.replaceAll("System","");
      result = result.replaceAll("IOW","");
      result = result.replaceAll("IRQ","");
      result = result.replaceAll("%","");
      // Each pass turns a run of n spaces into ceil(n/2), so ten passes reduce any run of up to
      // 1024 spaces to a single one and split yields one token per number.
      for(int i=0; i<10;i++){
          result = result.replaceAll("  "," ");
      }
      result = result.trim();
      String[] toks = result.split(" ");
      int[] cpuUsageAsInt = new int[toks.length];
      for(int i=0; i<toks.length;i++){
          toks[i] = toks[i].trim();
          cpuUsageAsInt[i] = Integer.parseInt(toks[i]);
      }
      return cpuUsageAsInt;
  }

  private static String executeTop() {
      java.lang.Process p = null;
      BufferedReader in = null;
      String returnString = null;
      try {
          // Starts top for a single iteration; only its first non-blank line is read, then the
          // process is destroyed.
          p = Runtime.getRuntime().exec("top -n 1");
          in = new BufferedReader(new InputStreamReader(p.getInputStream()));
          // Blank lines are skipped so the first line with text is returned, or null at the end.
          while (returnString == null || returnString.contentEquals("")) {
              returnString = in.readLine();
              if (returnString == null) break;
          }
      } catch (IOException e) {
          Log.e("executeTop", "error in getting first line of top");
          e.printStackTrace();
      }finally {
          try {
              if (in != null) in.close();
              // Destroying top here ends it without reading the rest of its output.
              if (p != null) p.destroy();
          } catch (IOException e) {
              Log.e("executeTop",
                      "error in closing and destroying top process");
              e.printStackTrace();
          }
      }
      return returnString;
  }

  /**
   * Get k,mb or gb of file by it's size
   * @param file
   * @return string
   */
  public static String getReadableFileSize(int file){
    // Each step divides by 1024 and keeps one decimal, so sizes up to 1024 print "0 KB", 1536
    // prints "1.5 KB" and 2097152 prints "2 MB".
    DecimalFormat df = new DecimalFormat("###.#");
    String ext = " KB";
    float sz = 0;
    if(file>1024){
        sz = file/1024f;
        if(sz>1024){
            sz = sz/1024;
            // GB is reached only above 1073741824, so the largest int, 2147483647, prints "2 GB".
            if(sz>1024){
                sz = sz/1024;
                ext = " GB";
            } else {
                ext = " MB";
            }
        }
    }
    return df.format(sz) + ext;
  }

  /**
   * set memory unit type
   * @param size
   * @param textView
   * @return size value without its unit
   */
  public static String formattedSize(Context context, long size, TextView textView){
    // The first unit resource found in the text wins, so the order of these checks decides the
    // result whenever one unit's text contains another's. The number text is returned and the unit
    // goes into textView; if no unit matches, the whole text is returned and textView is left
    // unchanged.
    String result = BidiFormatter.getInstance().unicodeWrap(Formatter.formatFileSize(context, size));
    if(result.contains(context.getString(R.string.kb))){
      result = result.replace(context.getString(R.string.kb), "").trim();
      textView.setText(context.getString(R.string.kb));
    } else if(result.contains(context.getString(R.string.mb))){
      result = result.replace(context.getString(R.string.mb), "").trim();
      textView.setText(context.getString(R.string.mb));
    } else if(result.contains(context.getString(R.string.gb))){
      result = result.replace(context.getString(R.string.gb), "").trim();
      textView.setText(context.getString(R.string.gb));
    } else if(result.contains(context.getString(R.string.b))){
      result = result.replace(context.getString(R.string.b), "").trim();
      textView.setText(context.getString(R.string.b));
    }
    return result;
  }

  public static float getSize(Context context, long size){
    String result = BidiFormatter.getInstance().unicodeWrap(Formatter.formatFileSize(context, size));
    if(result.contains(context.getString(R.string.kb))){
      result = result.replace(context.getString(R.string.kb), "").trim();
    } else if(result.contains(context.getString(R.string.mb))){
      result = result.replace(context.getString(R.string.mb), "").trim();
    } else if(result.contains(context.getString(R.string.gb))){
      result = result.replace(context.getString(R.string.gb), "").trim();
    } else if(result.contains(context.getString(R.string.b))){
      result = result.replace(context.getString(R.string.b), "").trim();
    }
    // Float.valueOf throws NumberFormatException when the text left over is not a plain number,
    // for example "1,5" from a locale that uses a decimal comma.
    return Float.valueOf(result);
  }

  public static String getSizeUnit(){
    // Uses the app instance from AppConfig as the Context and returns the unit that fits the
    // current used RAM, or null when no unit resource matches the formatted text.
    Context context = AppConfig.getInstance();
    String result = BidiFormatter.getInstance().unicodeWrap(Formatter.formatFileSize(context, (long) getUsedRam(context)));
    if(result.contains(context.getString(R.string.kb))){
      return context.getString(R.string.kb);
    } else if(result.contains(context.getString(R.string.mb))){
      return context.getString(R.string.mb);
    } else if(result.contains(context.getString(R.string.gb))){
      return context.getString(R.string.gb);
    } else if(result.contains(context.getString(R.string.b))){
      return context.getString(R.string.b);
    } else return null;
  }

  public static float celsiusToFahrenheit (double temperature){
    // Multiplies by 9/5 and adds 32, so 100 °C gives 212 °F.
    return (float) ((temperature / 5) * 9 + 32);
  }

  public static float fahrenheitToCelcius(double temperature){
    // The arithmetic is done in double, since temperature is a double, so 212 °F gives exactly 100
    // °C with no integer division.
    return (float) ((temperature - 32) * 5/9);

  }

  /**
   * Holds MemTotal and the MemFree + Buffers + Cached sum, in kB while /proc/meminfo is being
   * parsed and in bytes once scaled.
   */
  private static class MemorySize{
      public MemorySize(){
          total = 0;
          free = 0;
      }
      public long total;
      public long free;
  }
  
}
