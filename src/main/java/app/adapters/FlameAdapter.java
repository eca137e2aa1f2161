/*
 * Lists ColorItem candles, each row showing the item's candle image under a flame that flickers
 * through six drawables. onBindViewHolder builds the animation, sets the candle from imageRes and
 * attaches an ItemClickListener of type 2. That listener records the item into CandleAdapter's
 * static fields and navigates from fragmentView. The context supplies both the inflater and the
 * flame frames.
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

import androidx.recyclerview.widget.RecyclerView;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import kotlin.jvm.internal.Intrinsics;

import models.ColorItem;

import java.util.ArrayList;

public final class FlameAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ColorItem> flames;
    /**
     * The fragment's root view, which ItemClickListener case 2 uses to find the NavController when
     * a row is tapped.
     */
    public final View fragmentView;

    public FlameAdapter(Context context, MainActivity activity, ArrayList<ColorItem> flames, View fragmentView) {

        this.context = context;
        this.flames = flames;
        this.fragmentView = fragmentView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.vela_lite_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "view");
        return new FlameViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int p) {
        FlameViewHolder holder = (FlameViewHolder) holder2;
        // A fresh AnimationDrawable is built on every bind, so each row, recycled or not, runs its
        // own animation instance.
        AnimationDrawable animation = new AnimationDrawable();

        Drawable flame1 = context.getDrawable(R.drawable.flame1);
        Intrinsics.checkNotNull(flame1);
        // Six frames at 100 ms each make a 600 ms flicker cycle. AnimationDrawable repeats the
        // cycle because oneShot is left false.
        animation.addFrame(flame1, 100);
        Drawable flame2 = context.getDrawable(R.drawable.flame2);
        Intrinsics.checkNotNull(flame2);
        animation.addFrame(flame2, 100);
        Drawable flame3 = context.getDrawable(R.drawable.flame3);
        Intrinsics.checkNotNull(flame3);
        animation.addFrame(flame3, 100);
        Drawable flame4 = context.getDrawable(R.drawable.flame4);
        Intrinsics.checkNotNull(flame4);
        animation.addFrame(flame4, 100);
        Drawable flame5 = context.getDrawable(R.drawable.flame5);
        Intrinsics.checkNotNull(flame5);
        animation.addFrame(flame5, 100);
        Drawable flame6 = context.getDrawable(R.drawable.flame6);
        Intrinsics.checkNotNull(flame6);
        animation.addFrame(flame6, 100);

        holder.flame.setImageDrawable(animation);
        // start is called after setImageDrawable, so the animation begins once it is already the
        // view's drawable.
        animation.start();

        Integer imageRes = flames.get(p).imageRes;
        Intrinsics.checkNotNull(imageRes);
        // The candle image comes from the ColorItem's imageRes, and a null imageRes throws at the
        // check above.
        holder.vela.setImageResource(imageRes);
        // Type 2 makes ItemClickListener cast the adapter back to FlameAdapter and read the tapped
        // item by this position.
        holder.itemVela.setOnClickListener(new ItemClickListener(this, p, 2));
    }

    @Override
    public final int getItemCount() {
        return this.flames.size();
    }

    public static final class FlameViewHolder extends RecyclerView.ViewHolder {
        public ImageView flame;
        public RelativeLayout itemVela;
        public ImageView vela;

        public FlameViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.vela);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.vela)");
            this.vela = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.flame);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.flame)");
            this.flame = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.itemvela);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.itemvela)");
            this.itemVela = (RelativeLayout) findViewById3;
        }
    }
}
