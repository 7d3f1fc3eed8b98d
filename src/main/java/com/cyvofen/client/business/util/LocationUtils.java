/*
 * Supplies the device location as LocationInfo through RxJava. A live observable starts a location
 * client per subscription, caches each accepted fix in SharedPreferences as JSON, emits it, and
 * stops the client on unsubscribe. getLatestLocation waits for the first live fix, falling back to
 * the cached fix and then a fixed default if the live source errors. getImmediateLocation skips
 * the client and returns the cached or default value synchronously. Values built from a fix or
 * from the cache pass through guard, which fills empty region names with a placeholder.
 */
package com.cyvofen.client.business.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import com.google.gson.Gson;
import com.cyvofen.client.framework.BaseAppHandler;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtils {
	/**
	 * 1000 * 120 = 120000 ms, passed to setScanSpan as the interval between periodic requests.
	 */
	private static final int LOCATION_SCAN_SPAN = 1000 * 120;// 120s
	
	public static final String TAG = LocationUtils.class.getSimpleName();
	/**
	 * Preference key holding the last accepted fix as JSON; the preferences file itself is named
	 * by TAG.
	 */
	private static final String PREF_LOCATION_CACHE = "PREF_LOCATION_CACHE";
	
	public static class LocationInfo {
		@com.google.gson.annotations.Expose
		public double longitude;
		@com.google.gson.annotations.Expose
		public double latitude;
		@com.google.gson.annotations.Expose
		public String province;
		@com.google.gson.annotations.Expose
		public String city;
		@com.google.gson.annotations.Expose
		public String district;
		
		@Override
		public String toString() {
			return "Position [longitude=" + longitude + ", latitude="
					+ latitude + ", province=" + province + ", city=" + city
					+ ", district=" + district + "]";
		}
		
		public static LocationInfo fromBDLocation(BDLocation location) {
			LocationInfo position = new LocationInfo();
			position.longitude = location.getLongitude();
			position.latitude = location.getLatitude();
			position.province = location.getProvince();
			position.city = location.getCity();
			position.district = location.getDistrict();
			return guard(position);
		}
	}
	
	static class LocationClientOnSubscribe implements Observable.OnSubscribe<LocationInfo> {
		private com.baidu.location.BDLocationListener mLocationListener;
		LocationClient mLocationClient;

		private LocationClientOnSubscribe() {}

		@Override
		public void call(final Subscriber<? super LocationInfo> subscriber) {
			// Runs on the thread chosen by subscribeOn, which getLatestLocation sets to the
			// Android main thread.
			mLocationClient = new LocationClient(BaseAppHandler.getApp());
			
			mLocationListener = new com.baidu.location.BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					// only these result codes are treated as a successful location
					int code = location.getLocType();
					// Fixes with any other result code are dropped without signalling, so the
					// stream keeps waiting for the next scan.
					if (code == 65 || code == 161 || code == 61 || code == 66) {
						LogWrapper.i(TAG, "BDLocation success: " + locationToString(location));
						LocationInfo info = LocationInfo.fromBDLocation(location);
						// Cached before emission, so getImmediateLocation sees this fix even if
						// the subscriber unsubscribes on it.
						saveLastLocation(info);
						subscriber.onNext(info);
					}
				}
			};
			mLocationClient.registerLocationListener(mLocationListener);
			
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
			option.setCoorType("gcj02");
			option.setScanSpan(LOCATION_SCAN_SPAN);
			option.setIsNeedAddress(true);
			mLocationClient.setLocOption(option);
			
			LogWrapper.d(TAG, "start location client");
			mLocationClient.start();
			// Both an online and an offline request are issued after start; either result arrives
			// through the same listener.
			mLocationClient.requestLocation();
			mLocationClient.requestOfflineLocation();
			
			// Ties the client's lifetime to the subscription: when first() unsubscribes after one
			// item, the client stops; without this, periodic scanning would continue.
			subscriber.add(rx.subscriptions.Subscriptions.create(new rx.functions.Action0() {
				@Override
				public void call() {
					LogWrapper.d(TAG, "close location client");
					mLocationClient.stop();
				}
			}));
		}
	}

	/**
	 * Result code 61 adds speed and satellite count, 161 adds address fields, and other codes show
	 * only the base fields.
	 */
	static String locationToString(BDLocation location) {
		StringBuilder sb = new StringBuilder(256);
		sb.append("[time : ");
		sb.append(location.getTime());
		sb.append(", error code : ");
		sb.append(location.getLocType());
		sb.append(", latitude : ");
		sb.append(location.getLatitude());
		sb.append(", longitude : ");
		sb.append(location.getLongitude());
		sb.append(", radius : ");
		sb.append(location.getRadius());
		if (location.getLocType() == 61) {
			sb.append(", speed : ");
			sb.append(location.getSpeed());
			sb.append(", satellite : ");
			sb.append(location.getSatelliteNumber());
		} else if (location.getLocType() == 161) {
			sb.append(", province ").append(location.getProvince());
			sb.append(", city ").append(location.getCity());
			sb.append(", district ").append(location.getDistrict());
			sb.append(", street ").append(location.getStreet());
			sb.append(", street number ").append(location.getStreetNumber());
			sb.append(", address : ").append(location.getAddrStr());
		}
		sb.append("]");

		return sb.toString();
	}
	
	private static Observable<LocationInfo> getDefaultLocation(){
		LocationInfo info = new LocationInfo();
		info.longitude = 104.079668;
		info.latitude = 30.647047;
		info.province = "四川省";
		info.city = "成都市";
		info.district = "锦江区";
		return Observable.just(info);
	}
	
	/**
	 * Emits nothing when the key is absent or the stored JSON parses to null; malformed JSON
	 * throws here, at call time, not at subscription.
	 */
	private static Observable<LocationInfo> getCachedLocation(){
		SharedPreferences sp = getSharePreference();
		if (sp.contains(PREF_LOCATION_CACHE)) {
			String json = sp.getString(PREF_LOCATION_CACHE, "");
			LocationInfo locationInfo= new Gson().fromJson(json, LocationInfo.class);
			if (locationInfo != null) {
				return Observable.just(guard(locationInfo));
			}
		}

		return Observable.empty();
	}
	
	private static SharedPreferences getSharePreference() {
		return BaseAppHandler.getApp().getSharedPreferences(TAG, Context.MODE_PRIVATE);
	}
	
	static void saveLastLocation(LocationInfo info) {
		getSharePreference()
		.edit()
		.putString(PREF_LOCATION_CACHE, new Gson().toJson(info))
		.apply();
	}
	
	/**
	 * 先返回缓存中上次定位的位置信息（没有缓存则返回默认城市对应的地理位置），之后返回定位成功的位置
	 */
	public static Observable<LocationInfo> getLatestLocation(){
		// The fallback applies only when the live source signals onError, for instance from an
		// exception thrown while setting up the client; otherwise the result waits for the first
		// accepted fix.
		Observable<LocationInfo> locationFutureObservable = Observable.create(new LocationClientOnSubscribe())
				.subscribeOn(AndroidSchedulers.mainThread());
		// The cache is read now, at call time, so any fallback reflects the cache as it was when
		// this method was called.
		Observable<LocationInfo> defaultObservable = getCachedLocation().concatWith(getDefaultLocation());

		return locationFutureObservable
				.onErrorResumeNext(defaultObservable)
				.first();
	}
	
	/**
	 * 获取最新缓存的地理位置，如果没有缓存则返回默认城市对应的地理位置，不发起后台请求
	 */
	public static LocationInfo getImmediateLocation(){
		// toBlocking does not wait in practice because both sources emit synchronously; first()
		// takes the cached value when one exists, otherwise the default.
		return getCachedLocation()
				.concatWith(getDefaultLocation())
				.first()
				.toBlocking()
				.single();
	}
	
	/**
	 * Mutates and returns the same instance, replacing null or empty province, city and district
	 * with a placeholder.
	 */
	private static LocationInfo guard(LocationInfo info) {
		if (TextUtils.isEmpty(info.province)) {
			info.province = "未知";
		}
		if (TextUtils.isEmpty(info.city)) {
			info.city = "未知";
		}
		if (TextUtils.isEmpty(info.district)) {
			info.district = "未知";
		}
		
		return info;
	}
}
