package com.renvizo.android.utils;

public class Config {

	/**
	 * Branches testing this flag never run while it stays false.
	 */
	public static final boolean DEBUG = false;
	
	// The global tag used for logging
	public static final String ADQTAG = "RenvizoAdsSDK";
	
	// The base URL of the ad server
	public static final String SERVER_URL = "http://appad.renvizo.com/mapp";

	
	// The current version of Renvizo
	public static final String SDK_VERSION = "AdqAndroid2.6";
	
}
