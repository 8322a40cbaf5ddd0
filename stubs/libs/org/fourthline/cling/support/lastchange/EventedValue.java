// Stand-in for Cling's org.fourthline.cling.support.lastchange.EventedValue (cling-support is not served by Maven Central).
package org.fourthline.cling.support.lastchange;

public abstract class EventedValue<V> {
    protected final V value;

    protected EventedValue(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }
}
