/*
 * Lists LunarSpell entries as rows with a title, one shared image and alternating backgrounds.
 * Every row's image is the static LunarSpellAdapter.selectedImage, read at bind time, so it
 * reflects whatever value that field holds when the row binds. Rows bound before and after that
 * value changes can differ until they are rebound. Row taps go to an ItemClickListener with the
 * adapter, the position and code 4.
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
import models.LunarSpell;

import java.util.ArrayList;
import java.util.Objects;

public final class LunarSpellListAdapter extends RecyclerView.Adapter {
    /**
     * Static, so one value is shared by all instances of this adapter.
     */
    public static LunarSpell clickedItem;
    public Context context;
    public MainActivity activity;
    public ArrayList<LunarSpell> items;
    public final View fragmentView;

    public LunarSpellListAdapter(Context context, MainActivity activity, ArrayList<LunarSpell> items, View fragmentView) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.fragmentView = fragmentView;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.lunarspell_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = ((ViewHolder) holder).titleView;
        String str = this.items.get(position).title;
        // A null title fails here with a NullPointerException.
        Objects.requireNonNull(str);
        textView.setText(str);
        ((ViewHolder) holder).imageView.setImageResource(LunarSpellAdapter.selectedImage);
        ((ViewHolder) holder).itemLayout.setOnClickListener(new ItemClickListener(this, position, 4));
        // The background alternates by position parity and is set on the row layout itself,
        // whereas MainMenuAdapter and HechizoAdapter paint a separate body layout. For example,
        // position 5 gets content2.
        if (position % 2 == 0) {
            ((ViewHolder) holder).itemLayout.setBackgroundResource(R.drawable.content);
        } else {
            ((ViewHolder) holder).itemLayout.setBackgroundResource(R.drawable.content2);
        }
    }

    /**
     * Finds the same three ids as the holder in LunarSpellAdapter, so both layouts must define
     * them with matching widget types.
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
