/*
 * Fills a RecyclerView with one text label per string in dayNames, each in a dayname_item row;
 * each bind only sets the label.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jalvovia.wicca.calendariowicca.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Has no click handling. getItemCount follows the size of dayNames, so each row shows the string
 * at its own position.
 */
public final class DayNameAdapter extends RecyclerView.Adapter {
    public ArrayList<String> dayNames;
    public Context context;

    public DayNameAdapter(Context context, ArrayList<String> dayNames) {

        this.context = context;
        this.dayNames = dayNames;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.dayname_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "view");
        return new DayNameViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        DayNameViewHolder holder = (DayNameViewHolder) holder2;
        holder.label.setText(dayNames.get(position));
    }

    @Override
    public final int getItemCount() {
        return this.dayNames.size();
    }

    public static final class DayNameViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public DayNameViewHolder(View itemView) {
            super(itemView);
            // The label is the view with id num in dayname_item, the same id the calendar cell
            // uses for its day number.
            View findViewById = itemView.findViewById(R.id.num);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.num)");
            this.label = (TextView) findViewById;
        }
    }
}
