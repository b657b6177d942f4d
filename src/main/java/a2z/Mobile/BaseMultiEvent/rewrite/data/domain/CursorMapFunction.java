package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

/**
 * Wraps any row mapper as an RxJava Function; the input must be a Cursor or the cast throws.
 */
final class CursorMapFunction implements Function {
    private final com.squareup.c.b_2 mapper;

    private CursorMapFunction(com.squareup.c.b_2 mapper) {
        this.mapper = mapper;
    }

    static Function create(com.squareup.c.b_2 mapper) {
        return new CursorMapFunction(mapper);
    }

    @Override public Object apply(Object cursor) {
      return mapper.b((Cursor) cursor);
    }
}
