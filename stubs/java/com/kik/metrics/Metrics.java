package com.kik.metrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the analytics service: keeps each event sent, with its properties. */
public class Metrics {
    public final List<Event> sent = Collections.synchronizedList(new ArrayList<>());

    public Event event(String name) {
        return new Event(name);
    }

    public class Event {
        public final String name;
        public final Map<String, Object> properties = new LinkedHashMap<>();

        Event(String name) {
            this.name = name;
        }

        public Event put(String key, Object value) {
            properties.put(key, value);
            return this;
        }

        public void send() {
            sent.add(this);
        }
    }
}
