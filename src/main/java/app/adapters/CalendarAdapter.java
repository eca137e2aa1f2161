package app.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskRunnable;

import e8.CalendarDay;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import n7.Checks;

import z3.ImageOptions;

import java.util.ArrayList;

/**
 * Binds one calendar_item per entry in days. Entries whose moonIndex is -1 render as blank cells.
 */
public final class CalendarAdapter extends RecyclerView.e {
    public MainActivity activity;
    public ArrayList<CalendarDay> days;
    public Context context;

    public CalendarAdapter(Context context, MainActivity activity, ArrayList<CalendarDay> days) {

        this.context = context;
        this.activity = activity;
        this.days = days;
    }

    @Override
    public final RecyclerView.a0_2 e(RecyclerView parent) {
        Checks.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.calendar_item, parent, false);
        Checks.checkNotNullExpressionValue(itemView, "view");
        return new CalendarViewHolder(itemView);
    }

    @Override
    public final void d(RecyclerView.a0_2 holder2, int position) {
        CalendarViewHolder holder = (CalendarViewHolder) holder2;
        // Any exception during binding is swallowed, so the cell stays in whatever state it had
        // reached.
        try {
            // A moonIndex of -1 hides the cell with INVISIBLE rather than GONE, so it keeps its
            // space.
            if (days.get(position).moonIndex != -1) {
                holder.item.setVisibility(View.VISIBLE);
                com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.d(this.context);
                MainActivity mainActivity = this.activity;
                String imageName = days.get(position).imageName;
                Checks.checkNotNull(imageName);
                // The moon image is requested at 80 by 80 and the horoscope sign at 50 by 50.
                requestManager.j(mainActivity.getDrawableId(imageName)).y(new ImageOptions().resize(80, 80)).D(holder.image);
                com.bumptech.glide.l_2 requestManager2 = com.bumptech.glide.b_2.d(this.context);
                MainActivity mainActivity2 = this.activity;
                String horoscopeName = days.get(position).horoscopeName;
                Checks.checkNotNull(horoscopeName);
                requestManager2.j(mainActivity2.getDrawableId(horoscopeName)).y(new ImageOptions().resize(50, 50)).D(holder.horoscope);
                Long dayNumber = days.get(position).dayNumber;
                Checks.checkNotNull(dayNumber);
                // dayNumber is zero-based, so the shown number adds 1. For example, 0 shows "1".
                holder.number.setText(String.valueOf(dayNumber.longValue() + 1));
                // The cell is hidden again after binding. The TaskRunnable with code 5 is handed
                // this holder and runs position × 50 ms later, so position 10 waits 500 ms.
                holder.item.setVisibility(View.INVISIBLE);
                // The no-argument Handler posts to the looper of the thread running this bind.
                new Handler().postDelayed(new TaskRunnable(5, holder, this), (long) (position * 50));
                return;
            }
            holder.item.setVisibility(View.INVISIBLE);
        } catch (Exception unused) {
        }
    }

    @Override
    public final int a() {
        return this.days.size();
    }

    public static final class CalendarViewHolder extends RecyclerView.a0_2 {
        public ImageView horoscope;
        public ImageView image;
        public RelativeLayout item;
        public TextView number;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.num);
            Checks.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.num)");
            this.number = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.image);
            Checks.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.image)");
            this.image = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.horoscope);
            Checks.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.horoscope)");
            this.horoscope = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.item);
            Checks.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.item)");
            this.item = (RelativeLayout) findViewById4;
        }
    }
}
