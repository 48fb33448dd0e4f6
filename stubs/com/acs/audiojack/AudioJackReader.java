/*
 * Stand-in for the ACS audio-jack card reader library (com.acs.audiojack.AudioJackReader), which
 * talks to an ACS reader plugged into the headset jack. No such reader is plugged in here: no
 * listener is ever called, so a detect waits out its time and finds nothing, and
 * power-on and transmit report failure. Only the members AudioAcsReader calls are present.
 */
package com.acs.audiojack;

import android.media.AudioManager;

public class AudioJackReader {

    public interface OnResetCompleteListener {
        void onResetComplete(AudioJackReader reader);
    }

    public interface OnStatusAvailableListener {
        void onStatusAvailable(AudioJackReader reader, Status status);
    }

    public interface OnPiccAtrAvailableListener {
        void onPiccAtrAvailable(AudioJackReader reader, byte[] atr);
    }

    public interface OnPiccResponseApduAvailableListener {
        void onPiccResponseApduAvailable(AudioJackReader reader, byte[] responseApdu);
    }

    /**
     * Reader status; the battery level is a step count reported by the reader.
     */
    public static class Status {
        private final int batteryLevel;

        public Status(int batteryLevel) {
            this.batteryLevel = batteryLevel;
        }

        public int getBatteryLevel() {
            return batteryLevel;
        }
    }

    public AudioJackReader(AudioManager audioManager) {
    }

    public void setOnResetCompleteListener(OnResetCompleteListener listener) {
    }

    public void setOnStatusAvailableListener(OnStatusAvailableListener listener) {
    }

    public void setOnPiccAtrAvailableListener(OnPiccAtrAvailableListener listener) {
    }

    public void setOnPiccResponseApduAvailableListener(OnPiccResponseApduAvailableListener listener) {
    }

    /**
     * Asks the reader for its status; false, as no reader can answer.
     */
    public boolean getStatus() {
        return false;
    }

    public void setMute(boolean mute) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void reset() {
    }

    public boolean piccPowerOn(int timeout, int cardType) {
        return false;
    }

    public boolean piccTransmit(int timeout, byte[] commandApdu) {
        return false;
    }
}
