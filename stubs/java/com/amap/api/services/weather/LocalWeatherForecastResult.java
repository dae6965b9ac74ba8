// Replaces com.amap.api.services.weather (AMap weather search, a vendor web service): plain stand-in.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
