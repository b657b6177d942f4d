/*
 * Generic Gson wrapper holding a record count, kept as a string, and records of type T.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordSet<T> {
    @SerializedName("RecordCount")
    @Expose
    public String recordCount;
    @SerializedName("Records")
    @Expose
    public T records;
}
