/*
 * Lays out calendar days in a RecyclerView, each CalendarDay becoming a calendar_item cell with a
 * moon image, a horoscope sign and a day number. Drawable ids come from MainActivity.getDrawableId
 * and are loaded by Glide at fixed sizes. Days with moonIndex -1 stay as invisible filler cells.
 * Filled cells are hidden at bind, then passed with this adapter to a TaskRunnable posted on a
 * Handler after a delay that grows with position.
 */
package app.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskRunnable;

import model.CalendarDay;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Keeps MainActivity as well as the context, because drawable ids for Glide come from
 * activity.getDrawableId and the adapter itself is handed to TaskRunnable.
 */
public final class CalendarAdapter extends RecyclerView.Adapter {
    public MainActivity activity;
    public ArrayList<CalendarDay> days;
    public Context context;

    public CalendarAdapter(Context context, MainActivity activity, ArrayList<CalendarDay> days) {

        this.context = context;
        this.activity = activity;
        this.days = days;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.calendar_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "view");
        return new CalendarViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        CalendarViewHolder holder = (CalendarViewHolder) holder2;
        // Any exception while binding, such as a null name or dayNumber, is caught and ignored.
        // The cell then keeps whatever visibility and images it already had.
        try {
            // A moonIndex of -1 marks a day with no content. Such a cell keeps its slot in the
            // grid but is made invisible.
            if (days.get(position).moonIndex != -1) {
                holder.item.setVisibility(View.VISIBLE);
                RequestManager requestManager = Glide.with(this.context);
                MainActivity mainActivity = this.activity;
                String imageName = days.get(position).imageName;
                Intrinsics.checkNotNull(imageName);
                // Glide decodes to fixed override sizes: 80 by 80 for the moon image here and 50
                // by 50 for the horoscope sign below.
                requestManager.load(mainActivity.getDrawableId(imageName)).apply(new RequestOptions().override(80, 80)).into(holder.image);
                RequestManager requestManager2 = Glide.with(this.context);
                MainActivity mainActivity2 = this.activity;
                String horoscopeName = days.get(position).horoscopeName;
                Intrinsics.checkNotNull(horoscopeName);
                requestManager2.load(mainActivity2.getDrawableId(horoscopeName)).apply(new RequestOptions().override(50, 50)).into(holder.horoscope);
                Long dayNumber = days.get(position).dayNumber;
                Intrinsics.checkNotNull(dayNumber);
                // dayNumber is zero-based, so a stored 0 is shown as "1".
                holder.number.setText(String.valueOf(dayNumber.longValue() + 1));
                // The cell is hidden right after being filled. TaskRunnable, given code 5,
                // receives the holder and this adapter once the delay passes.
                holder.item.setVisibility(View.INVISIBLE);
                // The delay is 50 ms per position, so position 10 waits 500 ms and the cells are
                // handled in a staggered sequence. The Handler uses the looper of the thread
                // running the bind.
                new Handler().postDelayed(new TaskRunnable(5, holder, this), position * 50);
                return;
            }
            holder.item.setVisibility(View.INVISIBLE);
        } catch (Exception unused) {
        }
    }

    @Override
    public final int getItemCount() {
        return this.days.size();
    }

    public static final class CalendarViewHolder extends RecyclerView.ViewHolder {
        public ImageView horoscope;
        public ImageView image;
        public RelativeLayout item;
        public TextView number;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.num);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.num)");
            this.number = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.image)");
            this.image = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.horoscope);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.horoscope)");
            this.horoscope = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.item);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.item)");
            this.item = (RelativeLayout) findViewById4;
        }
    }
}
