/*
 * Runs the card query, card info, balance and transaction records, through SuTongSmart on a
 * Robolectric phone whose IsoDep is shadowed so each APDU goes to an in-memory Card. Card
 * dispatches on the instruction byte, keeps the PIN-verified state that record reads depend on,
 * and logs every command as hex so tests can check what was sent. phoneWithNfc turns NFC on and
 * creates the service before a tag is attached, and await turns each callback call into a blocking
 * result by pumping the main looper.
 */
package com.rennobex.smartcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Looper;


import com.rennobex.smartcard.callback.ResultCallback;
import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.transport.MoblieTerminalManager;
import com.rennobex.smartcard.transport.NfcReader;
import com.rennobex.smartcard.util.BitConverter;
import com.rennobex.smartcard.util.Hex;
import com.rennobex.smartcard.util.SuTongSmart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * A card query as the query screen runs it (card info, balance, last records) through SuTongSmart,
 * SmartCardClient, the card service and the phone's NFC reader, with a card that answers from the
 * test's own files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = CardQueryTest.CardOnPhone.class)
public class CardQueryTest {

    /** The IsoDep of the tag on the phone: each command goes to the emulated card. */
    @Implements(IsoDep.class)
    public static class CardOnPhone extends ShadowIsoDep {
        /**
         * Static so that the shadow, which Robolectric creates itself, can reach the card a test
         * sets up, and each test must set it before any command is sent.
         */
        static Card card;

        @Implementation
        @Override
        protected byte[] transceive(byte[] command) {
            return card.answer(command);
        }
    }

    /** An ETC user card: MF 3F00 with file 0016, application 1001 with 0015, balance and records. */
    static class Card {
        /**
         * Holds 43 bytes, so a longer read is padded with zeros by Arrays.copyOf.
         */
        final byte[] file0015 = new byte[43];
        int balance = 10000;
        final List<byte[]> records = new ArrayList<>();
        /**
         * Holds each command as spaced hex text such as "00 B2 03 C4 17", so tests can check the
         * exact APDUs sent.
         */
        final List<String> seen = new ArrayList<>();
        private boolean verified;

        byte[] answer(byte[] c) {
            seen.add(Hex.toHexString(c));
            // Selects on the instruction byte c[1], masked so that values above 0x7F match the
            // cases.
            switch (c[1] & 0xFF) {
                case 0xA4:
                    // Any select clears the PIN state, so records can be read only after a verify
                    // that follows the last select.
                    verified = false;
                    // Bytes 5 and 6 are the file id in the select data, and only 1001 and 3F00
                    // exist on this card.
                    String id = Hex.toHexString(Arrays.copyOfRange(c, 5, 7));
                    return sw(id.equals("10 01") || id.equals("3F 00") ? "90 00" : "6A 82");
                case 0xB0:
                    // The low five bits of P1/P2 byte c[2] must name file 15, and c[4] sets how
                    // many bytes are returned.
                    return (c[2] & 0x1F) == 0x15 ? ok(Arrays.copyOf(file0015, c[4])) : sw("6A 82");
                case 0x5C:
                    return ok(BitConverter.fromInt(balance));
                case 0x20:
                    // Only the ASCII PIN 123456, from byte 5 to the end of the command, counts as
                    // verified; anything else answers 63 C2.
                    verified = Arrays.equals(Arrays.copyOfRange(c, 5, c.length), "123456".getBytes());
                    return sw(verified ? "90 00" : "63 C2");
                case 0xB2:
                    int n = c[2];
                    // P1 is a 1-based record number: records 1 to size are returned after a
                    // verify, a higher one gives 6A 83, and an unverified read gives 69 82.
                    return !verified ? sw("69 82") : n <= records.size() ? ok(records.get(n - 1)) : sw("6A 83");
                default:
                    return sw("6D 00");
            }
        }

        private static byte[] ok(byte[] data) {
            // Copying to two extra bytes leaves both zero and only the first is set, so a 4-byte
            // balance comes back as 6 bytes ending 90 00.
            byte[] r = Arrays.copyOf(data, data.length + 2);
            r[data.length] = (byte) 0x90;
            return r;
        }

        private static byte[] sw(String sw) {
            return Hex.toByteArray(sw);
        }
    }

    private static byte[] record(int amount, int date) {
        // A 23-byte record with the amount at bytes 5 to 8, 0x09 at byte 9 and the date at bytes
        // 16 to 19; record(0, 0) leaves only byte 9 non-zero.
        byte[] r = new byte[23];
        System.arraycopy(BitConverter.fromInt(amount), 0, r, 5, 4);
        r[9] = 0x09;
        System.arraycopy(BitConverter.fromInt(date), 0, r, 16, 4);
        return r;
    }

    private static ServiceResult await(Consumer<ResultCallback> call) throws InterruptedException {
        AtomicReference<ServiceResult> result = new AtomicReference<>();
        call.accept(result::set);
        // Polls for at most 500 × 10 ms, about 5 s, running the main looper so results posted
        // there arrive, and returns null if none comes.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    /** A phone with NFC switched on, and the card service on it (no tag held to it yet). */
    private static SuTongSmart phoneWithNfc() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        SuTongSmart.init(app);
        // The service is created before any IsoDep is given to the reader, which is what gives the
        // no-card answer.
        return new SuTongSmart(Robolectric.buildActivity(Activity.class).create().get());
    }

    @Test
    public void cardQueryReadsInfoBalanceAndRecordsUntilAnEmptyOne() throws Exception {
        Card card = new Card();
        card.file0015[9] = 0x19;   // card version: a passenger card, no truck file
        card.file0015[10] = 0x11;  // card type 1: verified with 123456
        card.records.add(record(500, 0x20240102));
        card.records.add(record(1200, 0x20240101));
        card.records.add(record(0, 0));
        CardOnPhone.card = card;

        SuTongSmart smart = phoneWithNfc();
        assertEquals(SmartCardConstants.TerminalModel.NFC, smart.getTerminalModel());

        // no tag on the phone yet
        assertEquals(SmartCardConstants.NO_CARD_ERROR, await(smart::getBalance).getServiceCode());

        ((NfcReader) MoblieTerminalManager.getActiveReader()).setIsoDep(ShadowIsoDep.newInstance());
        ServiceResult info = await(smart::getCardInfo);
        assertEquals(SmartCardConstants.SUCCESS, info.getServiceCode());
        // The reply is the whole 43-byte file plus the two status bytes.
        assertEquals(43 + 2, ((byte[]) info.getServiceObject()).length);

        ServiceResult balance = await(smart::getBalance);
        assertEquals(SmartCardConstants.SUCCESS, balance.getServiceCode());
        assertEquals(10000L, BitConverter.toLong(Arrays.copyOf((byte[]) balance.getServiceObject(), 4)));

        ServiceResult records = await(callback -> smart.getTransactionRecords(10, callback));
        assertEquals(SmartCardConstants.SUCCESS, records.getServiceCode());
        List<?> list = (List<?>) records.getServiceObject();
        // Three records are stored but only two come back, even though the third, all-zero record
        // was read; list order follows the card, so index 1 holds 1200.
        assertEquals(2, list.size());
        assertEquals(1200, BitConverter.toInt(Arrays.copyOfRange((byte[]) list.get(1), 5, 9)));
        assertTrue(card.seen.contains("00 20 00 00 06 31 32 33 34 35 36"));
        assertTrue(card.seen.contains("00 B2 03 C4 17"));
    }

    @Test
    public void cardThatAnswersTheVerifyWith9403HasItsRecordsRead() throws Exception {
        Card card = new Card() {
            @Override
            byte[] answer(byte[] c) {
                // the card takes the verify but answers it with "94 03"
                byte[] answer = super.answer(c);
                // super.answer still runs first, so the card's verified state is set even though
                // the status sent back is 94 03.
                return (c[1] & 0xFF) == 0x20 ? Hex.toByteArray("94 03") : answer;
            }
        };
        card.file0015[9] = 0x19;
        card.file0015[10] = 0x11;
        card.records.add(record(500, 0x20240102));
        CardOnPhone.card = card;

        SuTongSmart smart = phoneWithNfc();
        ((NfcReader) MoblieTerminalManager.getActiveReader()).setIsoDep(ShadowIsoDep.newInstance());
        assertEquals(SmartCardConstants.SUCCESS, await(smart::getCardInfo).getServiceCode());

        ServiceResult records = await(callback -> smart.getTransactionRecords(10, callback));
        // The one stored record is read, and the read of record 2 gets 6A 83.
        assertEquals(1, ((List<?>) records.getServiceObject()).size());
    }

    @Test
    public void truckCardInfoReadAnsweredWithAnErrorGivesThatErrorCodeBack() throws Exception {
        Card card = new Card() {
            @Override
            byte[] answer(byte[] c) {
                // the longer truck read of file 0015 is refused with "6A 82"
                return (c[1] & 0xFF) == 0xB0 && c[4] == 0x32 ? Hex.toByteArray("6A 82") : super.answer(c);
            }
        };
        card.file0015[9] = 0x50;   // card version: a truck card, read again with the truck length
        CardOnPhone.card = card;

        SuTongSmart smart = phoneWithNfc();
        ((NfcReader) MoblieTerminalManager.getActiveReader()).setIsoDep(ShadowIsoDep.newInstance());

        ServiceResult info = await(smart::getCardInfo);
        // The status word 6A 82 from the refused read comes back as the service code 0x6A82.
        assertEquals(0x6A82, info.getServiceCode());
    }
}
