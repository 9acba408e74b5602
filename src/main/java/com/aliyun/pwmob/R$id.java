package com.aliyun.pwmob;

/**
 * View IDs, with type byte 0x09. They span from title (0x7f090000) to thread_reply_content
 * (0x7f0900fa) and are not numbered in name order. A view lookup succeeds only when the same ID is
 * declared in the inflated layout.
 */
public final class R$id {
    public static final int RelativeLayout_Item=0x7f090027;
    public static final int ScrollView=0x7f0900b3;
    public static final int about_phpwind=0x7f0900a6;
    public static final int account=0x7f0900c8;
    public static final int account_icon=0x7f0900c7;
    public static final int account_sex=0x7f0900c9;
    public static final int address=0x7f0900ca;
    /**
     * The view ID app_label (0x7f0900a7) is not the string R$string.app_label (0x7f060005).
     */
    public static final int app_label=0x7f0900a7;
    public static final int back=0x7f0900c4;
    public static final int btn_compose_image=0x7f090014;
    public static final int btn_compose_text=0x7f090013;
    public static final int btn_compose_topic=0x7f090015;
    public static final int btn_fast_reply=0x7f090067;
    public static final int btn_fast_reply_hint=0x7f090020;
    public static final int btn_fast_reply_send=0x7f090024;
    public static final int btn_follow=0x7f0900d7;
    public static final int btn_left=0x7f09000a;
    public static final int btn_login=0x7f0900e1;
    public static final int btn_post=0x7f09003b;
    public static final int btn_register=0x7f0900da;
    public static final int btn_right=0x7f09000c;
    public static final int btn_search=0x7f0900b0;
    public static final int btn_select_forum=0x7f09003e;
    public static final int btn_select_image=0x7f090022;
    public static final int btn_set=0x7f0900a3;
    public static final int btn_thread_reply=0x7f09006a;
    public static final int change_topic=0x7f09006d;
    public static final int chk_btn=0x7f090033;
    public static final int chk_fav=0x7f090032;
    public static final int chk_tool_title=0x7f09002a;
    public static final int com_replyBtn=0x7f09008a;
    public static final int com_reply_contentTV=0x7f09008b;
    public static final int comment=0x7f090088;
    public static final int comment_thread_subject=0x7f0900de;
    public static final int comment_title=0x7f090089;
    public static final int compose_lay=0x7f090011;
    public static final int compose_title=0x7f090012;
    public static final int container=0x7f0900ef;
    public static final int content=0x7f090084;
    public static final int copyright=0x7f0900a9;
    public static final int cursor=0x7f090038;
    public static final int et_fast_reply_input=0x7f090023;
    public static final int et_post_content=0x7f09003d;
    public static final int et_search_subject=0x7f0900af;
    public static final int et_thread_reply=0x7f090069;
    public static final int fans_notify_set=0x7f0900c1;
    public static final int focus_descrip=0x7f09004f;
    public static final int focus_icon=0x7f09004c;
    public static final int focus_layout=0x7f090049;
    public static final int focus_title=0x7f09004e;
    public static final int focus_top_img=0x7f090050;
    public static final int focus_top_title=0x7f090051;
    public static final int follow_icon=0x7f0900d4;
    public static final int follow_username=0x7f0900d5;
    public static final int forum_layout=0x7f09000f;
    /**
     * The view ID friend (0x7f09009e) and the string R$string.friend (0x7f060013) are different
     * resources.
     */
    public static final int friend=0x7f09009e;
    public static final int friend_list=0x7f090090;
    public static final int go_to_add=0x7f090061;
    public static final int grid=0x7f0900a4;
    public static final int guesslove=0x7f0900ee;
    public static final int guide_first_start_View=0x7f090083;
    public static final int guide_index_View=0x7f090048;
    public static final int guide_thread_View=0x7f09003a;
    public static final int guide_threadinfo_View=0x7f090025;
    /**
     * The head_* IDs are not contiguous. xlistview_header_text (0xe6) sits between
     * head_contentLayout (0xe5) and head_tipsTextView (0xe7).
     */
    public static final int head_arrowImageView=0x7f0900e9;
    public static final int head_contentLayout=0x7f0900e5;
    public static final int head_icon=0x7f090052;
    public static final int head_lastUpdatedTextView=0x7f0900e8;
    public static final int head_progressBar=0x7f0900ea;
    public static final int head_tipsTextView=0x7f0900e7;
    public static final int home2_lay=0x7f09005e;
    public static final int home2_login_lay=0x7f09005f;
    public static final int home2_tool_title=0x7f09005d;
    public static final int homepage_title=0x7f09004a;
    public static final int honour=0x7f0900d6;
    public static final int icon=0x7f09009a;
    public static final int icon_left=0x7f090094;
    public static final int icon_right=0x7f090099;
    public static final int image=0x7f090001;
    public static final int image_gridview=0x7f090009;
    public static final int imgLarge=0x7f09000d;
    public static final int img_cursor=0x7f09001d;
    public static final int index_layout=0x7f090044;
    public static final int index_viewpager=0x7f090045;
    public static final int input_lay=0x7f090068;
    public static final int item_image=0x7f0900ad;
    /**
     * item_text through item_texte are contiguous, 0x74 to 0x79, so item_text + 3 = 0x77 =
     * item_textc.
     */
    public static final int item_text=0x7f090074;
    public static final int item_texta=0x7f090075;
    public static final int item_textb=0x7f090076;
    public static final int item_textc=0x7f090077;
    public static final int item_textd=0x7f090078;
    public static final int item_texte=0x7f090079;
    public static final int latest_layout=0x7f09005c;
    public static final int lay_bottom=0x7f09001f;
    public static final int lay_fast_reply=0x7f090021;
    public static final int layout_hotwords=0x7f0900b2;
    public static final int layout_threaditem=0x7f0900f1;
    public static final int llGuessLove=0x7f0900ed;
    public static final int llayout=0x7f090047;
    public static final int loadmore_layout=0x7f090073;
    public static final int main_radio=0x7f09007c;
    /**
     * main_radio_btn0 is 0x7b, and main_radio itself (0x7c) sits before btn1 (0x7d). So btn0 + 1
     * gives main_radio, not btn1, and the button IDs cannot be computed as btn0 + N.
     */
    public static final int main_radio_btn0=0x7f09007b;
    public static final int main_radio_btn1=0x7f09007d;
    public static final int main_radio_btn2=0x7f09007e;
    public static final int main_radio_btn3=0x7f09007f;
    public static final int main_radio_btn4=0x7f090080;
    public static final int more_title=0x7f0900a2;
    public static final int msg=0x7f090086;
    public static final int msg_condition_title=0x7f090008;
    public static final int msg_content=0x7f090098;
    public static final int msg_login_layout=0x7f090085;
    public static final int msg_mail_list=0x7f09008c;
    public static final int msg_new=0x7f09009c;
    public static final int msg_notify_set=0x7f0900c0;
    public static final int msg_relativelayout=0x7f090095;
    public static final int msg_title=0x7f09008d;
    public static final int msgfriend=0x7f09009f;
    public static final int msgreply=0x7f090091;
    public static final int msgtxt=0x7f0900a0;
    public static final int myfollow_title=0x7f0900d8;
    public static final int myviewpager=0x7f090002;
    public static final int new_fans=0x7f090082;
    public static final int new_fans_num=0x7f0900a5;
    public static final int new_msg=0x7f090081;
    public static final int new_postnum=0x7f09000e;
    /**
     * nodata is also the name of a string (0x7f060052) and a style (0x7f080012), each with its own
     * ID.
     */
    public static final int nodata=0x7f09006e;
    public static final int null_text=0x7f090093;
    public static final int ordinary_thread=0x7f09002d;
    public static final int photos=0x7f09003c;
    public static final int pop_reply=0x7f090029;
    public static final int pop_user=0x7f090028;
    public static final int previous=0x7f0900c5;
    public static final int process=0x7f0900f0;
    public static final int progress=0x7f09006f;
    public static final int pushMsg_notify_set=0x7f0900c2;
    public static final int radioBtn_latest_all=0x7f090064;
    public static final int radioBtn_latest_favor=0x7f090065;
    public static final int radioBtn_latest_follow=0x7f090066;
    public static final int radioGroup_tab=0x7f090063;
    /**
     * radiobutton1 to radiobutton3 are 0xbd to 0xbf, but radiobutton4 is 0xc3. msg_notify_set,
     * fans_notify_set and pushMsg_notify_set fall in between, so the four are not one run.
     */
    public static final int radiobutton1=0x7f0900bd;
    public static final int radiobutton2=0x7f0900be;
    public static final int radiobutton3=0x7f0900bf;
    public static final int radiobutton4=0x7f0900c3;
    public static final int radiogroup=0x7f0900bc;
    public static final int referme=0x7f090087;
    public static final int refresh=0x7f0900c6;
    public static final int relative=0x7f09007a;
    public static final int relative_threaditem=0x7f090042;
    public static final int reply_btn=0x7f090092;
    public static final int saperator=0x7f09005a;
    public static final int search_friend=0x7f09008f;
    public static final int search_thread=0x7f0900ae;
    public static final int select_friend=0x7f09008e;
    public static final int sendbtn=0x7f0900a1;
    public static final int sender_name=0x7f09009b;
    public static final int set_about=0x7f0900ba;
    public static final int set_browse=0x7f0900b7;
    public static final int set_feedback=0x7f0900b9;
    public static final int set_font_size=0x7f0900b4;
    public static final int set_guide=0x7f0900b8;
    public static final int set_loginout=0x7f0900bb;
    public static final int set_notice=0x7f0900b5;
    public static final int set_upload=0x7f0900b6;
    public static final int sign_now=0x7f0900ac;
    public static final int sign_txt=0x7f0900aa;
    public static final int sign_txt_num=0x7f0900ab;
    public static final int sub_thread=0x7f09002f;
    public static final int text_left=0x7f090096;
    public static final int text_right=0x7f090097;
    public static final int thread_author=0x7f090053;
    public static final int thread_comment=0x7f090059;
    /**
     * The view ID thread_content (0x7f090058) shares its name with drawable 0x7f0200ed.
     */
    public static final int thread_content=0x7f090058;
    public static final int thread_hit=0x7f09005b;
    public static final int thread_image=0x7f090056;
    public static final int thread_image_layout=0x7f090055;
    public static final int thread_image_num=0x7f090057;
    public static final int thread_index_layout=0x7f090034;
    public static final int thread_reply_author=0x7f0900f8;
    public static final int thread_reply_content=0x7f0900fa;
    public static final int thread_reply_icon=0x7f0900f7;
    public static final int thread_reply_time=0x7f0900f9;
    public static final int thread_tab=0x7f09002c;
    public static final int thread_time=0x7f090054;
    public static final int threadinfo=0x7f0900ec;
    public static final int threadinfo_default_lay=0x7f090026;
    public static final int threadinfo_head_devider=0x7f0900eb;
    public static final int threadinfo_lay=0x7f090018;
    public static final int threadinfo_layout=0x7f09002b;
    public static final int threadinfo_viewpager=0x7f09001e;
    public static final int threads_layout=0x7f090010;
    public static final int time=0x7f09009d;
    public static final int tipView=0x7f090060;
    /**
     * title holds entry 0x00, the lowest view ID.
     */
    public static final int title=0x7f090000;
    public static final int toolLay=0x7f090003;
    public static final int toolLeftBtn=0x7f090004;
    public static final int toolRightBtn=0x7f090006;
    public static final int toolTitle=0x7f090005;
    /**
     * The view ID toolbar (0x7f090019) and the style R$style.toolbar (0x7f08000d) are different
     * resources.
     */
    public static final int toolbar=0x7f090019;
    public static final int toolbarLayout=0x7f090046;
    public static final int top_thread=0x7f09002e;
    public static final int topic_btn=0x7f090041;
    public static final int topic_content=0x7f09006c;
    public static final int topic_etx=0x7f090040;
    public static final int topic_lay=0x7f09006b;
    public static final int tv_default=0x7f09001a;
    public static final int tv_forums_title=0x7f09000b;
    public static final int tv_latest_reply=0x7f09001b;
    public static final int tv_louzhu=0x7f09001c;
    public static final int tv_nodata=0x7f090030;
    public static final int tv_thread_subject=0x7f090062;
    public static final int tv_title=0x7f09003f;
    public static final int txtEmail=0x7f0900db;
    public static final int txtLay=0x7f09004d;
    public static final int txtLayout=0x7f09004b;
    public static final int txtPass=0x7f0900dd;
    public static final int txtUser=0x7f0900e0;
    public static final int txtUsername=0x7f0900dc;
    public static final int txt_author=0x7f0900f2;
    public static final int txt_content=0x7f0900f6;
    public static final int txt_floor=0x7f0900f4;
    public static final int txt_ordinary=0x7f090035;
    public static final int txt_replyname=0x7f0900f5;
    public static final int txt_search=0x7f0900b1;
    public static final int txt_subforum=0x7f090037;
    public static final int txt_subject=0x7f090031;
    public static final int txt_thread1=0x7f090071;
    public static final int txt_thread2=0x7f090072;
    public static final int txt_time=0x7f0900f3;
    public static final int txt_top=0x7f090036;
    public static final int txt_topic=0x7f090043;
    public static final int txtuser_lay=0x7f0900df;
    public static final int update_face=0x7f0900cb;
    public static final int user_fans=0x7f0900d2;
    public static final int user_fans_num=0x7f0900d3;
    public static final int user_follow=0x7f0900d0;
    public static final int user_follow_num=0x7f0900d1;
    public static final int user_icon=0x7f090016;
    public static final int user_name=0x7f090017;
    public static final int user_post=0x7f0900cc;
    public static final int user_post_num=0x7f0900cd;
    public static final int user_reply=0x7f0900ce;
    public static final int user_reply_num=0x7f0900cf;
    public static final int user_title=0x7f0900d9;
    public static final int vPager=0x7f090039;
    public static final int version=0x7f0900a8;
    /**
     * view_pull_footer_progressbar (0xe3) has a lower entry than view_pull_footer_hint_textview
     * (0xe4), even though it is declared after it.
     */
    public static final int view_pull_footer_content=0x7f0900e2;
    public static final int view_pull_footer_hint_textview=0x7f0900e4;
    public static final int view_pull_footer_progressbar=0x7f0900e3;
    public static final int webview=0x7f090070;
    public static final int xlistview_header_text=0x7f0900e6;
    public static final int zoom_image=0x7f090007;
    public R$id() {}
}
