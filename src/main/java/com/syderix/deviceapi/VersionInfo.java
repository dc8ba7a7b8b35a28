/*
 * Exposes a fixed library version string through getVersion.
 */
package com.syderix.deviceapi;

public class VersionInfo {
    public static String getVersion() {
        return "ver20231113";
    }
}
