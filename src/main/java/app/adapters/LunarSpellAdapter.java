/*
 * Shows lunar spell entries as rows of a title and an image, and each row tap goes to an
 * ItemClickListener with code 3. The three static fields are shared by all instances and start as
 * an empty name, an empty title and image 0. LunarSpellListAdapter reads selectedImage when it
 * binds its own rows.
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

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;
import models.LunarSpellItem;

import java.util.ArrayList;
import java.util.Objects;

public final class LunarSpellAdapter extends RecyclerView.Adapter {
    /**
     * Because these fields are public and static, a value stays set across adapter instances for
     * as long as the process lives.
     */
    public static String selectedName = "";
    public static String selectedTitle = "";
    public static int selectedImage = 0;

    public Context context;
    public ArrayList<LunarSpellItem> items;
    public final View fragmentView;

    public LunarSpellAdapter(Context context, MainActivity activity, ArrayList<LunarSpellItem> items, View fragmentView) {
        this.context = context;
        this.items = items;
        this.fragmentView = fragmentView;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.lunarspell_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = ((ViewHolder) holder).titleView;
        // titleKey is shown as plain text, and a null value fails here with a
        // NullPointerException.
        String str = this.items.get(position).titleKey;
        Objects.requireNonNull(str);
        textView.setText(str);
        ImageView imageView = ((ViewHolder) holder).imageView;
        // imageRes is used directly as a drawable resource id, not looked up by name as in
        // HechizoAdapter and MainMenuAdapter.
        Integer num = Integer.valueOf(this.items.get(position).imageRes);
        Objects.requireNonNull(num);
        imageView.setImageResource(num.intValue());
        RelativeLayout relativeLayout = ((ViewHolder) holder).itemLayout;
        // The listener captures this adapter and the position at bind time. Code 3 is this
        // adapter's value among the codes 3 to 10 that these adapters pass to ItemClickListener.
        ItemClickListener itemClickListener = new ItemClickListener(this, position, 3);
        relativeLayout.setOnClickListener(itemClickListener);
    }

    /**
     * Uses the same view ids (title, vela, itemvela) as the holder in LunarSpellListAdapter.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.title);
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.vela);
            this.imageView = (ImageView) findViewById2;
            View findViewById4 = itemView.findViewById(R.id.itemvela);
            this.itemLayout = (RelativeLayout) findViewById4;
        }
    }
}
