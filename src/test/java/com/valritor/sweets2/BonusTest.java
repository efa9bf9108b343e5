/*
 * Robolectric tests of the daily bonus: the reminder alarms scheduled once a language is chosen,
 * the bonus time saved under key "b", the coins and dialog given when focus returns after that
 * time, and the notification that a fired alarm posts. They also cover DateTime arithmetic and
 * comparison. The helpers convert between DateTime and epoch milliseconds through Calendar in the
 * default time zone. refocus runs a pause, resume and focus cycle, then ten frames, which is what
 * makes the game check the bonus time.
 */
package com.valritor.sweets2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class BonusTest extends GameTestBase {
    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
     */
    static final long DAY = 24 * 3600 * 1000L;

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    static String iso(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        // Calendar months start at 0 and DateTime months at 1, hence the +1 here and the -1 in
        // millis.
        return new DateTime().setFromArray(new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND)}).toIsoString();
    }

    static long millis(DateTime d) {
        Calendar c = Calendar.getInstance();
        c.set(d.year, d.month - 1, d.day, d.hour, d.minute, d.second);
        c.set(Calendar.MILLISECOND, d.millisecond);
        return c.getTimeInMillis();
    }

    /**
     * Five reminders a day apart from the time they were set (between from and now), the first at
     * the saved bonus time.
     */
    void assertReminders(long from) {
        List<ScheduledAlarm> list = alarms().getScheduledAlarms();
        // Exactly five alarms must be pending.
        assertEquals(5, list.size());
        long first = millis(LevelStore.getBonusDate());
        // The first reminder lies a day after the bonus was set, some time between from and now,
        // so it falls between from + DAY and now + DAY.
        assertTrue(first >= from + DAY && first <= System.currentTimeMillis() + DAY);
        for (int i = 0; i < 5; i++) {
            // Alarm i fires i days after the first, within 500 ms; for example, the third (i = 2)
            // fires at first + 172,800,000.
            assertEquals(first + i * DAY, list.get(i).getTriggerAtMs(), 500);
        }
    }

    void refocus() {
        controller.pause().windowFocusChanged(false);
        controller.resume().windowFocusChanged(true);
        frames(10);
    }

    @Test
    public void choosingLanguageSchedulesDailyRemindersAndSavesBonusTime() {
        long from = System.currentTimeMillis();
        startInEnglish();
        assertReminders(from);
        // Key "b" holds the bonus time as an ISO string; after a restart it must read back
        // unchanged.
        String bonus = LevelStore.save.getString("b", "");
        restart();
        assertEquals(bonus, LevelStore.getBonusDate().toIsoString());
    }

    @Test
    public void resumingAfterBonusTimeGivesCoinsOnceAndRenewsReminders() {
        MainMenuScreen menu = startInEnglish();
        int coins = LevelStore.getCoins();
        refocus();
        // Before the bonus time, refocusing pays nothing.
        assertEquals(coins, LevelStore.getCoins());
        long from = System.currentTimeMillis();
        // A bonus time one second ago makes the next refocus pay 25 coins, show the dialog and
        // schedule five reminders counted from now.
        LevelStore.save.putString("b", iso(from - 1000));
        refocus();
        assertEquals(coins + 25, LevelStore.getCoins());
        assertTrue(menu.bonusDialog.isVisible());
        assertReminders(from);
        tap(menu.bonusDialog.buttons.get(0));
        frames(10);
        assertFalse(menu.bonusDialog.isVisible());
        // The bonus is paid once: neither another refocus nor a restart pays it again.
        refocus();
        assertEquals(coins + 25, LevelStore.getCoins());
        restart();
        assertEquals(coins + 25, LevelStore.getCoins());
    }

    @Test
    public void firedReminderPostsItsNotification() {
        startInEnglish();
        // Firing the third alarm must post exactly one notification, and its content intent opens
        // MainActivity.
        alarms().fireAlarm(alarms().getScheduledAlarms().get(2));
        frames(1);
        List<Notification> posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Bonus coins delivered", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Touch to collect your prize.", shadowOf(posted.get(0)).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    static DateTime date(String iso) {
        return new DateTime().parseString(iso);
    }

    static String plus(String iso, int days, int hours, int minutes, int seconds) {
        DateTime d = date(iso);
        d.addTime(days, hours, minutes, seconds);
        return d.toIsoString();
    }

    @Test
    public void dateTimeCarriesAcrossMonthsYearsAndLeapDays() {
        // 24 hours from 11:00 on 31 December carries into the next year; the next cases cover the
        // 2024 leap day, 2023 and 2100 as non-leap years, and 2000 as a leap year.
        assertEquals("2024-01-01T11:00:00.000", plus("2023-12-31T11:00:00.000", 0, 24, 0, 0));
        assertEquals("2024-02-29T00:30:00.000", plus("2024-02-28T23:30:00.000", 0, 1, 0, 0));
        assertEquals("2023-03-01T10:00:00.000", plus("2023-02-28T10:00:00.000", 1, 0, 0, 0));
        assertEquals("2100-03-01T10:00:00.000", plus("2100-02-28T10:00:00.000", 1, 0, 0, 0));
        assertEquals("2000-02-29T10:00:00.000", plus("2000-02-28T10:00:00.000", 1, 0, 0, 0));
        // 3662 seconds is 1 h 1 min 2 s, so adding it to 23:59:59 crosses midnight and the end of
        // April, giving 01:01:01 on 1 May.
        assertEquals("2024-05-01T01:01:01.000", plus("2024-04-30T23:59:59.000", 0, 0, 0, 3662));
        // Negative amounts borrow backwards across the day, month and year.
        assertEquals("2024-02-29T23:59:59.000", plus("2024-03-01T00:00:00.000", 0, 0, 0, -1));
        assertEquals("2023-12-31T23:00:00.000", plus("2024-01-01T00:00:00.000", 0, -1, 0, 0));
        // 1440 hours is 60 days: from 31 January, 29 days reach 29 February and 31 more reach 31
        // March.
        assertEquals("2024-03-31T06:00:00.000", plus("2024-01-31T06:00:00.000", 0, 24 * 60, 0, 0));

        // A year below 1000 keeps four digits and the milliseconds keep three, so the string
        // round-trips.
        String iso = "0987-06-05T04:03:02.001";
        assertEquals(iso, date(iso).toIsoString());
        // compareTo gives 1, 0 or -1 in these cases, decided by the first differing field down to
        // milliseconds; any date compares after null.
        assertEquals(0, date(iso).compareTo(date(iso)));
        assertEquals(1, date("2024-01-01T00:00:00.000").compareTo(date("2023-12-31T23:59:59.999")));
        assertEquals(-1, date("2024-02-01T00:00:00.000").compareTo(date("2024-02-01T00:00:00.001")));
        // The month decides before the day or hour: 31 January 23:00 is before 1 February 00:00.
        assertEquals(-1, date("2024-01-31T23:00:00.000").compareTo(date("2024-02-01T00:00:00.000")));
        assertEquals(1, date("2024-01-01T00:00:00.000").compareTo(null));
    }
}
