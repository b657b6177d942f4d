/*
 * Immutable booth record of forty-four values set once in the constructor and exposed through one
 * getter each, plus a labelled toString. Six strings are required and checked for null in the
 * constructor: exhibitorName, boothLabel, boothLabels, eventName, mapId and mapName. boothId,
 * coId, mapItBoothId and eventId are primitive ints; all other values, including the Boolean
 * flags, may be null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Booth extends Booth {

    /**
     * The four int fields cannot hold null; a caller passing a null Integer for one fails while
     * unboxing it, before this constructor runs.
     */
    private final int boothId;
    private final int coId;
    /**
     * exhibitorName and the other five checked strings are never null once construction succeeds.
     */
    private final String exhibitorName;
    private final String boothLabel;
    private final String boothLabels;
    private final int mapItBoothId;
    private final int eventId;
    private final String eventName;
    /**
     * mapId is a String, unlike the int ids above, and is one of the required values.
     */
    private final String mapId;
    private final String mapName;
    private final String imageName;
    private final String contactName;
    private final String contactTitle;
    private final String address1;
    private final String address2;
    private final String city;
    private final String state;
    private final String zipCode;
    private final String country;
    private final String phone;
    private final String fax;
    private final String email;
    private final String url;
    private final Integer upgradeLevel;
    private final String profile;
    private final String brands;
    /**
     * Each grouping (hall, pavilion, sub-expo) is an id and a name stored independently; nothing
     * ties them, so one can be null while the other is set.
     */
    private final Integer hallId;
    private final String hallName;
    private final Integer pavilionId;
    private final String pavilionName;
    private final Integer subExpoId;
    private final String subExpoName;
    /**
     * These counts are boxed Integer and may be null; unboxing a null one, as in getProductCount()
     * + 1, throws NullPointerException.
     */
    private final Integer productCount;
    private final Integer pressReleaseCount;
    private final Integer showSpecialCount;
    private final Integer videoCount;
    /**
     * Flags are boxed Boolean with three states, true, false or null; favorite and
     * favoriteOnDevice are separate values, as are visited and visitedOnDevice.
     */
    private final Boolean favorite;
    private final Boolean favoriteOnDevice;
    private final String alphaIndex;
    /**
     * rowId prints under the label _id in toString.
     */
    private final Integer rowId;
    private final Boolean visited;
    private final Boolean visitedOnDevice;
    private final String savedNote;
    private final String detailHtml;

    /**
     * Parameters follow field order exactly; with forty-four positional arguments, many of them
     * adjacent Strings such as address1, address2 and city, a misplaced argument compiles and goes
     * unnoticed.
     */
    $AutoValue_Booth(
            int boothId,
            int coId,
            String exhibitorName,
            String boothLabel,
            String boothLabels,
            int mapItBoothId,
            int eventId,
            String eventName,
            String mapId,
            String mapName,
            String imageName,
            String contactName,
            String contactTitle,
            String address1,
            String address2,
            String city,
            String state,
            String zipCode,
            String country,
            String phone,
            String fax,
            String email,
            String url,
            Integer upgradeLevel,
            String profile,
            String brands,
            Integer hallId,
            String hallName,
            Integer pavilionId,
            String pavilionName,
            Integer subExpoId,
            String subExpoName,
            Integer productCount,
            Integer pressReleaseCount,
            Integer showSpecialCount,
            Integer videoCount,
            Boolean favorite,
            Boolean favoriteOnDevice,
            String alphaIndex,
            Integer rowId,
            Boolean visited,
            Boolean visitedOnDevice,
            String savedNote,
            String detailHtml) {
        this.boothId = boothId;
        this.coId = coId;
        // Checks run in parameter order and stop at the first null: if both exhibitorName and
        // mapId are null, the exception reads "Null ExhibitorName". Fields assigned before the
        // throw are lost with the unfinished object.
        if (exhibitorName == null) {
            throw new NullPointerException("Null ExhibitorName");
        }
        this.exhibitorName = exhibitorName;
        if (boothLabel == null) {
            throw new NullPointerException("Null BoothLabel");
        }
        this.boothLabel = boothLabel;
        if (boothLabels == null) {
            throw new NullPointerException("Null BoothLabels");
        }
        this.boothLabels = boothLabels;
        this.mapItBoothId = mapItBoothId;
        this.eventId = eventId;
        if (eventName == null) {
            throw new NullPointerException("Null EventName");
        }
        this.eventName = eventName;
        if (mapId == null) {
            throw new NullPointerException("Null MapID");
        }
        this.mapId = mapId;
        if (mapName == null) {
            throw new NullPointerException("Null MapName");
        }
        this.mapName = mapName;
        // From here on nothing is checked, so the remaining values are stored as passed, null
        // included.
        this.imageName = imageName;
        this.contactName = contactName;
        this.contactTitle = contactTitle;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.country = country;
        this.phone = phone;
        this.fax = fax;
        this.email = email;
        this.url = url;
        this.upgradeLevel = upgradeLevel;
        this.profile = profile;
        this.brands = brands;
        this.hallId = hallId;
        this.hallName = hallName;
        this.pavilionId = pavilionId;
        this.pavilionName = pavilionName;
        this.subExpoId = subExpoId;
        this.subExpoName = subExpoName;
        this.productCount = productCount;
        this.pressReleaseCount = pressReleaseCount;
        this.showSpecialCount = showSpecialCount;
        this.videoCount = videoCount;
        this.favorite = favorite;
        this.favoriteOnDevice = favoriteOnDevice;
        this.alphaIndex = alphaIndex;
        this.rowId = rowId;
        this.visited = visited;
        this.visitedOnDevice = visitedOnDevice;
        this.savedNote = savedNote;
        this.detailHtml = detailHtml;
    }

    @Override
    public int getBoothId() {
        return boothId;
    }

    @Override
    public int getCoId() {
        return coId;
    }

    /**
     * Never null, by the constructor check.
     */
    @Override
    public String getExhibitorName() {
        return exhibitorName;
    }

    @Override
    public String getBoothLabel() {
        return boothLabel;
    }

    /**
     * A separate required string from getBoothLabel; both are non-null.
     */
    @Override
    public String getBoothLabels() {
        return boothLabels;
    }

    /**
     * Returns an int that the caller set separately from boothId.
     */
    @Override
    public int getMapItBoothId() {
        return mapItBoothId;
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public String getMapId() {
        return mapId;
    }

    @Override
    public String getMapName() {
        return mapName;
    }

    @Override
    public String getImageName() {
        return imageName;
    }

    @Override
    public String getContactName() {
        return contactName;
    }

    @Override
    public String getContactTitle() {
        return contactTitle;
    }

    @Override
    public String getAddress1() {
        return address1;
    }

    @Override
    public String getAddress2() {
        return address2;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getZipCode() {
        return zipCode;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getFax() {
        return fax;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * May return null; callers comparing it numerically must handle that first.
     */
    @Override
    public Integer getUpgradeLevel() {
        return upgradeLevel;
    }

    @Override
    public String getProfile() {
        return profile;
    }

    @Override
    public String getBrands() {
        return brands;
    }

    @Override
    public Integer getHallId() {
        return hallId;
    }

    @Override
    public String getHallName() {
        return hallName;
    }

    @Override
    public Integer getPavilionId() {
        return pavilionId;
    }

    @Override
    public String getPavilionName() {
        return pavilionName;
    }

    @Override
    public Integer getSubExpoId() {
        return subExpoId;
    }

    @Override
    public String getSubExpoName() {
        return subExpoName;
    }

    @Override
    public Integer getProductCount() {
        return productCount;
    }

    @Override
    public Integer getPressReleaseCount() {
        return pressReleaseCount;
    }

    @Override
    public Integer getShowSpecialCount() {
        return showSpecialCount;
    }

    @Override
    public Integer getVideoCount() {
        return videoCount;
    }

    /**
     * Returns a boxed Boolean that may be null; if (booth.isFavorite()) unboxes it and throws
     * NullPointerException when it is null.
     */
    @Override
    public Boolean isFavorite() {
        return favorite;
    }

    @Override
    public Boolean isFavoriteOnDevice() {
        return favoriteOnDevice;
    }

    @Override
    public String getAlphaIndex() {
        return alphaIndex;
    }

    /**
     * May be null; toString shows it as _id.
     */
    @Override
    public Integer getRowId() {
        return rowId;
    }

    /**
     * The same three-state Boolean as isFavorite, where null is distinct from false.
     */
    @Override
    public Boolean isVisited() {
        return visited;
    }

    @Override
    public Boolean isVisitedOnDevice() {
        return visitedOnDevice;
    }

    @Override
    public String getSavedNote() {
        return savedNote;
    }

    /**
     * Returns the stored text as passed to the constructor; nothing here parses or escapes it.
     */
    @Override
    public String getDetailHtml() {
        return detailHtml;
    }

    /**
     * Builds one line with every value labelled. Labels keep their own spelling, such as URL, _id
     * and IsFavoriteonDevice, rather than the getter names, and nulls print as "null". Long values
     * such as detailHtml, profile and savedNote appear in full, so the result can be large.
     */
    @Override
    public String toString() {
        return "Booth{"
                + "BoothID=" + boothId + ", "
                + "CoID=" + coId + ", "
                + "ExhibitorName=" + exhibitorName + ", "
                + "BoothLabel=" + boothLabel + ", "
                + "BoothLabels=" + boothLabels + ", "
                + "MapItBoothID=" + mapItBoothId + ", "
                + "EventID=" + eventId + ", "
                + "EventName=" + eventName + ", "
                + "MapID=" + mapId + ", "
                + "MapName=" + mapName + ", "
                + "ImageName=" + imageName + ", "
                + "ContactName=" + contactName + ", "
                + "ContactTitle=" + contactTitle + ", "
                + "Address1=" + address1 + ", "
                + "Address2=" + address2 + ", "
                + "City=" + city + ", "
                + "State=" + state + ", "
                + "ZipCode=" + zipCode + ", "
                + "Country=" + country + ", "
                + "Phone=" + phone + ", "
                + "Fax=" + fax + ", "
                + "Email=" + email + ", "
                + "URL=" + url + ", "
                + "UpgradeLevel=" + upgradeLevel + ", "
                + "Profile=" + profile + ", "
                + "Brands=" + brands + ", "
                + "HallID=" + hallId + ", "
                + "HallName=" + hallName + ", "
                + "PavilionID=" + pavilionId + ", "
                + "PavilionName=" + pavilionName + ", "
                + "SubExpoID=" + subExpoId + ", "
                + "SubExpoName=" + subExpoName + ", "
                + "ProductCount=" + productCount + ", "
                + "PressReleaseCount=" + pressReleaseCount + ", "
                + "ShowSpecialCount=" + showSpecialCount + ", "
                + "VideoCount=" + videoCount + ", "
                + "IsFavorite=" + favorite + ", "
                + "IsFavoriteonDevice=" + favoriteOnDevice + ", "
                + "AlphaIndex=" + alphaIndex + ", "
                + "_id=" + rowId + ", "
                + "IsVisited=" + visited + ", "
                + "IsVisitedOnDevice=" + visitedOnDevice + ", "
                + "SavedNote=" + savedNote + ", "
                + "DetailHTML=" + detailHtml
                + "}";
    }
}
