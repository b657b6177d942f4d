/*
 * Wraps a Navigation2.NavigationMapper as an RxJava Function from Cursor to Navigation2. It
 * accepts only the plain mapper, not the join mapper, so it fits rows from queryAll. Instances are
 * created through create.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

final class NavigationRowFunction implements Function<Cursor, Navigation2> {
    private final Navigation2.NavigationMapper<? extends Navigation2> mapper;

    private NavigationRowFunction(final Navigation2.NavigationMapper<? extends Navigation2> mapper) {
        this.mapper = mapper;
    }

    static Function<Cursor, Navigation2> create(final Navigation2.NavigationMapper<? extends Navigation2> mapper) {
        return new NavigationRowFunction(mapper);
    }

    @Override
    public Navigation2 apply(final Cursor cursor) throws Exception {
        // Decodes the cursor's current row, and failures from the mapper propagate out of apply.
        return mapper.map(cursor);
    }
}
