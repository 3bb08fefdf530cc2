// Stand-in for Amplitude's user-property builder (com.amplitude.api.Identify).
package com.amplitude.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Identify {
    private record Op(String key, String value, boolean once) {}

    private final List<Op> ops = new ArrayList<>();

    public Identify set(String key, String value) {
        ops.add(new Op(key, value, false));
        return this;
    }

    /** Takes effect only if the property is not set yet. */
    public Identify setOnce(String key, String value) {
        ops.add(new Op(key, value, true));
        return this;
    }

    // Applies the operations in the order they were added.
    void applyTo(Map<String, Object> properties) {
        for (Op op : ops) {
            if (!op.once() || !properties.containsKey(op.key())) properties.put(op.key(), op.value());
        }
    }
}
