/*
 * Immutable value for a public menu entry, with seven nullable fields that are set once in the
 * constructor, each returned by one getter, and compared, hashed and printed field by field.
 * Getters read fields by position rather than by name, so getTitle returns menuDescription,
 * getIcon returns title and getSortOrder returns rowId. The nested Builder collects its own setter
 * values and passes them positionally to the AutoValue_PublicMenu constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_PublicMenu extends PublicMenu {

    private final Integer menuId;
    private final Integer mId;
    private final String menuDescription;
    private final String fileName;
    private final String title;
    private final String menuText;
    private final Integer rowId;

    /**
     * Stores each argument as given, with no null checks, so any of the seven fields may be null
     * and every getter may return null.
     */
    $AutoValue_PublicMenu(
            Integer menuId,
            Integer mId,
            String menuDescription,
            String fileName,
            String title,
            String menuText,
            Integer rowId) {
        this.menuId = menuId;
        this.mId = mId;
        this.menuDescription = menuDescription;
        this.fileName = fileName;
        this.title = title;
        this.menuText = menuText;
        this.rowId = rowId;
    }

    @Override
    public Integer getMenuId() {
        return menuId;
    }

    /**
     * Values made through Builder always carry null here, because build passes a literal null in
     * this constructor slot.
     */
    @Override
    public Integer getParentMenuId() {
        return mId;
    }

    @Override
    public String getTitle() {
        return menuDescription;
    }

    @Override
    public String getUrl() {
        return fileName;
    }

    @Override
    public String getIcon() {
        return title;
    }

    @Override
    public String getDescription() {
        return menuText;
    }

    @Override
    public Integer getSortOrder() {
        return rowId;
    }

    /**
     * Labels use the column-style names (MenuID, MId, _id) rather than the getter names, and null
     * fields print as the text "null" through string concatenation.
     */
    @Override
    public String toString() {
        return "PublicMenu{"
                + "MenuID=" + menuId + ", "
                + "MId=" + mId + ", "
                + "MenuDescription=" + menuDescription + ", "
                + "FileName=" + fileName + ", "
                + "Title=" + title + ", "
                + "MenuText=" + menuText + ", "
                + "_id=" + rowId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PublicMenu) {
            PublicMenu that = (PublicMenu) o;
            // Accepts any PublicMenu, not just this class, and reads the other side through its
            // getters, so each field pairs with the getter that returns it. Two nulls count as
            // equal, and the chain stops at the first field that differs.
            return (this.menuId == null ? that.getMenuId() == null : this.menuId.equals(that.getMenuId()))
                    && (this.mId == null ? that.getParentMenuId() == null : this.mId.equals(that.getParentMenuId()))
                    && (this.menuDescription == null ? that.getTitle() == null : this.menuDescription.equals(that.getTitle()))
                    && (this.fileName == null ? that.getUrl() == null : this.fileName.equals(that.getUrl()))
                    && (this.title == null ? that.getIcon() == null : this.title.equals(that.getIcon()))
                    && (this.menuText == null ? that.getDescription() == null : this.menuText.equals(that.getDescription()))
                    && (this.rowId == null ? that.getSortOrder() == null : this.rowId.equals(that.getSortOrder()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash,
        // with null counted as 0. The int arithmetic wraps on overflow. Equal values per equals
        // give equal hashes, because both methods use the same seven fields. With every field
        // null, the result is 1000003 multiplied by itself seven times under wrapping.
        int h = 1;
        h *= 1000003;
        h ^= (menuId == null) ? 0 : menuId.hashCode();
        h *= 1000003;
        h ^= (mId == null) ? 0 : mId.hashCode();
        h *= 1000003;
        h ^= (menuDescription == null) ? 0 : menuDescription.hashCode();
        h *= 1000003;
        h ^= (fileName == null) ? 0 : fileName.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (menuText == null) ? 0 : menuText.hashCode();
        h *= 1000003;
        h ^= (rowId == null) ? 0 : rowId.hashCode();
        return h;
    }

    /**
     * The builder's names differ from the value's getters. build passes them positionally, for
     * example subtitle lands in fileName, read back by getUrl. The builder has no parent menu id,
     * and the value keeps no version.
     */
    static final class Builder extends PublicMenu.PublicMenuBuilder {
        private Integer menuId;
        private Integer sortOrder;
        private String title;
        private String subtitle;
        private String description;
        private String icon;
        private Integer version;

        /**
         * Each setter overwrites the stored value and returns this, so calls can be chained, and
         * the last call for a field wins.
         */
        public PublicMenu.PublicMenuBuilder setMenuId(Integer menuId) {
            this.menuId = menuId;
            return this;
        }

        @Override
        public PublicMenu.PublicMenuBuilder setSortOrder(Integer sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        @Override
        public PublicMenu.PublicMenuBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public PublicMenu.PublicMenuBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @Override
        public PublicMenu.PublicMenuBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        @Override
        public PublicMenu.PublicMenuBuilder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        @Override
        public PublicMenu.PublicMenuBuilder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        /**
         * Creates a new value on each call from the current builder fields, so one builder can
         * produce several values. Any setter never called passes null. Slots map title to
         * menuDescription (getTitle), icon to title (getIcon), description to menuText
         * (getDescription) and sortOrder to rowId (getSortOrder).
         */
        @Override
        public PublicMenu build() {
            return new AutoValue_PublicMenu(
                    this.menuId,
                    null,
                    this.title,
                    this.subtitle,
                    this.icon,
                    this.description,
                    this.sortOrder);
        }

    }

}
