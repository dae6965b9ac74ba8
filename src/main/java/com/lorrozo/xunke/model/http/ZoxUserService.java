package com.lorrozo.xunke.model.http;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ZoxUserService {

    /**
     * 用户登录
     * @param userName
     * @param password
     * @return
     */
    @GET("AjaxValidator.aspx?ValidatorType=0806&SoftCode=SFT00007&SoftId=58&MacCode=")
    Observable<ResponseBody> ZoxLogin(@Query("UserName") String userName, @Query("PassWord") String password);

    /**
     * 用户获取验证码
     * @param phone
     * @param numberKey
     * @param ly
     * @return
     */
    @GET("AjaxValidator.aspx?ValidatorType=0816&SoftId=58&SoftCode=SFT00007")
    Observable<ResponseBody> ZoxGetYzm(@Query("Mobile") String phone, @Query("Key") String numberKey,
                                       @Query("Ly") String ly);

    /**
     * 用户检查验证码
     * @param phone
     * @param num
     * @return
     */
    @GET("AjaxValidator.aspx?ValidatorType=0817&SoftId=58&SoftCode=SFT00007")
    Observable<ResponseBody> ZoxCheckYzm(@Query("Mobile") String phone, @Query("AuthCode") String num);

    /**
     * 用户检查注册名称是否存在
     * @param username
     * @return
     */
    @GET("AjaxValidator.aspx?ValidatorType=0801&SoftId=58&SoftCode=SFT00007" )
    Observable<ResponseBody> ZoxCheckRegister(@Query("form1_UserName") String username);

    /**
     * 注册账号
     * @param phone
     * @param userName
     * @param password
     * @param macCode
     * @param aliasName
     * @param Position
     * @param province
     * @param city
     * @param address
     * @param fax
     * @param email
     * @param qq
     * @param msn
     * @param skype
     * @return
     */
    @GET("AjaxValidator.aspx?ValidatorType=0805&SoftCode=SFT00007&&AgentCode=AGT00001&SoftId=58&memo=qyml")
    Observable<ResponseBody> ZoxRegister(@Query("Telephone") String phone, @Query("UserName") String userName,
                                         @Query("Password") String password, @Query("MacCode") String macCode,
                                         @Query("AliasName") String aliasName, @Query("Phone") String Position,
                                         @Query("Province") String province, @Query("City") String city,
                                         @Query("Address") String address, @Query("Fax") String fax,
                                         @Query("Email") String email, @Query("QQ") String qq,
                                         @Query("MSN") String msn, @Query("Skype") String skype);

    /**
     * 找回密码
     * @param phone
     * @param yzm
     * @param newPwd
     * @param userName
     * @return
     */
    @GET("AjaxValidator.aspx?ValidatorType=0818&SoftCode=SFT00007")
    Observable<ResponseBody> ZoxGetBackPwd(@Query("Mobile") String phone, @Query("AuthCode") String yzm,
                                           @Query("PassWord") String newPwd, @Query("UserName") String userName);
    /**
     * 热门关键字
     * @return
     */
    @GET("hotkeyword.ashx?meth=hotKeyWord")
    Observable<ResponseBody> getHotKeywod();

    /**
     * 支付
     *
     * @return
     */
    @GET("pay/xkpay/xkpay.aspx?")
    Observable<ResponseBody> getPay(@Query("userid") int userId, @Query("username") String userName, @Query("money") String money,
                                    @Query("Password") String pwd,
                                    @Query("flag") String flag, @Query("FwtcId") String FwtcId);

    /**
     * 修改密码
     *
     * @param id
     * @param newPwd
     * @param oldPwd
     * @return
     */
    @GET("AjaxValidator.aspx?ValidatorType=0810&SoftCode=SFT00007&SoftId=58")
    Observable<ResponseBody> ZoxUpdatePwd(@Query("ID") String id, @Query("PassWord") String newPwd, @Query("OldPassWord") String oldPwd);

    /**
     * 验证密码
     * @param id
     * @param pwd
     */
    @GET("AjaxValidator.aspx?ValidatorType=0809&SoftCode=SFT00007&SoftId=58")
    Observable<ResponseBody> ZoxCheckPwd(@Query("ID") String id, @Query("PassWord") String pwd);

    /**
     * 共享用户查询
     *
     * @param userName
     * @param pwd
     * @return
     */
    @GET("AjaxValidator.aspx?ValidatorType=0824&SoftId=58")
    Observable<ResponseBody> getShareHistory(@Query("UserName") String userName, @Query("PassWord") String pwd);

    /**
     * 共享vip参数
     *
     * @param userName
     * @param pwd
     * @return
     */
    @GET("AjaxValidator.aspx?ValidatorType=0820&SoftId=58")
    Observable<ResponseBody> getVipParams(@Query("UserName") String userName, @Query("PassWord") String pwd);

    /**
     * 共享价格参数
     *
     * @return
     */
    @GET("AjaxValidator.aspx?ValidatorType=0821&SoftId=58&SoftCode=SFT00007")
    Observable<ResponseBody> getVipPriceList();

     /**
     * 开通共享vip
     *
     * @return
     */
    @GET("AjaxValidator.aspx?ValidatorType=0825&SoftId=58")
    Observable<ResponseBody> openShareVip(@Query("UserName") String userId, @Query("PassWord") String pwd,
                                          @Query("OpenStyle") String vipType);

    @FormUrlEncoded
    @POST("/")
    Observable<Object> rest(@FieldMap Map<String,String> param);
}
