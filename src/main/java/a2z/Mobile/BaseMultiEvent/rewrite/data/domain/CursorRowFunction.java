/*
 * Adapts a SQLDelight RowMapper of any row type to an RxJava Function from Cursor to Object.
 * Instances are built only through create.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

final class CursorRowFunction implements Function<Cursor, Object> {
    private final RowMapper<?> mapper;

    private CursorRowFunction(final RowMapper<?> mapper) {
        this.mapper = mapper;
    }

    static Function<Cursor, Object> create(final RowMapper<?> mapper) {
        return new CursorRowFunction(mapper);
    }

    @Override
    public Object apply(final Cursor cursor) throws Exception {
        // Reads the cursor's current row through the mapper, and exceptions from the mapper pass
        // out of apply.
        return mapper.map(cursor);
    }
}
