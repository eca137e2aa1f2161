/*
 * Shows a list of Advice entries in a RecyclerView. onCreateViewHolder inflates advice_item, and
 * AdviceViewHolder looks up the image, marker, title and text views once per row. onBindViewHolder
 * then fills those views from the Advice at the given position. Each image name is resolved to a
 * drawable at bind time through Resources.getIdentifier, in the application's own package.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.Advice;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds each Advice to an advice_item view. The item count is always the size of the advice
 * list.
 */
public final class AdviceAdapter extends RecyclerView.Adapter {
    public ArrayList<Advice> advice;
    public Context context;
    public AdviceAdapter(Context context, MainActivity activity, ArrayList<Advice> advice) {
        Intrinsics.checkNotNullParameter(advice, "advice");
        this.context = context;
        this.advice = advice;
    }
    /**
     * The row is inflated with attachToRoot false: RecyclerView attaches it itself, and parent
     * only supplies layout params.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView =LayoutInflater.from(this.context).inflate(R.layout.advice_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "view");
        return new AdviceViewHolder(itemView);
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdviceViewHolder thisHolder = (AdviceViewHolder) holder;

        String imageName = advice.get(position).imageName;
        Intrinsics.checkNotNull(imageName);

        // Only the text before the first dot is used as the drawable name, so "moon.png" looks up
        // the drawable "moon". A name with no dot is used whole.
        List<?> imgArray = Arrays.asList(imageName.split("\\."));
        // getIdentifier returns 0 when the package has no drawable of that name. getDrawable(0)
        // then throws Resources.NotFoundException and the bind fails.
        int id = this.context.getResources().getIdentifier((String) imgArray.get(0), "drawable", this.context.getApplicationInfo().packageName);
        thisHolder.image.setImageDrawable(this.context.getResources().getDrawable(id));
        // A null forbidden shows the caution drawable, true the forbidden mark and false hides
        // the view, so a recycled holder keeps neither from its last item.
        if (advice.get(position).forbidden != null) {
            Boolean isForbidden = advice.get(position).forbidden;
            Intrinsics.checkNotNull(isForbidden);
            if (isForbidden.booleanValue()) {
                thisHolder.forbidden.setVisibility(View.VISIBLE);
                thisHolder.forbidden.setImageResource(R.drawable.forbidden_mark);
            } else {
                thisHolder.forbidden.setVisibility(View.INVISIBLE);
            }
        } else {
            thisHolder.forbidden.setVisibility(View.VISIBLE);
            int cautionId = this.context.getResources().getIdentifier("caution", "drawable", this.context.getApplicationInfo().packageName);
            thisHolder.forbidden.setImageDrawable(this.context.getResources().getDrawable(cautionId));
        }
        // An empty titlePergamino hides the title with GONE, so it takes no space. Any other
        // value, null included, makes the title visible and sets its text.
        if (!Intrinsics.areEqual(advice.get(position).titlePergamino, "")) {
            thisHolder.titlePergamino.setVisibility(View.VISIBLE);
            thisHolder.titlePergamino.setText(advice.get(position).titlePergamino);
        } else {
            thisHolder.titlePergamino.setVisibility(View.GONE);
        }
        thisHolder.text.setText(advice.get(position).text);
        // Setting even an empty listener makes the image clickable, and it replaces any listener a
        // recycled holder still carried.
        thisHolder.image.setOnClickListener(new NoOpClickListener());
    }
    @Override
    public final int getItemCount() {
        return this.advice.size();
    }
    public static final class AdviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView forbidden;
        public ImageView image;
        public TextView text;
        public TextView titlePergamino;
        /**
         * Each lookup is checked for null, so an advice_item layout missing any of the four ids
         * fails when the holder is created rather than later.
         */
        public AdviceViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.image)");
            this.image = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.forbidden);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.forbidden)");
            this.forbidden = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.text);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.text)");
            this.text = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.titlepergamino);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.titlepergamino)");
            this.titlePergamino = (TextView) findViewById4;
        }
    }
}
