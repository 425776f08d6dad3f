package com.yalantis.taurus;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int sky_background = 2131099936;
    }

    public static final class drawable {
        private drawable() {}

        public static final int airplane = 2131230827;
        public static final int clouds_center = 2131230896;
        public static final int clouds_left = 2131230897;
        public static final int clouds_right = 2131230898;
    }
}
