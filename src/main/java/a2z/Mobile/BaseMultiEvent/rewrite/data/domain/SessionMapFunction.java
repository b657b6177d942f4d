package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

/** Maps a cursor row with the wrapped session mapper. */
final class SessionMapFunction implements io.reactivex.c.g {
    /**
     * Casts each emitted item to Cursor and maps it through the wrapped Session mapper.
     */
    private final SessionModel.SessionCursorMapper mapper;

    private SessionMapFunction(SessionModel.SessionCursorMapper mapper) {
        this.mapper = mapper;
    }

    static io.reactivex.c.g create(SessionModel.SessionCursorMapper mapper) {
        return new SessionMapFunction(mapper);
    }

    @Override public Object a(Object cursor) {
        return mapper.mapCursor((Cursor) cursor);
    }
}
