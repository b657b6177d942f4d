/*
 * Each test builds a fresh in-memory SQLite database from the schema file's statements and inserts
 * rows, either as raw SQL or through the models' generated value builders. It then reads them back
 * through the model factories' query statements and row mappers, checking field by field that each
 * column lands where the model expects it. The shared `db` field is recreated before every test by
 * createSchema. The private query helper runs any SqlDelightStatement with its bound arguments and
 * maps every row in cursor order. One test replaces `db` with the writable database behind a
 * BriteDatabase wrapping the app's DatabaseOpenHelper, so the event list is checked against that
 * helper's tables instead. Two others pass mapped sessions through SessionGroupingTransformer, and
 * one sorts the result with ItineraryComparator, checking grouping and ordering on top of the
 * queries.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import a2z.Mobile.BaseMultiEvent.rewrite.data.DatabaseOpenHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.comparator.ItineraryComparator;
import a2z.Mobile.BaseMultiEvent.utils.SessionGroupingTransformer;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;
import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.nio.file.Paths;

import standin.server.EventDatabase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rows written into the shipped schema come back through the app's queries and mappers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventSchemaTest {

    /**
     * Connection every helper reads through; reassigned before each test and once more inside
     * eventListKeepsFavouriteAndLastLaunch, so helpers always use whichever database is current.
     */
    private SQLiteDatabase db;

    @Before
    public void createSchema() throws Exception {
        // A null path gives an in-memory database, so each test starts with empty tables and
        // nothing carries over between tests.
        db = SQLiteDatabase.create(null);
        // execSQL takes one statement per call, so the schema file is split into statements first
        // and they are run in file order.
        for (String statement : EventDatabase.statements(Paths.get(EventDatabase.SCHEMA))) {
            db.execSQL(statement);
        }
    }

    /**
     * Runs the statement with its own bound arguments and maps each row in cursor order; no rows
     * gives an empty list, which several tests assert to prove a query excludes something. The
     * try-with-resources closes the cursor even if a mapper throws.
     */
    private <T> List<T> query(SqlDelightStatement statement, RowMapper<T> mapper) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(statement.statement, statement.args)) {
            while (cursor.moveToNext()) {
                rows.add(mapper.map(cursor));
            }
        }
        return rows;
    }

    @Test
    public void boothsWithCategoriesProductsAndTypes() {
        // Written through the generated value builder so the mapper's column names are exercised;
        // the visited flag is never set, so its column stays NULL and isVisited returns null
        // further down.
        db.insert("Booth", null, Booth.FACTORY.createValues().setBoothId(7).setCoId(70).setExhibitorName("Acme")
                .setBoothLabel("A1").setBoothLabels("A1").setMapItBoothId(1).setEventId(4706).setEventName("Expo")
                .setMapId("3").setMapName("Hall").setFavoriteOnDevice(true).setRowId(1).setDetailHtml("<b>x</b>").getValues());
        // Raw INSERTs supply values in column order, so they depend on the schema's column order;
        // this media row carries company 70 and booth 7, the same ids as the booth above.
        db.execSQL("INSERT INTO MediaLibrary VALUES (1, 70, 7, 'v1', 'video', 'Demo', '2020-01-01')");
        db.execSQL("INSERT INTO ExhibitorCategory VALUES (7, 'Acme', 'A1', 2, 'Tools', 0, NULL)");
        db.execSQL("INSERT INTO Product VALUES (5, 'Hammer', 7, 'Acme', 'A1', 'short', '<p>d</p>', 'big.png', 'small.png')");
        db.execSQL("INSERT INTO ProductType VALUES (9, 'Hand tools', 5, 'ht.png')");

        // Only one booth exists and it has the on-device favourite flag set, so it is the first
        // row of the favourites query.
        Booth booth = query(Booth.FACTORY.getFavoritesOnDevice(), Booth.ADAPTER).get(0);
        assertEquals("Acme", booth.getExhibitorName());
        assertEquals("3", booth.getMapId());
        assertEquals("<b>x</b>", booth.getDetailHtml());
        assertTrue(booth.isFavoriteOnDevice());
        assertNull(booth.isVisited());
        // The joined row mapper builds each result through BoothVideo::new, pairing the booth with
        // the extra column the video-count query adds.
        Booth.BoothBuilder withVideos = query(Booth.FACTORY.getPageWithVideoCount(10, 0), Booth.FACTORY.getJoinedRowMapper(BoothVideo::new)).get(0);
        assertEquals(1L, withVideos.getId());
        // The category row carries booth 7 and category 2, so filtering by product category 2 is
        // expected to return booth 7.
        assertEquals(7, query(Booth.FACTORY.getByProductCategory(2), Booth.ADAPTER).get(0).getBoothId());

        // selectWithCount adds a per-category exhibitor count; one ExhibitorCategory row for the
        // category gives a count of 1.
        ExhibitorCategory category = query(ExhibitorCategory.FACTORY.selectWithCount(), ExhibitorCategory.BUILDER_ADAPTER).get(0).build();
        assertEquals("Tools", category.getProdCatName());
        assertEquals(Integer.valueOf(1), category.getExhibitorCount());

        // The argument 9 equals the ProductType row's first value, not the Product row's 5, and
        // the Hammer product is still expected back; the thumbnail is the last Product column,
        // after the large image.
        Product product = query(Product.FACTORY.selectById(9), Product.FACTORY.createMapper()).get(0);
        assertEquals("Hammer", product.getName());
        assertEquals(7, product.getExhibitorId());
        assertEquals("small.png", product.getThumbnailUrl());
        // One Product row refers to type 9's product, so the type's product count is 1.
        ProductType type = query(ProductType.FACTORY.queryAll(), ProductType.BUILDER_ADAPTER).get(0).build();
        assertEquals("Hand tools", type.getProductTypeName());
        assertEquals(Integer.valueOf(1), type.getProductCount());

        // The MediaLibrary row holds no booth label, so the A1 read here must come from the joined
        // booth data for booth 7.
        MediaLibrary media = query(MediaLibrary.FACTORY.queryWithBooth(), MediaLibrary.BUILDER_ADAPTER).get(0).build();
        assertEquals("Demo", media.getTitle());
        assertEquals("A1", media.getBoothLabel());
    }

    @Test
    public void beaconsWithMessagesAndLogs() {
        // Beacon 1 is identified by the pair ABC and 10; the BeaconMessageBeacon row (3, 1) links
        // message 3 to it.
        db.execSQL("INSERT INTO Beacon VALUES (1, 'ABC', 10, 2, 'Door', 'Front door', 5)");
        db.execSQL("INSERT INTO BeaconMessage VALUES (3, 1, 1, 'Hi', 'Welcome', 'http://x.example', NULL, NULL, 0, NULL, 0, 1, 2, NULL, NULL, 'UTC', 0, 4)");
        db.execSQL("INSERT INTO BeaconMessageBeacon VALUES (3, 1)");
        // No log id is set before marshalling, so the log id of 1 asserted below is assigned by
        // the database on insert.
        db.insert("BeaconMessageLog", null, BeaconMessageLog.BUILDER.marshal(
                BeaconMessageLog.builder().setMessageId(3).setDateTimeEntered("1600000000").build()).toContentValues());

        // Looks the beacon up by its uuid and major, then the join mapper builds a BeaconView
        // holding both the beacon and its linked message.
        Beacon.BeaconCreator pair = query(Beacon.BUILDER.selectByUuidAndMajor("ABC", 10),
                Beacon.BUILDER.join(BeaconView::new, BeaconMessage.BUILDER)).get(0);
        assertEquals("Welcome", pair.getBeaconMessage().getBody());
        assertEquals(Integer.valueOf(4), pair.getBeaconMessage().getMaxDisplays());
        assertEquals("Door", pair.getBeacon().getLabel());
        assertEquals(Integer.valueOf(5), pair.getBeacon().getRange());

        // RX_MAPPER maps the log row straight to the model with no builder step; the time was
        // stored as a plain string and reads back unchanged.
        BeaconMessageLog log = query(BeaconMessageLog.BUILDER.selectByMessageId(3), BeaconMessageLog.RX_MAPPER).get(0);
        assertEquals(Integer.valueOf(1), log.getLogId());
        assertEquals("1600000000", log.getDateTimeEntered());
    }

    @Test
    public void eventListKeepsFavouriteAndLastLaunch() {
        // The trampoline scheduler runs queued work on the calling thread, so inserts and updates
        // made through `events` finish before the next line.
        BriteDatabase events = new SqlBrite.Builder().build()
                .wrapDatabaseHelper(new DatabaseOpenHelper(RuntimeEnvironment.getApplication()), Schedulers.trampoline());
        // The schema-file database is closed and `db` points at the helper's database, so query
        // and the compiled statement below act on the same tables as `events`.
        db.close();
        db = events.getWritableDatabase();
        // The final argument starts the launch count at 0, and the end date goes in as
        // month/day/year while the assertion expects year-month-day, so create or the mapper
        // reformats it.
        ChirpeEvent.create(4706, 60, "Expo", "EX", "Center", "About", "Tools", "Austin", "TX", "US", "6/1/2020", "6/3/2020",
                "http://expo.example", "icon.png", false, null, false, "hammers", true, "Ex", 0).insert(events);
        Calendar launched = Calendar.getInstance();
        launched.setTimeInMillis(1600000000000L);
        // Updates only the row whose EventID is 4706, setting the favourite flag and the
        // last-launch time from the Calendar, stored as its milliseconds.
        events.update("chirpeevents", ChirpeEvent.FACTORY.marshal().favorited(true).lastLaunch(launched).asContentValues(), "EventID = ?", "4706");
        // The compiled statement is bound to event 4706 and executed directly; the assertions show
        // it raises the launch count from 0 to 1 and leaves the last-launch value set above.
        ChirpeEventQueries.LastLaunchUpdate launch = new ChirpeEventQueries.LastLaunchUpdate(db);
        launch.setEventId(4706);
        launch.program.executeUpdateDelete();

        // With a single event row, both the main-tab and the recent query must return it, and the
        // two mapped results must compare equal.
        ChirpeEvent event = query(ChirpeEvent.FACTORY.selectMainTab(), ChirpeEvent.ADAPTER).get(0);
        assertEquals(event, query(ChirpeEvent.FACTORY.selectRecent(), ChirpeEvent.ADAPTER).get(0));
        assertEquals(1L, event.getLaunchCount());
        assertEquals(1600000000000L, event.getLastLaunch().getTimeInMillis());
        assertEquals("2020-06-03", event.getEndDate());
        assertEquals("icon.png", event.getIconUrl());
        assertEquals("About", event.getDescription());
        assertEquals("Austin", event.getCity());
        assertEquals("hammers", event.getKeywords());
        assertTrue(event.isDownloaded());
        assertTrue(event.isPremium());
        assertEquals("Ex", event.getShortName());
    }

    @Test
    public void sessionsWithTracksSpeakersAndChildren() throws Exception {
        // Session 10 is the parent: registered, with room, map position and detail HTML, but its
        // QA flag is never set, so it reads false below.
        db.insert("Session", null, Session.FACTORY.createEmptyValues().setSessionId(10).setSessionNumber("S1").setTitle("Keynote")
                .setRoomNumber("101").setSessionDate("Monday, 1 June 2020").setStartTime("9:00 AM").setEndTime("10:00 AM")
                .setDateSortId(1).setTimeSortId(1).setId(1).setMapId(3).setSessionRoomX(40).setSessionRoomY(50)
                .setIsRegistered(true).setDetailHtml("<p>k</p>").getValues());
        // Session 11 names 10 as its parent and is the only row with the on-device favourite flag,
        // a saved note and QA enabled.
        db.insert("Session", null, Session.FACTORY.createEmptyValues().setSessionId(11).setTitle("Workshop")
                .setSessionDate("Monday, 1 June 2020").setStartTime("10:00 AM").setEndTime("11:00 AM").setDateSortId(1)
                .setTimeSortId(2).setIsFavoriteOnDevice(true).setId(2).setSavedNote("laptop").setIsQaEnabled(true)
                .setParentSessionId(10).getValues());
        db.execSQL("INSERT INTO Tracks VALUES (5, 10, 'Main', 'Main stage', NULL, 1)");
        db.execSQL("INSERT INTO SessionSpeaker VALUES (7, 'Dr', 'Ada', NULL, 'Lovelace', NULL, 'CTO', 'Acme', 'Bio', 'ada.png', '<p>a</p>', 10)");

        // Observable.just wraps the mapped list so the transformer can be applied, and
        // blockingFirst takes its single emission; the Workshop is folded into the Keynote's child
        // list, leaving one group of two.
        List<ParentSession> groups = Observable.just(query(Session.FACTORY.queryByTrack(5, 5, 5), Session.BUILDER_ADAPTER))
                .compose(new SessionGroupingTransformer(false)).blockingFirst();
        assertEquals(1, groups.size());
        Session parent = groups.get(0).getSession();
        assertEquals("Keynote", parent.getTitle());
        assertEquals("101", parent.getRoomNumber());
        assertEquals(3, parent.getMapId());
        assertEquals(Integer.valueOf(50), parent.getSessionRoomY());
        assertTrue(parent.getIsRegistered());
        assertFalse(parent.getIsQaEnabled());
        assertEquals("<p>k</p>", parent.getDetailHtml());
        Session child = groups.get(0).getChildList().get(0);
        assertEquals(10, child.getParentSessionId());
        assertEquals("laptop", child.getSavedNote());
        assertTrue(child.getIsQaEnabled());
        // Holds even though only the child row carries the favourite flag, so a group counts as
        // selected through its children.
        assertTrue(groups.get(0).hasSelectedSession());

        // CURSOR_MAPPER reads the cursor's current row, so cursorAt positions it first; the
        // track's session count is 1.
        Track track = Track.CURSOR_MAPPER.apply(cursorAt(Track.FACTORY.selectAll().statement)).build();
        assertEquals("Main stage", track.getDescription());
        assertEquals(Integer.valueOf(1), track.getSessionCount());
        // selectQuery is a ready statement field rather than a factory method, so it is passed
        // without a call.
        SessionSpeaker speaker = query(SessionSpeaker.FACTORY.selectQuery, SessionSpeaker.BUILDER_ADAPTER).get(0).build();
        assertEquals("Lovelace", speaker.getLastName());
        assertEquals("Acme", speaker.getCompany());
        assertEquals("Bio", speaker.getProfile());
        assertEquals("ada.png", speaker.getImageName());
    }

    @Test
    public void mediaListedAndSearched() {
        // The media row is inserted before its booth; the plain list query does not need the
        // booth.
        db.execSQL("INSERT INTO MediaLibrary VALUES (1, 70, 7, 'v1', 'youtube', 'Demo reel', '2020-01-01')");
        db.insert("Booth", null, Booth.FACTORY.createValues().setBoothId(7).setCoId(70).setExhibitorName("Acme").setBoothLabel("A1")
                .setBoothLabels("A1").setMapItBoothId(1).setEventId(4706).setEventName("Expo").setMapId("3").setMapName("Hall").getValues());

        MediaLibrary media = query(MediaLibrary.FACTORY.queryAll(), MediaLibrary.BUILDER_ADAPTER).get(0).build();
        assertEquals(Integer.valueOf(1), media.getId());
        assertEquals(70, media.getCoId());
        assertEquals(7, media.getBoothId());
        assertEquals("v1", media.getExternalAssetId());
        assertEquals("youtube", media.getExternalAssetType());
        assertEquals("Demo reel", media.getTitle());
        assertEquals("2020-01-01", media.getDateAdded());
        // A lowercase term still finds the row whose exhibitor is Acme, while a term matching
        // nothing gives an empty list.
        assertEquals("Acme", query(MediaLibrary.FACTORY.search("acme", "acme"), MediaLibrary.BUILDER_ADAPTER).get(0).build().getExhibitorName());
        assertTrue(query(MediaLibrary.FACTORY.search("keynote", "keynote"), MediaLibrary.BUILDER_ADAPTER).isEmpty());
    }

    @Test
    public void appointmentsAndFavouriteSessionsMakeTheItinerary() {
        db.insert("Appointment", null, Appointment.BUILDER.valuesFrom(Appointment.builder().setAppointmentId(55)
                .setDate("2020/06/01").setStartTime("2020/06/01 8:00:00 AM").setEndTime("2020/06/01 8:30:00 AM").setTitle("Demo")
                .setLocation("A1").setSenderId(1).setRecipientId(7).setSender("Me").setRecipient("Acme").setSenderType("Attendee")
                .setRecipientType("Exhibitor").setStatus(1).setHbpAppointment(0).setTableType("MyAppointment").setMessage("Hi")
                .setNotes("Bring cards").setSynced(false).setLocal(true).build()).getValues());
        // A second appointment with status 3 and an earlier start; selectActive must leave it out,
        // so only appointment 55 comes back.
        db.execSQL("INSERT INTO Appointment (ID, StartTime, Status) VALUES (56, '2020/06/01 7:00:00 AM', 3)");
        db.insert("Session", null, Session.FACTORY.createEmptyValues().setSessionId(10).setTitle("Keynote")
                .setSessionDate("Monday, 1 June 2020").setStartTime("9:00 AM").setEndTime("10:00 AM").setIsFavoriteOnDevice(true).getValues());

        List<Appointment> active = query(Appointment.BUILDER.selectActive(), Appointment.RX_MAPPER);
        assertEquals(1, active.size());
        Appointment appointment = active.get(0);
        assertEquals(Integer.valueOf(55), appointment.getId());
        assertEquals("2020/06/01 8:30:00 AM", appointment.getEndTime());
        assertEquals(Integer.valueOf(7), appointment.getRecipientId());
        assertEquals("Acme", appointment.getRecipient());
        assertEquals("Exhibitor", appointment.getRecipientType());
        assertEquals(Integer.valueOf(0), appointment.getHbpAppointment());
        assertEquals("Hi", appointment.getMessage());
        assertEquals("Bring cards", appointment.getNotes());
        assertFalse(appointment.getSynced());
        assertTrue(appointment.getLocal());
        // selectById takes the stored row id read back from the mapped appointment, not the
        // appointment id 55.
        assertEquals("Demo", query(Appointment.BUILDER.selectById(appointment.getRowId()), Appointment.RX_MAPPER).get(0).getTitle());

        // The transformer is built with true for the favourites list; the first group holds the
        // favourite Keynote.
        ParentSession favourite = Observable.just(query(Session.FACTORY.queryFavoritesWithParents(), Session.BUILDER_ADAPTER))
                .compose(new SessionGroupingTransformer(true)).blockingFirst().get(0);
        // ItineraryItem.create takes either a session group or an appointment, the other null; the
        // list must be mutable for sort.
        List<ItineraryItem> itinerary = new ArrayList<>(Arrays.asList(ItineraryItem.create(favourite, null), ItineraryItem.create(null, appointment)));
        itinerary.sort(new ItineraryComparator());
        assertEquals("Demo", itinerary.get(0).getAppointment().getTitle());
        assertEquals("Keynote", itinerary.get(1).getSession().getSession().getTitle());
        assertEquals(itinerary.get(0).getStartTime(), itinerary.get(1).getStartTime());
    }

    @Test
    public void messagesMenusSettingsAndInterfaceImages() throws Exception {
        db.execSQL("INSERT INTO Message VALUES (6426, 'key', 'Hello', 1)");
        db.execSQL("INSERT INTO PublicMenu VALUES (3, 0, 'About', 'about.html', 'info', '<p>About us</p>', 1)");
        db.execSQL("INSERT INTO AppSettings VALUES (1, 'ThemeColor', '#ff0000', 'color')");
        db.execSQL("INSERT INTO Interface VALUES (1, 2, 'Splash', 'splash.png')");

        assertEquals("Hello", query(Message.FACTORY.queryAll(), Message.FACTORY.createMapper()).get(0).getBody());
        // CURSOR_MAPPER's result is cast, so its declared type is wider than AppSettings.
        AppSettings setting = (AppSettings) AppSettings.CURSOR_MAPPER.apply(cursorAt("SELECT * FROM AppSettings"));
        assertEquals("#ff0000", setting.getValue());
        Interface image = query(Interface.FACTORY.queryAll(), Interface.FACTORY.createMapper()).get(0);
        assertEquals("Splash", image.getName());
        assertEquals("splash.png", image.getValue());

        // queryById(3) matches the PublicMenu row inserted with first value 3.
        PublicMenu page = query(PublicMenu.FACTORY.queryById(3), PublicMenu.BUILDER_ADAPTER).get(0);
        assertEquals("About", page.getTitle());
        assertEquals("info", page.getIcon());
        assertEquals("<p>About us</p>", page.getDescription());
        // no such page: NativeContentPresenter shows the builder's placeholder
        assertTrue(query(PublicMenu.FACTORY.queryById(4), PublicMenu.BUILDER_ADAPTER).isEmpty());
        // A builder with nothing set still yields a description and an empty icon instead of
        // nulls.
        assertEquals("dummy", PublicMenu.builder().build().getDescription());
        assertEquals("", PublicMenu.builder().build().getIcon());
        // Setting the version alongside does not change the sort order read back.
        assertEquals(Integer.valueOf(2), PublicMenu.builder().setSortOrder(2).setVersion(5).build().getSortOrder());
    }

    @Test
    public void navigationsWithTheirEvents() throws Exception {
        // Row 8 holds only zeros and empty strings, and queryAll is expected to return row 7
        // alone, so rows like it are filtered out.
        db.execSQL("INSERT INTO Navigation VALUES (7, 2, 'Partner', 1, 5120, 'Partner Summit', 'star', 'Event', 'partner.png', '5120', 3, 'US', 1, 0, 1)");
        db.execSQL("INSERT INTO Navigation VALUES (8, 1, 'Hidden', 0, 0, '', '', 'Home', '', '', 0, '', 0, 0, 0)");
        // The Event row's second value 5120 matches the 5120 carried by navigation row 7, which
        // queryWithEvent relies on to pair them.
        db.execSQL("INSERT INTO Event VALUES (1, 5120, 'Summit', 'Partners meet', '1 Main St', 'Hall B', 'Austin', 'TX', '78701', 'US', '555', 'https://summit.example', 'Ann', 'Convention Center', 4)");

        List<Navigation> visible = query(Navigation.FACTORY.queryAll(), Navigation.FACTORY.createMapper());
        assertEquals(1, visible.size());
        Navigation nav = visible.get(0);
        assertEquals(Integer.valueOf(7), nav.getId());
        assertEquals(2, nav.getSortOrder());
        assertEquals("Partner", nav.getName());
        assertEquals(5120, nav.getAdditionalInfo());
        assertEquals("Partner Summit", nav.getTitle());
        assertEquals("star", nav.getIcon());
        assertEquals("Event", nav.getType());
        assertEquals("partner.png", nav.getImage());
        assertEquals("5120", nav.getTarget());
        assertEquals(Integer.valueOf(3), nav.getParentId());
        assertEquals("US", nav.getCountry());
        assertTrue(nav.isVisible() && nav.isDefault() && !nav.isSelected() && nav.isEnabled());

        try (Cursor c = db.rawQuery(Navigation.FACTORY.queryWithEvent().statement, null)) {
            // DETAILS_CURSOR_MAPPER reads the current row and does not advance, so the cursor is
            // moved onto the first row first.
            c.moveToFirst();
            Navigation.NavigationConverter joined = Navigation.DETAILS_CURSOR_MAPPER.apply(c);
            assertEquals("Partner", joined.getNavigation().getName());
            Event event = joined.getEvent();
            assertEquals(5120, event.getEventId());
            assertEquals("Partners meet", event.getDescription());
            assertEquals("Austin", event.getCity());
            assertEquals("Convention Center", event.getActualLocation());
            // The sequence column maps to a Long, hence the boxed long in the comparison.
            assertEquals(Long.valueOf(4), event.getSequence());
        }
    }

    /**
     * For mappers that read the current row; the moveToFirst result is not checked, and the cursor
     * stays open for the caller.
     */
    private Cursor cursorAt(String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        return cursor;
    }
}
