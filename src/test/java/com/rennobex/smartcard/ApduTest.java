/*
 * Encodes CommandAPDUs to bytes and checks that Lc and Le appear only when data or an expected
 * length is given, then packs and unpacks BleProtocolSwitcher frames. Each frame is a lead byte, a
 * two-byte length of the bytes after it up to the last, the payload, and a last byte that makes
 * the XOR of the whole frame zero; xor below computes that byte.
 */
package com.rennobex.smartcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rennobex.smartcard.protocal.BleProtocolSwitcher;
import com.rennobex.smartcard.protocal.CommandAPDU;
import com.rennobex.smartcard.util.Hex;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

/**
 * APDU encoding and the Bluetooth frames.
 */
public class ApduTest {

    @Test
    public void commandApdusCarryLcAndLeOnlyWhenAsked() {
        // READ RECORD 1 of SFI 18: P2 = 18 << 3 | 4, given as a signed byte
        assertEquals("00 B2 01 C4 17", Hex.toHexString(new CommandAPDU(0, 0xb2, (byte) 1, (byte) 0xC4, (byte) 0x17).getBytes()));
        // SELECT with ne 0: no Le
        assertEquals("00 A4 00 00 02 10 01", Hex.toHexString(new CommandAPDU(0, 0xA4, 0, 0, new byte[]{0x10, 0x01}, 0).getBytes()));
        // INITIALIZE FOR LOAD for T=1 readers: Lc, data, Le 10
        byte[] load = new CommandAPDU(0x80, 0x50, 0, 2, new byte[11], 0x10).getBytes();
        // 4 header bytes, Lc, 11 data bytes and Le: 4 + 1 + 11 + 1 = 17.
        assertEquals(17, load.length);
        assertEquals(0x0B, load[4]);
        assertEquals(0x10, load[16]);
    }

    @Test
    public void bleFramesPackAndUnpackWithChecksum() {
        BleProtocolSwitcher.ResultInfo packed = BleProtocolSwitcher.getPiccChannel(0,
                new ArrayList<>(Collections.singletonList(new CommandAPDU(Hex.toByteArray("00 84 00 00 04")))));
        assertEquals(0, packed.status);
        // Length 00 09 covers the 9 bytes from 00 01 to the APDU's end; 2F is the XOR of the 12
        // bytes before it.
        assertEquals("A2 00 09 00 01 00 05 00 84 00 00 04 2F", Hex.toHexString(packed.param1));
        assertEquals(1, BleProtocolSwitcher.getEsamChannel(0, new ArrayList<>()).status);

        byte[] answer = Hex.toByteArray("B2 00 0A 00 01 00 06 11 22 33 44 90 00 00");
        answer[answer.length - 1] = xor(answer);
        // 3 + 10 + 1 = 14, the whole answer.
        assertEquals(answer.length, BleProtocolSwitcher.frameLength(answer));
        BleProtocolSwitcher.ResultInfo unpacked = BleProtocolSwitcher.piccChannelRespUnpack(answer);
        assertArrayEquals(Hex.toByteArray("11 22 33 44 90 00"), unpacked.paramArr.get(0));
        assertArrayEquals(unpacked.paramArr.get(0), BleProtocolSwitcher.getFinalApduResponse(answer));
        // an answer on the other channel, or a damaged one, is refused
        assertNull(BleProtocolSwitcher.esamChannelRespUnpack(answer));
        // Turns byte 22 into 23 inside the response, so the checksum no longer fits.
        answer[8] ^= 1;
        assertNull(BleProtocolSwitcher.piccChannelRespUnpack(answer));

        byte[] pulled = Hex.toByteArray("B3 00 01 EE 00");
        pulled[4] = xor(pulled);
        BleProtocolSwitcher.ResultInfo moved = BleProtocolSwitcher.esamChannelRespUnpack(pulled);
        // EE read as a signed byte: 238 - 256 = -18.
        assertEquals(-18, moved.status);
        assertTrue(moved.paramArr.isEmpty());
    }

    private static byte xor(byte[] frame) {
        byte bcc = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            bcc ^= frame[i];
        }
        return bcc;
    }
}
