/*
 * Binds BookItem entries into rows with a title, a favourite marker and a picture fetched from
 * each item's URL. onCreateViewHolder inflates pic_menu_item and finds its views once.
 * onBindViewHolder sets the favourite state, wires both listeners and starts a Glide load into the
 * type icon. The star listener gets the holder itself, so it can change this row's views without a
 * rebind.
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
 * Grid adapter for books with a remote picture, a favourite star (AmuletoFavoriteClickListener)
 * and row taps (ItemClickListener code 9).
 */
public final class PicMenuAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Static, so one value is shared by every PicMenuAdapter instance.
     */
    public static BookItem clickedItem;
    public ArrayList<BookItem> items;
    public MainActivity activity;

    public PicMenuAdapter(Context context, MainActivity activity, ArrayList<BookItem> items) {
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
        View view = LayoutInflater.from(this.context).inflate(R.layout.pic_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).titleView.setText(this.items.get(position).title);
        // A null favorite fails here with a NullPointerException.
        Boolean bool = this.items.get(position).favorite;
        Objects.requireNonNull(bool);
        // A favourite shows the star animation already at its end frame. For others the star is
        // hidden as GONE, so a recycled row never keeps another item's star.
        if (bool.booleanValue()) {
            ((ViewHolder)holder).starSelAnimation.setVisibility(View.VISIBLE);
            ((ViewHolder)holder).starSelAnimation.setProgress(1.0f);
        } else {
            ((ViewHolder)holder).starSelAnimation.setVisibility(View.GONE);
        }
        // New listeners are created on each bind and capture the position as of that bind.
        AmuletoFavoriteClickListener holderClickListener = new AmuletoFavoriteClickListener(this, position, (ViewHolder)holder);
        ((ViewHolder)holder).starIcon.setOnClickListener(holderClickListener);
        ((ViewHolder)holder).menuItemLayout.setOnClickListener(new ItemClickListener(this, position, 9));
        // Glide.with(context) ties the request to that context's lifecycle. Starting a new load
        // into the same ImageView replaces any earlier request for it, so a recycled row does not
        // keep a stale picture.
        RequestManager requestManager = Glide.with(this.context);
        String imageUrl = this.items.get(position).imageUrl;
        // The picture is resized to 200x200 pixels, and defaultstone shows until it arrives.
        requestManager.load(imageUrl).apply(new RequestOptions().override(200, 200)).placeholder(R.drawable.defaultstone).into(((ViewHolder)holder).typeIcon);
    }

    /**
     * Finds the five row views once per inflated row, and the casts assume pic_menu_item's widget
     * types.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView starIcon;
        public ImageView typeIcon;
        public LottieAnimationView starSelAnimation;
        public RelativeLayout menuItemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.titlepergamino);
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.menuitem);
            this.menuItemLayout = (RelativeLayout) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.star);
            this.starIcon = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.starsel);
            this.starSelAnimation = (LottieAnimationView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.tipo);
            this.typeIcon = (ImageView) findViewById5;
        }
    }
}
