/*
 * Adapts a RowMapper to the RxJava Function interface so that the cursor passed to apply becomes
 * one model; it behaves the same as RowMapperFunction.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import com.squareup.sqldelight.RowMapper;
import io.reactivex.functions.Function;

/** Maps a cursor row with the wrapped row mapper. */
final class SingleRowMapperFunction implements Function {
    private final RowMapper rowMapper;

    private SingleRowMapperFunction(RowMapper rowMapper) {
        this.rowMapper = rowMapper;
    }

    static Function create(RowMapper rowMapper) {
        return new SingleRowMapperFunction(rowMapper);
    }

    /**
     * The mapper is used as a raw type, so the result type is unchecked. An input that is not a
     * Cursor fails the cast with ClassCastException.
     */
    @Override public Object apply(Object cursor) {
        return rowMapper.map((Cursor) cursor);
    }
}
