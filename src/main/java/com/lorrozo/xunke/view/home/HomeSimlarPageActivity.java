/*
 * Shows the records passed in through the intent as a swipeable pager of similar customers, and
 * lets the user open a record's detail, add it as a customer or call its phone. onCreate sets each
 * record's isImported flag through CustManager on an IO thread, and builds the pager only after
 * every record has come back on the main thread. currIndex, which starts at 1, tracks the visible
 * page, and the detail, add, result and phone handlers use it to pick their record. The bottom add
 * button is disabled and dimmed to 0.6 alpha whenever the current record's isImported flag is
 * true.
 */
package com.lorrozo.xunke.view.home;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.MainHomeSimilarBinding;
import com.lorrozo.xunke.databinding.MainHomeSimilarItemBinding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.LogManager;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Syn_log;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BaseDialogManage;
import com.lorrozo.xunke.view.search.detail.SearchDetailExActivity;
import com.lorrozo.xunke.view.widget.CallDialog;
import com.lorrozo.xunke.view.widget.JazzyViewPager;
import com.lorrozo.xunke.view.widget.OutlineContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeSimlarPageActivity extends BaseActivity {

    MainHomeSimilarBinding homeSimilarBinding;

    /**
     * Total record count, shown as the denominator of the "n/total" label.
     */
    private int dataSize = 0;
    /**
     * One-based index of the visible page, so the first page starts at 1 and maps to dataList slot
     * currIndex - 1.
     */
    private int currIndex = 1;
    CustManager custManager = new CustManager();

    /**
     * Counts the results delivered by the import check in onCreate and gives the slot each result
     * is written back to, which relies on Observable.from emitting in list order.
     */
    int dataIndex = 0;
    /**
     * Request code that lets onActivityResult recognise the result coming back from the detail
     * screen.
     */
    public int REQ_SIMILAR_PAGER = 201;

    ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // When a non-VIP user drags page index 2 (the third record) at least 30% toward the
            // next page, the VIP dialog opens and the pager snaps back to index 2, so later
            // records cannot be reached.
            if (!BaseData.currUser.isVip() && position == 2 && positionOffset >= 0.3) {
                baseDialogManage.showVipDialog(HomeSimlarPageActivity.this,
                        "开通会员才可查看所有推荐");
                homeSimilarBinding.mainHomeSimilarViewPager.setCurrentItem(2);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Converts the zero-based pager position to the one-based index; for example, position
            // 0 with five records gives the label "1/5".
            currIndex = position + 1;

            String similarBt = currIndex + "/" + dataSize + "  " + "滑动屏幕查看下一条";
            homeSimilarBinding.mainHomeSimilarBT.setText(similarBt);

            // Disables and dims the add button for a record that is already imported.
            boolean isImported = dataList.get(position).isImported;

            homeSimilarBinding.mainHomeBottomAddBtn.setEnabled(!isImported);
            homeSimilarBinding.mainHomeBottomAddBtn.setAlpha(isImported
                    ? 0.6f : 1);
        }
    };
    BaseDialogManage baseDialogManage = new BaseDialogManage();
    CallDialog callDialog = null;

    ArrayList<BasicInfo> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeSimilarBinding = DataBindingUtil.setContentView(this, R.layout.main_home_similar);
        mainView = homeSimilarBinding.getRoot();
        mainToolBar = homeSimilarBinding.mainHomeSimilarToolBar;
        mainDataBinding = homeSimilarBinding;
        Intent intent = getIntent();
        // The list is read from the "simlarList" extra, and its size fixes dataSize for the label
        // and the pager count.
        dataList = intent.getExtras().getParcelableArrayList("simlarList");

        dataSize = dataList.size();

        String similarBt = currIndex + "/" + dataSize + "  " + "滑动屏幕查看下一条";

        homeSimilarBinding.mainHomeSimilarBT.setText(similarBt);

        //rx 刷新数据
        Observable.from(dataList)
                .map(basicInfo -> {
                    String name = basicInfo.Name;
                    // isImported is set to the negation of getCustByName's result for this
                    // record's Name.
                    basicInfo.isImported = !custManager.getCustByName(name);
                    return basicInfo;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // Runs on the main thread and puts each checked record back into its slot. The
                    // pager is built once the last record arrives, so the adapter sees every flag;
                    // with an empty list, no item is emitted and the pager is never set up.
                    dataList.set(dataIndex, info);
                    dataIndex++;
                    if (dataIndex == dataList.size())
                        setupJazziness(JazzyViewPager.TransitionEffect.CubeOut);
                }, throwable -> Log.e("throwable" + getClass().getName(), "错误"));
    }

    public void skipToDetail(View view) {
        MobclickAgent.onEvent(view.getContext(), "recommend_introduction_details");
        ArrayList<BasicInfo> mList = new ArrayList<>();
        // Sends the detail screen a one-element list holding the current record, tagged as coming
        // from this pager.
        mList.add(dataList.get(currIndex - 1));
        Intent intent = new Intent(this, SearchDetailExActivity.class);
        intent.putParcelableArrayListExtra("basicInfos", mList);
        intent.putExtra("fromType", SearchDetailExActivity.FROMTYPE.SIMILAR_PAGER);
        startActivityForResult(intent, REQ_SIMILAR_PAGER);
    }

    /**
     * detail 返回页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            //来源 SearchDetailExActivity
            if (requestCode == REQ_SIMILAR_PAGER) {
                // The detail screen returns an updated record under "basicInfos", which replaces
                // the slot of the page visible when the result arrives.
                BasicInfo basicInfo = data.getParcelableExtra("basicInfos");

                if (currIndex >= 1) {
                    dataList.set(currIndex - 1, basicInfo);
                    //更新底部button情况
                    boolean isImported = basicInfo.isImported;
                    homeSimilarBinding.mainHomeBottomAddBtn.setEnabled(!isImported);
                    homeSimilarBinding.mainHomeBottomAddBtn.setAlpha(isImported
                            ? 0.6f : 1);

                }

            }
        }
    }


    public void addCust(View view) {

        MobclickAgent.onEvent(view.getContext(), "recommend_introduction_customer");
        // The position is captured before the asynchronous insert, so the callback marks the
        // record that was tapped and changes the button only if that page is still showing.
        final int position = currIndex - 1;
        BasicInfo basicInfo = dataList.get(position);
        Cust cust = basicInfo.getCust();

        CustManager custManager = new CustManager();
        custManager.inserSingleCust(cust)
                .observeOn(AndroidSchedulers.mainThread())   //结果显示在主线程
                .subscribe(mCust -> {

                    if (mCust != null) {
                        basicInfo.setImported(true);

                        if (position == currIndex - 1) {
                            view.setEnabled(false);
                            view.setAlpha(0.6f);
                        }

                        mCust.setImported(true);
                        // Announces the insert on RxBus twice: "cust_insert" carries the stored
                        // customer, and "detail_change_cust" carries a map holding the position
                        // and type 0.
                        RxBus.get().post("cust_insert", mCust);

                        Map parm = new HashMap();
                        parm.put("postion", position);
                        parm.put("type", 0);

                        RxBus.get().post("detail_change_cust", parm);
                        showSnakBar("加入管客户成功");
                    }

                }, throwable -> {


                    String message = throwable.getMessage();
                    // A "cust_max" error message also opens the VIP dialog, and the failure toast
                    // below is shown for every error.
                    if ("cust_max".equals(message)) {
                        baseDialogManage.showVipDialog(this,
                                "您已达到存储上限,会员可以无限存储");

                    }

                    Log.e("throwable" + getClass().getName(), "错误");
                    Toast.makeText(view.getContext(), "添加失败", Toast.LENGTH_SHORT).show();
                });
        // Marks the record as clicked right away, before the insert's result is known.
        basicInfo.setClicked(true);

/*添加本地日志 start*/

        Syn_log syn_log = new Syn_log();
        // A local log entry with action "history", table type 4 and the record's Name as key is
        // written on every tap, whatever the insert's outcome.
        syn_log.create_time = System.currentTimeMillis() + "";
        syn_log.action = "history";
        syn_log.table_type = 4;
        syn_log.pk_id = basicInfo.Name;
        LogManager logManager = new LogManager();
        logManager.insertLog(syn_log, null);
/*添加本地日志 end*/
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that setupJazziness added.
        homeSimilarBinding.mainHomeSimilarViewPager.removeOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Applies the transition effect, the adapter, a 30-pixel page margin and the page listener. It
     * then sets the add button for the first record, because onPageSelected does not fire for the
     * initial page, so dataList must not be empty here.
     */
    private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
        homeSimilarBinding.mainHomeSimilarViewPager.setTransitionEffect(effect);
        homeSimilarBinding.mainHomeSimilarViewPager.setAdapter(new SimlarAdapter());
        homeSimilarBinding.mainHomeSimilarViewPager.setPageMargin(30);
        homeSimilarBinding.mainHomeSimilarViewPager.addOnPageChangeListener(onPageChangeListener);
        //设置第一条数据刷新
        boolean isImported = dataList.get(0).isImported;

        homeSimilarBinding.mainHomeBottomAddBtn.setEnabled(!isImported);
        homeSimilarBinding.mainHomeBottomAddBtn.setAlpha(isImported
                ? 0.6f : 1);
    }

    /**
     * Inflates one bound item view per record and registers it with the JazzyViewPager by
     * position, so destroyItem can find the view again through findViewFromObject.
     */
    private class SimlarAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MainHomeSimilarItemBinding similarItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(HomeSimlarPageActivity.this), R.layout.main_home_similar_item, container, false);
            container.addView(similarItemBinding.getRoot());
            similarItemBinding.setSimilarInfo(dataList.get(position));
            homeSimilarBinding.mainHomeSimilarViewPager.setObjectForPosition(
                    similarItemBinding.getRoot(), position);
            return similarItemBinding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object obj) {
            container.removeView(homeSimilarBinding.mainHomeSimilarViewPager
                    .findViewFromObject(position));

        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {

            // The pager may wrap a page in an OutlineContainer; in that case the container's first
            // child is compared with the root view that instantiateItem returned.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }
    }

    SysUtil sysUtil = new SysUtil();

    public void phoneClick(View view) {
        // The phone number is read from the tapped view's tag.
        String phone = (String) view.getTag();

        // The CallDialog is created once and reused; its positive action adds the current record
        // as a customer through the bottom button, so that button's state is updated too.
        if (callDialog == null) {
            callDialog = new CallDialog(this);
            callDialog.setiAskDialogCacle(() -> {

            });
            callDialog.setiAskDialogPostive(() -> addCust(homeSimilarBinding.mainHomeBottomAddBtn));
        }

        // callPhone receives true when the current record is not yet imported and false when it
        // is.
        if (!dataList.get(currIndex - 1).isImported()) {
            sysUtil.callPhone(this, phone, true, callDialog);
        } else {
            sysUtil.callPhone(this, phone, false, callDialog);
        }

    }
}
