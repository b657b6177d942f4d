/*
 * Gson model for a booth: its ID plus category and custom-field lists of untyped elements, which
 * stay empty lists when those keys are absent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Booth2 {
    @SerializedName("BoothID")
    @Expose
    public Integer boothId;

    @SerializedName("ProductCategory")
    @Expose
    public List<Object> productCategories = new ArrayList<>();

    @SerializedName("CustomFieldResponse")
    @Expose
    public List<Object> customFieldResponses = new ArrayList<>();
}
