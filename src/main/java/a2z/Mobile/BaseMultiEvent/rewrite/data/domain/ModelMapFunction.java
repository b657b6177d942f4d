/*
 * Adapts a show special mapper to the RxJava Function interface so that a stream of cursors can be
 * mapped to models; create is the only way to build one.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import io.reactivex.functions.Function;

/** Maps a cursor row with the wrapped show special mapper. */
final class ModelMapFunction implements Function {
    private final ShowSpecial.ShowSpecialMapper mapper;

    private ModelMapFunction(ShowSpecial.ShowSpecialMapper mapper) {
        this.mapper = mapper;
    }

    static Function create(ShowSpecial.ShowSpecialMapper mapper) {
        return new ModelMapFunction(mapper);
    }

    /**
     * The input must be a Cursor; any other object fails the cast with ClassCastException.
     */
    @Override public Object apply(Object cursor) {
        return mapper.map((Cursor) cursor);
    }
}
