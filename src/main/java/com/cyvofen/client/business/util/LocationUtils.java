package com.cyvofen.client.business.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import b.a.b.a_2;
import b.b_2;
import b.bk;

import com.b.a.k;
import com.cyvofen.client.framework.BaseAppHandler;
import com.baidu.location.BDLocation;
import com.baidu.location.d_2;
import com.baidu.location.e_2;

public class LocationUtils {
	private static final int LOCATION_SCAN_SPAN = 1000 * 120;// 120s
	
	public static final String TAG = LocationUtils.class.getSimpleName();
	private static final String PREF_LOCATION_CACHE = "PREF_LOCATION_CACHE";
	
	public static class LocationInfo {
		@com.b.a.a.a_2
		public double longitude;
		@com.b.a.a.a_2
		public double latitude;
		@com.b.a.a.a_2
		public String province;
		@com.b.a.a.a_2
		public String city;
		@com.b.a.a.a_2
		public String district;
		
		@Override
		public String toString() {
			return "Position [longitude=" + longitude + ", latitude="
					+ latitude + ", province=" + province + ", city=" + city
					+ ", district=" + district + "]";
		}
		
		public static LocationInfo fromBDLocation(BDLocation location) {
			LocationInfo position = new LocationInfo();
			position.longitude = location.e();
			position.latitude = location.d();
			position.province = location.u();
			position.city = location.v();
			position.district = location.z();
			// Empty province, city or district values are replaced with "未知" by guard.
			return guard(position);
		}
	}
	
	static class LocationClientOnSubscribe implements b_2.f<LocationInfo> {
		private com.baidu.location.a_2 mLocationListener;
		d_2 mLocationClient;

		private LocationClientOnSubscribe() {}

		@Override
		public void call(final bk<? super LocationInfo> subscriber) {
			mLocationClient = new d_2(BaseAppHandler.getApp());
			
			mLocationListener = new com.baidu.location.a_2() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					// only these result codes are treated as a successful location
					int code = location.m();
					if (code == 65 || code == 161 || code == 61 || code == 66) {
						LogWrapper.i(TAG, "BDLocation success: " + locationToString(location));
						LocationInfo info = LocationInfo.fromBDLocation(location);
						// The cache is overwritten before the value is emitted, so
						// getImmediateLocation sees every successful fix. Other result codes are
						// dropped without signalling the subscriber.
						saveLastLocation(info);
						subscriber.onNext(info);
					}
				}
			};
			mLocationClient.b(mLocationListener);
			
			e_2 option = new e_2();
			option.a(e_2.a_2.Battery_Saving);
			option.a("gcj02");
			option.a(LOCATION_SCAN_SPAN);
			option.a(true);
			mLocationClient.a(option);
			
			LogWrapper.d(TAG, "start location client");
			mLocationClient.h();
			mLocationClient.c();
			mLocationClient.d();
			
			subscriber.add(b.l.a_2.a(new b.d.b_2() {
				@Override
				public void call() {
					LogWrapper.d(TAG, "close location client");
					mLocationClient.i();
				}
			}));
		}
	}

	static String locationToString(BDLocation location) {
		StringBuilder sb = new StringBuilder(256);
		sb.append("[time : ");
		sb.append(location.c());
		sb.append(", error code : ");
		sb.append(location.m());
		sb.append(", latitude : ");
		sb.append(location.d());
		sb.append(", longitude : ");
		sb.append(location.e());
		sb.append(", radius : ");
		sb.append(location.h());
		// Speed and satellites are logged only for code 61, and address parts only for code 161.
		if (location.m() == 61) {
			sb.append(", speed : ");
			sb.append(location.g());
			sb.append(", satellite : ");
			sb.append(location.n());
		} else if (location.m() == 161) {
			sb.append(", province ").append(location.u());
			sb.append(", city ").append(location.v());
			sb.append(", district ").append(location.z());
			sb.append(", street ").append(location.A());
			sb.append(", street number ").append(location.B());
			sb.append(", address : ").append(location.t());
		}
		sb.append("]");

		return sb.toString();
	}
	
	/**
	 * Fixed fallback, used only when no cached location exists.
	 */
	private static b_2<LocationInfo> getDefaultLocation(){
		LocationInfo info = new LocationInfo();
		info.longitude = 104.079668;
		info.latitude = 30.647047;
		info.province = "四川省";
		info.city = "成都市";
		info.district = "锦江区";
		return b_2.a(info);
	}
	
	private static b_2<LocationInfo> getCachedLocation(){
		SharedPreferences sp = getSharePreference();
		if (sp.contains(PREF_LOCATION_CACHE)) {
			String json = sp.getString(PREF_LOCATION_CACHE, "");
			LocationInfo locationInfo= new k().a(json, LocationInfo.class);
			if (locationInfo != null) {
				return b_2.a(guard(locationInfo));
			}
		}

		return b_2.b();
	}
	
	/**
	 * The preferences file is named after TAG, "LocationUtils".
	 */
	private static SharedPreferences getSharePreference() {
		return BaseAppHandler.getApp().getSharedPreferences(TAG, Context.MODE_PRIVATE);
	}
	
	static void saveLastLocation(LocationInfo info) {
		getSharePreference()
		.edit()
		.putString(PREF_LOCATION_CACHE, new k().b(info))
		.apply();
	}
	
	/**
	 * 先返回缓存中上次定位的位置信息（没有缓存则返回默认城市对应的地理位置），之后返回定位成功的位置
	 */
	public static b_2<LocationInfo> getLatestLocation(){
		b_2<LocationInfo> locationFutureObservable = b_2.a(new LocationClientOnSubscribe())
				.d(a_2.a());
		b_2<LocationInfo> defaultObservable = getCachedLocation().g(getDefaultLocation());

		return locationFutureObservable
				.k(defaultObservable)
				.l();
	}
	
	/**
	 * 获取最新缓存的地理位置，如果没有缓存则返回默认城市对应的地理位置，不发起后台请求
	 */
	public static LocationInfo getImmediateLocation(){
		return getCachedLocation()
				.g(getDefaultLocation())
				.l()
				.D()
				.f();
	}
	
	/**
	 * Mutates the given instance and returns that same instance.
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
