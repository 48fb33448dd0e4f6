package com.bririrel;

public final class R {
	private R() {
	}

	public final static class color {
		public final static int colorBlack = 2131034178;
		public final static int colorBorder = 2131034179;
		public final static int colorCodeGray = 2131034180;
		public final static int colorDelete = 2131034181;
		public final static int colorKeyboardBg = 2131034182;
		public final static int colorKeyboardBlue = 2131034183;
		public final static int colorKeyboardGray = 2131034184;
		public final static int colorMainBlue = 2131034185;
		public final static int colorSwitch = 2131034186;
		public final static int colorTransparent = 2131034187;
		public final static int colorUnEnabled = 2131034188;
		public final static int colorWhite = 2131034189;
		public final static int text_enable_color = 2131034444;

		private color() {
		}
	}

	public final static class drawable {
		public final static int bg_delete = 2131165278;
		public final static int bg_piece_unable = 2131165288;
		public final static int bg_switch = 2131165295;
		public final static int border_round_6 = 2131165300;
		public final static int border_round_gray = 2131165302;
		public final static int icon_keyboard_delete = 2131165376;
		public final static int icon_oil_down_arrow = 2131165381;
		public final static int license_plate_code_gray_bg = 2131165407;
		public final static int license_plate_first_view_all_gray = 2131165408;
		public final static int license_plate_first_view_blue = 2131165409;
		public final static int license_plate_first_view_gray = 2131165410;
		public final static int license_plate_keyboard_text_bg = 2131165411;
		public final static int license_plate_last_view_bg = 2131165412;
		public final static int license_plate_last_view_blue = 2131165413;
		public final static int license_plate_mid_view_bg = 2131165414;
		public final static int license_plate_mid_view_blue = 2131165415;
		public final static int license_plate_view_half_gray = 2131165416;
		public final static int license_plate_view_right_gray = 2131165417;
		public final static int new_energy_add = 2131165564;

		private drawable() {
		}
	}

	public final static class id {
		public final static int item_code_iv1 = 2131231216;
		public final static int item_code_iv2 = 2131231217;
		public final static int item_code_iv3 = 2131231218;
		public final static int item_code_iv4 = 2131231219;
		public final static int item_code_iv5 = 2131231220;
		public final static int item_code_iv6 = 2131231221;
		public final static int item_code_iv7 = 2131231222;
		public final static int item_code_iv8 = 2131231223;
		public final static int item_edittext = 2131231224;
		public final static int ll_num = 2131231474;
		public final static int ll_num_special = 2131231475;
		public final static int ll_province = 2131231503;
		public final static int ll_province_special = 2131231504;
		public final static int rl_keyboard_num = 2131231830;
		public final static int rl_keyboard_province = 2131231831;
		public final static int select_num_001_tv = 2131231955;
		public final static int select_num_002_tv = 2131231956;
		public final static int select_num_003_tv = 2131231957;
		public final static int select_num_004_tv = 2131231958;
		public final static int select_num_005_tv = 2131231959;
		public final static int select_num_006_tv = 2131231960;
		public final static int select_num_100_tv = 2131231961;
		public final static int select_num_101_tv = 2131231962;
		public final static int select_num_102_tv = 2131231963;
		public final static int select_num_103_tv = 2131231964;
		public final static int select_num_104_tv = 2131231965;
		public final static int select_num_105_tv = 2131231966;
		public final static int select_num_106_tv = 2131231967;
		public final static int select_num_107_tv = 2131231968;
		public final static int select_num_108_tv = 2131231969;
		public final static int select_num_109_tv = 2131231970;
		public final static int select_num_200_tv = 2131231971;
		public final static int select_num_201_tv = 2131231972;
		public final static int select_num_202_tv = 2131231973;
		public final static int select_num_203_tv = 2131231974;
		public final static int select_num_204_tv = 2131231975;
		public final static int select_num_205_tv = 2131231976;
		public final static int select_num_206_tv = 2131231977;
		public final static int select_num_207_tv = 2131231978;
		public final static int select_num_208_tv = 2131231979;
		public final static int select_num_209_tv = 2131231980;
		public final static int select_num_300_tv = 2131231981;
		public final static int select_num_301_tv = 2131231982;
		public final static int select_num_302_tv = 2131231983;
		public final static int select_num_303_tv = 2131231984;
		public final static int select_num_304_tv = 2131231985;
		public final static int select_num_305_tv = 2131231986;
		public final static int select_num_306_tv = 2131231987;
		public final static int select_num_307_tv = 2131231988;
		public final static int select_num_308_tv = 2131231989;
		public final static int select_num_400_tv = 2131231990;
		public final static int select_num_401_tv = 2131231991;
		public final static int select_num_402_tv = 2131231992;
		public final static int select_num_403_tv = 2131231993;
		public final static int select_num_404_tv = 2131231994;
		public final static int select_num_405_tv = 2131231995;
		public final static int select_num_406_tv = 2131231996;
		public final static int select_num_delete_tv = 2131231997;
		public final static int select_province_01_tv = 2131231998;
		public final static int select_province_02_tv = 2131231999;
		public final static int select_province_03_tv = 2131232000;
		public final static int select_province_04_tv = 2131232001;
		public final static int select_province_05_tv = 2131232002;
		public final static int select_province_06_tv = 2131232003;
		public final static int select_province_110_tv = 2131232004;
		public final static int select_province_11_tv = 2131232005;
		public final static int select_province_12_tv = 2131232006;
		public final static int select_province_13_tv = 2131232007;
		public final static int select_province_14_tv = 2131232008;
		public final static int select_province_15_tv = 2131232009;
		public final static int select_province_16_tv = 2131232010;
		public final static int select_province_17_tv = 2131232011;
		public final static int select_province_18_tv = 2131232012;
		public final static int select_province_19_tv = 2131232013;
		public final static int select_province_210_tv = 2131232014;
		public final static int select_province_21_tv = 2131232015;
		public final static int select_province_22_tv = 2131232016;
		public final static int select_province_23_tv = 2131232017;
		public final static int select_province_24_tv = 2131232018;
		public final static int select_province_25_tv = 2131232019;
		public final static int select_province_26_tv = 2131232020;
		public final static int select_province_27_tv = 2131232021;
		public final static int select_province_28_tv = 2131232022;
		public final static int select_province_29_tv = 2131232023;
		public final static int select_province_310_tv = 2131232024;
		public final static int select_province_31_tv = 2131232025;
		public final static int select_province_32_tv = 2131232026;
		public final static int select_province_33_tv = 2131232027;
		public final static int select_province_34_tv = 2131232028;
		public final static int select_province_35_tv = 2131232029;
		public final static int select_province_36_tv = 2131232030;
		public final static int select_province_37_tv = 2131232031;
		public final static int select_province_38_tv = 2131232032;
		public final static int select_province_39_tv = 2131232033;
		public final static int select_province_41_tv = 2131232034;
		public final static int select_province_42_tv = 2131232035;
		public final static int select_province_43_tv = 2131232036;
		public final static int select_province_44_tv = 2131232037;
		public final static int select_province_delete_tv = 2131232038;
		public final static int select_province_special_tv = 2131232039;
		public final static int switch_num_to_province_tv = 2131232095;
		public final static int switch_province_to_num_tv = 2131232096;
		public final static int tv_add_new_energy = 2131232438;
		public final static int tv_hide_num_view = 2131232532;
		public final static int tv_hide_province_view = 2131232533;

		private id() {
		}
	}

	public final static class layout {
		public final static int layout_keyboard_num = 2131427583;
		public final static int layout_keyboard_province = 2131427584;
		public final static int layout_license_plate_frame = 2131427585;

		private layout() {
		}
	}

	public final static class string {
		public final static int app_name = 2131755049;
		public final static int keyboard_close = 2131755291;
		public final static int keyboard_delete = 2131755292;
		public final static int letter_a = 2131755296;
		public final static int letter_b = 2131755297;
		public final static int letter_c = 2131755298;
		public final static int letter_d = 2131755299;
		public final static int letter_e = 2131755300;
		public final static int letter_f = 2131755301;
		public final static int letter_g = 2131755302;
		public final static int letter_h = 2131755303;
		public final static int letter_i = 2131755304;
		public final static int letter_j = 2131755305;
		public final static int letter_k = 2131755306;
		public final static int letter_l = 2131755307;
		public final static int letter_m = 2131755308;
		public final static int letter_n = 2131755309;
		public final static int letter_o = 2131755310;
		public final static int letter_p = 2131755311;
		public final static int letter_q = 2131755312;
		public final static int letter_r = 2131755313;
		public final static int letter_s = 2131755314;
		public final static int letter_t = 2131755315;
		public final static int letter_u = 2131755316;
		public final static int letter_v = 2131755317;
		public final static int letter_w = 2131755318;
		public final static int letter_x = 2131755319;
		public final static int letter_y = 2131755320;
		public final static int letter_z = 2131755321;
		public final static int num_0 = 2131755502;
		public final static int num_1 = 2131755503;
		public final static int num_2 = 2131755504;
		public final static int num_3 = 2131755505;
		public final static int num_4 = 2131755506;
		public final static int num_5 = 2131755507;
		public final static int num_6 = 2131755508;
		public final static int num_7 = 2131755509;
		public final static int num_8 = 2131755510;
		public final static int num_9 = 2131755511;
		public final static int province_ah = 2131755635;
		public final static int province_ao = 2131755636;
		public final static int province_bj = 2131755637;
		public final static int province_chq = 2131755638;
		public final static int province_fj = 2131755639;
		public final static int province_gd = 2131755640;
		public final static int province_gs = 2131755641;
		public final static int province_gx = 2131755642;
		public final static int province_gz = 2131755643;
		public final static int province_hai = 2131755644;
		public final static int province_hb = 2131755645;
		public final static int province_hlj = 2131755646;
		public final static int province_hn = 2131755647;
		public final static int province_hub = 2131755648;
		public final static int province_hun = 2131755649;
		public final static int province_jl = 2131755650;
		public final static int province_js = 2131755651;
		public final static int province_jx = 2131755652;
		public final static int province_ln = 2131755653;
		public final static int province_nmg = 2131755654;
		public final static int province_nx = 2131755655;
		public final static int province_qh = 2131755656;
		public final static int province_sc = 2131755657;
		public final static int province_shan = 2131755658;
		public final static int province_shd = 2131755659;
		public final static int province_shh = 2131755660;
		public final static int province_shx = 2131755661;
		public final static int province_special = 2131755662;
		public final static int province_tai = 2131755663;
		public final static int province_tj = 2131755664;
		public final static int province_xg = 2131755665;
		public final static int province_xj = 2131755666;
		public final static int province_xz = 2131755667;
		public final static int province_yun = 2131755668;
		public final static int province_zj = 2131755669;
		public final static int special_consulate = 2131755717;
		public final static int special_embassy = 2131755718;
		public final static int special_emergency = 2131755719;
		public final static int special_hang = 2131755720;
		public final static int special_police = 2131755721;
		public final static int special_student = 2131755722;
		public final static int switch_abc = 2131755735;
		public final static int switch_province = 2131755736;

		private string() {
		}
	}

	public final static class style {
		public final static int license_plate_base_textStyle = 2131821321;
		public final static int license_plate_delete_textStyle = 2131821322;
		public final static int license_plate_editStyle = 2131821323;
		public final static int license_plate_editStyle_province = 2131821324;
		public final static int license_plate_num_textStyle = 2131821325;
		public final static int license_plate_province_special_textStyle = 2131821326;
		public final static int license_plate_province_textStyle = 2131821327;
		public final static int license_plate_switch_textStyle = 2131821328;

		private style() {
		}
	}
}
