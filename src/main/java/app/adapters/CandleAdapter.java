/*
 * Fills a RecyclerView with candle rows, each showing a localized title and short description, a
 * candle image and a looping flame animation. onCreateViewHolder inflates vela_item and
 * CandleViewHolder looks up its child views once. onBindViewHolder then reads the ColorItem at
 * that position and writes it into those cached views. Text comes from the activity's
 * getStringResource, while drawables and layouts come from the stored context.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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

import kotlin.jvm.internal.Intrinsics;

public final class CandleAdapter extends RecyclerView.Adapter {

    /**
     * Read by adapter position on every bind, so its size must stay in step with what the
     * RecyclerView was last told.
     */
    public ArrayList<models.ColorItem> candles;
    public Context context;
    public MainActivity activity;
    public final View fragmentView;
    /**
     * Static, so one value is shared by every CandleAdapter instance rather than held per adapter.
     */
    public static String currentTitle = "";
    public static int selectedImageRes = 0;

    public CandleAdapter(Context context, MainActivity activity, ArrayList<models.ColorItem> candleData, View fragmentView) {
        this.context = context;
        this.activity = activity;
        this.candles = candleData;
        this.fragmentView = fragmentView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the list without adding the view twice.
        View view = LayoutInflater.from(context).inflate(R.layout.vela_item, parent, false);
        return new CandleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CandleViewHolder viewHolder = (CandleViewHolder) holder;
        TextView textView = viewHolder.titleView;
        MainActivity mainActivity = activity;
        String str = candles.get(position).titleKey;
        // checkNotNull throws NullPointerException when titleKey is null, so every bound item
        // needs a key.
        Intrinsics.checkNotNull(str);
        textView.setText(mainActivity.getStringResource(str));
        TextView textView2 = viewHolder.descriptionView;
        MainActivity mainActivity2 = activity;
        String str2 = candles.get(position).titleKey;
        Intrinsics.checkNotNull(str2);
        // The description key is the title key plus the suffix "short", so key "k" reads the
        // string "kshort".
        textView2.setText(mainActivity2.getStringResource(str2 + "short"));
        // Flickering flame built from six frames
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // A new AnimationDrawable is built on each bind, so a recycled row drops the animation of
        // its earlier item.
        Drawable drawable = context.getDrawable(R.drawable.flame1);
        Intrinsics.checkNotNull(drawable);
        // Every frame lasts 100 ms, so one pass through the six frames takes 600 ms before the
        // animation starts over.
        animationDrawable.addFrame(drawable, 100);
        Drawable drawable2 = context.getDrawable(R.drawable.flame2);
        Intrinsics.checkNotNull(drawable2);
        animationDrawable.addFrame(drawable2, 100);
        Drawable drawable3 = context.getDrawable(R.drawable.flame3);
        Intrinsics.checkNotNull(drawable3);
        animationDrawable.addFrame(drawable3, 100);
        Drawable drawable4 = context.getDrawable(R.drawable.flame4);
        Intrinsics.checkNotNull(drawable4);
        animationDrawable.addFrame(drawable4, 100);
        Drawable drawable5 = context.getDrawable(R.drawable.flame5);
        Intrinsics.checkNotNull(drawable5);
        animationDrawable.addFrame(drawable5, 100);
        Drawable drawable6 = context.getDrawable(R.drawable.flame6);
        Intrinsics.checkNotNull(drawable6);
        animationDrawable.addFrame(drawable6, 100);
        viewHolder.flameImage.setImageDrawable(animationDrawable);
        animationDrawable.start();
        ImageView imageView = viewHolder.candleImage;
        Integer num = candles.get(position).imageRes;
        // imageRes must be set; a null stops the bind here, after the text and flame are already
        // in place.
        Intrinsics.checkNotNull(num);
        imageView.setImageResource(num.intValue());
        // The position is fixed when the row is bound, so the listener refers to the item shown at
        // that moment, together with the value 13.
        viewHolder.itemContainer.setOnClickListener(new ItemClickListener(this, position, 13));

    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows and onBindViewHolder is never called.
        return candles.size();
    }

    public static final class CandleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public ImageView candleImage;
        public ImageView flameImage;
        public RelativeLayout itemContainer;

        /**
         * Each view is looked up once per holder, and the casts throw ClassCastException if the
         * layout gives one of these ids to a different view type.
         */
        public CandleViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.title);
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.explanation);
            this.descriptionView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.vela);
            this.candleImage = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.flame);
            this.flameImage = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.itemvela);
            this.itemContainer = (RelativeLayout) findViewById5;
        }
    }

}
