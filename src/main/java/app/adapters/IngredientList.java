package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import n7.Checks;

import r6.IngredientItem;

import java.util.ArrayList;

/**
 * Lists IngredientItem entries as jar_item rows. A click, through ItemClickListener type 1, stores
 * the item in selectedSpell and navigates to explainedId.
 */
public final class IngredientList extends RecyclerView.e {
    /**
     * Static, so it keeps the last clicked item for the whole process. It is null until the first
     * click.
     */
    public static IngredientItem selectedSpell = null;
    public MainActivity activity;
    public Context context;
    public final int explainedId = R.id.jarExplained;
    public ArrayList<IngredientItem> spells;
    public final View view;

    /**
     * spells arrives as a raw ArrayList. Its elements are read as IngredientItem, so any other
     * element type throws ClassCastException when read.
     */
    public IngredientList(Context context, MainActivity activity, ArrayList spells, View view) {
        this.context = context;
        this.activity = activity;
        this.spells = spells;
        this.view = view;
    }

    @Override
    public final RecyclerView.a0_2 e(RecyclerView parent) {
        Checks.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.jar_item, parent, false);
        Checks.checkNotNullExpressionValue(itemView, "view");
        return new JarViewHolder(itemView);
    }

    @Override
    public final void d(RecyclerView.a0_2 holder2, int position) {
        JarViewHolder holder = (JarViewHolder) holder2;
        String titleKey = spells.get(position).titleKey;
        Checks.checkNotNull(titleKey);
        holder.title.setText(this.activity.getStringResource(titleKey));
        // Same Glide request as SymbolAdapter: imageUrl is loaded into vela, with imageRes also
        // passed in.
        com.bumptech.glide.b_2.d(this.context).k(spells.get(position).imageUrl).f().e(k3.CacheStrategy.DEFAULT).I().l(spells.get(position).imageRes).D(holder.vela);
        holder.itemVela.setOnClickListener(new ItemClickListener(this, position, 1));
    }

    @Override
    public final int a() {
        return this.spells.size();
    }

    public static final class JarViewHolder extends RecyclerView.a0_2 {
        public LinearLayout itemVela;
        public TextView title;
        public ImageView vela;

        public JarViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.title);
            Checks.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
            this.title = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.vela);
            Checks.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.vela)");
            this.vela = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.itemvela);
            Checks.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.itemvela)");
            this.itemVela = (LinearLayout) findViewById3;
        }
    }
}
