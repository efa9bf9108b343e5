package com.valritor.stubs;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an analytics service: the events the game reports are kept in memory (nothing is
 * sent anywhere), so a test can read them.
 */
public class Analytics {
    public static Analytics instance = new Analytics();

    /**
     * One reported event: its name, value and time.
     */
    public static final class Event {
        public final String name;
        public final double value;
        public final long time;

        public Event(String name, double value, long time) {
            this.name = name;
            this.value = value;
            this.time = time;
        }
    }

    final List<Event> events = new ArrayList<>();

    public synchronized void logEvent(String name, double value) {
        this.events.add(new Event(name, value, System.currentTimeMillis()));
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(this.events);
    }

    public synchronized void clear() {
        this.events.clear();
    }
}
