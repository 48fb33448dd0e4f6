package com.rennobex.smartcard.callback;

import com.rennobex.smartcard.client.entity.StatisticsInfo;

/**
 * Receives the event name and the commands sent for it once an operation has finished.
 */
public interface StatisticsCallback {

    void onStatistcsResult(StatisticsInfo statisticsInfo);
}
