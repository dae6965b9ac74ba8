/*
 * Wraps user-account calls against two backends and returns Observables subscribed on the io
 * scheduler. The Zx endpoints reply in plain text and are judged by comparing the trimmed body
 * with "1" or with ErrCode codes. The Xk rest endpoint replies with a map, which rest converts
 * into a ResultInfo. restBody additionally requires ErrCode SUCCESS and Status "1". Failed reads,
 * failed parsing and failed checks all reach subscribers through onError.
 */
package com.lorrozo.xunke.model.http;

import android.accounts.NetworkErrorException;

import com.google.gson.Gson;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.bean.ErrCode;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.ResultInfo;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompany;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.SysUtil;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * 用户中心(注册,验证码,密码,会员价格)和用户资料的 REST 接口
 */
public class ZoxUserManager {

    RetrofitManager retrofitManager = RetrofitManager.getRetrofitManager();

    /**
     * Reads and trims the whole body. Any read error is rethrown unchecked so it surfaces as
     * onError inside the map lambda.
     */
    private static String text(ResponseBody body) {
        try {
            return body.string().trim();
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    private static Observable<Boolean> isOk(Observable<ResponseBody> observable) {
        // Emits true only for an exact "1" after trimming. For example, "1\n" gives true, while
        // "0" or "OK" give false rather than an error.
        return observable.subscribeOn(Schedulers.io()).map(body -> "1".equals(text(body)));
    }

    /**
     * RESULT_OK: 已注册, RESULT_FAIL: 未注册, RESULT_ERROR: 出错
     */
    public Observable<ErrCode> checkRegister(String userName) throws NetworkErrorException {
        return retrofitManager.getZxRetrofitManager().ZoxCheckRegister(userName).subscribeOn(Schedulers.io())
                .map(body -> {
                    String result = text(body);
                    // Any other reply, including an empty body, maps to RESULT_ERROR.
                    if (ErrCode.RESULT_OK.code.equals(result)) return ErrCode.RESULT_OK;
                    if (ErrCode.RESULT_FAIL.code.equals(result)) return ErrCode.RESULT_FAIL;
                    return ErrCode.RESULT_ERROR;
                });
    }

    public Observable<Boolean> getYzm(String phone) throws NetworkErrorException {
        return isOk(retrofitManager.getZxRetrofitManager().ZoxGetYzm(phone, "", "android"));
    }

    public Observable<Boolean> checkYzm(String phone, String code) throws NetworkErrorException {
        return isOk(retrofitManager.getZxRetrofitManager().ZoxCheckYzm(phone, code));
    }

    public Observable<Boolean> register(String phone, String md5Pwd, String code, String aliasName, String position,
                                        String province, String city, String address, String fax, String email,
                                        String qq, String msn, String skype) throws NetworkErrorException {
        // The phone number fills both of the first two parameters, and the device id comes from
        // SysUtil.
        return isOk(retrofitManager.getZxRetrofitManager().ZoxRegister(phone, phone, md5Pwd, new SysUtil().getsID(),
                aliasName, position, province, city, address, fax, email, qq, msn, skype));
    }

    public Observable<Boolean> getBackPwd(String phone, String code, String md5NewPwd) throws NetworkErrorException {
        // The phone number is sent again as the last argument.
        return isOk(retrofitManager.getZxRetrofitManager().ZoxGetBackPwd(phone, code, md5NewPwd, phone));
    }

    public Observable<JSONArray> getVipPriceList() throws NetworkErrorException {
        return retrofitManager.getZxRetrofitManager().getVipPriceList().subscribeOn(Schedulers.io())
                .map(body -> {
                    try {
                        // A body that is not a JSON array makes the constructor throw, which is
                        // rethrown unchecked and ends the stream with onError.
                        return new JSONArray(text(body));
                    } catch (Exception e) {
                        throw Exceptions.propagate(e);
                    }
                });
    }

    public Observable<ResultInfo> reLogin(Map loginParam) throws NetworkErrorException {
        return rest(new RestDir(BaseData.RestMehod.LOGIN.method, loginParam));
    }

    public Observable<Boolean> addUser(XunKeUser user) throws NetworkErrorException {
        return restBody(new RestDir(BaseData.RestMehod.ADD_USER.method, user))
                .map(body -> UserSharedManager.getUserSharedManager().putUser(user));
    }

    /**
     * 查不到时发出 null
     */
    public Observable<XunKeUser> getUserById(String id) throws NetworkErrorException {
        Map<String, Object> dic = new HashMap<>();
        dic.put("UserName", id);
        // Unlike restBody, this emits null instead of failing when Status is not "1" or Data is
        // missing. Only a non-SUCCESS ErrCode fails, carrying ErrMsg.
        return rest(new RestDir(BaseData.RestMehod.GET_USERBI_ID.method, dic, null)).map(resultInfo -> {
            if (!ErrCode.SUCCESS.code.equals(resultInfo.ErrCode)) {
                throw new IllegalStateException(resultInfo.ErrMsg);
            }
            ResultInfo.Body body = resultInfo.StrToBody(resultInfo.Body);
            if (body == null || !"1".equals(body.Status) || body.Data == null) {
                return null;
            }
            Gson gson = new Gson();
            // Serializes Data back to JSON and parses it as XunKeUser, turning whatever structure
            // Data holds into the bean.
            return gson.fromJson(gson.toJson(body.Data), XunKeUser.class);
        });
    }

    public Observable<Boolean> updateUser(XunKeUser user) throws NetworkErrorException {
        // The reply body is ignored. Success emits true and any rejection arrives as onError, so
        // false is never emitted.
        return restBody(new RestDir(BaseData.RestMehod.UPDATA_USER.method, user)).map(body -> true);
    }

    public Observable<Boolean> updateCompanyInfo(XunKeUserCompany company) throws NetworkErrorException {
        return restBody(new RestDir(BaseData.RestMehod.UPDATA_COMPANY.method, company)).map(body -> true);
    }

    private Observable<ResultInfo> rest(RestDir restDir) throws NetworkErrorException {
        return retrofitManager.getXkRetrofitManager().rest(restDir.getRestMap()).subscribeOn(Schedulers.io())
                .map(o -> new ResultInfo().MapToObject((Map) o));
    }

    /**
     * ErrCode 不是 1000 或 Status 不是 "1" 时按失败处理
     */
    private Observable<ResultInfo.Body> restBody(RestDir restDir) throws NetworkErrorException {
        return rest(restDir).map(resultInfo -> {
            // Example: ErrCode SUCCESS with Status "0" throws with body.Message. Any other ErrCode
            // skips parsing, so the message comes from ErrMsg instead.
            ResultInfo.Body body = ErrCode.SUCCESS.code.equals(resultInfo.ErrCode) ? resultInfo.StrToBody(resultInfo.Body) : null;
            if (body == null || !"1".equals(body.Status)) {
                throw new IllegalStateException(body != null ? body.Message : resultInfo.ErrMsg);
            }
            return body;
        });
    }
}
