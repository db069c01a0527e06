/*
 * Answers two connectivity questions: whether the device has a validated internet connection, and
 * whether the current Wi-Fi gateway is the camera at the same address BASE_URL uses. isOnline
 * needs an instance built with a Context. isConnectedDVR is static and uses the application
 * context.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;

import com.renvevel.aiproforremote.ait.dashcamassist.Application;
import com.renvevel.aiproforremote.ait.dashcamassist.util.LogUtil;

import java.io.IOException;

public class NetworkStatusManager {
    private ConnectivityManager connMgr;
    private Context context;

    private NetworkStatusManager() {

    }

    public NetworkStatusManager(Context context) {
        this.context = context;
        connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isOnline() {
        // From API 23 the answer comes from the active network's VALIDATED capability, and null
        // capabilities give false.
        if (Build.VERSION.SDK_INT >= 23) {
            Network nw = connMgr.getActiveNetwork();
            NetworkCapabilities actNw = connMgr.getNetworkCapabilities(nw);
            connMgr.getLinkProperties(nw);
            if (actNw != null) {
                return actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                return false;
            }
        } else {
            Runtime runtime = Runtime.getRuntime();
            try {
                /*
                        -c 3 表示发3次测试包
                        -w 100  为超时时间 100秒
                       */
                Process ipProcess = runtime.exec("ping -c 3 -w 100 www.baidu.com");
                // Blocks until ping exits, which can take up to its timeout, so on older APIs
                // isOnline belongs off the main thread; exit code 0 means at least one reply came
                // back.
                int exitValue = ipProcess.waitFor();
                return (exitValue == 0);
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static boolean isConnectedDVR() {
        try {
            WifiManager wm = (WifiManager) Application.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wm.getDhcpInfo();
            // formatIpAddress turns the DHCP int into dotted form for the string compare; any
            // exception, such as a missing Wi-Fi service, falls through to false.
            String gatewayAddress = Formatter.formatIpAddress(dhcpInfo.gateway);
            LogUtil.i(gatewayAddress);
            return gatewayAddress.equals("203.0.113.1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
