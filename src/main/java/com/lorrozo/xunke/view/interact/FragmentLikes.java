/*
 * Shows the users who liked the feed item held by the hosting InteractDetailActivity.
 * onViewCreatedEx adopts that activity's feedItem.likes list by reference, installs the adapter
 * and adds a scroll listener that calls scrollBottom when the list reaches its end. resetData
 * fetches the like list again through ApplicationBase.mCommSDK. On success it refills the list in
 * place, stores the next-page URL on the activity and refreshes the adapter. Each row shows a
 * circular avatar, or a gender default, and a name decoded from customField.
 */
package com.lorrozo.xunke.view.interact;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.LikesResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.FragmentLikesBinding;
import com.lorrozo.xunke.databinding.FragmentLikesItemBinding;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseFragment;
import com.lorrozo.xunke.view.util.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 *动态详情点赞列表fragment
 */
public class FragmentLikes extends BaseFragment {

    /**
     * Reassigned to the activity's feedItem.likes object; resetData clears and refills it in
     * place, so while both point to it, the activity sees the new contents.
     */
    List<Like> likes = new ArrayList<>();   //动态点赞数据源
    FragmentLikesBinding likesBinding;
    String feedId;
    LikesAdapter adapter = null;
    public LikesAdapter getAdapter() {
        return adapter;
    }

    /**
     * Casts getActivity() to InteractDetailActivity, so any other host throws ClassCastException.
     */
    protected void onViewCreatedEx(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        likesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_likes, container,false);
        mainLay = likesBinding.getRoot();
        //获取动态主详情的动态数据源
        likes = ((InteractDetailActivity)getActivity()).feedItem.likes;
        feedId = ((InteractDetailActivity)getActivity()).feedItem.id;
        likesBinding.likesList.setLayoutManager(new LinearLayoutManager(parentActivity));
        adapter = new LikesAdapter();
        likesBinding.likesList.setAdapter(adapter);
        // isShowToast is a static SDK flag; clearing it outlasts this fragment.
        Constants.isShowToast = false;
        likesBinding.likesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Also fires after layout with no movement, so scrollBottom may run repeatedly at
                // the end of the list.
                if(isSlideToBottom(recyclerView)){
                    ((InteractDetailActivity)getActivity()).scrollBottom();
                }
            }
        });
    }

    /*判断列表是否已滚动到最底部*/
    protected boolean isSlideToBottom(RecyclerView recyclerView){
        // Bottom when extent plus offset reaches range: extent 800, offset 1200, range 2000 gives
        // true. A list shorter than its view also counts as bottom; null gives false.
        return recyclerView != null &&  recyclerView.computeVerticalScrollExtent() +
                recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**重新获取动态点赞列表数据*/
    public void resetData(){

        // onViewCreatedEx must have run first so that feedId and adapter are set. The callback
        // does nothing if the fragment is no longer attached when the response arrives.
        ApplicationBase.mCommSDK.fetchFeedLikes(feedId, new Listeners.SimpleFetchListener<LikesResponse>(){
            @Override
            public void onComplete(LikesResponse likesResponse) {
                // The progress dialog is hidden before any response check, so it closes on every
                // outcome once the fragment is attached.
                if(getActivity() == null){
                    return;
                }
                ((InteractDetailActivity)getActivity()).hideProgressDialog();
                // The body runs only when handleResponseComm returns false. When it returns true,
                // nothing happens after hiding the dialog.
                if(!NetworkUtils.handleResponseComm(likesResponse)){
                    if(likesResponse.errCode == 20001) {
                        // Code 20001 gets its own long toast saying the post can't be accessed;
                        // any other nonzero code gets a generic failure toast.
                        Toast.makeText(getContext(), "该帖子不可访问,可能已被管理员删除~", Toast.LENGTH_LONG).show();
                    }else if(likesResponse.errCode != 0){
                        Toast.makeText(getContext(), "加载失败", Toast.LENGTH_LONG).show();
                    } else {
                        // Refilled rather than reassigned, so the adapter keeps its list. When
                        // likes is the very object feedItem.likes refers to, the later addAll is
                        // skipped; adding again would list every like twice.
                        likes.clear();
                        likes.addAll(likesResponse.result);

                        ((InteractDetailActivity)getActivity()).mNextPageUrlLike = likesResponse.nextPageUrl;
                        //将结果同步追加到主详情总数据源feedItem.likes
                        if(((InteractDetailActivity) getActivity()).feedItem.likes != likes) {
                            ((InteractDetailActivity) getActivity()).feedItem.likes.addAll(likesResponse.result);
                        }
                        // Full refresh, since the whole list may have changed.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**点赞列表适配器*/
    class LikesAdapter extends RecyclerView.Adapter {
        /**
         * Converts the 30dp avatar size to pixels.
         */
        SysUtil sysUtil = new SysUtil();
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FragmentLikesItemBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parentActivity), R.layout.fragment_likes_item, parent, false);
            LikeViewHolder viewHolder = new LikeViewHolder(itemBinding);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LikeViewHolder viewHolder = (LikeViewHolder) holder;
            FragmentLikesItemBinding itemBinding = viewHolder.itemBinding;
            // Positions map straight onto likes, with no extra rows.
            Like like = likes.get(position);
            String userIco = like.creator.iconUrl;
            int iconWidth = sysUtil.Dp2Px(getActivity(),30);
            // With a URL, Glide loads a white-bordered circle with a placeholder and a male
            // fallback on error. Without one, the default image depends on gender.
            if(!StringUtil.isEmptyStr(userIco)) {
                Glide.with(getActivity()).load(userIco)
                        .transform(new GlideCircleTransform(getActivity(),Color.WHITE))
                        .override(iconWidth,iconWidth)
                        .placeholder(R.drawable.umeng_comm_male)
                        .error(R.drawable.me_user_headimg_male)
                        .into(itemBinding.likesItemImg);
            }else{
                // Any gender other than FEMALE falls to the male image; gender must be non-null.
                if(like.creator.gender.equals(CommUser.Gender.FEMALE)){
                    itemBinding.likesItemImg.setImageResource(R.drawable.me_user_headimg_female);
                }else{
                    itemBinding.likesItemImg.setImageResource(R.drawable.me_user_headimg_male);
                }
            }

            itemBinding.likesItemUserNameT.setText(getCName(like.creator));
        }

        /**
         * Same decoding as the comment list: the first '#' segment, or for "0" and "1" the second
         * segment or "--". "0#Ann" gives "Ann", "0" gives "--", an empty field gives "".
         */
        public String getCName(CommUser commUser){

            String cName = "";
            String customField = commUser.customField;
            if(StringUtil.isEmptyStr(customField))
                return cName;

            String[] strings = customField.split("#");
            // "#" splits to a zero-length array, since trailing empty strings are dropped.
            if(strings == null || strings.length == 0)
                return cName;

            cName = strings[0];
            //如果第一段是0或1则显示第二段名字,没有则默认--;
            if("0".equals(cName) || "1".equals(cName)) {
                cName = "--";
                if(strings.length > 1){
                    cName = strings[1];
                }
            }

            return cName;
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so changes need a notify before they show.
            return likes.size();
        }

        /**点赞列表item视图holder*/
        class LikeViewHolder extends RecyclerView.ViewHolder {
            FragmentLikesItemBinding itemBinding;

            /**
             * Only keeps the binding; like rows have no click handling.
             */
            LikeViewHolder(FragmentLikesItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }
}
