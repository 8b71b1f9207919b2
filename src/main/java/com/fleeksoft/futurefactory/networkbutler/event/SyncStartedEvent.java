package com.fleeksoft.futurefactory.networkbutler.event;

/**
 * Used for sync is started
 */
public class SyncStartedEvent {

    /**
     * The event carries no data; subscribers act on its type alone.
     */
    public SyncStartedEvent() {
    }
}
