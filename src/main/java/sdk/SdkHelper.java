/*
 * Exposes an SDK-enabled flag and an OUID string through DeviceIdHelper, and initSdk must run
 * first. It reads the flag once into SdkConfig and marks it initialized; the other two methods
 * throw until then.
 */
package sdk;

import android.content.Context;

import deviceid.DeviceIdHelper;
import deviceid.SdkConfig;

public abstract class SdkHelper {
	
	public static boolean isSdkEnabled() {

		if (!SdkConfig.initialized) {

			throw new RuntimeException("SDK Need Init First!");

		}
		
		return SdkConfig.sdkEnabled;
	}

	public static String getOuid(Context context) {
		
		if (!SdkConfig.initialized) {

			throw new RuntimeException("SDK Need Init First!");

		}
		
		return DeviceIdHelper.Holder.INSTANCE.getString(context.getApplicationContext(), "OUID");
	}

	public static void initSdk(Context context) {
		
		SdkConfig.sdkEnabled = DeviceIdHelper.Holder.INSTANCE.readFlag(context.getApplicationContext());
		
		SdkConfig.initialized = true;
	}

}
