/*
 * Reports on the device's active network through the platform ConnectivityManager. Both checks
 * return false rather than failing when the service or the active network info is unavailable.
 */
package app.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing ConnectivityManager is treated like having no active network, so the check
        // below returns false.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;

        if (info != null && info.isAvailable()) {
            // Only an available network is classified, so an available mobile connection returns
            // false here.
            return info.getType() == ConnectivityManager.TYPE_WIFI;
        } else {
            return false;
        }
    }

    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo;

        ConnectivityManager connectivityManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            networkInfo = null;
        }

        // Both isConnected and the CONNECTED state must hold, so a network that is still
        // connecting or is suspended counts as offline.
        return networkInfo != null
                && networkInfo.isConnected()
                && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }
}
