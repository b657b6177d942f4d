/*
 * Adapts a BeaconMessageMapper into an RxJava Function that casts each input to a Cursor and maps
 * its current row. Non-Cursor input throws ClassCastException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

final class BeaconMessageMapFunction implements Function {
    private final BeaconMessage2.BeaconMessageMapper mapper;

    private BeaconMessageMapFunction(BeaconMessage2.BeaconMessageMapper mapper) {
        this.mapper = mapper;
    }

    static Function create(BeaconMessage2.BeaconMessageMapper mapper) {
        return new BeaconMessageMapFunction(mapper);
    }

    @Override public Object apply(Object cursor) {
      return mapper.map((Cursor) cursor);
    }
}
