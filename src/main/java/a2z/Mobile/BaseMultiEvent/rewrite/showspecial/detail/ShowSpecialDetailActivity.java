/*
 * onCreate colours the bars, wires the star and the booth row, opens the event database and reads
 * the special once by its intent id. showSpecial fills the views and then reads the booth by the
 * exhibitor id. showBooth stores that booth, which the star and the profile launch both depend on.
 * A star change writes the flag and refreshes through showBooth. A booth handed back by the
 * profile replaces the stored one. Every subscription goes into the base activity's disposables.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ShowSpecials;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * One show special, "ssid", in the press-release layout: its title, the exhibitor and booth, the
 * text, and the exhibitor card whose star keeps the booth in the expo plan. The columns are read
 * as the list reads them (title from description, text from location, booth label from
 * exhibitorName, booth id from exhibitorId).
 */
public class ShowSpecialDetailActivity extends BaseActivity {
    /**
     * Set in onCreate and reused by showSpecial for the booth query; if opening throws, no query
     * runs and this stays unset.
     */
    private BriteDatabase database;
    /**
     * Null until the booth query emits; until then star taps write nothing and the booth row
     * passes a null booth.
     */
    private Booth booth;
    private AppCompatCheckBox exhibitorStar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pr_ss_detail);
        int color = EventSettings.getInstance().getColor("ThemeColor");
        setStatusBarColor(darkenColor(color));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(color);
        findViewById(R.id.appbar).setBackgroundColor(color);
        findViewById(R.id.expanded_titlebar).setBackgroundColor(color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        exhibitorStar = findViewById(R.id.exhibitor_star);
        // The check box has already toggled itself when the listener runs, so isChecked is the new
        // state.
        exhibitorStar.setOnClickListener(v -> setFavorite(exhibitorStar.isChecked()));
        findViewById(R.id.item_booth).setOnClickListener(v -> {
            Intent intent = new Intent(this, ExhibitorProfileActivity.class);
            intent.putExtra("animate_exit", true);
            intent.putExtra("booth", booth);
            // Request code 22 must match the check in onActivityResult.
            startActivityForResult(intent, 22);
        });
        try {
            // An IOException skips the query, leaving only the themed layout on screen.
            database = EventDatabaseManager.getInstance(this).openDatabase(getCurrentEventId());
            // A missing "ssid" extra gives -1, which goes to the query as it is.
            SqlDelightStatement query = ShowSpecials.FACTORY.selectById(getIntent().getIntExtra("ssid", -1));
            // The query would emit again on every change to the table; take(1) ends it after the
            // first row, so later writes do not refill the views.
            disposables.add(database.createQuery("ShowSpecials", query.statement, query.args)
                    .mapToOne(ShowSpecials.CURSOR_MAPPER)
                    .take(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showSpecial, Timber::e));
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    @Override
    protected void onInitialize() {
        int id = getIntent().getIntExtra("ssid", -1);
        AnalyticsTracker.getInstance(this).trackEvent(AnalyticsEvent2.builder()
                .setActivity("Load")
                .setCategory("ShowSpecialDetail")
                .setCurrentPage(AnalyticsEvent2.buildQueryUrl("ShowSpecialDetail", "SSID", id))
                .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                .setValue(String.valueOf(id))
                .build());
    }

    private void showSpecial(ShowSpecials special) {
        String title = special.getDescription();
        // The label is localized string 6489, a space, then the exhibitorName column; the same
        // text appears in the subtitle and on the exhibitor card.
        String boothTitle = getLocalizedString(6489) + " " + special.getExhibitorName();
        // Joins the title column and the booth label with a bullet, giving "<title> • <label>".
        String subtitle = String.format("%s \u2022 %s", special.getTitle(), boothTitle);
        getSupportActionBar().setTitle(title);
        ((TextView) findViewById(R.id.item_title)).setText(title);
        ((TextView) findViewById(R.id.item_subtitle)).setText(subtitle);
        ((TextView) findViewById(R.id.exhibitor_name)).setText(special.getTitle());
        ((TextView) findViewById(R.id.exhibitor_booth)).setText(boothTitle);
        // Null or empty text hides the whole card rather than loading a blank page. Other text
        // loads as HTML with the asset folder as base, so relative asset paths resolve.
        if (TextUtils.isEmpty(special.getLocation())) {
            findViewById(R.id.item_detail_card).setVisibility(View.GONE);
        } else {
            ((DetailWebView2) findViewById(R.id.item_webview)).loadDataWithBaseURL("file:///android_asset/", special.getLocation(), "text/html", "utf-8", null);
        }
        // Uses the database opened in onCreate; take(1) again keeps later booth writes from
        // re-entering showBooth through this query.
        disposables.add(BoothRepository.getInstance().queryBooth(database, special.getExhibitorId())
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBooth, Timber::e));
    }

    private void showBooth(Booth booth) {
        this.booth = booth;
        // The favourite flag is a Boolean that may be null; Boolean.TRUE.equals shows null as
        // unchecked.
        exhibitorStar.setChecked(Boolean.TRUE.equals(booth.isFavoriteOnDevice()));
    }

    private void setFavorite(boolean favorite) {
        // A tap before the booth arrives leaves the box toggled but stores nothing.
        if (booth == null) return;
        SharedPreferences prefs = SharedPrefs.getInstance(this).getPrefs(getCurrentEventId());
        disposables.add(BoothRepository.getInstance().updateBoothFlag(getCurrentEventId(), booth, "IsFavoriteonDevice", favorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updated -> {
                    // Re-sets the box from the stored value and replaces the booth field, so the
                    // next change starts from the written booth. The sync runs only after the
                    // write succeeds.
                    showBooth(updated);
                    BoothRepository.getInstance().syncFavorite(getCurrentEventId(), prefs, prefs, updated);
                }, Timber::e));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The exhibitor's profile hands back its booth when its star changed there.
        if (requestCode == 22 && resultCode == RESULT_OK) showBooth(data.getParcelableExtra("booth"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen rather than opening a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
