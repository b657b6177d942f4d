/*
 * Stand-in for the event backend's stored data (events, contacts, per-contact itinerary, expo plan,
 * appointments, photos, analytics, public site form posts), which cannot be had. Seeded from one JSON file
 * (stubs/data/seed.json; its CommonTables go into every event); everything the app writes changes this state and later reads show it.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ServerState {

    /** One seeded event: its ChirpeEvent JSON, its database tables, ads and buzz posts. */
    public static final class Event {
        public final JsonObject json;
        public final int id;
        public long updated;

        Event(JsonObject json) {
            this.json = json;
            this.id = json.getAsJsonObject("Event").get("EventID").getAsInt();
            this.updated = java.time.Instant.parse(json.get("Updated").getAsString()).toEpochMilli();
        }

        public String setting(String key) {
            for (JsonElement row : rows("AppSettings")) {
                JsonObject o = row.getAsJsonObject();
                if (o.get("SettingKey").getAsString().equals(key)) return o.get("SettingValue").getAsString();
            }
            return "";
        }

        public JsonArray rows(String table) {
            JsonObject tables = json.getAsJsonObject("Tables");
            return tables.has(table) ? tables.getAsJsonArray(table) : new JsonArray();
        }

        JsonObject row(String table, String idColumn, int id) {
            for (JsonElement row : rows(table)) {
                JsonElement value = row.getAsJsonObject().get(idColumn);
                if (value != null && value.getAsInt() == id) return row.getAsJsonObject();
            }
            return null;
        }
    }

    final List<Event> events = new ArrayList<>();
    final JsonObject defaultAds;
    final List<JsonObject> contacts = new ArrayList<>();
    /** The API sessions getSession handed out, each with its event's id. */
    final Map<String, Integer> apiSessions = new HashMap<>();
    final Map<Integer, Set<Integer>> itineraries = new HashMap<>();
    final Map<Integer, Set<Integer>> expoPlans = new HashMap<>();
    final Map<Integer, List<JsonObject>> appointments = new HashMap<>();
    final Map<String, List<JsonObject>> photos = new HashMap<>();
    final Map<Integer, byte[]> photoBytes = new HashMap<>();
    final Map<String, String> analyticsUsers = new HashMap<>();
    final Map<String, String> analyticsSessions = new HashMap<>();
    final List<Map<String, String>> analyticsHits = new ArrayList<>();
    /** What was posted to the public site's forms, by form ("Ratings/{SessionID}", "Questions/{SessionID}", "feedback"). */
    final Map<String, List<String>> sitePosts = new HashMap<>();
    private int nextId = 900000;

    ServerState(Path seedFile) throws IOException {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        }
        JsonObject common = seed.getAsJsonObject("CommonTables");
        for (JsonElement e : seed.getAsJsonArray("Events")) {
            JsonObject tables = e.getAsJsonObject().getAsJsonObject("Tables");
            for (Map.Entry<String, JsonElement> table : common.entrySet()) {
                if (!tables.has(table.getKey())) tables.add(table.getKey(), table.getValue());
            }
            events.add(new Event(e.getAsJsonObject()));
        }
        defaultAds = seed.getAsJsonObject("DefaultAds");
        for (JsonElement c : seed.getAsJsonArray("Contacts")) {
            JsonObject contact = c.getAsJsonObject();
            contacts.add(contact);
            int id = contact.get("ContactID").getAsInt();
            itineraries.put(id, ids(contact, "Itinerary"));
            expoPlans.put(id, ids(contact, "ExpoPlan"));
        }
    }

    private static Set<Integer> ids(JsonObject o, String key) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) ids.add(e.getAsInt());
        return ids;
    }

    synchronized int newId() {
        return ++nextId;
    }

    /** An organiser edits a setting of the event: its data changes, so apps download it again. */
    public synchronized void changeSetting(String eventId, String key, String value) {
        Event event = event(eventId);
        for (JsonElement row : event.rows("AppSettings")) {
            JsonObject o = row.getAsJsonObject();
            if (o.get("SettingKey").getAsString().equals(key)) o.addProperty("SettingValue", value);
        }
        event.updated = System.currentTimeMillis();
    }

    public synchronized List<Event> events() {
        return Collections.unmodifiableList(events);
    }

    public synchronized Event event(String id) {
        for (Event e : events) if (String.valueOf(e.id).equals(id)) return e;
        return null;
    }

    synchronized Event eventByDbGuid(String dbGuid) {
        for (Event e : events) if (e.setting("DBGUID").equalsIgnoreCase(dbGuid)) return e;
        return null;
    }

    /** Events named by an "ExternalEventId[,CoEventId]" path segment; chirpe ids are accepted too. */
    synchronized List<Event> eventsByExternalIds(String csv) {
        List<Event> found = new ArrayList<>();
        for (String part : csv.split(",")) {
            for (Event e : events) {
                String id = part.trim();
                if (!id.isEmpty() && !found.contains(e)
                        && (e.setting("ExternalEventId").equals(id) || String.valueOf(e.id).equals(id))) {
                    found.add(e);
                }
            }
        }
        return found;
    }

    /** The first event named by an id {@link #eventsByExternalIds} accepts, or null. */
    synchronized Event eventByAnyId(String id) {
        List<Event> found = eventsByExternalIds(id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The event whose table holds a row with that id, or null. */
    synchronized Event eventOf(String table, String idColumn, int id) {
        for (Event e : events) if (e.row(table, idColumn, id) != null) return e;
        return null;
    }

    public synchronized JsonObject contact(int id) {
        for (JsonObject c : contacts) if (c.get("ContactID").getAsInt() == id) return c;
        return null;
    }

    synchronized JsonObject contactByEmail(String email) {
        for (JsonObject c : contacts) if (c.get("Email").getAsString().equalsIgnoreCase(email)) return c;
        return null;
    }

    static boolean attends(JsonObject contact, Event event) {
        for (JsonElement e : contact.getAsJsonArray("Events")) if (e.getAsInt() == event.id) return true;
        return false;
    }

    /** The sessions of a contact's itinerary (or registrations) that belong to one of the events. */
    public synchronized List<Integer> itinerary(int contactId, List<Event> of, boolean registered) {
        JsonObject contact = contact(contactId);
        Set<Integer> ids = registered ? (contact == null ? Collections.<Integer>emptySet() : ids(contact, "Registered"))
                : itineraries.getOrDefault(contactId, Collections.<Integer>emptySet());
        List<Integer> result = new ArrayList<>();
        for (int id : ids) if (of.contains(eventOf("Session", "SessionID", id))) result.add(id);
        return result;
    }

    public synchronized List<Integer> expoPlan(int contactId, List<Event> of) {
        List<Integer> result = new ArrayList<>();
        for (int id : expoPlans.getOrDefault(contactId, Collections.<Integer>emptySet())) {
            if (of.contains(eventOf("Booth", "BoothID", id))) result.add(id);
        }
        return result;
    }

    public synchronized List<Map<String, String>> analyticsHits() {
        return new ArrayList<>(analyticsHits);
    }
}
