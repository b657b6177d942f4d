/*
 * Message record that Gson reads from JSON and that can be flattened into an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the ten fields in the same order with
 * matching calls, because a Parcel carries no field names. CREATOR is what Android calls to
 * rebuild instances.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Buzz implements Parcelable {
    @SerializedName("MessageID")
    @Expose
    public Integer messageId;
    @SerializedName("Sender")
    @Expose
    public String sender;
    @SerializedName("Group")
    @Expose
    public List<String> groups = new ArrayList<String>();
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ModifiedByName")
    @Expose
    public String modifiedByName;
    @SerializedName("DateEntered")
    @Expose
    public String dateEntered;
    @SerializedName("DateModified")
    @Expose
    public String dateModified;
    @SerializedName("LoadStatus")
    @Expose
    public Integer loadStatus;
    @SerializedName("DateScheduled")
    @Expose
    public String dateScheduled;

    /**
     * Public no-argument constructor; field initializers such as the empty groups list run when a
     * Buzz is created this way.
     */
    public Buzz() {
    }

    protected Buzz(Parcel in) {
        // readValue pairs with writeValue, which records whether the Integer was null, so a null
        // messageId or loadStatus survives the round trip.
        messageId = (Integer) in.readValue(Integer.class.getClassLoader());
        sender = in.readString();
        groups = in.createStringArrayList();

        title = in.readString();
        message = in.readString();
        modifiedByName = in.readString();
        dateEntered = in.readString();
        dateModified = in.readString();
        loadStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        dateScheduled = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(messageId);
        dest.writeString(sender);
        // writeStringList pairs with createStringArrayList on the reading side.
        dest.writeStringList(groups);

        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(modifiedByName);
        dest.writeString(dateEntered);
        dest.writeString(dateModified);
        dest.writeValue(loadStatus);
        dest.writeString(dateScheduled);
    }

    public static final Parcelable.Creator<Buzz> CREATOR = new Parcelable.Creator<Buzz>() {
        @Override
        public Buzz createFromParcel(Parcel in) {
            return new Buzz(in);
        }

        @Override
        public Buzz[] newArray(int size) {
            return new Buzz[size];
        }
    };
}
