package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter;

import android.database.Cursor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Reads and taps the rows of the v2 lists the way a user sees them. */
public final class Lists {
    private Lists() {
    }

    /** The rows the list shows once it has loaded, each turned into text. */
    @SuppressWarnings("unchecked")
    public static <T> List<String> rows(RecyclerView list, Function<T, String> text) throws InterruptedException {
        // Loading counts as done once a first item exists. A list that never gets a row keeps this
        // wait going, so an empty list is never returned.
        waitFor(() -> list.getAdapter() != null && ((FilteredListAdapter<T>) list.getAdapter()).getItem(0) != null);
        FilteredListAdapter<T> adapter = (FilteredListAdapter<T>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Reads until getItem gives null, so it covers every item, not just the visible ones. This
        // relies on the adapter giving null past the end.
        for (int i = 0; adapter.getItem(i) != null; i++) rows.add(text.apply(adapter.getItem(i)));
        return rows;
    }

    /** The item the list shows at the position. */
    @SuppressWarnings("unchecked")
    public static <T> T item(RecyclerView list, int position) {
        // No wait here, so callers load the list first.
        return ((FilteredListAdapter<T>) list.getAdapter()).getItem(position);
    }

    /** Whether the booth's flag column is set in the event database. */
    public static boolean boothFlag(int boothId, String column) {
        try (Cursor c = EventDatabaseManager.getInstance().openDatabase(EventFixture.EVENT)
                .query("SELECT " + column + " FROM Booth WHERE BoothID = ?", String.valueOf(boothId))) {
            // A missing booth, or any value other than 1, reads as false.
            return c.moveToFirst() && c.getInt(0) == 1;
        } catch (IOException e) {
            // Wrapping the IOException in an AssertionError lets callers, including waitFor
            // lambdas, skip declaring it.
            throw new AssertionError(e);
        }
    }

    /** The view of the row at the position, laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView creates no row views, and
        // findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Null for a position outside the 1920-pixel screen.
        return list.getLayoutManager().findViewByPosition(position);
    }
}
