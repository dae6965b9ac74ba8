/*
 * Shows a list of Var entries as single-line text rows in a RecyclerView and highlights at most
 * one selected row. The selection index currpostion is set from an id through setDefultItem or by
 * tapping a row. Each tap passes the view and its position to the optional click callback, stores
 * the position and redraws every row, so only the selected row gets the solid grey background.
 * Each row's position reaches its click listener through the TextView tag set at bind time.
 */
package com.lorrozo.xunke.view.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.LayoutSingleTextviewBinding;
import com.lorrozo.xunke.model.data.bean.Var;
import com.lorrozo.xunke.view.base.RecycleItemClick;

import java.util.ArrayList;
import java.util.List;

public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.IndustyHolder> {
    List<Var> industryList = new ArrayList<>();
    Context context;
    RecycleItemClick recycleItemClick;

    /**
     * A value of -1 means no row is selected, because no adapter position equals it.
     */
    public int currpostion = -1;

    public IndustryAdapter(List<Var> industryList, Context context) {
        this.industryList = industryList;
        this.context = context;
    }
    /**
     * Picks the first entry whose var_id equals the given id; with no match the previous selection
     * stays. It does not refresh the rows, so the highlight shows only when rows are next bound.
     */
    public void setDefultItem(int industyId) {
        for (int i = 0; i <industryList.size() ; i++) {
            Var var = industryList.get(i);
            if (industyId==var.var_id) {
                currpostion = i;
                break;
            }
        }
    }
    @Override
    public IndustyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutSingleTextviewBinding singleTextviewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_single_textview, parent, false);
        IndustyHolder industyHolder = new IndustyHolder(singleTextviewBinding);
        return industyHolder;
    }

    @Override
    public void onBindViewHolder(IndustyHolder holder, int position) {
        Var var = industryList.get(position);
        String industryName = var.var_name;
        TextView textView = holder.singleTextviewBinding.layoutSingleTextview;
        textView.setText(industryName);
        // The listener is created once per holder, so the tag tells it which position the recycled
        // view currently shows.
        textView.setTag(position);
        // Every bind sets a background, so a recycled view never keeps the highlight of the row it
        // showed before.
        if (position==currpostion) {
            textView.setBackgroundResource(R.drawable.bg_solid_grey);
        } else {
            textView.setBackgroundResource(R.drawable.btn_white_selector);
        }
    }

    @Override
    public int getItemCount() {
        return industryList.size();
    }

    /**
     * 行业标签
     */
    class IndustyHolder extends RecyclerView.ViewHolder {
        LayoutSingleTextviewBinding singleTextviewBinding;

        public IndustyHolder(LayoutSingleTextviewBinding singleBinding) {
            super(singleBinding.getRoot());
            singleTextviewBinding = singleBinding;
            // The position is read from the tag when tapped rather than captured here, because the
            // holder is rebound to other positions later.
            singleTextviewBinding.layoutSingleTextview.setOnClickListener(view -> {
                Integer position = (Integer) view.getTag();
                // The callback runs before currpostion changes, so during the callback the adapter
                // still holds the previous selection.
                if (recycleItemClick != null) recycleItemClick.onItemClick(view, position);
                currpostion = position;
                // A full refresh is needed so the previously highlighted row is redrawn white.
                notifyDataSetChanged();
            });
        }
    }

    public void setRecycleItemClick(RecycleItemClick recycleItemClick) {
        this.recycleItemClick = recycleItemClick;
    }

}
