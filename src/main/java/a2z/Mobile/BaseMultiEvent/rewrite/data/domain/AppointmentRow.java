/*
 * Maps the Appointment SQLite table to Java objects and back. AppointmentQueries owns the row
 * factory and builds read statements; its mapper() returns an AppointmentMapper that passes twenty
 * column values, by position, to that factory. AppointmentValues goes the other way, collecting
 * column values in a ContentValues that starts either empty or seeded from an existing row.
 * Booleans are stored as 1/0 integers in both directions, and the table has two separate id
 * columns, ID and _id.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface AppointmentRow {

    Integer getId();

    String getDate();

    String getStartTime();

    String getEndTime();

    String getTitle();

    String getLocation();

    Integer getSenderId();

    Integer getRecipientId();

    String getSender();

    String getRecipient();

    String getSenderType();

    String getRecipientType();

    Integer getStatus();

    Integer getHbpAppointment();

    String getTableType();

    String getMessage();

    String getNotes();

    Boolean getSynced();

    Boolean getLocal();

    Integer getRowId();

    /**
     * Holds the row factory that every mapper it creates shares. None of its statements bind
     * arguments, and each one names Appointment as the table it reads.
     */
    final class AppointmentQueries<T extends AppointmentRow> {

        public final AppointmentFactory<T> creator;

        public AppointmentQueries(AppointmentFactory<T> creator) {
            this.creator = creator;
        }

        /**
         * Starts a ContentValues with no columns set, so a write touches only the columns set
         * afterwards through the setters.
         */
        @Deprecated
        public AppointmentValues emptyValues() {
            return new AppointmentValues(null);
        }

        /**
         * Copies all twenty getters of the given row, including both ID and _id. A getter that
         * returns null becomes a NULL column and is not skipped.
         */
        @Deprecated
        public AppointmentValues valuesFrom(AppointmentRow copy) {
            return new AppointmentValues(copy);
        }

        /**
         * Excludes rows with Status 3. Rows whose Status is NULL are excluded too, because NULL !=
         * 3 does not evaluate to true in SQL.
         */
        public SqlDelightStatement selectActive() {
            return new SqlDelightStatement("SELECT * FROM Appointment WHERE Status != 3", new String[0],
                    Collections.singleton("Appointment"));
        }

        /**
         * Filters on the _id column, not ID. The id is written into the SQL text instead of being
         * bound, so the args array stays empty; for example, 42 gives WHERE _id = 42.
         */
        public SqlDelightStatement selectById(Integer appointmentId) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM Appointment WHERE _id = ");
            // A null id produces WHERE _id = null, which SQL evaluates as NULL, so no rows match.
            if (appointmentId == null) {
                query.append("null");
            } else {
                query.append(appointmentId);
            }
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                    Collections.singleton("Appointment"));
        }

        /**
         * Only rows stored with Synced 0 match; rows with a NULL Synced value are not returned.
         */
        public SqlDelightStatement selectUnsynced() {
            return new SqlDelightStatement("SELECT * FROM Appointment WHERE Synced = 0", new String[0],
                    Collections.singleton("Appointment"));
        }

        /**
         * Returns a single column holding the smallest ID, or one NULL row when the table is
         * empty. That result does not fit AppointmentMapper, which reads twenty columns.
         */
        public SqlDelightStatement selectMinId() {
            return new SqlDelightStatement("SELECT MIN(ID) FROM Appointment", new String[0],
                    Collections.singleton("Appointment"));
        }

        public AppointmentMapper<T> mapper() {
            return new AppointmentMapper<>(this);
        }
    }

    /**
     * Collects column-to-value pairs under the exact Appointment column names. Each setter returns
     * this for chaining, and calling a setter again replaces the earlier value for that column.
     */
    final class AppointmentValues {
        protected final ContentValues values = new ContentValues();

        /**
         * With a null copy nothing is put, which gives empty values.
         */
        AppointmentValues(AppointmentRow copy) {
            if (copy != null) {
                setId(copy.getId());
                setDate(copy.getDate());
                setStartTime(copy.getStartTime());
                setEndTime(copy.getEndTime());
                setTitle(copy.getTitle());
                setLocation(copy.getLocation());
                setSenderId(copy.getSenderId());
                setRecipientId(copy.getRecipientId());
                setSender(copy.getSender());
                setRecipient(copy.getRecipient());
                setSenderType(copy.getSenderType());
                setRecipientType(copy.getRecipientType());
                setStatus(copy.getStatus());
                setHbpAppointment(copy.getHbpAppointment());
                setTableType(copy.getTableType());
                setMessage(copy.getMessage());
                setNotes(copy.getNotes());
                setSynced(copy.getSynced());
                setLocal(copy.getLocal());
                setRowId(copy.getRowId());
            }
        }

        /**
         * Returns the internal ContentValues itself, so setters called later still change what the
         * caller holds.
         */
        public ContentValues getValues() {
            return values;
        }

        public AppointmentValues setId(Integer id) {
            values.put("ID", id);
            return this;
        }

        public AppointmentValues setDate(String date) {
            values.put("Date", date);
            return this;
        }

        public AppointmentValues setStartTime(String startTime) {
            values.put("StartTime", startTime);
            return this;
        }

        public AppointmentValues setEndTime(String endTime) {
            values.put("EndTime", endTime);
            return this;
        }

        public AppointmentValues setTitle(String title) {
            values.put("Title", title);
            return this;
        }

        public AppointmentValues setLocation(String location) {
            values.put("Location", location);
            return this;
        }

        public AppointmentValues setSenderId(Integer senderId) {
            values.put("SenderID", senderId);
            return this;
        }

        public AppointmentValues setRecipientId(Integer recipientId) {
            values.put("RecipientID", recipientId);
            return this;
        }

        public AppointmentValues setSender(String sender) {
            values.put("Sender", sender);
            return this;
        }

        public AppointmentValues setRecipient(String recipient) {
            values.put("Recipient", recipient);
            return this;
        }

        public AppointmentValues setSenderType(String senderType) {
            values.put("SenderType", senderType);
            return this;
        }

        public AppointmentValues setRecipientType(String recipientType) {
            values.put("RecipientType", recipientType);
            return this;
        }

        public AppointmentValues setStatus(Integer status) {
            values.put("Status", status);
            return this;
        }

        public AppointmentValues setHbpAppointment(Integer hbpAppointment) {
            values.put("HBPAppointment", hbpAppointment);
            return this;
        }

        public AppointmentValues setTableType(String tableType) {
            values.put("TableType", tableType);
            return this;
        }

        public AppointmentValues setMessage(String message) {
            values.put("Message", message);
            return this;
        }

        public AppointmentValues setNotes(String notes) {
            values.put("Notes", notes);
            return this;
        }

        /**
         * A null Boolean is stored with putNull because the ternary would unbox it and throw
         * NullPointerException. Otherwise true is stored as 1 and false as 0.
         */
        public AppointmentValues setSynced(Boolean synced) {
            if (synced == null) {
                values.putNull("Synced");
            } else {
                values.put("Synced", synced ? 1 : 0);
            }
            return this;
        }

        /**
         * Uses the same conversion as setSynced: null becomes NULL, true becomes 1 and false
         * becomes 0.
         */
        public AppointmentValues setLocal(Boolean local) {
            if (local == null) {
                values.putNull("Local");
            } else {
                values.put("Local", local ? 1 : 0);
            }
            return this;
        }

        /**
         * _id is a different column from the ID written by setId, and it is the column selectById
         * filters on.
         */
        public AppointmentValues setRowId(Integer rowId) {
            values.put("_id", rowId);
            return this;
        }
    }

    /**
     * Builds rows through the factory held by the queries object it was created from.
     */
    final class AppointmentMapper<T extends AppointmentRow> implements RowMapper<T> {

        private final AppointmentQueries<T> queries;

        public AppointmentMapper(AppointmentQueries<T> q) {
            queries = q;
        }

        @Override
        public T map(Cursor cursor) {
            // Reads by position, so the table's column order must match the factory's parameter
            // order, from id at 0 to rowId at 19. Each NULL column becomes null. Synced and Local
            // read as true only for a stored 1, so a stored 0 or 2 reads back as false.
            return queries.creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getInt(6),
                    cursor.isNull(7) ? null : cursor.getInt(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getString(10),
                    cursor.isNull(11) ? null : cursor.getString(11),
                    cursor.isNull(12) ? null : cursor.getInt(12),
                    cursor.isNull(13) ? null : cursor.getInt(13),
                    cursor.isNull(14) ? null : cursor.getString(14),
                    cursor.isNull(15) ? null : cursor.getString(15),
                    cursor.isNull(16) ? null : cursor.getString(16),
                    cursor.isNull(17) ? null : cursor.getInt(17) == 1,
                    cursor.isNull(18) ? null : cursor.getInt(18) == 1,
                    cursor.isNull(19) ? null : cursor.getInt(19)
            );
        }
    }

    /**
     * Receives column values in the order the mapper reads them; any argument may be null when its
     * column is NULL.
     */
    interface AppointmentFactory<T extends AppointmentRow> {
        T create(
                Integer id,
                String date,
                String startTime,
                String endTime,
                String title,
                String location,
                Integer senderId,
                Integer recipientId,
                String sender,
                String recipient,
                String senderType,
                String recipientType,
                Integer status,
                Integer hbpAppointment,
                String tableType,
                String message,
                String notes,
                Boolean synced,
                Boolean local,
                Integer rowId
        );
    }

}
