/*
 * Adapts any SqlDelight RowMapper to the RxJava Function interface so that each cursor in a stream
 * is mapped with it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import com.squareup.sqldelight.RowMapper;
import io.reactivex.functions.Function;

final class RowMapperFunction implements Function {
    private final RowMapper rowMapper;

    private RowMapperFunction(RowMapper rowMapper) {
        this.rowMapper = rowMapper;
    }

    static Function create(RowMapper rowMapper) {
        return new RowMapperFunction(rowMapper);
    }

    /**
     * The mapper is used as a raw type, so the result type is unchecked. The input must be a
     * Cursor or the cast throws.
     */
    @Override public Object apply(Object cursor) {
        return rowMapper.map((Cursor) cursor);
    }
}
