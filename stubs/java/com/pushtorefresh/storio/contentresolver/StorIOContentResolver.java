// Replaces com.pushtorefresh.storio.contentresolver (StorIO content-resolver module, not served): working replacement.
package com.pushtorefresh.storio.contentresolver;

import android.database.Cursor;

import com.pushtorefresh.storio.contentresolver.operations.get.PreparedGet;
import com.pushtorefresh.storio.contentresolver.queries.Query;

public abstract class StorIOContentResolver {
    public PreparedGet get() {
        return new PreparedGet(this);
    }

    /** Runs the query on the ContentResolver; may return null as the provider does. */
    public abstract Cursor query(Query query);
}
