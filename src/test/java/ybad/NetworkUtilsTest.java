/*
 * Robolectric tests that check NetworkUtils.isConnected against a shadowed ConnectivityManager,
 * once under the default SDK level and once with SDK_INT forced to 22. Each test changes the
 * shadow's networks and then asserts the result.
 */
package ybad;

import static android.net.ConnectivityManager.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.net.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowConnectivityManager connectivity = Shadows.shadowOf(context.getSystemService(ConnectivityManager.class));

    /**
     * Only the connected flag varies; state, subtype 0 and availability stay fixed.
     */
    private static NetworkInfo networkInfo(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, connected);
    }

    @Test
    public void isConnectedOnNewerApisCountsEveryNetwork() {
        assertTrue(NetworkUtils.isConnected(context));
        // The default shadow already reports a connected network, which is why the first assertion
        // passes; clearing leaves only networks the test adds.
        connectivity.clearAllNetworks();
        connectivity.addNetwork(ShadowNetwork.newInstance(7), networkInfo(TYPE_ETHERNET, false));
        assertFalse(NetworkUtils.isConnected(context));
        connectivity.addNetwork(ShadowNetwork.newInstance(8), networkInfo(TYPE_ETHERNET, true));
        assertTrue(NetworkUtils.isConnected(context));
    }

    @Test
    public void isConnectedOnApi22CountsOnlyWifiAndMobile() {
        // SDK_INT 22 sends isConnected down its older branch.
        ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 22);
        assertTrue(NetworkUtils.isConnected(context));
        connectivity.addNetwork(ShadowNetwork.newInstance(7), networkInfo(TYPE_ETHERNET, true));
        connectivity.setNetworkInfo(TYPE_MOBILE, null);
        connectivity.setNetworkInfo(TYPE_WIFI, null);
        // A connected ethernet network is present, yet the result is false once wifi and mobile
        // info are null.
        assertFalse(NetworkUtils.isConnected(context));
        connectivity.setNetworkInfo(TYPE_WIFI, networkInfo(TYPE_WIFI, true));
        assertTrue(NetworkUtils.isConnected(context));
    }
}
