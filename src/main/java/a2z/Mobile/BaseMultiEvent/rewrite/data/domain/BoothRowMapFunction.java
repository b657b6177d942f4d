/*
 * Adapts a Booth.BoothRowMapper into an RxJava Function by casting each input to a Cursor and
 * passing it to mapRow. Non-Cursor input throws ClassCastException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

final class BoothRowMapFunction implements Function {
    private final Booth.BoothRowMapper mapper;

    private BoothRowMapFunction(Booth.BoothRowMapper mapper) {
        this.mapper = mapper;
    }

    static Function create(Booth.BoothRowMapper mapper) {
        return new BoothRowMapFunction(mapper);
    }

    @Override public Object apply(Object cursor) {
      return mapper.mapRow((Cursor) cursor);
    }
}
