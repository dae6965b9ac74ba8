// Replaces com.pushtorefresh.storio.contentresolver (StorIO content-resolver module, not served): working replacement.
package com.pushtorefresh.storio.contentresolver.operations.get;

import com.pushtorefresh.storio.contentresolver.StorIOContentResolver;

public class PreparedGet {
    private final StorIOContentResolver storIOContentResolver;

    public PreparedGet(StorIOContentResolver storIOContentResolver) {
        this.storIOContentResolver = storIOContentResolver;
    }

    /**
     * Ignores type, which StorIO uses for type-mapping lookup.
     */
    public <T> PreparedGetListOfObjects<T> listOfObjects(Class<T> type) {
        return new PreparedGetListOfObjects<>(storIOContentResolver);
    }
}
