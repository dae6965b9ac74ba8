/* Replaces Tencent MTA's StatConfig (plain stand-in: no custom properties are configured). */
package com.tencent.stat;

public class StatConfig {
    public static String getCustomProperty(String key) {
        return null;
    }
}
