/*
 * Shows customers in a RecyclerView as one row per Cust followed by a single footer row, and uses
 * that footer to request further pages. The list is the same instance the ManageHandler fills, so
 * the handler changes it and then calls this adapter's notify methods. The handler also sets
 * hasMore after each page. Binding the footer while hasMore is true bumps the handler's page index
 * and calls its loadCust, which appends the next page to the shared list.
 */
package com.lorrozo.xunke.view.manage;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tubb.smrv.SwipeMenuLayout;
import com.tubb.smrv.listener.SimpleSwipeSwitchListener;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.MainManageItemBinding;
import com.lorrozo.xunke.databinding.PullToLoadFooterBinding;
import com.lorrozo.xunke.model.data.bean.Cust;

import java.util.ArrayList;
import java.util.List;

public class ManageAdapter extends RecyclerView.Adapter {
    /**
     * Holds the reference passed to the constructor, so items added or removed by the handler
     * appear here once it notifies the adapter.
     */
    List<Cust> custList = new ArrayList<Cust>();
    ManageHandler manageHandler = null;
    /**
     * Written directly by ManageHandler.loadCust: true after a full page, false after a short or
     * empty one.
     */
    public boolean hasMore = false;
    private Context context;
    private int displayWidth;
    // List size at which the last page request was made; a new request waits for the list to change.
    private int loadingAtSize = -1;

    /**
     * Only two view types exist: ordinary customer rows and the trailing footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public ManageAdapter(List<Cust> _custList, ManageHandler _manageHandler,Context context,int _displayWidth) {
        custList = _custList;
        manageHandler = _manageHandler;
        this.context = context;
        this.displayWidth = _displayWidth;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer always sits at index custList.size(); with 5 customers, positions 0 to 4 are
        // rows and position 5 is the footer.
        return position == custList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            MainManageItemBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.main_manage_item, parent, false);
            holder = new MyViewHolder(viewDataBinding.getRoot(), viewDataBinding);
        } else if (viewType == TYPE_FOOTER) {
            PullToLoadFooterBinding pullToLoadFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.pull_to_load_footer,parent,false);
             holder = new FooterViewHolder(pullToLoadFooterBinding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            Cust cust = custList.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            MainManageItemBinding viewDataBinding = myViewHolder.viewDataBinding;
            // Gives the row layout its Cust and the shared ManageHandler singleton as binding
            // variables.
            viewDataBinding.setVariable(com.lorrozo.xunke.BR.manageCust, cust);
            viewDataBinding.setVariable(com.lorrozo.xunke.BR.managehandler, ManageHandler.getManageHandler());
            viewDataBinding.mainManageItemStepT.setBackgroundResource(cust.getStepDraw());
            viewDataBinding.mainManageItemStepT.setTextColor(context.getResources().getColor(cust.getStepTextColor()));
            viewDataBinding.mainManageItemStepT.setText(cust.getCurrStepStr());

            String rcordStr = "跟进记录(" + cust.recordCount + ")";
            viewDataBinding.mainManageItemRecordT.setText(rcordStr);
            // A recycled holder may still have its swipe menu open from an earlier row, so it is
            // closed on every bind.
            viewDataBinding.manageItemMainLay.smoothCloseEndMenu();

        } else if (type == TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Reaching the footer triggers loading of the next page
            if (getItemCount() >= 10 && hasMore){
                if (hasMore){
                    footerViewHolder.pullToLoadFooterBinding.getRoot().setVisibility(View.VISIBLE);
                    // Stops repeated binds from firing duplicate requests: at 30 rows the request
                    // is sent and 30 is stored, a second bind at 30 is skipped, and the next
                    // request waits until the list has changed size, for example to 60.
                    if (loadingAtSize != custList.size()) {
                        loadingAtSize = custList.size();
                        // loadCust reads pageIndex, so it must be incremented before the call.
                        manageHandler.pageIndex++;
                        manageHandler.loadCust();
                    }
                }
            }else{
                footerViewHolder.pullToLoadFooterBinding.getRoot().setVisibility(View.GONE);
            }

        }
    }

    public void setHasMore(boolean mhasMore){
        hasMore = mhasMore;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still has one item.
        return custList.size() + 1;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        public MainManageItemBinding viewDataBinding;

        public MyViewHolder(View itemView, MainManageItemBinding _viewDataBinding) {
            super(itemView);
            viewDataBinding = _viewDataBinding;
            viewDataBinding.manageItemMainLay.setSwipeListener(new SimpleSwipeSwitchListener() {
                @Override
                public void endMenuOpened(SwipeMenuLayout swipeMenuLayout) {

                }

                @Override
                public void endMenuClosed(SwipeMenuLayout swipeMenuLayout) {
                    super.endMenuClosed(swipeMenuLayout);

                }
            });


        }
    }

    /**
     * Holds the footer binding so onBindViewHolder can toggle the footer's visibility.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        PullToLoadFooterBinding pullToLoadFooterBinding;

        public FooterViewHolder(PullToLoadFooterBinding bindView) {
            super(bindView.getRoot());
            pullToLoadFooterBinding = bindView;
        }
    }

}
