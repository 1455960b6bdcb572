package com.BelviDor;

public final class R {
    public static final class anim {
        public static final int fenxiangin=0x7f040000;
        public static final int fenxiangout=0x7f040001;
    }
    public static final class array {
        public static final int DistanceOptions=0x7f070002;
        public static final int listOptions=0x7f070001;
        public static final int listValues=0x7f070003;
        public static final int spinner_time=0x7f070000;
    }
    public static final class attr {
        public static final int circleRadio=0x7f010003;
        public static final int circleWidth=0x7f010002;
        public static final int currentValue=0x7f010005;
        public static final int firstColor=0x7f010000;
        public static final int headimage=0x7f010007;
        public static final int maxValue=0x7f010004;
        public static final int secondColor=0x7f010001;
        public static final int smallCircleRadio=0x7f010006;
    }
    public static final class color {
        public static final int colorful_1=0x7f080012;
        public static final int colorful_2=0x7f080013;
        public static final int colorful_3=0x7f080014;
        public static final int colorful_4=0x7f080015;
        public static final int colorful_5=0x7f080016;
        public static final int fresh_1=0x7f080003;
        public static final int fresh_2=0x7f080004;
        public static final int fresh_3=0x7f080005;
        public static final int fresh_4=0x7f080006;
        public static final int fresh_5=0x7f080007;
        public static final int gray=0x7f080002;
        public static final int greens_1=0x7f080017;
        public static final int greens_2=0x7f080018;
        public static final int greens_3=0x7f080019;
        public static final int greens_4=0x7f08001a;
        public static final int greens_5=0x7f08001b;
        public static final int joyful_1=0x7f08001c;
        public static final int joyful_2=0x7f08001d;
        public static final int joyful_3=0x7f08001e;
        public static final int joyful_4=0x7f08001f;
        public static final int joyful_5=0x7f080020;
        public static final int liberty_1=0x7f08000d;
        public static final int liberty_2=0x7f08000e;
        public static final int liberty_3=0x7f08000f;
        public static final int liberty_4=0x7f080010;
        public static final int liberty_5=0x7f080011;
        public static final int mono_1=0x7f080008;
        public static final int mono_2=0x7f080009;
        public static final int mono_3=0x7f08000a;
        public static final int mono_4=0x7f08000b;
        public static final int mono_5=0x7f08000c;
        public static final int oranger=0x7f080000;
        public static final int pastel_1=0x7f080021;
        public static final int pastel_2=0x7f080022;
        public static final int pastel_3=0x7f080023;
        public static final int pastel_4=0x7f080024;
        public static final int pastel_5=0x7f080025;
        public static final int vordiplom_1=0x7f080026;
        public static final int vordiplom_2=0x7f080027;
        public static final int vordiplom_3=0x7f080028;
        public static final int vordiplom_4=0x7f080029;
        public static final int vordiplom_5=0x7f08002a;
        public static final int white=0x7f08002b;
        public static final int ziticolor=0x7f080001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
        public static final int shadow_width=0x7f090002;
        public static final int slidingmenu_offset=0x7f090003;
    }
    public static final class drawable {
        public static final int actiivity=0x7f020000;
        public static final int actiivity_foucs=0x7f020001;
        public static final int app_logo=0x7f020002;
        public static final int app_logo1_star=0x7f020003;
        public static final int app_logo_blue=0x7f020004;
        public static final int bg=0x7f020005;
        public static final int blueshape=0x7f020006;
        public static final int bluetooth=0x7f020007;
        public static final int bottom=0x7f020008;
        public static final int btn_pressed=0x7f020009;
        public static final int btn_start=0x7f02000a;
        public static final int btn_start_blue=0x7f02000b;
        public static final int btn_unpressed=0x7f02000c;
        public static final int camera=0x7f02000d;
        public static final int camerablue=0x7f02000e;
        public static final int checkbox_iphone=0x7f02000f;
        public static final int checkbox_off=0x7f020010;
        public static final int checkbox_on=0x7f020011;
        public static final int checkswitch_bottom=0x7f020012;
        public static final int checkswitch_btn_pressed=0x7f020013;
        public static final int checkswitch_btn_unpressed=0x7f020014;
        public static final int checkswitch_frame=0x7f020015;
        public static final int checkswitch_mask=0x7f020016;
        public static final int cloud=0x7f020017;
        public static final int daohang=0x7f020018;
        public static final int daohang_ok=0x7f020019;
        public static final int fanhui=0x7f02001a;
        public static final int fanhui1=0x7f02001b;
        public static final int frame=0x7f02001c;
        public static final int friends=0x7f02001d;
        public static final int history=0x7f02001e;
        public static final int history_foucs=0x7f02001f;
        public static final int history_selector=0x7f020020;
        public static final int historyblue=0x7f020021;
        public static final int historybluebig=0x7f020022;
        public static final int ic_launcher=0x7f020023;
        public static final int icon_arrow=0x7f020024;
        public static final int icon_file=0x7f020025;
        public static final int icon_folder=0x7f020026;
        public static final int iphone=0x7f020027;
        public static final int layout_bg=0x7f020028;
        public static final int listbg=0x7f020029;
        public static final int mask=0x7f02002a;
        public static final int mine=0x7f02002b;
        public static final int mine_foucs=0x7f02002c;
        public static final int mine_selector=0x7f02002d;
        public static final int mineblue=0x7f02002e;
        public static final int minebluebig=0x7f02002f;
        public static final int mubiaoshezhi=0x7f020030;
        public static final int next=0x7f020031;
        public static final int none=0x7f020032;
        public static final int notcolorshape=0x7f020033;
        public static final int pingpang=0x7f020034;
        public static final int pressure=0x7f020035;
        public static final int progressbar=0x7f020036;
        public static final int renwu=0x7f020037;
        public static final int rose=0x7f020038;
        public static final int run=0x7f020039;
        public static final int sandbags=0x7f02003a;
        public static final int shadow=0x7f02003b;
        public static final int shape=0x7f02003c;
        public static final int shezhi=0x7f02003d;
        public static final int shoucang=0x7f02003e;
        public static final int situps=0x7f02003f;
        public static final int sleep=0x7f020040;
        public static final int sliding=0x7f020041;
        public static final int tab_host_bg=0x7f020042;
        public static final int tabbar_history_btn=0x7f020043;
        public static final int tabbar_mine_btn=0x7f020044;
        public static final int tabbar_yundong_btn=0x7f020045;
        public static final int tennis=0x7f020046;
        public static final int thermometer=0x7f020047;
        public static final int tools=0x7f020048;
        public static final int video=0x7f020049;
        public static final int videoblue=0x7f02004a;
        public static final int walk=0x7f02004b;
        public static final int walk_ok=0x7f02004c;
        public static final int weixin=0x7f02004d;
        public static final int wheel_bg=0x7f02004e;
        public static final int wheel_val=0x7f02004f;
        public static final int yumaoqiu=0x7f020050;
        public static final int yundong_selector=0x7f020051;
        public static final int yundongblue=0x7f020052;
        public static final int yundongbluebig=0x7f020053;
        public static final int yundongchaoren=0x7f020054;
        public static final int zhuye=0x7f020055;
    }
    public static final class id {
        public static final int action_settings=0x7f0d0173;
        public static final int add_newtask_addviewtask_bt=0x7f0d013c;
        public static final int app_welcome_ok=0x7f0d0116;
        public static final int bmapView=0x7f0d0005;
        public static final int bt_try=0x7f0d005c;
        public static final int btn_denglu=0x7f0d00e6;
        public static final int btn_wangcheng=0x7f0d0018;
        public static final int cb_clock_Tuesday=0x7f0d0024;
        public static final int cb_clock_friday=0x7f0d002a;
        public static final int cb_clock_monday=0x7f0d0022;
        public static final int cb_clock_satday=0x7f0d002c;
        public static final int cb_clock_sunday=0x7f0d0020;
        public static final int cb_clock_thuesday=0x7f0d0028;
        public static final int cb_clock_wesday=0x7f0d0026;
        public static final int cb_person_man=0x7f0d00b1;
        public static final int cb_person_women=0x7f0d00b2;
        public static final int cb_target_kaluli=0x7f0d00f9;
        public static final int cb_target_km=0x7f0d00ff;
        public static final int cb_target_step=0x7f0d00fb;
        public static final int cb_target_time=0x7f0d00fe;
        public static final int char_history_salt=0x7f0d0037;
        public static final int checkbox=0x7f0d016b;
        public static final int circle_bar_right=0x7f0d0136;
        public static final int connected_device_address=0x7f0d0149;
        public static final int connected_device_name=0x7f0d0148;
        public static final int connected_ll_listview=0x7f0d0147;
        public static final int device_address=0x7f0d014e;
        public static final int device_name=0x7f0d014d;
        public static final int et_name=0x7f0d0057;
        public static final int et_person_age=0x7f0d00b6;
        public static final int et_person_bufa=0x7f0d00c4;
        public static final int et_person_name=0x7f0d00ad;
        public static final int et_person_tall=0x7f0d00ba;
        public static final int et_person_weight=0x7f0d00bf;
        public static final int et_pwd=0x7f0d0059;
        public static final int et_pwd2=0x7f0d00e5;
        public static final int et_target_kaluli=0x7f0d00fa;
        public static final int et_target_km=0x7f0d0100;
        public static final int et_target_step=0x7f0d00fc;
        public static final int et_target_time=0x7f0d00fd;
        public static final int et_taskmanager_1=0x7f0d0112;
        public static final int fenxiang_ll_history=0x7f0d003e;
        public static final int fenxiang_ll_yundong=0x7f0d0137;
        public static final int frameLayout=0x7f0d00ee;
        public static final int haoyou_ll_history=0x7f0d003f;
        public static final int haoyou_ll_yundong=0x7f0d0138;
        public static final int ib_login=0x7f0d005e;
        public static final int ib_register=0x7f0d005d;
        public static final int imageView=0x7f0d00ef;
        public static final int item_task_cancle=0x7f0d0161;
        public static final int item_task_solve=0x7f0d015f;
        public static final int item_task_time=0x7f0d0160;
        public static final int iv_about_icon=0x7f0d0003;
        public static final int iv_fanhui_bluetooth=0x7f0d0140;
        public static final int iv_history=0x7f0d015a;
        public static final int iv_history_renwu=0x7f0d0030;
        public static final int iv_photo_camera=0x7f0d00dc;
        public static final int iv_photo_none=0x7f0d00de;
        public static final int iv_photo_video=0x7f0d00dd;
        public static final int iv_renwu=0x7f0d0119;
        public static final int iv_shezhi_slidingmenu=0x7f0d015d;
        public static final int iv_slidimgmenu_mine=0x7f0d0064;
        public static final int iv_sports_menu=0x7f0d011a;
        public static final int iv_zhuye=0x7f0d0157;
        public static final int lineLayout=0x7f0d00f0;
        public static final int linearLayout1=0x7f0d0056;
        public static final int linearLayout2=0x7f0d0058;
        public static final int linearLayout3=0x7f0d00e3;
        public static final int ll_222=0x7f0d0145;
        public static final int ll_333=0x7f0d014a;
        public static final int ll_bluetooth=0x7f0d0143;
        public static final int ll_clock_time_1=0x7f0d0167;
        public static final int ll_history_1=0x7f0d0038;
        public static final int ll_history_item=0x7f0d0032;
        public static final int ll_history_sliding_1=0x7f0d0159;
        public static final int ll_listview=0x7f0d014c;
        public static final int ll_main_1=0x7f0d005b;
        public static final int ll_map_1=0x7f0d0006;
        public static final int ll_map_4=0x7f0d000f;
        public static final int ll_map_m=0x7f0d000b;
        public static final int ll_map_step=0x7f0d0007;
        public static final int ll_map_sudu=0x7f0d0010;
        public static final int ll_map_time=0x7f0d0014;
        public static final int ll_mine_1=0x7f0d0068;
        public static final int ll_mine_call=0x7f0d008b;
        public static final int ll_mine_clear=0x7f0d0084;
        public static final int ll_mine_daiding=0x7f0d009c;
        public static final int ll_mine_english=0x7f0d007b;
        public static final int ll_mine_fangdiuqi=0x7f0d0094;
        public static final int ll_mine_finddevice=0x7f0d008d;
        public static final int ll_mine_gerenziliao=0x7f0d006c;
        public static final int ll_mine_guanyuwomen=0x7f0d009e;
        public static final int ll_mine_guanyuyingyong=0x7f0d009b;
        public static final int ll_mine_jiuzuotixing=0x7f0d0089;
        public static final int ll_mine_laidiantongzhi=0x7f0d006f;
        public static final int ll_mine_lanyaxiangji=0x7f0d0088;
        public static final int ll_mine_mubiao=0x7f0d006e;
        public static final int ll_mine_naozhongtixing=0x7f0d0090;
        public static final int ll_mine_power=0x7f0d007f;
        public static final int ll_mine_qiehuanzhanghu=0x7f0d006a;
        public static final int ll_mine_renwutixing=0x7f0d008e;
        public static final int ll_mine_ruanjiangengxin=0x7f0d009f;
        public static final int ll_mine_shebeiguanli=0x7f0d0073;
        public static final int ll_mine_shebeitongbu=0x7f0d0075;
        public static final int ll_mine_shijiantongbu=0x7f0d0077;
        public static final int ll_mine_sleep=0x7f0d0071;
        public static final int ll_mine_smartkey=0x7f0d0086;
        public static final int ll_mine_sync=0x7f0d0079;
        public static final int ll_mine_task=0x7f0d0092;
        public static final int ll_mine_vibration=0x7f0d0098;
        public static final int ll_mine_yuntongbu=0x7f0d0165;
        public static final int ll_mine_zuiwaimian=0x7f0d0067;
        public static final int ll_name=0x7f0d0155;
        public static final int ll_person_1=0x7f0d00a7;
        public static final int ll_person_2=0x7f0d00a8;
        public static final int ll_person_age=0x7f0d00b4;
        public static final int ll_person_bufa=0x7f0d00c2;
        public static final int ll_person_gender=0x7f0d00af;
        public static final int ll_person_name=0x7f0d00ab;
        public static final int ll_person_tall=0x7f0d00b8;
        public static final int ll_person_weight=0x7f0d00bd;
        public static final int ll_phone_call_time=0x7f0d00d0;
        public static final int ll_phonecall_1=0x7f0d00cc;
        public static final int ll_sitting_1=0x7f0d0049;
        public static final int ll_sitting_2=0x7f0d004d;
        public static final int ll_sitting_3=0x7f0d0051;
        public static final int ll_sleeping_1=0x7f0d00ed;
        public static final int ll_slidmenu_shezhi=0x7f0d015c;
        public static final int ll_slidmenu_zhuye=0x7f0d0156;
        public static final int ll_target_mubiao=0x7f0d00f2;
        public static final int ll_yundong_circle=0x7f0d011d;
        public static final int lv_history=0x7f0d003d;
        public static final int main_listview=0x7f0d010d;
        public static final int menu_refresh=0x7f0d0174;
        public static final int menu_scan=0x7f0d0175;
        public static final int menu_stop=0x7f0d0176;
        public static final int pengyouquan_ll_history=0x7f0d0040;
        public static final int pengyouquan_ll_yundong=0x7f0d0139;
        public static final int phone_tongbu=0x7f0d00ca;
        public static final int quxiaofenxiang_bt_history=0x7f0d0042;
        public static final int quxiaofenxiang_bt_yundong=0x7f0d013b;
        public static final int radiogroup1=0x7f0d00d8;
        public static final int rb_camera=0x7f0d00d9;
        public static final int rb_history=0x7f0d0061;
        public static final int rb_mine=0x7f0d0062;
        public static final int rb_photo=0x7f0d00db;
        public static final int rb_video=0x7f0d00da;
        public static final int rb_yundong=0x7f0d0060;
        public static final int relativeLayout1=0x7f0d0117;
        public static final int rg_1=0x7f0d005f;
        public static final int rl1=0x7f0d0053;
        public static final int rl_1=0x7f0d012d;
        public static final int rl_111=0x7f0d013f;
        public static final int rl_2=0x7f0d011e;
        public static final int rl_3=0x7f0d0123;
        public static final int rl_4=0x7f0d0128;
        public static final int rl_about_1=0x7f0d0000;
        public static final int rl_clock_1=0x7f0d0019;
        public static final int rl_clock_time=0x7f0d001d;
        public static final int rl_history_1=0x7f0d002e;
        public static final int rl_liliang=0x7f0d0131;
        public static final int rl_mine_fragment=0x7f0d0063;
        public static final int rl_person_back=0x7f0d00a1;
        public static final int rl_phone_call_1=0x7f0d00c7;
        public static final int rl_phone_call_ll=0x7f0d00d3;
        public static final int rl_photo_1=0x7f0d00d5;
        public static final int rl_sitting_1=0x7f0d0043;
        public static final int rl_sleep_1=0x7f0d00e7;
        public static final int rl_target_scroll=0x7f0d00f7;
        public static final int rl_task_1=0x7f0d0105;
        public static final int rl_task_2=0x7f0d010b;
        public static final int rl_task_toggle=0x7f0d0109;
        public static final int rl_taskmanager_1=0x7f0d010e;
        public static final int rl_taskmanager_2=0x7f0d0111;
        public static final int rssi_value=0x7f0d014f;
        public static final int scrollview_mine=0x7f0d0066;
        public static final int shoucang_ll_history=0x7f0d0041;
        public static final int shoucang_ll_yundong=0x7f0d013a;
        public static final int sl_target_1=0x7f0d00f6;
        public static final int startBtn=0x7f0d00f1;
        public static final int sv_person_gerenziliao=0x7f0d00a6;
        public static final int tb_fangdiuqi=0x7f0d0097;
        public static final int tb_jiuzuotixing=0x7f0d0048;
        public static final int tb_laidiantongzhi=0x7f0d00cb;
        public static final int tb_naozhongtixing=0x7f0d0162;
        public static final int tb_sleep_off=0x7f0d00eb;
        public static final int tb_task=0x7f0d010a;
        public static final int tb_time=0x7f0d00ce;
        public static final int tb_vibration=0x7f0d009a;
        public static final int textView1=0x7f0d00cf;
        public static final int textView2=0x7f0d004b;
        public static final int textView3=0x7f0d00d4;
        public static final int tv_about_back=0x7f0d0001;
        public static final int tv_about_guanyuwomen=0x7f0d0002;
        public static final int tv_baidu_bu=0x7f0d000a;
        public static final int tv_baidu_juli=0x7f0d000e;
        public static final int tv_call=0x7f0d008c;
        public static final int tv_chinese=0x7f0d007d;
        public static final int tv_chinese_english=0x7f0d007c;
        public static final int tv_clear=0x7f0d0085;
        public static final int tv_clock_back=0x7f0d001a;
        public static final int tv_clock_clock=0x7f0d001b;
        public static final int tv_clock_save=0x7f0d001c;
        public static final int tv_clock_time=0x7f0d001e;
        public static final int tv_daiding=0x7f0d0070;
        public static final int tv_dangqianlianjie_bluetooth=0x7f0d0144;
        public static final int tv_denglu=0x7f0d00df;
        public static final int tv_end_time=0x7f0d004c;
        public static final int tv_end_time_phone=0x7f0d00d2;
        public static final int tv_english=0x7f0d007e;
        public static final int tv_fangdiuqi=0x7f0d0096;
        public static final int tv_fanhui=0x7f0d00e0;
        public static final int tv_fen1=0x7f0d0129;
        public static final int tv_fen2=0x7f0d012b;
        public static final int tv_fen3=0x7f0d012c;
        public static final int tv_fen6=0x7f0d0134;
        public static final int tv_finddevice=0x7f0d0080;
        public static final int tv_gerenziliao=0x7f0d006d;
        public static final int tv_gongli=0x7f0d012f;
        public static final int tv_guanyuwomen=0x7f0d00a0;
        public static final int tv_guanyuyingyong=0x7f0d009d;
        public static final int tv_history_bushu_list=0x7f0d0154;
        public static final int tv_history_cishu=0x7f0d0035;
        public static final int tv_history_day=0x7f0d0039;
        public static final int tv_history_end_time=0x7f0d0152;
        public static final int tv_history_kaluli=0x7f0d0033;
        public static final int tv_history_month=0x7f0d003b;
        public static final int tv_history_share=0x7f0d0031;
        public static final int tv_history_sleep=0x7f0d0036;
        public static final int tv_history_slidingmenu=0x7f0d015b;
        public static final int tv_history_star_time=0x7f0d0150;
        public static final int tv_history_step=0x7f0d0034;
        public static final int tv_history_week=0x7f0d003a;
        public static final int tv_history_year=0x7f0d003c;
        public static final int tv_history_zhuye=0x7f0d002f;
        public static final int tv_jibu1=0x7f0d011f;
        public static final int tv_jibu2=0x7f0d0120;
        public static final int tv_jibu3=0x7f0d0122;
        public static final int tv_jieshao_1=0x7f0d0004;
        public static final int tv_jiuzuotixing=0x7f0d0095;
        public static final int tv_juli=0x7f0d000d;
        public static final int tv_juli2=0x7f0d0130;
        public static final int tv_juli_map=0x7f0d000c;
        public static final int tv_kaluli1=0x7f0d0124;
        public static final int tv_kaluli2=0x7f0d0125;
        public static final int tv_kaluli3=0x7f0d0127;
        public static final int tv_laidiantongzhi=0x7f0d008f;
        public static final int tv_lanyaxiangji=0x7f0d008a;
        public static final int tv_lianjieshebei_bluetooth=0x7f0d0146;
        public static final int tv_liliang=0x7f0d0135;
        public static final int tv_liliang2=0x7f0d0132;
        public static final int tv_lingmi=0x7f0d0012;
        public static final int tv_location=0x7f0d011b;
        public static final int tv_login=0x7f0d0054;
        public static final int tv_long_1=0x7f0d0047;
        public static final int tv_long_back=0x7f0d0045;
        public static final int tv_long_sitting=0x7f0d0044;
        public static final int tv_long_tongbu=0x7f0d0046;
        public static final int tv_map_step=0x7f0d0008;
        public static final int tv_mine_qiehuanzhanghu=0x7f0d006b;
        public static final int tv_mine_shezhi=0x7f0d0065;
        public static final int tv_mine_sleep=0x7f0d0072;
        public static final int tv_mine_sync=0x7f0d007a;
        public static final int tv_mine_vibration=0x7f0d0099;
        public static final int tv_mine_yonghushezhi=0x7f0d0069;
        public static final int tv_mtime=0x7f0d0017;
        public static final int tv_naozhongtixing=0x7f0d0091;
        public static final int tv_password=0x7f0d005a;
        public static final int tv_peiduishebei_bluetooth=0x7f0d0141;
        public static final int tv_person_1=0x7f0d00a9;
        public static final int tv_person_age=0x7f0d00b5;
        public static final int tv_person_back=0x7f0d00a2;
        public static final int tv_person_bufa=0x7f0d00c3;
        public static final int tv_person_cm=0x7f0d00bb;
        public static final int tv_person_gender=0x7f0d00b0;
        public static final int tv_person_gerenziliao=0x7f0d00a3;
        public static final int tv_person_gf=0x7f0d00c5;
        public static final int tv_person_kg=0x7f0d00c0;
        public static final int tv_person_name=0x7f0d00ac;
        public static final int tv_person_save=0x7f0d00a4;
        public static final int tv_person_tall=0x7f0d00b9;
        public static final int tv_person_weight=0x7f0d00be;
        public static final int tv_phone_call_1=0x7f0d00c8;
        public static final int tv_phone_call_back=0x7f0d00c9;
        public static final int tv_phonecall_11=0x7f0d00cd;
        public static final int tv_photo_back=0x7f0d00d6;
        public static final int tv_photo_smart_keys=0x7f0d00d7;
        public static final int tv_power=0x7f0d0081;
        public static final int tv_power1=0x7f0d0083;
        public static final int tv_power_show=0x7f0d0082;
        public static final int tv_pwd=0x7f0d00e2;
        public static final int tv_pwd1=0x7f0d00e4;
        public static final int tv_renwutixing=0x7f0d0163;
        public static final int tv_ruanjiangengxin=0x7f0d0164;
        public static final int tv_saomiaoshebeiliebiao_bluetooth=0x7f0d014b;
        public static final int tv_scan_bluetooth=0x7f0d0142;
        public static final int tv_shebeiguanli=0x7f0d0074;
        public static final int tv_shebeitongbu=0x7f0d0076;
        public static final int tv_shezhi_slidingmenu=0x7f0d015e;
        public static final int tv_shijiantongbu=0x7f0d0078;
        public static final int tv_show1=0x7f0d0151;
        public static final int tv_sitting_minutes=0x7f0d004f;
        public static final int tv_sitting_time_1=0x7f0d004e;
        public static final int tv_sitting_time_2=0x7f0d0050;
        public static final int tv_sitting_time_3=0x7f0d0052;
        public static final int tv_sleep_back=0x7f0d00e8;
        public static final int tv_sleep_sync=0x7f0d00ea;
        public static final int tv_sleep_text=0x7f0d00ec;
        public static final int tv_sleep_title=0x7f0d00e9;
        public static final int tv_smartkey=0x7f0d0087;
        public static final int tv_start_time=0x7f0d004a;
        public static final int tv_start_time_phone=0x7f0d00d1;
        public static final int tv_step_lingbu=0x7f0d0009;
        public static final int tv_sudu=0x7f0d0011;
        public static final int tv_sudu_meter=0x7f0d0013;
        public static final int tv_talk=0x7f0d0153;
        public static final int tv_target_1=0x7f0d00f8;
        public static final int tv_target_bushu=0x7f0d0104;
        public static final int tv_target_gongli=0x7f0d0103;
        public static final int tv_target_ka=0x7f0d0101;
        public static final int tv_target_mine=0x7f0d00f3;
        public static final int tv_target_minutes=0x7f0d0102;
        public static final int tv_target_save=0x7f0d00f5;
        public static final int tv_target_shedingmubiao=0x7f0d00f4;
        public static final int tv_task=0x7f0d0093;
        public static final int tv_task_3ge=0x7f0d010c;
        public static final int tv_task_back=0x7f0d0107;
        public static final int tv_task_manager_1=0x7f0d0114;
        public static final int tv_task_sync=0x7f0d0108;
        public static final int tv_task_tixing=0x7f0d0106;
        public static final int tv_taskmanager_1=0x7f0d010f;
        public static final int tv_taskmanager_back=0x7f0d0110;
        public static final int tv_taskmanager_time=0x7f0d0113;
        public static final int tv_time_m=0x7f0d0016;
        public static final int tv_time_map=0x7f0d0015;
        public static final int tv_username=0x7f0d00e1;
        public static final int tv_yundong_time=0x7f0d011c;
        public static final int tv_yuntongbu=0x7f0d0166;
        public static final int tv_zhuye=0x7f0d0118;
        public static final int tv_zhuye_slidingmenu=0x7f0d0158;
        public static final int v_clock_1=0x7f0d001f;
        public static final int v_clock_2=0x7f0d0021;
        public static final int v_clock_3=0x7f0d0023;
        public static final int v_clock_4=0x7f0d0025;
        public static final int v_clock_5=0x7f0d0027;
        public static final int v_clock_6=0x7f0d0029;
        public static final int v_clock_7=0x7f0d002b;
        public static final int v_clock_8=0x7f0d002d;
        public static final int video_imageView=0x7f0d0115;
        public static final int view1=0x7f0d0055;
        public static final int view_1=0x7f0d012e;
        public static final int view_2=0x7f0d0121;
        public static final int view_3=0x7f0d0126;
        public static final int view_4=0x7f0d012a;
        public static final int view_5=0x7f0d0133;
        public static final int view_person_1=0x7f0d00a5;
        public static final int view_person_2=0x7f0d00aa;
        public static final int view_person_3=0x7f0d00ae;
        public static final int view_person_4=0x7f0d00b3;
        public static final int view_person_5=0x7f0d00b7;
        public static final int view_person_6=0x7f0d00bc;
        public static final int view_person_7=0x7f0d00c1;
        public static final int view_person_8=0x7f0d00c6;
        public static final int wv_clock_week_am=0x7f0d0168;
        public static final int wv_clock_week_hour=0x7f0d0169;
        public static final int wv_clock_week_min=0x7f0d016a;
        public static final int wv_person_age=0x7f0d013d;
        public static final int wv_person_bufa=0x7f0d013e;
        public static final int wv_person_tall=0x7f0d016c;
        public static final int wv_person_weight=0x7f0d0172;
        public static final int wv_task_day=0x7f0d016f;
        public static final int wv_task_hour=0x7f0d0170;
        public static final int wv_task_minute=0x7f0d0171;
        public static final int wv_task_month=0x7f0d016e;
        public static final int wv_task_year=0x7f0d016d;
    }
    public static final class layout {
        public static final int actionbar_indeterminate_progress=0x7f030000;
        public static final int activity_about_mine=0x7f030001;
        public static final int activity_baidu_map=0x7f030002;
        public static final int activity_clock=0x7f030003;
        public static final int activity_history=0x7f030004;
        public static final int activity_long_time_sitting=0x7f030005;
        public static final int activity_main=0x7f030006;
        public static final int activity_menu=0x7f030007;
        public static final int activity_mine=0x7f030008;
        public static final int activity_person=0x7f030009;
        public static final int activity_phone_call=0x7f03000a;
        public static final int activity_photo=0x7f03000b;
        public static final int activity_register=0x7f03000c;
        public static final int activity_sleeping=0x7f03000d;
        public static final int activity_takephoto=0x7f03000e;
        public static final int activity_target=0x7f03000f;
        public static final int activity_task=0x7f030010;
        public static final int activity_task_manager=0x7f030011;
        public static final int activity_video=0x7f030012;
        public static final int activity_welcom=0x7f030013;
        public static final int activity_yundong=0x7f030014;
        public static final int add_newtask=0x7f030015;
        public static final int age=0x7f030016;
        public static final int bufa=0x7f030017;
        public static final int history_fragment=0x7f030018;
        public static final int item_bluetooth_seach=0x7f030019;
        public static final int item_listview=0x7f03001a;
        public static final int item_listview_history=0x7f03001b;
        public static final int item_slidmenu=0x7f03001c;
        public static final int item_task_listview=0x7f03001d;
        public static final int listitem_device=0x7f03001e;
        public static final int mine_fragment=0x7f03001f;
        public static final int sunday=0x7f030020;
        public static final int switchbutton=0x7f030021;
        public static final int tall=0x7f030022;
        public static final int time=0x7f030023;
        public static final int weight=0x7f030024;
    }
    public static final class menu {
        public static final int about_mine=0x7f0c0000;
        public static final int baidu_map=0x7f0c0001;
        public static final int bluetooth=0x7f0c0002;
        public static final int circle_bar=0x7f0c0003;
        public static final int clock=0x7f0c0004;
        public static final int device_scan=0x7f0c0005;
        public static final int device_scans=0x7f0c0006;
        public static final int history=0x7f0c0007;
        public static final int intercalate=0x7f0c0008;
        public static final int long_time_sitting=0x7f0c0009;
        public static final int main=0x7f0c000a;
        public static final int menu=0x7f0c000b;
        public static final int mine=0x7f0c000c;
        public static final int person=0x7f0c000d;
        public static final int phone_call=0x7f0c000e;
        public static final int photo=0x7f0c000f;
        public static final int progress_circle=0x7f0c0010;
        public static final int progressbar=0x7f0c0011;
        public static final int register=0x7f0c0012;
        public static final int sleeping=0x7f0c0013;
        public static final int sliding_menu=0x7f0c0014;
        public static final int tab_menu=0x7f0c0015;
        public static final int target=0x7f0c0016;
        public static final int task=0x7f0c0017;
        public static final int task_manager=0x7f0c0018;
        public static final int welcom=0x7f0c0019;
        public static final int yundong=0x7f0c001a;
    }
    public static final class raw {
        public static final int andylau17years=0x7f060000;
        public static final int locations=0x7f060001;
    }
    public static final class string {
        public static final int action_settings=0x7f0a0001;
        public static final int app_name=0x7f0a0000;
        public static final int ble_not_supported=0x7f0a000f;
        public static final int connected=0x7f0a001b;
        public static final int device_list=0x7f0a000a;
        public static final int device_name=0x7f0a000d;
        public static final int disconnected=0x7f0a001c;
        public static final int error_bluetooth_not_supported=0x7f0a001e;
        public static final int hello=0x7f0a0009;
        public static final int hello_world=0x7f0a0002;
        public static final int label_data=0x7f0a0017;
        public static final int label_device_address=0x7f0a0018;
        public static final int label_state=0x7f0a0019;
        public static final int menu_connect=0x7f0a0022;
        public static final int menu_disconnect=0x7f0a0023;
        public static final int menu_scan=0x7f0a0024;
        public static final int menu_stop=0x7f0a0025;
        public static final int menu_string=0x7f0a0026;
        public static final int no_data=0x7f0a001a;
        public static final int search_device=0x7f0a000b;
        public static final int send_file=0x7f0a000c;
        public static final int title_activity_about_mine=0x7f0a002e;
        public static final int title_activity_baidu_map=0x7f0a0016;
        public static final int title_activity_bluetooth=0x7f0a0007;
        public static final int title_activity_bluetooth_demo=0x7f0a0008;
        public static final int title_activity_circle_bar=0x7f0a0015;
        public static final int title_activity_clock=0x7f0a002c;
        public static final int title_activity_device_scan=0x7f0a0010;
        public static final int title_activity_device_scans=0x7f0a0012;
        public static final int title_activity_history=0x7f0a0013;
        public static final int title_activity_intercalate=0x7f0a0006;
        public static final int title_activity_long_time_sitting=0x7f0a0031;
        public static final int title_activity_menu=0x7f0a0003;
        public static final int title_activity_mine=0x7f0a0029;
        public static final int title_activity_person=0x7f0a0027;
        public static final int title_activity_phone_call=0x7f0a0032;
        public static final int title_activity_photo=0x7f0a002d;
        public static final int title_activity_progress_circle=0x7f0a000e;
        public static final int title_activity_progressbar=0x7f0a0011;
        public static final int title_activity_register=0x7f0a0004;
        public static final int title_activity_sleeping=0x7f0a0033;
        public static final int title_activity_sliding_menu=0x7f0a0005;
        public static final int title_activity_tab_menu=0x7f0a0014;
        public static final int title_activity_target=0x7f0a002b;
        public static final int title_activity_task=0x7f0a002f;
        public static final int title_activity_task_manager=0x7f0a0030;
        public static final int title_activity_welcom=0x7f0a002a;
        public static final int title_activity_yundong=0x7f0a0028;
        public static final int title_devices=0x7f0a001d;
        public static final int unknown_characteristic=0x7f0a0020;
        public static final int unknown_device=0x7f0a001f;
        public static final int unknown_service=0x7f0a0021;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int left_radio=0x7f0b0004;
        public static final int mainTabs_radio=0x7f0b0002;
        public static final int w_full_h_wrap=0x7f0b0003;
    }
    public static final class styleable {
        public static final int[] CircleProgress={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
            0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int[] ImgListView={
            0x7f010007
        };
        /**
         <p>This symbol is the offset where the {@link com.BelviDor.R.attr#circleRadio}
         attribute's value can be found in the {@link #CircleProgress} array.


         */
        public static final int CircleProgress_circleRadio=3;
        /**
         <p>This symbol is the offset where the {@link com.BelviDor.R.attr#circleWidth}
         attribute's value can be found in the {@link #CircleProgress} array.


         */
        public static final int CircleProgress_circleWidth=2;
        /**
         <p>This symbol is the offset where the {@link com.BelviDor.R.attr#currentValue}
         attribute's value can be found in the {@link #CircleProgress} array.


         */
        public static final int CircleProgress_currentValue=5;
        /**
         <p>This symbol is the offset where the {@link com.BelviDor.R.attr#firstColor}
         attribute's value can be found in the {@link #CircleProgress} array.


         */
        public static final int CircleProgress_firstColor=0;
        /**
         <p>This symbol is the offset where the {@link com.BelviDor.R.attr#maxValue}
         attribute's value can be found in the {@link #CircleProgress} array.


         */
        public static final int CircleProgress_maxValue=4;
        /**
         <p>This symbol is the offset where the {@link com.BelviDor.R.attr#secondColor}
         attribute's value can be found in the {@link #CircleProgress} array.


         */
        public static final int CircleProgress_secondColor=1;
        /**
         <p>This symbol is the offset where the {@link com.BelviDor.R.attr#smallCircleRadio}
         attribute's value can be found in the {@link #CircleProgress} array.


         */
        public static final int CircleProgress_smallCircleRadio=6;
        /**
         <p>This symbol is the offset where the {@link com.BelviDor.R.attr#headimage}
         attribute's value can be found in the {@link #ImgListView} array.


         */
        public static final int ImgListView_headimage=0;
    };
    public static final class xml {
        public static final int personal_info=0x7f050000;
    }
}
