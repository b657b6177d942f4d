package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

/**
 * Adapts a row mapper to an RxJava Function; the input must be a Cursor or the cast throws
 * ClassCastException.
 */
final class AppointmentPostMapFunction implements Function {
    private final com.squareup.c.b_2 mapper;

    private AppointmentPostMapFunction(com.squareup.c.b_2 mapper) {
        this.mapper = mapper;
    }

    static Function create(com.squareup.c.b_2 mapper) {
        return new AppointmentPostMapFunction(mapper);
    }

    /**
     * Maps only the row the cursor is currently on and does not move or close the cursor.
     */
    @Override public Object apply(Object cursor) {
      return mapper.b((Cursor) cursor);
    }
}
