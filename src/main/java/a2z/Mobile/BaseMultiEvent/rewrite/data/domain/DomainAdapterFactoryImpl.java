/*
 * Gson factory that hands out the domain types' own adapters. create checks the requested raw type
 * against seven classes in order and returns the typeAdapter(gson) of the first class that
 * matches.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Account;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.LoginModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class DomainAdapterFactoryImpl extends DomainAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        Class<? super T> rawType = type.getRawType();

        // isAssignableFrom also matches subclasses, so a request for AutoValueAppointmentPayload
        // gets the AppointmentPayload adapter; the first check that matches wins.
        if (Account.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Account.typeAdapter(gson);
        }

        if (LoginModel.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) LoginModel.typeAdapter(gson);
        }

        if (Appointment.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Appointment.typeAdapter(gson);
        }

        if (Category.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Category.typeAdapter(gson);
        }

        if (PersonalNote.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PersonalNote.typeAdapter(gson);
        }

        if (ChirpeEvent.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ChirpeEvent.typeAdapter(gson);
        }

        if (AppointmentPayload.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) AppointmentPayload.typeAdapter(gson);
        }

        // Returning null tells Gson this factory does not handle the type, so Gson tries its other
        // factories.
        return null;
    }
}
