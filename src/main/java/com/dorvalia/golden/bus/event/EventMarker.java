/*
 * Class with no fields or methods; instances carry only their type.
 */
package com.dorvalia.golden.bus.event;

public final class EventMarker {
}
