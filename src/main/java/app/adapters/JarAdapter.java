/*
 * Lists IngredientItem entries as jar_item rows, each with a title looked up through
 * activity.getStringResource and a picture loaded by Glide. A tap goes to ItemClickListener with
 * type 1, which stores the item in the static selectedSpell and navigates from view to
 * explainedId.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import kotlin.jvm.internal.Intrinsics;

import models.IngredientItem;

import java.util.ArrayList;

public final class JarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by ItemClickListener case 1 to the tapped item. It is null before any tap and, being
     * static, keeps the last selection afterwards.
     */
    public static IngredientItem selectedSpell = null;
    public MainActivity activity;
    public Context context;
    /**
     * Navigation destination that ItemClickListener case 1 opens.
     */
    public final int explainedId = R.id.jarExplained;
    public ArrayList<IngredientItem> spells;
    /**
     * View whose NavController is looked up when a row is tapped.
     */
    public final View view;

    public JarAdapter(Context context, MainActivity activity, ArrayList spells, View view) {
        this.context = context;
        this.activity = activity;
        this.spells = spells;
        this.view = view;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.jar_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "view");
        return new JarViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        JarViewHolder holder = (JarViewHolder) holder2;
        String titleKey = spells.get(position).titleKey;
        Intrinsics.checkNotNull(titleKey);
        // The title text is whatever activity.getStringResource returns for the item's titleKey; a
        // null key throws at the check above.
        holder.title.setText(this.activity.getStringResource(titleKey));
        // Glide shows imageRes as a placeholder until imageUrl loads. DiskCacheStrategy.AUTOMATIC
        // lets Glide choose what to keep on disk based on the source.
        Glide.with(this.context).load(spells.get(position).imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(spells.get(position).imageRes).into(holder.vela);
        // Type code 1 routes the tap to the JarAdapter branch of ItemClickListener.
        holder.itemVela.setOnClickListener(new ItemClickListener(this, position, 1));
    }

    @Override
    public final int getItemCount() {
        return this.spells.size();
    }

    public static final class JarViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemVela;
        public TextView title;
        public ImageView vela;

        public JarViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
            this.title = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.vela);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.vela)");
            this.vela = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.itemvela);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.itemvela)");
            this.itemVela = (LinearLayout) findViewById3;
        }
    }
}
