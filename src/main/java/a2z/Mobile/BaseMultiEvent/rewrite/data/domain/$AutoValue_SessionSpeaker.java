/*
 * Immutable value holding eleven speaker fields, all nullable and all set once in the constructor.
 * Each getter returns the field of the same name. equals, hashCode and toString cover every field,
 * in the same order as the constructor parameters.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_SessionSpeaker extends SessionSpeaker {

    private final Integer speakerId;
    private final String prefix;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String suffix;
    private final String title;
    private final String company;
    private final String profile;
    private final String imageName;
    private final String detailHtml;

    /**
     * No argument is checked, so any field, including speakerId, may be null.
     */
    $AutoValue_SessionSpeaker(
            Integer speakerId,
            String prefix,
            String firstName,
            String middleName,
            String lastName,
            String suffix,
            String title,
            String company,
            String profile,
            String imageName,
            String detailHtml) {
        this.speakerId = speakerId;
        this.prefix = prefix;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.suffix = suffix;
        this.title = title;
        this.company = company;
        this.profile = profile;
        this.imageName = imageName;
        this.detailHtml = detailHtml;
    }

    @Override
    public Integer getSpeakerId() {
        return speakerId;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getMiddleName() {
        return middleName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getSuffix() {
        return suffix;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getCompany() {
        return company;
    }

    @Override
    public String getProfile() {
        return profile;
    }

    @Override
    public String getImageName() {
        return imageName;
    }

    @Override
    public String getDetailHtml() {
        return detailHtml;
    }

    @Override
    public String toString() {
        // Prints labels in column style (SpeakerID, DetailHTML), and null fields appear as the
        // text "null".
        return "SessionSpeaker{"
                + "SpeakerID=" + speakerId + ", "
                + "Prefix=" + prefix + ", "
                + "FirstName=" + firstName + ", "
                + "MiddleName=" + middleName + ", "
                + "LastName=" + lastName + ", "
                + "Suffix=" + suffix + ", "
                + "Title=" + title + ", "
                + "Company=" + company + ", "
                + "Profile=" + profile + ", "
                + "ImageName=" + imageName + ", "
                + "DetailHTML=" + detailHtml
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SessionSpeaker) {
            SessionSpeaker that = (SessionSpeaker) o;
            // Compares against any SessionSpeaker through its getters, treating two nulls as
            // equal. The first field that differs ends the comparison, so cost grows with how many
            // leading fields match.
            return (this.speakerId == null ? that.getSpeakerId() == null : this.speakerId.equals(that.getSpeakerId()))
                    && (this.prefix == null ? that.getPrefix() == null : this.prefix.equals(that.getPrefix()))
                    && (this.firstName == null ? that.getFirstName() == null : this.firstName.equals(that.getFirstName()))
                    && (this.middleName == null ? that.getMiddleName() == null : this.middleName.equals(that.getMiddleName()))
                    && (this.lastName == null ? that.getLastName() == null : this.lastName.equals(that.getLastName()))
                    && (this.suffix == null ? that.getSuffix() == null : this.suffix.equals(that.getSuffix()))
                    && (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
                    && (this.company == null ? that.getCompany() == null : this.company.equals(that.getCompany()))
                    && (this.profile == null ? that.getProfile() == null : this.profile.equals(that.getProfile()))
                    && (this.imageName == null ? that.getImageName() == null : this.imageName.equals(that.getImageName()))
                    && (this.detailHtml == null ? that.getDetailHtml() == null : this.detailHtml.equals(that.getDetailHtml()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Runs the same multiply-by-1000003-then-XOR step for each field, with null as 0. Example:
        // speakerId 7 with all else null gives 1000003 ^ 7 = 1000004 after the first field,
        // because the low bits 0011 XOR 0111 give 0100. That number is then multiplied by 1000003
        // ten more times with int wraparound.
        int h = 1;
        h *= 1000003;
        h ^= (speakerId == null) ? 0 : speakerId.hashCode();
        h *= 1000003;
        h ^= (prefix == null) ? 0 : prefix.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (middleName == null) ? 0 : middleName.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        h *= 1000003;
        h ^= (suffix == null) ? 0 : suffix.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (company == null) ? 0 : company.hashCode();
        h *= 1000003;
        h ^= (profile == null) ? 0 : profile.hashCode();
        h *= 1000003;
        h ^= (imageName == null) ? 0 : imageName.hashCode();
        h *= 1000003;
        h ^= (detailHtml == null) ? 0 : detailHtml.hashCode();
        return h;
    }

}
