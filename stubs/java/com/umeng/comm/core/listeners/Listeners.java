/* Replaces the Umeng community SDK's Listeners (working replacement: the callbacks impl.CommunitySDKImpl answers through). */
package com.umeng.comm.core.listeners;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.nets.Response;

public class Listeners {
    public interface FetchListener<T> {
        void onStart();

        void onComplete(T response);
    }

    public static abstract class SimpleFetchListener<T> implements FetchListener<T> {
        @Override
        public void onStart() {
        }
    }

    public interface CommListener extends FetchListener<Response> {
    }

    public interface LoginListener {
        void onStart();

        void onComplete(int stCode, CommUser user);
    }
}
