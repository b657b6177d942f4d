package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rows written into the shipped schema come back through the app's queries and mappers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventSchemaTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() throws Exception {
        db = SQLiteDatabase.create(null);
        String sql = new String(Files.readAllBytes(Paths.get("src/main/assets/event_schema.sql")), StandardCharsets.UTF_8);
        for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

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
        db.insert("Booth", null, Booth.FACTORY.createValues().setBoothId(7).setCoId(70).setExhibitorName("Acme")
                .setBoothLabel("A1").setBoothLabels("A1").setMapItBoothId(1).setEventId(4706).setEventName("Expo")
                .setMapId("3").setMapName("Hall").setFavoriteOnDevice(true).setRowId(1).setDetailHtml("<b>x</b>").getValues());
        db.execSQL("INSERT INTO MediaLibrary VALUES (1, 70, 7, 'v1', 'video', 'Demo', '2020-01-01')");
        db.execSQL("INSERT INTO ExhibitorCategory VALUES (7, 'Acme', 'A1', 2, 'Tools', 0, NULL)");
        db.execSQL("INSERT INTO Product VALUES (5, 'Hammer', 7, 'Acme', 'A1', 'short', '<p>d</p>', 'big.png', 'small.png')");
        db.execSQL("INSERT INTO ProductType VALUES (9, 'Hand tools', 5, 'ht.png')");

        Booth booth = query(Booth.FACTORY.getFavoritesOnDevice(), Booth.ADAPTER).get(0);
        assertEquals("Acme", booth.getExhibitorName());
        assertEquals("3", booth.getMapId());
        assertEquals("<b>x</b>", booth.getDetailHtml());
        assertTrue(booth.isFavoriteOnDevice());
        assertNull(booth.isVisited());
        Booth.BoothBuilder withVideos = query(Booth.FACTORY.getPageWithVideoCount(10, 0), Booth.FACTORY.getJoinedRowMapper(BoothVideo::new)).get(0);
        assertEquals(1L, withVideos.getId());
        assertEquals(7, query(Booth.FACTORY.getByProductCategory(2), Booth.ADAPTER).get(0).getBoothId());

        ExhibitorCategory category = query(ExhibitorCategory.FACTORY.selectWithCount(), ExhibitorCategory.BUILDER_ADAPTER).get(0).build();
        assertEquals("Tools", category.getProdCatName());
        assertEquals(Integer.valueOf(1), category.getExhibitorCount());

        Product product = query(Product.FACTORY.selectById(9), Product.FACTORY.createMapper()).get(0);
        assertEquals("Hammer", product.getName());
        assertEquals(7, product.getExhibitorId());
        assertEquals("small.png", product.getThumbnailUrl());
        ProductType type = query(ProductType.FACTORY.queryAll(), ProductType.BUILDER_ADAPTER).get(0).build();
        assertEquals("Hand tools", type.getProductTypeName());
        assertEquals(Integer.valueOf(1), type.getProductCount());

        MediaLibrary media = query(MediaLibrary.FACTORY.queryWithBooth(), MediaLibrary.BUILDER_ADAPTER).get(0).build();
        assertEquals("Demo", media.getTitle());
        assertEquals("A1", media.getBoothLabel());
    }

    @Test
    public void beaconsWithMessagesAndLogs() {
        db.execSQL("INSERT INTO Beacon VALUES (1, 'ABC', 10, 2, 'Door', 'Front door', 5)");
        db.execSQL("INSERT INTO BeaconMessage VALUES (3, 1, 1, 'Hi', 'Welcome', 'http://x.example', NULL, NULL, 0, NULL, 0, 1, 2, NULL, NULL, 'UTC', 0, 4)");
        db.execSQL("INSERT INTO BeaconMessageBeacon VALUES (3, 1)");
        db.insert("BeaconMessageLog", null, BeaconMessageLog.BUILDER.marshal(
                BeaconMessageLog.builder().setMessageId(3).setDateTimeEntered("1600000000").build()).toContentValues());

        Beacon.BeaconCreator pair = query(Beacon.BUILDER.selectByUuidAndMajor("ABC", 10),
                Beacon.BUILDER.join(BeaconView::new, BeaconMessage.BUILDER)).get(0);
        assertEquals("Welcome", pair.getBeaconMessage().getBody());
        assertEquals(Integer.valueOf(4), pair.getBeaconMessage().getMaxDisplays());
        assertEquals("Door", pair.getBeacon().getLabel());
        assertEquals(Integer.valueOf(5), pair.getBeacon().getRange());

        BeaconMessageLog log = query(BeaconMessageLog.BUILDER.selectByMessageId(3), BeaconMessageLog.RX_MAPPER).get(0);
        assertEquals(Integer.valueOf(1), log.getLogId());
        assertEquals("1600000000", log.getDateTimeEntered());
    }

    @Test
    public void messagesSettingsAndInterfaceImages() throws Exception {
        db.execSQL("INSERT INTO Message VALUES (6426, 'key', 'Hello', 1)");
        db.execSQL("INSERT INTO AppSettings VALUES (1, 'ThemeColor', '#ff0000', 'color')");
        db.execSQL("INSERT INTO Interface VALUES (1, 2, 'Splash', 'splash.png')");

        assertEquals("Hello", query(Message.FACTORY.queryAll(), Message.FACTORY.createMapper()).get(0).getBody());
        AppSettings setting = (AppSettings) AppSettings.CURSOR_MAPPER.apply(cursorAt("SELECT * FROM AppSettings"));
        assertEquals("#ff0000", setting.getValue());
        Interface image = query(Interface.FACTORY.queryAll(), Interface.FACTORY.createMapper()).get(0);
        assertEquals("Splash", image.getName());
        assertEquals("splash.png", image.getValue());
    }

    private Cursor cursorAt(String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        return cursor;
    }
}
