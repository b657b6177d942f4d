package a2z.Mobile.BaseMultiEvent.rewrite.data.booth;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;

import java.util.List;

/**
 * The attendee's appointments: read from the event database, sent to the server and mirrored
 * locally.
 */
public final class DataFactory {

    private static DataFactory instance;

    public static DataFactory getInstance() {
        if (instance == null) {
            instance = new DataFactory();
        }
        return instance;
    }

    private DataFactory() {
    }

    /**
     * The appointments not cancelled (status other than 3), read once.
     */
    public Observable<List<Appointment>> getAppointments(String eventId) {
        SqlDelightStatement query = Appointment.BUILDER.selectActive();
        // fromCallable defers opening the database to subscription and turns a failure into an
        // error.
        return Observable.fromCallable(() -> EventDatabaseManager.getInstance().openDatabase(eventId))
                .flatMap(db -> db.createQuery("Appointment", query.statement, query.args)
                        .mapToList(Appointment.CURSOR_MAPPER)
                        .take(1));
    }

    /**
     * Posts the appointment to SaveAttendeeAppointment and emits the server's copy; a failed
     * answer (no value) or a missing contact id ends in an error.
     */
    public Observable<Appointment> submitAppointment(SharedPreferences userPreferences, Appointment appointment,
                                                     SharedPreferences sessionPreferences) {
        A2zApplication app = A2zApplication.getInstance();
        // The ANDROID_ID is sent with the appointment to identify the device.
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty or non-numeric contact id makes parseLong throw, and fromCallable emits that as
        // an error before any request.
        return Observable.fromCallable(() -> Long.parseLong(userPreferences.getString("contact_id", "")))
                .flatMap(contactId -> app.getExpoService().saveAttendeeAppointmentRx(
                        sessionPreferences.getString("session_id", ""), deviceId,
                        EventSettings.getInstance().getString("ExternalEventId"), contactId,
                        appointment.toMenuItem()))
                .map(response -> response.a2zRootNode.Value);
    }

    /**
     * Inserts a new row (no local row id) or replaces the stored one with that local row id;
     * returns the row's local id. A server copy carries no Synced flag and is stored as synced.
     */
    public long saveLocally(BriteDatabase database, Appointment appointment, Boolean local, Integer rowId) {
        // Synced is null only on a server copy. Null or true is stored as true, and false stays
        // false.
        ContentValues values = Appointment.BUILDER.valuesFrom(appointment)
                .setLocal(local)
                .setSynced(appointment.getSynced() == null || appointment.getSynced())
                .getValues();
        // _id is removed so an update never changes the key and an insert lets SQLite assign it.
        values.remove("_id");
        // If the update touches no row, the row is inserted and gets a new local id.
        if (rowId != null && database.update("Appointment", values, "_id = ?", String.valueOf(rowId)) > 0) {
            return rowId;
        }
        return database.insert("Appointment", values);
    }

    public int deleteByServerId(BriteDatabase database, Integer serverId, String tableType) {
        // The server id is matched within one table type, since the same ID may exist under
        // another type.
        return database.delete("Appointment", "ID = ? AND TableType = ?", String.valueOf(serverId), tableType);
    }

    public int deleteByLocalId(BriteDatabase database, Integer rowId) {
        return database.delete("Appointment", "_id = ?", String.valueOf(rowId));
    }

    /**
     * Removes the attendee's appointments (on logout).
     */
    public int clearUserData(BriteDatabase database) {
        // A null where clause deletes every row.
        return database.delete("Appointment", null);
    }
}
