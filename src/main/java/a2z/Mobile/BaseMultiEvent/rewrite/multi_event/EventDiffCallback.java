package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives list diffing for events: identity is the event id, contents are compared field by field,
 * and changed fields are reported as a Bundle payload.
 */
class EventDiffCallback extends DiffUtil.Callback {
    private final List<ChirpeEvent> oldList;
    private final List<ChirpeEvent> newList;

    EventDiffCallback(List<ChirpeEvent> oldList, List<ChirpeEvent> newList) {
        // The old list is copied so later changes to the caller's list cannot skew the diff; the
        // new list is kept as given, so it must not change while the diff runs.
        this.oldList = new ArrayList<>(oldList);
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, but the per-item methods still index both lists directly.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two rows are the same item when their event ids match, even if every other field
        // differs.
        return newList.get(newItemPosition).eventId()
                == oldList.get(oldItemPosition).eventId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Name, address line and both dates are compared with equals on the new item, so a null
        // value on that side throws.
        return newList.get(newItemPosition).eventId()
                == oldList.get(oldItemPosition).eventId()
                && newList.get(newItemPosition).version()
                == oldList.get(oldItemPosition).version()
                && newList.get(newItemPosition).name()
                .equals(oldList.get(oldItemPosition).name())
                && newList.get(newItemPosition).favorited()
                == oldList.get(oldItemPosition).favorited()
                && newList.get(newItemPosition).downloaded()
                == oldList.get(oldItemPosition).downloaded()
                && newList.get(newItemPosition).getAddressLine()
                .equals(oldList.get(oldItemPosition).getAddressLine())
                && newList.get(newItemPosition).endDate()
                .equals(oldList.get(oldItemPosition).endDate())
                && newList.get(newItemPosition).startDate()
                .equals(oldList.get(oldItemPosition).startDate());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        ChirpeEvent newItem = newList.get(newItemPosition);
        ChirpeEvent oldItem = oldList.get(oldItemPosition);
        Bundle diff = new Bundle();
        // The id is put in the payload only when the version changed, signalling that the whole
        // row is outdated.
        if (newList.get(newItemPosition).eventId()
                == oldList.get(oldItemPosition).eventId()) {
            if (newItem.version() != oldItem.version()) {
                diff.putInt("EventID", newItem.eventId());
            }
        }
        if (!newItem.name().equals(oldItem.name())) {
            diff.putString("Name", newItem.name());
        }
        if (newItem.favorited() != oldItem.favorited()) {
            diff.putBoolean("Favorited", newItem.favorited());
        }
        if (newItem.downloaded() != oldItem.downloaded()) {
            diff.putBoolean("Downloaded", newItem.downloaded());
        }
        if (!newItem.getAddressLine().equals(oldItem.getAddressLine())) {
            diff.putString("Location", newItem.getAddressLine());
        }
        if (!newItem.endDate().equals(oldItem.endDate())) {
            diff.putString("EndDate", newItem.endDate());
        }
        if (!newItem.startDate().equals(oldItem.startDate())) {
            diff.putString("StartDate", newItem.startDate());
        }

        // Returning null when no field differs lets the list fall back to a full rebind.
        return (diff.size() == 0) ? null : diff;
    }
}
