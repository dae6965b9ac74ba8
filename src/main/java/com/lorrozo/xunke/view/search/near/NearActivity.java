/*
 * Shows a map of customer records near a coordinate, with one marker for each record returned by
 * the GET_NEAR request. AMap drives location through activate and onLocationChanged, and each
 * successful fix is saved in StateSharedManager under "currLng". When the map finishes loading,
 * initMark reads that saved point and calls loadNearList. A long press replaces the point and
 * reloads. Tapping a marker selects it and fills a bottom panel from marksMaps, keyed by a
 * "latitude_longitude" string. The panel opens the detail screen and the toolbar button opens the
 * list screen for currLng.
 */
package com.lorrozo.xunke.view.search.near;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityNearBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.bean.ErrCode;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.bean.MobileBody;
import com.lorrozo.xunke.model.http.bean.MobileInfo;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.ResultInfo;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.search.detail.SearchDetailExActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearActivity extends BaseActivity implements LocationSource, AMapLocationListener {

    /**
     * Layout binding that every view lookup and listener in this screen goes through.
     */
    ActivityNearBinding nearBinding;
    private AMap aMap;
    private UiSettings mUiSettings;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private MarkerOptions markerOption;
    /**
     * Centre point for the nearby query, taken from the saved fix in initMark or from a long
     * press; null until one of those happens.
     */
    LatLng currLng;

    /**
     * The marker drawn with the selected icon, or null when nothing is selected; the click
     * handlers swap icons through it.
     */
    Marker currClickMark = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the root, toolbar and binding in the inherited BaseActivity fields after the
        // layout is set.
        nearBinding = DataBindingUtil.setContentView(this, R.layout.activity_near);
        mainView = nearBinding.getRoot();
        mainToolBar = nearBinding.activityNearToobar.xunkeToolbar;
        mainDataBinding = nearBinding;
        mainToolBar.setTitle("附近客户");
        // With no network the empty layout is shown at once; it is hidden only when the map-loaded
        // callback in init runs.
        if(!(new SysUtil()).isNetConnected()){
            nearBinding.activityNearEmpty.changeEmptyLay(R.layout.empty_no_net);
        }
        nearBinding.activityNearToobar.toolbarSaveBtn.setText("全部列表");
        // MapView needs the activity's lifecycle calls forwarded to it, starting here; the
        // overrides below forward the rest.
        nearBinding.activityNearMap.onCreate(savedInstanceState);
        aMap = nearBinding.activityNearMap.getMap();
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(true);

        // Kept invisible until the map has loaded and currLng has had its chance to be filled,
        // then made visible in the map-loaded callback.
        nearBinding.activityNearToobar.toolbarSaveBtn.setVisibility(View.INVISIBLE);

        nearBinding.activityNearToobar.toolbarSaveBtn.setOnClickListener((v)->{
            MobclickAgent.onEvent(v.getContext(), "Nearbymap_list");
            Intent intent = new Intent(this, NearListActivity.class);
            // The list screen needs a centre point, so without currLng only a snackbar is shown
            // and no screen starts.
            if(currLng==null){
                showSnakBar("定位失败");
            }else {
                intent.putExtra("JingDu", currLng.longitude);
                intent.putExtra("WeiDu", currLng.latitude);
                startActivity(intent);
            }
        });

        nearBinding.activityNearBootmLay.getRoot().setOnClickListener((v)->{
            MobclickAgent.onEvent(v.getContext(), "Nearbymap_singleclick");
            // The cast expects the panel's tag to hold the MobileInfo being shown.
            MobileInfo mobileInfo = (MobileInfo) v.getTag();
            Intent intent = new Intent(this, SearchDetailExActivity.class);
            intent.putExtra("detailName", mobileInfo.Name);
            // Distance is measured from the fix saved in StateSharedManager, not from currLng, so
            // after a long press it still uses the last real location.
            intent.putExtra("nearDist", mobileInfo.getLinDistance(StateSharedManager.getStateSharedManager().get("currLng", LatLng.class)));
            intent.putExtra("fromType", SearchDetailExActivity.FROMTYPE.NEAR);
            startActivity(intent);
        });

        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        aMap.setOnMapLoadedListener(()->{
            // Runs only once the map is ready, so the saved fix is read and markers are added onto
            // a drawn map.
            initMark();
            // Zooms to level 16 first and then centres on currLng when it is known; otherwise the
            // zoom applies around the default view.
            CameraUpdate updatac = CameraUpdateFactory.zoomTo(16);
            aMap.moveCamera(updatac);
            if(currLng!=null){
                aMap.moveCamera( CameraUpdateFactory.changeLatLng(currLng));
            }
            nearBinding.activityNearToobar.toolbarSaveBtn.setVisibility(View.VISIBLE);
            nearBinding.activityNearEmpty.hideEmpty();
        });
        aMap.setOnMarkerClickListener(marker -> {
            MobclickAgent.onEvent(NearActivity.this, "Nearbymap_redclick");
            // The position check compares object references, not coordinate values, and a second
            // tap on the marker that is already selected does nothing.
            if(currLng==null||(currLng!=marker.getPosition())){
                if((aMap!=null)&&(currClickMark==null||currClickMark!=marker)){
                    if(currClickMark!=null){
                        currClickMark.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_lbs_btn_dot_n));
                    }
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_lbs_btn_dot_s));
                    currClickMark = marker;
                    shoBottomLay(marker.getPosition());
                }
                }

            // Returning false does not consume the click, so the map's own marker handling still
            // runs.
            return false;
        });
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(1);
        // Applied after location is enabled, so the custom icon replaces the default dot.
        initCurrLoc();
        aMap.setOnMapClickListener((v)->{
            // Any tap on empty map clears the selection, restoring the normal icon before the
            // panel is hidden.
            if(currClickMark!=null){
                currClickMark.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_lbs_btn_dot_n));
                currClickMark = null;
            }
            hideBottomLay();
        });
        aMap.setOnMapLongClickListener(latLng -> {
            if(latLng!=null){
                showProgressDialog("查找附近客户...");
                // loadNearList only adds markers and appends to marksMaps, so both are emptied
                // first; otherwise old markers would stay and records would be counted twice under
                // the same key.
                aMap.clear();
                marksMaps.clear();
                hideBottomLay();
                // Wraps the pressed point as an Android Location so the location layer moves there
                // through the same listener that real fixes use.
                Location location = new Location("");
                location.setLatitude(latLng.latitude);
                location.setLongitude(latLng.longitude);
                if (mListener != null) {
                    mListener.onLocationChanged(location);
                }
                try {
                    // currLng must be set before loadNearList, which builds its query from it; the
                    // saved "currLng" entry is left unchanged.
                    currLng = latLng;
                    loadNearList();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    private void initCurrLoc(){
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_ico_lbs));//设置定位标志
        myLocationStyle.radiusFillColor(0);//设置定位蓝点精度圆形的填充颜色的方法。
        myLocationStyle.strokeWidth(0);//设置定位蓝点精度圆圈的边框宽度的方法。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    private void initMark(){
        // The anonymous TypeToken carries the LatLng type for the stored value, the same key that
        // onLocationChanged writes.
        currLng = StateSharedManager.getStateSharedManager().get("currLng", new TypeToken<LatLng>(){});
        if(currLng!=null){
            try {
                loadNearList();
            } catch (NetworkErrorException e) {
                e.printStackTrace();
                Snackbar.make(nearBinding.getRoot(), "你的网络状态不稳定", Snackbar.LENGTH_SHORT).show();
            }
        }else{
            showSnakBar("定位失败");
        }

    }

    private void shoBottomLay(LatLng postion){
        // The key must match the format built in loadNearList, e.g. latitude 30.5 and longitude
        // 114.3 give "30.5_114.3"; the panel shows only the first record under that key.
        String mkey = postion.latitude+"_"+postion.longitude;
        MobileInfo mobileInfo = marksMaps.get(mkey).get(0);
        nearBinding.activityNearBootmLay.setMobileInfo(mobileInfo);
        Animation upanima = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        nearBinding.activityNearBootmLay.getRoot().setAnimation(upanima);
        nearBinding.activityNearBootmLay.getRoot().setVisibility(View.VISIBLE);
    }

    private void hideBottomLay(){
        // Animates only when the panel is showing, so repeated taps on the map do not replay the
        // exit animation.
        if(nearBinding.activityNearBootmLay.getRoot().getVisibility()==View.VISIBLE){
            Animation upanima = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
            nearBinding.activityNearBootmLay.getRoot().setAnimation(upanima);
            nearBinding.activityNearBootmLay.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Adds one marker with the unselected icon at the given point and returns it.
     */
    public Marker addMarkNomal( LatLng latLng){
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_lbs_btn_dot_n));

        return aMap.addMarker(markerOptions);
    }



    /**
     * Holds the last successful response list; it is replaced on the IO thread in loadNearList.
     */
    List<MobileInfo> mobileInfos = new ArrayList<>();

    /*当前地址下面将会有几个客户*/
    Map<String,List<MobileInfo>> marksMaps = new HashMap<>();

    private void loadNearList() throws NetworkErrorException {
        // Coordinates go into the request map as strings, while Range is an Integer.
        Map dic = new HashMap<>();
        dic.put("JingDu",String.valueOf(currLng.longitude));
        dic.put("WeiDu",String.valueOf(currLng.latitude));
        dic.put("Range",250);
        RestDir restDir = new RestDir(BaseData.RestMehod.GET_NEAR.method, dic, RestDir.getPaging(0,30));
        RetrofitManager.getRetrofitManager().getXkRetrofitManager().rest(restDir.getRestMap())
                .map(o -> {
                    // Parsing runs on the IO thread; any non-success ErrCode yields an empty list,
                    // so the subscriber adds nothing but still closes the progress dialog.
                    ResultInfo resultInfo = new ResultInfo().MapToObject((Map) o);
                    if(ErrCode.SUCCESS.code.equals(resultInfo.ErrCode)){
                        String body = resultInfo.Body;
                        MobileBody mobileBody = new Gson().fromJson(body, MobileBody.class);
                        mobileInfos = mobileBody.MobileInfos;
                        return mobileInfos;
                    }
                    return new ArrayList<MobileInfo>();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((mobileInfos)->{
                    for (MobileInfo mobileInfo : mobileInfos) {
                        // LatLng takes latitude first, so WeiDu is latitude and JingDu is
                        // longitude, matching the key order on the next line.
                        LatLng mLatLng = new LatLng(mobileInfo.WeiDu, mobileInfo.JingDu);
                        String lngKey = mobileInfo.WeiDu+"_"+mobileInfo.JingDu;
                        List<MobileInfo> markMobiles;
                        // Records at identical coordinates share one list under one key, but a
                        // marker is still added for each record, so markers at that point stack.
                        if(marksMaps.containsKey(lngKey)){
                            markMobiles = marksMaps.get(lngKey);
                        }else{
                            markMobiles = new ArrayList<>();
                        }
                        markMobiles.add(mobileInfo);
                        marksMaps.put(lngKey, markMobiles);
                        addMarkNomal(mLatLng);
                    }
                    hideProgressDialog();
                }, (throwab)->{
                    Log.e("throwable"+getClass().getName(), "错误");
                    hideProgressDialog();
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        nearBinding.activityNearMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nearBinding.activityNearMap.onPause();
        // Pausing calls deactivate, which destroys the location client; activate creates a fresh
        // one only when the field is null.
        deactivate();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        nearBinding.activityNearMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        nearBinding.activityNearMap.onDestroy();
        if(null != mlocationClient){
            mlocationClient.onDestroy();
        }
    }

    AMapLocation oldLocation;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate has cleared mListener are ignored.
        if (mListener != null&&amapLocation!=null) {
            if(oldLocation==null){
                oldLocation = amapLocation;
            }else{
                // A fix whose latitude and longitude both equal the previous one returns early;
                // for example, two fixes at 30.5, 114.3 in a row save and draw only the first.
                if((oldLocation.getLatitude()== amapLocation.getLatitude())&&
                        (oldLocation.getLongitude()== amapLocation.getLongitude())){
                    return;
                }
            }
            oldLocation = amapLocation;
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                LatLng endLng = new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude() );
                // Saves the fix so that initMark and the panel's distance can read it later.
                StateSharedManager.getStateSharedManager().put("currLng",endLng);
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorInfo();
                Snackbar.make(nearBinding.getRoot(),errText, Snackbar.LENGTH_SHORT).show();
                // Any fix with a non-zero error code stops further fixes from this client.
                mlocationClient.stopLocation();
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Creates and starts the client only once per activation; a second call with a client
        // alive just swaps the listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests a new fix every 60000 ms, that is one per minute.
            mLocationOption.setInterval(60000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 每隔固定时间发起一次定位请求，在合适的生命周期调用stopLocation()和onDestroy()
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged drop anything that arrives late, and
        // nulling the client lets activate build a new one.
        mListener = null;
        if(mlocationClient != null){
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
}
