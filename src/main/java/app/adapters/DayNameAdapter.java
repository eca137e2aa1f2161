package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jalvovia.wicca.calendariowicca.R;

import n7.Checks;

import java.util.ArrayList;

/**
 * Shows one day-name string per row of dayname_item. The item count is the list size.
 */
public final class DayNameAdapter extends RecyclerView.e {
    public ArrayList<String> dayNames;
    public Context context;

    public DayNameAdapter(Context context, ArrayList<String> dayNames) {

        this.context = context;
        this.dayNames = dayNames;
    }

    @Override
    public final RecyclerView.a0_2 e(RecyclerView parent) {
        Checks.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.dayname_item, parent, false);
        Checks.checkNotNullExpressionValue(itemView, "view");
        return new DayNameViewHolder(itemView);
    }

    @Override
    public final void d(RecyclerView.a0_2 holder2, int position) {
        DayNameViewHolder holder = (DayNameViewHolder) holder2;
        holder.label.setText(dayNames.get(position));
    }

    @Override
    public final int a() {
        return this.dayNames.size();
    }

    public static final class DayNameViewHolder extends RecyclerView.a0_2 {
        public TextView label;

        public DayNameViewHolder(View itemView) {
            super(itemView);
            // The label reuses the id num, the same id CalendarViewHolder uses for its day number.
            View findViewById = itemView.findViewById(R.id.num);
            Checks.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.num)");
            this.label = (TextView) findViewById;
        }
    }
}
