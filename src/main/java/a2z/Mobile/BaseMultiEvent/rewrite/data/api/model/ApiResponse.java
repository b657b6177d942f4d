/*
 * Gson fills RootNode from the A2zRootNode key, and callers read Value from it. Callers in this
 * code treat a null Value as failure and map it to a default, such as "0" or 0.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every JSON answer of the expo service:
 * {"A2zRootNode":{"Status":"Success","Message":"Success","Value":...}}.
 */
public class ApiResponse<T> {

    @SerializedName("A2zRootNode")
    @Expose
    public RootNode<T> a2zRootNode;

    public static class RootNode<T> {

        @SerializedName("Status")
        @Expose
        public String Status;

        @SerializedName("Message")
        @Expose
        public String Message;

        @SerializedName("Value")
        @Expose
        public T Value;
    }
}
