/*
 * Drives an audio-jack smart-card reader through AudioJackReader's callback listeners and turns
 * their replies into a blocking APDU exchange. detect() unmutes and starts the jack, asks for a
 * reset, waits up to 8 s on the class monitor for a status callback, then mutes and stops it
 * again. start() reopens the jack and chains listeners: a completed reset powers the contactless
 * card, the ATR callback sends the pending command, and the response callback wakes the caller.
 * transceive() stores the command in the shared cmd field and blocks on it until a listener
 * reports, so start() has to run before it.
 */
package com.rennobex.smartcard.transport;

import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;

import com.acs.audiojack.AudioJackReader;
import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.protocal.ResponseAPDU;
import com.rennobex.smartcard.util.BitConverter;

import java.util.Arrays;

public class AudioAcsReader extends MobileReader {
    private static final String LOG_TAG = "AudioAcsReader";
    private static final long DETECT_TIMEOUT = 8 * 1000;
    private static final int TRANSMIT_TIMEOUT = 10 * 1000;
    /**
     * A transceive that comes more than this long after the previous one goes through a reset and
     * card power-on instead of a direct transmit.
     */
    private static final long RESET_TIMEOUT = 30 * 1000;

    private static volatile AudioAcsReader acsReader;
    private final int cardType = 143;

    private final AudioJackReader jackReader;

    private boolean isAvailable;
    private boolean isLowBattery;
    /**
     * Set on every completion path; transceive clears it and loops until it is true or the
     * callback window runs out.
     */
    private boolean isCompleted;
    private byte[] cmd;
    private ResponseAPDU responseAPDU;

    private long lastCallbackTime;
    private long lastTransmitTime;

    private AudioAcsReader(AudioManager audioManager) {
        this.jackReader = new AudioJackReader(audioManager);
        super.setReaderModel(new SmartCardConstants.ReaderModel("龙杰音频读卡器", "A-ACS"));
    }

    /**
     * Double-checked creation under the class lock: later calls ignore their AudioManager argument
     * and return the first instance.
     */
    public static AudioAcsReader getAudioAcsReader(AudioManager audioManager) {
        if (acsReader == null) {
            synchronized (AudioAcsReader.class) {
                if (acsReader == null) {
                    acsReader = new AudioAcsReader(audioManager);
                }
            }
        }
        return acsReader;
    }

    @Override
    public boolean detect() {
        // Cleared first so that only a status reported during this detect can make it succeed.
        isAvailable = false;

        jackReader.setOnResetCompleteListener(readerDevice -> Log.i(LOG_TAG, "getStatus " + readerDevice.getStatus()));

        jackReader.setOnStatusAvailableListener((readerDevice, status) -> {
            Log.i(LOG_TAG, "onStatusAvailable " + status.getBatteryLevel());

            isAvailable = true;
            // Flags low battery when the level is negative or 8 and above; start() reports this
            // flag as its return value.
            isLowBattery = status.getBatteryLevel() < 0 || status.getBatteryLevel() >= 8;

            // This is the same monitor that the wait below and close() use, so it wakes a pending
            // detect before the 8 s run out.
            synchronized (AudioAcsReader.class) {
                AudioAcsReader.class.notifyAll();
            }
        });

        jackReader.setMute(false);
        jackReader.start();
        jackReader.reset();
        synchronized (AudioAcsReader.class) {
            try {
                // Checked under the lock so a status that arrived between reset() and here skips
                // the wait instead of being missed.
                if (!isAvailable) {
                    AudioAcsReader.class.wait(DETECT_TIMEOUT);
                }
            } catch (Exception e) {
                Log.e("", "error -- " + e.getMessage());
            }
        }
        jackReader.setMute(true);
        jackReader.stop();

        return isAvailable;
    }

    @Override
    public int start() {
        jackReader.setMute(false);
        jackReader.start();

        // Reset path: each callback stamps lastCallbackTime, which restarts the 10 s window
        // transceive waits in, and then starts the next step; a step that cannot be started
        // completes the request with RW_CARD_ERROR.
        jackReader.setOnResetCompleteListener(readerDevice -> {
            Log.i(LOG_TAG, "JackReader onResetComplete...");
            lastCallbackTime = SystemClock.uptimeMillis();
            if (!readerDevice.piccPowerOn(TRANSMIT_TIMEOUT, cardType)) {
                notifyRequestCompleted(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
            }
        });

        jackReader.setOnPiccAtrAvailableListener((readerDevice, atr) -> {
            Log.i(LOG_TAG, "JackReader onPiccAtrAvailable atr: " + Arrays.toString(atr));
            lastCallbackTime = SystemClock.uptimeMillis();
            if (!readerDevice.piccTransmit(TRANSMIT_TIMEOUT, cmd)) {
                notifyRequestCompleted(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
            }
        });

        jackReader.setOnPiccResponseApduAvailableListener((readerDevice, response) -> {
            Log.i(LOG_TAG, "JackReader onPiccResponseApduAvailable response: " + Arrays.toString(response));

            isCompleted = true;
            ResponseAPDU r = new ResponseAPDU(response);
            // With lastTransmitTime at 0, the next transceive sees now - 0 above RESET_TIMEOUT
            // whenever uptime is past 30 000 ms.
            if (r.getSW() == 25344) {
                lastTransmitTime = 0; // 触发reset
            }

            notifyRequestCompleted(response);
        });

        // Returns 1 when the last detect saw a low battery level, else 0; the level is not read
        // again here.
        return isLowBattery ? 1 : 0;
    }

    @Override
    public void close() {
        // Wakes a detect still waiting on the class monitor before the jack is stopped and muted.
        synchronized (AudioAcsReader.class) {
            AudioAcsReader.class.notifyAll();
        }

        jackReader.stop();
        isAvailable = false;
        jackReader.setMute(true);
    }

    @Override
    public void destory() {
        close();
    }

    @Override
    public boolean isAvailable() {
        return isAvailable;
    }

    @Override
    public SmartCardConstants.ReaderModel getReaderModel() {
        // Builds a new model object on each call, with the same name and code the constructor
        // sets.
        return new SmartCardConstants.ReaderModel("龙杰音频读卡器", "A-ACS");
    }

    @Override
    public int getProtocolType() {
        return 1;
    }

    /**
     * Shared completion path for errors and replies: stores the parsed reply first, then sets the
     * flag and notifies under the cmd monitor that transceive waits on.
     */
    private void notifyRequestCompleted(byte[] response) {
        responseAPDU = new ResponseAPDU(response);
        synchronized (cmd) {
            isCompleted = true;
            cmd.notifyAll();
        }
    }

    @Override
    public synchronized ResponseAPDU transceive(byte[] command) {
        // cmd is read later by the ATR listener on the reset path, so it must be set before
        // reset() or piccTransmit() is called.
        cmd = command;
        isCompleted = false;
        responseAPDU = null;

        long now = SystemClock.uptimeMillis();
        // Example: with the last call at 10 000 ms and this one at 45 000 ms, 35 000 > 30 000, so
        // the reader is reset and the card powered on before the command goes out; a call at 20
        // 000 ms transmits directly.
        if (now - lastTransmitTime > RESET_TIMEOUT) {
            Log.i(LOG_TAG, "JackReader reset...");
            jackReader.reset();
        } else {
            jackReader.piccTransmit(TRANSMIT_TIMEOUT, command);
        }
        // Both stamps are taken after the request starts; each callback then moves
        // lastCallbackTime forward.
        lastCallbackTime = now;
        lastTransmitTime = now;

        try {
            // Every notify, including a failure notify, fills responseAPDU and sets isCompleted, so
            // the loop ends at once; otherwise it ends when 10 s pass with no callback.
            while (!isCompleted) {
                if (SystemClock.uptimeMillis() - lastCallbackTime < TRANSMIT_TIMEOUT) {
                    Log.i(LOG_TAG, "JackReader wait...");
                    synchronized (cmd) {
                        // Rechecked under the lock so that a notify landing just before the wait
                        // is not lost.
                        if (!isCompleted) {
                            cmd.wait(TRANSMIT_TIMEOUT);
                        }
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("", "error -- " + e.getMessage());
        }

        // Reached with no reply when the window expired or an exception ended the wait; the caller
        // then gets RW_CARD_ERROR.
        if (responseAPDU == null) {
            responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
        }

        return responseAPDU;
    }

    @Override
    public ResponseAPDU transceiveOBU(byte[] command) {
        // Audio readers have no OBU channel, so this always logs and returns null.
        ResponseAPDU responseAPDU = null;
        Log.e("AudioAcsReader", "音频读卡不涉及obu");

        return responseAPDU;
    }
}
