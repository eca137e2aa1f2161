/*
 * Binds plant entries, held as BookItem, into rows with a title, a favourite marker and a remote
 * picture. Each bind reads the item at the position and shows its favorite flag in the star
 * animation. It then attaches a PlantaFavoriteClickListener that holds the holder and an
 * ItemClickListener, and starts a Glide load for the picture. Nothing is cached between binds
 * except the views the holder finds once.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;
import models.BookItem;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Adapter for plant entries. It matches PicMenuAdapter except for its layout, the title id, a
 * 230x230 image with the def placeholder, and its listeners (PlantaFavoriteClickListener, code 10).
 */
public final class PlantAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Static, so one value is shared by every PlantAdapter instance.
     */
    public static BookItem clickedItem;
    public ArrayList<BookItem> items;
    public MainActivity activity;

    public PlantAdapter(Context context, MainActivity activity, ArrayList<BookItem> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.plant_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).titleView.setText(this.items.get(position).title);
        // Every item's favorite must be non-null, or binding throws a NullPointerException here.
        Boolean bool = this.items.get(position).favorite;
        Objects.requireNonNull(bool);
        // Setting progress to 1.0 shows the star's last frame without playing it. GONE for items
        // that are not favourites clears any star left on a recycled row.
        if (bool.booleanValue()) {
            ((ViewHolder)holder).starSelAnimation.setVisibility(View.VISIBLE);
            ((ViewHolder)holder).starSelAnimation.setProgress(1.0f);
        } else {
            ((ViewHolder)holder).starSelAnimation.setVisibility(View.GONE);
        }
        // The holder is passed so that a star tap can update this row's animation directly.
        PlantaFavoriteClickListener holderClickListener = new PlantaFavoriteClickListener(this, position, (ViewHolder)holder);
        ((ViewHolder)holder).starIcon.setOnClickListener(holderClickListener);
        ((ViewHolder)holder).menuItemLayout.setOnClickListener(new ItemClickListener(this, position, 10));

        // A new load into typeIcon replaces any pending request for that view, so a recycled row
        // does not keep a stale picture.
        RequestManager requestManager = Glide.with(this.context);
        requestManager.load(this.items.get(position).imageUrl).apply(new RequestOptions().override(230, 230)).placeholder(R.drawable.def).into(((ViewHolder)holder).typeIcon);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView starIcon;
        public ImageView typeIcon;
        public LottieAnimationView starSelAnimation;
        public RelativeLayout menuItemLayout;

        /**
         * This holder finds the title by the id title, not titlepergamino. The casts assume
         * plant_item's widget types.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.title);
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.menuitem);
            this.menuItemLayout = (RelativeLayout) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.star);
            this.starIcon = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.tipo);
            this.typeIcon = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.starsel);
            this.starSelAnimation = (LottieAnimationView) findViewById5;
        }
    }
}
