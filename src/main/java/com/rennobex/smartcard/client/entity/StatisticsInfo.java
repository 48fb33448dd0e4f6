/*
 * Process-wide collector for one event name and the CommandInfo entries run under it; callers add
 * commands as they go and call clear to start over.
 */
package com.rennobex.smartcard.client.entity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 卡命令执行，统计消息类
 */
public class StatisticsInfo {

    private static volatile StatisticsInfo mInstance = null;

    private String event;

    private final CopyOnWriteArrayList<CommandInfo> commands = new CopyOnWriteArrayList<CommandInfo>();

    private StatisticsInfo() {
        //禁止外部构造
    }

    /**
     * The volatile field lets the unlocked first test see a fully built instance, and the second
     * test under the lock stops two threads from each creating one.
     */
    public static StatisticsInfo getInstance() {

        if (mInstance == null) {

            synchronized (StatisticsInfo.class) {

                if (mInstance == null) mInstance = new StatisticsInfo();

            }

        }

        return mInstance;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Returns the live list, not a copy; an iterator walks the snapshot taken when it was made.
     */
    public CopyOnWriteArrayList<CommandInfo> getCommands() {

        return commands;
    }

    public void addCommand(CommandInfo command) {

        commands.add(command);

    }

    public void clear() {

        setEvent(null);

        commands.clear();

    }
}
