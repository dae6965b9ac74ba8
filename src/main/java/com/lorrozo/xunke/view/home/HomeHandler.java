/*
 * Runs the home screen: it throttles taps that open the search, nearby, recommendation and advert
 * screens, and it turns live weather into an icon and a date. It also builds Rx pipelines that
 * fetch nearby mobiles, a report and a recommendation list from the REST service, or read that
 * list back from a per-user cache. getSupportByNet first loads province and city regions into
 * fields, because setSupport and the address matchers read them. A recommendation list loaded from
 * the cache or the network is stored in basicInfos, which supportClick reads. init must run before
 * searchClick or searchKeyClick fire, since both start activities through the stored fragment.
 */
package com.lorrozo.xunke.view.home;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.RxView;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.bean.ErrCode;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.RegionManager;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Region;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.bean.BasicBody;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.http.bean.MobileBody;
import com.lorrozo.xunke.model.http.bean.MobileInfo;
import com.lorrozo.xunke.model.http.bean.ReportInfo;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.ResultInfo;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseWebActivity;
import com.lorrozo.xunke.view.me.VipMemberActivity;
import com.lorrozo.xunke.view.search.SearchActivity;
import com.lorrozo.xunke.view.search.SearchKeyActivity;
import com.lorrozo.xunke.view.search.near.NearActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HomeHandler {
    private static HomeHandler homeHandler;
    private HomeHandler(){}
    /**
     * Creates the single instance on first call and returns it afterwards, so the fields below
     * keep their values for as long as the process lives.
     */
    public static HomeHandler getHomeHandler(){
        if(homeHandler==null) homeHandler=new HomeHandler();
        return homeHandler;
    }

    HomeFragment homeFragment;
    /**
     * Only searchClick and searchKeyClick read this fragment's parentActivity; the other handlers
     * start activities from the view's own context.
     */
    public void init(HomeFragment homeFragment){
        this.homeFragment=homeFragment;
    }
    /**
     * Logs the analytics event on every call, then subscribes to the view's clicks. throttleFirst
     * passes only the first click in each one-second window, so a double tap opens a single
     * screen. The error handler is empty, so stream errors are dropped.
     */
    public void searchClick(View view){

        MobclickAgent.onEvent(view.getContext(), "Home_condition");

        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->{
            Intent intent = new Intent(homeFragment.parentActivity,  SearchActivity.class);
            homeFragment.parentActivity.startActivity(intent);
        },
        throwable -> {
        });
    }

    public void searchKeyClick(View view){

        MobclickAgent.onEvent(view.getContext(), "Home_search");

        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(o->{
            Intent intent = new Intent(homeFragment.parentActivity, SearchKeyActivity.class);
            // Puts the extra "from" with the value "home" on the intent for SearchKeyActivity.
            intent.putExtra("from","home");
            homeFragment.parentActivity.startActivity(intent);
        },
        throwable -> {
        });
    }

    /**
     * Used only by nearClick, to check connectivity at the moment of a click.
     */
    SysUtil sysUtil=new SysUtil();
    public void nearClick(View view){

        MobclickAgent.onEvent(view.getContext(), "Home_nearby");
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(
        o->{
            // Connectivity is checked when a throttled click arrives, not when nearClick is
            // called. With no connection a long toast is shown and NearActivity is not opened.
            if(sysUtil.isNetConnected()) {
                Intent intent = new Intent(((View) o).getContext(), NearActivity.class);
                view.getContext().startActivity(intent);
            }
            else Toast.makeText(view.getContext(),"网络异常",Toast.LENGTH_LONG).show();
        },
            throwable -> {
            });
    }

    /**
     * Stays null until getSupportByDB finds a fresh cache or getSupportByNet gets a success
     * response.
     */
    ArrayList<BasicInfo> basicInfos =null;

    public void supportClick(View view){
        MobclickAgent.onEvent(view.getContext(), "Home_recommend");
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                o->{if(basicInfos !=null&& !basicInfos.isEmpty()) {
                    Intent intent = new Intent(((View) o).getContext(), HomeSimlarPageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("simlarList", basicInfos);
                    intent.putExtras(bundle);
                    view.getContext().startActivity(intent);
                }
            },
            throwable -> {
            });
    }

    public void advClick(View view){
        MobclickAgent.onEvent(view.getContext(), "Home_advertisement");
        // The event is logged for any view id, but only the two advert image ids get a click
        // subscription.
        switch (view.getId()){
            case R.id.main_home_advImg1:
                RxView.clicks(view).
                        throttleFirst(1, TimeUnit.SECONDS).subscribe(
                        o->{
                            Intent intent = new Intent(((View) o).getContext(), VipMemberActivity.class);
                            view.getContext().startActivity(intent);
                        },
                        throwable -> {
                        });


                break;
            case R.id.main_home_advImg2:
                RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                        o->{
                            Intent intent = new Intent(((View) o).getContext(), BaseWebActivity.class);
                            intent.putExtra("title","新功能");
                            intent.putExtra("url","http://www.appsite.example/update/android.html");
                            view.getContext().startActivity(intent);
                        },
                        throwable -> {
                        });

                break;
        }
    }

    /**
     * Scans the parallel arrays WEATHER_NAME and WEATHER_IMG; if several names match, the last one
     * wins. With no match it falls back to the transpanse drawable. weatherLive and its weather
     * text must be non-null, because equals is called on the text.
     */
    public Drawable getWeartherRes(LocalWeatherLive weatherLive){
        String wearth=weatherLive.getWeather();
        int len= BaseData.WEATHER_NAME.length,res= R.drawable.transpanse;
        for(int i=0;i<len;i++){
            String str = BaseData.WEATHER_NAME[i];
            if(wearth.equals(str)) res=BaseData.WEATHER_IMG[i];
        }
       // Uses the application context's resources, so this works without the fragment.
       Resources resources= ApplicationBase.getApplication().getApplicationContext().getResources();
        return resources.getDrawable(res);
    }
    /**
     * Returns "" for a null weatherLive or when changeFormat throws. Otherwise it returns the
     * report time passed through changeFormat with the pattern "yyyy-MM-dd".
     */
    public String getWearthTime(LocalWeatherLive weatherLive){
        if(weatherLive==null) return "";
        String time="";
        try {
            time=DateUtil.changeFormat(weatherLive.getReportTime(),"yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Sends longitude as JingDu and latitude as WeiDu, both as strings, and Range as the integer
     * 250, with paging (0,5). A NetworkErrorException from rest is thrown to the caller before any
     * Observable exists. The response is mapped on the io scheduler.
     */
    public Observable<List<MobileInfo>> getNear(AMapLocation aMapLocation) throws NetworkErrorException {
        Map dic=new HashMap<String,Object>();
        dic.put("JingDu",String.valueOf(aMapLocation.getLongitude()));
        dic.put("WeiDu",String.valueOf(aMapLocation.getLatitude()));
        dic.put("Range",250);
        RestDir restDir=new RestDir(BaseData.RestMehod.GET_NEAR.method,dic, RestDir.getPaging(0,5));

        return RetrofitManager.
                getRetrofitManager().
                getXkRetrofitManager().
                rest(restDir.getRestMap()).
                map(o->{

                    List<MobileInfo> mobileInfos=null;
                    ResultInfo resultInfo=new ResultInfo().MapToObject((Map) o);
                    // Emits the parsed list only when ErrCode equals the success code. An error
                    // code, or a Body that parses to null, emits null.
                    if(ErrCode.SUCCESS.code.equals(resultInfo.ErrCode)){
                        String body=resultInfo.Body;
                        MobileBody mobileBody=new Gson().fromJson(body,MobileBody.class);
                        if(mobileBody==null) return null;
                        mobileInfos=mobileBody.MobileInfos;
                    }
                    return mobileInfos;
                }).subscribeOn(Schedulers.io());

    }
    /**
     * Emits exactly one value per subscription and never calls onCompleted. It runs on the
     * subscribing thread, because no scheduler is set.
     */
    public Observable<ArrayList<BasicInfo>> getSupportByDB(){
            return Observable.create(new Observable.OnSubscribe<ArrayList<BasicInfo>>() {
                        @Override
                        public void call(Subscriber<? super ArrayList<BasicInfo>> subscriber) {
                          long simlaTime=UserSharedManager.getUserSharedManager().
                                    get(BaseData.currUser.getUserName()+"similar_time",Long.class);
                          // A stored time of -1 is treated as no cache, and the pipeline emits
                          // null.
                          if(-1!=simlaTime){
                              // A cache for which fromDate returns more than 1 counts as stale, so
                              // null is emitted and the caller can fall back to getSupportByNet.
                              if(DateUtil.fromDate(new Date(simlaTime))>1) {
                                  subscriber.onNext(null);
                                  return;
                              }

                              String simlarBody=UserSharedManager.getUserSharedManager().
                                      get(BaseData.currUser.getUserName()+"similar",String.class);
                                BasicBody basicBody=new Gson().fromJson(simlarBody, BasicBody.class);
                                // This and a successful getSupportByNet assign the basicInfos
                                // field, which supportClick reads.
                                basicInfos=(ArrayList<BasicInfo>) basicBody.Data;
                              subscriber.onNext(basicInfos);
                          }else {
                              subscriber.onNext(null);
                          }

                        }
                    });
    }
    /**
     * Loads regions level 1 and then level 2 before any customer is read, so that setSupport can
     * match addresses. A successful response refreshes both the cache body and its timestamp,
     * which getSupportByDB checks.
     */
    public Observable<ArrayList<BasicInfo>> getSupportByNet() {

        RegionManager regionManager=new RegionManager();
        return regionManager.
                getRegion(1).
                flatMap(o -> {
            // Provinces must be stored before the city request, because getProvinces reads this
            // field later in the chain.
            provinceRegions=o;
            return regionManager.getRegion(2);
        }).
                map(o-> {
                    cityRegions=o;
                    return true;
                }).
                map(o -> {
            CustManager custManager = new CustManager();
            List<Cust> custs = custManager.getCustForSupport();
            // A null customer list leaves supportMap null. An empty list still builds a body with
            // no templates, but the next line returns null for it, so the generic request is used.
            supportMap = custs == null ? null : setSupport(custs, 1);//第一次
            return custs == null || custs.isEmpty() ? null : supportMap;
        }).
                flatMap(bodyMap -> {
                    RestDir restDir;
                // Example: with no saved customers, bodyMap is null and GET_CUSTLIST is sent with
                // All="公司" and paging (1,20). Otherwise GET_SIMILAR is sent with the setSupport
                // body and paging (0,20).
                if (bodyMap == null) {
                    Map map = new HashMap<String, Object>();
                    map.put("All", "公司");//新用户推荐
                    restDir = new RestDir(BaseData.RestMehod.GET_CUSTLIST.method, map,
                            RestDir.getPaging(1, 20));
                } else {
                    restDir = new RestDir(BaseData.RestMehod.GET_SIMILAR.method,
                            bodyMap, RestDir.getPaging(0, 20));
                }
                    Observable<Object> objectObservable = null;
                    try {
                        objectObservable = RetrofitManager.
                                getRetrofitManager().
                                getXkRetrofitManager().rest(restDir.getRestMap());

                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                        // A lambda passed to flatMap cannot throw a checked exception. The failure
                        // is therefore wrapped in Observable.error, so it reaches the subscriber's
                        // onError.
                        objectObservable = Observable.error(e);
                    }

                    return objectObservable;
                }).
                map(ob -> {
            ArrayList<BasicInfo> basicInfos = null;
            ResultInfo resultInfo = new ResultInfo().MapToObject((Map) ob);
            if (ErrCode.SUCCESS.code.equals(resultInfo.ErrCode)) {
                String body = resultInfo.Body;
                BasicBody basicBody = new Gson().fromJson(body, BasicBody.class);
                basicInfos = (ArrayList<BasicInfo>) basicBody.Data;
                // Falls back to BasicInfos when Data is null.
                if (basicInfos == null)
                    basicInfos = (ArrayList<BasicInfo>) basicBody.BasicInfos;
                this.basicInfos = basicInfos;

                // Saving the raw body together with the current time makes getSupportByDB's next
                // read count as fresh.
                UserSharedManager.getUserSharedManager().put(BaseData.currUser.getUserName()+"similar",body);
                UserSharedManager.getUserSharedManager().put(BaseData.currUser.getUserName()+"similar_time",
                        System.currentTimeMillis());

            }
            return basicInfos;
        });
    }
    public Observable<ReportInfo> getReport() throws NetworkErrorException {

        // Sends an empty parameter map with paging (0,20). It emits the ReportInfo parsed from
        // Body on success and null otherwise, on the io scheduler.
        RestDir restDir=new RestDir(BaseData.RestMehod.GET_REPORT.method,new HashMap(), RestDir.getPaging(0,20));

        return RetrofitManager.
                getRetrofitManager().
                getXkRetrofitManager().
                rest(restDir.getRestMap()).map(ob->{
                    ResultInfo resultInfo=new ResultInfo().MapToObject((Map) ob);
                    String body=resultInfo.Body;
                    return ErrCode.SUCCESS.code.equals(resultInfo.ErrCode)?
                            new Gson().fromJson(body,ReportInfo.class):null;

        }).subscribeOn(Schedulers.io());
    }

   /**
    * Name lists are filled from the region lists on the first lookup and then reused. Once filled,
    * they are not rebuilt when getSupportByNet loads regions again.
    */
   List<String> provinces=new ArrayList<>(),citys=new ArrayList<>();
   Map supportMap =null;
    List<Region> provinceRegions,cityRegions;
    /**
     * Returns the first province name, in region order, that appears as a substring of the
     * address. It returns "" for an empty address or when nothing matches. provinceRegions must be
     * loaded before the first non-empty lookup. Example: with provinces [A, B] and an address
     * containing only B, the result is B.
     */
    private String getProvinces(String cust_address) {
        if (!StringUtil.isEmpty(cust_address)) {
            if (provinces.isEmpty()) {
                for (Region r :
                        provinceRegions) {
                    provinces.add(r.region_name);
                }
            }
            for (String province :
                    provinces) {
                if (-1 != cust_address.indexOf(province))
                    return province;

            }

        }
        return "";
    }

    /**
     * Works like getProvinces, but uses cityRegions and the citys list.
     */
    private String getCitys(String cust_address) {
        if (!StringUtil.isEmpty(cust_address)) {
            if (citys.isEmpty()) {
                for (Region r :
                        cityRegions) {
                    citys.add(r.region_name);
                }
            }
            for (String city : citys) {
                if (-1 != cust_address.indexOf(city)) return city;
            }

        }
        return "";
    }

    /**
     * The pageSize argument is written as pageIndex, and pageSize is fixed at 20. Example: called
     * with 1, it gives {names: {pageIndex: 1, pageSize: 20, templates: [...]}}, with one template
     * per customer.
     */
    private Map setSupport( List<Cust> custs ,int pageSize) {

        Map dic = new HashMap<>();
        Map names = new HashMap<>();
        List<Map> templates = new ArrayList<>();

        for (Cust c :
                custs) {
            Map name = new HashMap<>();
            name.put("name", c.cust_name);
            name.put("record", c.curr_step);
            String custAddress = c.cust_address;
            String str = getCitys(custAddress);
            // A matched city is preferred. Without one the province is used, and the address
            // becomes "" when neither matches.
            name.put("address", StringUtil.isEmpty(str) ? getProvinces(custAddress) : str);
            templates.add(name);

        }
        names.put("pageIndex", pageSize);
        names.put("pageSize", 20);
        names.put("templates", templates);
        dic.put("names", names);
        return dic;
    }
}
