/* Replaces the Umeng community SDK's FeedsResponse (working replacement: one page of FeedItems). */
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.FeedItem;

import java.util.List;

public class FeedsResponse extends PagerResponse<List<FeedItem>> {
}
