/*
 * Shows a paged list of nearby businesses around coordinates passed in the launching Intent, and
 * lets VIP users export the listed entries to the phone's contacts. onCreate sets up the
 * RecyclerView, then loadNearList requests the first page. Each successful page either creates the
 * adapter and shows the total count, or is appended to nearList. The adapter adds a footer row,
 * and binding that footer requests the next page, guarded by isLoading and the TotalRecords value
 * kept in Paging. Export runs from exportCust(View) through a permission request and a
 * confirmation dialog to exportCust(), which inserts nearList and counts progress in i and max.
 */
package com.lorrozo.xunke.view.search.near;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityNearListBinding;
import com.lorrozo.xunke.databinding.ActivityNearLitemBinding;
import com.lorrozo.xunke.databinding.PullToLoadFooterBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.bean.ErrCode;
import com.lorrozo.xunke.model.data.PhoneContactDbManager;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.bean.MobileBody;
import com.lorrozo.xunke.model.http.bean.MobileInfo;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.ResultInfo;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BaseDialogManage;
import com.lorrozo.xunke.view.base.BasePermisssionsManage;
import com.lorrozo.xunke.view.search.detail.SearchDetailExActivity;
import com.lorrozo.xunke.view.widget.LinearLayoutManagerWrapper;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearListActivity extends BaseActivity {
    NearListAdapter nearListAdapter;
    ActivityNearListBinding nearListBinding;
    PhoneContactDbManager phoneContactDbManager;
    SweetAlertDialog sweetAlertDialog;
    /**
     * Holds the rows shared by the adapter and the export. It starts empty, is replaced by the
     * first page's list, and later pages are appended to it.
     */
    List<MobileInfo> nearList = new ArrayList<>();
    BaseDialogManage baseDialogManage = new BaseDialogManage();
    /**
     * Count the contacts inserted during an export: i feeds the progress text and max is compared
     * with the list size. Both go back to zero when the export finishes or fails.
     */
    int i=0,max = 0;
    private int pageIndex = 1;
    /**
     * Set by the footer before it asks for a page and cleared when that request ends either way,
     * so repeated footer binds do not send duplicate requests.
     */
    private boolean isLoading = false;
    /**
     * Paging map from the last successful response. The adapter is attached only after a page with
     * rows has set this, so the footer can read TotalRecords from it.
     */
    Map Paging = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nearListBinding = DataBindingUtil.setContentView(this, R.layout.activity_near_list);
        mainDataBinding = nearListBinding;
        final HorizontalDividerItemDecoration horizontalline = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_list_line).size(getResources().getDimensionPixelSize(R.dimen.size_1_dip)).margin(getResources().getDimensionPixelSize(R.dimen.size_4_dip),getResources().getDimensionPixelSize(R.dimen.size_4_dip)).build();
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false);
        nearListBinding.activityNearListRecy.setLayoutManager(linearLayoutManager);
        nearListBinding.activityNearListRecy.addItemDecoration(horizontalline);

        mainView = nearListBinding.getRoot();
        mainToolBar = nearListBinding.searchNearListToolbar;
        XunKeUser xunKeUser = UserSharedManager.getUserSharedManager().getUser();
        // The export button is shown only to a VIP user stored in UserSharedManager. exportCust
        // checks VIP status again through BaseData.currUser.
        if (xunKeUser != null&&xunKeUser.isVip()){
            nearListBinding.activityNearListExportBtn.setVisibility(View.VISIBLE);
        }
        try {
            loadNearList();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            Snackbar.make(mainView,"网络异常",Snackbar.LENGTH_SHORT).show();
        }
    }

    public void exportCust(View view){
        // An empty list shows a message instead of starting an export.
        if(nearList!=null&&nearList.isEmpty()){
            showSnakBar("无数据");
        }else{
            MobclickAgent.onEvent(view.getContext(),"Searchlist_directory");
            if (BaseData.currUser.isVip()){
                // Asks for the write contacts, get accounts and read contacts permissions. Only on
                // success does the confirmation dialog appear; a denial does nothing.
                new BasePermisssionsManage().getPermissions(this, "开启读写通讯录权限，关闭该权限会使导出通讯录不可用", new BasePermisssionsManage.PermissionsListenr() {
                    @Override
                    public void onSuccesss() {
                        showLoadingDialog();
                    }
                    @Override
                    public void onError() {
                    }
                }, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS);
            }else{
                baseDialogManage.showVipDialog(this, "您还不是会员,不能导出当前数据");
            }
        }
    }
    private void showLoadingDialog(){
        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setConfirmText("立即导出");
        sweetAlertDialog.setCancelText("取消");
        sweetAlertDialog.setContentText("有"+nearList.size()+"条数据可以导出");
        // Confirming turns this same dialog into a progress dialog before insertion starts, so
        // exportCust can update its text as rows go in.
        sweetAlertDialog.setConfirmClickListener(dialog ->{
            sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            exportCust();
        });
        sweetAlertDialog.show();

    }
    private void exportCust(){
        phoneContactDbManager = new PhoneContactDbManager();
        // Insertion runs on the IO thread, and each emitted contact id is counted on the main
        // thread. With 30 rows the text runs from 正在导出1/30条 to 30/30, and then the dialog closes
        // and the counters reset.
        phoneContactDbManager.insertPhoneByMobileInfo(nearList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(contactid->{
            i++;
            sweetAlertDialog.setContentText("正在导出"+i+"/"+nearList.size()+"条");
            max++;
            if (max==nearList.size()){
                sweetAlertDialog.dismiss();
                i=0;
                max=0;
            }
        },throwable -> {
            Log.e("throwable"+getClass().getName(),"错误");
            sweetAlertDialog.dismiss();
            i=0;
            max=0;
        });
    }

    private void loadNearList() throws NetworkErrorException {
        Intent intent = getIntent();
        // Both coordinates default to 0. A longitude of 0 counts as a failed location, so a
        // snackbar is shown and no request is sent.
        double JingDu = intent.getDoubleExtra("JingDu", 0);
        double WeiDu = intent.getDoubleExtra("WeiDu", 0);
        Map dic = new HashMap();
        if (0!=JingDu){
            dic.put("JingDu",String.valueOf(JingDu));
            dic.put("WeiDu",String.valueOf(WeiDu));
            dic.put("Range",250);
            // Pages hold 30 records. pageIndex starts at 1 and is raised when a page arrives, so a
            // failed page is asked for again.
            RestDir restDir = new RestDir(BaseData.RestMehod.GET_NEAR.method,dic,RestDir.getPaging(pageIndex,30));
            // This mapping runs on the IO thread. It turns the raw response map into a ResultInfo
            // and, only on the success code, parses Body as JSON into a MobileBody and stores its
            // Paging. Any other code yields null, which the subscriber ignores.
            RetrofitManager.getRetrofitManager().getXkRetrofitManager().rest(restDir.getRestMap()).map(o -> {
                List<MobileInfo> MobileInfos = null;
                ResultInfo resultInfo = new ResultInfo().MapToObject((Map)o);
                if (ErrCode.SUCCESS.code.equals(resultInfo.ErrCode)){
                    String body = resultInfo.Body;
                    MobileBody mobileBody = new Gson().fromJson(body, MobileBody.class);
                    MobileInfos = mobileBody.MobileInfos;
                    Paging = mobileBody.Paging;
                }
                return MobileInfos;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mobileInfos -> {
                isLoading = false;
                // A null or empty page leaves pageIndex and the list unchanged.
                if (mobileInfos!=null&&!mobileInfos.isEmpty()){
                    pageIndex++;
                    // On the first page the response list itself becomes nearList, and the title
                    // shows the server total. TotalRecords is read as a Double and cut to an int,
                    // so 125.0 shows as 125.
                    if (nearListAdapter==null){
                        nearList = mobileInfos;
                        nearListAdapter = new NearListAdapter();
                        nearListBinding.activityNearListRecy.setAdapter(nearListAdapter);
                        int totlal = (Double.valueOf((Double)Paging.get("TotalRecords"))).intValue();
                        nearListBinding.activityNearTitleT.setText(Html.fromHtml("附近有<font color='#FD6C48'>"+totlal+"</font>家企业"));
                    }else{
                        // Later pages are inserted after the existing rows. With 30 rows listed
                        // and 30 arriving, this calls notifyItemRangeInserted(30, 30), and the
                        // footer moves to position 60.
                        int size = nearList.size();
                        int count = mobileInfos.size();
                        nearList.addAll(mobileInfos);
                        nearListAdapter.notifyItemRangeInserted(size,count);
                    }
                }
            }, throwable -> {
                isLoading = false;
                Log.e("throwable" + getClass().getName(), "错误");
                showSnakBar("网络异常");
            });
        }else {
            showSnakBar("定位失败");
        }
    }
    class NearListAdapter extends RecyclerView.Adapter{
        /**
         * The footer is one extra row after the last item; every other position is an item.
         */
        private final int TYPE_FOOTER = 1;
        private final int TYPE_ITEM = 2;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_FOOTER){
                PullToLoadFooterBinding pullToLoadFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(NearListActivity.this), R.layout.pull_to_load_footer, parent, false);
                holder = new FooterViewHolder(pullToLoadFooterBinding);
            }else{
                ActivityNearLitemBinding litemBinding = DataBindingUtil.inflate(LayoutInflater.from(NearListActivity.this), R.layout.activity_near_litem, parent, false);
                NearListItemHolder listItemHolder = new NearListItemHolder(litemBinding);
                holder = listItemHolder;
            }
            return holder;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // This runs every time the footer is bound, so a page is asked for only while none is
            // loading and fewer rows are listed than the server holds.
            if (TYPE_FOOTER==type){
                // With TotalRecords 45, the first page lists 30 rows and binding the footer asks
                // for page 2. Once its 15 rows arrive, 45 >= 45 and no more requests are made.
                if (isLoading || nearList.size() >= ((Double) Paging.get("TotalRecords")).intValue()) return;
                // Footer became visible: request the next page
                isLoading = true;
                try {
                    loadNearList();
                } catch (NetworkErrorException e) {
                    // Clearing the flag when the call throws lets a later footer bind try again.
                    isLoading = false;
                    e.printStackTrace();
                    Snackbar.make(nearListBinding.getRoot(),"网络不稳定",Snackbar.LENGTH_SHORT).show();
                }
            }else{
                NearListItemHolder itemHolder = (NearListItemHolder) holder;
                // skipToDetail casts the clicked root view's tag to an int and uses it to index
                // nearList, so the stored position has to end up in that tag.
                itemHolder.citemBinding.setMobileInfo(nearList.get(position));
                itemHolder.citemBinding.setPostion(position);
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the footer, so an empty list still shows the footer.
            return nearList.size()+1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the position just past the last row is the footer.
            return position==nearList.size()?TYPE_FOOTER:TYPE_ITEM;
        }

        class FooterViewHolder extends RecyclerView.ViewHolder{
                PullToLoadFooterBinding pullToLoadFooterBinding;
            public FooterViewHolder(PullToLoadFooterBinding footerBinding) {
                super(footerBinding.getRoot());
                this.pullToLoadFooterBinding = footerBinding;
            }
        }
        class NearListItemHolder extends RecyclerView.ViewHolder{
            ActivityNearLitemBinding citemBinding;
            public NearListItemHolder(ActivityNearLitemBinding binding) {
                super(binding.getRoot());
                citemBinding = binding;
                citemBinding.getRoot().setOnClickListener(view ->{skipToDetail(view);});
            }
            public void skipToDetail(View view){
                // Turns the tag back into a row index to find the clicked entry.
                int postion = (int) view.getTag();
                MobileInfo mobileInfo = nearList.get(postion);
                Intent intent = new Intent(NearListActivity.this, SearchDetailExActivity.class);
                intent.putExtra("detailName",mobileInfo.Name);
                // The distance is worked out from the LatLng stored under currLng in
                // StateSharedManager and passed to the detail screen with the name and a NEAR
                // origin.
                intent.putExtra("nearDist",mobileInfo.getLinDistance(StateSharedManager.getStateSharedManager().get("currLng", LatLng.class)));
                intent.putExtra("fromType", SearchDetailExActivity.FROMTYPE.NEAR);
                startActivity(intent);
            }
        }
    }
}
