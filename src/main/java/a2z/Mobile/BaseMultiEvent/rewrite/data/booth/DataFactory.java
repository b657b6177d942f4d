package a2z.Mobile.BaseMultiEvent.rewrite.data.booth;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.Settings;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The attendee's appointments: kept in the event database's Appointment table and sent to the
 * server. A row's "ID" is the server's id, "_id" the local one.
 */
public final class DataFactory {

    private static DataFactory instance;

    public static DataFactory getInstance() {
        if (instance == null) {
            instance = new DataFactory(A2zApplication.getInstance().getExpoService(), A2zApplication.getInstance());
        }
        return instance;
    }

    private final A2ZExpoService expoService;
    private final Context context;

    private DataFactory(A2ZExpoService expoService, Context context) {
        this.expoService = expoService;
        this.context = context.getApplicationContext();
    }

    /**
     * The event's appointments that are not cancelled; an empty list when the database cannot be
     * opened.
     */
    public Observable<List<Appointment>> getAppointments(String eventId) {
        try {
            return EventDatabaseManager.getInstance(context).openDatabase(eventId)
                    .createQuery("Appointment", Appointment.BUILDER.selectActive().statement)
                    .mapToList(Appointment.CURSOR_MAPPER)
                    .take(1);
        } catch (IOException e) {
            Timber.e(e);
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * Emits the server's copy of the saved appointment.
     */
    public Observable<Appointment> submitAppointment(SharedPreferences userPreferences, Appointment appointment, SharedPreferences sessionPreferences) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        long contactId = Long.parseLong(userPreferences.getString("contact_id", "0"));
        return expoService.saveAttendeeAppointmentRx(sessionPreferences.getString("session_id", ""), deviceId,
                EventSettings.getInstance().getString("ExternalEventId"), contactId, appointment.toMenuItem())
                .map(response -> response.a2zRootNode.Value);
    }

    public int deleteByServerId(BriteDatabase db, Integer id, String tableType) {
        return db.delete("Appointment", "ID = ? AND TableType = ?", String.valueOf(id), tableType);
    }

    public int deleteByLocalId(BriteDatabase db, Integer rowId) {
        return db.delete("Appointment", "_id = ?", String.valueOf(rowId));
    }

    /**
     * Inserts a new appointment, or updates the row holding its server id; returns the local id.
     */
    public long saveLocally(BriteDatabase db, Appointment appointment, Boolean local, boolean isNew) {
        ContentValues values = Appointment.BUILDER.valuesFrom(appointment).getValues();
        values.remove("_id");
        values.put("Local", local);
        String[] serverId = {String.valueOf(appointment.getId()), appointment.getTableType()};
        if (!isNew && db.update("Appointment", values, "ID = ? AND TableType = ?", serverId) > 0) {
            try (Cursor cursor = db.query("SELECT _id FROM Appointment WHERE ID = ? AND TableType = ?", serverId)) {
                return cursor.moveToFirst() ? cursor.getLong(0) : -1;
            }
        }
        return db.insert("Appointment", values);
    }

    /**
     * Removes the attendee's appointments, on logout.
     */
    public int clearUserData(BriteDatabase db) {
        return db.delete("Appointment", null);
    }
}
