/*
 * Keeps app-state flags in the "shared_state" preference file through one lazily created instance
 * that delegates to BaseSharedManager. The first-use and first-share checks treat any non-empty
 * stored string as already done. The install time is kept per user by appending the current user's
 * name, from UserSharedManager, to the key.
 */
package com.lorrozo.xunke.model.sharedPre;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

public class StateSharedManager {
    private static StateSharedManager stateSharedManager = null;
    private BaseSharedManager baseSharedManager = null;
    public static String TAG_FIRST_USE = "first_use";
    private StateSharedManager() {
        baseSharedManager = new BaseSharedManager("shared_state");
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static StateSharedManager getStateSharedManager() {

        if (stateSharedManager == null) {
            stateSharedManager = new StateSharedManager();
        }

        return stateSharedManager;
    }

    public <T> T get(String spName, Class<T> clazz) {
        return baseSharedManager.get(spName, clazz);
    }

    public <T> T get(String spName, TypeToken<T> type) {
        return baseSharedManager.get(spName, type);
    }

    public boolean put(String spName, Object object) {
        return baseSharedManager.put(spName, object);
    }
    //第一次使用
    public  boolean isFirstUse(){
        // Reads the raw stored string; an empty or absent value means first use, and only a
        // non-empty string put under TAG_FIRST_USE changes the answer.
        String f = baseSharedManager.get(TAG_FIRST_USE,String.class);
        if(TextUtils.isEmpty(f)){
            return true;
        }else {
            return false;
        }
    }
    //第一次共享
    final static String TAG_HAS_SHARE = "key_has_share";
    public  boolean isFirstShare(){
        String f = baseSharedManager.get(TAG_HAS_SHARE,String.class);
        if(TextUtils.isEmpty(f)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Any non-empty string makes isFirstShare return false afterwards; an empty string leaves it
     * true.
     */
    public  boolean putShareStr(String f){
         return baseSharedManager.put(TAG_HAS_SHARE,f);
    }
    String TAG_INSTALLTIME = "install_time";
    public void installTime() {
       // A user must already be stored, since getUserName is called directly on getUser()'s
       // result.
       String username = UserSharedManager.getUserSharedManager().getUser().getUserName();
       // The key is "install_time" followed by the user name with no separator, and the long is
       // written as Gson JSON text.
       baseSharedManager.put(TAG_INSTALLTIME+username, System.currentTimeMillis());
    }

    /**
     * 用户安装软件的时间
     * @return
     */
    public Long getInstallTime() {
        String username = UserSharedManager.getUserSharedManager().getUser().getUserName();
        // Returns -1 when nothing was saved for this user, through BaseSharedManager's default for
        // Long.
        return baseSharedManager.get(TAG_INSTALLTIME+username, Long.class);
    }
}
