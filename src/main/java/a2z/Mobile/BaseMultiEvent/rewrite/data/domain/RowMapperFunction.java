package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

/**
 * Adapts a row mapper to the stream mapping function: each emitted item is cast to Cursor and
 * passed to the mapper.
 */
final class RowMapperFunction implements io.reactivex.c.g {
    private final com.squareup.c.b_2 rowMapper;

    private RowMapperFunction(com.squareup.c.b_2 rowMapper) {
        this.rowMapper = rowMapper;
    }

    static io.reactivex.c.g create(com.squareup.c.b_2 rowMapper) {
        return new RowMapperFunction(rowMapper);
    }

    @Override public Object a(Object cursor) {
        return rowMapper.b((Cursor) cursor);
    }
}
