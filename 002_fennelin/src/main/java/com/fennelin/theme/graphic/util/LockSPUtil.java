/*
 * Routes reads and writes of lock-screen theme settings to one of two key-value stores, chosen by
 * the installed app's version code. Most accessors call getCurVersionCode first. Below
 * NEW_SAVE_VERSION (130) they use the SharedPreferences from PreferenceSPImpl; otherwise they use
 * the store from SPFactory.getImpl(). The version code is looked up once and cached in a static
 * field that every call shares. The class also defines preference keys and request codes.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fennelin.plugin.theme.container.service.SPFactory;

public class LockSPUtil {
    public static final String APP_VERSIONCODE = "APP_VERSIONCODE";
    public static final String CUR_THEME = "CUR_THEME";
    /**
     * Cache for getCurVersionCode: -1 means it has not been read yet.
     */
    private static int versionCode = -1;
    
    public static final int CUR_APP_VERSION_CODE = 120;
    public static final int DIY_APP_VERSION_CODE = 1320; 
    // Versions below this read from the legacy SharedPreferences store
    private static int NEW_SAVE_VERSION = 130;
    
    public static final String SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN = "setting_new_msg_lock_img_anim_voice_open";
    public static final String EXCHANGE_IMG_GROUP_INDEX = "exchange_img_group_index";
    public static final int SELECTED_PHOTO_REQUEST_CODE = 1;
    public static final int CAMERA_REQUEST_CODE = 0;
    public static final int SELECTED_BG_PHOTO_REQUEST_TYPE = 4098;
    /**
     * These resolve to 4100 and 4101 from the base of 4098.
     */
    public static final int CROP_PHOTO_REQUEST_TYPE = SELECTED_BG_PHOTO_REQUEST_TYPE + 2;
    public static final int CROP_USER_ICON_DIY_REQUEST_TYPE = SELECTED_BG_PHOTO_REQUEST_TYPE + 3;
    
    public static boolean isOpenThemeVoice(Context ctx){
    	if (getCurVersionCode(ctx) < NEW_SAVE_VERSION) {
    		return PreferenceSPImpl.isOpenThemeVoice(ctx,SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN);
		}else{
			// The new store defaults to true when the key is missing.
			return SPFactory.getImpl().getBoolean(SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN, true);
		}
    }
    
    public static String getCurThemeENName(Context ctx){
    	if (getCurVersionCode(ctx) < NEW_SAVE_VERSION){
    		return PreferenceSPImpl.getSP(ctx).getString(CUR_THEME, null);
    	}else{
    		return SPFactory.getImpl().getString(CUR_THEME, null);
    	}
    }
    
    public static int getExchangeImgGroupIndex(Context ctx){
    	if (getCurVersionCode(ctx) < NEW_SAVE_VERSION){
    		return PreferenceSPImpl.getSP(ctx).getInt(EXCHANGE_IMG_GROUP_INDEX, 0);
    	}else{
    		return SPFactory.getImpl().getInt(EXCHANGE_IMG_GROUP_INDEX, 0);
    	}
    }
    
    public static void updateExchangeImgGroupIndex(Context ctx,int groupIndex){
    	if (getCurVersionCode(ctx) < NEW_SAVE_VERSION){
    		SharedPreferences sp = PreferenceSPImpl.getSP(ctx);
    		SharedPreferences.Editor editor = sp.edit();
    		editor.putInt(LockSPUtil.EXCHANGE_IMG_GROUP_INDEX, groupIndex);
    		// commit writes synchronously before returning.
    		editor.commit();  
    	}else{
    		SPFactory.getImpl().setInt(EXCHANGE_IMG_GROUP_INDEX, groupIndex);
    	}
    }

    public static int getInt(Context ctx,String key,int iDefault){
    	if (getCurVersionCode(ctx) < NEW_SAVE_VERSION){
    		SharedPreferences sp = PreferenceSPImpl.getSP(ctx);
        	return sp.getInt(key, iDefault);
    	}else{
    		return SPFactory.getImpl().getInt(key, iDefault);
    	}
    }
    
    /**
     * Unlike the methods above, getString and putString skip the version check and always use the
     * SPFactory store.
     */
    public static String getString(Context ctx,String key,String sDefault){
    	return SPFactory.getImpl().getString(key, sDefault);
    }
    
    public static void putString(Context ctx,String key,String value) {
		SPFactory.getImpl().setString(key, value);
	}
    
    public static int getCurVersionCode(Context context){
    	// After the first lookup, the cached value is returned for the rest of the process.
    	if (versionCode != -1) return versionCode;
        PackageInfo packInfo;
        try {
            packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup stores 0, which is below 130, so every versioned accessor then uses
            // the legacy store.
            versionCode = 0;
        }
        return versionCode;
    }
    
}
