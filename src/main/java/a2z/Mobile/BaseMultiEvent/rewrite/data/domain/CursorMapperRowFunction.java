/*
 * Wraps any SQLDelight RowMapper as an RxJava Function from Cursor to Object, so a stream of
 * cursors can be mapped to row objects. The private constructor leaves create as the only way in.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

final class CursorMapperRowFunction implements Function<Cursor, Object> {
    private final RowMapper<?> mapper;

    private CursorMapperRowFunction(final RowMapper<?> mapper) {
        this.mapper = mapper;
    }

    static Function<Cursor, Object> create(final RowMapper<?> mapper) {
        return new CursorMapperRowFunction(mapper);
    }

    @Override
    public Object apply(final Cursor cursor) throws Exception {
        // Maps whatever row the cursor is positioned on; positioning it is the caller's job.
        return mapper.map(cursor);
    }
}
