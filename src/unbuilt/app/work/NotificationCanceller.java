/*
 * Runnable that cancels the notification with the stored id through the service's g field when it
 * runs.
 */
package app.work;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotificationCanceller implements Runnable {

    @Override
    public final void run() {
        service.g.cancel(notificationId);
    }

    public NotificationCanceller(
            SystemForegroundService foregroundService,
            int notificationId) {

        service = foregroundService;
        this.notificationId = notificationId;
    }

    public final SystemForegroundService service;

    public final int notificationId;
}
