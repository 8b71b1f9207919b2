package com.fleeksoft.futurefactory.networkbutler.event;

/**
 * used for start sync event
 */
public class StartSyncEvent {

    /**
     * The event carries no data; subscribers act on its type alone.
     */
    public StartSyncEvent() {
    }
}
