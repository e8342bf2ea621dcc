/*
 * Reports whether the device has a connected network. API level 22 and below checks only the Wi-Fi
 * and mobile types, while later levels scan every network the ConnectivityManager lists and stop
 * at the first connected one.
 */
package ybad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class NetworkUtils {

    public static boolean isConnected(Context context) {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return isConnectedLegacy(context);
        } else {
           return isAnyNetworkConnected(context);
        }

    }

    @SuppressWarnings("deprecation")
    private static boolean isConnectedLegacy(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifi = false;

        // getNetworkInfo can return null when the device lacks that network type, so each result
        // is null-checked before isConnected.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            wifi = wifiInfo.isConnected();
        }

        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Only Wi-Fi and mobile are consulted, so a device connected solely through another type
        // reports false here.
        return (mobileInfo != null && mobileInfo.isConnected()) ||
                wifi;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static boolean isAnyNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] allNetworks = connectivityManager.getAllNetworks();

        // An empty array skips the loop and yields false.
        for (int i = 0; i < allNetworks.length; i++) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(allNetworks[i]);
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }

        return false;
    }

}
