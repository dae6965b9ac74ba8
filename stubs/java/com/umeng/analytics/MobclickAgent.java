/* Replaces Umeng analytics' MobclickAgent (plain stand-in: events record nothing; online parameters are read from the
 * parameters file named by the system property stubs.params, default stubs/params.properties). */
package com.umeng.analytics;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;
import java.util.Properties;

public class MobclickAgent {
    private static Properties params;

    private static synchronized Properties params() {
        if (params == null) {
            params = new Properties();
            try (Reader in = new InputStreamReader(new FileInputStream(System.getProperty("stubs.params", "stubs/params.properties")), "UTF-8")) {
                params.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Reads the local file, where Umeng's agent returns online parameters fetched from its
     * service.
     */
    public static String getConfigParams(Context context, String key) {
        return params().getProperty(key, "");
    }

    /**
     * Records nothing; Umeng's agent reports the event.
     */
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String provider, String puid) {
    }
}
