/*
 * Looks up the device's advertising ID and limit-ad-tracking flag once, in the constructor,
 * through Google Play services. It then hands them out as a map holding the raw ID, its MD5 and
 * SHA1 forms, and the flag as "1" or "0". The lookup blocks, so building an instance on the main
 * thread ends in the IllegalStateException branch. On any failed lookup the ID keeps its default
 * "-" and the flag stays false.
 */
package com.renvizo.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

public class DeviceUuidFactory {
	protected static final String PREFS_FILE = "device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";
	protected static UUID uuid;
	protected static String uuid_str="-";
	
	private static String LOG_TAG = "DeviceUtil";
	/**
	 * Keeps "-" until a lookup succeeds; the same text is the fallback in the returned map.
	 */
	private String mAndroidAdID = "-";
	private boolean mIsLAT = false;
	private Context mContext;
	public DeviceUuidFactory(Context context) {		
		mContext = context;
		setAndroidUuID();
	}
	
	/*
	 *  Method to get Android Advertising ID and limit tracking enabled status.
	*/
	private void setAndroidUuID(){
		// Stays null when any of the caught exceptions is thrown, so the null check below leaves
		// both fields at their defaults.
		AdvertisingIdClient.Info adInfo = null;
		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
    	} catch (IOException exception) {
    		// Unrecoverable error connecting to Google Play services (e.g.,
    		// the old version of the service doesn't support getting AdvertisingId).	
    		Log.e(LOG_TAG, "You are using old version of Google Play Service Library.");
    	} catch (GooglePlayServicesNotAvailableException exception) {
    		
    		// Google Play services is not available entirely.
    		Log.e(LOG_TAG, "Google Play services is not available entirely.");
    	} catch (IllegalStateException e) {
    		Log.e(LOG_TAG, "Do not use in Main Thread, use other thread to run this code.");			
    		e.printStackTrace();
    	} catch (GooglePlayServicesRepairableException e) {
    		e.printStackTrace();
    	}
		
		if(adInfo != null){
			mAndroidAdID = adInfo.getId();
			mIsLAT = adInfo.isLimitAdTrackingEnabled();
		} 
		try {
			int googlePlayServiceVersion = mContext.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gets AndroidAdID in raw, MD5 and SHA1 format
	 */
	public HashMap<String, String> getAndroidAdID(){
		// Keys are raw, md5, sha1 and lat; any null value is swapped for "-", so callers always
		// get all four keys.
		HashMap<String, String> android_ad_id_hashed = new HashMap<String, String>();
		String md5_android_ad_id = EncryptionUtils.getMD5String(mAndroidAdID);
		String sha1_android_ad_id = EncryptionUtils.getSha1String(mAndroidAdID);
		// Never null: "1" when the user limits ad tracking, otherwise "0".
		String isLAT = mIsLAT ? "1": "0";
		
		android_ad_id_hashed.put("raw", mAndroidAdID!= null ? mAndroidAdID : "-");
		android_ad_id_hashed.put("md5", md5_android_ad_id != null ? md5_android_ad_id : "-");
		android_ad_id_hashed.put("sha1",sha1_android_ad_id != null ? sha1_android_ad_id : "-");
		android_ad_id_hashed.put("lat", isLAT != null ? isLAT : "-");
		
		return android_ad_id_hashed;
	}
}
