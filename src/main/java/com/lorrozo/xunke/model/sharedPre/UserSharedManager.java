/*
 * Keeps the logged-in user and per-user settings in the "userShared" preference file. The user is
 * cached in the static BaseData.currUser, so getUser reads storage only while that field is null.
 * Saving the user also passes CommConfig's logged-in community user to LoginManager. Version-keyed
 * state flags, per-user sync times, a keyword history capped at 8 and a search-parameter history
 * capped at 10 are stored as JSON through BaseSharedManager. Both histories keep their newest
 * entry at index 0.
 */
package com.lorrozo.xunke.model.sharedPre;

import com.google.gson.reflect.TypeToken;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompany;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.login.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserSharedManager {
    private static UserSharedManager userSharedManager = null;
    /**
     * Assigned together with the singleton in getUserSharedManager; the constructor is private, so
     * any instance in use has come from that accessor.
     */
    private static BaseSharedManager baseSharedManager;
    SysUtil sysUtil = new SysUtil();

    private UserSharedManager() {
    }

    public static UserSharedManager getUserSharedManager() {

        if (userSharedManager == null) {
            userSharedManager = new UserSharedManager();
            baseSharedManager = new BaseSharedManager("userShared");
        }

        return userSharedManager;
    }

    public <T> T get(String spName, Class<T> clazz) {
        return baseSharedManager.get(spName, clazz);
    }
    public boolean put(String spName, Object object) {
        return baseSharedManager.put(spName, object);
    }

    public void remove(String key) {
        baseSharedManager.removeByKey(key);
    }

    public XunKeUser getUser() {
        // The in-memory user is checked first and storage is decoded only when it is null. The
        // result is written back so later calls skip decoding; when nothing is stored, currUser
        // stays null.
        XunKeUser user = BaseData.currUser;
        try {
            if (null == user)
                user = baseSharedManager.get("xunkeUser4.0", XunKeUser.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseData.currUser = user;
        return user;
    }

    public boolean putUser(XunKeUser user) {
        BaseData.currUser = user;
        // The value passed to changeUmUser is CommConfig's loginedUser, not the XunKeUser
        // argument, and it is passed before the user is persisted.
        CommUser commUser = CommConfig.getConfig().loginedUser;
        LoginManager.getLoginManager().changeUmUser(ApplicationBase.getApplication().getApplicationContext(), commUser);
        return baseSharedManager.put("xunkeUser4.0", user);
    }

    public XunKeUserCompany getUserCompany() {
        XunKeUser user = getUser();
        XunKeUserCompany data = null;
        if (user != null) {
            BaseData.currUser.Company = user.Company;
            data = user.Company;
        }
        return data;
    }

    public void putUserCompany(XunKeUserCompany company) {
        XunKeUser user = getUser();
        if (user != null) {
            // Changes the cached user object in place, then putUser writes the whole user again
            // under the same key.
            user.setCompany(company);
            putUser(user);
        }
    }

    public void removeUser() {
        BaseData.currUser = null;
        baseSharedManager.removeByKey("xunkeUser4.0");
    }

    public boolean putUsState(String him) {
        // The key is the given string plus the app version code; for example "abc" at version 12
        // writes "abc12". After a version change the flag therefore reads as unset.
        int verson = sysUtil.getVersionCode();
        return baseSharedManager.put(him + verson, true);
    }

    /**
     * 用户是否更新完信息
     *
     * @param username
     * @return
     */
    public boolean getUsState(String username) {
        int verson = sysUtil.getVersionCode();
        // An absent key reads as false through BaseSharedManager's Boolean default, then is
        // unboxed to the primitive result.
        return baseSharedManager.get(username + verson, Boolean.class);
    }

    public void putSynTiem(String username) {
        baseSharedManager.put(username+"synTime", System.currentTimeMillis());
    }

    /**
     * 用户同步时间
     *
     * @return
     */
    public Long getSynTime(String username) {
        // Returns -1 when putSynTiem has never run for this user name.
        return baseSharedManager.get(username+"synTime", Long.class);
    }

    private final String SHARE_KEY_HISTORY = "share_key_history";
    public void putKeyHistory(String keyName) {
        // Read with the raw List.class, so Gson rebuilds the stored JSON array as a list of its
        // untyped values.
        List<String> userList = getKeyHistory();
        if (userList == null || userList.isEmpty()) {
            userList = new ArrayList<>();
        }
        // A keyword already in the list returns early and is not moved to the front.
        for (String mkey : userList) {
            if (mkey.equals(keyName))
                return;
        }
        // Example: with 8 entries, index 7, the oldest, is dropped and the new keyword goes to
        // index 0, keeping the size at 8.
        if (userList.size() == 8)
            userList.remove(7);

        userList.add(0, keyName);

        baseSharedManager.put(SHARE_KEY_HISTORY, userList);
    }

    public List<String> getKeyHistory() {
        return baseSharedManager.get(SHARE_KEY_HISTORY, List.class);
    }
    private final String SHARE_KEY_HISTORY_PARAM = "share_key_history_params";
    public void putSearchParams(HashMap searchParams) {
        // Unlike putKeyHistory, repeated parameter maps are not checked for, so the same map can
        // appear more than once.
        List<HashMap> keys = getSearchParams();
        if (keys != null && !keys.isEmpty()) {
            // Example: at 10 entries the oldest, at index 9, is dropped before the new map is
            // inserted at index 0.
            if (keys.size() == 10)
                keys.remove(9);
        } else {
            keys = new ArrayList<>();

        }
        keys.add(0, searchParams);
        baseSharedManager.put(SHARE_KEY_HISTORY_PARAM, keys);
    }

    public List<HashMap> getSearchParams() {
        // Gson rebuilds the raw HashMaps with untyped values, so numbers stored in them read back
        // as Double.
        return baseSharedManager.get(SHARE_KEY_HISTORY_PARAM, new TypeToken<List<HashMap>>() {
        });
    }
}
