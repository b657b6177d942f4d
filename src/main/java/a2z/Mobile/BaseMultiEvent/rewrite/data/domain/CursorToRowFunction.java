/*
 * Wraps any SQLDelight RowMapper as a raw RxJava Function that casts each input to Cursor and
 * returns the row the mapper builds.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

final class CursorToRowFunction implements Function {
    private final RowMapper mapper;

    private CursorToRowFunction(RowMapper mapper) {
        this.mapper = mapper;
    }

    static Function create(RowMapper mapper) {
        return new CursorToRowFunction(mapper);
    }

    @Override
    public Object apply(Object o) {
        return mapper.map((Cursor) o);
    }
}
