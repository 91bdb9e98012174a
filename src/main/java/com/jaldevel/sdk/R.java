package com.jaldevel.sdk;

public final class R {

    public static final class anim {
        public static final int in_from_right = 2131034112;
        public static final int out_to_left = 2131034113;
    }

    public static final class attr {
        public static final int layout_aspectRatio = 2130771983;
        public static final int layout_heightPercent = 2130771975;
        public static final int layout_marginBottomPercent = 2130771980;
        public static final int layout_marginEndPercent = 2130771982;
        public static final int layout_marginLeftPercent = 2130771977;
        public static final int layout_marginPercent = 2130771976;
        public static final int layout_marginRightPercent = 2130771979;
        public static final int layout_marginStartPercent = 2130771981;
        public static final int layout_marginTopPercent = 2130771978;
        public static final int layout_widthPercent = 2130771974;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296256;
        public static final int activity_vertical_margin = 2131296257;
    }

    public static final class drawable {
        public static final int app_icon = 2130837504;
        public static final int cross = 2130837547;
        public static final int jaldevel_cross = 2130837548;
    }

    public static final class id {
        public static final int background_wrapper = 2131492885;
        public static final int crossButton = 2131492874;
        public static final int f1 = 2131492896;
        public static final int f2 = 2131492897;
        public static final int f3 = 2131492898;
        public static final int f4 = 2131492899;
        public static final int f5 = 2131492900;
        public static final int f6 = 2131492901;
        public static final int femaleLabel = 2131492889;
        public static final int image_option_1 = 2131492883;
        public static final int image_option_2 = 2131492884;
        public static final int label_powered_by_jaldevel = 2131492876;
        public static final int logo = 2131492886;
        public static final int m1 = 2131492890;
        public static final int m2 = 2131492891;
        public static final int m3 = 2131492892;
        public static final int m4 = 2131492893;
        public static final int m5 = 2131492894;
        public static final int m6 = 2131492895;
        public static final int mainLayoutContainer = 2131492873;
        public static final int maleLabel = 2131492888;
        public static final int menu_settings = 2131492902;
        public static final int option_four = 2131492881;
        public static final int option_one = 2131492878;
        public static final int option_three = 2131492880;
        public static final int option_two = 2131492879;
        public static final int question_image = 2131492882;
        public static final int question_text = 2131492877;
        public static final int question_text_gender = 2131492887;
        public static final int vf = 2131492875;
    }

    public static final class layout {
        public static final int main = 2130968576;
        public static final int template_land_1 = 2130968577;
        public static final int template_land_2 = 2130968578;
        public static final int template_land_3 = 2130968579;
        public static final int template_land_4 = 2130968580;
        public static final int template_land_5 = 2130968581;
        public static final int template_land_9 = 2130968582;
        public static final int template_port_1 = 2130968583;
        public static final int template_port_2 = 2130968584;
        public static final int template_port_3 = 2130968585;
        public static final int template_port_4 = 2130968586;
        public static final int template_port_5 = 2130968587;
        public static final int template_port_9 = 2130968588;
        public static final int template_port_confirm_reward = 2130968589;
        public static final int template_port_confirm_reward_landscape = 2130968590;
        public static final int template_port_demographics_buttonstyle = 2130968591;
    }

    public static final class menu {
        public static final int activity_main = 2131427328;
    }

    public static final class string {
        public static final int app_name = 2131099681;
        public static final int hello_world = 2131099687;
        public static final int menu_settings = 2131099688;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int Theme_Transparent = 2131165187;
        public static final int boldText = 2131165188;
        public static final int normalText = 2131165189;
    }

    public static final class styleable {
        public static final int[] PercentLayout_Layout = {2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
        public static final int PercentLayout_Layout_layout_heightPercent = 1;
        public static final int PercentLayout_Layout_layout_widthPercent = 0;
        public static final int PercentLayout_Layout_layout_marginPercent = 2;
        public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
        public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
        public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
        public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
        public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
        public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
        public static final int PercentLayout_Layout_layout_aspectRatio = 9;
    }
}
