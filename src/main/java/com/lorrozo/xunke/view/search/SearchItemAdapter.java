/*
 * Shows one page of BasicInfo search results followed by a single footer row, and writes the
 * current page label into a TextView owned by the caller. The caller sets hasMore, pageindex,
 * serarchPageIndex and maxPage directly. Binding an item recomputes the label from the row
 * position and those fields. Binding the footer while hasMore is true fires the BootomLoad
 * callback, so the caller can fetch more results. addItems replaces the whole list rather than
 * appending to it.
 */
package com.lorrozo.xunke.view.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivitySearchItemBinding;
import com.lorrozo.xunke.databinding.PullToLoadFooterBinding;
import com.lorrozo.xunke.model.http.bean.BasicInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<BasicInfo> basicInfoList = new ArrayList<>();
    public boolean hasMore =true;
    public int pageindex = 0;
    public int serarchPageIndex=0;
    public int maxPage=0;
    public int pageMax=30;
    private Context context;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    BootomLoad bootomLoad;
    TextView searchContentPageT;


    public SearchItemAdapter(List<BasicInfo> basicInfoList ,Context context,TextView searchContentPageT){
        this.basicInfoList=basicInfoList;
        this.context = context;
        this.searchContentPageT = searchContentPageT;
    }

    @Override
    public int getItemViewType(int position) {
        // The one extra position, equal to the list size, is the footer; getItemCount adds one row
        // for it.
        return position == basicInfoList.size()? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            ActivitySearchItemBinding searchItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_search_item, parent, false);
            holder = new SearchItemViewHolder(searchItemBinding);
        } else {
            PullToLoadFooterBinding footerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pull_to_load_footer, parent, false);
            holder = new FooterViewHolder(footerBinding);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM) {
            SearchItemViewHolder itemViewHolder = (SearchItemViewHolder) holder;
            itemViewHolder.setPosition(position);

            // Pages hold 30 results. Position 45 (the 46th row) gives 1 plus 1 for the remainder,
            // so page 2. A page of 0 is raised to 1.
            int page =(position+1) /30;
            page += ((position+1)%30>0?1:0);
            page = page == 0?1:page;
            // This is the number of 30-row pages held now, for example 45 items gives 1 plus 1,
            // which is 2. An empty list is raised to 1.
            int totlePage = basicInfoList.size() /30;
            totlePage += (basicInfoList.size()%30>0?1:0);
            totlePage = totlePage == 0?1:totlePage;
            // Converts the local page into a server page. When pageindex is ahead, local page 2
            // with serarchPageIndex 3 gives 4. Otherwise the last held page lines up with
            // serarchPageIndex: local page 1 of 2 with serarchPageIndex 5 gives 4. Results below 1
            // are clamped to 1.
            if(pageindex>serarchPageIndex){
                page += (serarchPageIndex-1);
            }else {
                page += (serarchPageIndex-totlePage);
            }
            page =page<1?1:page;
            // The total shown is maxPage, capped at 333.
            int lintPage = maxPage<=333?maxPage:333;
            searchContentPageT.setText("第"+page+"/"+lintPage+"页");

        } else if (viewType == TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // With no more data the footer is hidden and no load is requested.
                if(!hasMore){
                    footerViewHolder.pullToLoadFooterBinding.getRoot().setVisibility(View.GONE);
                }else {
                    footerViewHolder.pullToLoadFooterBinding.getRoot().setVisibility(View.VISIBLE);
                    if (bootomLoad != null && hasMore) {
                        // This fires on every bind of the footer, that is each time it comes into
                        // view while hasMore is true. The caller stops it by clearing hasMore.
                        bootomLoad.onLoad();
                }
            }
        }

    }

    /**
     * Shows exactly the given server page (page is 0-based).
     */
    public boolean addItems(List<BasicInfo> list, int page) {
        // Null or empty input keeps the current rows and returns false, so the caller can tell
        // that nothing changed.
        if (list == null || list.isEmpty()) {
            return false;
        }
        // The list field is the one passed to the constructor, so clearing it here also empties
        // the caller's list.
        basicInfoList.clear();
        basicInfoList.addAll(list);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getItemCount() {
        return basicInfoList.size()+1;
    }

    class SearchItemViewHolder extends RecyclerView.ViewHolder{
        ActivitySearchItemBinding itemBinding;
        public SearchItemViewHolder(ActivitySearchItemBinding searchItemBinding) {
            super(searchItemBinding.getRoot());
            itemBinding = searchItemBinding;
        }

        public void setPosition(int position) {
            BasicInfo basicInfo = basicInfoList.get(position);
            // Passes the entry and its list position to the row layout's binding variables.
            itemBinding.setCompanyItem(basicInfo);
            itemBinding.setCompanyPostion(position);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        PullToLoadFooterBinding pullToLoadFooterBinding;
        public FooterViewHolder(PullToLoadFooterBinding footerBinding) {
            super(footerBinding.getRoot());
            pullToLoadFooterBinding= footerBinding;
        }
    }


    /**
     * Until a listener is set, or when it is null, the footer only shows and triggers nothing.
     */
    public void setBootomLoad(BootomLoad bootomLoad){
        this.bootomLoad = bootomLoad;
    }
    public interface BootomLoad{
        void onLoad();
    }



}
