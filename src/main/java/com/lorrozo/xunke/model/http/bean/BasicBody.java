/*
 * Holds a list response of company records with a raw paging map, a message and a status, and
 * turns that map into a typed Paging.
 */
package com.lorrozo.xunke.model.http.bean;

import java.util.List;
import java.util.Map;

public class BasicBody {
    public List<BasicInfo> BasicInfos;
    public List<BasicInfo> Data; // 状态列表
    public Map Paging; // 分页
    public String Message; //  错误提示
    public String Status; // 错误码
    private Paging currPager;

    /**
     * Each entry goes through String.valueOf and Double parsing, so a stored 20 or 20.0 both give
     * 20. A missing key makes the parse throw. PageCount is capped at 333, so 500 becomes 333.
     */
    public Paging toPager() {
        int pagecount = Double.valueOf(String.valueOf(Paging.get("PageCount"))).intValue();
        int pageIndex = Double.valueOf(String.valueOf(Paging.get("PageIndex"))).intValue();
        int PageSize = Double.valueOf(String.valueOf(Paging.get("PageSize"))).intValue();
        int TotalRecords = Double.valueOf(String.valueOf(Paging.get("TotalRecords"))).intValue();
        Paging paging = new Paging();
        paging.PageIndex = pageIndex;
        paging.PageSize = PageSize;
        paging.PageCount = pagecount > 333 ? 333 : pagecount;
        paging.TotalRecords = TotalRecords;
        return paging;
    }

    public class Paging {
        public int PageIndex = 0;

        public int PageSize = 0;

        public int PageCount = 0;

        public int TotalRecords = 0;
    }
}
