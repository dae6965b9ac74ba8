/*
 * Hands out Retrofit proxies of ZoxUserService for one of three base URLs, all built on one
 * OkHttpClient that is created once when the lazily made singleton is constructed. Each getter
 * first checks connectivity through SysUtil. When there is no connection it shows a toast and
 * throws. Otherwise it builds a fresh Retrofit with Gson conversion and RxJava Observable call
 * adaptation. The shared client rewrites response caching headers so its disk cache can keep
 * responses for 60 seconds.
 */
package com.lorrozo.xunke.model.http;

import android.accounts.NetworkErrorException;
import android.util.Log;
import android.widget.Toast;

import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.http.retrofit.GsonConverterFactory;
import com.lorrozo.xunke.model.util.SysUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitManager {
    private static RetrofitManager retrofitManager = null;
    private static String ZOX_BASE_URL = "http://user.alpha-center.example/usercenter/";
    private static String XK_BASE_URL = "http://restmobile.beta-portal.example:520/";
    private static String ZH_BASE_URL = "http://www.beta-portal.example/";
    /**
     * Built once in the constructor and reused by every service, so all three base URLs share the
     * timeouts, the retry setting and the disk cache.
     */
    OkHttpClient xunkeClien = null;
    SysUtil sysUtil;

    private RetrofitManager() {
        initOkHttp();
        sysUtil = new SysUtil();
    }

    /**
     * The first call constructs the instance, which builds the OkHttp client; every later call
     * returns that same object.
     */
    public static RetrofitManager getRetrofitManager() {
        if (retrofitManager == null) {
            retrofitManager = new RetrofitManager();
        }
        return retrofitManager;
    }

    public ZoxUserService getZxRetrofitManager() throws NetworkErrorException {
        return getRetorService(ZOX_BASE_URL);
    }

    public ZoxUserService getXkRetrofitManager() throws NetworkErrorException {
        return getRetorService(XK_BASE_URL);
    }

    public ZoxUserService getZhRetrofitManager() throws NetworkErrorException {
        return getRetorService(ZH_BASE_URL);
    }

    /**
     * When there is no connection, callers get a toast and a checked NetworkErrorException instead
     * of a service, so each getter's caller has to handle that exception.
     */
    private ZoxUserService getRetorService(String baseUrl) throws NetworkErrorException {
        if (!sysUtil.isNetConnected()) {
            Toast.makeText(ApplicationBase.getApplication(), "网络状态不佳,请检查网络!", Toast.LENGTH_SHORT).show();
            throw new NetworkErrorException();
        }
        Retrofit retrofit = new
                Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(xunkeClien)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(ZoxUserService.class);

    }

    private void initOkHttp() {
        OkHttpClient.Builder xunkeBuild = initDefaultBuilder();
        xunkeClien = xunkeBuild.build();
    }

    private OkHttpClient.Builder initDefaultBuilder() {
        /*日志拦截器*/
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        /*缓存拦截器*/
        Interceptor interceptor = chain -> {
            Response originalResponse = null;
            Response response = null;
            try {
                originalResponse = chain.proceed(chain.request());
                response = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", String.format("max-age=%d", 60))
                        .build();
            } catch (Exception ex) {
                // String.valueOf keeps a null message printable, and the rethrow makes the call
                // still fail.
                Log.e("ex", String.valueOf(ex.getMessage()));
                throw ex;
            }
            return response;
        };
        /*设置缓存路径*/
        File httpCacheDirectory = new File(ApplicationBase.getApplication().getExternalCacheDir(), "zoxCache");
        /*设置缓存*/
        Cache cache = new Cache(httpCacheDirectory, 3072L);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(interceptor)
                /*连接失败重试*/
                .retryOnConnectionFailure(true)
                /*设置请求、读、写时间*/
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                /*添加缓存*/
                .cache(cache);
        return builder;
    }
}
