/*
 * Shows an itinerary as an expandable list. Each parent row is either a session
 * (parent_session_item) or a meeting (meeting_list_item), sessions expand into child session rows,
 * and rows sit under sticky headers. The layout resource id doubles as the view type, so
 * getParentViewType and isParentViewType must agree on the two parent layouts. Header ids are row
 * start times, formatted as weekday and date. When a position falls outside the flat list,
 * getHeaderId falls back to a manual walk over expanded parents. One sectionTitles map is handed
 * to every holder on bind.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary;

import a2z.Mobile.BaseMultiEvent.rewrite.data.comparator.ItineraryComparator;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ItineraryItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.ChildSessionViewHolder;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.ParentSessionViewHolder;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.SessionListContract;
import a2z.Mobile.Event4706.R;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ItineraryAdapter
        extends ExpandableRecyclerAdapter<ItineraryItem, Session, ParentSessionViewHolder, ChildSessionViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Passed to every parent and child holder on bind; the adapter itself never writes to it, so
     * what it holds is up to the holders.
     */
    private final HashMap<Integer, String> sectionTitles = new HashMap<>();
    private final SessionListContract.SessionListener listener;
    private final String label;
    private final String contactId;
    private EventSettings settings;

    public ItineraryAdapter(List<ItineraryItem> sessions,
                            SessionListContract.SessionListener listener,
                            EventSettings eventSettings,
                            String label,
                            String contactId) {
        super(sessions);
        this.listener = listener;
        settings = eventSettings;
        this.label = label;
        this.contactId = contactId;
    }

    public ParentSessionViewHolder inflateParentViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getParentViewType, so it is inflated directly.
        View parentView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ParentSessionViewHolder(parentView, listener, settings, label);
    }

    public ChildSessionViewHolder inflateChildViewHolder(ViewGroup parent, int viewType) {
        // Children always use one layout, so viewType is not consulted.
        View childView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.session_list_item2, parent, false);
        return new ChildSessionViewHolder(childView, listener, settings);
    }

    public void bindParent(ParentSessionViewHolder holder, int groupPosition, ItineraryItem parent) {
        holder.bindItineraryItem(parent, holder.itemView.getContext(), sectionTitles, contactId);
    }

    public void bindChild(ChildSessionViewHolder holder,
                          int groupPosition,
                          int childPosition,
                          Session child) {
        holder.bindSession(child, holder.itemView.getContext(), sectionTitles);
    }

    @Override
    public int getParentViewType(int position) {
        ItineraryItem item = getParentList().get(position);
        // A parent without a session is treated as a meeting.
        return item.getSession() != null
                ? R.layout.parent_session_item
                : R.layout.meeting_list_item;
    }

    @Override
    public boolean isParentViewType(int viewType) {
        return viewType == R.layout.parent_session_item
                || viewType == R.layout.meeting_list_item;
    }

    @Override
    public long getHeaderId(int position) {
        // The returned start time is both the grouping key and the time shown in the header, so
        // consecutive rows share a header only when these values are equal, not merely on the same
        // day.
        long id;
        try {
            // If position is beyond the flat list, the fallback walk is used instead.
            id = resolveItemId(position);
        } catch (IndexOutOfBoundsException e) {
            id = resolveFallbackItemId(position);
        }

        return id;
    }

    private long resolveItemId(int position) {
        // Parent rows use the itinerary item's start time; child rows use the session's start
        // millis.
        return isParentViewType(getItemViewType(position))
                ? mFlatItemList.get(position).getParent().getStartTime()
                : mFlatItemList.get(position).getChild().getStartMillis();
    }

    // Maps a flat position onto the children of expanded parents
    private long resolveFallbackItemId(int position) {
        // realIndex is the flat position of parent i after counting the children of every expanded
        // parent before it. Example: parent 0 expanded with 2 children and position 2 gives i=0,
        // realIndex=0, and 2+0>=2, so child 2-0-1=1 is returned.
        int realIndex = -1;
        for (int i = 0; i < mFlatItemList.size(); i++) {
            ++realIndex;
            if (mFlatItemList.get(i).isExpanded()) {
                if (mFlatItemList.get(i).getParent().getChildList().size() + realIndex >= position) {
                    // position == child
                    return mFlatItemList.get(i)
                            .getParent()
                            .getChildList()
                            .get(position - realIndex - 1)
                            .getStartMillis();
                } else {
                    // Skip past this parent's children; collapsed parents add nothing.
                    realIndex += mFlatItemList.get(i).getParent().getChildList().size();
                }
            }
        }

        // No expanded parent covers position, so the id of the row just before it is used, through
        // resolveItemId directly.
        position--;
        return resolveItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_header, parent, false);
        return new RecyclerView.ViewHolder(header) { };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextView title = (TextView) viewHolder.itemView.findViewById(R.id.header_text);
        // The header id is read as epoch milliseconds and shown as weekday and date, without a
        // time.
        title.setText(DateUtils.formatDateTime(
                viewHolder.itemView.getContext(),
                getHeaderId(position),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
    }


    /**
     * Items are appended and then the whole list is re-sorted with ItineraryComparator, so input
     * order does not matter; no notify call follows, so the caller must refresh the adapter.
     */
    void addItems(List<ItineraryItem> sessions) {
        getParentList().addAll(sessions);
        Collections.sort(getParentList(), new ItineraryComparator());
    }

    void clearItems() {
        getParentList().clear();
        notifyParentDataSetChanged(true);
    }

    void removeItem(int index) {
        getParentList().remove(index);
        // The item is removed from the list before notifying, so the adapter sees the new size.
        notifyParentRemoved(index);
    }

    void replaceItem(int position, ItineraryItem item, int childPosition) {
        ItineraryItem existingItem = getParentList().get(position);
        // When a session item's child count changed, the child at childPosition is notified as
        // well as the parent; otherwise only the parent is refreshed.
        if (existingItem.getSession() != null
                && existingItem.getChildList().size() != item.getChildList().size()) {
            getParentList().set(position, item);
            notifyChildChanged(position, childPosition);
            notifyParentChanged(position);
        } else {
            getParentList().set(position, item);
            notifyParentChanged(position);
        }
    }

    /**
     * The bind and create callbacks below only delegate to the helper methods above.
     */
    @Override
    public void onBindChildViewHolder(ChildSessionViewHolder holder,
                  int groupPosition,
                  int childPosition,
                  Session child) {
        bindChild(holder, groupPosition, childPosition, child);
    }

    @Override
    public void onBindParentViewHolder(ParentSessionViewHolder holder,
                  int groupPosition,
                  ItineraryItem parent) {
        bindParent(holder, groupPosition, parent);
    }

    @Override
    public ChildSessionViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        return inflateChildViewHolder(childViewGroup, viewType);
    }

    @Override
    public ParentSessionViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        return inflateParentViewHolder(parentViewGroup, viewType);
    }
}
