/*
 * Immutable content record whose class body AutoValue generates, created only through a builder
 * whose chained setters fill the properties before build() produces the instance. The builder()
 * factory presets state and city before handing the builder to callers.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.auto.value.AutoValue;

/**
 * Content data model
 */

@AutoValue
public abstract class ContentRecord {
    /**
     * Sets state and city to null on each new builder before callers see it, so those two are
     * preset while every other property is left for the caller to set.
     */
    public static ContentRecord.ContentRecordBuilder builder() {
        return new AutoValue_ContentRecord.Builder()
                .setState(null)
                .setCity(null);
    }

    public abstract Integer getId();

    public abstract Boolean isEnabled();

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getAddress();

    public abstract String getCity();

    public abstract String getState();

    public abstract String getCountry();

    public abstract Boolean isFeatured();

    @AutoValue.Builder
    public abstract static class ContentRecordBuilder {
        public abstract ContentRecordBuilder setId(final Integer contentId);

        public abstract ContentRecordBuilder setName(final String contentName);

        public abstract ContentRecordBuilder setFeatured(final Boolean featured);

        public abstract ContentRecordBuilder setDescription(final String description);

        public abstract ContentRecordBuilder setAddress(final String address);

        public abstract ContentRecordBuilder setCity(final String city);
        public abstract ContentRecordBuilder setState(final String state);

        public abstract ContentRecordBuilder setEnabled(final Boolean enabled);

        public abstract ContentRecord build();
    }
}
