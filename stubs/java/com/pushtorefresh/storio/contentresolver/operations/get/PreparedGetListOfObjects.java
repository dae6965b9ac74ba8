// Replaces com.pushtorefresh.storio.contentresolver (StorIO content-resolver module, not served): working replacement.
package com.pushtorefresh.storio.contentresolver.operations.get;

import android.database.Cursor;

import com.pushtorefresh.storio.contentresolver.StorIOContentResolver;
import com.pushtorefresh.storio.contentresolver.queries.Query;

import java.util.ArrayList;
import java.util.List;

/** Queries the ContentResolver and maps every row with the given resolver; no cursor gives an empty list. */
public class PreparedGetListOfObjects<T> {
    private final StorIOContentResolver storIOContentResolver;
    private Query query;
    private DefaultGetResolver<T> getResolver;

    PreparedGetListOfObjects(StorIOContentResolver storIOContentResolver) {
        this.storIOContentResolver = storIOContentResolver;
    }

    public PreparedGetListOfObjects<T> withQuery(Query query) {
        this.query = query;
        return this;
    }

    public PreparedGetListOfObjects<T> withGetResolver(DefaultGetResolver<T> getResolver) {
        this.getResolver = getResolver;
        return this;
    }

    public PreparedGetListOfObjects<T> prepare() {
        return this;
    }

    /**
     * Exceptions from the query or the resolver pass through unwrapped, whereas StorIO wraps them
     * in a StorIOException.
     */
    public List<T> executeAsBlocking() {
        List<T> list = new ArrayList<>();
        Cursor cursor = storIOContentResolver.query(query);
        if (cursor == null) return list;
        try {
            while (cursor.moveToNext()) list.add(getResolver.mapFromCursor(cursor));
        } finally {
            cursor.close();
        }
        return list;
    }
}
