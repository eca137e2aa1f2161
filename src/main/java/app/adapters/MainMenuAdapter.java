/*
 * Builds the main menu rows from HeaderInfo items. Each row has a title, a cloud marker on the
 * first row when showHeader is set, a type icon with a star, and an alternating body background.
 * Every bind sets each conditional view state in both branches, so recycled rows never keep
 * another row's cloud, star, opacity or background. Row taps go to an ItemClickListener with the
 * adapter, the position and code 5.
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
import models.HeaderInfo;

import java.util.ArrayList;
import java.util.Objects;

public final class MainMenuAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<HeaderInfo> items;
    /**
     * Static, so one value is shared by every MainMenuAdapter instance.
     */
    public static HeaderInfo clickedItem;
    /**
     * Set at construction. A later change affects only rows bound after it.
     */
    public boolean showHeader;
    public MainActivity activity;

    public MainMenuAdapter(Context context, MainActivity activity, ArrayList<HeaderInfo> items, boolean showHeader) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.showHeader = showHeader;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.main_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).titleView.setText(this.items.get(position).title);
        // The cloud icon shows only on the first row with the header enabled; both branches set
        // it, so a recycled view hidden earlier shows it again at position 0.
        if (position != 0 || !this.showHeader) {
            ((ViewHolder)holder).cloudIcon.setVisibility(View.GONE);
        } else {
            ((ViewHolder)holder).cloudIcon.setVisibility(View.VISIBLE);
        }
        ((ViewHolder)holder).menuItemLayout.setOnClickListener(new ItemClickListener(this, position, 5));

        // Position parity picks the body background. For example, position 4 gets content and
        // position 7 gets content2.
        if (position % 2 == 0)
            ((ViewHolder)holder).bodyLayout.setBackgroundResource(R.drawable.content);
        else
            ((ViewHolder)holder).bodyLayout.setBackgroundResource(R.drawable.content2);

         // An empty iconName marks a row with no type icon. Its star becomes INVISIBLE, which
         // keeps its layout space unlike GONE, and the whole row is drawn at 0.8 alpha.
         if (!Objects.equals(this.items.get(position).iconName, "")) {
             // Resolves the icon by name among this package's drawables on every bind. A name with
             // no matching drawable gives id 0.
             int resId = this.context.getResources().getIdentifier(this.items.get(position).iconName, "drawable", this.context.getPackageName());
             ((ViewHolder)holder).typeIcon.setImageResource(resId);
             // A recycled view of a row without icon gets its star and opacity back.
             ((ViewHolder)holder).starIcon.setVisibility(View.VISIBLE);
             ((ViewHolder)holder).menuItemLayout.setAlpha(1F);
         } else {
             ((ViewHolder)holder).starIcon.setVisibility(View.INVISIBLE);
             ((ViewHolder)holder).menuItemLayout.setAlpha(0.8F);
         }
    }

    /**
     * Looks up the row's six views once per inflated row.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView cloudIcon;
        public ImageView starIcon;
        public ImageView typeIcon;
        public RelativeLayout menuItemLayout;
        public RelativeLayout bodyLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.titlepergamino);
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.menuitem);
            this.menuItemLayout = (RelativeLayout) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.body);
            this.bodyLayout = (RelativeLayout) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.cloud);
            this.cloudIcon = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.tipo);
            this.typeIcon = (ImageView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.star);
            this.starIcon = (ImageView) findViewById6;
        }
    }
}
