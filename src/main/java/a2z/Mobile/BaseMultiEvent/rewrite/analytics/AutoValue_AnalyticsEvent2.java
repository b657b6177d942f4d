/*
 * Holds one immutable analytics event of seven values. Instances are made only through the nested
 * Builder, which rejects null in each setter and refuses to build while any value is unset.
 * Because every field is therefore non-null, equals and hashCode call methods on the fields
 * without null checks, and two events are equal when all seven values match.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

final class AutoValue_AnalyticsEvent2 extends AnalyticsEvent2 {

  private final String activity;

  private final String value;

  private final String category;

  private final String currentPage;

  private final String valueString;

  private final String referrer;

  private final Boolean futureReferrer;

  /**
   * Private, so code outside this class gets an instance only through Builder.build, which has
   * already checked every argument for null.
   */
  private AutoValue_AnalyticsEvent2(
      String activity,
      String value,
      String category,
      String currentPage,
      String valueString,
      String referrer,
      Boolean futureReferrer) {
    this.activity = activity;
    this.value = value;
    this.category = category;
    this.currentPage = currentPage;
    this.valueString = valueString;
    this.referrer = referrer;
    this.futureReferrer = futureReferrer;
  }

  @Override
  String getActivity() {
    return activity;
  }

  @Override
  String getValue() {
    return value;
  }

  @Override
  String getCategory() {
    return category;
  }

  @Override
  String getCurrentPage() {
    return currentPage;
  }

  @Override
  String getValueString() {
    return valueString;
  }

  @Override
  String getReferrer() {
    return referrer;
  }

  @Override
  Boolean getFutureReferrer() {
    return futureReferrer;
  }

  @Override
  public String toString() {
    // Renders as Event{Activity=..., Value=..., ...}, with capitalised names in constructor order.
    return "Event{"
        + "Activity=" + activity + ", "
        + "Value=" + value + ", "
        + "Category=" + category + ", "
        + "CurrentPage=" + currentPage + ", "
        + "ValueString=" + valueString + ", "
        + "Referrer=" + referrer + ", "
        + "FutureReferrer=" + futureReferrer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AnalyticsEvent2, not just this class, and compares through the getters, so an
    // event from another subclass with the same seven values counts as equal.
    if (o instanceof AnalyticsEvent2) {
      AnalyticsEvent2 that = (AnalyticsEvent2) o;
      return (this.activity.equals(that.getActivity()))
           && (this.value.equals(that.getValue()))
           && (this.category.equals(that.getCategory()))
           && (this.currentPage.equals(that.getCurrentPage()))
           && (this.valueString.equals(that.getValueString()))
           && (this.referrer.equals(that.getReferrer()))
           && (this.futureReferrer.equals(that.getFutureReferrer()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash; int overflow simply wraps. After the first field h is 1000003 ^
    // activity.hashCode(), and each later multiply shifts the earlier fields before the next one
    // is mixed in. Equal events give equal hashes because the same seven fields feed both methods.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= activity.hashCode();
    h$ *= 1000003;
    h$ ^= value.hashCode();
    h$ *= 1000003;
    h$ ^= category.hashCode();
    h$ *= 1000003;
    h$ ^= currentPage.hashCode();
    h$ *= 1000003;
    h$ ^= valueString.hashCode();
    h$ *= 1000003;
    h$ ^= referrer.hashCode();
    h$ *= 1000003;
    h$ ^= futureReferrer.hashCode();
    return h$;
  }

  /**
   * Mutable collector for the seven values. A setter may be called again to replace a value, and
   * each setter returns the builder for chaining.
   */
  static final class Builder extends AnalyticsEvent2.Builder {
    private String activity;
    private String value;
    private String category;
    private String currentPage;
    private String valueString;
    private String referrer;
    private Boolean futureReferrer;
    Builder() {
    }
    @Override
    public AnalyticsEvent2.Builder setActivity(String activity) {
      // Fails at once on null, so the error names the property at the call that passed it, and a
      // null never reaches build's missing-value check.
      if (activity == null) {
        throw new NullPointerException("Null Activity");
      }
      this.activity = activity;
      return this;
    }
    @Override
    public AnalyticsEvent2.Builder setValue(String value) {
      if (value == null) {
        throw new NullPointerException("Null Value");
      }
      this.value = value;
      return this;
    }
    @Override
    public AnalyticsEvent2.Builder setCategory(String category) {
      if (category == null) {
        throw new NullPointerException("Null Category");
      }
      this.category = category;
      return this;
    }
    @Override
    public AnalyticsEvent2.Builder setCurrentPage(String currentPage) {
      if (currentPage == null) {
        throw new NullPointerException("Null CurrentPage");
      }
      this.currentPage = currentPage;
      return this;
    }
    @Override
    public AnalyticsEvent2.Builder setValueString(String valueString) {
      if (valueString == null) {
        throw new NullPointerException("Null ValueString");
      }
      this.valueString = valueString;
      return this;
    }
    @Override
    public AnalyticsEvent2.Builder setReferrer(String referrer) {
      if (referrer == null) {
        throw new NullPointerException("Null Referrer");
      }
      this.referrer = referrer;
      return this;
    }
    @Override
    public AnalyticsEvent2.Builder setFutureReferrer(Boolean futureReferrer) {
      if (futureReferrer == null) {
        throw new NullPointerException("Null FutureReferrer");
      }
      this.futureReferrer = futureReferrer;
      return this;
    }
    @Override
    public AnalyticsEvent2 build() {
      // Lists every unset property instead of stopping at the first. With only Activity and
      // Referrer unset, the message is "Missing required properties: Activity Referrer".
      String missing = "";
      if (activity == null) {
        missing += " Activity";
      }
      if (value == null) {
        missing += " Value";
      }
      if (category == null) {
        missing += " Category";
      }
      if (currentPage == null) {
        missing += " CurrentPage";
      }
      if (valueString == null) {
        missing += " ValueString";
      }
      if (referrer == null) {
        missing += " Referrer";
      }
      if (futureReferrer == null) {
        missing += " FutureReferrer";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // A builder can be built more than once, and each call makes a new event from the values
      // currently set.
      return new AutoValue_AnalyticsEvent2(
          this.activity,
          this.value,
          this.category,
          this.currentPage,
          this.valueString,
          this.referrer,
          this.futureReferrer);
    }
  }

}
