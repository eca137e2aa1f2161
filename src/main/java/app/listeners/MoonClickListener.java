/*
 * Handles the clicks of the moon screen for one Moon fragment, with the constructor's kind
 * choosing the button. Kinds 1 to 3 switch between three views: each sets selectedPage and
 * viewMode, toggles list visibility, dims the other two buttons to half alpha and redraws
 * lastDayOffset with showDay. Kind 0 closes the time picker overlay and starts a background
 * MoonTaskRunnable. Kind 4 toggles the carousel, and any other kind hides the time picker overlay.
 */
package app.listeners;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import jalvovia.wicca.calendariowicca.BlurView;
import jalvovia.wicca.calendariowicca.Moon;
import jalvovia.wicca.calendariowicca.R;

public final class MoonClickListener implements View.OnClickListener {

    // Selects which button of the moon screen this listener handles
    public final int kind;

    public final Moon moon;

    public MoonClickListener(Moon moon, int kind) {
        this.kind = kind;
        this.moon = moon;
    }

    @Override
    public final void onClick(View view) {
        int kind2 = this.kind;
        float f = 1.0f;
        switch (kind2) {
            case 0:
                // INVISIBLE rather than GONE keeps the overlay's space in the layout; the picker's
                // 24-hour mode then follows the device setting.
                Moon moon = this.moon;
                ((BlurView) moon.findCachedView(R.id.timep)).setVisibility(View.INVISIBLE);
                ((TimePicker) moon.findCachedView(R.id.timepicker)).setIs24HourView(Boolean.valueOf(DateFormat.is24HourFormat(moon.requireContext())));
                // The follow-up work runs on a new thread, so this handler returns without waiting
                // for it.
                new Thread(new MoonTaskRunnable(moon, 0)).start();
                return;
            case 1:
                Moon moon2 = this.moon;
                // A tap on the page already selected does nothing; kind 3 has the same guard, but
                // kind 2 does not and redraws on every tap.
                if (moon2.selectedPage != 1) {
                    moon2.selectedPage = 1;
                    ((RecyclerView) moon2.findCachedView(R.id.daysnames)).setVisibility(View.GONE);
                    ((LinearLayout) moon2.findCachedView(R.id.barra_mes)).setVisibility(View.GONE);
                    ((RecyclerView) moon2.findCachedView(R.id.vistageneral)).setVisibility(View.VISIBLE);
                    // viewMode 0, 1 and 2 pair with pages 1, 2 and 3, and showDay is then called
                    // with the same saved offset so the current day is shown in the new mode.
                    moon2.viewMode = 0;
                    ((TextView) moon2.findCachedView(R.id.titleconsejos)).setText(moon2.getString(R.string.consejoshoy));
                    ((ImageView) moon2.findCachedView(R.id.consejosbtn)).setAlpha(1.0f);
                    ((ImageView) moon2.findCachedView(R.id.calendar)).setAlpha(0.5f);
                    ((ImageView) moon2.findCachedView(R.id.energiabtn)).setAlpha(0.5f);
                    ((RecyclerView) moon2.findCachedView(R.id.calendario)).setVisibility(View.GONE);
                    Long l = moon2.lastDayOffset;
                    moon2.showDay(l);
                    return;
                }
                return;
            case 2:
                Moon moon3 = this.moon;
                moon3.selectedPage = 2;
                ((RecyclerView) moon3.findCachedView(R.id.daysnames)).setVisibility(View.GONE);
                ((LinearLayout) moon3.findCachedView(R.id.barra_mes)).setVisibility(View.GONE);
                ((RecyclerView) moon3.findCachedView(R.id.vistageneral)).setVisibility(View.GONE);
                moon3.viewMode = 1;
                ((TextView) moon3.findCachedView(R.id.titleconsejos)).setText(moon3.getString(R.string.energiahoy));
                ((ImageView) moon3.findCachedView(R.id.energiabtn)).setAlpha(1.0f);
                ((ImageView) moon3.findCachedView(R.id.consejosbtn)).setAlpha(0.5f);
                ((ImageView) moon3.findCachedView(R.id.calendar)).setAlpha(0.5f);
                ((RecyclerView) moon3.findCachedView(R.id.calendario)).setVisibility(View.GONE);
                Long l2 = moon3.lastDayOffset;
                moon3.showDay(l2);
                return;
            case 3:
                Moon moon4 = this.moon;
                if (moon4.selectedPage != 3) {
                    // Unlike pages 1 and 2, this page leaves the visibility of calendario
                    // unchanged.
                    moon4.selectedPage = 3;
                    ((RecyclerView) moon4.findCachedView(R.id.daysnames)).setVisibility(View.VISIBLE);
                    ((LinearLayout) moon4.findCachedView(R.id.barra_mes)).setVisibility(View.VISIBLE);
                    ((RecyclerView) moon4.findCachedView(R.id.vistageneral)).setVisibility(View.GONE);
                    moon4.viewMode = 2;
                    ((TextView) moon4.findCachedView(R.id.titleconsejos)).setText(moon4.getString(R.string.calend));
                    ((ImageView) moon4.findCachedView(R.id.energiabtn)).setAlpha(0.5f);
                    ((ImageView) moon4.findCachedView(R.id.consejosbtn)).setAlpha(0.5f);
                    ((ImageView) moon4.findCachedView(R.id.calendar)).setAlpha(1.0f);
                    Long l3 = moon4.lastDayOffset;
                    moon4.showDay(l3);
                    return;
                }
                return;
            case 4:
                Moon moon5 = this.moon;
                // Toggle the carousel and flip the dropdown arrow accordingly
                if (!moon5.shouldAnimate) {
                    CarouselRecyclerview carouselRecyclerview = (CarouselRecyclerview) moon5.findCachedView(R.id.carouselRecyclerview);
                    carouselRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    CarouselRecyclerview carouselRecyclerview2 = (CarouselRecyclerview) moon5.findCachedView(R.id.carouselRecyclerview);
                    carouselRecyclerview2.setVisibility(View.GONE);
                    // scaleY of -1 mirrors the arrow vertically. For example, with shouldAnimate
                    // false the carousel is shown and the arrow returns to scale 1; the flag then
                    // becomes true, so the next tap hides the carousel and flips the arrow.
                    f = -1.0f;
                }
                ((ImageView) moon5.findCachedView(R.id.desplegable)).animate().scaleY(f).setDuration(200);
                // XOR with true flips the flag after the view change, so the value read on the
                // next tap matches the carousel's state: true means it is shown.
                moon5.shouldAnimate ^= true;
                return;
            default:
                // Any kind above 4 removes the time picker overlay entirely with GONE.
                Moon moon6 = this.moon;
                ((BlurView) moon6.findCachedView(R.id.timep)).setVisibility(View.GONE);
                return;
        }
    }
}
