/*
 * Adapts any RowMapper into an RxJava Function that casts each input to a Cursor and maps its
 * current row. Non-Cursor input throws ClassCastException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;
import com.squareup.sqldelight.RowMapper;

final class CursorMapFunctionAlt implements Function {
    private final RowMapper mapper;

    private CursorMapFunctionAlt(RowMapper mapper) {
        this.mapper = mapper;
    }

    static Function create(RowMapper mapper) {
        return new CursorMapFunctionAlt(mapper);
    }

    @Override public Object apply(Object cursor) {
      return mapper.map((Cursor) cursor);
    }
}
