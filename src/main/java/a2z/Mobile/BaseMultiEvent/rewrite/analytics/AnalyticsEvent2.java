/*
 * An abstract analytics event value whose concrete class and builder come from
 * AutoValue_AnalyticsEvent2. builder() presets value, value string, current page and referrer to
 * empty strings and futureReferrer to true, so a caller usually sets only activity and category.
 * Static helpers build simple query URLs.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

public abstract class AnalyticsEvent2 {

    public static Builder builder() {
        return new AutoValue_AnalyticsEvent2.Builder()
                .setValueString("")
                .setValue("")
                .setCurrentPage("")
                .setReferrer("")
                .setFutureReferrer(true);
    }

    /**
     * Joins the parts with no encoding: ("base", "id", "7") gives "base?id=7". A baseUrl that
     * already has a query still gets a second "?".
     */
    public static String buildQueryUrl(String baseUrl, String name, String value) {
        return String.format("%s?%s=%s", baseUrl, name, value);
    }

    /**
     * String.valueOf turns 7 into "7" before delegating.
     */
    public static String buildQueryUrl(String baseUrl, String name, int value) {
        return buildQueryUrl(baseUrl, name, String.valueOf(value));
    }

    abstract String getActivity();

    abstract String getValue();

    abstract String getCategory();

    abstract String getCurrentPage();

    abstract String getValueString();

    abstract String getReferrer();

    abstract Boolean getFutureReferrer();

    public static abstract class Builder {

        public abstract Builder setFutureReferrer(Boolean futureReferrer);

        public abstract Builder setActivity(String activity);

        public abstract AnalyticsEvent2 build();

        public abstract Builder setValue(String value);

        public abstract Builder setCategory(String category);

        public abstract Builder setCurrentPage(String currentPage);

        public abstract Builder setValueString(String valueString);

        public abstract Builder setReferrer(String referrer);
    }
}
