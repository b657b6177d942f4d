/*
 * Shows booths as rows, each booth paired with a has-video flag. Each row shows a name, a booth
 * label, an enhanced badge, a video badge, a favourite star and a visited checkbox.
 * onBindViewHolder reads the pair at the row's position from the inherited items list. Each
 * ViewHolder forwards row taps and checkbox taps to the ExhibitorActionListener given at
 * construction, passing the booth and its current adapter position. setItems swaps the whole list
 * and redraws it, and getItemId returns the booth id.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.myexhibitor;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.iconics.view.IconicsTextView;

import java.util.List;

public class MyExhibitorAdapter extends BaseRecyclerAdapter<Pair<Booth, Boolean>, MyExhibitorAdapter.ViewHolder> {

    /**
     * Receives row taps and both checkbox changes from every ViewHolder.
     */
    ExhibitorActionListener listener;

    public MyExhibitorAdapter(ExhibitorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        //Inflate layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.my_exhibitor_list_item, parent, false);

        //Construct and return view holder
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Booth booth = items.get(position).first;
        Context context = holder.itemView.getContext();
        // Pair.second is the has-video flag.
        final boolean hasVideo = items.get(position).second;

        // An upgrade level above 1 shows the badge: level 2 shows it, while levels 0 and 1 hide
        // it. Both branches set visibility because holders are recycled and may carry the previous
        // row's state.
        if (booth.getUpgradeLevel() > 1) {
            holder.enhancedBadge.setVisibility(View.VISIBLE);
        }
        else {
            holder.enhancedBadge.setVisibility(View.GONE);
        }

        //Set favorite state
        holder.exhibitorStar.setChecked(booth.isFavoriteOnDevice());

        //Set exhibitor name
        holder.exhibitorName.setText(booth.getExhibitorName());

        //Set booth number
        String boothText = String.format("%s %s", MessageFormatter.getInstance(context).getFormatted(6348), booth.getBoothLabel());
        // The text is the formatted message for id 6348 and the booth label, joined by one space.
        holder.exhibitorBooth.setText(boothText);

        //Check for video icon
        if (hasVideo) {
            holder.videoBadge.setVisibility(View.VISIBLE);
        }
        else {
            holder.videoBadge.setVisibility(View.GONE);
        }

        //Set visited state
        holder.boothVisited.setChecked(booth.isVisitedOnDevice());
    }

    /**
     * Calls the inherited clearItems, then points items at the caller's list object rather than a
     * copy. notifyDataSetChanged then redraws every row.
     */
    public void setItems(List<Pair<Booth, Boolean>> items) {
        clearItems();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Inner class, so its listeners can read the adapter's items and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.exhibitor_list_booth_visited) AppCompatCheckBox boothVisited;
        @BindView(R.id.exhibitor_list_enhancedBadge) IconicsTextView enhancedBadge;
        @BindView(R.id.exhibitor_list_videoBadge) IconicsTextView videoBadge;
        @BindView(R.id.exhibitor_star) AppCompatCheckBox exhibitorStar;
        @BindView(R.id.exhibitor_name) TextView exhibitorName;
        @BindView(R.id.exhibitor_booth) TextView exhibitorBooth;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The theme color is read once per holder, when it is created, not on every bind.
            enhancedBadge.setTextColor(EventSettings.getInstance().getColor("ThemeColor"));
            videoBadge.setTextColor(EventSettings.getInstance().getColor("ThemeColor"));

            BaseRecyclerAdapter.tintCheckBox(exhibitorStar, EventSettings.getInstance().getColor("ThemeColor"), EventSettings.getInstance().getColor("ThemeColor"));
            BaseRecyclerAdapter.tintCheckBox(boothVisited, EventSettings.getInstance().getColor("ThemeColor"), EventSettings.getInstance().getColor("ThemeColor"));

            // NO_POSITION (-1) means the holder has no current adapter position, so the tap is
            // dropped instead of indexing items with -1.
            view.setOnClickListener(v -> {
                //Item clicked
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                listener.onItemClick(items.get(getAdapterPosition()).first, getAdapterPosition());
            });
        }

        /**
         * Both checkboxes arrive here. The checked state read is the new one, because a checkbox
         * toggles before its click listener runs.
         */
        @OnClick({ R.id.exhibitor_star, R.id.exhibitor_list_booth_visited })
        @Override
        @SuppressWarnings("ConstantConditions")
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (v.getId()) {
                case R.id.exhibitor_list_booth_visited:
                    listener.onVisitedChanged(items.get(getAdapterPosition()).first, boothVisited.isChecked(), getAdapterPosition());
                    break;
                case R.id.exhibitor_star:
                    listener.onStarChanged(items.get(getAdapterPosition()).first, exhibitorStar.isChecked(), getAdapterPosition());
                    break;
            }
        }


    }

    /**
     * The hosting screen implements this. position is the adapter position at the time of the tap.
     */
    public interface ExhibitorActionListener {

        void onItemClick(Booth booth, int position);

        void onStarChanged(Booth booth, boolean fav, int position);

        void onVisitedChanged(Booth booth, boolean visited, int position);

    }

    /**
     * The row id is the booth id of the pair at that position.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).first.getBoothId();
    }
}
