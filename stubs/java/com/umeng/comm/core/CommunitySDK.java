/* Replaces the Umeng community SDK's CommunitySDK interface (working replacement, served from a local store by impl.CommunitySDKImpl). */
package com.umeng.comm.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.LikesResponse;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.nets.responses.PostCommentResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;

public interface CommunitySDK {
    void loginToUmengServerBySelfAccount(Context context, CommUser user, Listeners.LoginListener listener);

    void updateUserProfile(CommUser user, FetchListener<Response> listener);

    void updateUserProtrait(Bitmap bitmap, FetchListener<PortraitUploadResponse> listener);

    void fetchTopicFeed(String topicId, FetchListener<FeedsResponse> listener);

    void searchFeed(String keyword, FetchListener<FeedsResponse> listener);

    void fetchUserTimeLine(String uid, FetchListener<FeedsResponse> listener);

    void fetchNearByFeed(Location location, FetchListener<FeedsResponse> listener);

    <T extends Response> void fetchNextPageData(String url, Class<T> cls, FetchListener<T> listener);

    void postFeed(FeedItem feedItem, FetchListener<FeedItemResponse> listener);

    void deleteFeed(String feedId, Listeners.CommListener listener);

    void postCommentforResult(Comment comment, FetchListener<PostCommentResponse> listener);

    void fetchFeedComments(String feedId, Comment.CommentOrder order, FetchListener<CommentResponse> listener);

    void fetchFeedLikes(String feedId, FetchListener<LikesResponse> listener);

    void postLike(String feedId, FetchListener<SimpleResponse> listener);

    void postUnLike(String feedId, FetchListener<SimpleResponse> listener);

    void spammerFeed(String feedId, FetchListener<SimpleResponse> listener);
}
