/*
 * Lists IngredientItem entries as altar_item rows with a title, an explanation and a picture. Both
 * texts come from activity.getStringResource, keyed by the item's titleKey. A tap goes to
 * ItemClickListener type 0. That branch copies the item's title key, image resource and image URL
 * into this class's static selected fields, then navigates from view to navId.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import kotlin.jvm.internal.Intrinsics;

import models.IngredientItem;

import java.util.ArrayList;

public final class SymbolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These three statics hold the last tapped item, written by ItemClickListener case 0. They
     * start as 0 and empty strings before any tap.
     */
    public static int selectedImageRes = 0;
    public static String selectedTitle = "";
    public static String selectedImage = "";
    public Context context;
    public MainActivity activity;
    public ArrayList<IngredientItem> items;
    /**
     * Destination id supplied by the caller, so the same adapter can lead to different screens.
     */
    public final int navId;
    /**
     * View whose NavController ItemClickListener case 0 uses.
     */
    public final View view;

    public SymbolAdapter(Context context, MainActivity activity, ArrayList<IngredientItem> items, View view, int navId) {

        this.context = context;
        this.activity = activity;
        this.items = items;
        this.view = view;
        this.navId = navId;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.altar_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "view");
        return new AltarViewHolder(itemView);
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        AltarViewHolder holder = (AltarViewHolder) holder2;
        String titleKey = items.get(position).titleKey;
        Intrinsics.checkNotNull(titleKey);
        holder.title.setText(this.activity.getStringResource(titleKey));
        // The explanation key is built from titleKey, not from a separate field: a title key
        // "athame" reads the string named "athameexpl".
        String explanationKey = items.get(position).titleKey;
        Intrinsics.checkNotNull(explanationKey);
        holder.explanation.setText(this.activity.getStringResource(explanationKey + "expl"));
        // Glide shows imageRes until imageUrl loads, and AUTOMATIC lets it choose what to cache on
        // disk.
        Glide.with(this.context).load(items.get(position).imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(items.get(position).imageRes).into(holder.vela);
        // Type code 0 routes the tap to the SymbolAdapter branch of ItemClickListener.
        holder.itemVela.setOnClickListener(new ItemClickListener(this, position, 0));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Wraps an altar_item row: title, explanation, picture and the clickable container. Each
     * lookup is null-checked, so a missing id fails at creation.
     */
    public static final class AltarViewHolder extends RecyclerView.ViewHolder {
        public TextView explanation;
        public RelativeLayout itemVela;
        public TextView title;
        public ImageView vela;
        public AltarViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
            this.title = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.explanation);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.explanation)");
            this.explanation = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.vela);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.vela)");
            this.vela = (ImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.itemvela);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.itemvela)");
            this.itemVela = (RelativeLayout) findViewById4;
        }
    }
}
