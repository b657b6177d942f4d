package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

/**
 * Wraps any row mapper as an RxJava Function; the input must be a Cursor or the cast throws.
 */
final class CursorMapFunctionAlt implements Function {
    private final com.squareup.c.b_2 mapper;

    private CursorMapFunctionAlt(com.squareup.c.b_2 mapper) {
        this.mapper = mapper;
    }

    static Function create(com.squareup.c.b_2 mapper) {
        return new CursorMapFunctionAlt(mapper);
    }

    @Override public Object apply(Object cursor) {
      return mapper.b((Cursor) cursor);
    }
}
