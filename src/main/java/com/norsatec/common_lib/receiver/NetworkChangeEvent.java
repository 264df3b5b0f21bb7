package com.norsatec.common_lib.receiver;

/**
 * Connectivity change delivered to the activity in front.
 */
public class NetworkChangeEvent {
    private final boolean connected;

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
