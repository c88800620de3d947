package com.zentezo.zalnera.standard.ui;

public final class R {

    public static final class attr {
        private attr() {
        }

        public static final int nb_contentGravity = 2130969814;
        public static final int nb_cornerRadius = 2130969819;
        public static final int nb_disableAlpha = 2130969820;
        public static final int nb_endColor = 2130969822;
        public static final int nb_gradientOrientation = 2130969824;
        public static final int nb_iconMarginEnd = 2130969827;
        public static final int nb_includeFontPadding = 2130969832;
        public static final int nb_lineColor = 2130969833;
        public static final int nb_lineWidth = 2130969834;
        public static final int nb_pressAlpha = 2130969838;
        public static final int nb_pressDrawable = 2130969839;
        public static final int nb_shape = 2130969846;
        public static final int nb_startColor = 2130969847;
        public static final int nb_text = 2130969848;
        public static final int nb_textColor = 2130969849;
        public static final int nb_textSize = 2130969851;
        public static final int nb_textStyle = 2130969852;

    }

    public static final class id {
        private id() {
        }

        public static final int BL_TR = 2131296257;
        public static final int BOTTOM_TOP = 2131296260;
        public static final int BR_TL = 2131296261;
        public static final int CENTER = 2131296286;
        public static final int CENTER_HORIZONTAL = 2131296287;
        public static final int CENTER_VERTICAL = 2131296288;
        public static final int LEFT = 2131296297;
        public static final int LEFT_RIGHT = 2131296298;
        public static final int RIGHT = 2131296311;
        public static final int RIGHT_LEFT = 2131296312;
        public static final int TL_BR = 2131296323;
        public static final int TOP_BOTTOM = 2131296324;
        public static final int TR_BL = 2131296327;
        public static final int bold = 2131296522;
        public static final int normal = 2131299536;
        public static final int oval = 2131299653;
        public static final int rectangle = 2131299902;
        public static final int tvText = 2131301395;

    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820759;

    }

    public static final class layout {
        private layout() {
        }

        public static final int standard_button_layout = 2131493933;

    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] PPButton = {
                2130969814, 2130969819, 2130969820, 2130969822,
                2130969824, 2130969827, 2130969832, 2130969833,
                2130969834, 2130969838, 2130969839, 2130969846,
                2130969847, 2130969848, 2130969849, 2130969851,
                2130969852
        };
        public static final int PPButton_nb_contentGravity = 0;
        public static final int PPButton_nb_cornerRadius = 1;
        public static final int PPButton_nb_disableAlpha = 2;
        public static final int PPButton_nb_endColor = 3;
        public static final int PPButton_nb_gradientOrientation = 4;
        public static final int PPButton_nb_iconMarginEnd = 5;
        public static final int PPButton_nb_includeFontPadding = 6;
        public static final int PPButton_nb_lineColor = 7;
        public static final int PPButton_nb_lineWidth = 8;
        public static final int PPButton_nb_pressAlpha = 9;
        public static final int PPButton_nb_pressDrawable = 10;
        public static final int PPButton_nb_shape = 11;
        public static final int PPButton_nb_startColor = 12;
        public static final int PPButton_nb_text = 13;
        public static final int PPButton_nb_textColor = 14;
        public static final int PPButton_nb_textSize = 15;
        public static final int PPButton_nb_textStyle = 16;

    }
}
