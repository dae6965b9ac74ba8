/* Replaces Umeng update's UmengUpdateListener (working replacement, see UmengUpdateAgent). */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
