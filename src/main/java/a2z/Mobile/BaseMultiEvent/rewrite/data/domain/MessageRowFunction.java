/*
 * Exposes a Message2.MessageMapper as an RxJava Function from Cursor to Message2 for use in
 * reactive query pipelines. Instances come only from create.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

final class MessageRowFunction implements Function<Cursor, Message2> {
    private final Message2.MessageMapper<? extends Message2> mapper;

    private MessageRowFunction(final Message2.MessageMapper<? extends Message2> mapper) {
        this.mapper = mapper;
    }

    static Function<Cursor, Message2> create(final Message2.MessageMapper<? extends Message2> mapper) {
        return new MessageRowFunction(mapper);
    }

    @Override
    public Message2 apply(final Cursor cursor) throws Exception {
        // Maps the row under the cursor's current position, and mapper exceptions leave through
        // apply.
        return mapper.map(cursor);
    }
}
