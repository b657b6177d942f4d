/*
 * Holds compiled write statements for chirpeevents. The private constructor leaves the class as a
 * namespace only.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqldelight.SqlDelightCompiledStatement;

/**
 * Compiled statements on the chirpeevents table.
 */
public final class ChirpeEventQueries {

    private ChirpeEventQueries() {
    }

    /**
     * Counts one more launch of the event.
     */
    public static final class LastLaunchUpdate extends SqlDelightCompiledStatement.Update {
        public LastLaunchUpdate(SQLiteDatabase database) {
            super("chirpeevents", database.compileStatement(""
                    + "UPDATE chirpeevents SET LaunchCount = LaunchCount + 1 WHERE EventID = ?"));
        }

        /**
         * Binds the statement's only placeholder. An EventID with no row changes nothing.
         */
        public void setEventId(int eventId) {
            program.bindLong(1, eventId);
        }
    }
}
