/*
 * Shows Region entries as text rows with one highlighted selection, styled by whether a row is
 * province level (region_level 1) or not. setDefautName selects a row by its region_rel_name,
 * refreshes and returns the index, while setRegions replaces the whole list. A tap passes the view
 * and position to the optional click callback, records the position and redraws all rows.
 * Positions reach the click listener through the TextView tag set in onBindViewHolder.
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
import com.lorrozo.xunke.model.data.bean.Region;
import com.lorrozo.xunke.view.base.RecycleItemClick;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {
    ArrayList<Region> regions = new ArrayList<>();
    Context context;
    RecycleItemClick recycleItemClick;
    RecyclerView cityReclerView;
    /**
     * A value of -1 means no row is selected. setRegions keeps this value, so the row at the same
     * index in a new list stays highlighted.
     */
    Integer currPostion = -1;
    boolean isProvince = true;

    public RegionAdapter(List<Region> regions, Context context) {
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here, and the same holds in setRegions.
        this.regions = (ArrayList<Region>) regions;
        this.context = context;
    }

    /**
     * Returns the index of the first row whose region_rel_name equals the given name, or -1 with
     * the selection unchanged. For rows named A and B, passing B sets currPostion to 1, refreshes
     * and returns 1. A row with a null region_rel_name throws NullPointerException if it is
     * reached before a match.
     */
    public int setDefautName(String province, boolean isProvince) {
        this.isProvince = isProvince;
        for (int i = 0; i < regions.size(); i++) {
            Region region = regions.get(i);
            String realName = region.region_rel_name;
            if (realName.equals(province)) {
                currPostion = i;
                notifyDataSetChanged();
                return i;
            }
        }
        return -1;
    }

    public void setRegions(List<Region> regions) {
        this.regions = (ArrayList<Region>) regions;
        notifyDataSetChanged();
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutSingleTextviewBinding singleTextviewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_single_textview, parent, false);
        RegionViewHolder regionViewHolder = new RegionViewHolder(singleTextviewBinding);
        return regionViewHolder;
    }

    @Override
    public void onBindViewHolder(RegionViewHolder holder, int position) {
        Region region = regions.get(position);
        String regionName = region.region_name;
        TextView textView = holder.singleTextviewBinding.layoutSingleTextview;
        textView.setBackgroundResource(isProvince ? R.drawable.btn_white_selector : R.drawable.btn_grey_selector);
        textView.setText(regionName);
        textView.setTag(position);
        // The style comes from each row's own level. A selected level 1 row turns solid grey and
        // an unselected one white; for other levels a selected row turns dark grey and an
        // unselected one plain grey.
        boolean isprovince = (region.region_level == 1);
        if (position == currPostion) {
            if (isprovince) {
                textView.setBackgroundResource(R.drawable.bg_solid_grey);
            } else {
                textView.setBackgroundResource(R.drawable.bg_solid_grey_ldark);
            }
        } else {
            if (isprovince) {
                textView.setBackgroundResource(R.drawable.btn_white_selector);
            } else {
                textView.setBackgroundResource(R.drawable.bg_solid_grey);
            }
        }
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    class RegionViewHolder extends RecyclerView.ViewHolder {
        LayoutSingleTextviewBinding singleTextviewBinding;

        public RegionViewHolder(LayoutSingleTextviewBinding textviewBinding) {
            super(textviewBinding.getRoot());
            singleTextviewBinding = textviewBinding;
            TextView textView = textviewBinding.layoutSingleTextview;
            textView.setOnClickListener(view -> {
                // The tag holds an Integer set at bind time, so unboxing it gives the row's
                // current position.
                int postion = (Integer) view.getTag();
                // The callback runs before currPostion changes, so it still sees the old
                // selection.
                if (recycleItemClick != null) recycleItemClick.onItemClick(view, postion);
                currPostion = postion;
                // Every row is redrawn so the old selection loses its highlight.
                notifyDataSetChanged();
            });
        }
    }

    public void setCityReclerView(RecyclerView cityReclerView) {
        this.cityReclerView = cityReclerView;
    }

    public void setRecycleItemClick(RecycleItemClick recycleItemClick) {
        this.recycleItemClick = recycleItemClick;
    }

}
