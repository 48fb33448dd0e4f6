package com.rennobex.smartcard;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int bluetooth_scan = 2131034161;
        public static final int btntextcolor = 2131034169;
        public static final int device_address = 2131034232;
        public static final int device_name = 2131034233;
        public static final int device_title = 2131034234;
        public static final int devide_line = 2131034235;
        public static final int transparent = 2131034448;

        private color() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755049;
        public static final int connected = 2131755104;
        public static final int connecting_canceled = 2131755105;
        public static final int connecting_error = 2131755106;
        public static final int connecting_interrupted = 2131755107;
        public static final int connecting_time_out = 2131755108;
        public static final int connecting_time_out_again = 2131755109;
        public static final int connecting_to_ble = 2131755110;
        public static final int error_ = 2131755159;
        public static final int no_card = 2131755501;

        private string() {
        }
    }
}
