/*
 * Decodes server replies in three steps. MapToObject copies the ErrCode, ErrMsg and Body strings
 * out of a decoded map. StrToBody parses that Body JSON into the inner Body type, whose Paging map
 * toPager can then convert into the int-valued Paging type. Both inner classes are non-static, so
 * they belong to a ResultInfo instance.
 */
package com.lorrozo.xunke.model.http.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class ResultInfo {
    public String ErrCode = "";
    public String ErrMsg = "";
    public String Body = "";

    public ResultInfo() {
    }

    /**
     * Each value is cast to String, so a non-string entry throws ClassCastException and a missing
     * key stores null; this is returned for chaining.
     */
    public ResultInfo MapToObject(Map resultMap) {
        ErrCode = (String) resultMap.get("ErrCode");
        ErrMsg = (String) resultMap.get("ErrMsg");
        Body = (String) resultMap.get("Body");

        return this;
    }

    /**
     * Any parse failure is swallowed and yields null, so callers must check the result before
     * using it.
     */
    public Body StrToBody(String BodyStr) {
        Body body = null;
        try {
            TypeToken<Body> typeToken = new TypeToken<Body>() {
            };
            Gson gson = new Gson();
            body = gson.fromJson(BodyStr, typeToken.getType());
        } catch (Exception ex) {

        }
        return body;
    }

    /**
     * Each value goes through String.valueOf and then Double parsing, so 3 and 3.0 both become 3,
     * 2.9 truncates to 2, and a missing key gives the text "null", which throws
     * NumberFormatException.
     */
    public Paging toPager(Map pager) {
        double PageCount = Double.valueOf(String.valueOf(pager.get("PageCount"))).doubleValue();
        double PageIndex = Double.valueOf(String.valueOf(pager.get("PageIndex"))).doubleValue();
        double PageSize = Double.valueOf(String.valueOf(pager.get("PageSize"))).doubleValue();
        double TotalRecords = Double.valueOf(String.valueOf(pager.get("TotalRecords"))).doubleValue();
        Paging ap = new Paging();
        ap.PageIndex = (int) PageIndex;
        ap.PageSize = (int) PageSize;
        ap.PageCount = (int) PageCount;
        ap.TotalRecords = (int) TotalRecords;
        return ap;
    }

    public class Body {
        public String Status = "";
        public String Message = "";
        public Object Data = null;
        public Map DicData = new HashMap();
        public Map Paging = new HashMap();
    }

    public class Paging {
        public int PageIndex = 0;
        public int PageSize = 0;
        public int PageCount = 0;
        public int TotalRecords = 0;
    }
}
