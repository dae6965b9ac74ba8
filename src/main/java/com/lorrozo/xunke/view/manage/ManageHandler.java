/*
 * Drives the customer management screen as one shared instance holding the filter state (keyword,
 * step, sort), the paging state and the customer list it shares with ManageAdapter. init must run
 * before loadCust, because loadCust reads the search box and later builds the adapter from the
 * fragment's activity. loadCust requests one page from CustManager, appends it to the list and
 * then creates or notifies the adapter. Each reset method clears the list, drops the adapter and
 * reloads from page 0. Row handlers find their Cust through the view tag and then open an
 * activity, call, text or delete it, while an RxBus subscription removes rows for updated put
 * results.
 */
package com.lorrozo.xunke.view.manage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.umeng.analytics.MobclickAgent;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.MainManageBinding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

public class ManageHandler {
    /**
     * Request codes passed to startActivityForResult by recordClick and skipToDetail.
     */
    public final int REQ_TO_RECORD = 4000;
    public final int REQ_TO_DETAIL = 4001;

    /**
     * A page with fewer rows than this ends paging, because hasMore is set to false.
     */
    int pageSize = 30;
    /**
     * Zero-based; ManageAdapter advances it from the footer and each reset sets it back to 0.
     */
    int pageIndex = 0;

    private static ManageHandler manageHandler = null;
    Activity parentActivity;
    public ManageAdapter manageAdapter = null;
    RecyclerView recyclerView;
    public String TAG_UPDATA_CUST = "deleteCust";
    Subject<Object, PutResult> upSub;
    int currPostion = 0;
    int displayWidth = 0;
    public List<Cust> custs = new ArrayList<Cust>();
    String keyWord = "";
    String curr_step = "";
    int sortValue = 0;
    MainManageBinding manageBinding;
    ManageFragment manageFragment;

    /**
     * Paired with stepValues by index: the name at position i belongs to the value at position i.
     */
    public String[] stepNames = {"所有", "初步沟通", "确定意向", "正式报价", "成交合作"};
    public int[] stepValues = {1, 101, 103, 104, 106};

    /**
     * Paired with sortValues by index in the same way.
     */
    public String[] sortNames = {"默认排序", "按修改时间排序"};
    public int[] sortValues = {1, 2};
    SysUtil sysUtil = new SysUtil();


    private ManageHandler() {
        // The subscription lives as long as the singleton, since the constructor runs only once.
        upSub = RxBus.get().register(TAG_UPDATA_CUST);
        upSub.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (putResult) -> {
                            boolean isUpload = putResult.wasUpdated();
                            Long id = putResult.insertedId();
                            // Only put results reporting an update count; the first row whose id
                            // equals the inserted id is removed and notified, and the loop then
                            // stops.
                            if (isUpload && manageAdapter != null) {
                                for (int i = 0; i < manageAdapter.custList.size(); i++) {
                                    Cust custItem = manageAdapter.custList.get(i);
                                    if (id == custItem.id) {
                                        manageAdapter.custList.remove(i);
                                        manageAdapter.notifyItemRemoved(i);
                                        return;
                                    }
                                }

                            }
                        },
                        (throwable) -> Log.e("throwable" + this.getClass().getName(), "错误")
                );
    }

    public void setParentActivity(Activity activity) {
        this.parentActivity = activity;
    }

    /**
     * Creates the instance lazily on first call and returns that same instance afterwards.
     */
    public static ManageHandler getManageHandler() {
        if (manageHandler == null) {
            manageHandler = new ManageHandler();
        }
        return manageHandler;
    }

    public void init(MainManageBinding currBinding, ManageFragment fragment) {
        manageBinding = currBinding;
        recyclerView = currBinding.mainManageRecycler;
        manageFragment = fragment;
        DisplayMetrics dm = new DisplayMetrics();
        // Screen width in pixels, later handed to each new ManageAdapter.
        manageFragment.parentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayWidth = dm.widthPixels;

    }

    public void loadCust() {
        // keyWord is refreshed from the search box on every call, so the box's current text is
        // what filters the query.
        keyWord = manageBinding.mainManageSearchEdit.getText().toString().trim();
        CustManager custManager = new CustManager();
        Observable<List<Cust>> custOb = custManager.getCust(keyWord, sortValue, curr_step, pageSize, pageIndex);
        custOb.subscribe((newCusts) -> {
                    // 获取成功处理

                    if (newCusts == null || newCusts.isEmpty()) {
                        //没有新的数据
                        if (manageAdapter != null && !custs.isEmpty()) {
                            // A later page came back empty: end paging and keep the loaded list.
                            manageAdapter.hasMore = false;
                            // Position custs.size() is the footer; rebinding it with hasMore false
                            // hides it.
                            manageAdapter.notifyItemChanged(custs.size());
                            manageBinding.mainManagePtrClassicFrameLayout.refreshComplete();
                            return;
                        }
                        // A null manageAdapter here means a reset has just happened.
                        if (manageAdapter == null) {
                            // Detach any adapter left over from before the reset.
                            recyclerView.setAdapter(null);
                        }
                        int emptyStr = R.layout.empty_no_result;
                        // The no-customers layout is used only with no keyword, sort 0 and no step
                        // filter; any active filter gives the no-result layout instead.
                        if (StringUtil.isEmpty(keyWord) && sortValue == 0 && StringUtil.isEmptyStr(curr_step)) {
                            emptyStr = R.layout.empty_no_cust;
                        }
                        manageBinding.mainManageEmptyLay.changeEmptyLay(emptyStr);
                        manageBinding.mainManagePtrClassicFrameLayout.refreshComplete();
                    } else {
                        // Captured before addAll so the insertion range is correct: with 30 rows
                        // loaded and 30 new ones, rows 30 to 59 are announced.
                        int postionStart = custs.size();
                        int count = newCusts.size();
                        custs.addAll(newCusts);
                        // The first page after a reset creates a fresh adapter over the same custs
                        // list instead of notifying the old one.
                        if (manageAdapter == null) {
                            manageAdapter = new ManageAdapter(custs, this, manageFragment.parentActivity,displayWidth);
                            recyclerView.setAdapter(manageAdapter);

                        } else {
                            manageAdapter.notifyItemRangeInserted(postionStart, count);
                        }
                        manageBinding.mainManagePtrClassicFrameLayout.refreshComplete();

                        // A full page of 30 keeps paging on, while 12 rows turn it off and the
                        // footer is rebound to hide.
                        manageAdapter.hasMore = !(count < pageSize);
                        if (!manageAdapter.hasMore) {
                            manageAdapter.notifyItemChanged(custs.size());
                        }

                        manageBinding.mainManageEmptyLay.hideEmpty();
                    }
                }
                , (throwable) -> {
                    // On failure the error layout is shown and the pull-to-refresh indicator is
                    // stopped.
                    manageBinding.mainManageEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                    manageBinding.mainManagePtrClassicFrameLayout.refreshComplete();
                    Log.e("throwable" + this.getClass().getName(), "错误");
                }
        );
    }

    /**
     * Each reset method clears the list and nulls the adapter before reloading, so loadCust builds
     * a new adapter from page 0.
     */
    public void resetCustBysort(int sortId) {
        sortValue = sortId;
        custs.clear();
        manageAdapter = null;
        pageIndex = 0;
        loadCust();
    }

    public void resetCustByStep(int stepId) {
        curr_step = String.valueOf(stepId);
        custs.clear();
        manageAdapter = null;
        pageIndex = 0;
        loadCust();
    }

    public void resetCustByKey(String key_word) {
        keyWord = key_word;
        custs.clear();
        manageAdapter = null;
        pageIndex = 0;
        loadCust();
    }

    /**
     * Clears every filter and restores the filter labels and search box before reloading.
     */
    public void resetView() {
        custs.clear();
        manageAdapter = null;
        keyWord = "";
        sortValue = 0;
        curr_step = "";
        pageIndex = 0;
        manageBinding.mainManagePrgT.setText("进度筛选");
        manageBinding.mainManageSortT.setText("排序方式");
        manageBinding.mainManageSearchEdit.setText("");
        loadCust();

    }

    /**
     * Matches the view's tag against cust_id and, as a side effect, stores the match's index in
     * currPostion for the caller; returns null when nothing matches.
     */
    private Cust getCurrCust(View v) {
        String _custId = (String) v.getTag();
        for (int i = 0; i < custs.size(); i++) {
            Cust cust = custs.get(i);
            if (TextUtils.equals(cust.cust_id, _custId)) {
                currPostion = i;
                return cust;
            }
        }
        return null;
    }

    public void phoneClick(View v) {

        MobclickAgent.onEvent(v.getContext(), "Customerlist_call");
        Cust cust = getCurrCust(v);
        sysUtil.callPhone(parentActivity, cust.getContactMobileOrPhone(), false, null);
    }

    public void smsClick(View v) {
        MobclickAgent.onEvent(v.getContext(), "Customerlist_message");
        Cust cust = getCurrCust(v);
        sysUtil.sendSMS(parentActivity,cust.getContactPhone());
    }

    public void recordClick(View v) {
        MobclickAgent.onEvent(v.getContext(), "Customerlist_record");
        Cust cust = getCurrCust(v);
        Intent intentR = new Intent(v.getContext(), AddRecordActivity.class);
        intentR.putExtra("cust", cust);
        // The row index is passed so the started activity can report which row it concerns.
        intentR.putExtra("pos", currPostion);
        manageFragment.startActivityForResult(intentR, REQ_TO_RECORD);
    }

    public void skipToDetail(View v) {
        MobclickAgent.onEvent(v.getContext(), "Customerlist_singleclick");
        Cust cust = getCurrCust(v);
        Intent intentR = new Intent(v.getContext(), CustIntroActivity.class);
        intentR.putExtra("pos", currPostion);
        intentR.putExtra("cust", cust);
        manageFragment.startActivityForResult(intentR, REQ_TO_DETAIL);
    }

    public void deleteClcik(View v) {
        MobclickAgent.onEvent(v.getContext(), "Customerlist_singledelete");
        Cust cust = getCurrCust(v);
        // Relies on getCurrCust having just set currPostion to this customer's index.
        custs.remove(currPostion);
        manageAdapter.notifyItemRemoved(currPostion);
        // The customer is removed from the screen first and then marked deleted (flag 0 and a
        // millisecond timestamp) before updataCust saves it.
        cust.delete_flag = 0;
        cust.delete_time = "" + new Date().getTime();
        if (custs.size() < 10)
            manageAdapter.notifyItemChanged(custs.size());
        CustManager manager = new CustManager();
        manager.updataCust("", cust);
    }
}
