/*
 * Schedules and cancels one alarm per reminder slot through AlarmManager, and the nested Receiver
 * turns an alarm that fires into a notification that opens MainActivity when tapped. schedule and
 * cancel both build a broadcast PendingIntent for Receiver with the slot as its request code, so
 * the slot alone identifies the alarm. The title, text and sound flag travel to Receiver as
 * extras. Both methods need the running game's activity through context() and do nothing without
 * it. The slot is also the notification id, so a newer reminder in a slot replaces the one shown.
 */
package com.valritor.sweets2;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The game's reminders: each slot is an alarm (AlarmManager) that, when it goes off, posts a
 * notification with its title and text (Receiver); tapping it opens the game.
 */
class AppState {
    /**
     * Android 8 and later uses channelId at default importance for reminders with sound, and
     * quietChannelId at low importance for silent ones.
     */
    static final String channelId = "reminders";
    static final String quietChannelId = "reminders_quiet";

    /**
     * Sets the slot's alarm to go off after the time given; it replaces the slot's earlier one.
     */
    public final void schedule(int slot, int days, int hours, int minutes, int seconds, String title, String text, boolean sound) {
        Context context = context();
        if (context == null) {
            return;
        }
        // Casting days to long keeps the sum from overflowing int. For example, 1 day, 2 h, 0 min
        // and 30 s gives ((24+2)*60+0)*60+30 = 93630 s, which is 93,630,000 ms.
        long delay = ((((long) days * 24 + hours) * 60 + minutes) * 60 + seconds) * 1000L;
        Intent intent = new Intent(context, Receiver.class);
        intent.putExtra("slot", slot);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        intent.putExtra("sound", sound);
        // With the same slot and FLAG_UPDATE_CURRENT, the existing PendingIntent is reused and its
        // extras are refreshed. Setting an alarm with an equal PendingIntent replaces the slot's
        // earlier alarm.
        PendingIntent alarm = PendingIntent.getBroadcast(context, slot, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarms != null) {
            // RTC_WAKEUP counts from wall-clock time and wakes the device. From API 19, set() lets
            // the system batch the alarm, so the time is not exact.
            alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, alarm);
        }
    }

    /**
     * Cancels the slot's alarm, if it has one.
     */
    public final void cancel(int slot) {
        Context context = context();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, Receiver.class);
        // No extras are needed here because PendingIntent matching ignores them. FLAG_NO_CREATE
        // returns null when the slot has no live PendingIntent.
        PendingIntent alarm = PendingIntent.getBroadcast(context, slot, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        if (alarm == null) {
            return;
        }
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarms != null) {
            alarms.cancel(alarm);
        }
        // Cancelling the PendingIntent itself means a later FLAG_NO_CREATE lookup for this slot
        // returns null.
        alarm.cancel();
    }

    /**
     * Returns the application context of the running game's activity, or null while
     * AndroidGame.instance is unset.
     */
    static Context context() {
        AndroidGame game = AndroidGame.instance;
        return game != null ? game.activity.getApplicationContext() : null;
    }

    /**
     * Posts the notification of an alarm that went off.
     */
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If an extra is missing, the slot falls back to 0 and sound falls back to true.
            int slot = intent.getIntExtra("slot", 0);
            String title = intent.getStringExtra("title");
            String text = intent.getStringExtra("text");
            boolean sound = intent.getBooleanExtra("sound", true);
            NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notifications == null) {
                return;
            }
            Intent open = new Intent(context, MainActivity.class);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The slot as request code gives each slot its own tap intent.
            PendingIntent tap = PendingIntent.getActivity(context, slot, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder;
            // Notification channels exist from API 26. Creating a channel again with the same id
            // does not change the importance it already has.
            if (Build.VERSION.SDK_INT >= 26) {
                String id = sound ? channelId : quietChannelId;
                NotificationChannel channel = new NotificationChannel(id, sound ? "Reminders" : "Quiet reminders",
                        sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW);
                notifications.createNotificationChannel(channel);
                builder = new Notification.Builder(context, id);
            } else {
                // Before API 26 there are no channels, so sound comes from the builder's defaults
                // instead.
                builder = legacyBuilder(context, sound);
            }
            builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(title != null ? title : "")
                    .setContentText(text != null ? text : "")
                    .setContentIntent(tap)
                    .setAutoCancel(true);
            // notify can throw SecurityException, for example when notifications are not
            // permitted. The reminder is then only logged.
            try {
                notifications.notify(slot, builder.build());
            } catch (SecurityException e) {
                AppConstants.logError("reminder not shown: " + e.getMessage());
            }
        }

        /**
         * Uses the one-argument Notification.Builder constructor, which is deprecated; hence the
         * suppression.
         */
        @SuppressWarnings("deprecation")
        static Notification.Builder legacyBuilder(Context context, boolean sound) {
            Notification.Builder builder = new Notification.Builder(context);
            if (sound) {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
            return builder;
        }
    }
}
