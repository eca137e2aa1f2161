/*
 * Shows the calendar entries in a carousel, one moon_item row per CalendarDay. For each row it
 * sets a title and a localized name. It loads the menu image through Glide and resolves a
 * horoscope drawable by name at runtime. Strings and drawable ids come from the activity;
 * inflation and resource lookups use the stored context.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import model.CalendarDay;

/**
 * Binds each CalendarDay to a moon_item row inside the carousel; rows are addressed by adapter
 * position.
 */
public final class MoonAdapter extends RecyclerView.Adapter {

    public ArrayList<CalendarDay> moons;
    public Context context;
    public MainActivity activity;
    public CarouselRecyclerview carousel;
    /**
     * Static, so one value is shared by all MoonAdapter instances.
     */
    static public int defaultPosition = 1;


    public MoonAdapter(Context context, MainActivity activity, ArrayList<CalendarDay> moonsData, CarouselRecyclerview carouselRecyclerview) {
        this.context = context;
        this.activity = activity;
        this.moons = moonsData;
        this.carousel = carouselRecyclerview;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.moon_item, parent, false);
        return new MoonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoonViewHolder viewHolder = (MoonViewHolder) holder;
        try {
            ImageView menuImage = viewHolder.menuImage;
            // The click listener is attached before anything that can fail, so the image stays
            // clickable even when a later step throws into the catch below.
            menuImage.setOnClickListener(new ItemClickListener(this, position, 11));
            // The title is used as stored, while the name goes through getStringResource as a key.
            viewHolder.titleView.setText(moons.get(position).title);
            TextView textView = viewHolder.nameView;
            MainActivity mainActivity = activity;
            String str = moons.get(position).nameKey;
            Intrinsics.checkNotNull(str);
            String resourceString = mainActivity.getStringResource(str);
            textView.setText(resourceString);
            String imageKey = moons.get(position).imageName;
            Intrinsics.checkNotNull(imageKey);
            // override(200, 200) makes Glide decode the image at 200 by 200 pixels instead of its
            // full size.
            Glide.with(context).load(activity.getDrawableId(imageKey)).apply(new RequestOptions().override(200, 200)).into(viewHolder.menuImage);
            String drawableName = moons.get(position).horoscopeName;
            Intrinsics.checkNotNull(drawableName);
            // getIdentifier returns 0 when no drawable has this name; getDrawable(0) then throws
            // Resources.NotFoundException, which the catch swallows and which leaves the horoscope
            // image unchanged.
            int resource = context.getResources().getIdentifier(drawableName, "drawable", context.getApplicationInfo().packageName);
            viewHolder.horoscopeImage.setImageDrawable(context.getResources().getDrawable(resource));
            // The background is cleared only after every earlier step has succeeded, so a failed
            // bind keeps whatever background the row had.
            viewHolder.container.setBackground(null);
        } catch (Exception e) {
            // A failing item stays as far as it was bound
        }
    }

    @Override
    public int getItemCount() {
        // Zero entries give an empty carousel.
        return moons.size();
    }

    public static final class MoonViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView nameView;
        public ImageView menuImage;
        public ImageView horoscopeImage;
        public RelativeLayout container;

        /**
         * Views are cached once per holder; a mismatched view type at any id throws
         * ClassCastException during creation.
         */
        public MoonViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.titlepergamino);
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.moonname);
            this.nameView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.menuImg);
            this.menuImage = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.horoscope);
            this.horoscopeImage = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.cont);
            this.container = (RelativeLayout) findViewById5;
        }
    }
}
