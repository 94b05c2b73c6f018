package com.ellevex.amaplibrary;

public final class R {
    private R() {}
    public static final class id {
        private id() {}
        public static final int map = 0x7f08023c;
    }
    public static final class layout {
        private layout() {}
        public static final int activity_test = 0x7f0b0052;
    } 
}
