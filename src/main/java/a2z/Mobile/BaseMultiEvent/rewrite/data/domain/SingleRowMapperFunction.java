package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

/** Maps a cursor row with the wrapped row mapper. */
final class SingleRowMapperFunction implements io.reactivex.c.g {
    /**
     * Casts each emitted item to Cursor and passes it to the wrapped row mapper's b method.
     */
    private final com.squareup.c.b_2 rowMapper;

    private SingleRowMapperFunction(com.squareup.c.b_2 rowMapper) {
        this.rowMapper = rowMapper;
    }

    static io.reactivex.c.g create(com.squareup.c.b_2 rowMapper) {
        return new SingleRowMapperFunction(rowMapper);
    }

    @Override public Object a(Object cursor) {
        return rowMapper.b((Cursor) cursor);
    }
}
