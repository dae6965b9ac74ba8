/*
 * Adapts a list of feed items for a RecyclerView, with one extra footer row after the last item.
 * Feed rows hand their display to InteractHolder. Tapping a row opens InteractDetailActivity for a
 * result, through interactFragment when set and otherwise through the context cast to Activity.
 * Binding the footer calls onMoreLoad.loadMore, so each time the footer is bound it asks for
 * another page. When showDeltete is on, new rows get a delete button that posts its position on
 * RxBus.
 */
package com.lorrozo.xunke.view.interact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.umeng.comm.core.beans.FeedItem;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.MainInteractItemBinding;
import com.lorrozo.xunke.databinding.PullToLoadFooterBinding;
import com.lorrozo.xunke.model.RxBus;

import java.util.List;

/**
 * 动态列表适配器
 */

public class InteractAdapter extends RecyclerView.Adapter{

    /**
     * Must be an Activity whenever interactFragment is null, since the row click handler casts it
     * to start the detail screen.
     */
    public Context context;
    /**
     * Held by reference; callers that change it must notify the adapter.
     */
    public List<FeedItem> feedItems;
    InteractFragment interactFragment;
    int displayWidth = 0;
    /**
     * Handed to every row's InteractHolder on each bind, so setStarLatlng takes effect at the next
     * bind.
     */
    LatLng starLatlng = null;
    /**
     * Read only when a holder is created, so changing it affects rows created afterwards, not
     * existing ones.
     */
    public boolean showDeltete = false;  //是否显示删除按钮

    public InteractAdapter(List<FeedItem> feedItems,Context context,int displayWidth) {
        this.feedItems = feedItems;
        this.context = context;
        this.displayWidth = displayWidth;
    }

    public void setInteractFragment(InteractFragment interactFragment) {
        this.interactFragment = interactFragment;
    }

    public void setStarLatlng(LatLng latLng){
        starLatlng = latLng;
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder= null;
        // Only TYPE_ITEM and TYPE_FOOTER are handled; any other type returns null.
        if(viewType == TYPE_ITEM){
            MainInteractItemBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.main_interact_item, parent, false);
            holder = new InteractViewHolder(itemBinding);
        }

        if(viewType == TYPE_FOOTER){
            PullToLoadFooterBinding footerBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.pull_to_load_footer,parent,false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(footerBinding);
            holder = footerViewHolder;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viwType = getItemViewType(position);
        if(viwType == TYPE_ITEM){
            InteractViewHolder viewHolder = (InteractViewHolder) holder;
            FeedItem feedItem = feedItems.get(position);
            viewHolder.initData(feedItem,position);
        }else{
            FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
            // loadMore runs on every footer bind, even while the footer is hidden or the list is
            // empty.
            if(onMoreLoad != null){
                onMoreLoad.loadMore();
            }

            // The footer is hidden while the total count, footer included, is under 20: 15 feeds
            // give 16, hidden; 19 feeds give 20, visible.
            int visibilityFooter = (getItemCount() < 20) ? View.GONE : View.VISIBLE;
            footerViewHolder.pullToLoadFooterBinding.getRoot().setVisibility(visibilityFooter);
        }
    }

    @Override
    public int getItemCount() {
        // One extra for the footer, so an empty feed list still has one row.
        return feedItems.size() + 1 ;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 feeds, positions 0 to 4 are items and position 5 is the footer.
        if(position == feedItems.size()){
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    /**
     * Optional; while null, reaching the footer loads nothing.
     */
    onMoreLoad onMoreLoad;

    public void setOnMoreLoad(InteractAdapter.onMoreLoad onMoreLoad) {
        this.onMoreLoad = onMoreLoad;
    }

    public interface onMoreLoad {
        void loadMore();
    }

    class InteractViewHolder extends RecyclerView.ViewHolder {
        MainInteractItemBinding itemBinding;
        InteractHolder interactHolder;
        public InteractViewHolder(MainInteractItemBinding itemBinding){
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
            interactHolder = new InteractHolder(itemBinding,context,displayWidth);

            // The delete handler reads the position tag that initData sets on the button at each
            // bind.
            if(showDeltete){
                itemBinding.mainInteractItemDeleteBtn.setVisibility(View.VISIBLE);
                itemBinding.mainInteractItemDeleteBtn.setOnClickListener(view-> {
                    int position = (int) view.getTag();
                    // Posts the Integer position under the "interact_delete" key for an RxBus
                    // subscriber to act on.
                    RxBus.get().post("interact_delete",position);
                });
            }

            itemBinding.getRoot().setOnClickListener(view -> {
                // The root view's tag must hold an Integer position when the row is clicked, or
                // the cast fails.
                int position = (int) view.getTag();
                FeedItem feedItem = feedItems.get(position);
                Intent intent = new Intent(context,InteractDetailActivity.class);
                intent.putExtra("feedItem",feedItem);
                intent.putExtra("currPos",position);
                intent.putExtra("isVip",interactHolder.isVip(feedItem.creator));
                // Different request codes and receivers: with a fragment set, its onActivityResult
                // gets the result; otherwise the host activity's does.
                if(interactFragment != null)
                    interactFragment.startActivityForResult(intent,InteractFragment.REQ_TO_INTERACT_DETAIL);
                else
                    ((Activity)context).startActivityForResult(intent,InteractMeActivity.REQ_TO_INTERACT_DETAIL);
            });
        }

        /**
         * Refreshes the start point and the delete button's position tag on each bind, since
         * holders are recycled across positions.
         */
        public void initData(FeedItem feedItem,int position){
            interactHolder.setStarLatlng(starLatlng);
            interactHolder.initData(feedItem,position);
            itemBinding.mainInteractItemDeleteBtn.setTag(position);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        PullToLoadFooterBinding pullToLoadFooterBinding;
        /**
         * Keeps the footer binding so onBindViewHolder can toggle its visibility.
         */
        public FooterViewHolder(PullToLoadFooterBinding binding){
            super(binding.getRoot());
            pullToLoadFooterBinding  = binding;
        }

    }
}
