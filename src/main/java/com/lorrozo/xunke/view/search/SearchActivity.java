/*
 * Shows paged customer search results in a pull-to-refresh list and lets the user narrow them
 * through drop-down panels for region (province, then city), industry and time filters, plus
 * screens that return a new keyword or a stored search. Every query goes through searchHandler,
 * which returns an observable of BasicInfo lists. Each success ends in getDatas, which builds a
 * new SearchItemAdapter when searchItemAdapter was nulled first, or else appends a page to the
 * shared basicInfos list. The first query is seeded from an intent keyword, an intent history map,
 * the first stored search params, or the saved current province and city, checked in that order.
 * Menu actions check the handler's isLoading flag first, and row buttons find their row through
 * the view tag.
 */
package com.lorrozo.xunke.view.search;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicDefaultHeader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivitySearchBinding;
import com.lorrozo.xunke.databinding.ActivitySearchMmoreBinding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.LogManager;
import com.lorrozo.xunke.model.data.PhoneContactDbManager;
import com.lorrozo.xunke.model.data.RegionManager;
import com.lorrozo.xunke.model.data.VarManager;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Region;
import com.lorrozo.xunke.model.data.bean.Syn_log;
import com.lorrozo.xunke.model.data.bean.Var;
import com.lorrozo.xunke.model.http.bean.BasicBody;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BaseDialogManage;
import com.lorrozo.xunke.view.base.BasePermisssionsManage;
import com.lorrozo.xunke.view.search.detail.SearchDetailExActivity;
import com.lorrozo.xunke.view.widget.CallDialog;
import com.lorrozo.xunke.view.widget.LinearLayoutManagerWrapper;
import com.lorrozo.xunke.view.widget.PageDialog;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Many fields here are shared by asynchronous callbacks. onDestroy nulls several of them, and
 * getDatas returns early when searchHandler or search1Binding is null, so results that arrive
 * after destruction are dropped.
 */
public class SearchActivity extends BaseActivity {

    PtrClassicFrameLayout ptrClassicFrameLayout;
    public ActivitySearchBinding search1Binding = null;
    /**
     * Holds the current query parameters (keyword, region, industry, time filters, page) and
     * issues the requests. Its paging field describes the page most recently returned and is read
     * by getDatas.
     */
    SearchHandler searchHandler;
    RecyclerView mRecyclerView;
    FrameLayout menuContentLay;
    /**
     * Built anew on each tap of the page label and closed after a jump is accepted.
     */
    PageDialog pageDialog = null;
    //页码数据
    ArrayList<String> allData = new ArrayList<>();
    //hasData<index,i>i表示数量
    Map<Integer, Integer> hasData = new HashMap<>();
    /**
     * Set once the query has been seeded from stored parameters or a saved region. When set, the
     * keyword field and the region and industry lists preselect the handler's current values as
     * they are built.
     */
    boolean hasHistory = false;

    
    /**
     * Divider for the result list, 3dip thick; the menu lists use the thinner menuLine instead.
     */
    HorizontalDividerItemDecoration horizontalline;
    //menu记录
    FrameLayout mIndustyMenuLay;
    /**
     * Each menu panel is inflated once, added to menuContentLay hidden, and shown through
     * toggleContent; currView points at the panel that is showing.
     */
    LinearLayout mRegionMenuLay;
    LinearLayout mMoreMenuLay;
    LinearLayout mKeyMenuLay;

    //记录点击位置
    int jumpPos;
    //是否移动标志
    boolean move;

    /**
     * Two-level region picker: tapping a province row loads its cities into cityRc through
     * drawCity.
     */
    RecyclerView provinceRc;
    RecyclerView cityRc;
    /**
     * Both are created asynchronously, so they stay null until their region lists have loaded.
     */
    RegionAdapter povinceAdapter;
    RegionAdapter cityAdapter;
    /**
     * Chosen province as region_rel_name, empty for the leading catch-all row. It is joined with
     * the city name for the location button text and passed to setAddress.
     */
    String province = "";

    /**
     * Filled by drawIndusty once the industry list has loaded.
     */
    RecyclerView mindustryRecycler;
    ActivitySearchMmoreBinding mmoreBinding;

    /**
     * Labels of the update-time grid, one cell each, four cells per row; the first label acts as
     * the default selection.
     */
    String[] times = {"所有时间", "一天以内", "三天以内", "七天以内", "一月以内", "一年以内"};
    /**
     * Labels of the registration-time grid; users who are not VIP may only pick the first cell.
     */
    String[] registTimes = {"所有时间", "七天以内", "一月以内", "三月以内", "半年以内", "一年以内"};
    /**
     * Read from the selected grid cells when the more-panel is submitted. If no cell is selected,
     * the value from the previous submit is kept.
     */
    String checkTimes = "";
    String checkRegistTimes = "";
    /**
     * Thin divider shared by the province, city and industry lists.
     */
    HorizontalDividerItemDecoration menuLine;

    /**
     * Cell that is highlighted in the update-time grid, or null when none is; the submit button
     * reads its text.
     */
    TextView currTimeTextView = null;

    TextView currRegistTextView = null;
    /**
     * Cells are stored in label order, so index 0 is the default cell that initMore clicks and
     * that the VIP check exempts.
     */
    List<TextView> timeTextList = new ArrayList<>();
    List<TextView> registTextList = new ArrayList<>();
    SysUtil sysUtil = new SysUtil();
    IndustryAdapter industryAdapter = null;

    /**
     * Id of the menu button whose panel is open. It is reset to 0 when the same button closes the
     * panel, so the next tap opens it again.
     */
    int clickId = 0;
    SearchItemAdapter searchItemAdapter = null;

    /**
     * True while the last returned page is not the final one; copied into the adapter for its
     * bottom loading.
     */
    boolean hasMore = false;
    /**
     * Rows shown in the result list. Row views carry their index into this list as their tag, and
     * the bus handler, export, addItem, skipToDetails and phoneClick all look rows up here.
     */
    List<BasicInfo> basicInfos = new ArrayList<>();

    /**
     * Read by moveToPosition and the scroll listener to find the first and last visible rows.
     */
    LinearLayoutManagerWrapper linearLayoutManager;

    PhoneContactDbManager phoneContactDbManager;

    /**
     * Request codes for the keyword and history screens; onActivityResult branches on them.
     */
    final private int SKIP_ACTIVITY_KEY = 300;
    final private int SKIP_ACTIVITY_HISTORY = 301;
    /**
     * Panel currently shown inside menuContentLay; toggleContent sets it to null when the panel
     * hides.
     */
    View currView;
    /**
     * Shows the membership prompts used by the registration-time grid, export and addItem.
     */
    BaseDialogManage baseDialogManage = new BaseDialogManage();

    /**
     * Wires the result list, pull-to-refresh and the page-jump dialog. init runs before the
     * refresh handler is set, so the first query is already started when pull-to-refresh becomes
     * active.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding object owns every view used below; onDestroy nulls it.
        search1Binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        horizontalline = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_list_line)
                .size(getResources().getDimensionPixelSize(R.dimen.size_3_dip)).build();
        menuLine = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_list_line2)
                .size(getResources().getDimensionPixelSize(R.dimen.size_1_dip)).build();

        // Vertical, not reversed; the same manager is used for position lookups when jumping.
        linearLayoutManager = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false);
        search1Binding.searchContentRecyclerLay.setLayoutManager(linearLayoutManager);

        search1Binding.searchContentRecyclerLay.addItemDecoration(horizontalline);

        // This listener finishes a jump that moveToPosition starts when the target row lies below
        // the screen.
        search1Binding.searchContentRecyclerLay.addOnScrollListener(new RecyclerViewListener());

        menuContentLay = search1Binding.searchMenuContentLay;

//view赋值

        mainToolBar = search1Binding.activitySearchToolbar;
        mainEdit = search1Binding.searchToolbarSearchEdit;

        // The handler gets the binding and this activity. The bus subscription is made before init
        // starts the first query.
        searchHandler = new SearchHandler(search1Binding);
        searchHandler.setParenActivity(this);
        registerBus();

        init();
        // The same header is both added as a UI handler and set as the header view, so it receives
        // pull-progress updates and draws them.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getApplicationContext());
        ptrClassicFrameLayout = search1Binding.searchContentPtrClassicFram;
        mRecyclerView = search1Binding.searchContentRecyclerLay;
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setHeaderView(header);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // While a load is in flight the pull ends at once and no second request is
                // started.
                if (searchHandler.isLoading) {
                    ptrClassicFrameLayout.refreshComplete();
                    return;
                }
                try {
                    // Re-issues the query with the current keyword. Nulling searchItemAdapter
                    // first makes getDatas replace the list rather than append to it.
                    searchHandler.setKeyword(searchHandler.keyword)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(list -> {
                                        searchItemAdapter = null;
                                        getDatas(list);
                                    },
                                    throwable -> {
                                        Log.e("throwable" + getClass().getName(), "错误");
                                        searchHandler.isLoading = false;
                                        search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                        ptrClassicFrameLayout.refreshComplete();
                                    });
                } catch (NetworkErrorException e) {
                    // The handler throws this synchronously before subscribing; the no-network
                    // layout replaces the list and the spinner is stopped.
                    searchHandler.isLoading = false;
                    search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_no_net);
                    ptrClassicFrameLayout.refreshComplete();
                    e.printStackTrace();
                }
            }
        });
        // Lets the user jump to an item number counted from 1 across all pages; nothing happens
        // before the first results exist.
        search1Binding.searchContentPageT.setOnClickListener(view -> {
            if (searchItemAdapter == null)
                return;

            pageDialog = new PageDialog(SearchActivity.this);
            // The upper bound shown in the dialog is the value getDatas stored in hasData for the
            // adapter's page index.
            int allItemCount = hasData.get(searchItemAdapter.pageindex);
            pageDialog.setPageData("1", String.valueOf(allItemCount));
            pageDialog.setAskDialogPostive(new PageDialog.IAskDialogPostive() {
                @Override
                public void onAskDialogPostive(String toPage) {
                    // Invalid input returns before closeDialog, so the dialog stays open for
                    // another try.
                    if (!StringUtil.isNumber(toPage)) {
                        showSnakBar("请输入数字");
                        return;
                    }
                    if (toPage.equals("0")) {
                        showSnakBar("请至少选定一条");
                        return;
                    }
                    // Splits the item number into a zero-based page and a one-based slot within
                    // it. With a pageMax of 20, item 45 gives slot 5 of page 2 (the third page),
                    // so jumpPos is 4. Item 40 gives remainder 0, so it becomes slot 20 of page 1,
                    // the last row of the second page.
                    int toIndex = Integer.valueOf(toPage);
                    //换算成页码和页内位置
                    int index = toIndex % searchItemAdapter.pageMax;
                    int pageIndex = toIndex / searchItemAdapter.pageMax;
                    if (index == 0) {
                        pageIndex -= 1;
                        index = searchItemAdapter.pageMax;
                    }
                    // Stored in a field because the scroll listener and the asynchronous load
                    // below both read it after this method returns.
                    jumpPos = index - 1;
                    // serarchPageIndex is one-based and pageIndex zero-based, so equality means
                    // the target page is already loaded and only a scroll is needed.
                    if (pageIndex == (searchItemAdapter.serarchPageIndex - 1)) {
                        moveToPosition(index - 1);
                    } else {
                        final int loadPage = pageIndex;
                        try {
                            // Requests the one-based page. The scroll and the page record happen
                            // only when addItems reports that it accepted the rows.
                            searchHandler.setPageIndex(loadPage + 1)
                                    .loadData()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(list -> {
                                                searchHandler.isLoading = false;
                                                boolean isSuccess = searchItemAdapter.addItems(list, loadPage);
                                                if (isSuccess) {
                                                    moveToPosition(jumpPos);
                                                    searchItemAdapter.serarchPageIndex = loadPage + 1;
                                                }
                                            },
                                            throwable -> {
                                                searchHandler.isLoading = false;
                                                Log.e("throwable" + getClass().getName(), "错误");
                                            });
                        } catch (NetworkErrorException e) {
                            searchHandler.isLoading = false;
                            e.printStackTrace();
                        }
                    }
                    // Closes right after the scroll or after the request starts, without waiting
                    // for the page to arrive.
                    pageDialog.closeDialog();
                }
            });

        });
    }

    /**
     * Starts the first query from the launching intent or from stored state, then builds the menus
     * and the search button. The menus are built after hasHistory has been decided, because they
     * preselect from the handler only when it is set.
     */
    public void init() {
        try {
            //输入搜索
            String key = getIntent().getStringExtra("keyWord");
            // A non-empty keyword extra wins over the history map extra, which wins over stored
            // search parameters.
            if (!StringUtil.isEmptyStr(key)) {
                search1Binding.searchToolbarSearchEdit.setText(key);
                searchHandler.setKeyword(key)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                                    searchItemAdapter = null;
                                    getDatas(list);
                                },
                                throwable -> {
                                    Log.e("throwable" + getClass().getName(), "错误");
                                    searchHandler.isLoading = false;
                                    search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                });
            } else {
                // A history map passed by the caller seeds every handler parameter through
                // putStoreMap.
                HashMap historyMap = (HashMap) getIntent().getSerializableExtra("historyMap");
                if (historyMap != null) {
                    hasHistory = true;
                    searchHandler.putStoreMap(historyMap)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(list -> {
                                        getDatas(list);
                                    },
                                    throwable -> {
                                        searchHandler.isLoading = false;
                                        search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                    });
                } else {
                    // The loading layout stays up until getHistoryMap's query finishes or the
                    // no-result layout replaces it.
                    search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_loading);
                    getHistoryMap();
                }
            }
            initMenuLay();
            // Opens the history screen flagged fromList; its choice comes back through
            // onActivityResult under SKIP_ACTIVITY_HISTORY. The screen is not opened while a load
            // is running.
            search1Binding.searchToolbarSearchBtn.setOnClickListener(view -> {
                MobclickAgent.onEvent(view.getContext(), "Searchlist_history");
                if (!searchHandler.isLoading) {
                    Intent intent = new Intent(this, SearchHistoryActivity.class);
                    intent.putExtra("fromList", true);
                    startActivityForResult(intent, SKIP_ACTIVITY_HISTORY);

                } else
                    showSnakBar("加载数据中");
            });
        } catch (NetworkErrorException e) {
            // If any query throws here, initMenuLay and the search-button listener are not
            // reached, and the no-network layout is shown.
            searchHandler.isLoading = false;
            search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_no_net);
            e.printStackTrace();
        }
    }

    /**
     * Brings adapter position n to the top of the list. A row above the screen is reached with
     * scrollToPosition alone. A row on screen is moved up by its child's top offset. A row below
     * the screen is only scrolled into view, so move is set and the scroll listener aligns it once
     * layout has happened.
     */
    final void moveToPosition(int n) {
//先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
//然后区分情况
        if (n <= firstItem) {
//当要置顶的项在当前显示的第一个项的前面时
            search1Binding.searchContentRecyclerLay.scrollToPosition(n);
        } else if (n <= lastItem) {
//当要置顶的项已经在屏幕上显示时
            int top = search1Binding.searchContentRecyclerLay.getChildAt(n - firstItem).getTop();
            // Children are only the laid-out rows, so the child index is n minus the first visible
            // position: with rows 10 to 15 visible, n = 12 is child 2, and scrolling by its top
            // puts it first.
            search1Binding.searchContentRecyclerLay.scrollBy(0, top);
        } else {
//当要置顶的项在当前显示的最后一项的后面时
            search1Binding.searchContentRecyclerLay.scrollToPosition(n);
//这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }

    /**
     * Runs on every scroll but acts only once after moveToPosition set move, aligning the row at
     * jumpPos with the top edge.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Cleared first so the scrollBy below, which fires onScrolled again, does not repeat
            // the adjustment.
            if (move) {
                move = false;
                //获取要置顶的项在当前屏幕的位置，jumpPos是记录的要置顶项在RecyclerView中的位置
                int n = jumpPos - linearLayoutManager.findFirstVisibleItemPosition();
                // The target may still lie outside the laid-out children; in that case no
                // adjustment is made.
                if (0 <= n && n < search1Binding.searchContentRecyclerLay.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = search1Binding.searchContentRecyclerLay.getChildAt(n).getTop();
                    //最后的移动
                    search1Binding.searchContentRecyclerLay.scrollBy(0, top);
                }
            }
        }
    }

    /**
     * Rebuilds allData as the page numbers "1" to pageIndex as strings; for example 3 gives "1",
     * "2", "3". Clearing first keeps repeated calls from piling up entries.
     */
    public void initPageData(int pageIndex) {
        allData.clear();
        for (int i = 1; i <= pageIndex; i++) {
            allData.add("" + i);
        }
    }

    /**
     * Seeds the query from the first stored search params; failing that, from the saved current
     * province and city; otherwise shows the no-result layout. The handler may throw
     * NetworkErrorException, which init catches.
     */
    private void getHistoryMap() throws NetworkErrorException {
        List<HashMap> historyMaps = UserSharedManager.getUserSharedManager().getSearchParams();
        if (historyMaps != null && !historyMaps.isEmpty()) {
            hasHistory = true;
            // Only the first map of the stored list is used.
            searchHandler.putStoreMap(historyMaps.get(0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                                getDatas(list);
                            },
                            throwable -> {
                                Log.e("throwable" + getClass().getName(), "错误");
                                searchHandler.isLoading = false;
                                search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                            });
        } else {
            // These locals shadow the province field, which this method leaves unchanged.
            String province = StateSharedManager.getStateSharedManager()
                    .get("currProvince", String.class);
            String city = StateSharedManager.getStateSharedManager()
                    .get("currCity", String.class);
            // The region query runs only when StringUtil.isEmpty reports false for the pair.
            if (!StringUtil.isEmpty(province, city)) {
                hasHistory = true;
                searchHandler.setAddress(province, city)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                                    searchItemAdapter = null;
                                    getDatas(list);
                                },
                                throwable -> {
                                    Log.e("throwable" + getClass().getName(), "错误");
                                    searchHandler.isLoading = false;
                                    search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                });
            } else {
                search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_no_result);
            }
        }
    }

    /**
     * Builds the keyword field, region, industry and more panels in that order, each added to
     * menuContentLay hidden, then wires focus and backdrop taps.
     */
    private void initMenuLay() throws NetworkErrorException {
        initHistoryKey();
        initRegionView();
        initIndustyView();
        initMore();
        // Gaining focus shows the overlay with the keyword panel and makes it currView.
        search1Binding.searchToolbarSearchEdit.setOnFocusChangeListener((view, hasFoucs) -> {
            if (hasFoucs) {
                menuContentLay.setVisibility(View.VISIBLE);
                toggleContent(mKeyMenuLay, View.VISIBLE);
                currView = mKeyMenuLay;
            }
        });
        // Tapping the overlay outside a panel hides the current panel and the overlay.
        menuContentLay.setOnClickListener(view -> {
            toggleContent(currView, View.INVISIBLE);
        });
    }

    /**
     * The panel is inflated without attaching to menuContentLay, then added explicitly below in
     * its hidden state.
     */
    public void initRegionView() {
        if (mRegionMenuLay == null) {
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            // The application context is used to inflate, while the list managers use the
            // activity.
            mRegionMenuLay = (LinearLayout) inflater.inflate(R.layout.activity_search_mregion, menuContentLay, false);
            LinearLayoutManager prvinMan = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            LinearLayoutManager cityMan = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            provinceRc = (RecyclerView) mRegionMenuLay.findViewById(R.id.search_mregion_proLay);
            cityRc = (RecyclerView) mRegionMenuLay.findViewById(R.id.search_mregion_cityLay);
            provinceRc.setHasFixedSize(true);
            provinceRc.setLayoutManager(prvinMan);
            cityRc.setHasFixedSize(true);
            cityRc.setLayoutManager(cityMan);
            provinceRc.addItemDecoration(menuLine);
            cityRc.addItemDecoration(menuLine);
            // Provinces load asynchronously, so the province list stays empty until drawProvince's
            // result arrives.
            drawProvince();
        }
        mRegionMenuLay.setVisibility(View.INVISIBLE);
        menuContentLay.addView(mRegionMenuLay);
    }

    /**
     * Loads the province list off the main thread and prepends a catch-all row with an empty
     * region_rel_name, so position 0 means no province filter. Tapping another row only loads its
     * cities; tapping the catch-all row runs the query at once.
     */
    public void drawProvince() {
        RegionManager regionManager = new RegionManager();
        regionManager.getRegion(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(regions -> {
                            // parent_id -1 and level 1 mark the synthetic row; its empty rel name
                            // is what clears the province filter.
                            Region region = new Region();
                            region.region_name = "所有";
                            region.parent_id = -1;
                            region.region_level = 1;
                            region.region_rel_name = "";
                            regions.add(0, region);
                            povinceAdapter = new RegionAdapter(regions, this);
                            povinceAdapter.setCityReclerView(cityRc);

                            // setDefautName returns the row matching the handler's province, or
                            // -1. Cities are preloaded only for a real province, not for the
                            // catch-all row at 0.
                            if (hasHistory) {
                                int currPostion = povinceAdapter.setDefautName(
                                        searchHandler.province, true);
                                province = searchHandler.province;
                                if (-1 != currPostion && currPostion != 0)
                                    drawCity(povinceAdapter.regions.get(currPostion));
                            }
                            provinceRc.setAdapter(povinceAdapter);
                            // The click listener reads the captured regions list, which already
                            // contains the catch-all row at index 0.
                            povinceAdapter.setRecycleItemClick((view, position) -> {
                                Region currRegion = regions.get(position);
                                province = currRegion.region_rel_name;
                                // Picking a real province only fills the city list; the search
                                // runs when a city row is tapped.
                                if (position != 0)
                                    drawCity(currRegion);
                                else {
                                    // The catch-all row searches immediately with an empty city,
                                    // and clears any city list that is shown.
                                    if (!searchHandler.isLoading) {
                                        if (cityRc != null && cityAdapter != null) {
                                            ArrayList<Region> regionsCity = new ArrayList<>();
                                            // -1 removes the highlighted city before the list is
                                            // emptied.
                                            cityAdapter.currPostion = -1;
                                            cityAdapter.setRegions(regionsCity);

                                            cityAdapter.notifyDataSetChanged();

                                        }
                                        // Falls back to the default label when province is empty,
                                        // then simulates a tap on the location button.
                                        search1Binding.searchMenuLocBtn.setText(StringUtil.isEmptyDefault(province, "不限地区"));
                                        search1Binding.searchMenuLocBtn.performClick();
                                        try {
                                            searchHandler.setAddress(province, "")
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(list -> {
                                                                searchItemAdapter = null;
                                                                getDatas(list);
                                                            },
                                                            throwable -> {
                                                                Log.e("throwable" + getClass().getName(), "错误");
                                                                searchHandler.isLoading = false;
                                                                search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                                            });
                                        } catch (NetworkErrorException e) {
                                            searchHandler.isLoading = false;
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // While a load is running no query is started; the button
                                        // tap is still simulated and a message is shown.
                                        search1Binding.searchMenuLocBtn.performClick();
                                        showSnakBar("数据加载中");
                                    }

                                }
                            });
                        },
                        throwable ->
                        {
                            Log.e("throwable" + getClass().getName(), "错误");
                        });

    }

    /**
     * Loads the children of the tapped province and prepends a catch-all row with an empty name,
     * so tapping it searches the province alone. The adapter and its click listener are created on
     * the first call; later calls only swap its rows.
     */
    public void drawCity(Region region) {
        RegionManager regionManager = new RegionManager();
        regionManager.getRegionByParent(region.region_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(regions -> {
                            Region allRegion = new Region();
                            allRegion.region_name = "所有";
                            // The catch-all row takes the parent_id of the first child.
                            allRegion.parent_id = regions.get(0).parent_id;
                            allRegion.region_level = 2;
                            allRegion.region_rel_name = "";
                            regions.add(0, allRegion);
                            // The first load also applies the history preselection; later loads
                            // just reset the selection to none.
                            if (cityAdapter == null) {
                                cityAdapter = new RegionAdapter(regions, this);
                                // An empty handler city leaves no row highlighted; otherwise the
                                // row matching the city is marked.
                                if (hasHistory) {
                                    if (StringUtil.isEmptyStr(searchHandler.city))
                                        cityAdapter.currPostion = -1;
                                    else
                                        cityAdapter.setDefautName(searchHandler.city, false);
                                }
                                cityRc.setAdapter(cityAdapter);
                                // This listener is attached only once, so it looks the row up in
                                // the adapter's regions field rather than in the list captured
                                // here.
                                cityAdapter.setRecycleItemClick((view, position) -> {
                                    if (!searchHandler.isLoading) {
                                        Region city = cityAdapter.regions.get(position);
                                        String tempCity = city.region_rel_name;
                                        // Button text joins province and city, for example a
                                        // province plus its catch-all row gives just the province;
                                        // both empty gives the default label.
                                        search1Binding.searchMenuLocBtn.setText(
                                                StringUtil.isEmptyDefault(province + tempCity, "不限地区"));
                                        try {
                                            search1Binding.searchMenuLocBtn.performClick();

                                            searchHandler.setAddress(province, tempCity)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(list -> {
                                                                searchItemAdapter = null;
                                                                getDatas(list);
                                                            },
                                                            throwable -> {
                                                                searchHandler.isLoading = false;
                                                                search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                                            });
                                        } catch (NetworkErrorException e) {
                                            searchHandler.isLoading = false;
                                            e.printStackTrace();
                                        }
                                    } else {
                                        search1Binding.searchMenuLocBtn.performClick();
                                        showSnakBar("数据加载中");
                                    }
                                });
                            } else {


                                // -1 clears the highlight before the new city rows are shown.
                                cityAdapter.currPostion = -1;
                                cityAdapter.setRegions(regions);

                                cityAdapter.notifyDataSetChanged();
                            }
                        }
                        ,
                        throwable ->
                        {
                            // A failed city load also clears isLoading and shows the error layout
                            // in place of the results.
                            searchHandler.isLoading = false;
                            search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                            Log.e("throwable" + getClass().getName(), "错误");
                        });

    }

    /**
     * Inflated once without attaching, then added hidden on each call, like the region panel.
     */
    public void initIndustyView() {
        if (mIndustyMenuLay == null) {
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            mIndustyMenuLay = (FrameLayout) inflater.inflate(R.layout.activity_search_mindustry,
                    menuContentLay, false);
            // This local manager is separate from the result list's linearLayoutManager field,
            // which it shadows.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mindustryRecycler = (RecyclerView) mIndustyMenuLay.findViewById(R.id.search_mindusty_recycler);

            mindustryRecycler.setHasFixedSize(true);
            mindustryRecycler.setLayoutManager(linearLayoutManager);
            mindustryRecycler.addItemDecoration(menuLine);
            // Industries load asynchronously into mindustryRecycler.
            drawIndusty();
        }
        mIndustyMenuLay.setVisibility(View.INVISIBLE);
        menuContentLay.addView(mIndustyMenuLay);
    }

    /**
     * Puts the handler's keyword into the search field when seeded from history, and makes tapping
     * the field open the keyword screen.
     */
    public void initHistoryKey() {
        if (hasHistory)
            search1Binding.searchToolbarSearchEdit.setText(searchHandler.keyword);
        // Passes the trimmed current text; the chosen keyword returns through onActivityResult
        // under SKIP_ACTIVITY_KEY. The screen is not opened while a load is running.
        search1Binding.searchToolbarSearchEdit.setOnClickListener(view -> {
            if (!searchHandler.isLoading) {
                String key = search1Binding.searchToolbarSearchEdit.getText().toString().trim();
                Intent intent = new Intent(this, SearchKeyActivity.class);
                intent.putExtra("key", key);
                startActivityForResult(intent, SKIP_ACTIVITY_KEY);
            } else
                showSnakBar("加载数据中");
        });
    }

    /**
     * Fills a grid with one cell per label and shares one click handler between both grids; the
     * cell tag holds isRegist so the handler knows which selection to update. The cell whose label
     * equals chectStr starts highlighted and its label goes onto the more-menu button.
     */
    private void drawTimeGrid(String[] timeList, List<TextView> textViewList, GridLayout gridLayout, String chectStr, boolean isRegist) {
        int jiange = (sysUtil.Dp2Px(this, 8));
        // Four cells per row with five gaps of 8dp: for a displayWidth of 1080px at 3x density,
        // the gap is 24px and each cell is (1080 - 120) / 4 = 240px wide.
        int itemWidth = (displayWidth - jiange * 5) / 4;
        for (String time : timeList) {

            TextView tempTextview = (TextView) LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.layout_single_textview, null);
            // Cells are recorded in label order, which later code relies on when clicking index 0.
            textViewList.add(tempTextview);
            tempTextview.setGravity(Gravity.CENTER);
            tempTextview.setText(time);
            tempTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            gridLayout.addView(tempTextview);
            // addView has given the cell GridLayout params by now, so the cast holds and the size
            // and margins can be set on them.
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) tempTextview.getLayoutParams();
            params.width = itemWidth;
            params.leftMargin = jiange;
            params.topMargin = jiange;
            tempTextview.setBackgroundResource(R.drawable.bg_solid_arc_grey);
            tempTextview.setTag(isRegist);
            // Both grids write to the more-menu button, so when both have a preset match the
            // registration label drawn last is what remains.
            if (StringUtil.isEqual(chectStr, time)) {
                tempTextview.setBackgroundResource(R.drawable.bg_solid_arc_blue);
                tempTextview.setTextColor(getResources().getColor(R.color.color_white));
                if (isRegist)
                    currRegistTextView = tempTextview;
                else
                    currTimeTextView = tempTextview;
                search1Binding.searchMenuMoreBtn.setText(time);
            } else {
                tempTextview.setTextColor(getResources().getColor(R.color.color_list_toptext));
            }
            tempTextview.setOnClickListener(view -> {
                boolean isreist = (boolean) view.getTag();
                // For users who are not VIP, any registration cell but the first opens the
                // membership prompt and leaves the selection unchanged.
                if (isreist && !BaseData.currUser.isVip()
                        && view != registTextList.get(0)) {
                    baseDialogManage.showVipDialog(this, "注册时间筛选,需要会员才能使用!");
                    return;
                }
                // Picks the current selection of the grid this cell belongs to.
                TextView timeTextTag = isreist ? currRegistTextView : currTimeTextView;
                if (timeTextTag != null) {
                    timeTextTag.setBackgroundResource(R.drawable.bg_solid_arc_grey);
                    timeTextTag.setTextColor(getResources().getColor(R.color.color_list_toptext));
                    // Only the local is cleared here, so the check below is true for every tap and
                    // the tapped cell always ends up highlighted; tapping the selected cell keeps
                    // it selected.
                    timeTextTag = null;
                }
                if (view != timeTextTag) {
                    view.setBackgroundResource(R.drawable.bg_solid_arc_blue);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.color_white));
                    timeTextTag = (TextView) view;
                }
                // Stores the new selection back into the field that matches the grid.
                if (isreist) {
                    currRegistTextView = timeTextTag;
                } else {
                    currTimeTextView = timeTextTag;
                }
            });
        }
    }

    /**
     * On the first call builds the more-panel with both time grids, the switch and the submit
     * button. On later calls it re-clicks the update-time cell whose label equals
     * searchHandler.timeStamp, stopping at the first match. Either way the panel is hidden and
     * added to menuContentLay.
     */
    public void initMore() {
        if (mMoreMenuLay != null) {

            for (TextView textView : timeTextList) {
                String time = textView.getText().toString().trim();
                if (StringUtil.isEqual(searchHandler.timeStamp, time)) {
                    textView.performClick();
                    break;
                }
            }
        } else {
            // Same cell-width calculation as drawTimeGrid.
            int jiange = (sysUtil.Dp2Px(this, 8));
            int itemWidth = (displayWidth - jiange * 5) / 4;
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            // Inflated through data binding without attaching, so the grids, switch and button
            // come from mmoreBinding.
            mmoreBinding = DataBindingUtil.inflate(inflater, R.layout.activity_search_mmore, menuContentLay, false);
            mMoreMenuLay = (LinearLayout) mmoreBinding.getRoot();
            drawTimeGrid(times, timeTextList, mmoreBinding.searchMmoreDayLay, searchHandler.timeStr,
                    false);
            drawTimeGrid(registTimes, registTextList, mmoreBinding.searchMmoreRegistLay,
                    searchHandler.registTime, true);

            // Submitting reads both selections, the switch and the time label into the handler,
            // then reloads from scratch with searchItemAdapter nulled. While a load is running
            // only the button tap is simulated.
            mmoreBinding.searchMmoreSubmitBtn.setOnClickListener(view -> {
                if (!searchHandler.isLoading) {
                    boolean hasLeg = mmoreBinding.searchMmoreLeaglSwitch.isChecked();
                    // When no cell is selected the previous value of checkTimes or
                    // checkRegistTimes is sent again.
                    if (currTimeTextView != null)
                        checkTimes = currTimeTextView.getText().toString().trim();
                    if (currRegistTextView != null) {
                        checkRegistTimes = currRegistTextView.getText().toString().trim();
                    }
                    searchHandler.setTimeStamp(checkTimes);
                    searchHandler.setRegistTime(checkRegistTimes);
                    search1Binding.searchMenuMoreBtn.setText(checkTimes);
                    searchHandler.hasLeag = hasLeg;
                    try {
                        // Simulates a tap on the more-menu button before the reload starts.
                        search1Binding.searchMenuMoreBtn.performClick();
                        searchHandler.loadData()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(list -> {
                                            searchItemAdapter = null;
                                            getDatas(list);
                                        },
                                        throwable -> {
                                            Log.e("throwable" + getClass().getName(), "错误");
                                            searchHandler.isLoading = false;
                                            search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                        });
                    } catch (NetworkErrorException e) {
                        searchHandler.isLoading = false;
                        search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_no_net);
                        e.printStackTrace();
                    }
                } else {
                    search1Binding.searchMenuMoreBtn.performClick();
                    showSnakBar("数据加载中");
                }
            });

            // The switch starts from the handler's current value.
            mmoreBinding.searchMmoreLeaglSwitch.setChecked(searchHandler.hasLeag);
            // With no preset time string the first cell is clicked, so currTimeTextView holds a
            // value before the first submit.
            if (StringUtil.isEmptyStr(searchHandler.timeStr))
                timeTextList.get(0).performClick();
            // The first registration cell passes the VIP check, so this default selection works
            // for every user.
            if (StringUtil.isEmptyStr(searchHandler.registTime))
                registTextList.get(0).performClick();

        }
        // Hidden and added here on every call, whichever branch ran.
        mMoreMenuLay.setVisibility(View.INVISIBLE);
        menuContentLay.addView(mMoreMenuLay);
    }

    /**
     * Kept so onDestroy can cancel the industry load if it is still running.
     */
    Subscription industrySubscription;

    /**
     * Loads industries off the main thread and prepends an unrestricted row with var_id 0. With
     * history the handler's industryId is preselected, and tapping a row searches with that
     * industry.
     */
    public void drawIndusty() {
        VarManager varManager = new VarManager();
        industrySubscription = varManager.getVars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vars -> {
                            Var mvar = new Var();
                            mvar.var_id = 0;
                            mvar.var_code = "0";
                            mvar.var_group = "4";
                            mvar.var_name = "不限行业";
                            vars.add(0, mvar);
                            industryAdapter = new IndustryAdapter(vars, this);
                            // Preselection happens before the adapter is attached to the list.
                            if (hasHistory)
                                industryAdapter.setDefultItem(searchHandler.industryId);
                            mindustryRecycler.setAdapter(industryAdapter);
                            industryAdapter.setRecycleItemClick((view, position) -> {
                                if (!searchHandler.isLoading) {
                                    // The row is taken from the adapter's list, which contains the
                                    // prepended row at position 0.
                                    Var currVar = industryAdapter.industryList.get(position);

                                    try {
                                        // Simulates a tap on the industry button, then reloads
                                        // with a fresh adapter.
                                        search1Binding.searchMenuIndustyBtn.performClick();
                                        searchHandler.setIndustryId(currVar.var_id, currVar.var_name)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(list -> {
                                                            searchItemAdapter = null;
                                                            getDatas(list);
                                                        },
                                                        throwable -> {
                                                            searchHandler.isLoading = false;
                                                            search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                                        });
                                    } catch (NetworkErrorException e) {
                                        searchHandler.isLoading = false;
                                        e.printStackTrace();
                                    }
                                } else {
                                    search1Binding.searchMenuIndustyBtn.performClick();
                                    showSnakBar("数据加载中");
                                }
                            });
                        },
                        throwable -> {
                            Log.e("throwable" + getClass().getName(), "错误");
                        });

    }

    /**
     * VISIBLE shows itemView with a drop-down animation, hiding any other open panel and disabling
     * the empty layout. INVISIBLE hides itemView and the overlay with animations, re-enables the
     * empty layout and clears currView. Other values do nothing.
     */
    public void toggleContent(View itemView,
                              int visilbly) {
        switch (visilbly) {
            case View.VISIBLE:
                // The previous panel is hidden only if it differs from the one being shown.
                if (currView != null)
                    if (itemView != currView)
                        currView.setVisibility(View.INVISIBLE);
                search1Binding.activitySearchEmptyLay.setEnabled(false);
                Animation upanima = AnimationUtils.loadAnimation(this, R.anim.zox_wegit_down);
                itemView.setAnimation(upanima);
                itemView.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                search1Binding.activitySearchEmptyLay.setEnabled(true);
                Animation scalAnimation = AnimationUtils.loadAnimation(this, R.anim.zox_wegit_up);
                Animation apAnimation = AnimationUtils.loadAnimation(this,
                        R.anim.zox_fade_out);
                itemView.setAnimation(scalAnimation);
                itemView.setVisibility(View.INVISIBLE);
                menuContentLay.setAnimation(apAnimation);
                menuContentLay.setVisibility(View.INVISIBLE);
                // Clearing currView tells searchMenuClick that no panel is open.
                currView = null;
                break;
        }
    }

    /**
     * Handles the three menu buttons. A button whose panel is not built yet is ignored. Tapping
     * the open panel's own button closes it. Tapping another button swaps panels without animating
     * the old one out. Example: tap location, tap location again, and the panel closes with
     * clickId back at 0.
     */
    public void searchMenuClick(View view) {
        int id = view.getId();
        //对应的菜单还没创建时不响应
        if (id == R.id.search_menu_locBtn) {
            if (mRegionMenuLay != null) {
            } else
                return;
        } else if (id == R.id.search_menu_industyBtn) {
            if (mIndustyMenuLay != null) {
            } else
                return;
        } else if (id == R.id.search_menu_moreBtn) {
            if (mMoreMenuLay != null) {
            } else
                return;
        }
        // A panel is open: the same button closes everything; a different button only hides the
        // old panel before the new one is shown.
        if (currView != null) {
            if (clickId == id) {
                toggleContent(currView, View.INVISIBLE);
                clickId = 0;
                return;
            } else
                currView.setVisibility(View.INVISIBLE);
        }
        clickId = id;
        switch (id) {
            case R.id.search_menu_locBtn:
                currView = mRegionMenuLay;
                break;
            case R.id.search_menu_industyBtn:
                currView = mIndustyMenuLay;
                break;
            case R.id.search_menu_moreBtn:
                currView = mMoreMenuLay;
                break;
        }
        // Hides the keyboard and takes focus off the search field so the keyword panel's focus
        // trigger is not left active.
        sysUtil.changeKeyBoard(search1Binding.searchToolbarSearchEdit, false);
        search1Binding.searchToolbarSearchEdit.clearFocus();
        Animation apAnimation = AnimationUtils.loadAnimation(this,
                R.anim.zox_fade_in);
        menuContentLay.setAnimation(apAnimation);
        menuContentLay.setVisibility(View.VISIBLE);
        toggleContent(currView, View.VISIBLE);
    }

    /**
     * Listens for detail-screen changes. The payload is a map with "postion" and "type": type 0
     * marks the row imported, any other type marks it clicked. The subscription is removed in
     * onDestroy.
     */
    private void registerBus() {
        RxBus.get().register("detail_change_cust")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            // The unchecked cast assumes the sender posts a Map of String to
                            // Integer.
                            Map<String, Integer> backs = (Map<String, Integer>) o;
                            int postion = backs.get("postion");
                            int type = backs.get("type");
                            BasicInfo basicInfo = basicInfos.get(postion);
                            if (type == 0)
                                basicInfo.setImported(true);
                            else
                                basicInfo.setClicked(true);
                            // Redraws only the affected row.
                            searchItemAdapter.notifyItemChanged(postion);
                        },
                        throwable -> {
                            Log.e("throwable" + getClass().getName(), "错误");
                        });
    }

    /**
     * Receives every query result on the main thread. It clears isLoading and stops the refresh
     * spinner for each result, including empty ones. An empty result shows the no-result layout
     * only on page 1 or when no adapter exists, and otherwise leaves the current rows in place.
     */
    final void getDatas(List<BasicInfo> list) {
        if (searchHandler == null || search1Binding == null)
            return;
        searchHandler.isLoading = false;
        search1Binding.searchContentPtrClassicFram.refreshComplete();
        if (list == null || list.isEmpty()) {
            if (searchHandler.pageIndex == 1 || searchItemAdapter == null)
                search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_no_result);
            if (searchItemAdapter != null)
                searchItemAdapter.notifyDataSetChanged();
        } else {
            BasicBody.Paging paing = searchHandler.paging;
            // For example PageIndex 2 of PageCount 5 gives true; on the last page it gives false
            // and bottom loading stops.
            hasMore = (paing.PageCount != paing.PageIndex);
            // The page label is set here only for page 1; for later pages this method does not
            // touch it.
            if (paing.PageIndex == 1)
                search1Binding.searchContentPageT.setText("第1/" + paing.PageCount + "页");
            initPageData(paing.PageIndex);
            // Records the size of basicInfos before this page's rows are added: after one page of
            // 20 rows, page 2 is stored as 20. The page-jump dialog reads these values.
            hasData.put(paing.PageIndex, basicInfos.size());
            // The total count is placed in an HTML label and rendered with Html.fromHtml.
            search1Binding.searchContentCountT.
                    setText(Html.fromHtml("搜索到：<label color='#ff8800'>"
                            + paing.TotalRecords + "</label>条客户信息"));
            // A null adapter means a fresh query: the result list becomes basicInfos and a new
            // adapter is set up with the paging values.
            if (searchItemAdapter == null) {
                basicInfos = list;
                searchItemAdapter = new SearchItemAdapter(basicInfos, this,
                        search1Binding.searchContentPageT);
                searchItemAdapter.pageindex = searchHandler.paging.PageIndex;
                searchItemAdapter.serarchPageIndex = searchHandler.paging.PageIndex;
                searchItemAdapter.maxPage = searchHandler.paging.PageCount;
                searchItemAdapter.hasMore = hasMore;
                search1Binding.searchContentRecyclerLay.setAdapter(searchItemAdapter);
                // Bottom loading fetches the next page; its result comes back here with the
                // adapter set and takes the append branch.
                searchItemAdapter.setBootomLoad(() -> {
                    try {
                        searchHandler.nextPage()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(dataList -> {
                                            getDatas(dataList);
                                        },
                                        throwable -> {
                                            searchHandler.isLoading = false;
                                            Log.e("throwable" + getClass().getName(), "错误");
                                        });
                    } catch (NetworkErrorException e) {
                        searchHandler.isLoading = false;
                        e.printStackTrace();
                        search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_no_net);
                    }
                });
            } else {
                // Appending notifies only the inserted range, starting at the old size.
                searchItemAdapter.hasMore = hasMore;
                int size = basicInfos.size();
                basicInfos.addAll(list);
                searchItemAdapter.notifyItemRangeInserted(size, list.size());
            }

            // Records the page just loaded, hides the menu overlay and hides the empty layout.
            searchItemAdapter.serarchPageIndex = searchHandler.paging.PageIndex;
            menuContentLay.setVisibility(View.INVISIBLE);
            search1Binding.activitySearchEmptyLay.hideEmpty();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancels the industry load, removes the bus listener and saves the handler's store map
     * through putSearchParams, which getHistoryMap reads on a later launch. It then releases
     * adapters, views and the handler. Callbacks that arrive later reach getDatas, which returns
     * early once the handler and binding are null.
     */
    @Override
    protected void onDestroy() {
        if (industrySubscription != null)
            industrySubscription.unsubscribe();
        RxBus.get().unregister("detail_change_cust");
        // Read before searchHandler is destroyed and nulled below.
        HashMap restDir = searchHandler.getStoreMap();
        if (restDir != null)
            UserSharedManager.getUserSharedManager().putSearchParams(restDir);
        if (searchItemAdapter != null) {
            searchItemAdapter.basicInfoList = null;
            searchItemAdapter = null;
        }
        if (mRecyclerView != null) {
            mRecyclerView.destroyDrawingCache();
            mRecyclerView = null;
        }
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.destroyDrawingCache();
            ptrClassicFrameLayout = null;
        }

        if (search1Binding != null) {
            search1Binding.activitySearchEmptyLay.destroyDrawingCache();
            search1Binding.searchContentPtrClassicFram.destroyDrawingCache();
            search1Binding.getRoot().destroyDrawingCache();
            search1Binding = null;
        }

        if (searchHandler != null) {
            searchHandler.destoryData();
            searchHandler = null;
        }

        basicInfos = null;
        allData = null;
        hasData = null;
        pageDialog = null;
        menuContentLay = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * While a menu overlay is showing, Back closes the panel instead of leaving the activity.
     */
    @Override
    public void onBackPressed() {
        if (menuContentLay.getVisibility() == View.VISIBLE) {
            toggleContent(currView, View.INVISIBLE);
        } else
            super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are cancelled or carry no data fall through to the superclass call only.
        if (resultCode == Activity.RESULT_OK && null != data) {
            // Keyword screen: clears rows and page counts, optionally resets the handler, shows
            // the key and reloads from page 1 with a fresh adapter.
            if (requestCode == SKIP_ACTIVITY_KEY) {//from key
                try {
                    String key = data.getStringExtra("result");
                    // Cleared first so a later hasData size or export does not include rows from
                    // the old search.
                    basicInfos.clear();
                    hasData.clear();
                    // An "isLate" result resets the handler's parameters before the reload.
                    if (data.getBooleanExtra("isLate", false))
                        searchHandler.reset();
                    search1Binding.searchToolbarSearchEdit.setText(key);
                    // The key only goes into the search field here; loadData runs with the
                    // parameters the handler holds, starting from page 1.
                    searchHandler.pageIndex = 1;
                    searchHandler.loadData().
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(list -> {
                                        searchItemAdapter = null;
                                        getDatas(list);
                                    },
                                    throwable -> {
                                        Log.e("throwable" + getClass().getName(), "错误");
                                        searchHandler.isLoading = false;
                                        search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    searchHandler.isLoading = false;
                    search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                }
            } else if (requestCode == SKIP_ACTIVITY_HISTORY) {
                // History screen: the chosen map replaces all handler parameters, and hasHistory
                // is set so later menu builds preselect from it.
                try {
                    // A wrong extra type throws here and lands in the catch below, which shows the
                    // error layout.
                    HashMap hashMap = (HashMap) data.getSerializableExtra("historyMap");
                    search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_loading);
                    hasHistory = true;
                    basicInfos.clear();
                    hasData.clear();
                    searchHandler.putStoreMap(hashMap)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(list -> {
                                        searchItemAdapter = null;
                                        getDatas(list);
                                    },
                                    throwable -> {
                                        Log.e("throwable" + getClass().getName(), "错误");
                                        searchHandler.isLoading = false;
                                        search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    searchHandler.isLoading = false;
                    search1Binding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_result_error);
                }
            }

        }
        // Passed on for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Exports the loaded rows to the phone's contacts for VIP users. After the contacts
     * permissions are granted, a dialog lets the user confirm; a denial does nothing. Other users
     * get the membership prompt.
     */
    public void exportCust(View view) {
        MobclickAgent.onEvent(view.getContext(), "Searchlist_directory");
        if (BaseData.currUser.isVip()) {
            BasePermisssionsManage permisssionsManage = new BasePermisssionsManage();
            permisssionsManage.getPermissions(this,
                    "开启读写通讯录权限，关闭该权限会使导出通讯录不可用",
                    new BasePermisssionsManage.PermissionsListenr() {
                        @Override
                        public void onSuccesss() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onError() {

                        }
                    }, Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.READ_CONTACTS);
        } else {
            baseDialogManage.showVipDialog(this, "您还不是会员,不能导出当前数据");
        }
    }

    /**
     * i feeds the progress text and max the completion check; both rise together on each emission.
     */
    int i = 0;
    int max = 0;

    /**
     * One emission is counted per exported contact. The dialog closes, and both counters reset for
     * the next export, when the count reaches basicInfos.size() or the insert fails.
     */
    private void exportCust() {
        // Insertion runs off the main thread and progress is shown on it. For example, with 3 rows
        // the text moves through 1/3, 2/3 and 3/3, and the dialog closes after the third.
        phoneContactDbManager = new PhoneContactDbManager();
        phoneContactDbManager.insertPhone(basicInfos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(c -> {
                            i++;
                            sweetAlertDialog.setContentText("正在导出" + i + "/" + basicInfos.size() + "条");
                            ++max;
                            if (max == basicInfos.size()) {
                                sweetAlertDialog.dismiss();
                                i = 0;
                                max = 0;
                            }
                        },
                        throwable -> {
                            Log.e("throwable" + getClass().getName(), "错误");
                            sweetAlertDialog.dismiss();
                            i = 0;
                            max = 0;
                        });
    }

    /**
     * Shared by showLoadingDialog and the export callbacks, which update and dismiss the same
     * instance.
     */
    SweetAlertDialog sweetAlertDialog;

    /**
     * Shows how many rows are loaded. Confirming turns the same dialog into a progress dialog and
     * starts the export. No cancel listener is set here.
     */
    private void showLoadingDialog() {
        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setConfirmText("立即导出");
        sweetAlertDialog.setCancelText("取消");
        sweetAlertDialog.setContentText("有" + basicInfos.size() + "条数据可以导出");
        sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
            sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            exportCust();
        });
        sweetAlertDialog.show();
    }

    CallDialog callDialog = null;
    int currPostion = 0;

    /**
     * Saves the tagged row as a customer. The progress dialog closes on its own timer: interval
     * emits 0 after one second and 1 after two, take(2) stops it there, and the value 1 hides the
     * dialog whatever the insert result.
     */
    public void addItem(View view) {
        MobclickAgent.onEvent(view.getContext(), "Searchlist_customer");
        showProgressDialog("添加到管客户");
        // currPostion is a field shared with skipToDetails and phoneClick. The map and subscribe
        // callbacks use the row taken here, not the field.
        currPostion = (int) view.getTag();
        BasicInfo basicInfo = basicInfos.get(currPostion);
        Cust basic = basicInfo.getCust();
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .take(2)
                .subscribe((aLong -> {
                    if (aLong == 1) {
                        hideProgressDialog();
                    }
                }));
        // The insert writes a history log entry in map before the result is handled on the main
        // thread.
        CustManager manager = new CustManager();
        manager.inserSingleCust(basic)
                .map(mcust -> {
                    // create_time is the current epoch milliseconds as a string, and pk_id is the
                    // row's Name.
                    Syn_log syn_log = new Syn_log();
                    syn_log.create_time = (System.currentTimeMillis() + "");
                    syn_log.action = "history";
                    syn_log.table_type = 4;
                    syn_log.pk_id = basicInfo.Name;
                    LogManager logManager = new LogManager();
                    logManager.insertLog(syn_log, null);
                    return mcust;

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((mcust) -> {
                            // Marks the row imported and clicked, and broadcasts the new customer
                            // on "cust_insert" when the insert returned one.
                            basicInfo.setImported(true);
                            if (mcust != null) {
                                RxBus.get().post("cust_insert", mcust);
                            }
                            basicInfo.setClicked(true);
                        },
                        (throwable) -> {
                            String message = throwable.getMessage();
                            // The "cust_max" error message triggers the storage-limit membership
                            // prompt; any other error shows a short failure toast.
                            if ("cust_max".equals(message)) {
                                baseDialogManage.showVipDialog(view.getContext(), "您已达到存储上限,会员可以无限存储");
                            } else {
                                Log.e("throwable" + getClass().getName(), "错误");
                                Toast.makeText(view.getContext(), "添加失败", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Marks the tapped row clicked, logs a history entry and opens the detail screen.
     */
    public void skipToDetails(View view) {
        MobclickAgent.onEvent(view.getContext(), "Searchlist_singleclick");
        currPostion = (int) view.getTag();
        basicInfos.get(currPostion).setClicked(true);
        Syn_log syn_log = new Syn_log();
        syn_log.create_time = System.currentTimeMillis() + "";
        syn_log.action = "history";
        syn_log.table_type = 4;
        syn_log.pk_id = basicInfos.get(currPostion).Name;
        LogManager logManager = new LogManager();
        logManager.insertLog(syn_log, null);

        // The extra list holds only this row, while the "currPostion" extra is its index in
        // basicInfos.
        ArrayList<BasicInfo> nBasicList = new ArrayList<>();
        nBasicList.add(basicInfos.get(currPostion));
        Intent intent = new Intent(view.getContext(), com.lorrozo.xunke.view.search.detail.SearchDetailExActivity.class);
        intent.putExtra("fromType", SearchDetailExActivity.FROMTYPE.LIST_DEFAULT);
        intent.putParcelableArrayListExtra("basicInfos", nBasicList);
        intent.putExtra("currPostion", currPostion);
        view.getContext().startActivity(intent);
    }

    /**
     * Opens the call flow for the tapped row. Whether it has been imported is passed on as true
     * when not imported and false when imported.
     */
    public void phoneClick(View view) {
        MobclickAgent.onEvent(view.getContext(), "Searchlist_call");
        currPostion = (int) view.getTag();
        BasicInfo basicInfo = basicInfos.get(currPostion);
        // The dialog is created only once, so its callbacks keep the view from the first call.
        if (callDialog == null) {
            callDialog = new CallDialog(this);
            callDialog.setiAskDialogCacle(() -> {
            });
            // Re-tagging that first view with currPostion makes addItem act on the row tapped most
            // recently, not on the first row.
            callDialog.setiAskDialogPostive(() -> {
                view.setTag(currPostion);
                addItem(view);
            });
        }
        if (!basicInfo.isImported()) {
            sysUtil.callPhone(this, basicInfo.getContactMobileOrPhone(), true, callDialog);
        } else {
            sysUtil.callPhone(this, basicInfo.getContactMobileOrPhone(), false, callDialog);
        }
    }
}
