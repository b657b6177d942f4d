/*
 * Holds one immutable event record. The package-private constructor takes all twenty-one values in
 * a fixed positional order, rejects a null for each String argument, and stores everything in
 * final fields. The overriding getters return those fields unchanged, and toString prints each one
 * under its own label.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import java.util.Calendar;

/**
 * Declared abstract, so instances exist only through a subclass that calls the constructor below.
 */
abstract class $$$AutoValue_ChirpeEvent extends ChirpeEvent {

  private final int eventId;

  private final int externalEventId;

  private final String name;

  private final String alias;

  private final String location;

  private final String description;

  private final String industry;

  private final String city;

  private final String state;

  private final String country;

  private final String startDate;

  private final String endDate;

  private final String url;

  private final String iconUrl;

  private final boolean favorited;

  private final Calendar lastLaunch;

  private final boolean downloaded;

  private final String keywords;

  private final boolean premium;

  private final String shortName;

  private final long launchCount;

  /**
   * Every parameter is positional, and fourteen of them are Strings in a row, so a call that swaps
   * two of them still compiles but stores values in the wrong fields. The first null String in
   * parameter order throws and decides the message.
   */
  $$$AutoValue_ChirpeEvent(
      int eventId,
      int externalEventId,
      String name,
      String alias,
      String location,
      String description,
      String industry,
      String city,
      String state,
      String country,
      String startDate,
      String endDate,
      String url,
      String iconUrl,
      boolean favorited,
      Calendar lastLaunch,
      boolean downloaded,
      String keywords,
      boolean premium,
      String shortName,
      long launchCount) {
    this.eventId = eventId;
    this.externalEventId = externalEventId;
    // The message names the field that failed; for example, a valid name with a null alias throws
    // "Null Alias".
    if (name == null) {
      throw new NullPointerException("Null Name");
    }
    this.name = name;
    if (alias == null) {
      throw new NullPointerException("Null Alias");
    }
    this.alias = alias;
    if (location == null) {
      throw new NullPointerException("Null Location");
    }
    this.location = location;
    if (description == null) {
      throw new NullPointerException("Null Description");
    }
    this.description = description;
    if (industry == null) {
      throw new NullPointerException("Null Industry");
    }
    this.industry = industry;
    if (city == null) {
      throw new NullPointerException("Null City");
    }
    this.city = city;
    if (state == null) {
      throw new NullPointerException("Null State");
    }
    this.state = state;
    if (country == null) {
      throw new NullPointerException("Null Country");
    }
    this.country = country;
    if (startDate == null) {
      throw new NullPointerException("Null StartDate");
    }
    this.startDate = startDate;
    if (endDate == null) {
      throw new NullPointerException("Null EndDate");
    }
    this.endDate = endDate;
    if (url == null) {
      throw new NullPointerException("Null URL");
    }
    this.url = url;
    if (iconUrl == null) {
      throw new NullPointerException("Null IconURL");
    }
    this.iconUrl = iconUrl;
    // The boolean flags are primitives, so they have no null state to check.
    this.favorited = favorited;
    // lastLaunch is the only reference field allowed to be null.
    this.lastLaunch = lastLaunch;
    this.downloaded = downloaded;
    if (keywords == null) {
      throw new NullPointerException("Null Keywords");
    }
    this.keywords = keywords;
    this.premium = premium;
    if (shortName == null) {
      throw new NullPointerException("Null ShortName");
    }
    this.shortName = shortName;
    // launchCount is stored as given, with no range check, so zero or negative counts are
    // accepted.
    this.launchCount = launchCount;
  }

  /**
   * Each getter returns its final field directly, with no computation.
   */
  @Override
  public int getEventId() {
    return eventId;
  }

  @Override
  public int getExternalEventId() {
    return externalEventId;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getAlias() {
    return alias;
  }

  @Override
  public String getLocation() {
    return location;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getIndustry() {
    return industry;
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
  public String getCountry() {
    return country;
  }

  @Override
  public String getStartDate() {
    return startDate;
  }

  @Override
  public String getEndDate() {
    return endDate;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String getIconUrl() {
    return iconUrl;
  }

  @Override
  public boolean isFavorited() {
    return favorited;
  }

  @Override
  public Calendar getLastLaunch() {
    return lastLaunch;
  }

  @Override
  public boolean isDownloaded() {
    return downloaded;
  }

  @Override
  public String getKeywords() {
    return keywords;
  }

  @Override
  public boolean isPremium() {
    return premium;
  }

  @Override
  public String getShortName() {
    return shortName;
  }

  @Override
  public long getLaunchCount() {
    return launchCount;
  }

  /**
   * Prints the fields in constructor order under labels that differ from the field names, for
   * example EventID and IconURL. A null lastLaunch prints as the text null.
   */
  @Override
  public String toString() {
    return "ChirpeEvent{"
         + "EventID=" + eventId + ", "
         + "ExternalEventID=" + externalEventId + ", "
         + "Name=" + name + ", "
         + "Alias=" + alias + ", "
         + "Location=" + location + ", "
         + "Description=" + description + ", "
         + "Industry=" + industry + ", "
         + "City=" + city + ", "
         + "State=" + state + ", "
         + "Country=" + country + ", "
         + "StartDate=" + startDate + ", "
         + "EndDate=" + endDate + ", "
         + "URL=" + url + ", "
         + "IconURL=" + iconUrl + ", "
         + "Favorited=" + favorited + ", "
         + "LastLaunch=" + lastLaunch + ", "
         + "Downloaded=" + downloaded + ", "
         + "Keywords=" + keywords + ", "
         + "Premium=" + premium + ", "
         + "ShortName=" + shortName + ", "
         + "LaunchCount=" + launchCount
        + "}";
  }

}
