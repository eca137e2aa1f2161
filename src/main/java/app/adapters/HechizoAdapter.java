/*
 * Binds spell entries into rows that show a title, a favourite star, a type icon and alternating
 * backgrounds. onCreateViewHolder inflates the row and finds its views once. onBindViewHolder
 * fills them from the item at the given position and wires two listeners: a
 * HechizoFavoriteClickListener on the star, which also gets the holder, and an ItemClickListener
 * with code 6 on the row. Both listeners receive the adapter and the position, so they reach the
 * same items list this adapter reads.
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

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;
import models.SpellItem;

import java.util.ArrayList;
import java.util.Objects;

public final class HechizoAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<SpellItem> items;
    /**
     * Static, so one value is shared by all HechizoAdapter instances.
     */
    public static SpellItem clickedItem;
    public MainActivity activity;

    public HechizoAdapter(Context context, MainActivity activity, ArrayList<SpellItem> items) {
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
        View view = LayoutInflater.from(this.context).inflate(R.layout.hechizo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).titleView.setText(this.items.get(position).title);
        // favorite is a boxed Boolean. requireNonNull makes a missing value fail here with a
        // NullPointerException rather than later, when it is unboxed.
        Boolean bool = this.items.get(position).favorite;
        Objects.requireNonNull(bool);
        // A favourite shows the Lottie star set straight to its last frame (progress 1.0) without
        // playing the animation. Otherwise the star is GONE, so a recycled row that held a
        // favourite is cleared.
        if (bool.booleanValue()) {
            ((ViewHolder)holder).starSelAnimation.setVisibility(View.VISIBLE);
            ((ViewHolder)holder).starSelAnimation.setProgress(1.0f);
        } else {
            ((ViewHolder)holder).starSelAnimation.setVisibility(View.GONE);
        }
        // The star click gets the holder so the listener can change this row's animation directly.
        HechizoFavoriteClickListener holderClickListener = new HechizoFavoriteClickListener(this, position, (ViewHolder)holder);
        ((ViewHolder)holder).starIcon.setOnClickListener(holderClickListener);
        // As in MainMenuAdapter, both branches set the cloud's visibility, so recycled rows are
        // always correct.
        if (position != 0)
            ((ViewHolder)holder).cloudIcon.setVisibility(View.GONE);
        else
            ((ViewHolder)holder).cloudIcon.setVisibility(View.VISIBLE);
        ((ViewHolder)holder).menuItemLayout.setOnClickListener(new ItemClickListener(this, position, 6));
        // Even positions get content and odd ones get content2, so positions 0, 1 and 2 show
        // content, content2, content. Both branches set a background, so a recycled row never
        // keeps the wrong one.
        if (position % 2 == 0)
            ((ViewHolder)holder).bodyLayout.setBackgroundResource(R.drawable.content);
        else
            ((ViewHolder)holder).bodyLayout.setBackgroundResource(R.drawable.content2);
        // The icon is looked up by name among the drawables of this app's package on every bind.
        // getIdentifier returns 0 when no drawable has that name.
        int resId = this.context.getResources().getIdentifier(this.items.get(position).iconName, "drawable", this.context.getPackageName());
        ((ViewHolder)holder).typeIcon.setImageResource(resId);
    }

    /**
     * Each field is found once per inflated row, and each cast assumes the layout's widget type
     * for that id.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView cloudIcon;
        public ImageView starIcon;
        public ImageView typeIcon;
        public LottieAnimationView starSelAnimation;
        public RelativeLayout menuItemLayout;
        public RelativeLayout bodyLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.titlepergamino);
            titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.menuitem);
            menuItemLayout = (RelativeLayout) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.body);
            bodyLayout = (RelativeLayout) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.star);
            starIcon = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.cloud);
            cloudIcon = (ImageView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.tipo);
            typeIcon = (ImageView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.starsel);
            starSelAnimation = (LottieAnimationView) findViewById7;
        }
    }
}
