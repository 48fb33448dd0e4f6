/*
 * Wraps raw smart-card response bytes and parsed views of them. Each nested class cuts a
 * fixed-size byte layout into fields by offset. When the input is shorter than the layout, every
 * field is filled with zero bytes instead of throwing. CardBalance also turns its four bytes into
 * a long through BitConverter.
 */
package com.rennobex.mobile.dataclass.smartCard;

import com.rennobex.smartcard.util.BitConverter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SuTongCardInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] initializeForLoad;
    public byte[] challengeNumber;
    public byte[] transactionProve;


    public CardInitializeForLoad cardInitializeForLoad;
    public CardTransactionProve cardTransactionProve;
    public CardBalance cardBalance;

    public File0015Content file0015Content;
    public List<File0018Content> file0018Contents;


    public static class CardInitializeForLoad implements Serializable {
        public byte[] balance;
        public byte[] isss;
        public byte DLK;
        public byte DLKK;
        public byte[] random;
        public byte[] MAC1;

        public CardInitializeForLoad(byte[] raw_data) {
            // The layout needs 16 bytes: 4 balance, 2 isss, 1 DLK, 1 DLKK, 4 random and 4 MAC1.
            // Anything shorter gives all-zero fields, and bytes past offset 15 are ignored.
            if (raw_data.length < 4 + 2 + 1 + 1 + 4 + 4) {
                balance = new byte[4];
                isss = new byte[2];
                DLK = 0;
                DLKK = 0;
                random = new byte[4];
                MAC1 = new byte[4];
            } else {
                balance = Arrays.copyOfRange(raw_data, 0, 4);
                isss = Arrays.copyOfRange(raw_data, 4, 4 + 2);
                // DLK is byte 6 and DLKK is byte 7, read as single signed bytes.
                DLK = raw_data[4 + 2];
                DLKK = raw_data[4 + 2 + 1];
                // random covers bytes 8 to 11 and MAC1 covers bytes 12 to 15 (copyOfRange's end
                // index is exclusive).
                random = Arrays.copyOfRange(raw_data, 4 + 2 + 1 + 1, 4 + 2 + 1 + 1 + 4);
                MAC1 = Arrays.copyOfRange(raw_data, 4 + 2 + 1 + 1 + 4, 4 + 2 + 1 + 1 + 4 + 4);
            }
        }
    }


    public static class CardTransactionProve implements Serializable {
        public byte[] mac;
        public byte[] tac;

        public CardTransactionProve(byte[] raw_data) {
            // An 8-byte layout: mac is bytes 0 to 3 and tac is bytes 4 to 7. Shorter input leaves
            // both as four zero bytes.
            if (raw_data.length < 4 + 4) {
                mac = new byte[4];
                tac = new byte[4];
            } else {
                mac = Arrays.copyOfRange(raw_data, 0, 4);
                tac = Arrays.copyOfRange(raw_data, 4, 4 + 4);
            }
        }
    }


    public static class CardBalance implements Serializable {
        public byte[] cardBalance;
        public long f_cardBalance;

        public CardBalance(byte[] raw_data) {
            if (raw_data.length < 4) {
                cardBalance = new byte[4];
            } else {
                cardBalance = Arrays.copyOfRange(raw_data, 0, 4);
            }

            // Computed in both branches, so f_cardBalance always comes from the four stored bytes,
            // in whatever byte order BitConverter.toLong uses.
            f_cardBalance = BitConverter.toLong(cardBalance);
        }
    }
}
