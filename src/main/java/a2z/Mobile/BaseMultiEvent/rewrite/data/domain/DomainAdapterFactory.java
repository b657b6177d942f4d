/*
 * Gson TypeAdapterFactory entry point; create() returns a DomainAdapterFactoryImpl.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.TypeAdapterFactory;

public abstract class DomainAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new DomainAdapterFactoryImpl();
    }

}
