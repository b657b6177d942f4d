/*
 * Turns a MapItem.MapMapper into an RxJava Function from Cursor to MapItem, so query results can
 * be mapped inside a reactive chain. Construction goes through create only.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

final class MapItemRowFunction implements Function<Cursor, MapItem> {
    private final MapItem.MapMapper<? extends MapItem> mapper;

    private MapItemRowFunction(final MapItem.MapMapper<? extends MapItem> mapper) {
        this.mapper = mapper;
    }

    static Function<Cursor, MapItem> create(final MapItem.MapMapper<? extends MapItem> mapper) {
        return new MapItemRowFunction(mapper);
    }

    @Override
    public MapItem apply(final Cursor cursor) throws Exception {
        // Maps the cursor's current row, and any exception from the mapper is thrown from apply.
        return mapper.map(cursor);
    }
}
