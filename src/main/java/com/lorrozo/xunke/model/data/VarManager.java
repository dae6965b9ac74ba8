/*
 * Loads rows of the VAR table through StorIO. It either posts them to RxBus under a caller's tag
 * or returns them as an Observable. getVar keeps at most one live subscription per tag in a static
 * map, so a later call with the same tag cancels the earlier one before subscribing again.
 */
package com.lorrozo.xunke.model.data;

import android.util.Log;

import com.pushtorefresh.storio.sqlite.queries.Query;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.data.bean.Var;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VarManager {
    public static String RX_VAR_TAG = "rxVarTag";

    /**
     * Shared by all VarManager instances, keyed by the tag passed to getVar, and guarded by
     * synchronizing on the map itself.
     */
    private static final Map<String, Subscription> VAR_SUBSCRIPTIONS = new HashMap<>();

    SqlManager sqlManager = new SqlManager();

    /**
     * The query runs on the io scheduler and results arrive on the main thread. There they are
     * posted to RxBus with Tag as the event tag.
     */
    public  void getVar(final String Tag) {
            Observable<List<Var>> groups_st = sqlManager.storIOSQLite
                    .get()
                    .listOfObjects(Var.class)
                    .withQuery(Query.builder().table("VAR")
                            .columns("VAR_ID", "VAR_GROUP", "VAR_CODE", "VAR_NAME")
                            .orderBy(
                                    "_id asc"
                            )
                            .build())
                    .prepare()
                    .asRxObservable();

            synchronized (VAR_SUBSCRIPTIONS) {
                // Removing the old entry and then unsubscribing it means two calls with the same
                // tag leave only the newer subscription delivering events.
                Subscription previous = VAR_SUBSCRIPTIONS.remove(Tag);
                if (previous != null) {
                    previous.unsubscribe();
                }
                VAR_SUBSCRIPTIONS.put(Tag, groups_st.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            vars -> {
                               RxBus.get().post(Tag, vars);
                            },
                            (throwable) -> {
                                // Errors are only logged. Nothing is posted to RxBus and this
                                // subscription ends.
                                Log.e("throwable"+getClass().getName(), "错误");
                            }
                    ));
            }

    }

    /**
     * Selects all columns with no ordering and copies each emitted List into a new ArrayList. The
     * subscriber chooses the threads.
     */
    public Observable<ArrayList<Var>> getVars() {
        return sqlManager.storIOSQLite
                .get()
                .listOfObjects(Var.class)
                .withQuery(Query.builder().table("VAR").build())
                .prepare()
                .asRxObservable().map(new Func1<List<Var>, ArrayList<Var>>() {
                    @Override
                    public ArrayList<Var> call(List<Var> vars) {
                        ArrayList<Var> rVars = new ArrayList<>();
                        for (Var region : vars) {
                            rVars.add(region);
                        }
                        return rVars;
                    }
                });

    }
}
