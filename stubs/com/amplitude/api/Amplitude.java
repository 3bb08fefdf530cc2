// Stand-in for the Amplitude analytics client (com.amplitude.api.Amplitude): in memory, no network.
package com.amplitude.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Amplitude {
    private static final Amplitude INSTANCE = new Amplitude();

    /** Event types in the order they were logged. */
    public final List<String> loggedEvents = new ArrayList<>();
    /** User properties as set by identify(). */
    public final Map<String, Object> userProperties = new LinkedHashMap<>();

    public static Amplitude getInstance() {
        return INSTANCE;
    }

    public synchronized void logEvent(String eventType) {
        loggedEvents.add(eventType);
    }

    public synchronized void identify(Identify identify) {
        if (identify != null) identify.applyTo(userProperties);
    }
}
