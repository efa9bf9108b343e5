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
     * One reported event: its name and value.
     */
    public static final class Event {
        public final String name;
        public final double value;

        public Event(String name, double value) {
            this.name = name;
            this.value = value;
        }
    }

    final List<Event> events = new ArrayList<>();

    public synchronized void logEvent(String name, double value) {
        this.events.add(new Event(name, value));
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(this.events);
    }

    public synchronized void clear() {
        this.events.clear();
    }
}
