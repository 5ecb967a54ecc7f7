/*
 * Finds a local IP address by walking the device's network interfaces. Both public methods share
 * one search that differs only in the address family it accepts.
 */
package com.sdk.jumeng.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtil {

    /**
     * The device's first global IPv6 address, or "".
     */
    public static String validateV6() {
        return address(true);
    }

    /**
     * The device's first non-loopback IPv4 address, or "".
     */
    public static String getIpAddress(Context context) {
        return address(false);
    }

    private static String address(boolean v6) {
        try {
            // getNetworkInterfaces can return null, which makes Collections.list throw; that and
            // any other failure end in the empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    // Loopback and link-local addresses are skipped for both families, so the
                    // first other match, in interface order, wins.
                    if (a.isLoopbackAddress() || a.isLinkLocalAddress()) {
                        continue;
                    }
                    if (v6 ? a instanceof Inet6Address : a instanceof Inet4Address) {
                        String s = a.getHostAddress();
                        // Drops any scope suffix, e.g. "addr%wlan0" becomes "addr".
                        int zone = s.indexOf('%');
                        return zone < 0 ? s : s.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
