/*
 * Plain holder for one date string and five long counters, each defaulting to the empty string or
 * zero so that an unfilled report reads as empty rather than null.
 */
package com.lorrozo.xunke.model.http.bean;

public class ReportInfo {
    public String Date = "";
    public long PlatformTotality = 0;
    public long IdentificationTotality = 0;
    public long TodayNewCome = 0;
    public long TodayUpdateCount = 0;
    public long IdentificationToday = 0;
}
