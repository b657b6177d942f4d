/*
 * Holds one immutable speaker record of eleven values (an id, name parts, title, company, profile
 * text, image name and an HTML detail string), read through the
 * SessionSpeaker.SessionSpeakerBuilder getters. The constructor checks nothing, so any field may
 * be null. equals and hashCode both treat null as a value of its own across all eleven fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class Speaker extends SessionSpeaker.SessionSpeakerBuilder {
    /**
     * Boxed, so a speaker without an id can be held as null.
     */
    private final Integer SpeakerID;
    private final String Prefix;
    private final String FirstName;
    private final String MiddleName;
    private final String LastName;
    private final String Suffix;
    private final String Title;
    private final String Company;
    private final String Profile;
    private final String ImageName;
    /**
     * Stored exactly as given; nothing in this class parses or checks the HTML.
     */
    private final String DetailHTML;

    /**
     * Package-private and unchecked: callers must pass values in this exact order, and since most
     * are Strings, swapping two of them, say FirstName and LastName, still compiles.
     */
    Speaker(Integer SpeakerID, String Prefix, String FirstName, String MiddleName, String LastName, String Suffix, String Title, String Company, String Profile, String ImageName, String DetailHTML) {
        this.SpeakerID = SpeakerID;
        this.Prefix = Prefix;
        this.FirstName = FirstName;
        this.MiddleName = MiddleName;
        this.LastName = LastName;
        this.Suffix = Suffix;
        this.Title = Title;
        this.Company = Company;
        this.Profile = Profile;
        this.ImageName = ImageName;
        this.DetailHTML = DetailHTML;
    }

    @Override
    public Integer getSpeakerId() {
        return SpeakerID;
    }

    @Override
    public String getPrefix() {
        return Prefix;
    }

    @Override
    public String getFirstName() {
        return FirstName;
    }

    @Override
    public String getMiddleName() {
        return MiddleName;
    }

    @Override
    public String getLastName() {
        return LastName;
    }

    @Override
    public String getSuffix() {
        return Suffix;
    }

    @Override
    public String getTitle() {
        return Title;
    }

    @Override
    public String getCompany() {
        return Company;
    }

    @Override
    public String getProfile() {
        return Profile;
    }

    @Override
    public String getImageName() {
        return ImageName;
    }

    @Override
    public String getDetailHtml() {
        return DetailHTML;
    }

    @Override
    public String toString() {
        // The label printed here is not the class name, so search logs for that label.
        return "Select_all_speakers{" +
                "SpeakerID=" + SpeakerID +
                ", Prefix=" + Prefix +
                ", FirstName=" + FirstName +
                ", MiddleName=" + MiddleName +
                ", LastName=" + LastName +
                ", Suffix=" + Suffix +
                ", Title=" + Title +
                ", Company=" + Company +
                ", Profile=" + Profile +
                ", ImageName=" + ImageName +
                ", DetailHTML=" + DetailHTML +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SessionSpeaker.SessionSpeakerBuilder with the same values is treated as equal, not only Speaker.
        if (o instanceof SessionSpeaker.SessionSpeakerBuilder) {
            SessionSpeaker.SessionSpeakerBuilder that = (SessionSpeaker.SessionSpeakerBuilder) o;
            // Every field uses the null-safe form, so two records match only if each field is null
            // on both sides or equal on both; a null MiddleName never matches a non-null one.
            return (this.SpeakerID == null ? that.getSpeakerId() == null : this.SpeakerID.equals(that.getSpeakerId()))
                    && (this.Prefix == null ? that.getPrefix() == null : this.Prefix.equals(that.getPrefix()))
                    && (this.FirstName == null ? that.getFirstName() == null : this.FirstName.equals(that.getFirstName()))
                    && (this.MiddleName == null ? that.getMiddleName() == null : this.MiddleName.equals(that.getMiddleName()))
                    && (this.LastName == null ? that.getLastName() == null : this.LastName.equals(that.getLastName()))
                    && (this.Suffix == null ? that.getSuffix() == null : this.Suffix.equals(that.getSuffix()))
                    && (this.Title == null ? that.getTitle() == null : this.Title.equals(that.getTitle()))
                    && (this.Company == null ? that.getCompany() == null : this.Company.equals(that.getCompany()))
                    && (this.Profile == null ? that.getProfile() == null : this.Profile.equals(that.getProfile()))
                    && (this.ImageName == null ? that.getImageName() == null : this.ImageName.equals(that.getImageName()))
                    && (this.DetailHTML == null ? that.getDetailHtml() == null : this.DetailHTML.equals(that.getDetailHtml()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs, over all eleven fields in equals order; each null
        // adds 0 after the multiply, so a record with every field null hashes to 1000003 raised to
        // the eleventh power, truncated to int.
        int h = 1;
        h *= 1000003;
        h ^= (SpeakerID == null) ? 0 : SpeakerID.hashCode();
        h *= 1000003;
        h ^= (Prefix == null) ? 0 : Prefix.hashCode();
        h *= 1000003;
        h ^= (FirstName == null) ? 0 : FirstName.hashCode();
        h *= 1000003;
        h ^= (MiddleName == null) ? 0 : MiddleName.hashCode();
        h *= 1000003;
        h ^= (LastName == null) ? 0 : LastName.hashCode();
        h *= 1000003;
        h ^= (Suffix == null) ? 0 : Suffix.hashCode();
        h *= 1000003;
        h ^= (Title == null) ? 0 : Title.hashCode();
        h *= 1000003;
        h ^= (Company == null) ? 0 : Company.hashCode();
        h *= 1000003;
        h ^= (Profile == null) ? 0 : Profile.hashCode();
        h *= 1000003;
        h ^= (ImageName == null) ? 0 : ImageName.hashCode();
        h *= 1000003;
        h ^= (DetailHTML == null) ? 0 : DetailHTML.hashCode();
        return h;
    }

}
