// Replaces com.pushtorefresh.storio.contentresolver (StorIO content-resolver module, not served): working replacement.
package com.pushtorefresh.storio.contentresolver.operations.get;

import android.database.Cursor;

/** Maps one row of the cursor to an object. */
public abstract class DefaultGetResolver<T> {
    public abstract T mapFromCursor(Cursor cursor);
}
