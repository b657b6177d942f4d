/*
 * Switches the fixture event to the 365 list style through two settings, checks that the home
 * intent for 4706 targets NavListActivity, then narrows its navigation list by typing in the
 * search view. The second test opens the one remaining item's screen and replays the return
 * through pause, stop, restart, start and resume to check the filter still applies afterwards.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.threesixfive;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.homeIntent;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.nextStarted;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.start;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * A 365 event in any other style opens on the navigation list, which its search narrows.
 */
@RunWith(RobolectricTestRunner.class)
public class NavListActivityTest {
    @Rule public EventFixture event = new EventFixture();

    @Test
    public void navigationListIsNarrowedBySearch() throws Exception {
        // Set before homeIntent is called, since the home screen it names depends on them.
        event.setSetting("Is365Event", "true");
        event.setSetting("365Style", "List");
        Intent intent = homeIntent("4706");
        assertEquals(NavListActivity.class.getName(), intent.getComponent().getClassName());

        NavListActivity list = (NavListActivity) start(intent);
        RecyclerView items = list.findViewById(R.id.list_365);
        // Waits for the full list, more than 20 items, before searching, so the drop to 1 comes
        // from filtering and not from loading.
        waitFor(() -> items.getAdapter().getItemCount() > 20);

        ((SearchView) list.findViewById(R.id.nav_search)).setQuery("Speak", false);
        // "Speak" leaves exactly one item.
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        assertEquals(1, items.getAdapter().getItemCount());
    }

    @Test
    public void aSearchStillNarrowsTheListOnReturnFromTheScreenItOpened() throws Exception {
        event.setSetting("Is365Event", "true");
        event.setSetting("365Style", "List");
        ActivityController<NavListActivity> screen = Robolectric.buildActivity(NavListActivity.class, homeIntent("4706")).setup();
        RecyclerView items = screen.get().findViewById(R.id.list_365);
        waitFor(() -> items.getAdapter().getItemCount() > 20);
        ((SearchView) screen.get().findViewById(R.id.nav_search)).setQuery("Speak", false);
        waitFor(() -> items.getAdapter().getItemCount() == 1);

        // Tapping the one remaining item opens its screen in a FragmentDrawerActivity.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(FragmentDrawerActivity.class.getName(), nextStarted(screen.get()).getComponent().getClassName());
        // Replays the return from that screen through the lifecycle callbacks without recreating
        // the activity.
        screen.pause().stop().restart().start().resume();
        // The count should stay at 1, so this wait gives any reload on resume up to 1500 ms to
        // undo the filter before the assert.
        waitFor(() -> items.getAdapter().getItemCount() != 1, 1500);
        assertEquals(1, items.getAdapter().getItemCount());
    }
}
