/*
 * Bridges an External.ExternalMapper into an RxJava Function that turns each Cursor row into an
 * External. The wildcard lets mappers for any External subtype be used, and create is the only
 * entry point.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

final class ExternalQueryRowFunction implements Function<Cursor, External> {
    private final External.ExternalMapper<? extends External> mapper;

    private ExternalQueryRowFunction(final External.ExternalMapper<? extends External> mapper) {
        this.mapper = mapper;
    }

    static Function<Cursor, External> create(final External.ExternalMapper<? extends External> mapper) {
        return new ExternalQueryRowFunction(mapper);
    }

    @Override
    public External apply(final Cursor cursor) throws Exception {
        // Delegates to the wrapped mapper for the row the cursor currently points at.
        return mapper.map(cursor);
    }
}
