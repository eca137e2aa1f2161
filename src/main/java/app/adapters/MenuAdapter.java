/*
 * Shows menu tiles made of a title and a picture. The picture comes from a drawable bundled in the
 * app when one matches, and otherwise from the item's URL through Glide. Only the image tap, not
 * the whole row, carries an ItemClickListener with the adapter, the position and code 7. Any
 * exception during binding is swallowed, so a failing item leaves its row bound only as far as it
 * got.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;
import models.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class MenuAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MenuItem> items;
    public MainActivity activity;

    public MenuAdapter(Context context, MainActivity activity, ArrayList<MenuItem> items) {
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
        View view = LayoutInflater.from(this.context).inflate(R.layout.menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The outer try stops one bad item from crashing the whole list.
        try {
            ((ViewHolder)holder).titleView.setText(this.items.get(position).title);
            try {
                // A null imageName throws here and sends the row directly to the URL fallback.
                String imageName = this.items.get(position).imageName;
                Objects.requireNonNull(imageName);
                // Only the part before the first dot becomes the resource name, so "sol.png"
                // becomes "sol". A name with no matching drawable gives 0.
                int resourceId = this.context.getResources().getIdentifier(Arrays.asList(imageName.split("\\.")).get(0), "drawable", this.context.getApplicationInfo().packageName);
                // For id 0, getDrawable throws Resources.NotFoundException, and that exception is
                // how a missing bundled image reaches the fallback.
                Drawable drawable = this.context.getResources().getDrawable(resourceId);
                ((ViewHolder)holder).menuImageView.setImageDrawable(drawable);
            } catch (Exception e) {
                // No bundled drawable: load the image from its URL instead
                RequestManager requestManager = Glide.with(this.context);
                // A null URL throws here, inside the catch. The outer catch absorbs it, so the tap
                // listener below is never set for that row.
                String str = this.items.get(position).imageUrl;
                Objects.requireNonNull(str);
                // Glide shows defimg while loading and resizes the result to 150x150 pixels.
                requestManager.load(str).placeholder(R.drawable.defimg).apply(new RequestOptions().override(150, 150)).into(((ViewHolder)holder).menuImageView);
            }
            ((ViewHolder)holder).menuImageView.setOnClickListener(new ItemClickListener(this, position, 7));
        } catch (Exception ignored) {}
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView menuImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.title);
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.menuImg);
            this.menuImageView = (ImageView) findViewById2;
        }
    }

}
