/*
 * Receives network changes from NetworkReceiver: onDisconnected when the connection is lost,
 * onTypeChanged for any other new type.
 */
package net.syrovel;

import android.content.Context;

import com.mob.adsdk.util.net.NetworkType;

public interface NetworkListener {
    void onTypeChanged(Context context, NetworkType networkType);

    void onDisconnected(Context context);
}
