/*
 * Maps numeric system message ids to text loaded from Message records and returns each id in one
 * of three display forms chosen by a mode string. loadMessages fills the shared map, setMode picks
 * the form, and getFormatted dispatches on it. The single instance is created lazily on the first
 * getInstance call and keeps that call's application context.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Message;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public final class MessageFormatter {

    private static MessageFormatter instance;

    private final Context context;

    /**
     * "0" gives the plain text, "1" gives "id::text" and "2" gives the id alone. getFormatted
     * treats any other value like "0".
     */
    private String mode = "0";

    private HashMap<Integer, String> messages;

    private MessageFormatter(Context context) {
        // The static instance keeps the application context, so it holds no reference to the
        // caller's Activity.
        this.context = context.getApplicationContext();
        messages = new HashMap<>();
    }

    public static MessageFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new MessageFormatter(context);
        }
        return instance;
    }

    public MessageFormatter loadMessages(List<Message> messages) {
        this.messages.clear();
        for (int i = 0; i < messages.size(); i++) {
            // A literal backslash followed by "n" in the stored body becomes a real line break, so
            // "A\nB" as typed text shows as two lines.
            this.messages.put(messages.get(i).getId(), messages.get(i).getBody().replace("\\n", "\n"));
        }
        return MessageFormatter.this;
    }

    private String getMessage(int sysMessageId) {
        if (messages.containsKey(sysMessageId)) {
            return messages.get(sysMessageId);
        } else {
            // A missing id falls back to its own number as text, so 404 yields "404".
            return Integer.toString(sysMessageId);
        }
    }

    private String formatId(int sysMessageId) {
        return Integer.toString(sysMessageId);
    }

    private String formatMessage(int sysMessageId) {
        if (messages.containsKey(sysMessageId)) {
            return String.format("%s::%s", Integer.toString(sysMessageId), messages.get(sysMessageId));
        } else {
            // In mode "1", a missing id shows a placeholder, so 404 yields "404::•••".
            return String.format("%s::%s", Integer.toString(sysMessageId), "•••");
        }
    }

    public String getFormatted(int sysMessageId) {
        String message = null;

        switch (mode) {
            case "0":
                message = getMessage(sysMessageId);
                break;
            case "1":
                message = formatMessage(sysMessageId);
                break;
            case "2":
                message = formatId(sysMessageId);
                break;
            default:
                message = getMessage(sysMessageId);
                break;
        }

        return message;
    }

    public MessageFormatter setMode(String mode) {
        this.mode = mode;
        return MessageFormatter.this;
    }
}
