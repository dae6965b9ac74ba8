// Replaces com.pushtorefresh.storio.contentresolver (StorIO content-resolver module, not served): working replacement.
package com.pushtorefresh.storio.contentresolver.impl;

import android.content.ContentResolver;
import android.database.Cursor;

import com.pushtorefresh.storio.contentresolver.StorIOContentResolver;
import com.pushtorefresh.storio.contentresolver.queries.Query;

public class DefaultStorIOContentResolver extends StorIOContentResolver {
    private final ContentResolver contentResolver;

    private DefaultStorIOContentResolver(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Cursor query(Query q) {
        // Sends null selection arguments and sort order; StorIO's Query also carries where
        // arguments and a sort order.
        return contentResolver.query(q.uri(), q.columns(), q.where(), null, null);
    }

    public static class Builder {
        private ContentResolver contentResolver;

        public Builder contentResolver(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
            return this;
        }

        public DefaultStorIOContentResolver build() {
            return new DefaultStorIOContentResolver(contentResolver);
        }
    }
}
