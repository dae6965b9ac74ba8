// Replaces com.amap.api.services.weather (AMap weather search, a vendor web service): plain stand-in.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

/**
 * Answers the live weather of a city from stubs/data/weather.properties (city=weather,temperature),
 * with code 1000; any other city gets no result and code 1200 (invalid parameters).
 */
public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int code);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int code);
    }

    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query type is ignored and only live weather is answered; unlike the real search, this
     * stub never calls onWeatherForecastSearched.
     */
    public void searchWeatherAsyn() {
        String row = null;
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/data/weather.properties"), "UTF-8")) {
            Properties table = new Properties();
            table.load(in);
            row = query.city == null ? null : table.getProperty(query.city);
        } catch (Exception ignored) {
        }
        LocalWeatherLiveResult result = null;
        if (row != null) {
            String[] f = row.split(",");
            LocalWeatherLive live = new LocalWeatherLive();
            live.city = query.city;
            live.weather = f[0].trim();
            live.temperature = f[1].trim();
            live.reportTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            result = new LocalWeatherLiveResult(live);
        }
        final LocalWeatherLiveResult answer = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onWeatherLiveSearched(answer, answer == null ? 1200 : 1000);
        });
    }
}
