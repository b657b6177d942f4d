/*
 * Immutable value holder for a navigation entry with fifteen properties, where name and type must
 * be non-null and every other reference field may be null. Instances are compared and hashed by
 * all fields. The other side is read through the Navigation getters, so any Navigation
 * implementation can be equal to this one. toBuilder returns a Builder seeded with every current
 * value, and that builder's build creates a fresh AutoValue_Navigation from those values, so a
 * changed copy never alters the original.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Navigation extends Navigation {

    private final Integer id;
    private final int sortOrder;
    private final String name;
    private final boolean visible;
    private final int additionalInfo;
    private final String title;
    private final String icon;
    private final String type;
    private final String image;
    private final String target;
    private final Integer parentId;
    private final String country;
    private final boolean isDefault;
    private final boolean selected;
    private final boolean enabled;

    /**
     * Rejects a null name or type with a NullPointerException before any other field matters; id,
     * parentId and the other strings are stored as given, including null.
     */
    $AutoValue_Navigation(
            Integer id,
            int sortOrder,
            String name,
            boolean visible,
            int additionalInfo,
            String title,
            String icon,
            String type,
            String image,
            String target,
            Integer parentId,
            String country,
            boolean isDefault,
            boolean selected,
            boolean enabled) {
        this.id = id;
        this.sortOrder = sortOrder;
        if (name == null) {
            throw new NullPointerException("Null Name");
        }
        this.name = name;
        this.visible = visible;
        this.additionalInfo = additionalInfo;
        this.title = title;
        this.icon = icon;
        if (type == null) {
            throw new NullPointerException("Null Type");
        }
        this.type = type;
        this.image = image;
        this.target = target;
        this.parentId = parentId;
        this.country = country;
        this.isDefault = isDefault;
        this.selected = selected;
        this.enabled = enabled;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public int getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public Integer getParentId() {
        return parentId;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The labels differ from the field names, for example id prints as NavID and selected as
     * IsSelected, so searches in log output must use these labels. Null fields print as "null".
     */
    @Override
    public String toString() {
        return "Navigation{"
                + "NavID=" + id + ", "
                + "SortOrder=" + sortOrder + ", "
                + "Name=" + name + ", "
                + "IsVisible=" + visible + ", "
                + "AdditionalInfo=" + additionalInfo + ", "
                + "Title=" + title + ", "
                + "Icon=" + icon + ", "
                + "Type=" + type + ", "
                + "Image=" + image + ", "
                + "Target=" + target + ", "
                + "ParentID=" + parentId + ", "
                + "Country=" + country + ", "
                + "IsDefault=" + isDefault + ", "
                + "IsSelected=" + selected + ", "
                + "IsEnabled=" + enabled
                + "}";
    }

    /**
     * Compares every field against any Navigation via its getters, not just against this class.
     * Nullable fields count as equal when both are null; name and type are dereferenced directly
     * because the constructor forbids null there. Example: two entries that differ only in a null
     * title versus an empty title are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Navigation) {
            Navigation that = (Navigation) o;
            return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && (this.sortOrder == that.getSortOrder())
                    && (this.name.equals(that.getName()))
                    && (this.visible == that.isVisible())
                    && (this.additionalInfo == that.getAdditionalInfo())
                    && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && ((this.icon == null) ? (that.getIcon() == null) : this.icon.equals(that.getIcon()))
                    && (this.type.equals(that.getType()))
                    && ((this.image == null) ? (that.getImage() == null) : this.image.equals(that.getImage()))
                    && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()))
                    && ((this.parentId == null) ? (that.getParentId() == null) : this.parentId.equals(that.getParentId()))
                    && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
                    && (this.isDefault == that.isDefault())
                    && (this.selected == that.isSelected())
                    && (this.enabled == that.isEnabled());
        }
        return false;
    }

    /**
     * Builds the hash from the same fields that equals uses, so equal objects hash alike. Each
     * step multiplies by 1000003 and then XORs in one field, so field order changes the result.
     * Null references add 0, and booleans add 1231 for true or 1237 for false, the values
     * Boolean.hashCode uses. Example: starting from 1 with a null id, the first two steps leave h
     * at 1000003.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= sortOrder;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= visible ? 1231 : 1237;
        h *= 1000003;
        h ^= additionalInfo;
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (icon == null) ? 0 : icon.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (target == null) ? 0 : target.hashCode();
        h *= 1000003;
        h ^= (parentId == null) ? 0 : parentId.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= isDefault ? 1231 : 1237;
        h *= 1000003;
        h ^= selected ? 1231 : 1237;
        h *= 1000003;
        h ^= enabled ? 1231 : 1237;
        return h;
    }

    /**
     * Returns a new builder holding this object's values; changes made through the builder cannot
     * reach this instance because its fields are final.
     */
    @Override
    public Navigation.NavigationDetails toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends Navigation.NavigationDetails {
        private Integer id;
        private int sortOrder;
        private String name;
        private boolean visible;
        private int additionalInfo;
        private String title;
        private String icon;
        private String type;
        private String image;
        private String target;
        private Integer parentId;
        private String country;
        private boolean isDefault;
        private boolean selected;
        private boolean enabled;

        /**
         * Copies each property through the source's getters, so the source can be any Navigation
         * implementation.
         */
        Builder(Navigation source) {
            this.id = source.getId();
            this.sortOrder = source.getSortOrder();
            this.name = source.getName();
            this.visible = source.isVisible();
            this.additionalInfo = source.getAdditionalInfo();
            this.title = source.getTitle();
            this.icon = source.getIcon();
            this.type = source.getType();
            this.image = source.getImage();
            this.target = source.getTarget();
            this.parentId = source.getParentId();
            this.country = source.getCountry();
            this.isDefault = source.isDefault();
            this.selected = source.isSelected();
            this.enabled = source.isEnabled();
        }

        /**
         * Passes the fields in the constructor's parameter order. Swapping any two arguments of
         * the same type, such as title and icon, would still compile but would store the values in
         * the wrong properties.
         */
        @Override
        public Navigation build() {
            return new AutoValue_Navigation(id, sortOrder, name, visible, additionalInfo, title, icon, type, image, target, parentId, country, isDefault, selected, enabled);
        }
    }
}
