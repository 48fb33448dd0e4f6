package com.rennobex.smartcard.protocal;

import com.rennobex.smartcard.util.Hex;

/**
 * Response APDU: response data followed by the status words SW1 SW2. The readers also build one
 * from BitConverter.fromInt(code) to report their own 0xAAxx codes as the status word.
 */
public class ResponseAPDU {

    private final byte[] apdu;
    private byte[] command;
    private byte[] responseCommand;

    public ResponseAPDU(byte[] apdu) {
        if (apdu == null || apdu.length < 2) {
            throw new IllegalArgumentException("apdu must hold at least SW1 SW2.");
        }
        this.apdu = apdu.clone();
    }

    public int getSW1() {
        return apdu[apdu.length - 2] & 0xFF;
    }

    public int getSW2() {
        return apdu[apdu.length - 1] & 0xFF;
    }

    public int getSW() {
        return (getSW1() << 8) | getSW2();
    }

    /**
     * The whole response, status words included.
     */
    public byte[] getBytes() {
        return apdu.clone();
    }

    /**
     * The command this response answers, kept for the log line of toString.
     */
    public void setCommand(byte[] command) {
        this.command = command;
    }

    public void setResponseCommand(byte[] responseCommand) {
        this.responseCommand = responseCommand;
    }

    @Override
    public String toString() {
        return "ResponseAPDU{command=" + Hex.toHexString(command)
                + ", response=" + Hex.toHexString(responseCommand == null ? apdu : responseCommand)
                + ", SW=" + String.format("%04X", getSW()) + '}';
    }
}
