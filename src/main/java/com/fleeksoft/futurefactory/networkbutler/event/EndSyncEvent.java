/*
 * Immutable event carrying whether a sync ended successfully and a message, both fixed at
 * construction.
 */
package com.fleeksoft.futurefactory.networkbutler.event;

public class EndSyncEvent {

    private final boolean success;
    private final String msg;

    public EndSyncEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
