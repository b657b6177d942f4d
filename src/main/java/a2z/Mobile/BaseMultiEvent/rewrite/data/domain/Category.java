/*
 * Gson-read model with code, note, capacity, label and order values; its JSON adapter is
 * AutoValue_Category.GsonTypeAdapter.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class Category {

    public static TypeAdapter<Category> typeAdapter(Gson gson) {
        return new AutoValue_Category.GsonTypeAdapter(gson);
    }

    public abstract String getCode();
    public abstract Integer getNote();
    public abstract Integer getCapacity();
    public abstract String getLabel();
    public abstract String getOrder();

}
