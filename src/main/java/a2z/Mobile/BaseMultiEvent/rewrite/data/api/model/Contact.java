/*
 * Gson model for a contact's ID and names. createDefault returns a contact whose ID is -1 and
 * whose first and last names stay null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact {

    @SerializedName("ContactFName")
    @Expose
    public String contactFirstName;

    @SerializedName("ContactID")
    @Expose
    public Integer contactId;

    @SerializedName("ContactLName")
    @Expose
    public String contactLastName;

    public static Contact createDefault() {
        Contact contact = new Contact();
        contact.contactId = -1;
        return contact;
    }
}
