package com.rennobex.smartcard.client.entity;

/**
 * One command sent to the device, in hex, with the time it was sent.
 */
public class CommandInfo {

    private final String command;
    private final String timestamp;

    public CommandInfo(String command, String timestamp) {
        this.command = command;
        this.timestamp = timestamp;
    }

    public String getCommand() {
        return command;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
