/*
 * Tracks connectivity through a ConnectivityManager callback that registerNetworkCallback
 * installs. Each callback updates the volatile networkAvailable flag read by isNetworkAvailable.
 * Real changes are passed to GlideRdsUtil as a network class, or as -1 on loss. The first event
 * after registration is treated as the starting state and is not reported, except for onLosing.
 */
package com.dorvinia.cylavik.library.glide.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.XLog;
import com.dorvinia.cylavik.library.glide.rds.GlideRdsUtil;

/**
 * 网络状态通知中心
 */

public class NetWorkStatePoster {

    /**
     * Returns false until onAvailable has set the flag, which includes the case where registration
     * never happened.
     */
    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    /**
     * Written from the connectivity callback thread; volatile so readers on other threads
     * see the latest value.
     */
    private static volatile boolean networkAvailable;

    /**
     * Connected states are reported as ConnectivityUtils' network class and disconnected ones as
     * -1.
     */
    private static void notifyNetworkChanged(Context context, boolean connected) {
        MethodTracer.i(74999);
        XLog.infoFormat("网络状态变化：%s", connected);
        // 更新网络状态
        int networkType;
        if (connected) {
            networkType = ConnectivityUtils.getNetworkClass(context);
        } else {
            networkType = -1;
        }
        GlideRdsUtil.updateNetworkType(networkType);
        MethodTracer.o(74999);
    }

    public static void registerNetworkCallback(final Context context) {
        MethodTracer.i(74998);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service nothing is registered, and the flag keeps its current
        // value.
        if (connectivityManager == null) {
            MethodTracer.o(74998);
            return;
        }

        int sdkInt = android.os.Build.VERSION.SDK_INT;

        // Android delivers the current network's state right after registration, so the first
        // event is only recorded and not reported as a change; whichever callback comes first
        // clears the skip.
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            // 跳过注册后的第一个回调
            private boolean skipFirstEvent = true;

            @Override
            public void onAvailable(Network network) {
                MethodTracer.i(74954);
                // The flag is set before the skip check, so isNetworkAvailable reflects the
                // starting state too.
                networkAvailable = true;
                if (skipFirstEvent) {
                    skipFirstEvent = false;
                    MethodTracer.o(74954);
                    return;
                }
                notifyNetworkChanged(context, true);
                MethodTracer.o(74954);
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                MethodTracer.i(74956);
                networkAvailable = false;
                // Unlike onLost, this does not return after clearing the skip, so a first onLosing
                // is still reported.
                if (skipFirstEvent) {
                    skipFirstEvent = false;
                }
                notifyNetworkChanged(context, false);
                MethodTracer.o(74956);

            }

            @Override
            public void onLost(Network network) {
                MethodTracer.i(74955);
                networkAvailable = false;
                if (skipFirstEvent) {
                    skipFirstEvent = false;
                    MethodTracer.o(74955);
                    return;
                }
                notifyNetworkChanged(context, false);
                MethodTracer.o(74955);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                // These callbacks only clear the skip, so a later onAvailable is reported even if
                // one of them came first.
                if (skipFirstEvent) {
                    skipFirstEvent = false;
                }
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                if (skipFirstEvent) {
                    skipFirstEvent = false;
                }
            }

            @Override
            public void onUnavailable() {
                if (skipFirstEvent) {
                    skipFirstEvent = false;
                }
            }
        };
        // On API 26 and above only the system default network is followed; below that, the default
        // NetworkRequest.Builder request can match several networks, and each one gets its own
        // callbacks.
        if (sdkInt >= android.os.Build.VERSION_CODES.O) {
            // api >= 26
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            // api < 26
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            NetworkRequest request = builder.build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
        MethodTracer.o(74998);
    }
}
