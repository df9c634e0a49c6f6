/*
 * Immutable value holding a whole-number percent. Equality, hash and text form all depend on that
 * single field, so two instances with the same percent are interchangeable in comparisons or as
 * map keys.
 */
package com.dorvalia.golden.bus.event;

public final class EventProgressDownload {

    private final int percent;

    public EventProgressDownload(int percent) {
        this.percent = percent;
    }

    public final int getPercent() {
        return this.percent;
    }

    /**
     * The same instance is equal at once; otherwise only another EventProgressDownload with the
     * same percent is equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EventProgressDownload) {
                EventProgressDownload eventProgressDownload = (EventProgressDownload) obj;
                if (this.percent == eventProgressDownload.percent) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.percent;
    }

    @Override
    public String toString() {
        return "EventProgressDownload(percent=" + this.percent + ")";
    }
}
