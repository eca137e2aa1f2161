/*
 * Lays out phase_item rows that each show an image resolved from a file-style name and a status
 * icon chosen from a three-way flag. After the visible parts are bound, each row posts a
 * TaskRunnable that receives the adapter and its holder. The delay grows with the row's position,
 * so the tasks run one after another down the list. Drawables are looked up by name through the
 * context's resources.
 */
package app.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskRunnable;

import jalvovia.wicca.calendariowicca.MainActivity;
import jalvovia.wicca.calendariowicca.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import model.PhaseItem;

public final class PhaseAdapter extends RecyclerView.Adapter {

    public ArrayList<PhaseItem> items;
    public Context context;

    /**
     * Only the context and list are kept.
     */
    public PhaseAdapter(Context context, MainActivity activity, ArrayList<PhaseItem> item) {
        this.context = context;
        this.items = item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.phase_item, parent, false);
        return new PhaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read once here, although the forbidden check below reads the list again at
        // the same position.
        PhaseItem selectedItem = items.get(position);
        PhaseViewHolder viewHolder = (PhaseViewHolder) holder;
        String imageName = selectedItem.imageName;
        Intrinsics.checkNotNull(imageName);
        // The drawable is named after the image name without its extension
        int resourceId = context.getResources().getIdentifier(Arrays.asList(imageName.split("\\.")).get(0), "drawable", context.getApplicationInfo().packageName);
        // An unknown name makes getIdentifier return 0, and getDrawable(0) throws
        // Resources.NotFoundException with no catch here.
        viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(resourceId));
        // A true flag shows the forbidden mark and false hides the icon, so a recycled row keeps
        // neither the icon nor the caution image of an earlier item.
        if (items.get(position).forbidden != null) {
            if (selectedItem.forbidden.booleanValue()) {
                viewHolder.forbiddenIcon.setVisibility(View.VISIBLE);
                viewHolder.forbiddenIcon.setImageResource(R.drawable.forbidden_mark);
            } else {
                viewHolder.forbiddenIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // Unknown state: show a caution icon instead
            viewHolder.forbiddenIcon.setVisibility(View.VISIBLE);
            int cautionId = context.getResources().getIdentifier("caution", "drawable", context.getApplicationInfo().packageName);
            viewHolder.forbiddenIcon.setImageDrawable(context.getResources().getDrawable(cautionId));
        }
        // The container is hidden at every bind, before the delayed task is posted, so a recycled
        // row starts from the same state.
        viewHolder.questionContainer.setVisibility(View.INVISIBLE);
        // The no-argument Handler uses the binding thread's looper, and the delay is 150 ms times
        // the position: row 0 runs at once and row 4 runs after 600 ms.
        new Handler().postDelayed(new TaskRunnable(6, this, viewHolder), 150 * position);
    }

    @Override
    public int getItemCount() {
        // An empty list binds nothing and posts no tasks.
        return items.size();
    }

    public static final class PhaseViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView forbiddenIcon;
        public RelativeLayout questionContainer;

        /**
         * Child views are found once here and reused on each bind; a view of another type at these
         * ids throws ClassCastException.
         */
        public PhaseViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.image);
            this.imageView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.forbidden);
            this.forbiddenIcon = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.preguntaContainer);
            this.questionContainer = (RelativeLayout) findViewById3;
        }
    }
}
