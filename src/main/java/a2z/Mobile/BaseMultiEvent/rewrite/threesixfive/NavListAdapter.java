/*
 * Adapter for the navigation list. It picks an event row layout or a plain item row for each
 * entry, and binds each row through ViewHolder365. The layout resource id serves as the view type,
 * so onCreateViewHolder inflates it directly. Every holder receives the same tag and click
 * listener. setItems swaps in a new list and redraws all rows.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.threesixfive;

import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.Event4706.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class NavListAdapter extends BaseRecyclerAdapter<Navigation.NavigationConverter, RecyclerView.ViewHolder> {

    /**
     * Passed to each holder, which uses it to build remote image URLs. The activity supplies the
     * current event id.
     */
    private final String tag;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.bindViewHolder((ViewHolder365) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    NavListAdapter(String tag, OnItemClickListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {

        // Row ids come from the navigation's own id.
        return items.get(position).getNavigation().getId();
    }

    public ViewHolder365 createItemViewHolder(final ViewGroup parent, final int viewType) {

        // viewType is the layout id from getItemViewType, for example list365_event for an "Event"
        // entry.
        final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder365(view, tag, listener);
    }

    @Override
    public int getItemViewType(final int position) {

        return items.get(position).getNavigation().getType().equals("Event") ? R.layout.list365_event : R.layout.list365_item;
    }

    public void bindViewHolder(final ViewHolder365 viewHolder, final int position) {

        viewHolder.bind(items.get(position), position, viewHolder.itemView.getContext());
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    public void setItems(final List<Navigation.NavigationConverter> items) {

        // notifyDataSetChanged rebinds every visible row against the new list.
        this.items = items;
        notifyDataSetChanged();
    }
}
