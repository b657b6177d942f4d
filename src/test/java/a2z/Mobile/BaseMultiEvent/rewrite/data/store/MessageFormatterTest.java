/*
 * Checks MessageFormatter's lookup of message texts by id and its display modes. messages builds a
 * MatrixCursor with the Message table's four columns and maps each row through
 * Message.CURSOR_MAPPER, so loadMessages gets the same domain objects a database read would. The
 * formatter is shared from getInstance, and the test changes its mode in steps, so the assertions
 * depend on their order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import static org.junit.Assert.assertEquals;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Message;

import android.database.MatrixCursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageFormatterTest {

    private final MessageFormatter formatter = MessageFormatter.getInstance(RuntimeEnvironment.getApplication());

    /** Rows of the event database's Message table, read through the domain mapper. */
    private static List<Message> messages(Object[]... rows) throws Exception {
        MatrixCursor cursor = new MatrixCursor(new String[]{"MessageID", "MessageKey", "MessageText", "_id"});
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        List<Message> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(Message.CURSOR_MAPPER.apply(cursor));
        }
        return result;
    }

    @Test
    public void showsStoredTextsByIdAndFallsBackToTheId() throws Exception {
        // The stored text holds a backslash followed by n, which getFormatted must turn into a
        // real line break.
        formatter.loadMessages(messages(new Object[]{6055, "NoNetwork", "No connection.\\nTry again later.", 1}));

        assertEquals("No connection.\nTry again later.", formatter.getFormatted(6055));
        // An id with no stored text comes back as the id itself.
        assertEquals("6124", formatter.getFormatted(6124));

        formatter.setMode("1");
        // In mode 1 the id is prefixed followed by two colons, and a missing text shows as three
        // dots.
        assertEquals("6055::No connection.\nTry again later.", formatter.getFormatted(6055));
        assertEquals("6124::•••", formatter.getFormatted(6124));

        formatter.setMode("2");
        // In mode 2 only the id is shown, even when a text exists.
        assertEquals("6055", formatter.getFormatted(6055));
    }
}
