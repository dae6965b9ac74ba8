/*
 * Builds the app's home screen and fills its sections: nearby entries, recommended entries, hot
 * keywords, platform statistics and live weather. Scrolling the app bar fades the toolbar in and
 * swaps the collapsed search field for the toolbar one. Data arrives through Rx streams from
 * HomeHandler, RetrofitManager and an RxBus "LOC_CHANGE" event. A location event triggers
 * loadNear, and a non-null nearby result then triggers the weather lookup for that location's
 * city. Each section starts as an EmptyLay placeholder that is swapped for loading, error or
 * no-result layouts, or hidden once rows are drawn, and tapping a placeholder retries its load.
 */
package com.lorrozo.xunke.view.home;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.umeng.analytics.MobclickAgent;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.MainHomeBinding;
import com.lorrozo.xunke.databinding.MainHomeItemBottomBinding;
import com.lorrozo.xunke.databinding.MainHomeItemNearBinding;
import com.lorrozo.xunke.databinding.MainHomeItemSupportBinding;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.http.bean.MobileInfo;
import com.lorrozo.xunke.model.http.bean.ReportInfo;
import com.lorrozo.xunke.model.location.LocationManager;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseFragment;
import com.lorrozo.xunke.view.main.SplashDialog;
import com.lorrozo.xunke.view.search.SearchActivity;
import com.lorrozo.xunke.view.search.detail.SearchDetailExActivity;
import com.lorrozo.xunke.view.search.near.NearActivity;
import com.lorrozo.xunke.view.widget.EmptyLay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The near and recommended stages post TAG_DIALOG_HIDE to SplashDialog with STATE_NEAR or
 * STATE_SIML when they draw or fail. Weather and report data are cached in StateSharedManager, and
 * hot keywords in UserSharedManager.
 */
public class HomeFragment extends BaseFragment {

    public MainHomeBinding mainHomeBinding;
    LocalWeatherLive localWeatherLive;

    String city;
    public HomeHandler homeHandler;
    LatLng currLatLng;

    WeatherSearch weatherSearch;
    WeatherSearchQuery weatherSearchQuery;
    /**
     * Height of the toolbar, read on every offset change because it is 0 until the toolbar has
     * been laid out.
     */
    int toolHeight = 0;
    /**
     * Scroll fraction at which the collapsed search field reaches the toolbar's bottom edge.
     * changeSearchBarState swaps the two search views past this point.
     */
    float maxPer = 0;
    /**
     * Y position of the collapsed search field. It is captured on the first offset change that
     * reads a non-zero value and kept after that.
     */
    float collY = 0;
    public EmptyLay supportEmptyLay;
    public EmptyLay nearEmptyLay;

    int stateHeight = 0;
    SysUtil sysUtil = new SysUtil();
    /**
     * These two flags mirror the current visibility, so setVisibility is only called when the
     * state actually changes.
     */
    boolean toolBarIsVisible = false;
    boolean toolSearchVisible = false;
    boolean hasStart = false;

    /**
     * Request code for the detail screen opened from a recommended row. onActivityResult matches
     * it to refresh that row.
     */
    static public final int REQ_SUPPORT = 2017;
    @Override
    protected void onViewCreatedEx(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflated with attachToRoot false. The root is handed to the base class through mainLay,
        // and the binding through mainDataBinding.
        mainHomeBinding = DataBindingUtil.inflate(inflater, R.layout.main_home,container,false);
        mainLay = mainHomeBinding.getRoot();
        stateHeight = getStatusBarHeight();
        mainDataBinding = mainHomeBinding;
        // verticalOffset is 0 when the bar is fully expanded and -maxScroll when it is fully
        // collapsed, so percentage runs from 0 to 1. For example, maxScroll 300 and offset -150
        // give 0.5.
        mainHomeBinding.mainHomeAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            int maxScroll = appBarLayout.getTotalScrollRange();
            float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;
                    toolHeight = mainHomeBinding.mainHomeToolbar.getHeight();
                    if (0 == collY){
                        collY = mainHomeBinding.mainHomeCollSearchT.getY();
                    }
                    // maxPer is computed only after the toolbar has a height. Example: collY 400,
                    // toolHeight 150 and maxScroll 500 give (400-150)/500 = 0.5, so the search
                    // views swap once the bar is more than half collapsed.
                    if (toolHeight != 0){
                        maxPer = (collY  - toolHeight) / maxScroll ;
                        changeSearchBarState(percentage, maxPer);
                    }
                    changeToolbarState(mainHomeBinding.mainHomeToolbar, percentage);
        });

       // The shared HomeHandler must be initialised with this fragment before initData, because
       // initData subscribes to homeHandler.getReport().
       homeHandler = HomeHandler.getHomeHandler();
        homeHandler.init(this);
        mainHomeBinding.setHomeHandler(homeHandler);
        // initData declares NetworkErrorException. If it is thrown, the screen stays up and a
        // short "network error" Snackbar is shown.
        try {
            initData();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            Snackbar.make(mainLay,"网络异常",Snackbar.LENGTH_SHORT).show();
        }

        // The cached live weather is shown straight away. getWerther replaces it once a fresh
        // result arrives.
        localWeatherLive = StateSharedManager.getStateSharedManager().get("weather",LocalWeatherLive.class);
        if (localWeatherLive != null){
            mainHomeBinding.mainHomeContent.mainHomeHeard.setLocalWether(localWeatherLive);
        }
        supportEmptyLay = mainHomeBinding.mainHomeContent.mainHomeSupportEmpty;
        nearEmptyLay = mainHomeBinding.mainHomeContent.mainHomeNearEmpty;
        // Both sections start as empty placeholders until their data is drawn.
        supportEmptyLay.showEmpty();
        nearEmptyLay.showEmpty();


        // Runs after initData has registered the LOC_CHANGE subscription that loadNear depends on.
        LocationManager.getLoctionManager().initLocation(parentActivity);

        // On retry, nearby data is reloaded only if a location has already been received.
        // Otherwise the placeholder shows a message asking the user to check the location
        // permission.
        nearEmptyLay.setEmptyLayOnclick((view, layoutRes) -> {
            nearEmptyLay.changeEmptyLay(R.layout.empty_loading);
            try {
                if (currLatLng != null && aMapLocation != null) {
                    loadNear();
                } else {
                    nearEmptyLay.changeEmptyErroText("定位失败,请检查定位权限是否开启！");
                }
            } catch (NetworkErrorException e) {
                e.printStackTrace();
                nearEmptyLay.changeEmptyLay(R.layout.empty_no_net);
            }
        });

        // Retrying recommendations shows the loading layout and runs the same DB-then-network path
        // as the first load.
        supportEmptyLay.setEmptyLayOnclick((view, layoutRes) -> {
            supportEmptyLay.changeEmptyLay(R.layout.empty_loading);
            loadSupport();
        });

    }

    /**
     * The toolbar's alpha always follows percentage, but it is only made visible above 5%.
     * Example: at 0.03 it is INVISIBLE (alpha 0.03), and at 0.2 it is VISIBLE (alpha 0.2).
     */
    private void changeToolbarState(View view,float percentage){
        //显示或隐藏Toolbar
        view.setAlpha(percentage);
        if (percentage > 0.05f) {
            if (!toolBarIsVisible) {
                view.setVisibility(View.VISIBLE);
                toolBarIsVisible = true;
            }
        } else {
            if (toolBarIsVisible) {
                view.setVisibility(View.INVISIBLE);
                toolBarIsVisible = false;
            }
        }
    }

    /**
     * Cross-fades the two search views, with the toolbar field at alpha p and the collapsed field
     * at 1-p. Only the one on the current side of maxPer is visible. Example: with maxPer 0.5 and
     * p 0.6, the toolbar field is VISIBLE at alpha 0.6 and the collapsed field is INVISIBLE.
     */
    private void changeSearchBarState(float percentage,float maxPer) {
        mainHomeBinding.mainHomeToobarSearchT.setAlpha(percentage);
        mainHomeBinding.mainHomeCollSearchT.setAlpha(1 - percentage);
        if (percentage > maxPer ) {
            if (!toolSearchVisible) {
                mainHomeBinding.mainHomeToobarSearchT.setVisibility(View.VISIBLE);
                mainHomeBinding.mainHomeCollSearchT.setVisibility(View.INVISIBLE);
                toolSearchVisible = true;
            }
        } else {
            if (toolSearchVisible) {
                mainHomeBinding.mainHomeToobarSearchT.setVisibility(View.INVISIBLE);
                mainHomeBinding.mainHomeCollSearchT.setVisibility(View.VISIBLE);
                toolSearchVisible = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The location subscription is dropped before the view is torn down, so later LOC_CHANGE
        // events cannot call loadNear against destroyed bindings.
        if (locSubscription != null) {
            locSubscription.unsubscribe();
            locSubscription = null;
        }
        super.onDestroyView();
        mainHomeBinding.unbind();
    }

    //保留  获取通知栏的高度
    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name. Returns 0 if the resource
        // id is not found.
        int result = 0;
        int resourceId = parentActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = parentActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Last location received from LOC_CHANGE. It is null until the first event, which is why the
     * near retry handler checks it.
     */
    AMapLocation aMapLocation = null;
    Subscription locSubscription;
    /**
     * Starts four independent loads: the location subscription, recommendations, hot keywords and
     * the report. None of them waits for another.
     */
    private void initData() throws NetworkErrorException {
        //获取地理位置后刷新附近数据
        locSubscription = RxBus.get().register("LOC_CHANGE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) ->{
                    // The event payload is cast to AMapLocation. Its coordinates feed the distance
                    // shown in nearby rows, and its city feeds the later weather lookup.
                    aMapLocation = (AMapLocation) data;
                    currLatLng = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                    city = aMapLocation.getCity();
                    try {
                        loadNear();
                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                        // A NetworkErrorException from loadNear switches the near placeholder to
                        // the no-network layout.
                        nearEmptyLay.changeEmptyLay(R.layout.empty_no_net);
                    }
                },(error) ->{
                    Log.e("throwable" + getClass().getName(),"错误");
                });


        //获取推荐信息
        loadSupport();

        //获取热门关键字
        RetrofitManager.getRetrofitManager().getZhRetrofitManager().getHotKeywod()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data)->{
                    try {
                        // Brackets and quotes are replaced with spaces rather than removed. For
                        // example, ["a","b"] becomes "  a , b  ", and splitting on commas yields
                        // padded words, which the click handler trims.
                        String result = data.string().replace('[',' ').replace(']',' ')
                                .replace('\"',' ').replace('\"',' ');
                          creatHotKeyWord(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                },(error) ->{
                    Log.e("throwable" + getClass().getName(),"错误");
                });


        // A non-null report is cached under "ReportInfo" and drawn. A null report leaves the
        // statistics area unchanged.
        homeHandler.getReport()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe((reportMap) ->{
              if (reportMap != null) {
                  StateSharedManager.getStateSharedManager().put("ReportInfo", reportMap);
                  drawReport(reportMap);
              }
          },(error) ->{
                Log.e("throwable"+getClass().getName(),"错误");
         });

    }

    private void loadNear() throws NetworkErrorException {
          //根据 aMapLocation 加载附近信息
          homeHandler.getNear(aMapLocation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((infos) -> {
                    // Null shows the error layout. A non-null empty list shows the no-result
                    // layout and releases the splash dialog's near stage.
                    if (infos == null) {
                        nearEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                    } else if (infos.isEmpty()) {
                        nearEmptyLay.changeEmptyLay(R.layout.empty_no_result);
                        RxBus.get().post(SplashDialog.TAG_DIALOG_HIDE, SplashDialog.STATE_NEAR);
                        // The weather lookup uses the city taken from the most recent location
                        // event.
                        getWerther(city);
                    } else {
                        nearEmptyLay.hideEmpty();
                        drawNearLay(infos);
                        getWerther(city);
                    }
                }, (error) -> {
                    // On a stream error, the error layout is shown and the splash near stage is
                    // still released.
                    Log.e(getClass().getName(), "错误");
                    nearEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                    RxBus.get().post(SplashDialog.TAG_DIALOG_HIDE, SplashDialog.STATE_NEAR);
                })
                ;
    }
    /**
     * The recommended list most recently drawn. onActivityResult updates an entry of this list in
     * place and redraws it.
     */
    List<BasicInfo> basicInfos = null;
    /**
     * Recommendations are read from the local database first. If that yields null or an empty
     * list, they are fetched from the network instead. Either error path releases the splash SIML
     * stage and shows the error layout.
     */
    private void loadSupport(){
        //获取推荐信息
        homeHandler.getSupportByDB()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((basicInfos) -> {
                    if (basicInfos == null || basicInfos.isEmpty()) {
                        homeHandler.getSupportByNet().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((data_) ->{
                                    // drawSupportLay handles an empty network result itself by
                                    // showing the error layout.
                                    drawSupportLay(data_);
                                },(error) ->{
                                    Log.e(getClass().getName(), "错误");
                                    RxBus.get().post(SplashDialog.TAG_DIALOG_HIDE, SplashDialog.STATE_SIML);
                                    supportEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                });
                    } else {
                        drawSupportLay(basicInfos);
                    }
        }, (error) ->{
            RxBus.get().post(SplashDialog.TAG_DIALOG_HIDE, SplashDialog.STATE_SIML);
            supportEmptyLay.changeEmptyLay(R.layout.empty_result_error);
        })
        ;
    }

    /**
     * Saves the raw keyword string under "hotKey", then adds one small text chip per
     * comma-separated piece to the hot-keyword row. Tapping a chip opens SearchActivity with its
     * trimmed text as "keyWord".
     */
    private void creatHotKeyWord(String string){
        UserSharedManager.getUserSharedManager().put("hotKey",string);
        String[] strs = string.split(",");
        for (String str:strs){
            LinearLayout parenView = mainHomeBinding.mainHomeContent.mainHomeHeard.mainHomeHotLay;
            TextView textView = (TextView) LayoutInflater.from(parentActivity)
                    .inflate(R.layout.layout_single_textview,parenView,  false);
            textView.setTextColor(getResources().getColor(R.color.hot_color));
            textView.setOnClickListener((view) -> {
                 //友盟 统计
                MobclickAgent.onEvent(view.getContext(),"Home_hot");
                String key =  ((TextView)view).getText().toString().trim();
                Intent intent = new Intent(parentActivity,SearchActivity.class);
                intent.putExtra("keyWord",key);
                startActivity(intent);
            });
            textView.setText(str);
            // Font size is given in sp, so it scales with the user's font setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            mainHomeBinding.mainHomeContent.mainHomeHeard.mainHomeHotLay.addView(textView);

        }


    }

    /**
     * Redraws the near section from scratch with at most the first three items, followed by a
     * "more" footer. Example: five items give rows 0–2 plus the footer. Null or empty input draws
     * nothing.
     */
    private void drawNearLay(List<MobileInfo> nearInfos) {

        if (nearInfos != null && !nearInfos.isEmpty()) {
            nearEmptyLay.hideEmpty();
            LayoutInflater inflater = LayoutInflater.from(parentActivity);
            ViewGroup parentView = mainHomeBinding.mainHomeContent.mainHomeNear;
            parentView.removeAllViews();
            int size = nearInfos.size();
            for (int i = 0; i < 3 && i < size; i++) {
                MobileInfo mobileInfo = nearInfos.get(i);
                MainHomeItemNearBinding nearBinding = DataBindingUtil
                        .inflate(inflater, R.layout.main_home_item_near, parentView, false);
                nearBinding.setHomeNearInfo(mobileInfo);
                nearBinding.setNearLatlng(currLatLng);
                parentView.addView(nearBinding.getRoot());
                //点击时从 tag 取出对应的 MobileInfo
                nearBinding.getRoot().setTag(mobileInfo);
                nearBinding.getRoot().setOnClickListener((view) -> {
                    //友盟 统计
                    MobclickAgent.onEvent(view.getContext(),"nearby_singleclick");
                    MobileInfo info = (MobileInfo) view.getTag();
                    Intent intent = new Intent(parentActivity, SearchDetailExActivity.class);
                    intent.putExtra("detailName",info.Name);
                    // The distance is computed from the current location at click time, not from
                    // the location used when the row was drawn.
                    intent.putExtra("nearDist",info.getLinDistance(currLatLng));
                    intent.putExtra("fromType", SearchDetailExActivity.FROMTYPE.NEAR);
                    startActivity(intent);
                });
            }

            MainHomeItemBottomBinding bottomBinding = DataBindingUtil
                    .inflate(inflater, R.layout.main_home_item_bottom, parentView, false);
            parentView.addView(bottomBinding.getRoot());
            bottomBinding.mainHomeBottomMoreBtn.setOnClickListener((view) -> {
                //友盟统计
                MobclickAgent.onEvent(view.getContext(),"nearby_more");
                Intent intent = new Intent(view.getContext(), NearActivity.class);
                view.getContext().startActivity(intent);
            });
            // The near splash stage is released only after rows have been drawn.
            RxBus.get().post(SplashDialog.TAG_DIALOG_HIDE, SplashDialog.STATE_NEAR);
        }
  }

    /**
     * Releases the splash SIML stage first, whatever the outcome. The list is stored both in the
     * handler and in this fragment. The container is not cleared here, so onActivityResult clears
     * it before redrawing.
     */
    private void drawSupportLay(ArrayList<BasicInfo> basicInfos) {
        RxBus.get().post(SplashDialog.TAG_DIALOG_HIDE, SplashDialog.STATE_SIML);

        if (basicInfos != null && !basicInfos.isEmpty()) {
            supportEmptyLay.hideEmpty();
            homeHandler.basicInfos = basicInfos;
            this.basicInfos = basicInfos;
            LayoutInflater inflater = LayoutInflater.from(parentActivity);
            ViewGroup parentView = mainHomeBinding.mainHomeContent.mainHomeSupport;
            int size = basicInfos.size();
            for (int i = 0; i < 3 && i < size; i++) {
                MainHomeItemSupportBinding supportBinding = DataBindingUtil
                        .inflate(inflater, R.layout.main_home_item_support, parentView, false);
                supportBinding.setHomeSupport(basicInfos.get(i));
                parentView.addView(supportBinding.getRoot());
                // The tag holds the row's index into this call's list, and the click handler looks
                // the item up by that index.
                supportBinding.getRoot().setTag(i);
                supportBinding.getRoot().setOnClickListener((view) -> {
                    //友盟 统计
                    MobclickAgent.onEvent(view.getContext(),"recommend_singleclick");
                    int index = (int)view.getTag();
                    BasicInfo basicInfo = basicInfos.get(index);
                    // The detail screen receives a one-element list holding the tapped item, plus
                    // its original index as "pos". The result comes back to onActivityResult under
                    // REQ_SUPPORT.
                    ArrayList<BasicInfo> basicinfoList = new ArrayList<>();
                    basicinfoList.add(basicInfo);
                    Intent intent = new Intent(parentActivity, SearchDetailExActivity.class);
                    intent.putParcelableArrayListExtra("basicInfos",basicinfoList);
                    intent.putExtra("pos",index);
                    intent.putExtra("fromType", SearchDetailExActivity.FROMTYPE.HOME_SIMILAR);
                    startActivityForResult(intent,REQ_SUPPORT);
                });
            }

            MainHomeItemBottomBinding bottomBinding = DataBindingUtil
                    .inflate(inflater, R.layout.main_home_item_bottom, parentView, false);
            parentView.addView(bottomBinding.getRoot());
            bottomBinding.mainHomeBottomMoreBtn.setOnClickListener((view) -> {
                //友盟 统计
                MobclickAgent.onEvent(view.getContext(),"recommend_more");
                Intent intent = new Intent(parentActivity, HomeSimlarPageActivity.class);
                Bundle bundle = new Bundle();
                // The "more" button passes the whole recommended list, not just the three rows
                // shown.
                bundle.putParcelableArrayList("simlarList",basicInfos);
                intent.putExtras(bundle);
                startActivity(intent);
            });
        } else {
            // A null or empty list shows the error layout.
            supportEmptyLay.changeEmptyLay(R.layout.empty_result_error);
        }
    }

    //获取天气
    public void getWerther(String cityname ){
        // Issues an asynchronous live-weather query for the given city, using the application
        // context.
        weatherSearchQuery = new WeatherSearchQuery(cityname, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        weatherSearch = new WeatherSearch(ApplicationBase.getApplication().getApplicationContext());
        weatherSearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
                if(localWeatherLiveResult != null) {
                    // A non-null result updates the header, is cached under "weather" for the next
                    // start, and picks a notice line.
                    localWeatherLive = localWeatherLiveResult.getLiveResult();
                    mainHomeBinding.mainHomeContent.mainHomeHeard.setLocalWether(localWeatherLive);
                    StateSharedManager.getStateSharedManager().put("weather",localWeatherLive);
                    String wehter = localWeatherLive.getWeather();
                    // The first WEATHER_SAY_TYPE entry that contains the weather text selects the
                    // WEATHER_SAY entry at the same index. If none matches, the notice text is
                    // left unchanged.
                    for (int s = 0; s < BaseData.WEATHER_SAY_TYPE.length; s++){
                        String str = BaseData.WEATHER_SAY_TYPE[s];
                        if (str.contains(wehter)){
                            String showStr = BaseData.WEATHER_SAY[s];
                            mainHomeBinding.mainHomeContent.mainHomeHeard.mainHomeWertherNoticT.setText(showStr);
                            break;
                        }
                    }
                }
            }

            // Only live queries are issued, so the forecast callback has nothing to do.
            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

            }
        });

        weatherSearch.setQuery(weatherSearchQuery);
        weatherSearch.searchWeatherAsyn(); //异步搜索
    }


    /**
     * Shows the three daily counters with their labels, then shows the platform total one digit
     * per box. Example: 12345 gives five boxes reading 1, 2, 3, 4, 5. "0000000" is passed as the
     * fallback string.
     */
    private void drawReport(ReportInfo reportInfo){
        mainHomeBinding.mainHomeContent.mainHomeReport.mainHomeReportGsT.setText("工商企业:"
                + reportInfo.TodayUpdateCount);
        mainHomeBinding.mainHomeContent.mainHomeReport.mainHomeReportGxT.setText("今日更新:"
                + reportInfo.TodayNewCome);
        mainHomeBinding.mainHomeContent.mainHomeReport.mainHomeReportRzT.setText("今日认证:"
                + reportInfo.IdentificationToday);
        char[] nubs = StringUtil.isEmptyDefault("" + reportInfo.PlatformTotality,
                "0000000").toCharArray();
        mainHomeBinding.mainHomeContent.mainHomeReport.mainHomeReportNubLay.removeAllViews();
        // Width 0 with weight 1 makes the digit boxes share the row's width equally. This one
        // params object is reused for every box.
        LinearLayout.LayoutParams  layoutParams
                = new   LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1);
        for (int i = 0 ;i < nubs.length ; i ++){
            TextView textView = new TextView(parentActivity);
            textView.setBackgroundResource(R.drawable.bg_solid_arc_black);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            textView.setText(String.valueOf(nubs[i]));
            // The left margin is a raw 8 pixels, while the padding is converted from dp.
            layoutParams.leftMargin = 8;
            int tpadding = sysUtil.Dp2Px(parentActivity,6f);
            int lpadding = sysUtil.Dp2Px(parentActivity,4f);
            textView.setPadding(lpadding,tpadding,lpadding,tpadding);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            // The row is set to 85% of the display width. Example: displayWidth 1080 gives 918.
            int pwidth = (int) (displayWidth * 0.85);
            mainHomeBinding.mainHomeContent.mainHomeReport.mainHomeReportNubLay.addView(textView);
            mainHomeBinding.mainHomeContent.mainHomeReport.mainHomeReportNubLay.getLayoutParams().width = pwidth;
        }
    }

    /**
     * When the detail screen returns OK for REQ_SUPPORT, the returned item's imported flag is
     * copied onto the stored entry at "pos" (default 0). The section is then cleared and redrawn
     * so the row shows the new state.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final AppCompatActivity parentActivity = this.parentActivity;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_SUPPORT:
                    if (data != null) {
                        int pos = data.getIntExtra("pos", 0);
                        BasicInfo basicInfo =  data.getParcelableExtra("basicInfos");
                        basicInfos.get(pos).setImported(basicInfo.isImported);
                        mainHomeBinding.mainHomeContent.mainHomeSupport.removeAllViews();
                        drawSupportLay((ArrayList<BasicInfo>) basicInfos);
                    }
            }
        }
    }
}
