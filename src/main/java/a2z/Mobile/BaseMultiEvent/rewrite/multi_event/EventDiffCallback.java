/*
 * Tells DiffUtil how two snapshots of event lists differ. Rows are matched by event id. A matched
 * pair counts as unchanged only when the id, name, favorite and download flags, address and both
 * dates all agree. A changed pair yields a Bundle holding only the fields that differ. DiffUtil
 * asks for the two sizes first, then areItemsTheSame, then areContentsTheSame for matched pairs,
 * and getChangePayload only for matched pairs whose contents differ.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.List;

class EventDiffCallback extends DiffUtil.Callback {
    private final List<ChirpeEvent> oldList;
    private final List<ChirpeEvent> newList;

    EventDiffCallback(List<ChirpeEvent> oldList, List<ChirpeEvent> newList) {
        // The old list is copied, so later changes to the caller's list do not shift positions
        // during the diff. The new list is kept by reference, so it must not be changed while the
        // diff runs.
        this.oldList = new ArrayList<>(oldList);
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        // A null new list counts as zero rows.
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests on the event id alone, compared with ==, so a renamed or rescheduled
        // event stays the same row and only gets a content change.
        return newList.get(newItemPosition).getEventId()
                == oldList.get(oldItemPosition).getEventId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // equals is called on the new item's name, address and dates, so none of those may be
        // null. The checks stop at the first field that differs.
        return newList.get(newItemPosition).getEventId()
                == oldList.get(oldItemPosition).getEventId()
                && newList.get(newItemPosition).getName()
                .equals(oldList.get(oldItemPosition).getName())
                && newList.get(newItemPosition).isFavorited()
                == oldList.get(oldItemPosition).isFavorited()
                && newList.get(newItemPosition).isDownloaded()
                == oldList.get(oldItemPosition).isDownloaded()
                && newList.get(newItemPosition).getAddressLine()
                .equals(oldList.get(oldItemPosition).getAddressLine())
                && newList.get(newItemPosition).getEndDate()
                .equals(oldList.get(oldItemPosition).getEndDate())
                && newList.get(newItemPosition).getStartDate()
                .equals(oldList.get(oldItemPosition).getStartDate());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        ChirpeEvent newItem = newList.get(newItemPosition);
        ChirpeEvent oldItem = oldList.get(oldItemPosition);
        Bundle diff = new Bundle();
        // The event table has no version column, so no whole-row "EventID" payload is made.
        if (!newItem.getName().equals(oldItem.getName())) {
            diff.putString("Name", newItem.getName());
        }
        if (newItem.isFavorited() != oldItem.isFavorited()) {
            diff.putBoolean("Favorited", newItem.isFavorited());
        }
        if (newItem.isDownloaded() != oldItem.isDownloaded()) {
            diff.putBoolean("Downloaded", newItem.isDownloaded());
        }
        if (!newItem.getAddressLine().equals(oldItem.getAddressLine())) {
            diff.putString("Location", newItem.getAddressLine());
        }
        if (!newItem.getEndDate().equals(oldItem.getEndDate())) {
            diff.putString("EndDate", newItem.getEndDate());
        }
        if (!newItem.getStartDate().equals(oldItem.getStartDate())) {
            diff.putString("StartDate", newItem.getStartDate());
        }

        // Returning null when no field differs means the adapter gets no payload and rebinds the
        // row fully.
        return (diff.size() == 0) ? null : diff;
    }
}
