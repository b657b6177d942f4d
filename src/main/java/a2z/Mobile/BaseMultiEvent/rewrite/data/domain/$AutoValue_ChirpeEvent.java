/*
 * Converts an event record with twenty-one fields to and from a JSON object for Gson. The
 * constructor hands every value unchanged to the superclass. The nested type adapter does the JSON
 * work: its constructor fetches one Gson adapter per field. write emits each field under a fixed
 * capitalised key such as "EventID", taking the values from the event's getters. read walks the
 * object's keys, sends each value to the matching adapter and builds a new AutoValue_ChirpeEvent
 * from the collected values. Keys that are missing from the JSON, or that hold null, take the
 * adapter's default fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;

abstract class $AutoValue_ChirpeEvent extends $$AutoValue_ChirpeEvent {
    /**
     * Passes all twenty-one values to the superclass in the same order, so a change to that
     * parameter list must be mirrored here and in the construction call at the end of read.
     */
    $AutoValue_ChirpeEvent(
            final int eventId,
            final int externalEventId,
            final String name,
            final String alias,
            final String location,
            final String description,
            final String industry,
            final String city,
            final String state,
            final String country,
            final String startDate,
            final String endDate,
            final String url,
            final String iconUrl,
            final boolean favorited,
            final Calendar lastLaunch,
            final boolean downloaded,
            final String keywords,
            final boolean premium,
            final String shortName,
            final long launchCount) {
        super(
                eventId,
                externalEventId,
                name,
                alias,
                location,
                description,
                industry,
                city,
                state,
                country,
                startDate,
                endDate,
                url,
                iconUrl,
                favorited,
                lastLaunch,
                downloaded,
                keywords,
                premium,
                shortName,
                launchCount);
    }

    /**
     * Holds per-field adapters taken from one Gson at construction; read and write only read this
     * object's fields and never assign them.
     */
    public static final class ChirpeEventTypeAdapter extends TypeAdapter<ChirpeEvent> {
        /**
         * The two int ids go through Integer adapters; read unboxes the results into int locals,
         * which is only reached for non-null tokens.
         */
        private final TypeAdapter<Integer> eventIdAdapter;
        private final TypeAdapter<Integer> externalEventIdAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> aliasAdapter;
        private final TypeAdapter<String> locationAdapter;
        private final TypeAdapter<String> descriptionAdapter;
        private final TypeAdapter<String> industryAdapter;
        private final TypeAdapter<String> cityAdapter;
        private final TypeAdapter<String> stateAdapter;
        private final TypeAdapter<String> countryAdapter;
        private final TypeAdapter<String> startDateAdapter;
        private final TypeAdapter<String> endDateAdapter;
        private final TypeAdapter<String> urlAdapter;
        private final TypeAdapter<String> iconUrlAdapter;
        private final TypeAdapter<Boolean> favoritedAdapter;
        private final TypeAdapter<Calendar> lastLaunchAdapter;
        private final TypeAdapter<Boolean> downloadedAdapter;
        private final TypeAdapter<String> keywordsAdapter;
        private final TypeAdapter<Boolean> premiumAdapter;
        private final TypeAdapter<String> shortNameAdapter;
        private final TypeAdapter<Long> launchCountAdapter;

        /**
         * Looks up every adapter once, so read and write do no per-call lookups: fourteen String
         * fields, three Boolean, two Integer, one Calendar and one Long.
         */
        public ChirpeEventTypeAdapter(final Gson gson) {
            this.eventIdAdapter = gson.getAdapter(Integer.class);
            this.externalEventIdAdapter = gson.getAdapter(Integer.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.aliasAdapter = gson.getAdapter(String.class);
            this.locationAdapter = gson.getAdapter(String.class);
            this.descriptionAdapter = gson.getAdapter(String.class);
            this.industryAdapter = gson.getAdapter(String.class);
            this.cityAdapter = gson.getAdapter(String.class);
            this.stateAdapter = gson.getAdapter(String.class);
            this.countryAdapter = gson.getAdapter(String.class);
            this.startDateAdapter = gson.getAdapter(String.class);
            this.endDateAdapter = gson.getAdapter(String.class);
            this.urlAdapter = gson.getAdapter(String.class);
            this.iconUrlAdapter = gson.getAdapter(String.class);
            this.favoritedAdapter = gson.getAdapter(Boolean.class);
            // LastLaunch uses whatever Calendar adapter the supplied Gson provides, so its JSON
            // shape follows that Gson's configuration.
            this.lastLaunchAdapter = gson.getAdapter(Calendar.class);
            this.downloadedAdapter = gson.getAdapter(Boolean.class);
            this.keywordsAdapter = gson.getAdapter(String.class);
            this.premiumAdapter = gson.getAdapter(Boolean.class);
            this.shortNameAdapter = gson.getAdapter(String.class);
            this.launchCountAdapter = gson.getAdapter(Long.class);
        }

        /**
         * Starting values for read: a key that is absent or holds JSON null leaves its field at
         * these values, e.g. a missing "Premium" yields false, a missing "LaunchCount" 0 and a
         * missing "Name" null.
         */
        private int eventId = 0;
        private int externalEventId = 0;
        private String name = null;
        private String alias = null;
        private String location = null;
        private String description = null;
        private String industry = null;
        private String city = null;
        private String state = null;
        private String country = null;
        private String startDate = null;
        private String endDate = null;
        private String url = null;
        private String iconUrl = null;
        private boolean favorited = false;
        private Calendar lastLaunch = null;
        private boolean downloaded = false;
        private String keywords = null;
        private boolean premium = false;
        private String shortName = null;
        private long launchCount = 0L;

        @Override
        public void write(final JsonWriter out, final ChirpeEvent value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("EventID");
            eventIdAdapter.write(out, value.getEventId());
            out.name("ExternalEventID");
            externalEventIdAdapter.write(out, value.getExternalEventId());
            out.name("Name");
            nameAdapter.write(out, value.getName());
            out.name("Alias");
            aliasAdapter.write(out, value.getAlias());
            out.name("Location");
            locationAdapter.write(out, value.getLocation());
            out.name("Description");
            descriptionAdapter.write(out, value.getDescription());
            out.name("Industry");
            industryAdapter.write(out, value.getIndustry());
            out.name("City");
            cityAdapter.write(out, value.getCity());
            out.name("State");
            stateAdapter.write(out, value.getState());
            out.name("Country");
            countryAdapter.write(out, value.getCountry());
            out.name("StartDate");
            startDateAdapter.write(out, value.getStartDate());
            out.name("EndDate");
            endDateAdapter.write(out, value.getEndDate());
            out.name("URL");
            urlAdapter.write(out, value.getUrl());
            out.name("IconURL");
            iconUrlAdapter.write(out, value.getIconUrl());
            out.name("Favorited");
            favoritedAdapter.write(out, value.isFavorited());
            out.name("LastLaunch");
            lastLaunchAdapter.write(out, value.getLastLaunch());
            out.name("Downloaded");
            downloadedAdapter.write(out, value.isDownloaded());
            out.name("Keywords");
            keywordsAdapter.write(out, value.getKeywords());
            out.name("Premium");
            premiumAdapter.write(out, value.isPremium());
            out.name("ShortName");
            shortNameAdapter.write(out, value.getShortName());
            out.name("LaunchCount");
            launchCountAdapter.write(out, value.getLaunchCount());
            out.endObject();
        }

        @Override
        public ChirpeEvent read(final JsonReader in) throws IOException {
            // A top-level JSON null gives a null event; nextNull consumes it so the reader moves
            // past the token.
            JsonToken peek = in.peek();
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // The locals start from the default fields, so each call begins fresh; assigning to
            // the fields instead would carry one event's values into the next read.
            int newEventId = this.eventId;
            int newExternalEventId = this.externalEventId;
            String newName = this.name;
            String newAlias = this.alias;
            String newLocation = this.location;
            String newDescription = this.description;
            String newIndustry = this.industry;
            String newCity = this.city;
            String newState = this.state;
            String newCountry = this.country;
            String newStartDate = this.startDate;
            String newEndDate = this.endDate;
            String newUrl = this.url;
            String newIconUrl = this.iconUrl;
            boolean newFavorited = this.favorited;
            Calendar newLastLaunch = this.lastLaunch;
            boolean newDownloaded = this.downloaded;
            String newKeywords = this.keywords;
            boolean newPremium = this.premium;
            String newShortName = this.shortName;
            long newLaunchCount = this.launchCount;
            // Keys may arrive in any order, and a key that appears twice keeps the later value.
            // Matching is exact and case-sensitive, so "eventid" falls to the default branch and
            // is skipped.
            while (in.hasNext()) {
                String _name = in.nextName();
                // Peeking after the name lets null tokens be dropped before the switch, so the
                // Boolean, Integer and Long results never unbox a null into the primitive locals.
                peek = in.peek();
                // a JSON null keeps the default value
                if (peek == JsonToken.NULL)  { in.nextNull(); continue; }
                switch (_name) {
                    case "EventID": {
                        newEventId = eventIdAdapter.read(in);
                        break;
                    }
                    case "ExternalEventID": {
                        newExternalEventId = externalEventIdAdapter.read(in);
                        break;
                    }
                    case "Name": {
                        newName = nameAdapter.read(in);
                        break;
                    }
                    case "Alias": {
                        newAlias = aliasAdapter.read(in);
                        break;
                    }
                    case "Location": {
                        newLocation = locationAdapter.read(in);
                        break;
                    }
                    case "Description": {
                        newDescription = descriptionAdapter.read(in);
                        break;
                    }
                    case "Industry": {
                        newIndustry = industryAdapter.read(in);
                        break;
                    }
                    case "City": {
                        newCity = cityAdapter.read(in);
                        break;
                    }
                    case "State": {
                        newState = stateAdapter.read(in);
                        break;
                    }
                    case "Country": {
                        newCountry = countryAdapter.read(in);
                        break;
                    }
                    case "StartDate": {
                        newStartDate = startDateAdapter.read(in);
                        break;
                    }
                    case "EndDate": {
                        newEndDate = endDateAdapter.read(in);
                        break;
                    }
                    case "URL": {
                        newUrl = urlAdapter.read(in);
                        break;
                    }
                    case "IconURL": {
                        newIconUrl = iconUrlAdapter.read(in);
                        break;
                    }
                    case "Favorited": {
                        newFavorited = favoritedAdapter.read(in);
                        break;
                    }
                    case "LastLaunch": {
                        newLastLaunch = lastLaunchAdapter.read(in);
                        break;
                    }
                    case "Downloaded": {
                        newDownloaded = downloadedAdapter.read(in);
                        break;
                    }
                    case "Keywords": {
                        newKeywords = keywordsAdapter.read(in);
                        break;
                    }
                    case "Premium": {
                        newPremium = premiumAdapter.read(in);
                        break;
                    }
                    case "ShortName": {
                        newShortName = shortNameAdapter.read(in);
                        break;
                    }
                    case "LaunchCount": {
                        newLaunchCount = launchCountAdapter.read(in);
                        break;
                    }
                    // Unknown keys are skipped whole, nested objects or arrays included. Example:
                    // {"EventID":5,"Name":null,"Extra":[1,2]} gives eventId 5, keeps name at its
                    // null default and ignores Extra.
                    default: {
                        in.skipValue();
                    }
                }
            }

            // Consumes the closing brace, which leaves the reader after this object for any
            // enclosing array or object.
            in.endObject();
            // Arguments follow this class's constructor parameter order; swapping two String
            // arguments would still compile but would put values in the wrong fields.
            return new AutoValue_ChirpeEvent(
                    newEventId,
                    newExternalEventId,
                    newName,
                    newAlias,
                    newLocation,
                    newDescription,
                    newIndustry,
                    newCity,
                    newState,
                    newCountry,
                    newStartDate,
                    newEndDate,
                    newUrl,
                    newIconUrl,
                    newFavorited,
                    newLastLaunch,
                    newDownloaded,
                    newKeywords,
                    newPremium,
                    newShortName,
                    newLaunchCount);
        }

    }
}
