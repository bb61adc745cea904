/*
 * Drives the network code through Robolectric's ConnectivityManager shadow: it sets an active
 * network, broadcasts the connectivity change and records what NetworkReceiver reports to a
 * listener. It then checks how mobile subtypes map to generations and how types and carrier names
 * map to numeric codes.
 */
package net.syrovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mob.adsdk.util.net.NetworkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import sdk.model.NetworkCodeMapper;
import support.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Replaces the active network that ConnectivityManager reports; null means there is no active
     * network.
     */
    private static void setNetwork(Context context, NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void theReceiverTellsListenersOfTypeChangesAndDisconnects() {
        Application context = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        // The receiver must be registered before the broadcasts below, or they reach nobody.
        NetworkReceiver.registerReceiver(context);
        NetworkReceiver.addListener(new NetworkListener() {
            @Override
            public void onTypeChanged(Context context, NetworkType networkType) {
                events.add(networkType.name());
            }

            @Override
            public void onDisconnected(Context context) {
                events.add("disconnected");
            }
        });
        setNetwork(context, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is delivered on the main looper, so settle runs it before the next state
        // is set.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MainLooper.settle();
        // With no active network, the second broadcast is reported as onDisconnected rather than
        // as a type change.
        setNetwork(context, null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MainLooper.settle();
        // Events are recorded in arrival order: the Wi-Fi change first, then the disconnect.
        assertEquals("[NETWORK_WIFI, disconnected]", events.toString());
    }

    @Test
    public void mobileSubtypesMapToGenerationsAndCodes() {
        Application context = RuntimeEnvironment.getApplication();
        setNetwork(context, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        // The subtype, not just TYPE_MOBILE, decides the generation: LTE gives 4G and EDGE gives
        // 2G.
        assertEquals(NetworkType.NETWORK_4G, NetworkUtils.getNetworkType(context));
        setNetwork(context, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetworkType.NETWORK_2G, NetworkUtils.getNetworkType(context));

        // Wi-Fi maps to 1, 4G to 4 and no network to 0.
        assertEquals(1, NetworkCodeMapper.getNetworkCode(NetworkType.NETWORK_WIFI));
        assertEquals(4, NetworkCodeMapper.getNetworkCode(NetworkType.NETWORK_4G));
        assertEquals(0, NetworkCodeMapper.getNetworkCode(NetworkType.NETWORK_NO));
        // A known carrier name maps to its code, here 2, and an unmatched name gives 0.
        assertEquals(2, NetworkCodeMapper.getCarrierCode("中国联通"));
        assertEquals(0, NetworkCodeMapper.getCarrierCode("other"));
    }
}
