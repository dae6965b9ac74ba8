/*
 * Shows the comments of the feed item held by the hosting InteractDetailActivity in a
 * RecyclerView. onViewCreatedEx must run first: it takes that activity's feedItem.comments list by
 * reference, so the adapter and the activity share one list. It also installs the adapter and a
 * scroll listener that calls the activity's scrollBottom once the list reaches its end. Each row
 * shows an avatar, a display name decoded from the user's customField and the comment text, with a
 * coloured "回复 name" prefix for replies. Tapping a row's reply control passes that control, tagged
 * with its Comment, to the SendComment callback set by the host.
 */
package com.lorrozo.xunke.view.interact;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.constants.Constants;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.FragmentCommentItemBinding;
import com.lorrozo.xunke.databinding.FragmentLikesBinding;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseFragment;
import com.lorrozo.xunke.view.util.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情评论列表fragment;
 * 回复评论通过sendComment回调交给外部处理
 */
public class FragmentComments extends BaseFragment {

    /**
     * Reassigned in onViewCreatedEx to the activity's feedItem.comments object, so any change the
     * activity makes is shown after the adapter is notified; the empty list only serves until
     * then.
     */
    public List<Comment> comments = new ArrayList<>();   //动态评论数据源
    /**
     * Must be set through setSendComment before any reply control is tapped, because each holder's
     * click listener calls it directly.
     */
    public SendComment sendComment;                      //回复评论回调
    /**
     * Reuses the fragment_likes layout; its likesList view hosts the comment rows.
     */
    FragmentLikesBinding likesBinding;
    String feedId;
    /**
     * Converts dp to px for the avatar size and the emoji size.
     */
    SysUtil sysUtil = new SysUtil();
    CommentsAdapter adapter = null;
    public CommentsAdapter getAdapter() {
        return adapter;
    }

    public void setSendComment(SendComment sendComment){
        this.sendComment = sendComment;
    }

    /**
     * Casts getActivity() to InteractDetailActivity, so hosting this fragment in any other
     * activity throws ClassCastException here.
     */
    protected void onViewCreatedEx(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        likesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_likes, container,false);
        // mainLay is inherited from BaseFragment and receives the inflated root.
        mainLay = likesBinding.getRoot();

        //获取动态主详情的动态数据源
        comments = ((InteractDetailActivity)getActivity()).feedItem.comments;
        feedId = ((InteractDetailActivity)getActivity()).feedItem.id;
        likesBinding.likesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommentsAdapter();
        likesBinding.likesList.setAdapter(adapter);
        // isShowToast is a static SDK flag, so clearing it here stays in effect after this
        // fragment is gone.
        Constants.isShowToast = false;
        likesBinding.likesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // onScrolled also fires with dx and dy of 0 after layout, so scrollBottom can be
                // called repeatedly while the list sits at its end.
                if(isSlideToBottom(recyclerView)){
                    ((InteractDetailActivity)getActivity()).scrollBottom();
                }
            }
        });
    }

    /*判断列表是否已滚动到最底部*/
    protected boolean isSlideToBottom(RecyclerView recyclerView){
        // At bottom when visible height plus scrolled offset reaches total content height: range
        // 2000, extent 800, offset 1200 gives 2000 >= 2000, true. Content shorter than the view
        // (range 500, extent 500, offset 0) also counts as bottom; a null view gives false.
        return recyclerView != null &&  recyclerView.computeVerticalScrollExtent() +
                recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**评论列表适配器*/
    class CommentsAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FragmentCommentItemBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parentActivity), R.layout.fragment_comment_item, parent, false);
            CommentViewHolder viewHolder = new CommentViewHolder(itemBinding);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            FragmentCommentItemBinding itemBinding = commentViewHolder.itemBinding;
            // Positions map straight onto comments, with no header or footer rows.
            Comment comment = comments.get(position);
            CommUser creator = comment.creator;
            String userIco = creator.iconUrl;  //用户头像
            // Pixel size of a 30dp square avatar, used to size the Glide request.
            int iconWidth = sysUtil.Dp2Px(getActivity(),30);
            // With a URL, Glide loads a white-bordered circle, showing a placeholder while loading
            // and the male default on failure. Without one, a default is picked by gender.
            if(!StringUtil.isEmptyStr(userIco)) {
                Glide.with(getActivity()).load(userIco)
                        .transform(new GlideCircleTransform(getActivity(),Color.WHITE))
                        .override(iconWidth,iconWidth)
                        .placeholder(R.drawable.umeng_comm_male)
                        .error(R.drawable.me_user_headimg_male)
                        .into(itemBinding.communityItemImg);
            }else{
                // Any gender other than FEMALE gets the male image; gender must be non-null here.
                if(creator.gender.equals(CommUser.Gender.FEMALE)){
                    itemBinding.communityItemImg.setImageResource(R.drawable.me_user_headimg_female);
                }else{
                    itemBinding.communityItemImg.setImageResource(R.drawable.me_user_headimg_male);
                }
            }
            itemBinding.communityItemUserNameT.setText(getCName(creator));
            // The Comment travels on the reply view's tag, so the callback can tell which comment
            // was tapped from the view alone.
            itemBinding.communityItemReply.setTag(comment);
            itemBinding.communityItemContentT.setEmojiconSize(sysUtil.Dp2Px(getContext(),22));
            // A non-empty replyCommentId marks a reply; only then is replyUser read.
            if(StringUtil.isEmptyStr(comment.replyCommentId)) {
                itemBinding.communityItemContentT.setText(comment.text);
            }else{
                // Name and text are HTML-encoded before wrapping, so "a<b" becomes "a&lt;b" and
                // shows as typed rather than being parsed as markup.
                itemBinding.communityItemContentT.setText(Html.fromHtml("回复 <font color="
                                + "#36C9d8" + ">"
                                + TextUtils.htmlEncode(getCName(comment.replyUser)) +
                                "</font>  " + TextUtils.htmlEncode(comment.text))
                );
            }
        }

        /**
         * Returns the first '#' segment of customField, or for "0" and "1" the second segment, or
         * "--" if there is none. "Tom#x" gives "Tom", "1#Tom" gives "Tom", "1#" splits to ["1"]
         * and gives "--", "#Tom" gives "". An empty customField gives "".
         */
        public String getCName(CommUser commUser){

            String cName = "";
            String customField = commUser.customField;
            if(StringUtil.isEmptyStr(customField))
                return cName;

            // split drops trailing empty strings, so "#" yields a zero-length array, caught by the
            // next check.
            String[] strings = customField.split("#");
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
            // Reads the shared list's size, so the adapter must be notified after that list
            // changes.
            return comments.size();
        }

        /**评论列表item视图holder*/
        class CommentViewHolder extends RecyclerView.ViewHolder {
            FragmentCommentItemBinding itemBinding;

            /**
             * Runs once per holder, not per bind; the listener relies on the tag refreshed in
             * onBindViewHolder.
             */
            CommentViewHolder(FragmentCommentItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
                itemBinding.communityItemContentT.setEmojiconSize(sysUtil.Dp2Px(parentActivity, 22));
                itemBinding.communityItemReply.setOnClickListener(view->{
                    sendComment.sendComment(view);
                });
            }
        }
    }

    /**评论发送回调接口*/
    interface SendComment{
        /**
         * The view passed in is the tapped reply control, whose tag holds the Comment.
         */
        void sendComment(View view);
    }
}
