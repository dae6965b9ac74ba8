// Replaces com.pushtorefresh.storio.contentresolver (StorIO content-resolver module, not served): working replacement.
package com.pushtorefresh.storio.contentresolver.queries;

import android.net.Uri;

public final class Query {
    private final Uri uri;
    private final String[] columns;
    private final String where;

    private Query(Uri uri, String[] columns, String where) {
        this.uri = uri;
        this.columns = columns;
        this.where = where;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Uri uri() {
        return uri;
    }

    public String[] columns() {
        return columns;
    }

    public String where() {
        return where;
    }

    public static class Builder {
        private Uri uri;
        private String[] columns;
        private String where;

        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder columns(String... columns) {
            this.columns = columns;
            return this;
        }

        public Builder where(String where) {
            this.where = where;
            return this;
        }

        /**
         * Builds even with no uri, and has no where arguments or sort order; StorIO's builder
         * demands a uri first.
         */
        public Query build() {
            return new Query(uri, columns, where);
        }
    }
}
