/*
 * Keeps one NetworkReceiver and tracks the last known network type. registerReceiver subscribes it
 * to connectivity broadcasts, and each broadcast reads the current type through NetworkUtils.
 * Registered listeners are notified only when that type differs from the stored one.
 */
package net.syrovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.mob.adsdk.util.net.NetworkType;

import java.util.ArrayList;
import java.util.List;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * The holder class creates the single instance the first time it is used; all static methods
     * go through it.
     */
    public static class InstanceHolder {

        public static final NetworkReceiver instance = new NetworkReceiver();

        public static NetworkReceiver getInstance() {
            return instance;
        }
    }

    /**
     * Starts as unknown, so the first broadcast with any known type, including no network, counts
     * as a change.
     */
    public NetworkType networkType = NetworkType.NETWORK_UNKNOWN;

    public List<NetworkListener> listeners = new ArrayList<>();

    /**
     * Duplicates are skipped by equals, so adding the same listener twice still gives one call per
     * change.
     */
    public static void addListener(NetworkListener listener) {
        if (!InstanceHolder.getInstance().listeners.contains(listener)) {
            InstanceHolder.getInstance().listeners.add(listener);
        }
    }

    /**
     * Nothing is delivered until this has run with a live Context; the static listener list works
     * without it but stays silent.
     */
    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(InstanceHolder.getInstance(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, even though only this action is registered.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            updateNetworkType(context, NetworkUtils.getNetworkType(context));
        }
    }

    public final void updateNetworkType(Context context, NetworkType type) {
        // Repeated broadcasts that report the same type produce no calls; for example, WIFI
        // followed by WIFI notifies once.
        if (networkType == type) {
            return;
        }
        networkType = type;
        // Losing the connection calls onDisconnected instead of onTypeChanged, so listeners never
        // see NETWORK_NO as a type change.
        if (type == NetworkType.NETWORK_NO) {
            for (NetworkListener listener : listeners) {
                listener.onDisconnected(context);
            }
        } else {
            for (NetworkListener listener : listeners) {
                listener.onTypeChanged(context, type);
            }
        }
    }
}
