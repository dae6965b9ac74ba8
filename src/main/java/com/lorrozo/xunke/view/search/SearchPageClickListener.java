/*
 * Handles taps on the page indicator by showing a dialog for picking a result page. The dialog is
 * built once, on the first tap, from activity.allData and is reused after that. Picking a page
 * either loads that page from scratch through the shared SearchHandler or scrolls to it if it is
 * already in the list. Picks made while a load is running are refused.
 */
package com.lorrozo.xunke.view.search;

import android.accounts.NetworkErrorException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.widget.PageDialog;

import rx.android.schedulers.AndroidSchedulers;

class SearchPageClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchPageClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is created only once, so it keeps the allData list it was given on the first
        // tap.
        if (activity.pageDialog == null)
            activity.pageDialog = new PageDialog(activity, activity.allData, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!activity.searchHandler.isLoading) {
                        // The label of the tapped entry is parsed as the page number. hasData maps
                        // a page number to its list position.
                        int index = Integer.parseInt(activity.allData.get(position));
                        // Page not loaded yet: fetch it, otherwise just scroll to where it already is
                        if (activity.hasData.get(index) == null || activity.hasData.get(index) < 0) {
                            try {
                                activity.searchHandler.pageIndex = index;
                                activity.search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_loading);
                                activity.basicInfos.clear();
                                activity.hasData.clear();
                                activity.searchHandler.loadData()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(basicInfos -> {
                                            // The adapter is nulled before getDatas receives the
                                            // new page.
                                            activity.searchItemAdapter = null;
                                            activity.getDatas(basicInfos);
                                        }, throwable -> {
                                            // On failure the loading flag is cleared so the dialog
                                            // accepts picks again, and the error placeholder is
                                            // shown.
                                            Log.e("throwable" + this.getClass().getName(), "错误");
                                            activity.searchHandler.isLoading = false;
                                            activity.search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                        });
                            } catch (NetworkErrorException e) {
                                activity.searchHandler.isLoading = false;
                                activity.search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_no_net);
                                e.printStackTrace();
                            }
                        } else {
                            // jumpPos keeps the target position for the activity as well as
                            // scrolling now.
                            activity.jumpPos = activity.hasData.get(index);
                            activity.moveToPosition(activity.hasData.get(index));
                        }
                        if (activity.searchItemAdapter != null)
                            activity.searchItemAdapter.pageindex = index;
                        // The label uses paging from the last finished response, because a load
                        // started above has not returned yet. For example, page 3 of 10 shows
                        // "第3/10页". If no search has finished yet, paging is null and this line
                        // throws.
                        activity.search1Binding.searchContentPageT.setText("第" + index + "/" + activity.searchHandler.paging.PageCount + "页");
                        activity.pageDialog.dismiss();
                    } else {
                        activity.pageDialog.dismiss();
                        activity.showSnakBar("加载数据中");
                    }
                }
            });
        activity.pageDialog.show();
    }
}
