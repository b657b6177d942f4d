/*
 * Stand-in for the backend's per-event database export (getSecureDatabaseForMobile): a plain
 * SQLite file made from the schema that ships with the app (src/main/assets/event_schema.sql)
 * and filled from the seed rows of that event. Seed rows name their columns; a column the schema
 * lacks is an error, so the seed and the schema cannot drift apart unnoticed.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventDatabase {

    public static final String SCHEMA = "src/main/assets/event_schema.sql";

    private final List<String> schema;
    private final Map<String, byte[]> built = new HashMap<>();

    EventDatabase(Path schema) throws IOException {
        this.schema = statements(schema);
    }

    /** The statements of a schema file, its comment lines dropped. */
    public static List<String> statements(Path schema) throws IOException {
        List<String> statements = new ArrayList<>();
        String sql = new String(Files.readAllBytes(schema), StandardCharsets.UTF_8);
        for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";")) {
            if (!statement.trim().isEmpty()) statements.add(statement);
        }
        return statements;
    }

    /** The database file of the event, built once per version of its data. */
    synchronized byte[] build(ServerState.Event event) throws IOException {
        String version = event.id + "@" + event.updated;
        byte[] bytes = built.get(version);
        if (bytes == null) {
            Path file = Files.createTempFile("standin-" + event.id, ".sqlite");
            try {
                Files.delete(file);
                write(event, file);
                bytes = Files.readAllBytes(file);
            } catch (SQLException e) {
                throw new IOException("event " + event.id + ": " + e.getMessage(), e);
            } finally {
                Files.deleteIfExists(file);
            }
            built.put(version, bytes);
        }
        return bytes;
    }

    private void write(ServerState.Event event, Path file) throws IOException, SQLException {
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + file)) {
            db.setAutoCommit(false);
            try (Statement st = db.createStatement()) {
                for (String statement : schema) st.execute(statement);
            }
            try (Statement st = db.createStatement()) {
                // the locale table every database Android writes holds
                st.execute("CREATE TABLE android_metadata (locale TEXT)");
                st.execute("INSERT INTO android_metadata VALUES ('en_US')");
            }
            JsonObject tables = event.json.getAsJsonObject("Tables");
            for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
                List<String> columns = columns(db, table.getKey());
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    insert(db, table.getKey(), columns, row.getAsJsonObject());
                }
            }
            db.commit();
        }
    }

    private static List<String> columns(Connection db, String table) throws SQLException {
        List<String> columns = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement("SELECT name FROM pragma_table_info(?)")) {
            st.setString(1, table);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) columns.add(rs.getString(1));
            }
        }
        if (columns.isEmpty()) throw new SQLException("the schema has no table " + table);
        return columns;
    }

    private static void insert(Connection db, String table, List<String> columns, JsonObject row) throws SQLException {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<JsonElement> values = new ArrayList<>();
        for (Map.Entry<String, JsonElement> cell : row.entrySet()) {
            if (!columns.contains(cell.getKey())) throw new SQLException("the schema's " + table + " has no column " + cell.getKey());
            names.append(names.length() == 0 ? "" : ", ").append('"').append(cell.getKey()).append('"');
            marks.append(marks.length() == 0 ? "?" : ", ?");
            values.add(cell.getValue());
        }
        try (PreparedStatement st = db.prepareStatement("INSERT INTO \"" + table + "\" (" + names + ") VALUES (" + marks + ")")) {
            for (int i = 0; i < values.size(); i++) {
                JsonElement v = values.get(i);
                if (v.isJsonNull()) st.setObject(i + 1, null);
                else if (v.getAsJsonPrimitive().isBoolean()) st.setInt(i + 1, v.getAsBoolean() ? 1 : 0);
                else if (v.getAsJsonPrimitive().isNumber()) st.setLong(i + 1, v.getAsLong());
                else st.setString(i + 1, v.getAsString());
            }
            st.executeUpdate();
        }
    }
}
