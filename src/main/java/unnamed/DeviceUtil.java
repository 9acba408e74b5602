/*
 * Static helpers for display units and device identity. Display metrics are read once from the
 * default display and cached, so every later conversion uses that first density. Conversions round
 * to the nearest value by adding 0.5 before truncating. getDeviceId uses the telephony ID when
 * there is one; otherwise it reads, or first creates, a random UUID stored in a file on external
 * storage. Later calls then return the same ID while that file exists.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.aliyun.pwmob.module.base.app.BaseApplication;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 *
 * 设备信息工具类
 *
 */
public class DeviceUtil {
    private static DisplayMetrics displayMetrics = null;

    private static DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            Display display = ((WindowManager) BaseApplication.getInstance().getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay();
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
        }
        return displayMetrics;
    }

    /**
     * 
     * dp转px
     * 
     * @point dp
     * @return 像素
     */
    public static int dpToPx(float point) {
    	// E.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
    	return (int) (point * getDensity() + 0.5f);
    }

    /**
     * 
     * 像素转dp
     * 
     * @point 像素
     * @return dp
     */
    public static float pxToDp(int px) {
    	// Rounded to an int before it is returned as a float, e.g. 25 px at density 2 gives 12.5 +
    	// 0.5, so 13.0.
    	int dp = (int) (px / getDensity() + 0.5f);
        return dp;
    }

    /**
     * 
     * sp转像素
     * 
     * @point sp
     * @return 像素
     */
    public static int spToPx(float point) {
    	// scaledDensity includes the user's font scale, unlike density.
    	return (int) (point * getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 
     * 取屏幕宽像素
     * 
     * @return 像素
     */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * 
     * 取屏幕高像素
     * 
     * @return 像素
     */
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * 
     * 取屏幕dp宽度
     * 
     * @return dp
     */
    public static int getScreenWidthDp(){
    	// E.g. 1080 px at density 3.0 gives 360 dp.
    	return (int) (getDisplayMetrics().widthPixels/getDisplayMetrics().density + 0.5f);	 
    }

    /**
     * 获得屏幕密度
     * @return 密度
     */
    public static float getDensity(){
        return getDisplayMetrics().density;
    }

    /**
     * 
     * 取设备厂商和型号
     * 
     * @return 设备厂商：设备型号
     */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " : " + Build.MODEL;
    }

    
    /**
     * 
     * 取设备（手机）唯一标识
     * 
     * @return 设备唯一标识
     */
    public static String getDeviceId(){
    	  TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance()
                  .getSystemService(Context.TELEPHONY_SERVICE);
    	  String tmDevice =  tm.getDeviceId();
    	  try {
    		  // A blank telephony ID is treated the same as a missing one.
    		  if(tmDevice == null || "".equals(tmDevice.trim())){
    			  
    			    File inst = new File(Environment.getExternalStorageDirectory()+"/pwmob/", "INSTALLATION");  
    			    if(!inst.exists()){  
    			    	
    			        tmDevice = UUID.randomUUID().toString();
    			        inst.getParentFile().mkdirs();
    			        DataOutputStream fos = new DataOutputStream(new FileOutputStream(inst));
    			        // writeUTF writes a length-prefixed modified UTF-8 string, which the
    			        // readUTF below expects.
    			        fos.writeUTF(tmDevice);
    			        fos.close();  
    			        
    			    } else {
    			      
    			    	DataInputStream fis = new DataInputStream(new FileInputStream(inst));
    			        tmDevice = fis.readUTF();  
    			        fis.close();
    			    }  
    			}
    	        return tmDevice;  
    	    } catch (Exception e) {  
    	        // Any I/O failure is thrown again unchecked, so callers get an exception rather
    	        // than null.
    	        throw new RuntimeException(e);  
    	    }  
    	  
    }
    
}
