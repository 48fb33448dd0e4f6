/*
 * Appends timestamped text lines to a log file. openLogFile must come first; before it, and after
 * closeLogFile, logMsg formats its message but writes nothing. logBuffer and logHexString turn
 * data into space-separated hex pairs and send them through logMsg, 16 pairs per line.
 */
package com.rennobex.smartcard.util;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger {

    private static final String TAG = "FileLogger";
    private PrintWriter mPrintWriter;
    private FileOutputStream mFileOutputStream;
    private static final boolean DEBUG = false;

    public FileLogger() {
    }

    public void openLogFile(File logFile) throws FileNotFoundException {
        // Closing first means reopening never leaves the previous stream open; the file is opened
        // in append mode, so existing content is kept.
        this.closeLogFile();
        this.mFileOutputStream = new FileOutputStream(logFile, true);
        this.mPrintWriter = new PrintWriter(this.mFileOutputStream);
    }

    public void closeLogFile() {
        // Does nothing when no file is open; a close failure is only logged, and both fields are
        // reset either way.
        if (this.mPrintWriter != null) {
            this.mPrintWriter.close();
            this.mPrintWriter = null;
        }

        if (this.mFileOutputStream != null) {
            try {
                this.mFileOutputStream.close();
            } catch (IOException e) {
                Log.e("", "error -- " + e.getMessage());
            }

            this.mFileOutputStream = null;
        }

    }

    public void logMsg(String msgToLog, Object... args) {
        // msgToLog is a String.format pattern, so a literal % in it must be written as %%.
        String logMsg = String.format(Locale.US, msgToLog, args);
        if (this.mPrintWriter != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("[dd-MM-yyyy HH:mm:ss]: ", Locale.US);
            Date date = new Date();
            this.mPrintWriter.println(dateFormat.format(date) + logMsg);
            // Each line is flushed at once so it reaches the file even if closeLogFile is never
            // called.
            this.mPrintWriter.flush();
        }

    }

    public void logBuffer(byte[] buff) {
        int i = 0;
        StringBuilder sb = new StringBuilder();

        if (buff != null) {
            for (i = 0; i < buff.length; ++i) {
                // Masking with 255 maps a negative byte to 0..255, so -1 gives ff; a one-digit
                // result gets a leading zero, so 10 gives 0a, shown as 0A.
                String str = Integer.toHexString(buff[i] & 255);
                if (str.length() == 1) {
                    str = "0" + str;
                }

                // A full line of 16 bytes is written before the next one starts, so 17 bytes give
                // one line of 16 pairs and one line with a single pair.
                if (i % 16 == 0 && !(sb.toString()).equals("")) {
                    this.logMsg(sb.toString());
                    sb = new StringBuilder();
                }

                if (i % 16 == 0) {
                    sb.append(str.toUpperCase(Locale.US));
                } else {
                    sb.append(" ").append(str.toUpperCase(Locale.US));
                }
            }

            // Writes the last, partly filled line; an empty or null buffer logs nothing.
            if (!(sb.toString()).equals("")) {
                this.logMsg(sb.toString());
            }
        }

    }

    public void logHexString(String Hex) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        boolean bPrvisHex = true;
        if (Hex != null) {
            for (int i = 0; i < Hex.length(); ++i) {
                char c = Hex.charAt(i);
                // Characters other than hex digits and x or X are skipped, so "1a-2b" logs as "1a
                // 2b"; letter case is kept as given.
                if (c >= '0' && c <= '9' || c >= 'A' && c <= 'F' || c >= 'a' && c <= 'f' || c == 'X' || c == 'x') {
                    // Separate every two hex characters with a space
                    if (bPrvisHex && count != 0) {
                        sb.append(' ');
                    }

                    sb.append(c);
                    bPrvisHex = !bPrvisHex;
                    ++count;
                    // 32 characters, or 16 pairs, fill a line; the counter resets, and an even
                    // count leaves bPrvisHex true, so the next line starts without a leading
                    // space.
                    if (count >= 32) {
                        this.logMsg(sb.toString());
                        sb = new StringBuilder();
                        count = 0;
                    }
                }
            }

            if (count > 0) {
                this.logMsg(sb.toString());
            }
        }

    }
}
