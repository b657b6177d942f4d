// Stand-in for io.views.recycler.flipper.ProgressEmptyRecyclerFlipper (a list/empty/loading view
// switcher not served on Maven Central), written from its callers: within a parent view it shows
// the loading view until the watched adapter first reports data, then the list when the adapter
// has rows and the empty view when it has none.
package io.views.recycler.flipper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ProgressEmptyRecyclerFlipper {

    private final View list;
    private final View empty;
    private final View loading;

    public ProgressEmptyRecyclerFlipper(View parent, int listId, int emptyId, int loadingId) {
        list = parent.findViewById(listId);
        empty = parent.findViewById(emptyId);
        loading = parent.findViewById(loadingId);
        show(loading);
    }

    public void setAdapter(final RecyclerView.Adapter<?> adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                show(adapter.getItemCount() > 0 ? list : empty);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    private void show(View shown) {
        for (View v : new View[]{list, empty, loading}) {
            if (v != null) v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
        }
    }
}
