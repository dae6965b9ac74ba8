/*
 * Forwards each value from an rx Action1, cast to Cust, to SearchActivity's _lambda$addItem$45,
 * together with a BasicInfo that was captured when the adapter was created.
 */
package com.lorrozo.xunke.view.search;

import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.http.bean.BasicInfo;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$33 implements Action1 {
    private final SearchActivity arg$1;
    /**
     * The same BasicInfo instance is passed on every call, so the activity sees whatever state it
     * holds at that moment.
     */
    private final BasicInfo arg$2;

    private SearchActivity$$Lambda$33(SearchActivity activity, BasicInfo basicInfo) {
        this.arg$1 = activity;
        this.arg$2 = basicInfo;
    }

    private static Action1 get$Lambda(SearchActivity activity, BasicInfo basicInfo) {
        return new SearchActivity$$Lambda$33(activity, basicInfo);
    }

    public static Action1 lambdaFactory$(SearchActivity activity, BasicInfo basicInfo) {
        return new SearchActivity$$Lambda$33(activity, basicInfo);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The captured BasicInfo is passed first and the Cust second; a value that is not a Cust
        // throws ClassCastException.
        this.arg$1._lambda$addItem$45(this.arg$2, (Cust) obj);
    }
}
