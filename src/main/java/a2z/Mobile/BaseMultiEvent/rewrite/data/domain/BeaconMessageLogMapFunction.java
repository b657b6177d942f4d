/*
 * Adapts a BeaconMessageLogMapper into an RxJava Function that casts each input to a Cursor and
 * maps the current row. Non-Cursor input throws ClassCastException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

final class BeaconMessageLogMapFunction implements Function {
    private final BeaconMessageLog2.BeaconMessageLogMapper mapper;

    private BeaconMessageLogMapFunction(BeaconMessageLog2.BeaconMessageLogMapper mapper) {
        this.mapper = mapper;
    }

    static Function create(BeaconMessageLog2.BeaconMessageLogMapper mapper) {
        return new BeaconMessageLogMapFunction(mapper);
    }

    @Override public Object apply(Object cursor) {
      return mapper.map((Cursor) cursor);
    }
}
