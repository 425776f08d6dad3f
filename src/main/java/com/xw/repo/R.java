package com.xw.repo;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int x_clearDrawable = 2130969414;
        public static final int x_disableClear = 2130969415;
        public static final int x_disableEmoji = 2130969416;
        public static final int x_hidePwdDrawable = 2130969417;
        public static final int x_pattern = 2130969418;
        public static final int x_separator = 2130969419;
        public static final int x_showPwdDrawable = 2130969420;
        public static final int x_togglePwdDrawableEnable = 2130969421;
    }

    public static final class drawable {
        private drawable() {}

        public static final int x_et_svg_ic_clear_24dp = 2131231308;
        public static final int x_et_svg_ic_hide_password_24dp = 2131231309;
        public static final int x_et_svg_ic_show_password_24dp = 2131231310;
    }

    public static final class styleable {
        private styleable() {}

        public static final int XEditText_x_clearDrawable = 0;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 2;
        public static final int XEditText_x_hidePwdDrawable = 3;
        public static final int XEditText_x_pattern = 4;
        public static final int XEditText_x_separator = 5;
        public static final int XEditText_x_showPwdDrawable = 6;
        public static final int XEditText_x_togglePwdDrawableEnable = 7;
        public static final int[] XEditText = {
                R.attr.x_clearDrawable, R.attr.x_disableClear, R.attr.x_disableEmoji, R.attr.x_hidePwdDrawable,
                R.attr.x_pattern, R.attr.x_separator, R.attr.x_showPwdDrawable, R.attr.x_togglePwdDrawableEnable };
    }
}
