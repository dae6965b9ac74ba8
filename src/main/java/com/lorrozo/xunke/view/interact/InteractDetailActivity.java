/*
 * Shows one community post passed in through the intent, with two tabs that switch between the
 * post's comments and its likes. Each tab is a fragment kept in a map keyed by "comment" or
 * "likes". onCreate fills the header through InteractHolder, opens the comment tab and fetches the
 * first comment page; the likes tab fetches its first page when its fragment is created. Posting,
 * replying, liking, unliking and reporting go through the community SDK. Their callbacks change
 * the shared feedItem lists and counters and then refresh the fragment adapters. Back navigation
 * hands the changed post and its list position to the caller.
 */
package com.lorrozo.xunke.view.interact;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.LikesResponse;
import com.umeng.comm.core.nets.responses.PostCommentResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.CommonUtils;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityInteractDetailBinding;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.me.MeActivity;
import com.lorrozo.xunke.view.widget.CustomInteractDialog;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class InteractDetailActivity extends BaseActivity implements View.OnClickListener {

    //data

    FeedItem feedItem;
    /**
     * Binds the post header layout, which holds the creator icon, name, like and comment labels,
     * using the screen width from BaseActivity.
     */
    InteractHolder interactHolder;
    boolean isVip;
    String feedId;
    /**
     * Seeded from feedItem in onCreate. commentCount is then kept in step with
     * feedItem.commentCount. likeCount only sets the first label; later like changes read
     * feedItem.likeCount.
     */
    int commentCount,likeCount;
    SysUtil sysUtil;


    //view
    private HashMap<String, Fragment> fragments;
    /**
     * Built on the first showEditPanel call and reused, so its send listener is installed only
     * once.
     */
    CustomInteractDialog customInteractDialog;
    /**
     * Tag of the fragment on screen. It stays empty until showIndexFragment commits, and
     * scrollBottom relies on it to pick which list to page.
     */
    private String currTag = "";
    /**
     * The post's position in the caller's list, -1 when not given. It is returned unchanged in
     * onBackPressed.
     */
    int currPos;


    /**
     * Reply target for the next comment. It is set just before showEditPanel, either to the post
     * creator or to the author and id of a tapped comment.
     */
    public CommUser replyUser = null;
    public String replyCommentId = null;
    /**
     * Next-page URLs from the last like or comment fetch. An empty value means there is no further
     * page to load.
     */
    String mNextPageUrlLike = "";
    String mNextPageUrlComment = "";
    private int index = 0;
    /**
     * The post's creator. It is the default reply target and is handed to the edit dialog.
     */
    CommUser commUser;


    ActivityInteractDetailBinding detailBinding;
    SweetAlertDialog sweetAlertDialog;

    CommunitySDK communitySDK;

    /**
     * Sets defaults before onCreate reads the real values from the intent.
     */
    public InteractDetailActivity() {
        customInteractDialog = null;
        isLiked = false;
        sysUtil = new SysUtil();
        commUser = null;
        currPos = -1;
    }

    /**
     * Local like state mirrored into feedItem.isLiked. In onClick it decides whether a tap on the
     * like label sends a like or an unlike.
     */
    boolean isLiked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailBinding = DataBindingUtil.setContentView(this, R.layout.activity_interact_detail);
        mainView = detailBinding.getRoot();
        mainToolBar = detailBinding.activityInteractDetailToobar;
        mainDataBinding = detailBinding;
        // The intent must carry "feedItem", because the next lines dereference it without a null
        // check.
        feedItem = getIntent().getParcelableExtra("feedItem");
        currPos = getIntent().getIntExtra("currPos", -1);
        this.isVip = getIntent().getBooleanExtra("isVip", false);
        feedId =  feedItem.id;
        commUser = feedItem.creator;
        isLiked = feedItem.isLiked;
        detailBinding.setIsVip(this.isVip);
        //view init
        interactHolder = new InteractHolder(detailBinding.activityInteractDetailTopLay, this, displayWidth);
        interactHolder.initData(feedItem, 0);
        communitySDK = CommunityFactory.getCommSDK(this);
        likeCount = feedItem.likeCount;
        commentCount = feedItem.commentCount;
        detailBinding.activityInteractDetailCommentBtn.setText("评论 " + commentCount);
        detailBinding.activityInteractDetailLikeBtn.setText("赞 " + likeCount);
        // Sets mCommentLen on the config object returned by CommConfig.getConfig(). This is not
        // the limit that checkCommentData enforces.
        CommConfig.getConfig().mCommentLen = 300;
        fragments = new HashMap<>();
        // The comment tab opens first, so its button starts highlighted.
        detailBinding.activityInteractDetailCommentBtn.setTextColor(getResources().getColor(R.color.bg_light_blue));

        // Must run after fragments is created. Creating the comment fragment does not fetch
        // anything, so the next line loads the first page.
        showIndexFragment("comment");
        loadCommentsFromServer();

        Constants.isShowToast = false;
        detailBinding.activityInteractDetailTopLay.mainInteractItemIco.setOnClickListener(v1 -> skipToUserDetail());
        detailBinding.activityInteractDetailTopLay.mainInteractItemNameT.setOnClickListener(v -> skipToUserDetail());
        mainView = detailBinding.getRoot();
        mainToolBar = detailBinding.activityInteractDetailToobar;
        detailBinding.activityInteractDetailTopLay.mainInteractLikeT.setOnClickListener(this);
        detailBinding.activityInteractDetailTopLay.mainInteractCommentT.setOnClickListener(this);
        detailBinding.activityInteractDetailLikeBtn.setOnClickListener(this);
        detailBinding.activityInteractDetailCommentBtn.setOnClickListener(this);
        detailBinding.toolbarJubao.setOnClickListener(this);
        // Unliked posts get the empty praise icon, and liked posts whose creator has level 1 get
        // the VIP icon. A liked post with any other creator keeps whatever icon the header already
        // shows.
        if (!isLiked)
            detailBinding.activityInteractDetailTopLay.mainInteractLikeT.setCompoundDrawablesWithIntrinsicBounds(R.drawable.find_dynamic_btn_praise_n, 0, 0, 0);
        if (isLiked && feedItem.creator.level == 1)
            detailBinding.activityInteractDetailTopLay.mainInteractLikeT.setCompoundDrawablesWithIntrinsicBounds(R.drawable.find_dynamic_btn_praise_vip, 0, 0, 0);
    }



    @Override
    public void onBackPressed() {

        // The caller reads the position under the key "postion" and the post, with its updated
        // counts, lists and like state, under "feedItem".
        Intent intent = new Intent();
        intent.putExtra("postion",currPos);
        intent.putExtra("feedItem",feedItem);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Opens the comment input. On send, the listener checks in order: profile complete (else the
     * profile alert), logged in (else a toast), text valid, and then posts the comment. replyUser
     * is copied into the reused dialog on every open.
     */
    public void showEditPanel() {

        if (customInteractDialog == null) {
            customInteractDialog = new CustomInteractDialog(this);
            customInteractDialog.setDialogSend(v -> {
                if (BaseData.isCanCommPost()) {
                    if (CommonUtils.isLogin(this)) {
                        // The empty-string prefix turns the Editable into a String before
                        // validation.
                        String tempText = "" + customInteractDialog.commentEdit.getText();
                        if (!checkCommentData(tempText)) {
                            return;
                        }
                        Comment tempCom = createComment(tempText, replyUser, replyCommentId);
                        ApplicationBase.mCommSDK.postCommentforResult(tempCom, new Listeners.FetchListener<PostCommentResponse>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(PostCommentResponse response) {
                                // If NetworkUtils.handleResponseComm returns true, the callback
                                // stops without checking errCode or showing its own toast.
                                if (NetworkUtils.handleResponseComm(response)) {
                                    return;
                                }
                                if (response.errCode == 0) {
                                    // Only errCode 0 counts as success; any other code shows a
                                    // failure toast.
                                    postCommentSuccess(response.getComment());
                                } else {
                                    Toast.makeText(InteractDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(this, "非常抱歉服务器连接错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showAlertDailog();
                }

            });
        }
        customInteractDialog.replyUser = replyUser;
        customInteractDialog.commUser = commUser;
        customInteractDialog.showEditPanel();
        customInteractDialog.show();

    }


    /**
     * Prompts the user to complete their profile. The dialog is built once. Confirming opens
     * MeActivity on the user's own page and keeps the current VIP flag.
     */
    private void showAlertDailog() {
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("信息不全")
                    .setContentText("请先完善你的个人和公司信息");
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setCancelText("下次再说");
            sweetAlertDialog.setConfirmText("去完善");
            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog -> {
                        Intent intent = new Intent(this, MeActivity.class);
                        intent.putExtra("isMe", true);
                        intent.putExtra("isVip", isVip);
                        startActivity(intent);
                        sweetAlertDialog.dismiss();
                    }
            );
        }
        sweetAlertDialog.show();
    }

    /**
     * Builds an unsent comment on this post, authored by the logged-in user from CommConfig. A
     * null or empty reply id leaves replyCommentId at its default, so a top-level comment from the
     * header label carries no reply id.
     */
    private Comment createComment(String commentTex, CommUser replyUser, String replayCommenId) {
        Comment comment = new Comment();
        comment.feedId = feedItem.id;
        comment.text = commentTex;
        comment.creator = CommConfig.getConfig().loginedUser;
        comment.replyUser = replyUser;
        if (!TextUtils.isEmpty(replayCommenId)) {
            comment.replyCommentId = replayCommenId;
        }
        return comment;
    }

    /**
     * 检查评论的内容
     */
    public boolean checkCommentData(String content) {
        if (StringUtil.isEmpty(content)) {
            Toast.makeText(InteractDetailActivity.this, "输入有误", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (content.length() > com.umeng.comm.core.constants.Constants.COMMENT_CHARS) {
            Toast.makeText(InteractDetailActivity.this, "输入有误", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 加载更多评论和点赞
     */

    public void scrollBottom() {

        if (currTag.equals("comment")) {
            if (!StringUtil.isEmptyStr(mNextPageUrlComment)) {
                showProgressDialog("正在加载...");
                ApplicationBase.mCommSDK.fetchNextPageData(mNextPageUrlComment, CommentResponse.class,
                        new Listeners.SimpleFetchListener<CommentResponse>() {
                            @Override
                            public void onComplete(CommentResponse response) {
                                hideProgressDialog();
                                if (NetworkUtils.handleResponseComm(response)) {
                                    return;
                                }

                                if (response.errCode == 0) {
                                    // The next-page URL is stored before the items are appended,
                                    // so the following scroll fetches the page after this one. An
                                    // empty URL from the server ends paging.
                                    mNextPageUrlComment = response.nextPageUrl;
                                    loadMoreComment(response.result);
                                } else {
                                    Toast.makeText(InteractDetailActivity.this, "加载失败", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        } else if (currTag.equals("likes")) {
            if (!StringUtil.isEmptyStr(mNextPageUrlLike)) {
                showProgressDialog("正在加载...");
                ApplicationBase.mCommSDK.fetchNextPageData(mNextPageUrlLike, LikesResponse.class, new Listeners.SimpleFetchListener<LikesResponse>() {

                    @Override
                    public void onComplete(LikesResponse likesResponse) {
                        hideProgressDialog();
                        if (NetworkUtils.handleResponseComm(likesResponse)) {
                            return;
                        }
                        if (likesResponse.errCode == 0) {
                            mNextPageUrlLike = likesResponse.nextPageUrl;
                            // Appends straight onto the shared likes list, which the likes
                            // fragment's adapter also displays.
                            feedItem.likes.addAll(likesResponse.result);

                                if (fragments.get("likes") != null) {
                                    ((FragmentLikes) fragments.get("likes")).getAdapter().notifyDataSetChanged();
                                }
                        } else {
                            Toast.makeText(InteractDetailActivity.this, "加载失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }

        }
    }

    /**
     * 点赞成功并更新点赞数
     */

    public void updateLikeView(String msg) {
        int likeTvResId;
        if (feedItem.isLiked) {
            if(feedItem.creator.level == 1){
                likeTvResId = R.drawable.find_dynamic_btn_praise_vip;
            }else{
                likeTvResId = R.drawable.find_dynamic_btn_praise;
            }
        } else {
            likeTvResId = R.drawable.find_dynamic_btn_praise_n;
        }
        detailBinding.activityInteractDetailTopLay.mainInteractLikeT.setCompoundDrawablesWithIntrinsicBounds(likeTvResId, 0, 0, 0);
        // Clamps a negative count to zero. For example, unliking at 0 leaves -1 after the
        // decrement, and this turns it into 0.
        int count = feedItem.likeCount > 0 ? feedItem.likeCount : 0;
        feedItem.likeCount = count;
        detailBinding.activityInteractDetailTopLay.mainInteractLikeT.setText("赞"+feedItem.likeCount);
        detailBinding.activityInteractDetailLikeBtn.setText("赞 " + feedItem.likeCount);

        // When the likes tab exists and no further page is pending, the list is cleared and the
        // first page fetched again so the user's own like appears or disappears.
        if (fragments.get("likes") != null && StringUtil.isEmptyStr(mNextPageUrlLike)) {
            feedItem.likes.clear();
            mNextPageUrlLike = "";
            loadLikesFromServer();
        }
    }

    /**
     * Appends a fetched page after the existing comments, refreshes the comment adapter if it
     * exists, and closes the loading dialog.
     */
    public void loadMoreComment(List<Comment> mComments) {
        feedItem.comments.addAll(mComments);
        if (fragments.get("comment") != null) {
            ((FragmentComments) fragments.get("comment")).getAdapter().notifyDataSetChanged();
        }
        hideProgressDialog();
    }

    /**
     * Called only after a successful post. The new comment is put at index 0 so that
     * notifyItemInserted(0) matches the adapter's data. For example, a count of 5 becomes 6 in
     * both the header label and the tab button.
     */
    public void postCommentSuccess(Comment comment) {
        customInteractDialog.hide();
        customInteractDialog.sendComple();
        commentCount++;
        feedItem.commentCount = commentCount;
        detailBinding.activityInteractDetailTopLay.mainInteractCommentT.setText("评论"+commentCount);
        detailBinding.activityInteractDetailCommentBtn.setText("评论 " + commentCount);
        feedItem.comments.add(0, comment);
        if (fragments.get("comment") != null) {
            ((FragmentComments) fragments.get("comment")).getAdapter().notifyItemInserted(0);
        }
    }

    /**
     * Does nothing when the comment fragment has not been created yet.
     */
    public void updateCommentView() {
        if (fragments.get("comment") != null) {
            ((FragmentComments) fragments.get("comment")).getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Fetches the first page of likes. Entries already in feedItem.likes are removed from the
     * result first, by the list's equality, so a repeat fetch adds no duplicates. The list is not
     * cleared here; updateLikeView clears it before calling.
     */
    public void loadLikesFromServer() {
        ApplicationBase.mCommSDK.fetchFeedLikes(feedItem.id,
                new Listeners.SimpleFetchListener<LikesResponse>() {

                    @Override
                    public void onComplete(LikesResponse response) {

                        if (NetworkUtils.handleResponseComm(response)) {
                            return;
                        }
                        // 20001 means the post can no longer be reached and gets its own toast.
                        // Other non-zero codes get the generic failure toast.
                        if (response.errCode == 20001) {
                            Toast.makeText(InteractDetailActivity.this, "该帖子不可访问,可能已被管理员删除~", Toast.LENGTH_LONG).show();
                        } else if (response.errCode == 0) {
                            List<Like> likes = response.result;
                            likes.removeAll(feedItem.likes);
                            feedItem.likes.addAll(likes);
                            mNextPageUrlLike = response.nextPageUrl;
                            if (fragments.get("likes") != null) {
                                ((FragmentLikes) fragments.get("likes")).adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(InteractDetailActivity.this, "加载失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 从服务器端加载评论数据
     */
    public void loadCommentsFromServer() {
        ApplicationBase.mCommSDK.fetchFeedComments(feedItem.id, Comment.CommentOrder.DESC,
                new Listeners.SimpleFetchListener<CommentResponse>() {

                    @Override
                    public void onComplete(CommentResponse response) {

                        if (NetworkUtils.handleResponseComm(response)) {
                            return;
                        }

                        if (response.errCode == 20001) {
                            Toast.makeText(InteractDetailActivity.this, "该帖子不可访问,可能已被管理员删除~", Toast.LENGTH_LONG).show();
                        } else if (response.errCode == 0) {
                            mNextPageUrlComment = response.nextPageUrl;
                            List<Comment> comments = response.result;
                            feedItem.comments.clear();
                            feedItem.comments.addAll(comments);
                            // The count is taken from the page only when the post reports zero
                            // comments. For example, a count of 0 with 3 comments returned shows
                            // 3, while a count of 12 is kept as 12.
                            if (feedItem.commentCount == 0) {
                                feedItem.commentCount = feedItem.comments.size();
                                commentCount = feedItem.commentCount;
                                detailBinding.activityInteractDetailTopLay.mainInteractCommentT.setText("评论"+commentCount);
                                detailBinding.activityInteractDetailCommentBtn.setText("评论 " + commentCount);
                            }
                            updateCommentView();
                        } else {
                            Toast.makeText(InteractDetailActivity.this, "加载失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 跳转到头像详情
     */

    private void skipToUserDetail() {
        CommUser commUser = this.feedItem.creator;
        Intent intent = new Intent(this, MeActivity.class);
        intent.putExtra("isMe", false);
        intent.putExtra("companyId", commUser.name);
        intent.putExtra("img", commUser.iconUrl);
        intent.putExtra("isVip", isVip);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Shows the fragment for tag and hides every other stored one, calling its onStop by hand. The
     * fragment is reused from the map or created and stored. Added fragments that were hidden get
     * onStart, new ones are added to the content container, and currTag is updated after the
     * commit. This class only passes "comment" and "likes".
     */
    private void showIndexFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        //hide other fragment
        Set<String> keys = fragments.keySet();
        Fragment fragment = null;
        for (String key : keys) {
            if (fragments.containsKey(key) && !key.equals(tag)) {
                fragment = fragments.get(key);
                if (fragment != null) {
                    fragment.onStop();
                    fragmentTransaction.hide(fragment);
                }
            }
        }

        if (fragments.containsKey(tag)) {
            fragment = fragments.get(tag);
        } else {
            fragment = createFragment(tag);
            fragments.put(tag, fragment);
        }
        if(fragment == null){
            showIndexFragment(tag);
        }else{
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.feed_contentViewPager, fragment);
            } else {
                if (fragment.isHidden()) {
                    fragment.onStart();
                }
            }
            //show
            fragmentTransaction.show(fragment);
            fragment.setUserVisibleHint(true);
            fragmentTransaction.commit();
            currTag = tag;
        }
    }


    /**
     * Creates or reuses the fragment for a tag. Creating the likes fragment also starts the first
     * likes fetch. The comments fragment gets a reply callback, installed only once because it
     * checks sendComment for null first.
     */
    private Fragment createFragment(String tag) {

        Fragment fragment = null;
        if (fragments.containsKey(tag)) {
            fragment = fragments.get(tag);
        }
        switch (tag) {
            case "likes":
                if (fragment == null)
                    fragment = new FragmentLikes();
                loadLikesFromServer();
                break;
            case "comment":
                if (fragment == null)
                    fragment = new FragmentComments();
                FragmentComments fc = (FragmentComments) fragment;
                if (fc.sendComment == null) {
                    fc.setSendComment(new FragmentComments.SendComment() {
                        @Override
                        public void sendComment(View view) {
                            // Each comment row's view carries its Comment as the view tag. The
                            // reply targets that comment's author and id.
                            Comment tempComment = (Comment) view.getTag();
                            if (BaseData.isCanCommPost()) {
                                replyUser = tempComment.creator;
                                replyCommentId = tempComment.id;
                                showEditPanel();
                            } else {
                                showAlertDailog();
                            }
                        }
                    });
                }
                break;
        }
        fragments.put(tag, fragment);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.comment_look || v.getId() == R.id.activity_interact_detail_commentBtn ||
                v.getId() == R.id.activity_interact_detail_likeBtn || v.getId() == R.id.main_interact_commentT ){

        }else{
            if(!sysUtil.isNetConnected()){
                Toast.makeText(this, "您未打开网络！", Toast.LENGTH_LONG).show();
                return;
            }
        }

        switch (v.getId()) {
            case R.id.activity_interact_detail_commentBtn:
                detailBinding.activityInteractDetailCommentBtn.setTextColor(getResources().getColor(R.color.bg_light_blue));
                detailBinding.activityInteractDetailLikeBtn.setTextColor(getResources().getColor(R.color.btn_black));
                showIndexFragment("comment");

                break;
            case R.id.activity_interact_detail_likeBtn:
                detailBinding.activityInteractDetailLikeBtn.setTextColor(getResources().getColor(R.color.bg_light_blue));
                detailBinding.activityInteractDetailCommentBtn.setTextColor(getResources().getColor(R.color.btn_black));
                showIndexFragment("likes");

                break;
            // Reports the post. 0 means success and 40002 means it was already reported. Any other
            // code shows the server's errMsg, and this path skips handleResponseComm.
            case R.id.toolbar_jubao:
                ApplicationBase.mCommSDK.spammerFeed(feedId, new Listeners.FetchListener<SimpleResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SimpleResponse simpleResponse) {
                        if(simpleResponse.errCode ==0){
                            Toast.makeText(InteractDetailActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                        }else if(simpleResponse.errCode == 40002){
                            Toast.makeText(InteractDetailActivity.this, "您已举报过啦,不用重复举报", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(InteractDetailActivity.this, ""+simpleResponse.errMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            // Replying from the header targets the post creator. The empty replyCommentId makes
            // createComment leave the reply id unset.
            case R.id.main_interact_commentT:
                if (BaseData.isCanCommPost()) {
                    replyUser = commUser;
                    replyCommentId = "";
                    showEditPanel();
                } else
                    showAlertDailog();
                break;
            // Toggles the like based on isLiked, not on feedItem.isLiked. Both are updated only
            // when the server call succeeds.
            case R.id.main_interact_likeT:
                feedItem.tag = 0;
                if (isLiked) {
                    ApplicationBase.mCommSDK.postUnLike(feedId, new Listeners.SimpleFetchListener<SimpleResponse>() {
                        @Override
                        public void onComplete(SimpleResponse simpleResponse) {
                            if (NetworkUtils.handleResponseComm(simpleResponse)) {
                                return;
                            }
                            // Error 20012 is handled like success: the post is marked unliked, and
                            // the count is decremented only while it is still marked liked.
                            if (simpleResponse.errCode == 0 || simpleResponse.errCode == 20012) {
                                if (feedItem.isLiked) {
                                    feedItem.likeCount = feedItem.likeCount - 1;
                                }
                                isLiked = false;
                                feedItem.isLiked = false;
                                updateLikeView("");
                            } else {
                                Toast.makeText(InteractDetailActivity.this, "取消点赞失败!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    ApplicationBase.mCommSDK.postLike(feedId, new Listeners.SimpleFetchListener<SimpleResponse>() {
                        @Override
                        public void onComplete(SimpleResponse simpleResponse) {
                            // Both a response handled by handleResponseComm and a non-zero errCode
                            // show the failure toast. On success the count goes up by one, for
                            // example from 4 to 5, before the view is refreshed.
                            if (!NetworkUtils.handleResponseComm(simpleResponse) && simpleResponse.errCode == 0) {
                                isLiked = true;
                                feedItem.isLiked = true;
                                feedItem.likeCount = feedItem.likeCount + 1;
                                updateLikeView("");
                            } else {
                                Toast.makeText(InteractDetailActivity.this, "点赞失败!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                feedItem.tag = 0;
                break;
        }
    }
}
