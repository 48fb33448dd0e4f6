package com.rennobex.smartcard.protocal;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Packs APDUs into the frames the Bluetooth terminal takes and unpacks its answers.
 * <p>
 * Frame: TYPE, LEN (2 bytes, big-endian, length of BODY), BODY, BCC (XOR of every byte before it).
 * Request TYPE is A2 for the card (PICC) channel and A3 for the OBU's ESAM channel; its BODY is
 * MODE, COUNT, then COUNT times (APDU length on 2 bytes, APDU). The answer has TYPE B2 or B3 and
 * BODY STATUS, then when STATUS is 0: COUNT and COUNT times (length on 2 bytes, response APDU).
 * A non-zero STATUS is the terminal's own error, e.g. EE when the card was pulled out.
 */
public class BleProtocolSwitcher {

    private static final byte PICC_CHANNEL = (byte) 0xA2;
    private static final byte ESAM_CHANNEL = (byte) 0xA3;
    private static final byte PICC_RESPONSE = (byte) 0xB2;
    private static final byte ESAM_RESPONSE = (byte) 0xB3;
    private static final int HEAD_LENGTH = 3;
    private static final byte STATUS_OK = 0x00;
    /**
     * Status of a pack that could not be built (no command, or too many or too long ones).
     */
    private static final byte STATUS_PACK_ERROR = 0x01;

    /**
     * Outcome of a pack or unpack: status 0 on success; param1 the packed frame; paramArr the
     * unpacked response APDUs in order.
     */
    public static class ResultInfo {
        public byte status;
        public byte[] param1;
        public ArrayList<byte[]> paramArr = new ArrayList<>();
    }

    public static ResultInfo getPiccChannel(int mode, ArrayList<CommandAPDU> commands) {
        return pack(PICC_CHANNEL, mode, commands);
    }

    public static ResultInfo getEsamChannel(int mode, ArrayList<CommandAPDU> commands) {
        return pack(ESAM_CHANNEL, mode, commands);
    }

    /**
     * Null when the bytes are not a whole, intact card-channel answer.
     */
    public static ResultInfo piccChannelRespUnpack(byte[] frame) {
        return unpack(PICC_RESPONSE, frame);
    }

    public static ResultInfo esamChannelRespUnpack(byte[] frame) {
        return unpack(ESAM_RESPONSE, frame);
    }

    /**
     * The last response APDU of an answer on either channel, or null if it carries none.
     */
    public static byte[] getFinalApduResponse(byte[] frame) {
        if (frame == null || frame.length == 0) {
            return null;
        }
        ResultInfo info = unpack(frame[0] == ESAM_RESPONSE ? ESAM_RESPONSE : PICC_RESPONSE, frame);
        if (info == null || info.paramArr.isEmpty()) {
            return null;
        }
        return info.paramArr.get(info.paramArr.size() - 1);
    }

    /**
     * Whole length of the frame that starts the given bytes, or -1 while its header is incomplete.
     * The Bluetooth link uses it to know when an answer has fully arrived.
     */
    public static int frameLength(byte[] data) {
        if (data == null || data.length < HEAD_LENGTH) {
            return -1;
        }
        return HEAD_LENGTH + (((data[1] & 0xFF) << 8) | (data[2] & 0xFF)) + 1;
    }

    private static ResultInfo pack(byte type, int mode, ArrayList<CommandAPDU> commands) {
        ResultInfo info = new ResultInfo();
        if (commands == null || commands.isEmpty() || commands.size() > 0xFF) {
            info.status = STATUS_PACK_ERROR;
            return info;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(mode);
        body.write(commands.size());
        for (CommandAPDU command : commands) {
            byte[] apdu = command.getBytes();
            body.write(apdu.length >> 8);
            body.write(apdu.length);
            body.write(apdu, 0, apdu.length);
        }
        if (body.size() > 0xFFFF) {
            info.status = STATUS_PACK_ERROR;
            return info;
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(type);
        frame.write(body.size() >> 8);
        frame.write(body.size());
        frame.write(body.toByteArray(), 0, body.size());
        frame.write(bcc(frame.toByteArray(), frame.size()));
        info.status = STATUS_OK;
        info.param1 = frame.toByteArray();
        return info;
    }

    private static ResultInfo unpack(byte type, byte[] frame) {
        if (frame == null || frame.length < HEAD_LENGTH + 2 || frame[0] != type
                || frameLength(frame) != frame.length
                || bcc(frame, frame.length - 1) != frame[frame.length - 1]) {
            return null;
        }
        byte[] body = Arrays.copyOfRange(frame, HEAD_LENGTH, frame.length - 1);
        ResultInfo info = new ResultInfo();
        info.status = body[0];
        if (info.status != STATUS_OK) {
            return info;
        }
        if (body.length < 2) {
            return null;
        }
        int count = body[1] & 0xFF;
        int offset = 2;
        for (int i = 0; i < count; i++) {
            if (offset + 2 > body.length) {
                return null;
            }
            int length = ((body[offset] & 0xFF) << 8) | (body[offset + 1] & 0xFF);
            offset += 2;
            if (offset + length > body.length) {
                return null;
            }
            info.paramArr.add(Arrays.copyOfRange(body, offset, offset + length));
            offset += length;
        }
        return offset == body.length ? info : null;
    }

    private static byte bcc(byte[] data, int length) {
        byte bcc = 0;
        for (int i = 0; i < length; i++) {
            bcc ^= data[i];
        }
        return bcc;
    }
}
