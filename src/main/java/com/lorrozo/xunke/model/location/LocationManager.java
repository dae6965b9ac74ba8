/*
 * Keeps one shared location client that reports the device position every 2000 ms, once location
 * permission is granted. Each successful fix is written to StateSharedManager. A fix is posted on
 * RxBus as "LOC_CHANGE" only when it is the first one, when getLocSelf is set, or when it lies
 * more than 1000 m from the saved fix in _MapLocation. startLocation builds the client through
 * initMLocation or restarts it. stopLocation and destroyLocation release the client and null it,
 * so the next start builds a new one.
 */
package com.lorrozo.xunke.model.location;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.view.base.BasePermisssionsManage;

public class LocationManager {

    private static LocationManager locationManager = null;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * The saved fix that distances are measured from; it is replaced only on the first fix or
     * while getLocSelf is true, never by the distance branch.
     */
    public AMapLocation _MapLocation = null;
    /**
     * When true, the next successful fix becomes _MapLocation and is posted without the distance
     * check; that fix clears it again.
     */
    private boolean getLocSelf = false;

    private void LocationManager() {
    }

    public static LocationManager getLoctionManager() {
        if (locationManager == null) {
            locationManager = new LocationManager();
        }
        return locationManager;
    }

    public void initLocation(final Activity activity) {
        // A running client makes this a no-op; otherwise a granted permission leads to
        // startLocation and a refused one tears the client down through stopLocation.
        if (mLocationClient == null || !mLocationClient.isStarted()) {

            new BasePermisssionsManage().getPermissions(activity, "获取定位权限,关闭该权限会导致'地图','附近','天气'等功能不可用",
                    new BasePermisssionsManage.PermissionsListenr() {
                        @Override
                        public void onSuccesss() {
                            startLocation();
                        }

                        @Override
                        public void onError() {
                            stopLocation();
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }


    private void initMLocation() {
        //参数为Context,建议使用ApplicationContext
        mLocationClient = new AMapLocationClient(ApplicationBase.getApplication().getApplicationContext());
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    //可在其中解析amapLocation获取相应内容。
                    int code = aMapLocation.getErrorCode();
                    // An error code of 0 marks a usable fix; any other code goes to the restart
                    // branch below.
                    if (code == 0) {

                        LatLng currLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // Every successful fix is stored here, whether or not it is posted on the
                        // bus.
                        StateSharedManager.getStateSharedManager().put("currLng", currLocation);
                        StateSharedManager.getStateSharedManager().put("currAddress", aMapLocation.getAddress());
                        StateSharedManager.getStateSharedManager().put("currProvince", aMapLocation.getProvince());
                        StateSharedManager.getStateSharedManager().put("currCity", aMapLocation.getCity());

                        // A null _MapLocation also guarantees that getCurrLatLng below returns
                        // non-null in the else branch.
                        if (_MapLocation == null || getLocSelf) {

                            getLocSelf = false;
                            _MapLocation = aMapLocation;
                            RxBus.get().post("LOC_CHANGE", aMapLocation);
                        } else {

                            //距已保存的位置超过1000米时才通知
                            float distance = AMapUtils.calculateLineDistance(getCurrLatLng(), currLocation);

                            // Because _MapLocation is not updated here, each later fix is measured
                            // from the same saved point: with fixes 1200 m and then 1250 m from
                            // it, both are posted.
                            if (distance > 1000) {

                                RxBus.get().post("LOC_CHANGE", aMapLocation);
                            }
                        }

                    } else {
                        //定位失败，重新启动定位
                        if (mLocationClient != null)
                            mLocationClient.startLocation();
                    }
                }
            }
        };
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);


        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);

        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);

        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);

        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);

        //设置定位间隔,2000ms
        mLocationOption.setInterval(2000);

        //设置是否杀死Service当App退出时。
        mLocationOption.setKillProcess(true);

        //设置参数
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();
    }


    /**
     * 停止定位
     */
    public void stopLocation() {
        // Unlike destroyLocation, this leaves getLocSelf unchanged, so after a restart with a
        // saved fix the next fix is posted only if the flag was already set or it is over 1000 m
        // away.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        if (mLocationClient != null) {
            // Forces the next fix to replace the saved location even if it is close to it.
            getLocSelf = true;
            if (!mLocationClient.isStarted())
                mLocationClient.startLocation();
        } else initMLocation();
    }


    /**
     * 销毁定位
     */
    public void destroyLocation() {
        if (mLocationClient != null) {
            //停止定位并注销定位监听
            mLocationClient.stopLocation();
            // The client is released, so a later startLocation builds a new one, whose first fix
            // is posted as the reused client's was.
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
            mLocationClient = null;
            getLocSelf = true;
        }
    }


    /**
     * 设置下次定位结果是否直接作为当前位置
     */
    public void setGetLocSelf(boolean getLocSelf) {

        this.getLocSelf = getLocSelf;
    }

    /**
     * 获取当前保存的定位坐标
     */
    public LatLng getCurrLatLng() {

        // Builds a new LatLng on each call; returns null until a fix has been saved.
        return _MapLocation == null ? null : new LatLng(_MapLocation.getLatitude(), _MapLocation.getLongitude());
    }


}
