/*
 * Fragment that shows the credits screen by inflating its layout, and keeps a map that is emptied
 * whenever its view is destroyed.
 */
package jalvovia.wicca.calendariowicca;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class Credits extends Fragment {

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching the inflated view to the container to the fragment
        // manager.
        return inflater.inflate(R.layout.fragment_credits, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        cache.clear();
    }

    public LinkedHashMap cache;

    public Credits() {
        super();
        cache = new LinkedHashMap<>();
    }
}
