// Replaces com.amap.api.services.weather (AMap weather search, a vendor web service): plain stand-in.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    String city, weather, temperature, reportTime;

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getReportTime() {
        return reportTime;
    }
}
