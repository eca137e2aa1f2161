/*
 * Binds a list of rune or base cards. Their text and pictures come from resources named after
 * lista.menuType and the 1-based item number, and the ImageItem list supplies only the count. In
 * "brujas" mode each card gets a fixed background, with its own "baseN" drawable in the main
 * image. In any other mode a card gets a wood background, with its "runaN" drawable in a separate
 * image at 0.8 alpha. Clicks pass the 1-based number, together with this adapter, to
 * ItemClickListener.
 */
package app.meditation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemClickListener;

import models.ImageItem;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;
import jalvovia.wicca.calendariowicca.lista;

import java.util.ArrayList;

public final class RunaAdapter extends RecyclerView.Adapter {
    public MainActivity activity;
    public ArrayList<ImageItem> items;
    public Context context;

    public RunaAdapter(Context context, MainActivity activity, ArrayList<ImageItem> list) {
        this.context = context;
        this.activity = activity;
        this.items = list;
    }

    public static int selectedNumber;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.runa_item, parent, false);
        return new RunaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RunaViewHolder holder = (RunaViewHolder) viewHolder;
        String prefix;
        // The title key joins menuType, the 1-based number and "title"; for example, menuType
        // "brujas" at i = 2 reads "brujas3title".
        holder.title.setText(activity.getStringResource(lista.menuType + (i + 1) + "title"));
        if ("brujas".equals(lista.menuType)) {
            holder.runeImage.setImageResource(R.drawable.runa0015);
            prefix = "base";
        } else {
            holder.runeImage.setImageResource(R.drawable.wood);
            holder.runeNormalImage.setAlpha(0.8f);
            prefix = "runa";
        }
        // Number 25 loads no numbered drawable; in either mode only runeNormalImage is cleared for
        // it.
        if (i + 1 != 25) {
            ImageView target;
            // The name is resolved at run time, so each other item needs a drawable named with the
            // prefix and its number, such as "runa7" at i = 6; getIdentifier returns 0 when no
            // name matches.
            int resId = context.getResources()
                    .getIdentifier(prefix + (i + 1), "drawable",
                            (context.getApplicationInfo()).packageName);
            if (!"brujas".equals(lista.menuType)) {
                target = holder.runeNormalImage;
            } else {
                target = holder.image;
            }
            target.setImageDrawable(context.getResources().getDrawable(resId));
        } else {
            holder.runeNormalImage.setImageDrawable(null);
        }

        // The number passed on is 1-based, matching the resource names above.
        holder.container.setOnClickListener(new ItemClickListener(i + 1, this));
    }

    /**
     * Holds the card's views, which are looked up once when the holder is created.
     */
    public static final class RunaViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView image;
        public ImageView runeImage;
        public ImageView runeNormalImage;
        public TextView title;

        public RunaViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(R.id.title);
            title = (TextView) titleView;
            View imageView = view.findViewById(R.id.runaimg);
            image = (ImageView) imageView;
            View runeView = view.findViewById(R.id.runeimg);
            runeImage = (ImageView) runeView;
            View runeNormalView = view.findViewById(R.id.runanormalimg);
            runeNormalImage = (ImageView) runeNormalView;
            View containerView = view.findViewById(R.id.runa);
            container = (RelativeLayout) containerView;
        }
    }


}
