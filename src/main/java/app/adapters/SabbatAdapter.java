/*
 * Lists festival rows from sabbat_item. Each row shows a title, a date assembled from separate
 * day, month and year strings in an order chosen by the device country, and a symbol image. A
 * click listener carrying the row's position is attached to each row. The holder caches its views
 * once, and onBindViewHolder fills them from the FestivalItem at that position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SabbatAdapter extends RecyclerView.Adapter {

    public ArrayList<models.FestivalItem> sabbats;
    public Context context;
    public final View fragmentView;
    /**
     * Static, so it is one shared value across all SabbatAdapter instances rather than per
     * adapter.
     */
    static public models.FestivalItem sabbatItem;


    public SabbatAdapter(Context context, MainActivity activity, ArrayList<models.FestivalItem> sabbatData, View fragmentView) {
        this.context = context;
        this.sabbats = sabbatData;
        this.fragmentView = fragmentView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated against the parent without attaching, and RecyclerView adds it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.sabbat_item, parent, false);
        return new SabbatAdapter.SabbatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SabbatAdapter.SabbatViewHolder viewHolder = (SabbatAdapter.SabbatViewHolder) holder;
        TextView titleView = viewHolder.titleView;
        String title = sabbats.get(position).title;
        // A null title throws NullPointerException before any other part of the row is set.
        Intrinsics.checkNotNull(title);
        titleView.setText(title);
        // US dates are written month first
        if (Intrinsics.areEqual(Locale.getDefault().getCountry(), "US")) {
            TextView textView = viewHolder.dateView;
            StringBuilder sb = new StringBuilder();
            String str = sabbats.get(position).month;
            Intrinsics.checkNotNull(str);
            // The parts are appended exactly as stored, with no padding or reformatting; month
            // "m", day "d" and year "y" give "m/d/y".
            sb.append(str);
            sb.append('/');
            String str2 = sabbats.get(position).day;
            Intrinsics.checkNotNull(str2);
            sb.append(str2);
            sb.append('/');
            String year = sabbats.get(position).year;
            Intrinsics.checkNotNull(year);
            sb.append(year);
            textView.setText(sb.toString());
        } else {
            TextView textView2 = viewHolder.dateView;
            StringBuilder sb2 = new StringBuilder();
            // Day-first order: day "d", month "m" and year "y" give "d/m/y".
            String str3 = sabbats.get(position).day;
            Intrinsics.checkNotNull(str3);
            sb2.append(str3);
            sb2.append('/');
            String str4 = sabbats.get(position).month;
            Intrinsics.checkNotNull(str4);
            sb2.append(str4);
            sb2.append('/');
            String year2 = sabbats.get(position).year;
            Intrinsics.checkNotNull(year2);
            sb2.append(year2);
            textView2.setText(sb2.toString());
        }
        ImageView imageView = viewHolder.symbolView;
        Integer num3 = sabbats.get(position).iconRes;
        // iconRes must be set; a null throws here, and with no catch it propagates out of bind.
        Intrinsics.checkNotNull(num3);
        imageView.setImageResource(num3.intValue());
        // The listener receives this adapter, the position bound now and the value 12.
        viewHolder.itemContainer.setOnClickListener(new ItemClickListener(this, position, 12));

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return sabbats.size();
    }

    public static final class SabbatViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;
        public ImageView symbolView;
        public RelativeLayout itemContainer;

        /**
         * The four views are found once per holder, and a view of another type at any of these ids
         * makes the cast throw ClassCastException.
         */
        public SabbatViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.title);
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.fecha);
            this.dateView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.simbolo);
            this.symbolView = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.itemsabbat);
            this.itemContainer = (RelativeLayout) findViewById4;
        }
    }
}
