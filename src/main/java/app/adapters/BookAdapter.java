/*
 * Shows a list of book titles, one inflated row for each entry in the items list.
 * onCreateViewHolder inflates libro_item and caches its views in ViewHolder. onBindViewHolder
 * fills the title and attaches an ItemClickListener that carries the adapter, the row position and
 * the code 8.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;
import models.BookItem;

import java.util.ArrayList;
import java.util.Objects;

public final class BookAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Static, so one value is shared by every BookAdapter instance rather than held per list.
     */
    public static BookItem clickedItem;
    public ArrayList<BookItem> items;
    public MainActivity activity;

    public BookAdapter(Context context, MainActivity activity, ArrayList<BookItem> items) {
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
        View view = LayoutInflater.from(this.context).inflate(R.layout.libro_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView;
        String titulo;
        // Objects.equals also accepts a null title, which is not equal to "" and so takes this
        // first branch. Both branches set the alpha, so a recycled row that once showed the dimmed
        // placeholder returns to full opacity.
        if (!Objects.equals(this.items.get(position).title, "")) {
            ((ViewHolder)holder).titleView.setAlpha(1.0f);
            textView = ((ViewHolder)holder).titleView;
            titulo = this.items.get(position).title;
        } else {
            ((ViewHolder)holder).titleView.setAlpha(0.5f);
            textView = ((ViewHolder)holder).titleView;
            // An empty title shows the localized placeholder string at half opacity. For example,
            // an item whose title is "" appears dimmed.
            titulo = this.context.getString(R.string.sin_titl);
        }
        textView.setText(titulo);
        ((ViewHolder)holder).itemLayout.setOnClickListener(new ItemClickListener(this, position, 8));
    }

    /**
     * Finds the title and the clickable row once per inflated view, so binding needs no lookups.
     * The casts assume the layout uses these widget types for those ids.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.titlepergamino);
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.menuitem);
            this.itemLayout = (RelativeLayout) findViewById2;
        }
    }
}
