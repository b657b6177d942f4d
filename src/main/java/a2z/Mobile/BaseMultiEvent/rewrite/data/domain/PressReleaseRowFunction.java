/*
 * Presents a PressRelease2.PressReleaseMapper as an RxJava Function from Cursor to PressRelease2,
 * so press release rows can be mapped within a reactive chain. The private constructor leaves
 * create as the only way to build one.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

final class PressReleaseRowFunction implements Function<Cursor, PressRelease2> {
    private final PressRelease2.PressReleaseMapper<? extends PressRelease2> mapper;

    private PressReleaseRowFunction(final PressRelease2.PressReleaseMapper<? extends PressRelease2> mapper) {
        this.mapper = mapper;
    }

    static Function<Cursor, PressRelease2> create(final PressRelease2.PressReleaseMapper<? extends PressRelease2> mapper) {
        return new PressReleaseRowFunction(mapper);
    }

    @Override
    public PressRelease2 apply(final Cursor cursor) throws Exception {
        // Maps the row at the cursor's current position, and any exception from the mapper is
        // rethrown from apply.
        return mapper.map(cursor);
    }
}
