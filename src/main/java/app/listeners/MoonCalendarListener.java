/*
 * Handles clicks on the moon calendar screen. It either shifts the shared Calendar by one month
 * and redraws the grid through Moon.fillMonthGrid, or applies the time chosen in the Moon
 * fragment's picker. The Calendar is changed in place, so every holder of the same instance sees
 * the new month or time.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import jalvovia.wicca.calendariowicca.Moon;
import jalvovia.wicca.calendariowicca.R;
import helpers.Clock;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class MoonCalendarListener implements View.OnClickListener {
    public final Calendar calendar;
    public final Moon moon;
    // 0: previous month, 1: next month, otherwise: apply the picked time
    public final int action;
    public MoonCalendarListener(Calendar calendar, Moon moon, int action) {
        this.action = action;
        this.calendar= calendar;
        this.moon= moon;
    }

    /**
     * Always sets action 2, which reaches the default branch that applies the picked time.
     */
    public MoonCalendarListener(Moon moon, Calendar calendar) {
        this.action = 2;
        this.moon = moon;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View view) {
        switch(action){
            case 0:
        {
                final Calendar $calendar = this.calendar;
                final Moon $moon = this.moon;
                // A lenient Calendar, the default, rolls back from January (month 0) to December
                // of the previous year; the forward case wraps December into January the same way.
                $calendar.set(Calendar.MONTH, $calendar.get(Calendar.MONTH) - 1);
                $moon.fillMonthGrid($calendar);

                break;
            }
            case 1: {
                final Calendar $calendar = this.calendar;
                final Moon $moon = this.moon;
                $calendar.set(Calendar.MONTH, $calendar.get(Calendar.MONTH) + 1);

                $moon.fillMonthGrid($calendar);
                break;
            }
            default:
        {

                final Moon $moon = this.moon;
                final Calendar $calendar = this.calendar;
                ((ImageView) $moon.findCachedView(R.id.playbtn)).setVisibility(View.VISIBLE);
                // Resetting to Clock.now() first means the date part is today's, and only the hour
                // and minute come from the picker.
                $calendar.setTime(Clock.now());
                TimePicker timePicker = ((TimePicker) $moon.findCachedView(R.id.timepicker));
                $calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                TimePicker timePicker2 = ((TimePicker) $moon.findCachedView(R.id.timepicker));
                $calendar.set(Calendar.MINUTE, timePicker2.getMinute());
                Date time = $calendar.getTime();
                $moon.selectedDate = time;
                $moon.setupCarousel();
                $moon.pendingImageUpdate = true;

                // lastDayOffset must already be set, otherwise checkNotNull throws before showDay
                // runs.
                Long offset = $moon.lastDayOffset;
                Intrinsics.checkNotNull(offset);
                long dayOffset = offset.longValue();
                // After showDay, a MoonTaskRunnable with code 3 is posted to the carousel, so it
                // runs on a later turn of the UI message loop.
                $moon.showDay(dayOffset);
                ((CarouselRecyclerview)$moon.findCachedView(R.id.carouselRecyclerview)).post(new MoonTaskRunnable($moon,3));



            }
        }
    }

}
