package com.norsatec.common_lib.utils;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device identifiers read from the network interfaces.
 */
public class PublicKetUtils {

    /**
     * MAC address of the wired interface (eth0, else the first eth*), as "aa:bb:cc:dd:ee:ff";
     * "" when there is none or it can't be read.
     */
    public static String getWireMacAddr() {
        try {
            NetworkInterface wired = NetworkInterface.getByName("eth0");
            if (wired == null) {
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (ni.getName().startsWith("eth")) {
                        wired = ni;
                        break;
                    }
                }
            }
            byte[] mac = wired == null ? null : wired.getHardwareAddress();
            if (mac == null || mac.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
