/*
 * Handles the daily reminder alarm. Each time it fires, it first schedules the next run for 10:00
 * the following day, on Android M and later. It then posts a notification that opens MainActivity.
 * The title is a fixed special message on eight set calendar dates and otherwise one of three
 * random variants, while the body text is always the same. Because the same notification id is
 * reused, a new reminder replaces the previous one instead of stacking.
 */
package jalvovia.wicca.calendariowicca

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.util.Calendar
import java.util.Random

class MemoBroadcast: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The alarm is re-armed only on Android M and later; on older versions the notification is
        // still posted but nothing is rescheduled here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val calendar = Calendar.getInstance()
            // Sets today at 10:00:00 and then adds one day, so a broadcast received at 10:03 on
            // the 5th schedules the next one for 10:00 on the 6th. Milliseconds keep their current
            // value.
            calendar[Calendar.HOUR_OF_DAY] = 10
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar.add(Calendar.DATE, 1)

            // The same receiver, request code 0 and intent are used each time. The new repeating
            // alarm therefore replaces any earlier one registered with an equal PendingIntent
            // instead of adding a second.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(context, MemoBroadcast::class.java), PendingIntent.FLAG_IMMUTABLE)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
        }
        val intentNotification = Intent(context, MainActivity::class.java)
        // CLEAR_TOP brings an existing MainActivity forward by closing any activities above it in
        // the task.
        intentNotification.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntentNotification = PendingIntent.getActivity(context, 0, intentNotification, PendingIntent.FLAG_IMMUTABLE)
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1. December reads 11 and becomes 12, so on the
        // 21st this branch picks the push1 title.
        val title = if ((calendar[Calendar.MONTH] + 1 == 12 && calendar[Calendar.DAY_OF_MONTH] == 21) ||
            (calendar[Calendar.MONTH] + 1 == 2 && calendar[Calendar.DAY_OF_MONTH] == 1) ||
            (calendar[Calendar.MONTH] + 1 == 3 && calendar[Calendar.DAY_OF_MONTH] == 21) ||
            (calendar[Calendar.MONTH] + 1 == 5 && calendar[Calendar.DAY_OF_MONTH] == 1) ||
            (calendar[Calendar.MONTH] + 1 == 6 && calendar[Calendar.DAY_OF_MONTH] == 21) ||
            (calendar[Calendar.MONTH] + 1 == 8 && calendar[Calendar.DAY_OF_MONTH] == 1) ||
            (calendar[Calendar.MONTH] + 1 == 9 && calendar[Calendar.DAY_OF_MONTH] == 21) ||
            (calendar[Calendar.MONTH] + 1 == 10 && calendar[Calendar.DAY_OF_MONTH] == 31)
        ) {
            "⛤🎆 ${context.getString(R.string.push1)}"
        } else {
            // nextInt(3) gives 0 to 2, so randomNumber is 1, 2 or 3, which selects push2, push3 or
            // push4.
            val randomNumber = Random().nextInt(3)+1
                when (randomNumber) {
                    1 -> "⛤🪄️ ${context.getString(R.string.push2)}"
                    2 -> "⛤💎 ${context.getString(R.string.push3)}"
                    3 -> "⛤💎 ${context.getString(R.string.push4)}"
                    else -> "⛤🌿 ${context.getString(R.string.push5)}"
                }
            }
        val message = "🔮🖤 ${context.getString(R.string.pushdef)} ⛤🕯️"
        // On Android O and later, this channel id must match a notification channel registered
        // with the system for the notification to appear.
        val builder = NotificationCompat.Builder(context, "jalvovia.wicca.calendariowicca")
        builder.setContentIntent(pendingIntentNotification)
        builder.setSmallIcon(R.drawable.wiccaicon)
        // Load the default notification icon scaled to 128x128
        val defaultNotificationIcon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.wiccaicon_ic), 128, 128, false)
        builder.setLargeIcon(defaultNotificationIcon)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setAutoCancel(true)
        val notificationManager = NotificationManagerCompat.from(context)
        val notification = builder.build()
        // The null tag and id 200 never change, so each new reminder replaces the previous one if
        // it is still showing.
        notificationManager.notify(null, 200, notification)
    }
}
