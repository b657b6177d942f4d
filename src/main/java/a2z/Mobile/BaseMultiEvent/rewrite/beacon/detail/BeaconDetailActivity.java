package a2z.Mobile.BaseMultiEvent.rewrite.beacon.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.Event4706.R;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * A beacon message opened from its notification ("beacon_message"), laid out as a buzz message:
 * its title in the header and the app bar, its body below with links made clickable.
 */
public class BeaconDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buzz_detail);

        // The intent must carry the message, since its title is read without a check.
        BeaconMessage message = getIntent().getParcelableExtra("beacon_message");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(EventSettings.getInstance().getColor("ThemeColor"));
        setSupportActionBar(toolbar);
        // Not null here, because the toolbar was just set as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(message.getTitle());

        ((TextView) findViewById(R.id.item_title)).setText(message.getTitle());
        TextView body = findViewById(R.id.buzz_message);
        body.setText(message.getBody());
        // Linkify.ALL makes web addresses, email addresses, phone numbers and map addresses
        // clickable.
        Linkify.addLinks(body, Linkify.ALL);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to whatever opened it.
        finish();
        return true;
    }
}
