/* Replaces the Umeng community service (working replacement): users, feeds, comments, likes and reports are kept in
 * <filesDir>/umeng_comm_store.json and every call is answered from there; replies reach the listener on the main thread. */
package com.umeng.comm.core.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.LikesResponse;
import com.umeng.comm.core.nets.responses.PagerResponse;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.nets.responses.PostCommentResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The Umeng service keeps one shared community on its servers. This class instead answers from a
 * single JSON file on the device, so posts, comments, likes and reports are seen only by users of
 * this installation. Each public call reads or changes the in-memory Store, rewrites the file
 * after a change, and hands a copied reply to the listener.
 */
public class CommunitySDKImpl implements CommunitySDK {
    private static final int PAGE = 10;
    private static final int NO_LOGIN = 10011, NO_FEED = 20001, LIKED = 20011, NOT_LIKED = 20012, REPORTED = 40002;
    private static final Gson GSON = new Gson();

    private static class Store {
        LinkedHashMap<String, CommUser> users = new LinkedHashMap<>();
        List<Rec> feeds = new ArrayList<>();
        String login;
        long seq;
    }

    private static class Rec {
        FeedItem feed;
        Double lat, lng;
        String provider;
        List<String> reporters = new ArrayList<>();
    }

    public final Context context;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Store store;

    CommunitySDKImpl(Context context) {
        this.context = context;
        file = new File(context.getFilesDir(), "umeng_comm_store.json");
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            store = GSON.fromJson(in, Store.class);
        } catch (Exception e) {
            store = null;
        }
        if (store == null) store = new Store();
        CommConfig.getConfig().loginedUser = store.login == null ? null : copy(store.users.get(store.login), CommUser.class);
    }

    private void save() {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(store, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static <T> T copy(Object o, Class<T> cls) {
        return o == null ? null : GSON.fromJson(GSON.toJson(o), cls);
    }

    private String nextId() {
        return Long.toString(System.currentTimeMillis(), 36) + (++store.seq);
    }

    // Like a network reply, it arrives after what the caller queues on the main thread in the same turn.
    private <T> void reply(FetchListener<T> listener, T response) {
        if (listener == null) return;
        listener.onStart();
        main.post(() -> main.post(() -> listener.onComplete(response)));
    }

    private static <R extends Response> R fail(R response, int code, String msg) {
        response.errCode = code;
        response.errMsg = msg;
        return response;
    }

    private CommUser me() {
        CommUser user = CommConfig.getConfig().loginedUser;
        return user == null || TextUtils.isEmpty(user.id) ? null : user;
    }

    private CommUser user(CommUser u) {
        return u == null ? null : copy(store.users.containsKey(u.id) ? store.users.get(u.id) : u, CommUser.class);
    }

    private Rec find(String feedId) {
        for (Rec r : store.feeds) if (r.feed.id.equals(feedId)) return r;
        return null;
    }

    private FeedItem out(Rec r) {
        FeedItem f = copy(r.feed, FeedItem.class);
        f.creator = user(f.creator);
        f.commentCount = f.comments.size();
        f.likeCount = f.likes.size();
        CommUser me = me();
        f.isLiked = false;
        for (Like like : f.likes) f.isLiked |= me != null && me.equals(like.creator);
        f.comments = new ArrayList<>();
        f.likes = new ArrayList<>();
        if (r.lat != null) {
            f.location = new Location(r.provider);
            f.location.setLatitude(r.lat);
            f.location.setLongitude(r.lng);
        }
        return f;
    }

    private static String pageUrl(String kind, String arg, String order, int offset) {
        Uri.Builder b = new Uri.Builder().scheme("mem").authority(kind).appendQueryParameter("arg", arg);
        if (order != null) b.appendQueryParameter("order", order);
        return b.appendQueryParameter("offset", String.valueOf(offset)).build().toString();
    }

    private static <T> List<T> page(List<T> all, int offset, PagerResponse<?> response, String kind, String arg, String order) {
        response.nextPageUrl = offset + PAGE < all.size() ? pageUrl(kind, arg, order, offset + PAGE) : "";
        return all.subList(Math.min(offset, all.size()), Math.min(offset + PAGE, all.size()));
    }

    private static boolean has(String s, String key) {
        return s != null && s.contains(key);
    }

    private FeedsResponse feeds(String kind, String arg, int offset) {
        List<Rec> found = new ArrayList<>();
        for (int i = store.feeds.size() - 1; i >= 0; i--) {
            Rec r = store.feeds.get(i);
            FeedItem f = r.feed;
            boolean match = false;
            if ("topic".equals(kind)) {
                for (Topic t : f.topics) match |= arg.equals(t.id);
            } else if ("search".equals(kind)) {
                match = TextUtils.isEmpty(arg) || has(f.text, arg) || has(f.title, arg) || has(f.customField, arg);
            } else if ("user".equals(kind)) {
                match = f.creator != null && arg.equals(f.creator.id);
            } else if ("near".equals(kind)) {
                match = r.lat != null;
            }
            if (match) found.add(r);
        }
        if ("near".equals(kind)) {
            String[] p = arg.split(",");
            double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
            Collections.sort(found, (a, b) -> Float.compare(distance(lat, lng, a), distance(lat, lng, b)));
        }
        FeedsResponse response = new FeedsResponse();
        response.result = new ArrayList<>();
        for (Rec r : page(found, offset, response, kind, arg, null)) response.result.add(out(r));
        return response;
    }

    private static float distance(double lat, double lng, Rec r) {
        float[] d = new float[1];
        Location.distanceBetween(lat, lng, r.lat, r.lng, d);
        return d[0];
    }

    private CommentResponse comments(String feedId, Comment.CommentOrder order, int offset) {
        CommentResponse response = new CommentResponse();
        Rec r = find(feedId);
        if (r == null) {
            response.result = new ArrayList<>();
            return fail(response, NO_FEED, "feed not found");
        }
        List<Comment> all = new ArrayList<>(r.feed.comments);
        if (order == Comment.CommentOrder.DESC) Collections.reverse(all);
        response.result = new ArrayList<>();
        for (Comment c : page(all, offset, response, "comments", feedId, order.name())) response.result.add(out(c));
        return response;
    }

    private LikesResponse likes(String feedId, int offset) {
        LikesResponse response = new LikesResponse();
        Rec r = find(feedId);
        if (r == null) {
            response.result = new ArrayList<>();
            return fail(response, NO_FEED, "feed not found");
        }
        List<Like> all = new ArrayList<>(r.feed.likes);
        Collections.reverse(all);
        response.result = new ArrayList<>();
        for (Like like : page(all, offset, response, "likes", feedId, null)) {
            Like l = copy(like, Like.class);
            l.creator = user(l.creator);
            response.result.add(l);
        }
        return response;
    }

    private Comment out(Comment comment) {
        Comment c = copy(comment, Comment.class);
        c.creator = user(c.creator);
        c.replyUser = user(c.replyUser);
        return c;
    }

    private void saveUser(CommUser user) {
        store.users.put(user.id, copy(user, CommUser.class));
    }

    // Called by CommonUtils.saveLoginUserInfo / cleanCurrentUserCache.
    public void setLoginUser(CommUser user) {
        CommConfig.getConfig().loginedUser = user;
        store.login = user == null ? null : user.id;
        if (user != null) saveUser(user);
        save();
    }

    @Override
    public void loginToUmengServerBySelfAccount(Context c, CommUser user, Listeners.LoginListener listener) {
        CommUser u = copy(user, CommUser.class);
        if (TextUtils.isEmpty(u.id)) u.id = nextId();
        setLoginUser(u);
        if (listener != null) {
            listener.onStart();
            // Any user is accepted with status 0, and an id is generated when none is given; the
            // real SDK sends this login to the Umeng server.
            main.post(() -> listener.onComplete(0, copy(u, CommUser.class)));
        }
    }

    @Override
    public void updateUserProfile(CommUser user, FetchListener<Response> listener) {
        CommUser me = me();
        if (me == null) {
            reply(listener, fail(new Response(), NO_LOGIN, "not logged in"));
            return;
        }
        CommUser u = copy(user, CommUser.class);
        u.id = me.id;
        setLoginUser(u);
        reply(listener, new Response());
    }

    @Override
    public void updateUserProtrait(Bitmap bitmap, FetchListener<PortraitUploadResponse> listener) {
        PortraitUploadResponse response = new PortraitUploadResponse();
        CommUser me = me();
        if (me == null) {
            reply(listener, fail(response, NO_LOGIN, "not logged in"));
            return;
        }
        // The portrait is not uploaded as it is by the real service. It is saved as a PNG under
        // the files directory, and mIconUrl holds that local path rather than a web address.
        File png = new File(context.getFilesDir(), "umeng_comm/portrait_" + nextId() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            reply(listener, fail(response, -1, String.valueOf(e)));
            return;
        }
        me.iconUrl = png.getAbsolutePath();
        setLoginUser(me);
        response.mIconUrl = me.iconUrl;
        reply(listener, response);
    }

    @Override
    public void fetchTopicFeed(String topicId, FetchListener<FeedsResponse> listener) {
        reply(listener, feeds("topic", topicId, 0));
    }

    @Override
    public void searchFeed(String keyword, FetchListener<FeedsResponse> listener) {
        reply(listener, feeds("search", keyword == null ? "" : keyword, 0));
    }

    @Override
    public void fetchUserTimeLine(String uid, FetchListener<FeedsResponse> listener) {
        reply(listener, feeds("user", uid, 0));
    }

    @Override
    public void fetchNearByFeed(Location location, FetchListener<FeedsResponse> listener) {
        reply(listener, feeds("near", location.getLatitude() + "," + location.getLongitude(), 0));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Response> void fetchNextPageData(String url, Class<T> cls, FetchListener<T> listener) {
        Uri uri = Uri.parse(url == null ? "" : url);
        String kind = uri.getAuthority(), arg = uri.getQueryParameter("arg");
        // Only addresses built by pageUrl are understood here, unlike the real SDK, which follows
        // its server's URLs. An empty address gives an empty response of the requested class.
        int offset = TextUtils.isEmpty(url) ? 0 : Integer.parseInt(uri.getQueryParameter("offset"));
        Response response;
        if (TextUtils.isEmpty(url)) {
            try {
                response = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            if (response instanceof PagerResponse) ((PagerResponse) response).result = new ArrayList<>();
        } else if ("comments".equals(kind)) {
            response = comments(arg, Comment.CommentOrder.valueOf(uri.getQueryParameter("order")), offset);
        } else if ("likes".equals(kind)) {
            response = likes(arg, offset);
        } else {
            response = feeds(kind, arg, offset);
        }
        reply(listener, cls.cast(response));
    }

    @Override
    public void postFeed(FeedItem feedItem, FetchListener<FeedItemResponse> listener) {
        FeedItemResponse response = new FeedItemResponse();
        CommUser me = me();
        if (me == null) {
            reply(listener, fail(response, NO_LOGIN, "not logged in"));
            return;
        }
        Rec r = new Rec();
        r.feed = copy(feedItem, FeedItem.class);
        r.feed.id = nextId();
        r.feed.publishTime = String.valueOf(System.currentTimeMillis());
        r.feed.creator = copy(me, CommUser.class);
        r.feed.comments = new ArrayList<>();
        r.feed.likes = new ArrayList<>();
        if (feedItem.location != null) {
            r.lat = feedItem.location.getLatitude();
            r.lng = feedItem.location.getLongitude();
            r.provider = feedItem.location.getProvider();
        }
        if (!store.users.containsKey(me.id)) saveUser(me);
        store.feeds.add(r);
        save();
        response.result = out(r);
        reply(listener, response);
    }

    @Override
    public void deleteFeed(String feedId, Listeners.CommListener listener) {
        Rec r = find(feedId);
        CommUser me = me();
        if (r == null || me == null || !me.equals(r.feed.creator)) {
            reply(listener, fail(new Response(), NO_FEED, "feed not found or not yours"));
            return;
        }
        store.feeds.remove(r);
        save();
        reply(listener, new Response());
    }

    @Override
    public void postCommentforResult(Comment comment, FetchListener<PostCommentResponse> listener) {
        Rec r = find(comment.feedId);
        CommUser me = me();
        if (r == null || me == null) {
            reply(listener, fail(new PostCommentResponse(null), r == null ? NO_FEED : NO_LOGIN, "comment refused"));
            return;
        }
        Comment c = copy(comment, Comment.class);
        c.id = nextId();
        c.createTime = System.currentTimeMillis();
        c.creator = copy(me, CommUser.class);
        r.feed.comments.add(c);
        save();
        reply(listener, new PostCommentResponse(out(c)));
    }

    @Override
    public void fetchFeedComments(String feedId, Comment.CommentOrder order, FetchListener<CommentResponse> listener) {
        reply(listener, comments(feedId, order, 0));
    }

    @Override
    public void fetchFeedLikes(String feedId, FetchListener<LikesResponse> listener) {
        reply(listener, likes(feedId, 0));
    }

    private Like myLike(Rec r, CommUser me) {
        for (Like like : r.feed.likes) if (me.equals(like.creator)) return like;
        return null;
    }

    @Override
    public void postLike(String feedId, FetchListener<SimpleResponse> listener) {
        SimpleResponse response = new SimpleResponse();
        Rec r = find(feedId);
        CommUser me = me();
        if (r == null || me == null) {
            fail(response, r == null ? NO_FEED : NO_LOGIN, "like refused");
        } else if (myLike(r, me) != null) {
            fail(response, LIKED, "already liked");
        } else {
            Like like = new Like();
            like.id = nextId();
            like.creator = copy(me, CommUser.class);
            r.feed.likes.add(like);
            save();
        }
        reply(listener, response);
    }

    @Override
    public void postUnLike(String feedId, FetchListener<SimpleResponse> listener) {
        SimpleResponse response = new SimpleResponse();
        Rec r = find(feedId);
        CommUser me = me();
        Like like = r == null || me == null ? null : myLike(r, me);
        if (like == null) {
            fail(response, r == null ? NO_FEED : NOT_LIKED, "not liked");
        } else {
            r.feed.likes.remove(like);
            save();
        }
        reply(listener, response);
    }

    @Override
    public void spammerFeed(String feedId, FetchListener<SimpleResponse> listener) {
        SimpleResponse response = new SimpleResponse();
        Rec r = find(feedId);
        CommUser me = me();
        if (r == null || me == null) {
            fail(response, r == null ? NO_FEED : NO_LOGIN, "report refused");
        } else if (r.reporters.contains(me.id)) {
            fail(response, REPORTED, "already reported");
        } else {
            r.reporters.add(me.id);
            save();
        }
        reply(listener, response);
    }
}
