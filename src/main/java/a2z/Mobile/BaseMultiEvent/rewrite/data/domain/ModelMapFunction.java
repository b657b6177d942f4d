package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

/** Maps a cursor row with the wrapped show special mapper. */
final class ModelMapFunction implements io.reactivex.c.g {
    /**
     * Casts each emitted item to Cursor and maps it with ShowSpecialMapper.mapRow.
     */
    private final ShowSpecial.ShowSpecialMapper mapper;

    private ModelMapFunction(ShowSpecial.ShowSpecialMapper mapper) {
        this.mapper = mapper;
    }

    static io.reactivex.c.g create(ShowSpecial.ShowSpecialMapper mapper) {
        return new ModelMapFunction(mapper);
    }

    @Override public Object a(Object cursor) {
        return mapper.mapRow((Cursor) cursor);
    }
}
