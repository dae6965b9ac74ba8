/*
 * Adapts SearchActivity's _lambda$addItem$44 to an rx Func1: the activity and a BasicInfo are
 * captured when the adapter is built, then each incoming value is cast to Cust and passed along
 * with that BasicInfo, and the method's result becomes the function's result.
 */
package com.lorrozo.xunke.view.search;

import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.http.bean.BasicInfo;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

final class SearchActivity$$Lambda$32 implements Func1 {
    private final SearchActivity arg$1;
    /**
     * Captured once: every call reuses this same BasicInfo object, so changes made to it elsewhere
     * are seen by later calls.
     */
    private final BasicInfo arg$2;

    private SearchActivity$$Lambda$32(SearchActivity activity, BasicInfo basicInfo) {
        this.arg$1 = activity;
        this.arg$2 = basicInfo;
    }

    private static Func1 get$Lambda(SearchActivity activity, BasicInfo basicInfo) {
        return new SearchActivity$$Lambda$32(activity, basicInfo);
    }

    public static Func1 lambdaFactory$(SearchActivity activity, BasicInfo basicInfo) {
        return new SearchActivity$$Lambda$32(activity, basicInfo);
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        // Unlike the Action1 adapters, this one returns the activity method's result to the rx
        // pipeline.
        return this.arg$1._lambda$addItem$44(this.arg$2, (Cust) obj);
    }
}
