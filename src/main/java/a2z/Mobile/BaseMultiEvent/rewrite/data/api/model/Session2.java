/*
 * Gson model for a session's ID with four lists of untyped elements: associations, speakers,
 * tracks and super tracks. Each list starts empty, so a key absent from the JSON leaves an empty
 * list rather than null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Session2 {

    @SerializedName("SessionID")
    @Expose
    public Integer sessionId;

    @SerializedName("Associations")
    @Expose
    public List<Object> associations = new ArrayList<>();

    @SerializedName("Speakers")
    @Expose
    public List<Object> speakers = new ArrayList<>();

    @SerializedName("Tracks")
    @Expose
    public List<Object> tracks = new ArrayList<>();

    @SerializedName("SuperTracks")
    @Expose
    public List<Object> superTracks = new ArrayList<>();

}
