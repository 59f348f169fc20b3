package com.solnevik.util;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int common_toast_bg = 2131165512;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755157;
        private string() {
        }
    }

    public static final class layout {
        public static final int common_toast_ui = 2131427550;
        private layout() {
        }
    }
}
