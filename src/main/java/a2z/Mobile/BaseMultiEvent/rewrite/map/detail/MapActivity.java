/*
 * Shows one floor plan, found by the "mapid" extra, and marks the requested place on it. onCreate
 * reads the map row once from the current event's database off the main thread. showMap then sets
 * the title and loads the image with Picasso. Only after the image has loaded does placeMarker
 * position the pin from the session coordinates; a booth extra only adds a subtitle.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Map;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.Event4706.R;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.sqldelight.SqlDelightStatement;

import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * One floor plan, "mapid", with the place asked for: a booth ("booth", named in the subtitle) or a
 * session room (its "session_x"/"session_y" position on the map image, marked with a pin).
 */
public class MapActivity extends BaseActivity {
    private ImageView mapImage;
    /**
     * A view laid over the map, made visible only by placeMarker.
     */
    private View marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(EventSettings.getInstance().getColor("ThemeColor"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mapImage = findViewById(R.id.map_image);
        marker = findViewById(R.id.map_marker);

        Booth booth = getIntent().getParcelableExtra("booth");
        if (booth != null) {
            getSupportActionBar().setSubtitle(getLocalizedString(6013) + " " + booth.getBoothLabel());
        }
        try {
            // Without a "mapid" extra the id is -1, and the query still runs with it.
            SqlDelightStatement query = Map.FACTORY.queryById(getIntent().getIntExtra("mapid", -1));
            // If the IOException caught below is thrown, it is only logged and no map is shown.
            // take(1) reads the row once and does not follow later changes to the map table.
            disposables.add(EventDatabaseManager.getInstance(this).openDatabase(getCurrentEventId())
                    .createQuery("map", query.statement, query.args)
                    .mapToOne(Map.CURSOR_MAPPER)
                    .take(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showMap, Timber::e));
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    private void showMap(Map map) {
        getSupportActionBar().setTitle(map.getMapName());
        // A map without an image path keeps only its title and gets no pin.
        if (TextUtils.isEmpty(map.getImagePath())) return;
        // The pin is placed from the success callback because its position depends on the loaded
        // drawable. On error, no image and no pin appear.
        Picasso.with(this).load(map.getImagePath()).into(mapImage, new Callback() {
            @Override
            public void onSuccess() {
                placeMarker();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * The room position is in map image pixels; the pin is moved there at the image's shown scale.
     */
    private void placeMarker() {
        String x = getIntent().getStringExtra("session_x");
        String y = getIntent().getStringExtra("session_y");
        // Needs both coordinates and a loaded drawable, since the scale is computed from the
        // drawable's width.
        if (TextUtils.isEmpty(x) || TextUtils.isEmpty(y) || mapImage.getDrawable() == null) return;
        // Run through post so the sizes are read after the image has been set on the view.
        mapImage.post(() -> {
            // The scale is the shown width over the image's own width. A 2000 px wide plan shown
            // 1000 px wide gives 0.5, so a room at x = 800 lands at 400.
            float scale = (float) mapImage.getWidth() / mapImage.getDrawable().getIntrinsicWidth();
            // Centres the pin horizontally on the point: a 40 px wide pin at 400 is shifted to
            // 380.
            marker.setTranslationX(Float.parseFloat(x) * scale - marker.getWidth() / 2f);
            // Subtracting the full height puts the pin's bottom edge on the point.
            marker.setTranslationY(Float.parseFloat(y) * scale - marker.getHeight());
            marker.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
