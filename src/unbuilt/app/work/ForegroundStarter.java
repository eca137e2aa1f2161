/*
 * Starts a SystemForegroundService in the foreground with a given notification, picking the
 * startForeground overload the running Android version supports.
 */
package app.work;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStarter implements Runnable {

    @Override
    public final void run() {
        // API 29 added the overload that takes a foreground service type; older versions only have
        // the two-argument form, so the type is dropped there.
        if (Build.VERSION.SDK_INT >= 29)
            service.startForeground(notificationId, notification, foregroundServiceType);
        else service.startForeground(notificationId, notification);
    }

    public ForegroundStarter(
            SystemForegroundService foregroundService,
            int notificationId,
            Notification notification,
            int foregroundServiceType) {

        service = foregroundService;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    public final SystemForegroundService service;

    public final int notificationId;

    public final Notification notification;

    public final int foregroundServiceType;
}
