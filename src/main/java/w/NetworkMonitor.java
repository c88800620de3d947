/*
 * Tracks connectivity through one shared instance and pushes a coarse network type to registered
 * listeners. Two event sources feed it: a NetworkCallback for onAvailable and onLost, and a
 * BroadcastReceiver for CONNECTIVITY_ACTION. Both re-query the current type through getNetworkType
 * and hand it to notifyListeners. The callback reads the public context field; if that field is
 * still null, getNetworkType catches the resulting exception and reports 0. The receiver uses the
 * Context passed to onReceive instead.
 */
package w;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {

    // 全局静态实例
    public static final NetworkMonitor instance = new NetworkMonitor();

    // 网络状态变化回调接口
    public interface NetworkListener {
        /**
         * Receives 0, 1 or 2 as computed by getNetworkType.
         */
        void onNetworkChanged(int networkType);
    }

    // 保存的监听器
    public List<NetworkListener> listeners = new ArrayList<>();

    // 网络变化动态回调
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            MethodTracer.i(137841);
            super.onAvailable(network);
            // Reports the active network after the change, not the network passed in. Losing a
            // secondary network can therefore still report 1 or 2.
            notifyListeners(NetworkMonitor.this, getNetworkType(context));
            MethodTracer.o(137841);
        }

        @Override
        public void onLost(Network network) {
            MethodTracer.i(137840);
            super.onLost(network);
            notifyListeners(NetworkMonitor.this, getNetworkType(context));
            MethodTracer.o(137840);
        }
    };

    public Context context;
    public boolean registered = false;

    // 网络状态变化广播接收器
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MethodTracer.i(137854);
            // The null and action checks make the receiver ignore any other broadcast it receives.
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                notifyListeners(NetworkMonitor.this, getNetworkType(context));
            }
            MethodTracer.o(137854);
        }
    };

    /**
     * Calls each listener synchronously on whichever thread delivered the event, in list order.
     * There is no try/catch, so an exception from one listener skips the remaining ones.
     */
    public static void notifyListeners(NetworkMonitor monitor, int type) {
        MethodTracer.i(137861);
        for (int i = 0; i < monitor.listeners.size(); i++) {
            monitor.listeners.get(i).onNetworkChanged(type);
        }
        MethodTracer.o(137861);
    }

    // 获取网络类型：0 无网络或未知，1 WiFi，2 蜂窝网络
    public int getNetworkType(Context context) {
        // Each return path, including the catch, closes MethodTracer with the same number before
        // returning.
        MethodTracer.i(137862);
        try {
            // Any exception from this point on, such as a null context or a null
            // ConnectivityManager, falls to the catch and yields 0.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                android.net.Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork == null) {
                    MethodTracer.o(137862);
                    return 0;
                }
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities == null) {
                    MethodTracer.o(137862);
                    return 0;
                }
                // WiFi is tested before cellular, so a network reporting both transports gives 1.
                // Other transports, such as Ethernet, fall through to the final return 0.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    MethodTracer.o(137862);
                    return 1;
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    MethodTracer.o(137862);
                    return 2;
                }
            } else {
                // Below API 23 the older NetworkInfo path is used. Mobile is checked first here,
                // and any other type also ends at 0.
                NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    MethodTracer.o(137862);
                    return 0;
                }
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    MethodTracer.o(137862);
                    return 2;
                }
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    MethodTracer.o(137862);
                    return 1;
                }
            }
        } catch (Exception e) {
            MethodTracer.o(137862);
            return 0;
        }
        MethodTracer.o(137862);
        return 0;
    }
}
