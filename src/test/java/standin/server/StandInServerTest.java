package standin.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StandInServerTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject get(String path) throws Exception {
        // any host: the app's client sends every request to the server root and keeps the path
        try (InputStream in = new URL(server.rootUrl() + "ExpoService/ExpoService.svc/" + path).openStream()) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("A2zRootNode");
        }
    }

    @Test
    public void itineraryChangesShowInTheNextRead() throws Exception {
        String session = get("getSession/A2Z-4706-DB/device1/Android_Contact_0").get("Value").getAsString();

        get("addToItinerary/" + session + "/1002/4706305,4706306");
        get("removeFromItinerary/" + session + "/1002/4706301");

        assertEquals("[{\"SessionID\":4706302},{\"SessionID\":4706305},{\"SessionID\":4706306}]",
                get("getMyItinerary/" + session + "/1120/0/0/null/null/1002").get("Value").toString());
        assertEquals("Failure", get("addToItinerary/unknown-session/1002/4706305").get("Status").getAsString());
    }
}
