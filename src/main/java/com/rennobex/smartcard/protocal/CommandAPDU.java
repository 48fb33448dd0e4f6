package com.rennobex.smartcard.protocal;

import java.io.ByteArrayOutputStream;

/**
 * ISO 7816-4 command APDU in short form: CLA INS P1 P2, then Lc and data when there is data, then
 * Le when a response length is asked for. Int arguments are taken as bytes, so (byte) 0xC4 and
 * 0xC4 give the same P2.
 */
public class CommandAPDU {

    private final byte[] apdu;

    /**
     * An already encoded command, at least the four header bytes.
     */
    public CommandAPDU(byte[] apdu) {
        if (apdu == null || apdu.length < 4) {
            throw new IllegalArgumentException("apdu must hold at least CLA INS P1 P2.");
        }
        this.apdu = apdu.clone();
    }

    /**
     * Case 2: header and Le. ne is the expected response length; 256 (or 0) is sent as Le 00.
     */
    public CommandAPDU(int cla, int ins, int p1, int p2, int ne) {
        this.apdu = new byte[]{(byte) cla, (byte) ins, (byte) p1, (byte) p2, (byte) ne};
    }

    /**
     * Case 3: header, Lc and data; no Le. Null or empty data gives the bare header (case 1).
     */
    public CommandAPDU(int cla, int ins, int p1, int p2, byte[] data) {
        this(cla, ins, p1, p2, data, 0);
    }

    /**
     * Case 3 or 4: header, Lc and data, then Le unless ne is 0. ne 256 is sent as Le 00.
     */
    public CommandAPDU(int cla, int ins, int p1, int p2, byte[] data, int ne) {
        if (data != null && data.length > 255) {
            throw new IllegalArgumentException("data longer than 255 bytes needs an extended APDU.");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cla);
        out.write(ins);
        out.write(p1);
        out.write(p2);
        if (data != null && data.length > 0) {
            out.write(data.length);
            out.write(data, 0, data.length);
        }
        if (ne != 0) {
            out.write(ne);
        }
        this.apdu = out.toByteArray();
    }

    public byte[] getBytes() {
        return apdu.clone();
    }
}
