/*
 * Wraps an AnalyticsEventRecord.Mapper as an RxJava Function, so a stream of Cursors can be mapped
 * to row objects. apply casts its input to Cursor and delegates to readRow.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import android.database.Cursor;

import io.reactivex.functions.Function;

final class CursorMappingFunction implements Function {

    private final AnalyticsEventRecord.Mapper mapper;

    private CursorMappingFunction(AnalyticsEventRecord.Mapper mapper) {
        this.mapper = mapper;
    }

    static Function create(AnalyticsEventRecord.Mapper mapper) {
        return new CursorMappingFunction(mapper);
    }

    @Override public Object apply(Object o) throws Exception {
        return mapper.readRow((Cursor) o);
    }
}
