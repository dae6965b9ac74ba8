/*
 * Shows the logged-in community user's own feed timeline in a pull-to-refresh list with paging and
 * deletion. getMeInteract clears the list and fetches the first page, building the adapter from
 * the response. It also stores the next-page URL, which nextPage uses when the adapter's load-more
 * callback fires. Delete requests arrive as positions on the "interact_delete" RxBus channel and
 * pass through a confirmation dialog. The item is removed once the SDK reports error code 0. Items
 * returned from the detail screen under REQ_TO_INTERACT_DETAIL replace the entry at their
 * position.
 */
package com.lorrozo.xunke.view.interact;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.MeInteractLayoutBinding;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的动态界面
 */
public class InteractMeActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult to take back a changed feed item.
     */
    public static final int REQ_TO_INTERACT_DETAIL=3004;
    MeInteractLayoutBinding meInteractLayoutBinding;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    RecyclerView meRecycleView;
    InteractAdapter interactAdapter=null;
    List<FeedItem> feedItemList=new ArrayList<>();
    /**
     * Overwritten by every page response and read by nextPage.
     */
    String nextUrl="";
    /**
     * Starts at -1 and is set from each delete event; the dialog and deleteInteract both use it to
     * find the item.
     */
    int deletPostion=-1;
    SweetAlertDialog sweetAlertDialog=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        meInteractLayoutBinding= DataBindingUtil.setContentView(this,R.layout.me_interact_layout);
        // These three lines hand the toolbar, the root view and the binding to fields inherited
        // from BaseActivity.
        mainToolBar=meInteractLayoutBinding.meInteractToolBar;
        mainView=meInteractLayoutBinding.getRoot();
        mainDataBinding=meInteractLayoutBinding;

        ptrClassicFrameLayout=meInteractLayoutBinding.meInteractPtrframelayout;
        meRecycleView=meInteractLayoutBinding.meInteractLayRecycler;

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setHeaderView(header);
        // A pull-down reruns the whole first-page load; the fetch callback ends the refresh
        // animation.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getMeInteract();
            }
        });


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        meRecycleView.setHasFixedSize(true);
        meRecycleView.setLayoutManager(linearLayoutManager);
        final HorizontalDividerItemDecoration horizontalline= new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_list_line).size(getResources().getDimensionPixelSize(R.dimen.size_1_dip)).margin(getResources().getDimensionPixelSize(R.dimen.size_4_dip),getResources().getDimensionPixelSize(R.dimen.size_4_dip)).build();
        meRecycleView.addItemDecoration(horizontalline);
        getMeInteract();

    }

    private void getMeInteract(){
        // The old adapter is told the list is empty and then dropped, so the response below builds
        // a fresh adapter around the new result list.
        feedItemList.clear();
        if(interactAdapter!=null){
            interactAdapter.notifyDataSetChanged();
        }
        interactAdapter=null;
        CommUser commUser= CommConfig.getConfig().loginedUser;
        ApplicationBase.mCommSDK.fetchUserTimeLine(commUser.id, new Listeners.SimpleFetchListener<FeedsResponse>() {
            @Override
            public void onComplete(FeedsResponse response) {
                // The field now points at the response's own list, and that is the list handed to
                // the new adapter.
                feedItemList=response.result;
                if(interactAdapter==null){
                    interactAdapter=new InteractAdapter(feedItemList,InteractMeActivity.this,displayWidth);
                    interactAdapter.showDeltete=true;
                    meRecycleView.setAdapter(interactAdapter);
                    // The adapter's load-more callback pages through nextPage.
                    interactAdapter.setOnMoreLoad(()->{nextPage(); });
                }else{
                    interactAdapter.notifyDataSetChanged();
                }
                nextUrl=response.nextPageUrl;
                // Stops the pull-to-refresh header, whether the load came from a pull or from
                // onCreate.
                ptrClassicFrameLayout.refreshComplete();
            }
        });
        // Each posted position is cast to int on the main thread and opens the confirmation
        // dialog. Errors are only logged, and the channel is unregistered in onDestroy.
        RxBus.get().register("interact_delete").observeOn(AndroidSchedulers.mainThread()).subscribe(o->{
            deletPostion=(int)o;
            showDeleteDialog();
        },throwable -> Log.e("throwable"+getClass().getName(),"错误"));
    }

    final void nextPage(){
        ApplicationBase.mCommSDK.fetchNextPageData(nextUrl,FeedsResponse.class,new Listeners.SimpleFetchListener<FeedsResponse>() {
            @Override
            public void onComplete(FeedsResponse response) {
                nextUrl=response.nextPageUrl;
                List<FeedItem> feedItems=response.result;
                // New items are appended after the current ones. For example, with 20 items shown
                // and 10 fetched, the call is notifyItemRangeInserted(20,10).
                int start=feedItemList.size();
                feedItemList.addAll(feedItems);
                interactAdapter.notifyItemRangeInserted(start,feedItems.size());
            }
        });
    }

    private void showDeleteDialog(){
        // The dialog is built once and reused, but the confirm listener is set again before every
        // show.
        if(sweetAlertDialog==null){
            sweetAlertDialog=new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("删除");
            sweetAlertDialog.setContentText("是否删除这条动态");
            sweetAlertDialog.setConfirmText("确认");
            sweetAlertDialog.setCancelText("取消");
        }
        sweetAlertDialog.setConfirmClickListener(dialog -> {
            // The dialog closes before the delete begins, so the progress dialog is the only one
            // on screen.
            sweetAlertDialog.dismiss();
            deleteInteract();
        });
        sweetAlertDialog.show();
    }

    private void deleteInteract(){
        showProgressDialog("正在删除");
        // The item is looked up when the delete is confirmed, using the position from the latest
        // event.
        FeedItem feedItem=feedItemList.get(deletPostion);
        ApplicationBase.mCommSDK.deleteFeed(feedItem.id, new Listeners.CommListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Response response) {
                hideProgressDialog();
                // Only error code 0 removes the row; on any other code the list stays as it was,
                // but the progress dialog is hidden either way.
                if(response.errCode==0){
                    feedItemList.remove(deletPostion);
                    interactAdapter.notifyItemRemoved(deletPostion);
                }
            }
        });

    }



    @Override
    protected void onDestroy() {
        RxBus.get().unregister("interact_delete");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers are handled, and a missing "postion" extra defaults to -1, which
        // skips the update.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case REQ_TO_INTERACT_DETAIL:
                    int chagnePostion=data.getIntExtra("postion",-1);
                    if(-1!=chagnePostion){
                        FeedItem feedItem=data.getParcelableExtra("feedItem");
                        feedItemList.set(chagnePostion,feedItem);
                        // The same position is replaced in both the activity's list and the
                        // adapter's list before the row is redrawn.
                        interactAdapter.feedItems.set(chagnePostion,feedItem);
                        interactAdapter.notifyItemChanged(chagnePostion);
                    }
                    break;
            }
        }
    }
}
