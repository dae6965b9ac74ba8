/*
 * Links the signed-in app user, BaseData.currUser, to the Umeng community account and keeps
 * app-side user state current. loginUm and changeUmUser both copy the icon, gender and a packed
 * custom field through fillCommUser before calling the community SDK, and save the returned user
 * locally only on success. isSynData and changeXunkeUser track a per-user sync time in
 * UserSharedManager. dredgeVip updates VIP state from a server reply and persists the user.
 */
package com.lorrozo.xunke.view.login;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.StringUtil;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.utils.CommonUtils;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 登录后的用户处理: 社区登录, 同步判断, 开通会员
 */
public class LoginManager {

    private static LoginManager loginManager;

    /**
     * Created on the first call and shared afterwards.
     */
    public static LoginManager getLoginManager() {
        if (loginManager == null) {
            loginManager = new LoginManager();
        }
        return loginManager;
    }

    /**
     * 用当前寻客用户登录社区
     */
    public void loginUm(Context context) {
        XunKeUser user = BaseData.currUser;
        if (user == null) {
            return;
        }
        CommUser logined = CommConfig.getConfig().loginedUser;
        // Skips the login when the community session is already signed in as this user name.
        if (logined != null && user.UserName.equals(logined.id)) {
            return;
        }
        CommUser commUser = new CommUser();
        // The user name serves as both the community id and the display name.
        commUser.id = user.UserName;
        commUser.name = user.UserName;
        fillCommUser(commUser, user);
        // The callback holds the application context rather than the caller's context.
        Context appContext = context.getApplicationContext();
        CommunityFactory.getCommSDK(context).loginToUmengServerBySelfAccount(context, commUser, new Listeners.LoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int stCode, CommUser loginUser) {
                // Status code 0 with a returned user is treated as success; any other result is
                // ignored.
                if (stCode == 0 && loginUser != null) {
                    CommonUtils.saveLoginUserInfo(appContext, loginUser);
                }
            }
        });
    }

    /**
     * 把寻客用户资料同步到社区用户
     */
    public void changeUmUser(Context context, CommUser user) {
        XunKeUser xunKeUser = BaseData.currUser;
        // Only updates a community user whose id matches the current app user name.
        if (user == null || xunKeUser == null || !xunKeUser.UserName.equals(user.id)) {
            return;
        }
        fillCommUser(user, xunKeUser);
        CommunityFactory.getCommSDK(context).updateUserProfile(user, new Listeners.SimpleFetchListener<Response>() {
            @Override
            public void onComplete(Response response) {
                // The profile is saved locally only when the server reports error code 0.
                if (response != null && response.errCode == 0) {
                    CommonUtils.saveLoginUserInfo(context, user);
                }
            }
        });
    }

    // customField: "<vip 0/1>#<名字>#<公司>"
    private void fillCommUser(CommUser commUser, XunKeUser user) {
        commUser.iconUrl = user.Image;
        // Sex 0 maps to male; any other value maps to female.
        commUser.gender = user.Sex == 0 ? CommUser.Gender.MALE : CommUser.Gender.FEMALE;
        String company = user.Company == null ? "" : StringUtil.isEmptyDefault(user.Company.getName());
        // For example, a VIP with nickname "nick" and no company gives "1#nick#". Missing parts
        // stay empty, and the two separators are kept.
        commUser.customField = (user.isVip() ? "1" : "0") + "#" + StringUtil.isEmptyDefault(user.getNickName()) + "#" + company;
    }

    /**
     * 本机没有同步过该用户时需要下载云端数据
     */
    public boolean isSynData() {
        XunKeUser user = UserSharedManager.getUserSharedManager().getUser();
        // Requires a stored user; the sync time is looked up by that user's name.
        Long synTime = UserSharedManager.getUserSharedManager().getSynTime(user.UserName);
        // A missing or non-positive time means this device has never synced that user, so cloud
        // data must be downloaded.
        return synTime == null || synTime <= 0;
    }

    /**
     * 下载完成后保存用户并记录同步时间
     */
    public void changeXunkeUser(XunKeUser user) {
        try {
            // The update is fire-and-forget; errors are only logged.
            new ZoxUserManager().updateUser(user).subscribe(b -> {
            }, throwable -> Log.e("throwable" + getClass().getName(), "错误"));
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        }
        // The sync time is recorded even when the update fails or could not be started.
        UserSharedManager.getUserSharedManager().putSynTiem(user.UserName);
    }

    /**
     * 解析开通会员结果 {"UserType":"1","EndDate":"yyyy/MM/dd HH:mm:ss"}
     */
    public void dredgeVip(ResponseBody body) {
        try {
            Map result = new Gson().fromJson(body.string(), Map.class);
            // getValueStr turns a numeric 1, parsed as 1.0, into "1", so both the string and the
            // number form match. Any other UserType leaves the user unchanged.
            if ("1".equals(StringUtil.getValueStr(result, "UserType"))) {
                Date endDate = DateUtil.strToDate(StringUtil.getValueStr(result, "EndDate"), "yyyy/MM/dd HH:mm:ss");
                // VIP is set only while the end date is in the future. An end date that has
                // already passed is still stored, but VIP stays false.
                BaseData.currUser.setVip(endDate.getTime() > System.currentTimeMillis());
                BaseData.currUser.setVipEndData(endDate.getTime());
                UserSharedManager.getUserSharedManager().putUser(BaseData.currUser);
            }
        } catch (IOException e) {
            // A failure reading the body is only printed, and the user is left unchanged.
            e.printStackTrace();
        }
    }
}
