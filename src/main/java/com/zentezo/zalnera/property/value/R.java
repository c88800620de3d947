package com.zentezo.zalnera.property.value;

public final class R {
    public static final class color {
        private color() {
        }

        public static final int nb_black = 2131101001;

        public static final int nb_black_0 = 2131101002;

        public static final int nb_black_10 = 2131101003;

        public static final int nb_black_15 = 2131101004;

        public static final int nb_black_2 = 2131101005;

        public static final int nb_black_20 = 2131101006;

        public static final int nb_black_25 = 2131101007;

        public static final int nb_black_3 = 2131101008;

        public static final int nb_black_30 = 2131101009;

        public static final int nb_black_35 = 2131101010;

        public static final int nb_black_4 = 2131101011;

        public static final int nb_black_40 = 2131101012;

        public static final int nb_black_45 = 2131101013;

        public static final int nb_black_5 = 2131101014;

        public static final int nb_black_50 = 2131101015;

        public static final int nb_black_55 = 2131101016;

        public static final int nb_black_6 = 2131101017;

        public static final int nb_black_60 = 2131101018;

        public static final int nb_black_65 = 2131101019;

        public static final int nb_black_70 = 2131101020;

        public static final int nb_black_75 = 2131101021;

        public static final int nb_black_8 = 2131101022;

        public static final int nb_black_80 = 2131101023;

        public static final int nb_black_85 = 2131101024;

        public static final int nb_black_90 = 2131101025;

        public static final int nb_black_95 = 2131101026;

        public static final int nb_gray_bg1 = 2131101027;

        public static final int nb_gray_bg2 = 2131101028;

        public static final int nb_gray_bg3 = 2131101029;

        public static final int nb_gray_bg4 = 2131101030;

        public static final int nb_green = 2131101031;

        public static final int nb_green_gradient1_01 = 2131101032;

        public static final int nb_green_gradient1_02 = 2131101033;

        public static final int nb_green_gradient2_01 = 2131101034;

        public static final int nb_green_gradient2_02 = 2131101035;

        public static final int nb_pink_15 = 2131101036;

        public static final int nb_pink_40 = 2131101037;

        public static final int nb_pink_deeper = 2131101038;

        public static final int nb_pink_deeper1 = 2131101039;

        public static final int nb_pink_gradient1_01 = 2131101040;

        public static final int nb_pink_gradient1_02 = 2131101041;

        public static final int nb_pink_gradient2_01 = 2131101042;

        public static final int nb_pink_gradient2_02 = 2131101043;

        public static final int nb_pink_pink = 2131101044;

        public static final int nb_primary = 2131101045;

        public static final int nb_primary_15 = 2131101046;

        public static final int nb_primary_40 = 2131101047;

        public static final int nb_primary_deeper = 2131101048;

        public static final int nb_primary_gradient1_01 = 2131101049;

        public static final int nb_primary_gradient1_02 = 2131101050;

        public static final int nb_primary_gradient2_01 = 2131101051;

        public static final int nb_primary_gradient2_02 = 2131101052;

        public static final int nb_status_blue_gradient_01 = 2131101053;

        public static final int nb_status_blue_gradient_02 = 2131101054;

        public static final int nb_status_danger = 2131101055;

        public static final int nb_status_online = 2131101056;

        public static final int nb_status_success = 2131101057;

        public static final int nb_status_warning = 2131101058;

        public static final int nb_white = 2131101059;

        public static final int nb_white_0 = 2131101060;

        public static final int nb_white_10 = 2131101061;

        public static final int nb_white_15 = 2131101062;

        public static final int nb_white_2 = 2131101063;

        public static final int nb_white_20 = 2131101064;

        public static final int nb_white_25 = 2131101065;

        public static final int nb_white_3 = 2131101066;

        public static final int nb_white_30 = 2131101067;

        public static final int nb_white_35 = 2131101068;

        public static final int nb_white_4 = 2131101069;

        public static final int nb_white_40 = 2131101070;

        public static final int nb_white_45 = 2131101071;

        public static final int nb_white_5 = 2131101072;

        public static final int nb_white_50 = 2131101073;

        public static final int nb_white_55 = 2131101074;

        public static final int nb_white_6 = 2131101075;

        public static final int nb_white_60 = 2131101076;

        public static final int nb_white_65 = 2131101077;

        public static final int nb_white_70 = 2131101078;

        public static final int nb_white_75 = 2131101079;

        public static final int nb_white_8 = 2131101080;

        public static final int nb_white_80 = 2131101081;

        public static final int nb_white_85 = 2131101082;

        public static final int nb_white_90 = 2131101083;

        public static final int nb_white_95 = 2131101084;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int nb_0dp = 2131166311;

        public static final int nb_100dp = 2131166312;

        public static final int nb_105dp = 2131166313;

        public static final int nb_1080dp = 2131166314;

        public static final int nb_10dp = 2131166315;

        public static final int nb_110dp = 2131166316;

        public static final int nb_11dp = 2131166317;

        public static final int nb_120dp = 2131166318;

        public static final int nb_124dp = 2131166319;

        public static final int nb_12dp = 2131166320;

        public static final int nb_130dp = 2131166321;

        public static final int nb_135dp = 2131166322;

        public static final int nb_13dp = 2131166323;

        public static final int nb_140dp = 2131166324;

        public static final int nb_145dp = 2131166325;

        public static final int nb_14dp = 2131166326;

        public static final int nb_150dp = 2131166327;

        public static final int nb_156dp = 2131166328;

        public static final int nb_15dp = 2131166329;

        public static final int nb_160dp = 2131166330;

        public static final int nb_165dp = 2131166331;

        public static final int nb_16dp = 2131166332;

        public static final int nb_170dp = 2131166333;

        public static final int nb_175dp = 2131166334;

        public static final int nb_17dp = 2131166335;

        public static final int nb_180dp = 2131166336;

        public static final int nb_18dp = 2131166337;

        public static final int nb_190dp = 2131166338;

        public static final int nb_19dp = 2131166339;

        public static final int nb_1dp = 2131166340;

        public static final int nb_200dp = 2131166341;

        public static final int nb_20dp = 2131166342;

        public static final int nb_210dp = 2131166343;

        public static final int nb_21dp = 2131166344;

        public static final int nb_220dp = 2131166345;

        public static final int nb_22dp = 2131166346;

        public static final int nb_230dp = 2131166347;

        public static final int nb_23dp = 2131166348;

        public static final int nb_240dp = 2131166349;

        public static final int nb_24dp = 2131166350;

        public static final int nb_250dp = 2131166351;

        public static final int nb_25dp = 2131166352;

        public static final int nb_260dp = 2131166353;

        public static final int nb_26dp = 2131166354;

        public static final int nb_270dp = 2131166355;

        public static final int nb_27dp = 2131166356;

        public static final int nb_280dp = 2131166357;

        public static final int nb_28dp = 2131166358;

        public static final int nb_29dp = 2131166359;

        public static final int nb_2dp = 2131166360;

        public static final int nb_300dp = 2131166361;

        public static final int nb_30dp = 2131166362;

        public static final int nb_31dp = 2131166363;

        public static final int nb_320dp = 2131166364;

        public static final int nb_32dp = 2131166365;

        public static final int nb_33dp = 2131166366;

        public static final int nb_340dp = 2131166367;

        public static final int nb_34dp = 2131166368;

        public static final int nb_350dp = 2131166369;

        public static final int nb_35dp = 2131166370;

        public static final int nb_360dp = 2131166371;

        public static final int nb_36dp = 2131166372;

        public static final int nb_370dp = 2131166373;

        public static final int nb_37dp = 2131166374;

        public static final int nb_380dp = 2131166375;

        public static final int nb_38dp = 2131166376;

        public static final int nb_39dp = 2131166377;

        public static final int nb_3dp = 2131166378;

        public static final int nb_400dp = 2131166379;

        public static final int nb_40dp = 2131166380;

        public static final int nb_41dp = 2131166381;

        public static final int nb_42dp = 2131166382;

        public static final int nb_440dp = 2131166383;

        public static final int nb_44dp = 2131166384;

        public static final int nb_450dp = 2131166385;

        public static final int nb_45dp = 2131166386;

        public static final int nb_46dp = 2131166387;

        public static final int nb_47dp = 2131166388;

        public static final int nb_480dp = 2131166389;

        public static final int nb_48dp = 2131166390;

        public static final int nb_49dp = 2131166391;

        public static final int nb_4dp = 2131166392;

        public static final int nb_500dp = 2131166393;

        public static final int nb_50dp = 2131166394;

        public static final int nb_51dp = 2131166395;

        public static final int nb_52dp = 2131166396;

        public static final int nb_53dp = 2131166397;

        public static final int nb_540dp = 2131166398;

        public static final int nb_54dp = 2131166399;

        public static final int nb_55dp = 2131166400;

        public static final int nb_560dp = 2131166401;

        public static final int nb_56dp = 2131166402;

        public static final int nb_57dp = 2131166403;

        public static final int nb_58dp = 2131166404;

        public static final int nb_59dp = 2131166405;

        public static final int nb_5dp = 2131166406;

        public static final int nb_60dp = 2131166407;

        public static final int nb_61dp = 2131166408;

        public static final int nb_62dp = 2131166409;

        public static final int nb_63dp = 2131166410;

        public static final int nb_640dp = 2131166411;

        public static final int nb_64dp = 2131166412;

        public static final int nb_65dp = 2131166413;

        public static final int nb_66dp = 2131166414;

        public static final int nb_67dp = 2131166415;

        public static final int nb_68dp = 2131166416;

        public static final int nb_69dp = 2131166417;

        public static final int nb_6dp = 2131166418;

        public static final int nb_70dp = 2131166419;

        public static final int nb_71dp = 2131166420;

        public static final int nb_720dp = 2131166421;

        public static final int nb_72dp = 2131166422;

        public static final int nb_73dp = 2131166423;

        public static final int nb_74dp = 2131166424;

        public static final int nb_750dp = 2131166425;

        public static final int nb_75dp = 2131166426;

        public static final int nb_76dp = 2131166427;

        public static final int nb_77dp = 2131166428;

        public static final int nb_78dp = 2131166429;

        public static final int nb_79dp = 2131166430;

        public static final int nb_7dp = 2131166431;

        public static final int nb_800dp = 2131166432;

        public static final int nb_80dp = 2131166433;

        public static final int nb_81dp = 2131166434;

        public static final int nb_82dp = 2131166435;

        public static final int nb_83dp = 2131166436;

        public static final int nb_840dp = 2131166437;

        public static final int nb_84dp = 2131166438;

        public static final int nb_85dp = 2131166439;

        public static final int nb_86dp = 2131166440;

        public static final int nb_87dp = 2131166441;

        public static final int nb_88dp = 2131166442;

        public static final int nb_89dp = 2131166443;

        public static final int nb_8dp = 2131166444;

        public static final int nb_90dp = 2131166445;

        public static final int nb_91dp = 2131166446;

        public static final int nb_92dp = 2131166447;

        public static final int nb_93dp = 2131166448;

        public static final int nb_94dp = 2131166449;

        public static final int nb_95dp = 2131166450;

        public static final int nb_960dp = 2131166451;

        public static final int nb_96dp = 2131166452;

        public static final int nb_97dp = 2131166453;

        public static final int nb_98dp = 2131166454;

        public static final int nb_99dp = 2131166455;

        public static final int nb_9dp = 2131166456;

        public static final int nb_heavy_10sp = 2131166457;

        public static final int nb_heavy_11sp = 2131166458;

        public static final int nb_heavy_12sp = 2131166459;

        public static final int nb_heavy_13sp = 2131166460;

        public static final int nb_heavy_14sp = 2131166461;

        public static final int nb_heavy_16sp = 2131166462;

        public static final int nb_heavy_18sp = 2131166463;

        public static final int nb_heavy_20sp = 2131166464;

        public static final int nb_heavy_22sp = 2131166465;

        public static final int nb_heavy_24sp = 2131166466;

        public static final int nb_heavy_28sp = 2131166467;

        public static final int nb_heavy_8sp = 2131166468;

        public static final int nb_heavy_9sp = 2131166469;

        public static final int nb_regular_10sp = 2131166470;

        public static final int nb_regular_11sp = 2131166471;

        public static final int nb_regular_12sp = 2131166472;

        public static final int nb_regular_13sp = 2131166473;

        public static final int nb_regular_14sp = 2131166474;

        public static final int nb_regular_16sp = 2131166475;

        public static final int nb_regular_18sp = 2131166476;

        public static final int nb_regular_20sp = 2131166477;

        public static final int nb_regular_22sp = 2131166478;

        public static final int nb_regular_24sp = 2131166479;

        public static final int nb_regular_28sp = 2131166480;

        public static final int nb_regular_30sp = 2131166481;

        public static final int nb_regular_31sp = 2131166482;

        public static final int nb_regular_32sp = 2131166483;

        public static final int nb_regular_33sp = 2131166484;

        public static final int nb_regular_34sp = 2131166485;

        public static final int nb_regular_35sp = 2131166486;

        public static final int nb_regular_36sp = 2131166487;

        public static final int nb_regular_37sp = 2131166488;

        public static final int nb_regular_38sp = 2131166489;

        public static final int nb_regular_39sp = 2131166490;

        public static final int nb_regular_40sp = 2131166491;

        public static final int nb_regular_41sp = 2131166492;

        public static final int nb_regular_42sp = 2131166493;

        public static final int nb_regular_43sp = 2131166494;

        public static final int nb_regular_44sp = 2131166495;

        public static final int nb_regular_45sp = 2131166496;

        public static final int nb_regular_46sp = 2131166497;

        public static final int nb_regular_47sp = 2131166498;

        public static final int nb_regular_48sp = 2131166499;

        public static final int nb_regular_49sp = 2131166500;

        public static final int nb_regular_50sp = 2131166501;

        public static final int nb_regular_54sp = 2131166502;

        public static final int nb_regular_56sp = 2131166503;

        public static final int nb_regular_60sp = 2131166504;

        public static final int nb_regular_8sp = 2131166505;

        public static final int nb_regular_9sp = 2131166506;

        public static final int nb_semi_bold_10sp = 2131166507;

        public static final int nb_semi_bold_11sp = 2131166508;

        public static final int nb_semi_bold_12sp = 2131166509;

        public static final int nb_semi_bold_13sp = 2131166510;

        public static final int nb_semi_bold_14sp = 2131166511;

        public static final int nb_semi_bold_16sp = 2131166512;

        public static final int nb_semi_bold_18sp = 2131166513;

        public static final int nb_semi_bold_20sp = 2131166514;

        public static final int nb_semi_bold_22sp = 2131166515;

        public static final int nb_semi_bold_24sp = 2131166516;

        public static final int nb_semi_bold_28sp = 2131166517;

        public static final int nb_semi_bold_8sp = 2131166518;

        public static final int nb_semi_bold_9sp = 2131166519;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820759;
    }
}
