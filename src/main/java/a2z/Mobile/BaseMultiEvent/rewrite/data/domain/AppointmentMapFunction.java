/*
 * Adapts an AppointmentMapper to a raw RxJava Function; apply casts each input to Cursor, so any
 * other input type throws ClassCastException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

final class AppointmentMapFunction implements Function {
    private final AppointmentRow.AppointmentMapper mapper;

    private AppointmentMapFunction(AppointmentRow.AppointmentMapper mapper) {
        this.mapper = mapper;
    }

    static Function create(AppointmentRow.AppointmentMapper mapper) {
        return new AppointmentMapFunction(mapper);
    }

    @Override
    public Object apply(Object o) {
        return mapper.map((Cursor) o);
    }
}
