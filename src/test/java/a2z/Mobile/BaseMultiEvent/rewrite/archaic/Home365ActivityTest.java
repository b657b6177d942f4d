/*
 * Turns on the 365 dashboard through two event settings, checks that homeIntent then routes to
 * Home365Activity, and starts it through the fixture. The tiles are bound by the RecyclerView
 * after start. Each test therefore polls until the wanted adapter position has a view holder, then
 * clicks it and checks the intent the dashboard started.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.homeIntent;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.nextStarted;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.start;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A 365 event in the Dashboard style opens on the dashboard: banner and a tile per navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class Home365ActivityTest {
    @Rule public EventFixture event = new EventFixture();

    @Test
    public void dashboardShowsTheTilesAndATileOpensItsScreen() throws Exception {
        // Set before homeIntent is called; the next assertion expects the intent it returns to
        // name Home365Activity.
        event.setSetting("Is365Event", "true");
        event.setSetting("365Style", "Dashboard");
        Intent intent = homeIntent("4706");
        assertEquals(Home365Activity.class.getName(), intent.getComponent().getClassName());

        Home365Activity dashboard = (Home365Activity) start(intent);
        assertNotNull(dashboard.findViewById(R.id.banner));
        RecyclerView tiles = dashboard.findViewById(R.id.recycler_view_365);
        // Position 8 is expected to be the Speakers tile; its click passes the Speakers
        // navigation, id 4706008, to FragmentDrawerActivity.
        waitFor(() -> tiles.findViewHolderForAdapterPosition(8) != null);
        RecyclerView.ViewHolder speakers = tiles.findViewHolderForAdapterPosition(8);
        assertEquals("Speakers", ((TextView) speakers.itemView.findViewById(R.id.name)).getText().toString());

        speakers.itemView.performClick();
        Intent next = nextStarted(dashboard);
        assertEquals(FragmentDrawerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4706008, ((Navigation) next.getParcelableExtra("navigation")).getId().intValue());
    }

    @Test
    public void anEventTileOpensThatEventWithItsLocation() throws Exception {
        event.setSetting("Is365Event", "true");
        event.setSetting("365Style", "Dashboard");
        Home365Activity dashboard = (Home365Activity) start(homeIntent("4706"));
        RecyclerView tiles = dashboard.findViewById(R.id.recycler_view_365);
        waitFor(() -> tiles.findViewHolderForAdapterPosition(22) != null);
        tiles.findViewHolderForAdapterPosition(22).itemView.performClick();

        // The other event's settings are checked right after the click returns, so the switch to
        // event 5120 must already have put its AppName and EventLocation into EventSettings.
        assertEquals("5120", nextStarted(dashboard).getStringExtra("chirpe_event_id"));
        assertEquals("Partner Summit 2026", EventSettings.getInstance().getString("AppName"));
        assertEquals("Austin, Austin, USA", EventSettings.getInstance().getString("EventLocation"));
    }
}
