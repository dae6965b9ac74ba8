/*
 * Handles pull-to-refresh for the search screen. When a refresh begins, it resets paging, clears
 * the activity's lists, shows a loading layout and subscribes to searchHandler.loadData() on the
 * Android main thread. Results go to onLoaded and failures go to onLoadFailed, both reached
 * through the two lambda adapter classes. It reads and writes the activity's fields directly,
 * including searchHandler.isLoading, and refuses to start while that flag is true.
 */
package com.lorrozo.xunke.view.search;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.lorrozo.xunke.R;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class SearchActivity$1 extends PtrDefaultHandler {
    final SearchActivity activity;

    SearchActivity$1(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh during an active load is rejected, and refreshComplete closes the pull
        // indicator, which would otherwise stay open.
        if (this.activity.searchHandler.isLoading) {
            this.activity.showSnakBar("加载数据中");
            this.activity.ptrClassicFrameLayout.refreshComplete();
            return;
        }
        // Paging restarts at 1, and both lists are emptied before loading, so the fresh result
        // starts from empty state.
        this.activity.searchHandler.pageIndex = 1;
        this.activity.basicInfos.clear();
        this.activity.hasData.clear();
        this.activity.search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_loading);
        try {
            this.activity.searchHandler.loadData().observeOn(AndroidSchedulers.mainThread()).subscribe(SearchActivity$1$$Lambda$1.lambdaFactory$(this), SearchActivity$1$$Lambda$2.lambdaFactory$(this));
        } catch (NetworkErrorException e) {
            // loadData can throw NetworkErrorException. When it does, the flag is cleared so the
            // next pull is allowed, and the no-network layout replaces the loading one.
            this.activity.searchHandler.isLoading = false;
            this.activity.search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_no_net);
            this.activity.ptrClassicFrameLayout.refreshComplete();
            e.printStackTrace();
        }
    }

    final void onLoaded(List basicInfos) {
        this.activity.searchItemAdapter = null;
        this.activity.getDatas(basicInfos);
    }

    /**
     * Clears isLoading so a later pull is not rejected, then swaps in the error layout and ends
     * the indicator.
     */
    final void onLoadFailed(Throwable throwable) {
        Log.e("throwable" + getClass().getName(), "错误");
        this.activity.searchHandler.isLoading = false;
        this.activity.search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
        this.activity.ptrClassicFrameLayout.refreshComplete();
    }
}
