package com.xiaopo.flying.frame;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int animation_duration = 0x7f03002d;
        public static final int fixed_attribute = 0x7f0300e3;
        public static final int handle_bar_color = 0x7f0300f5;
        public static final int horizontal_ratio = 0x7f030103;
        public static final int line_color = 0x7f030166;
        public static final int line_size = 0x7f030167;
        public static final int need_draw_line = 0x7f030181;
        public static final int need_draw_outer_line = 0x7f030182;
        public static final int piece_padding = 0x7f030197;
        public static final int radian = 0x7f0301a1;
        public static final int selected_line_color = 0x7f0301b4;
        public static final int vertical_ratio = 0x7f030257;

        private attr() {
        }
    }

    public static final class id {
        public static final int HEIGHT = 0x7f08000d;
        public static final int WIDTH = 0x7f080016;

        private id() {
        }
    }

    public static final class styleable {
        public static final int FrameView_animation_duration = 0;
        public static final int FrameView_handle_bar_color = 1;
        public static final int FrameView_line_color = 2;
        public static final int FrameView_line_size = 3;
        public static final int FrameView_need_draw_line = 4;
        public static final int FrameView_need_draw_outer_line = 5;
        public static final int FrameView_piece_padding = 6;
        public static final int FrameView_radian = 7;
        public static final int FrameView_selected_line_color = 8;

        public static final int[] FrameView = new int[]{
                0x7f03002d, 0x7f0300f5, 0x7f030166, 0x7f030167, 0x7f030181,
                0x7f030182, 0x7f030197, 0x7f0301a1, 0x7f0301b4
        };
        public static final int RatioRelativeLayout_fixed_attribute = 0;
        public static final int RatioRelativeLayout_horizontal_ratio = 1;
        public static final int RatioRelativeLayout_vertical_ratio = 2;

        public static final int[] RatioRelativeLayout = new int[]{
                0x7f0300e3, 0x7f030103, 0x7f030257
        };

        private styleable() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0e0039;

        private string() {
        }
    }
}
