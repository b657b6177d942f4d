/*
 * The items list is the adapter's only data. Each mutator changes it and then sends the matching
 * notification, so the RecyclerView animates just that change. getItems hands out the live list,
 * so a change made through it needs its own notify call.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter;

import android.content.res.ColorStateList;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over the items it holds.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items = new ArrayList<>();

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItem(int position, T item) {
        // An index outside the list throws IndexOutOfBoundsException before any notification.
        items.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        // The int parameter selects removal by index, even when T is Integer.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Tints a check box (a favourite star) with one colour when checked and another when not.
     */
    public static void tintCheckBox(CompoundButton checkBox, int checkedColor, int uncheckedColor) {
        // State sets are matched in order and the empty set matches every state, so it must come
        // last: placed first, it would give the unchecked colour to checked boxes too.
        CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}}, new int[]{checkedColor, uncheckedColor}));
    }
}
