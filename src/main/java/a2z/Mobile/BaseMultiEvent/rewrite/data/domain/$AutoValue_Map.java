/*
 * Immutable map record of eight values, of which only mapName must be non-null. Several getters
 * expose fields under other names: getParentId returns mapWidth, getSortOrder mapHeight,
 * getVersion displayOnPs, isDisplayedOnPs isDefault, getImagePath imageName and getZoneId rowId.
 * equals and hashCode cover all eight fields through these pairings.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Map extends Map {
    private final int mapId;
    private final Integer mapWidth;
    private final Integer mapHeight;
    private final Integer displayOnPs;
    private final Boolean isDefault;
    private final String mapName;
    private final String imageName;
    private final Integer rowId;

    $AutoValue_Map(
            int mapId,
            Integer mapWidth,
            Integer mapHeight,
            Integer displayOnPs,
            Boolean isDefault,
            String mapName,
            String imageName,
            Integer rowId) {
        this.mapId = mapId;
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;
        this.displayOnPs = displayOnPs;
        this.isDefault = isDefault;
        // A null mapName fails construction at once with NullPointerException, which lets equals
        // and hashCode use mapName without a null test.
        if (mapName == null) {
            throw new NullPointerException("Null mapname");
        }
        this.mapName = mapName;
        this.imageName = imageName;
        this.rowId = rowId;
    }


    @Override
    public int getId() {
        return this.mapId;
    }


    @Override
    public Integer getParentId() {
        return this.mapWidth;
    }


    @Override
    public Integer getSortOrder() {
        return this.mapHeight;
    }


    @Override
    public Integer getVersion() {
        return this.displayOnPs;
    }


    @Override
    public Boolean isDisplayedOnPs() {
        return this.isDefault;
    }


    @Override
    public String getMapName() {
        return this.mapName;
    }


    @Override
    public String getImagePath() {
        return this.imageName;
    }


    @Override
    public Integer getZoneId() {
        return this.rowId;
    }

    @Override
    public String toString() {
        // Labels are lowercase column-style names such as "mapw" and "_id" rather than the field
        // names.
        return "Map{"
                + "mapid=" + mapId + ", "
                + "mapw=" + mapWidth + ", "
                + "maph=" + mapHeight + ", "
                + "displayonps=" + displayOnPs + ", "
                + "isdefault=" + isDefault + ", "
                + "mapname=" + mapName + ", "
                + "imagename=" + imageName + ", "
                + "_id=" + rowId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Map) {
            Map that = (Map) o;
            // mapId is a primitive and is compared with ==. mapName goes straight to
            // String.equals, so a null getMapName from another Map subclass simply compares
            // unequal.
            return (this.mapId == that.getId())
                    && ((this.mapWidth == null) ? (that.getParentId() == null) : this.mapWidth.equals(that.getParentId()))
                    && ((this.mapHeight == null) ? (that.getSortOrder() == null) : this.mapHeight.equals(that.getSortOrder()))
                    && ((this.displayOnPs == null) ? (that.getVersion() == null) : this.displayOnPs.equals(that.getVersion()))
                    && ((this.isDefault == null) ? (that.isDisplayedOnPs() == null) : this.isDefault.equals(that.isDisplayedOnPs()))
                    && (this.mapName.equals(that.getMapName()))
                    && ((this.imageName == null) ? (that.getImagePath() == null) : this.imageName.equals(that.getImagePath()))
                    && ((this.rowId == null) ? (that.getZoneId() == null) : this.rowId.equals(that.getZoneId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The int mapId is XORed in directly, and nullable fields add 0 when null. Example: with
        // mapId 7, h becomes 1 * 1000003 = 1000003, then 1000003 ^ 7 = 1000004.
        int h = 1;
        h *= 1000003;
        h ^= this.mapId;
        h *= 1000003;
        h ^= (mapWidth == null) ? 0 : this.mapWidth.hashCode();
        h *= 1000003;
        h ^= (mapHeight == null) ? 0 : this.mapHeight.hashCode();
        h *= 1000003;
        h ^= (displayOnPs == null) ? 0 : this.displayOnPs.hashCode();
        h *= 1000003;
        h ^= (isDefault == null) ? 0 : this.isDefault.hashCode();
        h *= 1000003;
        h ^= this.mapName.hashCode();
        h *= 1000003;
        h ^= (imageName == null) ? 0 : this.imageName.hashCode();
        h *= 1000003;
        h ^= (rowId == null) ? 0 : this.rowId.hashCode();
        return h;
    }

}
