/*
 * Treats the wired headset jack as a card terminal: it detects the audio reader on it and reports
 * each state change to MoblieTerminalManager. init() loads the last used reader index from
 * preferences, builds the reader list and registers a receiver for plug and becoming-noisy
 * broadcasts; destory() undoes this and saves the index. A plug event only records the volume and
 * reports PLUGIN. detectingTerminal() then starts a background thread that takes audio focus,
 * raises music volume to maximum and tries readers, the last used one first. Unplugging clears the
 * chosen reader, reports PLUGOUT, closes every reader and restores the saved volume.
 */
package com.rennobex.smartcard.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;

import java.util.ArrayList;

public class AudioTerminal extends MobileTerminal {
    private static final String LOG_TAG = "AudioTerminal";
    private static final String LAST_READER = "audio_last_reader";
    private static final SmartCardConstants.TerminalModel model = SmartCardConstants.TerminalModel.AUDIO;
    private static volatile AudioTerminal audioTerminal;
    private static SharedPreferences sharedPreferences;

    private final ArrayList<MobileReader> audioReaders = new ArrayList<>();
    /**
     * Index into audioReaders that detection tries first; loaded in init and written back in
     * destory.
     */
    private int lastReaderIndex;
    private AudioManager audioManager;
    /**
     * Music volume captured at plug-in and restored on detach.
     */
    private int currentVolume;
    private boolean isInit;
    /**
     * volatile because the receiver writes it on the main thread while the detection thread reads
     * it between reader attempts.
     */
    private volatile boolean isWiredHeadsetOn;
    private boolean isTerminalAvailable;
    private boolean isDetecting;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // State 1 marks the headset as plugged in; other values do nothing here, and
                // unplugging is handled through the becoming-noisy action.
                int state = intent.getIntExtra("state", 0);
                if (state == 1) {
                    isWiredHeadsetOn = true;
                    Log.i(LOG_TAG, "ACTION_HEADSET_PLUG plugged: true");

                    currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    System.out.println("currentVolume: " + currentVolume);

                    MoblieTerminalManager.onTerminalStateChange(model, null, SmartCardConstants.TERMINAL_STATUS_PLUGIN);
                }
            } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                // Locked on the terminal so this cannot interleave with detectingReader deciding
                // whether the reader is available.
                synchronized (AudioTerminal.this) {
                    isWiredHeadsetOn = false;
                    if (isTerminalAvailable) {
                        mMobileReader = null;
                        isTerminalAvailable = false;
                        Log.i(LOG_TAG, "ACTION_HEADSET_PLUG plugged: false");
                    }
                }
                MoblieTerminalManager.onTerminalStateChange(model, null, SmartCardConstants.TERMINAL_STATUS_PLUGOUT);

                audioDeviceDetached();
            }
        }
    };

    private AudioTerminal(Context mContext) {
        super(mContext);
    }

    public static AudioTerminal getAudioTerminal(Context context) {
        if (audioTerminal == null) {
            synchronized (AudioTerminal.class) {
                if (audioTerminal == null) {
                    audioTerminal = new AudioTerminal(context);
                }
            }
        }
        return audioTerminal;
    }

    @Override
    public void init() {
        // Repeated init calls are no-ops until destory clears the flag.
        if (isInit) {
            Log.i(LOG_TAG, "AudioTerminal has initializationed.");
            return;
        }
        isInit = true;

        Log.i(LOG_TAG, "AudioTerminal initialization.");
        sharedPreferences = mContext.getSharedPreferences("smart_card", Context.MODE_PRIVATE);
        lastReaderIndex = sharedPreferences.getInt(LAST_READER, 0);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // The list holds only the ACS reader, so index 0 names it.
        audioReaders.add(AudioAcsReader.getAudioAcsReader(audioManager));

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        mContext.registerReceiver(receiver, filter);
    }

    @Override
    public void destory() {
        if (!isInit) {
            Log.i(LOG_TAG, "AudioTerminal has destoryed.");
            return;
        }

        isInit = false;
        Log.i(LOG_TAG, "AudioTerminal destory.");

        for (MobileReader reader : audioReaders) {
            reader.destory();
        }
        mMobileReader = null;
        audioReaders.clear();

        mContext.unregisterReceiver(receiver);
        // Releases the focus that audioDeviceAttached requested, which also used a null listener.
        audioManager.abandonAudioFocus(null);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(LAST_READER, lastReaderIndex);
        editor.apply();
    }

    @Override
    public ArrayList<SmartCardConstants.ReaderModel> getSupportReaderModels() {
        return new ArrayList<>();
    }

    public void detectingTerminal() {
        synchronized (this) {
            // Starts detection only when the terminal is initialised and plugged in, with no
            // reader chosen and no detection running; isDetecting is set under the same lock, so
            // two calls cannot start two threads.
            if (isInit && isWiredHeadsetOn && mMobileReader == null && !isDetecting) {
                isDetecting = true;
                new Thread(this::audioDeviceAttached).start();
            }
        }
    }

    private void audioDeviceAttached() {
        Log.i(LOG_TAG, "AudioTerminal audioDeviceAttached");
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // currentVolume keeps the earlier level so that audioDeviceDetached can restore it.
        if (currentVolume != maxVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume,
                    AudioManager.FLAG_SHOW_UI);
        }

        // The size check short-circuits before get(), so a saved index past the end goes straight
        // to the loop. Example: with one reader and index 0, a failed first try sleeps 1 s, the
        // loop skips index 0, and no other reader is tried.
        if (lastReaderIndex >= audioReaders.size() || !detectingReader(audioReaders.get(lastReaderIndex))) {
            SystemClock.sleep(1000);

            // The loop also stops once the headset is reported unplugged.
            for (int i = 0; isWiredHeadsetOn && i < audioReaders.size(); i++) {
                if (i != lastReaderIndex) {
                    if (detectingReader(audioReaders.get(i))) {
                        break;
                    }
                    SystemClock.sleep(1000);
                }
            }
        }

        // Reports the end of detection with the recognised reader, or null when every attempt
        // failed.
        MoblieTerminalManager.onTerminalStateChange(model, mMobileReader,
                SmartCardConstants.TERMINAL_STATUS_DETECTING_END);
        synchronized (this) {
            isDetecting = false;
        }
    }

    private boolean detectingReader(MobileReader mobileReader) {
        // Set before detect() so the state reports carry the reader under test; it is cleared
        // again on failure.
        mMobileReader = mobileReader;
        Log.i(LOG_TAG, "AudioTerminal detect audioReader: " + mobileReader);

        MoblieTerminalManager.onTerminalStateChange(model, mobileReader,
                SmartCardConstants.TERMINAL_STATUS_DETECTING);
        try {
            if (mobileReader.detect()) {
                boolean available;
                // Read under the lock: if the headset is unplugged during detect(), the reader
                // counts as not found.
                synchronized (this) {
                    available = isWiredHeadsetOn;
                    isTerminalAvailable = available;
                }
                if (available) {
                    MoblieTerminalManager.onTerminalStateChange(model, mMobileReader,
                            SmartCardConstants.TERMINAL_STATUS_RECOGNIZED);
                    return true;
                }
            }
        } catch (Throwable e) {
            MoblieTerminalManager.onTerminalStateChange(model, mMobileReader,
                    SmartCardConstants.TERMINAL_STATUS_UNRECOGNIZED);
        }
        // Shared by a false detect, an unplug and an exception: it clears the chosen reader and
        // closes it.
        mMobileReader = null;
        mobileReader.close();

        return false;
    }

    protected void audioDeviceDetached() {
        Log.i(LOG_TAG, "AudioTerminal audioDeviceDetached");
        // Closes every reader in the list, not only the chosen one.
        for (MobileReader reader : audioReaders) {
            reader.close();
        }
        audioManager.abandonAudioFocus(null);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                AudioManager.FLAG_SHOW_UI);
    }
}
