/*
 * Shows a paged list of community feed items from one fixed topic, with pull-to-refresh, a clear
 * button and keyword search. refreshView and fetchByKey each empty the shared feedItemList, drop
 * the adapter and blank nextUrl before asking for a first page. getFeatchData then fills the list
 * and builds a fresh adapter whose load-more callback runs fetchNextPage, which appends pages
 * while nextUrl is non-empty. RxBus events tagged "interact_add" and "interact_delete" also call
 * refreshView on the main thread.
 */
package com.lorrozo.xunke.view.interact;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.view.base.BaseFragment;
import com.lorrozo.xunke.view.widget.EmptyLay;
import com.lorrozo.xunke.view.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class InteractFetchFragment extends BaseFragment {
    /**
     * Each first-page response replaces this list's contents, and each later page is appended to it.
     * InteractFragment also overwrites entries by position after a detail edit.
     */
    List<FeedItem> feedItemList = new ArrayList<>();

    EmptyLay emptyLay;
    RecyclerView recyclerView;
    ImageButton deleteBtn;
    EditText mainInteractLaySearch = null;
    InteractFragment interactFragment;

    LinearLayoutManagerWrapper linearLayoutManager;
    HorizontalDividerItemDecoration horizontalline;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    InteractAdapter interactAdapter;


    /**
     * Obtained in onViewCreatedEx; every topic, search and next-page request goes through it.
     */
    CommunitySDK communitySDK;


    //默认获取的话题ID
    private String DEF_FETCH = "56e67ff77019c90bb7373826";
    //下一页地址
    String nextUrl = "";

    /**
     * The stored reference is handed to each adapter built in getFeatchData, so adapters get null
     * if this is never called.
     */
    public void setInteractFragment(InteractFragment interactFragment) {
        this.interactFragment = interactFragment;
    }

    @Override
    protected void onViewCreatedEx(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the BaseFragment field mainLay, which every findViewById below searches.
        mainLay = inflater.inflate(R.layout.main_interact_layout, container, false);
        communitySDK = CommunityFactory.getCommSDK(parentActivity);
        emptyLay = (EmptyLay) mainLay.findViewById(R.id.main_interact_emptyLay);
        recyclerView = (RecyclerView) mainLay.findViewById(R.id.main_interact_layRecycler);
        deleteBtn = (ImageButton) mainLay.findViewById(R.id.search_mkey_deleteBtn);
        mainInteractLaySearch = (EditText) mainLay.findViewById(R.id.main_interact_laySearch);
        //设置管理器
        linearLayoutManager = new LinearLayoutManagerWrapper(parentActivity, RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        horizontalline = new HorizontalDividerItemDecoration.Builder(parentActivity)
                .colorResId(R.color.color_list_line)
                .size(getResources().getDimensionPixelSize(R.dimen.size_1_dip))
                .margin(getResources().getDimensionPixelSize(R.dimen.size_4_dip), getResources().getDimensionPixelSize(R.dimen.size_4_dip))
                .build();
        recyclerView.addItemDecoration(horizontalline);

        ptrClassicFrameLayout = (PtrClassicFrameLayout) mainLay.findViewById(R.id.main_interact_ptrframelayout);
        // A pull runs a full reset through refreshView; the header is only released when
        // getFeatchData calls refreshComplete after the first page arrives.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refreshView();
            }
        });
        // The same header is registered as a UI handler and set as the header view, so it both
        // shows and follows the pull state.
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(parentActivity);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setHeaderView(header);
        // Clearing reloads the default topic, and refreshView also empties the search box.
        deleteBtn.setOnClickListener(view -> refreshView());
        // Only the search IME action is consumed; returning false for other actions leaves them to
        // the default handling. The trimmed keyword is sent even when it is empty.
        mainInteractLaySearch.setOnEditorActionListener((textView, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = mainInteractLaySearch.getText().toString().trim();
                fetchByKey(keyword);
                handled = true;
            }
            return handled;
        });

        // Each add event reloads from the first page; the tag is released by unregister in
        // onDestroyView rather than through a kept Subscription.
        RxBus.get().register("interact_add")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((obj) -> {
                            refreshView();
                        },
                        (throwable) -> {
                            // Bus errors are only logged, and the list is left as it was.
                            Log.e("throwable" + getClass().getName(), "错误");
                        });
        // The initial load runs once per view creation.
        refreshView();
    }

    /**
     * Only the success callback is overridden, so a failed request leaves the list empty and the
     * pull header still running.
     */
    private void fetchTopFeeds(String fetchurl) {
        communitySDK.fetchTopicFeed(fetchurl, new Listeners.SimpleFetchListener<FeedsResponse>() {
            public void onComplete(FeedsResponse response) {
                getFeatchData(response);
            }
        });
    }

    /**
     * Handles the first page of either source. Both refreshView and fetchByKey null the adapter
     * first, so each new first page gets a fresh adapter bound to this list.
     */
    private void getFeatchData(FeedsResponse response) {
        // The list is cleared and refilled in place, so any adapter built on it keeps the same
        // reference; 20 old items followed by a 10-item response leaves 10.
        feedItemList.clear();
        feedItemList.addAll(response.result);
        // A null or empty next-page URL makes fetchNextPage do nothing, which ends paging.
        nextUrl = response.nextPageUrl;
        // Every reset nulls the adapter, so the else branch only runs when a second first-page
        // response arrives after one reset, for example from two overlapping refreshes.
        if (interactAdapter == null) {
            interactAdapter = new InteractAdapter(feedItemList, parentActivity, displayWidth);
            interactAdapter.setInteractFragment(interactFragment);
            recyclerView.setAdapter(interactAdapter);
            // Load-more requests from the adapter are routed to fetchNextPage, which reads the
            // nextUrl stored above.
            interactAdapter.setOnMoreLoad(() -> {
                fetchNextPage();
            });
        } else {
            interactAdapter.notifyDataSetChanged();
        }
        // Ends the pull header whatever started the load, whether a pull, a search or a bus event.
        ptrClassicFrameLayout.refreshComplete();
        emptyLay.hideEmpty();
    }

    private void fetchNextPage() {
        // nextUrl is blank after a reset until the first page lands, so load-more calls made in
        // that gap send nothing.
        if (!StringUtil.isEmptyStr(nextUrl)) {
            // Held as a final local so the anonymous listener can compare it with the field when
            // the response returns.
            final InteractAdapter requestAdapter = interactAdapter;
            communitySDK.fetchNextPageData(nextUrl, FeedsResponse.class, new Listeners.SimpleFetchListener<FeedsResponse>() {
                @Override
                public void onComplete(FeedsResponse response) {
                    // A null or different adapter means a refresh or search reset the list after
                    // this request was sent, so the page is dropped.
                    if (interactAdapter != null && interactAdapter == requestAdapter) {
                        nextUrl = response.nextPageUrl;
                        List<FeedItem> feedItems = response.result;
                        // start is the index of the first new row: with 20 items and a 10-item
                        // page, rows 20 to 29 are announced as inserted.
                        int start = feedItemList.size();
                        feedItemList.addAll(feedItems);
                        interactAdapter.notifyItemRangeInserted(start, feedItems.size());
                    }
                }
            });
        }
    }

    //根据关键字查找
    private void fetchByKey(String keyword) {
        // The adapter is told the list is empty before it is dropped, so the RecyclerView shows no
        // old rows while the search runs. Nulling it makes getFeatchData build a new adapter and
        // makes any next-page response still in flight fail the identity check.
        feedItemList.clear();
        if (interactAdapter != null) {
            interactAdapter.notifyDataSetChanged();
        }
        interactAdapter = null;
        // Blocks load-more until the search result supplies its own next-page URL.
        nextUrl = "";
        communitySDK.searchFeed(keyword, new Listeners.SimpleFetchListener<FeedsResponse>() {
                    @Override
                    public void onComplete(FeedsResponse feedsResponse) {
                        getFeatchData(feedsResponse);
                    }
                }
        );
    }

    private void refreshView() {
        // Clearing the box keeps the search text consistent with the default topic being shown.
        mainInteractLaySearch.setText("");
        feedItemList.clear();
        if (interactAdapter != null) {
            interactAdapter.notifyDataSetChanged();
        }
        interactAdapter = null;
        nextUrl = "";
        fetchTopFeeds(DEF_FETCH);
    }

    /**
     * Kept so onResume registers the delete listener again only when the earlier one is gone.
     */
    Subscription deleteSubscription;

    @Override
    public void onResume() {
        // Registered on resume unless the registration made before is still live.
        if (deleteSubscription == null || deleteSubscription.isUnsubscribed())
            deleteSubscription = RxBus.get().register("interact_delete")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((obj) -> {
                            // A delete event reloads the default topic from the first page.
                            refreshView();
                        },
                        (throwable) -> {
                            Log.e("throwable" + getClass().getName(), "错误");
                        });
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Both tags are released with the view; "interact_add" is registered again in the next
        // onViewCreatedEx and "interact_delete" in onResume.
        RxBus.get().unregister("interact_delete");
        RxBus.get().unregister("interact_add");
        super.onDestroyView();
    }
}
