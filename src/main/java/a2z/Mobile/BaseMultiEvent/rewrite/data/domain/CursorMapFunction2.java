package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

/**
 * Adapts a CursorModel.CursorMapper to the RxJava function type. Instances come only from of().
 */
final class CursorMapFunction2 implements io.reactivex.c.g {

    private final CursorModel.CursorMapper mapper;

    private CursorMapFunction2(CursorModel.CursorMapper mapper) {
        this.mapper = mapper;
    }

    static io.reactivex.c.g of(CursorModel.CursorMapper mapper) {
        return new CursorMapFunction2(mapper);
    }

    @Override
    public Object a(Object cursor) {
        // The input is cast to Cursor, so any other type throws a ClassCastException.
        return mapper.mapRow((Cursor) cursor);

    }

}
