/*
 * Runs the full-screen splash dialog that signs the user in, optionally syncs cloud data, and
 * shows a Baidu splash ad at the same time. The constructor picks a login path from the type
 * string: phone, QQ or WeChat through the Umeng share API, or a locally stored user. Phone and
 * social logins end in login(), which either saves the returned user or creates a new one, then
 * calls startSyn(). startSyn() either downloads data, reporting progress through
 * changeProgreess(), or goes straight to MainActivity.initView(). The dialog closes on the skip
 * button or on the third tick of a counter fed by RxBus events and ad dismissal, and any failure
 * ends the activity through loginError().
 */
package com.lorrozo.xunke.view.main;

import android.accounts.NetworkErrorException;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.bean.ErrCode;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.model.http.bean.ResultInfo;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.MD5Util;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.login.LoginActivity;
import com.lorrozo.xunke.view.login.LoginManager;
import com.lorrozo.xunke.view.service.XunkeYunSingle;
import com.lorrozo.xunke.view.service.ZoxAlarmService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashDialog extends Dialog
{
	MainActivity mContext;

	public static String TAG_DIALOG_HIDE = "main_splash_hide";

	// 手机登录
	public final static String TYPE_PHONE = "normal";
	// QQ登录
	public final static String TYPE_QQ = "qq";
	// 微信登录
	public final static String TYPE_WEXIN = "weixin";
	// 自己登录
	public final static String TYPE_SELF = "self";

	public static int STATE_SIML = 1000;
	public static int STATE_NEAR = 1001;

	private String currType = "";

	private SHARE_MEDIA platform = null;

	String userName = "";
	public ProgressBar showProg;
	/**
	 * Closing counter shared by the RxBus subscriber and the ad listener; the dialog cancels only
	 * when it becomes exactly 3, whichever source supplied the ticks.
	 */
	public int hasResumeCount = 0;
	ZoxUserManager zoxUserManager;
	SysUtil sysUtil = new SysUtil();
	/**
	 * Profile fields filled by umAuthListener and read later by createXunkeUser(); for phone login
	 * they keep these defaults, so sex stays "0".
	 */
	String openId = "";
	String province = "";
	String city = "";
	String nickname = "";
	String heardImgUrl = "";
	String sex = "0";

	//广告
	FrameLayout advLayout;
	SplashAd splashAd;
	Button skipBtn;

	SplashAdListener splashAdListener;

	public SplashDialog(final MainActivity context, String loginType, String userName, String password)
	{
		super(context, R.style.mydialog);
		this.mContext = context;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_one);
		this.showProg = ((ProgressBar)findViewById(R.id.splash_one_progressBar));
		advLayout = (FrameLayout) findViewById(R.id.splash_one_advLay);
		skipBtn = (Button) findViewById(R.id.splash_one_skipBtn);

		// The attributes object is changed in place so the dialog fills the whole display.
		WindowManager.LayoutParams lay = getWindow().getAttributes();
		setParams(lay);

		// With both flags off, neither back nor an outside touch cancels the dialog; onBackPressed
		// finishes the activity instead.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		this.userName = userName;
		zoxUserManager = new ZoxUserManager();

		currType = loginType;
		// A type that matches none of the cases starts no login at all. Only the phone path can
		// throw the checked exception here; the social paths report through umAuthListener.
		try {
			switch (this.currType) {
				case TYPE_PHONE:
					loginByPhone(password, userName);
					break;
				case TYPE_QQ:
					loginByQQ();
					break;
				case TYPE_WEXIN:
					loginByWx();
					break;
				case TYPE_SELF:
					loginBySelf();
					break;
			}
		} catch (NetworkErrorException e) {
			e.printStackTrace();
			errorHandler("登录失败");
		}

		// Each event posted on this tag counts toward closing; on the third tick an empty Cust is
		// posted on "cust_insert" before cancel(), which goes through dismiss().
		RxBus.get().register(TAG_DIALOG_HIDE)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(event->{
						hasResumeCount += 1;
						if(hasResumeCount == 3){
							RxBus.get().post("cust_insert", new Cust());
							cancel();
						}
				},throwable -> Log.e("throwable"+getClass().getName(),"错误"));

		// Skipping closes the dialog at once, whatever the counter holds.
		skipBtn.setOnClickListener(view->{
			//停止广告
			cancel();
		});

		splashAdListener = new SplashAdListener() {
			@Override
			public void onAdPresent() {
			}

			@Override
			public void onAdDismissed() {
				// Ad dismissal is one of the ticks counted toward the same threshold of 3 as the
				// RxBus events.
				hasResumeCount += 1;
				if(hasResumeCount == 3){
					RxBus.get().post("cust_insert", new Cust());
					cancel();
				}
			}

			@Override
			public void onAdFailed(String s) {

			}

			@Override
			public void onAdClick() {

			}
		};

		// The ad is built last, once advLayout and the listener exist.
		splashAd = new SplashAd(context, advLayout, splashAdListener, BaseData.ADV_CODE_SPLASH, true);
	}

	/** 
	 * 设置Dialog大小
	 * @param lay
	 */
	private void setParams(WindowManager.LayoutParams lay) {
		// The metrics come from the owning activity's display, so width and height are that
		// screen's pixel size.
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		lay.width = dm.widthPixels;
		lay.height = dm.heightPixels; 
	}

	/**
	 * Every failure path ends here, so the message toast is always followed by finishing the
	 * activity.
	 */
	private void errorHandler(String errMseage){
		Toast.makeText(mContext,errMseage,Toast.LENGTH_LONG).show();
		loginError();
	}

	private Map createLoginParams(String userName,String pwd,String type){

		// Only the MD5 digest of the password, trimmed, is sent; the server receives the type
		// string as ClientType.
		String psw = MD5Util.MD5(pwd).trim();

		Map loginParam = new HashMap();
		loginParam.put("UserName", userName);
		loginParam.put("PassWord", psw);
		loginParam.put("ClientType", type);
		return loginParam;
	}

	/**
	 * 手机登录
	 * @param pwd
	 * @param userName
	 * @throws NetworkErrorException
     */
	private void loginByPhone(String pwd,String userName) throws NetworkErrorException {
		Map loginParam = createLoginParams(userName,pwd,TYPE_PHONE);
		login(loginParam);
	}

	/**
	 * 微信登录
	 */
	private void loginByWx() {

		// Sets the platform, then OAuth continues asynchronously in umAuthListener, which later
		// calls login().
		platform = SHARE_MEDIA.WEIXIN;
		ApplicationBase.mShareAPI.doOauthVerify(mContext, platform, umAuthListener);

	}

	/**
	 * QQ登录
	 */
	private void loginByQQ(){
		platform = SHARE_MEDIA.QQ;
		ApplicationBase.mShareAPI.doOauthVerify(mContext, platform, umAuthListener);

	}

	private void loginBySelf(){
		// Reuses the user saved in shared preferences without a network call.
		BaseData.currUser = UserSharedManager.getUserSharedManager().getUser();
		startSyn();
	}

	private void login(Map loginParam) throws NetworkErrorException {

		// The request result is handled on the main thread because the handlers touch views and
		// the activity.
		zoxUserManager.reLogin(loginParam)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(resultInfo->{

						// Any ErrCode other than SUCCESS becomes a generic failure; a null body or
						// null DicData gives "please retry".
						if(ErrCode.SUCCESS.code.equals(resultInfo.ErrCode)){
							String body = resultInfo.Body;

							ResultInfo.Body mbody = resultInfo.StrToBody(body);
							if(mbody == null){
								errorHandler("登录失败,请重试");
								return;
							}

							String status = mbody.Status;
							Map dicdata = mbody.DicData;
							if(dicdata!=null){
								Map loginResult = (Map)dicdata.get("loginResult");
								String userMap = new Gson().toJson(dicdata.get("XunkeUser"));
								// Status "1" is an existing user, "2" a user the server does not
								// know yet, "0" a rejection carrying the server message; any other
								// status does nothing, leaving the dialog open.
								switch (status) {
									case "1":
										String UserType = StringUtil.getValueStr(loginResult,"UserType");
										String IsTip = StringUtil.getValueStr(loginResult,"IsTip");
										XunKeUser xunKeUser = new Gson().fromJson(userMap, XunKeUser.class);
										// VIP fields are filled only when UserType is "1"; EndDate
										// must parse in the yyyy/MM/dd HH:mm:ss format, and IsTip
										// must be numeric text for Integer.valueOf.
										if("1".equals(UserType)){
											String EndDate = StringUtil.getValueStr(loginResult, "EndDate");
											Date mDate = DateUtil.strToDate(EndDate,"yyyy/MM/dd HH:mm:ss");
											long mDateTimes = mDate.getTime();
											// VIP is true only while the end time is still in the
											// future, e.g. an end date one day ahead gives true,
											// yesterday gives false.
											xunKeUser.setVip(mDateTimes > System.currentTimeMillis());
											xunKeUser.setVipEndData(mDateTimes);
											if(this.currType.equals(TYPE_PHONE)){
												xunKeUser.setMobile(userName);
											}
											xunKeUser.setUniqueId(Integer.valueOf(IsTip));
										}
										UserSharedManager.getUserSharedManager().putUser(xunKeUser);
										startSyn();
										break;
									case "2":
										// An empty IsTip defaults to "0" so createXunkeUser() can
										// parse it.
										String IsTip2 = StringUtil.isEmptyDefault(StringUtil.getValueStr(loginResult,"IsTip"),"0");
										mContext.isNewUser = true;
										createXunkeUser(IsTip2);
										break;
									case "0":
										errorHandler(mbody.Message);
										break;
								}
							}else{
								errorHandler("登录失败,请重试");
							}
						}else{
							errorHandler("登录失败");
						}

					},throwable -> {
						Log.e("throwable"+getClass().getName(),"错误");
						errorHandler("登录失败");
					});
	}

	/**
	 * 初始化用户信息
	 * @param ISTip
     */
	private void createXunkeUser(String ISTip){
		// The user name is built from the third-party open id with a "_QQ" or "_WX" suffix, or is
		// the phone number; for phone login the number also becomes Mobile.
		XunKeUser xunKeUser = new XunKeUser();
		if(this.currType.equals(TYPE_QQ)){
			xunKeUser.QQId = this.openId;
			xunKeUser.UserName = this.openId + "_QQ";
		}else if(this.currType.equals(TYPE_WEXIN)){
			xunKeUser.WeichatId = this.openId;
			xunKeUser.UserName = this.openId + "_WX";
		}else if(this.currType.equals(TYPE_PHONE)){
			xunKeUser.UserName = userName;
			xunKeUser.Mobile = userName;
		}
		// ISTip and sex must both be numeric text here, since Integer.valueOf parses them.
		xunKeUser.setUniqueId(Integer.valueOf(ISTip));
		xunKeUser.Address = this.province + this.city;
		xunKeUser.NickName = this.nickname;
		xunKeUser.Image = this.heardImgUrl;
		xunKeUser.Sex = Integer.valueOf(this.sex);
		xunKeUser.setUuid(sysUtil.getsID());
		try {
			// The server must accept the new user before startSyn() runs; a failure ends the
			// activity through errorHandler.
			zoxUserManager.addUser(xunKeUser)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(success ->{
						startSyn();
					},throwable -> {
						Log.e("throwable"+getClass().getName(),"错误");
						errorHandler("初始化失败,请您重试");
					});
		} catch (NetworkErrorException e) {
			e.printStackTrace();
			errorHandler("初始化失败,请您重试");
		}
	}

	/**
	 * 用户登录失败时
	 */
	private void loginError(){
		// Only for third-party and self logins is the LoginActivity state removed before
		// finishing.
		if(!this.currType.equals(TYPE_PHONE)){
			BaseData.removeActivityState(LoginActivity.class.getName(),true);
		}
		mContext.finish();
	}

	/**
	 * 判断是否需要同步数据
	 */
	private void startSyn(){
		// Loads VIP data and registers the sign-in with Umeng analytics before deciding on a sync.
		mContext.loadVipList();
		MobclickAgent.onProfileSignIn(this.currType, userName);
		LoginManager.getLoginManager().loginUm(mContext);
		// LoginManager decides the sync; without one the main view opens at once.
		boolean needSyn = LoginManager.getLoginManager().isSynData();

		if(needSyn){
			downMyData();
		}else{
			mContext.initView(skipBtn);
		}
		// The alarm service is started on both branches, after the sync decision.
		Intent alarmIntent=new Intent(mContext, ZoxAlarmService.class);
		mContext.startService(alarmIntent);
	}

	/**
	 * 下载数据
	 */
	private void downMyData(){
		XunkeYunSingle xunkeYunSingle = XunkeYunSingle.getXunkeYunSingle();
		// The progress bar is handed to the shared sync object before the download starts.
		xunkeYunSingle.setShowProg(showProg);

		// Download runs on a new thread, with results delivered on the main thread for the
		// progress bar.
		Observable<Map> downObservable = xunkeYunSingle.downData().subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread());;

		downObservable.subscribe(map->{
			changeProgreess(map);
		},throwable -> {
			// A failed sync still opens the main view, so the user is not blocked.
			Toast.makeText(mContext,"同步失败",Toast.LENGTH_SHORT).show();
			mContext.initView(skipBtn);
		});
	}


	/** 
	 * 授权回调
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// Action 0 is treated as the authorization step, which then requests profile info
			// through this same listener; that reply arrives as action 2.
			if (action==0) {
				Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
				ApplicationBase.mShareAPI.getPlatformInfo(mContext, platform, umAuthListener);
			}else if(action==2)
            {
                if(data!=null){
					openId = StringUtil.getValueStr(data, "openid");
					province = StringUtil.getValueStr(data,"province");
					city = StringUtil.getValueStr(data,"city");

					// Both platforms map male to "0", e.g. QQ gender "男" gives "0", WeChat sex "1"
					// gives "0", and anything else, including empty, gives "1".
					if(platform==SHARE_MEDIA.QQ){
						nickname = StringUtil.getValueStr(data, "screen_name");
						String gender = StringUtil.getValueStr(data, "gender");
						heardImgUrl = StringUtil.getValueStr(data, "profile_image_url");
						if(!StringUtil.isEmpty(gender)&&gender.equals("男")){
							sex = "0";
						}else {
							sex = "1";
						}
						try {
							// The open id is used as the login user name, so the server can match
							// this account on later sign-ins.
							Map loginParam = createLoginParams(openId,"123456",TYPE_QQ);
							login(loginParam);
						} catch (NetworkErrorException e) {
							e.printStackTrace();
							errorHandler("登录失败");
						}
					}else if(platform==SHARE_MEDIA.WEIXIN){
						openId = StringUtil.getValueStr(data,"openid");
						nickname = StringUtil.getValueStr(data, "nickname");
						sex = StringUtil.getValueStr(data, "sex");
						if(!StringUtil.isEmpty(sex)&&sex.equals("1")){
							sex = "0";
						}else {
							sex = "1";
						}

						try {
							Map loginParam = createLoginParams(openId,"123456",TYPE_WEXIN);
							login(loginParam);
						} catch (NetworkErrorException e) {
							e.printStackTrace();
							errorHandler("登录失败");
						}
					}
				}
            }
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {			
			// Error and cancel on either step both end the activity through errorHandler().
			if(action==0)
				errorHandler("授权失败");
			else if(action==2)
				errorHandler("获取用户信息失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			if(action==0)
				errorHandler("取消登录");
			else if(action==2)
				errorHandler("取消登录");
		}
	};

	@Override
	public void onBackPressed() {
		// Finishing the activity is what closes the screen on back, since the dialog is not
		// cancelable.
		mContext.finish();
		super.onBackPressed();
	}

	@Override
	public void dismiss() {
		// Unregistering here means no further ticks reach a closed dialog; cancel() also lands in
		// this method.
		RxBus.get().unregister(TAG_DIALOG_HIDE);

		// The VIP dialog is shown on every close path, including skip and the counter.
		mContext.showGetVipDialog();

		// Destroying the ad releases it together with the dialog.
		if(splashAd != null){
			splashAd.destroy();
		}
		super.dismiss();

	}

	/**
	 * Called once per progress map emitted by the download; the map must hold Integer values under
	 * "total" and "count".
	 */
	public void changeProgreess(Map resultMap){
		showProg.setVisibility(View.VISIBLE);
		int total = (int) resultMap.get("total");
		int count = (int) resultMap.get("count");

		// Sync counts as finished when all items are in, e.g. total 5 and count 5, or at once when
		// total is 0.
		if(total == count|| total == 0){

			showProg.setVisibility(View.GONE);

			XunKeUser xunKeUser = UserSharedManager.getUserSharedManager().getUser();

			// The device id is stored on the user before it is saved again and passed to
			// LoginManager.
			xunKeUser.Uuid = sysUtil.getsID();

			LoginManager.getLoginManager().changeXunkeUser(xunKeUser);

			//安装时间
			StateSharedManager.getStateSharedManager().installTime();

			UserSharedManager.getUserSharedManager().putUser(xunKeUser);

			mContext.initView(skipBtn);
		}
	}

}
