package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * Adapts a Booth2.BoothRowMapper to the RxJava function type. Instances come only from of().
 */
final class CursorMapFunction2 implements Function {

    private final Booth2.BoothRowMapper mapper;

    private CursorMapFunction2(Booth2.BoothRowMapper mapper) {
        this.mapper = mapper;
    }

    static Function of(Booth2.BoothRowMapper mapper) {
        return new CursorMapFunction2(mapper);
    }

    @Override
    public Object apply(Object cursor) {
        // The input is cast to Cursor, so any other type throws a ClassCastException.
        return mapper.mapRow((Cursor) cursor);

    }

}
