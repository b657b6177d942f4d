/*
 * Adapts a SessionCursorMapper to the RxJava Function interface, turning each cursor passed to
 * apply into a session model.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import io.reactivex.functions.Function;

/** Maps a cursor row with the wrapped session mapper. */
final class SessionMapFunction implements Function {
    private final SessionModel.SessionCursorMapper mapper;

    private SessionMapFunction(SessionModel.SessionCursorMapper mapper) {
        this.mapper = mapper;
    }

    static Function create(SessionModel.SessionCursorMapper mapper) {
        return new SessionMapFunction(mapper);
    }

    /**
     * Calls mapCursor directly; the mapper's map method does the same. An input that is not a
     * Cursor fails the cast with ClassCastException.
     */
    @Override public Object apply(Object cursor) {
        return mapper.mapCursor((Cursor) cursor);
    }
}
