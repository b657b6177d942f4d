/*
 * Adapts a RowMapper into an RxJava Function. It casts each input to a Cursor and maps the current
 * row. Any non-Cursor input throws ClassCastException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;
import com.squareup.sqldelight.RowMapper;

final class AppointmentPostMapFunction implements Function {
    private final RowMapper mapper;

    private AppointmentPostMapFunction(RowMapper mapper) {
        this.mapper = mapper;
    }

    static Function create(RowMapper mapper) {
        return new AppointmentPostMapFunction(mapper);
    }

    @Override public Object apply(Object cursor) {
      return mapper.map((Cursor) cursor);
    }
}
