/*
 * Shows feed items near the current location in a pull-to-refresh list. The location comes either
 * from LocationManager's cached value when the view is created or from "LOC_CHANGE" events on
 * RxBus, and is kept in _MapLocation. getNearFeeds fetches the first page for that location
 * through the community SDK, and fetchNextPage appends further pages using nextUrl. The adapter is
 * created on the first successful response and wraps the shared feedItemList, so every change to
 * that list needs a matching notify call. Pull refresh and the error layout both reset the list,
 * the adapter and nextUrl before fetching again.
 */
package com.lorrozo.xunke.view.interact;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.location.LocationManager;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.view.base.BaseFragment;
import com.lorrozo.xunke.view.widget.EmptyLay;
import com.lorrozo.xunke.view.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class InteractNearFragment extends BaseFragment {
    InteractFragment interactFragment;

    public void setInteractFragment(InteractFragment interactFragment) {
        this.interactFragment = interactFragment;
    }

    RecyclerView recyclerView;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    CommunitySDK communitySDK;
    List<FeedItem> feedItemList = new ArrayList<>();
    InteractAdapter interactAdapter;
    EmptyLay emptyLay = null;
    /**
     * Set in onResume and never cleared here, so once the fragment has resumed, neither bus events
     * nor a recreated view start a fetch.
     */
    boolean hasResum = false;
    // ---------- Map Data ----------
    AMapLocation _MapLocation = null;
    /**
     * Paging cursor taken from the last response; while it is empty, fetchNextPage sends no
     * request.
     */
    String nextUrl = "";
    Subscription locSubscription;

    @Override
    protected void onViewCreatedEx(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainLay = inflater.inflate(R.layout.main_interact_layout, container, false);
        communitySDK = ApplicationBase.mCommSDK;
        mainLay.findViewById(R.id.main_interact_searchLay).setVisibility(View.GONE);
        emptyLay = (EmptyLay) mainLay.findViewById(R.id.main_interact_emptyLay);
        recyclerView = (RecyclerView) mainLay.findViewById(R.id.main_interact_layRecycler);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) mainLay.findViewById(R.id.main_interact_ptrframelayout);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a location there is nothing to query, so the header is released at once
                // instead of spinning.
                if (_MapLocation != null) {
                    feedItemList.clear();
                    if (interactAdapter != null) {
                        // Notifying before the adapter is nulled makes the RecyclerView drop the
                        // old rows. The null then makes getNearFeeds build a fresh adapter, which
                        // in turn makes fetchNextPage discard pages requested before the refresh.
                        interactAdapter.notifyDataSetChanged();
                    }
                    interactAdapter = null;
                    nextUrl = "";
                    getNearFeeds();
                } else {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
        });
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(parentActivity);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setHeaderView(header);
        // --------------  Recyleview  ---------------
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(parentActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        HorizontalDividerItemDecoration horizontalline = new HorizontalDividerItemDecoration.Builder(parentActivity)
                .colorResId(R.color.color_list_line)
                .size(getResources().getDimensionPixelSize(R.dimen.size_1_dip))
                .margin(getResources().getDimensionPixelSize(R.dimen.size_4_dip), getResources().getDimensionPixelSize(R.dimen.size_4_dip))
                .build();
        recyclerView.addItemDecoration(horizontalline);
        // reload nearby feeds when the location changes before the fragment has resumed
        locSubscription = RxBus.get().register("LOC_CHANGE")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loc -> {
                    AMapLocation aMapLocation = (AMapLocation) loc;
                    if (!hasResum) {
                        // A fix with the same address as the stored location is ignored, so
                        // updates that don't change the address don't refetch.
                        if (_MapLocation == null || !aMapLocation.getAddress().equals(_MapLocation.getAddress())) {
                            _MapLocation = aMapLocation;
                            getNearFeeds();
                        }
                    }
                }, throwable -> {
                    Log.e("throwable" + getClass().getName(), "错误");
                });

        // Initial load uses the location already cached by LocationManager; with none, the error
        // layout stays until a location event leads to a successful fetch.
        if (LocationManager.getLoctionManager()._MapLocation != null) {
            _MapLocation = LocationManager.getLoctionManager()._MapLocation;
            if (!hasResum) {
                getNearFeeds();
            }
        } else {
            emptyLay.changeEmptyLay(R.layout.empty_result_error);
        }

        emptyLay.setEmptyLayOnclick((v, layRes) -> {
            switch (layRes) {
                case R.layout.empty_result_error:
                    // Tapping the error layout retries only once a location is known; otherwise
                    // the tap does nothing.
                    if (_MapLocation != null) {
                        feedItemList.clear();
                        interactAdapter = null;
                        nextUrl = "";
                        getNearFeeds();
                    }

                    break;

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        hasResum = true;
    }

    @Override
    public void onDestroyView() {
        // Stops bus events from reaching views that are being torn down; the field is nulled so a
        // later call skips this step.
        if (locSubscription != null) {
            locSubscription.unsubscribe();
            locSubscription = null;
        }
        super.onDestroyView();
    }

    public void getNearFeeds() {
        communitySDK.fetchNearByFeed(_MapLocation, new Listeners.SimpleFetchListener<FeedsResponse>() {
            @Override
            public void onComplete(FeedsResponse feedsResponse) {
                // The first page replaces the whole list, using the same list instance the adapter
                // holds, so an existing adapter only needs notifyDataSetChanged.
                feedItemList.clear();
                feedItemList.addAll(feedsResponse.result);
                nextUrl = feedsResponse.nextPageUrl;
                if (interactAdapter == null) {
                    interactAdapter = new InteractAdapter(feedItemList, parentActivity, displayWidth);
                    interactAdapter.setInteractFragment(interactFragment);
                    recyclerView.setAdapter(interactAdapter);
                    // The adapter's load-more callback drives paging through fetchNextPage.
                    interactAdapter.setOnMoreLoad(() -> fetchNextPage());
                } else {
                    interactAdapter.notifyDataSetChanged();
                }
                //设置当前坐标
                LatLng latLng = new LatLng(_MapLocation.getLatitude(), _MapLocation.getLongitude());
                interactAdapter.setStarLatlng(latLng);
                // Ends any pull-refresh animation and removes the error layout after a successful
                // load, whether it came from a refresh, a bus event or the initial load.
                ptrClassicFrameLayout.refreshComplete();
                emptyLay.hideEmpty();
            }
        });

    }

    final void fetchNextPage() {
        if (!StringUtil.isEmptyStr(nextUrl)) {
            // Captured at request time so the check in the callback can tell whether a refresh
            // happened in between.
            final InteractAdapter requestAdapter = interactAdapter;
            communitySDK.fetchNextPageData(nextUrl, FeedsResponse.class, new Listeners.SimpleFetchListener<FeedsResponse>() {
                @Override
                public void onComplete(FeedsResponse response) {
                    // A page that arrives after a refresh has nulled or replaced the adapter is
                    // dropped.
                    if (interactAdapter != null && interactAdapter == requestAdapter) {
                        nextUrl = response.nextPageUrl;
                        List<FeedItem> moreFeedItemList = response.result;
                        // The old size is where the new rows start, e.g. with 20 items and a
                        // 10-item page, rows 20 to 29 are announced as inserted.
                        int insertRange = feedItemList.size();
                        feedItemList.addAll(moreFeedItemList);
                        interactAdapter.notifyItemRangeInserted(insertRange, moreFeedItemList.size());
                    }
                }
            });
        }
    }

}
