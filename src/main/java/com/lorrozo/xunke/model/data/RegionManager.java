/*
 * Loads REGION rows by level or by parent id and copies each result into an ArrayList for callers.
 * Neither method sets schedulers, so subscribers choose the threads. A StorIO get observable also
 * re-emits when the REGION table changes, so each change delivers a fresh copy until the
 * subscriber unsubscribes.
 */
package com.lorrozo.xunke.model.data;

import com.pushtorefresh.storio.sqlite.queries.Query;
import com.lorrozo.xunke.model.data.bean.Region;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RegionManager {

    SqlManager sqlManager = new SqlManager();
    public static String RX_REGION_TAG = "rxRegionTag";

    /**
     * These are the values getRegion matches against REGION_LEVEL.
     */
    public static final int REGION_PROVINCE = 1,
            REGION_CITY = 2,
            REGION_REGION = 3;

    public Observable<ArrayList<Region>> getRegion(int regionLevel){

        Observable<ArrayList<Region>> listObservable = sqlManager.storIOSQLite.get()
                .listOfObjects(Region.class)
                .withQuery(Query.builder()
                        .table("REGION")
                        .where("REGION_LEVEL = ?")
                        .whereArgs(regionLevel)
                        .build())
                .prepare()
                .asRxObservable()
                .flatMap((regions)->{
                    // The result is copied because the declared return type is ArrayList, and
                    // StorIO's list is only typed as List.
                    ArrayList<Region> mregions = new ArrayList<>();
                    for (Region region :regions){
                        mregions.add(region);
                    }
                    return Observable.just(mregions);
                });
        return listObservable;
    }

    /**
     * Returns the rows whose PARENT_ID equals parentId; if no row matches, the stream emits an
     * empty list.
     */
    public Observable<ArrayList<Region>> getRegionByParent(Integer parentId){
        Observable<ArrayList<Region>> regionObj = sqlManager.storIOSQLite.get()
                .listOfObjects(Region.class)
                .withQuery(Query.builder()
                        .table("REGION")
                        .where("PARENT_ID = ?")
                        .whereArgs(parentId)
                        .build())
                .prepare()
                .asRxObservable()
                .flatMap((regions)->{
                    ArrayList<Region> mregions = new ArrayList<>();
                    for (Region region :regions){
                        mregions.add(region);
                    }
                    return Observable.just(mregions);
                });

        return regionObj;
    }
}
