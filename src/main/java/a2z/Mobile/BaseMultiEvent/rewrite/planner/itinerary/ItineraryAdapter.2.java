package a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary;

import a2z.Mobile.BaseMultiEvent.rewrite.data.comparators.ItineraryItemComparator;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ItineraryItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.ChildSessionViewHolder;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.ParentSessionViewHolder;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.SessionListAdapter;
import a2z.Mobile.Event4706.R;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a.a.b_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Expandable list of itinerary items that also supplies date headers. Headers group rows by the
 * day of their start time.
 */
public class ItineraryAdapter extends b_2
        implements com.c.a.b_2<RecyclerView.ViewHolder> {

    private final HashMap<Integer, String> sectionTitles = new HashMap<>();
    private final SessionListAdapter.SessionListener listener;
    private final String label;
    private final String contactId;
    private EventSettings settings;

    public ItineraryAdapter(List<ItineraryItem> sessions,
                            SessionListAdapter.SessionListener listener,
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
        View parentView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ParentSessionViewHolder(parentView, listener, settings, label);
    }

    public ChildSessionViewHolder inflateChildViewHolder(ViewGroup parent, int viewType) {
        View childView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.session_list_item2, parent, false);
        return new ChildSessionViewHolder(childView, listener, settings);
    }

    public void bindParent(ParentSessionViewHolder holder, int groupPosition, ItineraryItem parent) {
        holder.bind(parent, holder.itemView.getContext(), sectionTitles, contactId);
    }

    public void bindChild(ChildSessionViewHolder holder,
                          int groupPosition,
                          int childPosition,
                          Session child) {
        holder.bind(child, holder.itemView.getContext(), sectionTitles);
    }

    @Override
    public int b(int position) {
        // Session items use the parent session layout and all others the meeting layout; the
        // layout id serves as the view type.
        ItineraryItem item = (ItineraryItem) b().get(position);
        return item.getSession() != null
                ? R.layout.parent_session_item
                : R.layout.meeting_list_item;
    }

    @Override
    public boolean c(int viewType) {
        // Both top-level layouts count as parents; any other view type is a child row.
        return viewType == R.layout.parent_session_item
                || viewType == R.layout.meeting_list_item;
    }

    /**
     * Header id is a start time, so rows on the same day use the same header title.
     */
    @Override
    public long a(int position) {
        long id;
        try {
            id = resolveItemId(position);
        } catch (IndexOutOfBoundsException e) {
            id = resolveFallbackItemId(position);
        }

        return id;
    }

    private long resolveItemId(int position) {
        return c(getItemViewType(position))
                ? a.get(position).a().getStartTime()
                : a.get(position).b().getStartMillis();
    }

    // Maps a flat position onto the children of expanded parents
    private long resolveFallbackItemId(int position) {
        // Walks groups counting their flat positions. Example: group 0 with 2 expanded children
        // spans positions 0 to 2, so position 2 maps to child index 2 - 0 - 1 = 1.
        int realIndex = -1;
        for (int i = 0; i < a.size(); i++) {
            ++realIndex;
            if (a.get(i).d()) {
                if (a.get(i).a().d().size() + realIndex >= position) {
                    // position == child
                    return ((Session) a.get(i)
                            .a()
                            .d()
                            .get(position - realIndex - 1))
                            .getStartMillis();
                } else {
                    realIndex += a.get(i).a().d().size();
                }
            }
        }

        // No child matched; use the item just before this position instead.
        position--;
        return resolveItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_header, parent, false);
        return new RecyclerView.ViewHolder(header) { };
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int position) {
        TextView title = (TextView) viewHolder.itemView.findViewById(R.id.header_text);
        title.setText(DateUtils.formatDateTime(
                viewHolder.itemView.getContext(),
                a(position),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
    }


    void addItems(List<ItineraryItem> sessions) {
        b().addAll(sessions);
        // Re-sorted after every add so rows from both merged sources come out in comparator order.
        Collections.sort(b(), new ItineraryItemComparator());
    }

    void clearItems() {
        b().clear();
        a(true);
    }

    void removeItem(int index) {
        b().remove(index);
        i(index);
    }

    void replaceItem(int position, ItineraryItem item, int childPosition) {
        ItineraryItem existingItem = (ItineraryItem) b().get(position);
        // The child list size changed, so children are refreshed before the parent is.
        if (existingItem.getSession() != null
                && existingItem.d().size() != item.d().size()) {
            b().set(position, item);
            b(position, childPosition);
            j(position);
        } else {
            b().set(position, item);
            j(position);
        }
    }

    @Override
    public void a(com.a.a.a_2 holder,
                  int groupPosition,
                  int childPosition,
                  Object child) {
        bindChild((ChildSessionViewHolder) holder, groupPosition, childPosition, (Session) child);
    }

    @Override
    public void a(com.a.a.c_2 holder,
                  int groupPosition,
                  com.a.a.a.b_2 parent) {
        bindParent((ParentSessionViewHolder) holder, groupPosition, (ItineraryItem) parent);
    }

    @Override
    public com.a.a.a_2 c(ViewGroup childViewGroup, int viewType) {
        return inflateChildViewHolder(childViewGroup, viewType);
    }

    @Override
    public com.a.a.c_2 d(ViewGroup parentViewGroup, int viewType) {
        return inflateParentViewHolder(parentViewGroup, viewType);
    }
}
