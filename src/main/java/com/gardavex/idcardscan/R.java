package com.gardavex.idcardscan;

public final class R {
    private R() {}

    public static final class color {
        public static int preview_mock = 0x7f05005d;

        private color() {}
    }

    public static final class id {
        public static int camera_preview = 0x7f08005c;
        public static int iv_camera_close = 0x7f0800df;
        public static int iv_camera_crop = 0x7f0800e0;
        public static int iv_camera_flash = 0x7f0800e1;
        public static int view_camera_crop_top = 0x7f08019e;

        private id() {}
    }

    public static final class layout {
        public static int activity_camera = 0x7f0b001c;

        private layout() {}
    }

    public static final class mipmap {
        public static int camera_close = 0x7f0d0000;
        public static int camera_flash_off = 0x7f0d0001;
        public static int camera_flash_on = 0x7f0d0002;
        public static int camera_idcard_back = 0x7f0d0003;
        public static int camera_idcard_front = 0x7f0d0004;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0e001c;
        public static int touch_to_back = 0x7f0e0165;
        public static int touch_to_focus = 0x7f0e0166;

        private string() {}
    }
}
