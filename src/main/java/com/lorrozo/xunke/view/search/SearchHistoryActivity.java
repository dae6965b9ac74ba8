/*
 * Loads the saved search entries from UserSharedManager on an IO thread and lists them in a
 * vertical RecyclerView with thin divider lines. Each row shows the entry's search terms, its
 * creation time and how many pages were viewed. Tapping a row puts that entry's map into an intent
 * for SearchActivity. When the screen was opened with the "fromList" flag, it hands that intent
 * back as its result instead of starting a new screen, and it closes in both cases. The inner
 * adapter reads the activity's resultList and fromList fields directly, so resultList must be
 * replaced before the adapter is attached.
 */
package com.lorrozo.xunke.view.search;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivitySearchHistoryItemBinding;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchHistoryActivity extends BaseActivity {
    RecyclerView recyclerView;
    /**
     * Replaced as a whole by initSearchData. Each map is one saved search whose values are read as
     * strings under keys such as createTime, pageIndex and keyword.
     */
    List<HashMap> resultList = new ArrayList<>();
    /**
     * Taken from the "fromList" intent extra, defaulting to false; the row click handler uses it
     * to choose between returning a result and starting SearchActivity.
     */
    boolean fromList = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        fromList = getIntent().getBooleanExtra("fromList",false);
        recyclerView= (RecyclerView)findViewById(R.id.activity_search_history_recycler);
        // mainToolBar is not declared in this class, so it is inherited from BaseActivity.
        mainToolBar =(Toolbar) findViewById(R.id.activity_search_history_toolbar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //添加分割线
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_list_line)
                .size(getResources().getDimensionPixelSize(R.dimen.size_1_dip))
                .margin(getResources().getDimensionPixelSize(R.dimen.size_4_dip), getResources().getDimensionPixelSize(R.dimen.size_4_dip))
                .build();
        recyclerView.addItemDecoration(divider);
        // Runs after the layout manager and divider are set, so the adapter created when loading
        // completes attaches to a list that is already configured.
        initSearchData();
    }

    /**
     * 初始化历史搜索内容
     */
    private void initSearchData() {
        // The emitted true only triggers the chain, and the map step does the real read.
        // subscribeOn(io) keeps the read off the main thread, and observeOn hands the list back on
        // the main thread, where views may be changed.
        Observable.create(subscriber -> {
                    subscriber.onNext(true);
                }
        ).map(o -> {
                    List<HashMap> restDirList = UserSharedManager.getUserSharedManager().getSearchParams();
                    return restDirList;
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(resutlist -> {
                    // A null list leaves the RecyclerView with no adapter, so the screen simply
                    // stays empty.
                    if (resutlist != null) {
                        resultList = resutlist;
                        HistoryAdapter historyAdapter = new HistoryAdapter();
                        recyclerView.setAdapter(historyAdapter);
                    }

                }, throwable -> {
                    // A failed read is only logged and the list remains empty.
                    Log.e("throwable" + this.getClass().getName(), "错误");
                });
    }

    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ActivitySearchHistoryItemBinding historyItemBinding = DataBindingUtil.inflate(LayoutInflater.from(SearchHistoryActivity.this), R.layout.activity_search_history_item, parent, false);
            HistoryViewHolder historyViewHolder = new HistoryViewHolder(historyItemBinding);
            return historyViewHolder;
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
            Map itemMap = resultList.get(position);
            // createTime is stored as a string of epoch milliseconds; a missing or non-numeric
            // value makes Long.valueOf throw here.
            long creat_tiem = Long.valueOf((String) itemMap.get("createTime"));
            String time = DateUtil.formatDate(new Date(creat_tiem), "MM-dd HH:mm");
            int page = Integer.valueOf((String) itemMap.get("pageIndex"));
            String keyword = (String) itemMap.get("keyword");
            String province = (String) itemMap.get("province");
            String city = (String) itemMap.get("city");
            String industryName = (String) itemMap.get("industryName");

            // Null parts would appear as the text "null". Empty leading parts leave leading
            // spaces, for example "", "", "X", "Y" gives "  X Y".
            String titleName = keyword+" "+province+" "+city+" "+ industryName;
            // Strips up to three leading spaces, one per pass; the example above becomes "X Y"
            // after two passes.
            for (int i = 0; i <3 ; i++) {
                if (titleName.startsWith(" ")){
                    titleName=titleName.replaceFirst(" ","");
                }
            }
            // The row's tag records its current position, because the click listener is set once
            // per view holder and must find the entry after the view is recycled.
            holder.itemHistoryBinding.getRoot().setTag(position);
            holder.itemHistoryBinding.searchHistoryItemKeyT.setText(titleName);
            holder.itemHistoryBinding.searchHistoryItemTimeT.setText(time);
            holder.itemHistoryBinding.searchHistoryItemPageT.setText("已查看" + page + "页信息");
        }

        @Override
        public int getItemCount() {
            return resultList.size();
        }

        class HistoryViewHolder extends RecyclerView.ViewHolder {
            ActivitySearchHistoryItemBinding itemHistoryBinding;
            public HistoryViewHolder(ActivitySearchHistoryItemBinding itemView) {
                super(itemView.getRoot());
                itemHistoryBinding =itemView;
                itemHistoryBinding.getRoot().setOnClickListener(view -> {
                    int positon = (int) view.getTag();
                    Intent intent = new Intent(view.getContext(), SearchActivity.class);
                    HashMap historyMap = resultList.get(positon);
                    intent.putExtra("historyMap",historyMap);
                    if (!fromList) {
                        startActivity(intent);
                    }else{
                        setResult(RESULT_OK,intent);
                    }
                    // Runs on both branches, so this screen never stays behind the search screen.
                    finish();
                });
            }
        }
    }
}
