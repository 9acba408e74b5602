package com.aliyun.pwmob;

public final class R {
	/**
	 * Animation resource IDs. Every value has the form 0x7f04xxxx: 0x7f is the app package byte and
	 * 0x04 is the anim type byte.
	 */
	public static final class anim {
	    public static final int activity_close_enter=0x7f040000;
	    public static final int activity_close_exit=0x7f040001;
	    public static final int activity_open_enter=0x7f040002;
	    public static final int activity_open_exit=0x7f040003;
	    public static final int fade_enter=0x7f040004;
	    public static final int fade_exit=0x7f040005;
	    public static final int push_left_in=0x7f040006;
	    public static final int push_left_out=0x7f040007;
	    public static final int push_right_in=0x7f040008;
	    public static final int push_right_out=0x7f040009;
	    public static final int pw_mutipart_textview_dialog_enter=0x7f04000a;
	    public static final int pw_mutipart_textview_dialog_exit=0x7f04000b;
	}

	/**
	 * Attribute IDs, all with type byte 0x01, used by LoadingCheckBox. R$styleable.LoadingCheckBox
	 * lists these three values in this exact order, so a change here must be matched there.
	 */
	public static final class attr {
	    /**  CheckBox是否选中 
	     <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
	     <p>This may also be a reference to a resource (in the form
	     "<code>@[package:]type:name</code>") or
	     theme attribute (in the form
	     "<code>?[package:][type:]name</code>")
	     containing a value of this type.
	     @attr description
	     */
	    public static final int checked=0x7f010000;
	    /**  CheckBox是否显示加载 
	     <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
	     <p>This may also be a reference to a resource (in the form
	     "<code>@[package:]type:name</code>") or
	     theme attribute (in the form
	     "<code>?[package:][type:]name</code>")
	     containing a value of this type.
	     @attr description
	     */
	    public static final int loading=0x7f010001;
	    /**  CheckBox文字 
	     <p>May be a reference to another resource, in the form
	     "<code>@[+][package:]type:name</code>" or a theme attribute in the
	     form "<code>?[package:][type:]name</code>".
	     <p>Must be a string value, using '\\;' to escape characters such as
	     '\\n' or '\\uxxxx' for a unicode character.
	     @attr description*/
	    public static final int text=0x7f010002;
	    public attr() {}
	}

	/**
	 * Color resource IDs, with type byte 0x05. red, white, transparent and threadpress also exist in
	 * R$drawable under different numbers, so taking the constant from the wrong class loads a
	 * different resource.
	 */
	public static final class color {
	    public static final int alpha_00=0x7f050000;
	    public static final int color_list_press=0x7f050007;
	    public static final int color_thread_content=0x7f050005;
	    public static final int color_thread_list_bar=0x7f050004;
	    public static final int color_thread_list_title=0x7f050006;
	    public static final int color_user_info_bg_press=0x7f05000a;
	    /**
	     * The *_xml colors take entries 0x11 through 0x18, after gold at 0x10. Entry order does not
	     * follow name order.
	     */
	    public static final int focus_list_content_xml=0x7f050011;
	    public static final int focus_list_title_xml=0x7f050012;
	    public static final int follow_list_name=0x7f050008;
	    public static final int follow_list_usernam_xml=0x7f050013;
	    public static final int gold=0x7f050010;
	    public static final int list_bar_xml=0x7f050014;
	    public static final int list_content_xml=0x7f050015;
	    public static final int list_divider=0x7f05000d;
	    public static final int list_love_xml=0x7f050016;
	    public static final int list_title_xml=0x7f050017;
	    public static final int red=0x7f050002;
	    public static final int tab_text_xml=0x7f050018;
	    public static final int threadinfo_head_louzhu=0x7f050009;
	    public static final int threadinfo_tab_press=0x7f050003;
	    public static final int threadpress=0x7f05000c;
	    public static final int trans=0x7f05000b;
	    public static final int transparent=0x7f05000f;
	    public static final int transparent_background=0x7f050001;
	    public static final int white=0x7f05000e;
	    public color() {}
	}

	/**
	 * Dimension resource IDs, with type byte 0x07. This class holds a single entry.
	 */
	public static final class dimen {
	    public static final int thread_font_size_medium=0x7f070000;
	    public dimen() {}
	}

	/**
	 * Drawable resource IDs, with type byte 0x02. Each field is a static final int set to a literal,
	 * so Java treats it as a compile-time constant. The number is copied into every class that reads
	 * it, which lets it serve as a switch case label. It also means a changed value reaches only
	 * classes compiled again against this one.
	 */
	public static final class drawable {
	    /**
	     * Entries from about_logo (0x00) through write_bg (0xe4) run in name order.
	     */
	    public static final int about_logo=0x7f020000;
	    public static final int add_icon=0x7f020001;
	    public static final int arrow=0x7f020002;
	    public static final int back_icon=0x7f020003;
	    /**
	     * background belongs to the separate block 0xe5 to 0xf0, which is not in name order. It sits
	     * between black (0xe9) and grey_ddd (0xeb).
	     */
	    public static final int background=0x7f0200ea;
	    public static final int bg=0x7f020004;
	    public static final int bg_down=0x7f020005;
	    public static final int bg_down_press=0x7f020006;
	    /**
	     * bg_down_press and bg_down_press_xml are two distinct drawables, 0x06 and 0x07. Swapping one
	     * for the other changes what gets drawn.
	     */
	    public static final int bg_down_press_xml=0x7f020007;
	    public static final int bg_list=0x7f020008;
	    /**
	     * bg_listview (0xe8) is part of the 0xe5 to 0xf0 block, not the name-ordered run.
	     */
	    public static final int bg_listview=0x7f0200e8;
	    public static final int bg_middle=0x7f020009;
	    public static final int bg_middle_press=0x7f02000a;
	    public static final int bg_middle_press_xml=0x7f02000b;
	    public static final int bg_middle_pressed=0x7f02000c;
	    public static final int bg_next_xml=0x7f02000d;
	    public static final int bg_press_xml=0x7f02000e;
	    public static final int bg_single=0x7f02000f;
	    public static final int bg_single_press=0x7f020010;
	    public static final int bg_threadinfo_xml=0x7f020011;
	    public static final int bg_up=0x7f020012;
	    public static final int bg_up_press=0x7f020013;
	    public static final int bg_up_press_xml=0x7f020014;
	    /**
	     * black (0xe9) falls within the 0xe5 to 0xf0 block, which starts with process_color and ends
	     * with threadpress.
	     */
	    public static final int black=0x7f0200e9;
	    public static final int border=0x7f020015;
	    public static final int btn_back_left=0x7f020016;
	    public static final int btn_back_left_press=0x7f020017;
	    public static final int btn_back_left_xml=0x7f020018;
	    public static final int btn_bg=0x7f020019;
	    public static final int btn_bg_press=0x7f02001a;
	    public static final int btn_next_bg=0x7f02001b;
	    public static final int btn_post_thread=0x7f02001c;
	    public static final int btn_post_thread_press=0x7f02001d;
	    public static final int btn_post_thread_xml=0x7f02001e;
	    public static final int btn_turn_left_xml=0x7f02001f;
	    public static final int btn_turn_right_xml=0x7f020020;
	    public static final int button_bg_xml=0x7f020021;
	    public static final int button_change_head=0x7f020022;
	    public static final int button_color=0x7f020023;
	    public static final int button_download_xml=0x7f020024;
	    public static final int button_modify_head=0x7f020025;
	    public static final int checkbox_bg=0x7f020026;
	    public static final int checkbox_bg_press=0x7f020027;
	    public static final int checkbox_bg_xml=0x7f020028;
	    public static final int chk_direction_xml=0x7f020029;
	    public static final int chk_fav_xml=0x7f02002a;
	    public static final int chk_follow_xml=0x7f02002b;
	    public static final int chk_point_xml=0x7f02002c;
	    public static final int chk_thread_read_xml=0x7f02002d;
	    public static final int combox=0x7f02002e;
	    public static final int comment_bg=0x7f02002f;
	    public static final int comment_bg_list=0x7f020030;
	    public static final int compose_user_bg=0x7f020031;
	    public static final int daliy_sign_image=0x7f020032;
	    /**
	     * darkgray (0xe6) is also in the 0xe5 to 0xf0 block, next to process_color (0xe5) and white
	     * (0xe7).
	     */
	    public static final int darkgray=0x7f0200e6;
	    public static final int default_focus_top=0x7f020033;
	    public static final int default_icon_bitmap=0x7f020034;
	    public static final int default_image_fail_small=0x7f020035;
	    public static final int default_image_gallery=0x7f020036;
	    public static final int default_image_small=0x7f020037;
	    public static final int default_image_water=0x7f020038;
	    public static final int desktop_logo=0x7f020039;
	    public static final int display_large=0x7f02003a;
	    public static final int divide=0x7f02003b;
	    public static final int down_icon=0x7f02003c;
	    public static final int duihua_bg=0x7f02003d;
	    public static final int focus_image_bg=0x7f02003e;
	    public static final int focus_title_bg=0x7f02003f;
	    public static final int follow=0x7f020040;
	    public static final int follow_my=0x7f020041;
	    public static final int follow_over=0x7f020042;
	    public static final int follow_switch_button=0x7f020043;
	    public static final int forum_bar_bg=0x7f020044;
	    public static final int forum_icon=0x7f020045;
	    public static final int forum_parent_bg=0x7f020046;
	    public static final int get_firend_icon=0x7f020047;
	    /**
	     * grey_ddd (0xeb) belongs to the trailing block, not to the alphabetical run around it.
	     */
	    public static final int grey_ddd=0x7f0200eb;
	    public static final int guide_dot_black=0x7f020048;
	    public static final int guide_dot_white=0x7f020049;
	    public static final int guide_focus_image=0x7f02004a;
	    public static final int guide_latest_image=0x7f02004b;
	    public static final int guide_round=0x7f02004c;
	    public static final int guide_thread_image=0x7f02004d;
	    public static final int guide_threadinfo_image=0x7f02004e;
	    public static final int hot_words_bg=0x7f02004f;
	    public static final int icon_image=0x7f020050;
	    public static final int icon_read_xml=0x7f020051;
	    public static final int icon_text=0x7f020052;
	    public static final int icon_topic=0x7f020053;
	    public static final int image_flow_bg=0x7f020054;
	    public static final int image_flow_button=0x7f020055;
	    public static final int image_flow_button_press=0x7f020056;
	    public static final int imground=0x7f020057;
	    public static final int input_bg=0x7f020058;
	    public static final int jian_bg=0x7f020059;
	    /**
	     * list_background (0xef) is the second to last entry of the trailing block.
	     */
	    public static final int list_background=0x7f0200ef;
	    public static final int list_divider_line=0x7f02005a;
	    public static final int list_selector_background=0x7f02005b;
	    public static final int main_email=0x7f02005c;
	    public static final int main_email_d=0x7f02005d;
	    public static final int main_forum=0x7f02005e;
	    public static final int main_forum_d=0x7f02005f;
	    public static final int main_homepage=0x7f020060;
	    public static final int main_homepage_d=0x7f020061;
	    public static final int main_more=0x7f020062;
	    public static final int main_more_d=0x7f020063;
	    public static final int main_news=0x7f020064;
	    public static final int main_news_bg=0x7f020065;
	    public static final int main_news_d=0x7f020066;
	    public static final int menu_drop_down=0x7f020067;
	    public static final int more_account=0x7f020068;
	    public static final int more_search=0x7f020069;
	    public static final int more_select_checkbox=0x7f02006a;
	    public static final int more_select_checkbox_press=0x7f02006b;
	    public static final int more_select_checkbox_xml=0x7f02006c;
	    public static final int more_sign=0x7f02006d;
	    public static final int msg_bg=0x7f02006e;
	    public static final int msg_cursor=0x7f02006f;
	    public static final int msg_detail_bottom=0x7f020070;
	    public static final int msg_read_xml=0x7f020071;
	    public static final int msgleft=0x7f020072;
	    public static final int msgright=0x7f020073;
	    public static final int new_back=0x7f020074;
	    public static final int new_back_sel=0x7f020075;
	    public static final int new_image_bg=0x7f020076;
	    public static final int new_image_num=0x7f020077;
	    public static final int newmsg=0x7f020078;
	    public static final int newpost=0x7f020079;
	    public static final int newthread_num=0x7f02007a;
	    public static final int notes_bg=0x7f02007b;
	    public static final int notice_icon=0x7f02007c;
	    public static final int page_button=0x7f02007d;
	    public static final int password_input_icon=0x7f02007e;
	    public static final int point=0x7f02007f;
	    public static final int point_d=0x7f020080;
	    public static final int popup_bg=0x7f020081;
	    public static final int post_add_image=0x7f020082;
	    public static final int post_tab=0x7f020083;
	    public static final int post_tab_d=0x7f020084;
	    public static final int prev_icon=0x7f020085;
	    /**
	     * process_color (0xe5) is the lowest entry of the twelve-entry block 0xe5 to 0xf0. The block
	     * begins one past write_bg (0xe4).
	     */
	    public static final int process_color=0x7f0200e5;
	    public static final int pw_webview_dialog_back_normal=0x7f020086;
	    public static final int pw_webview_dialog_back_press=0x7f020087;
	    public static final int pw_webview_dialog_previous_normal=0x7f020088;
	    public static final int pw_webview_dialog_previous_press=0x7f020089;
	    public static final int pw_webview_dialog_reload_normal=0x7f02008a;
	    public static final int pw_webview_dialog_reload_press=0x7f02008b;
	    public static final int quote_bottom=0x7f02008c;
	    public static final int quote_middle=0x7f02008d;
	    public static final int quote_top=0x7f02008e;
	    public static final int read_icon=0x7f02008f;
	    /**
	     * This red is 0x7f0200ee, while R$color.red is 0x7f050002. They are different resources that
	     * share a name.
	     */
	    public static final int red=0x7f0200ee;
	    public static final int reply_box=0x7f020090;
	    public static final int reply_image=0x7f020091;
	    public static final int search_image_guide=0x7f020092;
	    public static final int search_input=0x7f020093;
	    public static final int search_line=0x7f020094;
	    public static final int select_frien=0x7f020095;
	    /**
	     * sign_num0 through sign_num9 are contiguous, 0x96 to 0x9f. For example, sign_num0 + 7 =
	     * 0x7f02009d = sign_num7. Nothing in this class makes that spacing binding.
	     */
	    public static final int sign_num0=0x7f020096;
	    public static final int sign_num1=0x7f020097;
	    public static final int sign_num2=0x7f020098;
	    public static final int sign_num3=0x7f020099;
	    public static final int sign_num4=0x7f02009a;
	    public static final int sign_num5=0x7f02009b;
	    public static final int sign_num6=0x7f02009c;
	    public static final int sign_num7=0x7f02009d;
	    public static final int sign_num8=0x7f02009e;
	    public static final int sign_num9=0x7f02009f;
	    public static final int smile=0x7f0200a0;
	    public static final int star_icon=0x7f0200a1;
	    public static final int start_logo=0x7f0200a2;
	    public static final int subforum_background=0x7f0200a3;
	    public static final int switch_bg=0x7f0200a4;
	    public static final int switch_thumb=0x7f0200a5;
	    public static final int tab=0x7f0200a6;
	    public static final int tab_already=0x7f0200a7;
	    public static final int tab_bg=0x7f0200a8;
	    public static final int tab_center_btn=0x7f0200a9;
	    public static final int tab_center_btn_cur=0x7f0200aa;
	    public static final int tab_center_button_xml=0x7f0200ab;
	    public static final int tab_current=0x7f0200ac;
	    public static final int tab_cursor=0x7f0200ad;
	    public static final int tab_d=0x7f0200ae;
	    public static final int tab_homepage2_xml=0x7f0200af;
	    public static final int tab_homepage_press=0x7f0200b0;
	    public static final int tab_left_btn=0x7f0200b1;
	    public static final int tab_left_btn_cur=0x7f0200b2;
	    public static final int tab_left_button_xml=0x7f0200b3;
	    public static final int tab_post_xml=0x7f0200b4;
	    public static final int tab_right_btn=0x7f0200b5;
	    public static final int tab_right_btn_cur=0x7f0200b6;
	    public static final int tab_right_button_xml=0x7f0200b7;
	    public static final int tab_select_bg=0x7f0200b8;
	    public static final int tab_slide_guide_press=0x7f0200b9;
	    public static final int tab_threadinfo=0x7f0200ba;
	    public static final int tab_threadinfo_press=0x7f0200bb;
	    public static final int tab_threadinfo_xml=0x7f0200bc;
	    public static final int tab_xml=0x7f0200bd;
	    public static final int text_title_bg=0x7f0200be;
	    /**
	     * The drawable thread_content (0x7f0200ed) and the view ID R$id.thread_content (0x7f090058)
	     * share a name but are different resources.
	     */
	    public static final int thread_content=0x7f0200ed;
	    /**
	     * The drawable thread_image (0x7f0200bf) is not the view ID R$id.thread_image (0x7f090056).
	     */
	    public static final int thread_image=0x7f0200bf;
	    public static final int thread_index_guide=0x7f0200c0;
	    public static final int thread_info_default_image=0x7f0200c1;
	    public static final int thread_info_floor_bg=0x7f0200c2;
	    public static final int thread_info_head_divide=0x7f0200c3;
	    public static final int thread_info_popwindow_reply_xml=0x7f0200c4;
	    public static final int thread_info_popwindow_user_xml=0x7f0200c5;
	    public static final int thread_info_reply_menu_down=0x7f0200c6;
	    public static final int thread_info_reply_menu_up=0x7f0200c7;
	    public static final int thread_reply_check_user=0x7f0200c8;
	    public static final int thread_reply_icon=0x7f0200c9;
	    /**
	     * threadpress (0xf0) is the highest drawable entry. R$color.threadpress is a different ID,
	     * 0x7f05000c.
	     */
	    public static final int threadpress=0x7f0200f0;
	    public static final int thumb_other_link=0x7f0200ca;
	    public static final int tip1=0x7f0200cb;
	    public static final int tip2=0x7f0200cc;
	    public static final int title_bg=0x7f0200cd;
	    public static final int tool_bg=0x7f0200ce;
	    public static final int tool_bg_xml=0x7f0200cf;
	    public static final int tool_follow=0x7f0200d0;
	    public static final int tool_follow_over=0x7f0200d1;
	    public static final int topic_bg=0x7f0200d2;
	    public static final int topic_list_bg=0x7f0200d3;
	    public static final int trans_bg=0x7f0200d4;
	    /**
	     * R$color.transparent is 0x7f05000f, not this value.
	     */
	    public static final int transparent=0x7f0200ec;
	    public static final int trun_left=0x7f0200d5;
	    public static final int trun_left_press=0x7f0200d6;
	    public static final int trun_right=0x7f0200d7;
	    public static final int trun_right_press=0x7f0200d8;
	    public static final int unread_icon=0x7f0200d9;
	    public static final int unstar_icon=0x7f0200da;
	    public static final int up_icon=0x7f0200db;
	    public static final int user_info_bg=0x7f0200dc;
	    public static final int user_info_bg_xml=0x7f0200dd;
	    public static final int user_info_bgpress=0x7f0200de;
	    public static final int user_input_icon=0x7f0200df;
	    public static final int user_tool_bar=0x7f0200e0;
	    public static final int web_dialog_back=0x7f0200e1;
	    public static final int web_dialog_previous=0x7f0200e2;
	    public static final int web_dialog_reload=0x7f0200e3;
	    /**
	     * R$color.white is 0x7f05000e, a different resource from this drawable.
	     */
	    public static final int white=0x7f0200e7;
	    /**
	     * write_bg (0xe4) is the last entry in name order. The block from 0xe5 onward follows it.
	     */
	    public static final int write_bg=0x7f0200e4;
	    public drawable() {}
	}

	/**
	 * View IDs, with type byte 0x09. They span from title (0x7f090000) to thread_reply_content
	 * (0x7f0900fa) and are not numbered in name order. A view lookup succeeds only when the same ID is
	 * declared in the inflated layout.
	 */
	public static final class id {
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
	    public id() {}
	}

	/**
	 * Layout IDs, with type byte 0x03. The 90 entries run from 0x00 to 0x59 with no gaps and in name
	 * order. Adding a layout can shift every later entry.
	 */
	public static final class layout {
	    public static final int app=0x7f030000;
	    public static final int forum_banner_item=0x7f030001;
	    public static final int forum_gallery=0x7f030002;
	    public static final int forum_gallery_item=0x7f030003;
	    public static final int forum_grid_image=0x7f030004;
	    public static final int forum_imagelarge=0x7f030005;
	    public static final int forum_item=0x7f030006;
	    public static final int forum_list=0x7f030007;
	    public static final int forum_ordinary_thread_list=0x7f030008;
	    public static final int forum_post=0x7f030009;
	    public static final int forum_subforum_item=0x7f03000a;
	    public static final int forum_subforum_list=0x7f03000b;
	    public static final int forum_thread_guide_popwindow=0x7f03000c;
	    public static final int forum_thread_info=0x7f03000d;
	    public static final int forum_thread_info_default=0x7f03000e;
	    public static final int forum_thread_info_popwindow=0x7f03000f;
	    public static final int forum_thread_list=0x7f030010;
	    public static final int forum_thread_list_header=0x7f030011;
	    public static final int forum_thread_list_index=0x7f030012;
	    public static final int forum_thread_post=0x7f030013;
	    public static final int forum_thread_reply=0x7f030014;
	    public static final int forum_top_thread_list=0x7f030015;
	    public static final int forum_topic=0x7f030016;
	    public static final int forum_topic_list_item=0x7f030017;
	    public static final int index=0x7f030018;
	    public static final int index_focus=0x7f030019;
	    /**
	     * Each *_item layout and its *_item_text twin are separate layouts, here 0x1a and 0x1b.
	     * Inflating one does not give the other's views.
	     */
	    public static final int index_focus_item=0x7f03001a;
	    public static final int index_focus_item_text=0x7f03001b;
	    public static final int index_focus_top=0x7f03001c;
	    public static final int index_latest_image=0x7f03001d;
	    public static final int index_latest_image_item=0x7f03001e;
	    public static final int index_latest_image_item_text=0x7f03001f;
	    public static final int index_latest_thread=0x7f030020;
	    public static final int index_latest_thread_item=0x7f030021;
	    public static final int index_latest_thread_item_text=0x7f030022;
	    public static final int index_menu_latest_thread=0x7f030023;
	    public static final int index_thread_reply_list=0x7f030024;
	    public static final int index_topic=0x7f030025;
	    public static final int index_topic_thread_list=0x7f030026;
	    public static final int index_web=0x7f030027;
	    public static final int layout_guesslove_item=0x7f030028;
	    public static final int layout_search_hotword=0x7f030029;
	    public static final int main=0x7f03002a;
	    public static final int message=0x7f03002b;
	    public static final int message_comment_reply=0x7f03002c;
	    public static final int message_commment_list=0x7f03002d;
	    public static final int message_condition=0x7f03002e;
	    public static final int message_friend_list=0x7f03002f;
	    public static final int message_info=0x7f030030;
	    public static final int message_info_item=0x7f030031;
	    public static final int message_info_item_text=0x7f030032;
	    public static final int message_list_item=0x7f030033;
	    public static final int message_list_item_text=0x7f030034;
	    public static final int message_mail_list=0x7f030035;
	    public static final int message_referme_list=0x7f030036;
	    public static final int message_write=0x7f030037;
	    /**
	     * The layout more (0x7f030038) is not the string R$string.more (0x7f06000d).
	     */
	    public static final int more=0x7f030038;
	    public static final int more_about=0x7f030039;
	    public static final int more_daliy_sign=0x7f03003a;
	    public static final int more_feedback=0x7f03003b;
	    public static final int more_grid_item=0x7f03003c;
	    public static final int more_search=0x7f03003d;
	    public static final int more_set=0x7f03003e;
	    public static final int more_set_browse_type=0x7f03003f;
	    public static final int more_set_font_size=0x7f030040;
	    public static final int more_set_notify=0x7f030041;
	    public static final int more_set_upload_quality=0x7f030042;
	    public static final int more_web=0x7f030043;
	    public static final int user_detail_header=0x7f030044;
	    public static final int user_detail_header_text=0x7f030045;
	    public static final int user_follow_item=0x7f030046;
	    public static final int user_follow_item_text=0x7f030047;
	    public static final int user_follow_list=0x7f030048;
	    public static final int user_info=0x7f030049;
	    public static final int user_register=0x7f03004a;
	    public static final int user_reply_list=0x7f03004b;
	    public static final int view_chkbox_process=0x7f03004c;
	    public static final int view_comment_item=0x7f03004d;
	    public static final int view_comment_item_text=0x7f03004e;
	    public static final int view_list_more=0x7f03004f;
	    public static final int view_load_chkbox_process=0x7f030050;
	    public static final int view_login=0x7f030051;
	    /**
	     * view_pull_footer (0x52) and view_pull_head (0x53) are layouts. Their inner views are
	     * addressed through R$id, for example view_pull_footer_content.
	     */
	    public static final int view_pull_footer=0x7f030052;
	    public static final int view_pull_head=0x7f030053;
	    public static final int view_thread_info_header=0x7f030054;
	    public static final int view_thread_info_header_text=0x7f030055;
	    public static final int view_thread_info_item=0x7f030056;
	    public static final int view_thread_info_item_text=0x7f030057;
	    public static final int view_thread_reply_item=0x7f030058;
	    public static final int view_thread_reply_item_text=0x7f030059;
	    public layout() {}
	}

	/**
	 * String resource IDs, with type byte 0x06. They are not numbered in name order: server_api is
	 * 0x00, url is 0x01, server_version is 0x02 and versionid is 0x03.
	 */
	public static final class string {
	    public static final int about_app=0x7f060038;
	    public static final int all_new_post=0x7f060026;
	    public static final int app_label=0x7f060005;
	    public static final int app_name=0x7f060004;
	    public static final int article_detail=0x7f06002a;
	    public static final int ask_delete_photo=0x7f060050;
	    public static final int ask_exit=0x7f060051;
	    public static final int ask_logout=0x7f06004f;
	    public static final int browse_mode=0x7f060034;
	    public static final int browse_type=0x7f06003d;
	    public static final int cancel=0x7f060028;
	    public static final int change_another=0x7f060025;
	    public static final int check=0x7f060017;
	    public static final int comment=0x7f060015;
	    public static final int copyright=0x7f06000a;
	    public static final int dialog=0x7f06002f;
	    public static final int dialog_title=0x7f060020;
	    public static final int fast_reply=0x7f060029;
	    public static final int favor_board=0x7f060012;
	    public static final int feedback=0x7f06003a;
	    public static final int follower=0x7f060027;
	    public static final int font_size=0x7f060033;
	    public static final int forum_list=0x7f06002c;
	    public static final int friend=0x7f060013;
	    public static final int go_to_add=0x7f060023;
	    public static final int hint_content_out_limit=0x7f060048;
	    public static final int hint_email_invalid=0x7f060045;
	    public static final int hint_input_content=0x7f06003e;
	    public static final int hint_input_email=0x7f060044;
	    public static final int hint_input_password=0x7f060040;
	    public static final int hint_input_reply=0x7f060041;
	    public static final int hint_input_serach_key=0x7f060042;
	    public static final int hint_input_thread_content=0x7f060047;
	    public static final int hint_input_topic=0x7f060043;
	    public static final int hint_input_username=0x7f06003f;
	    public static final int hint_login=0x7f060049;
	    public static final int hint_login_error=0x7f06004d;
	    public static final int hint_login_sucess=0x7f06004c;
	    public static final int hint_logout_success=0x7f06004e;
	    public static final int hint_register_error=0x7f06004a;
	    public static final int hint_register_sucess=0x7f06004b;
	    public static final int hint_select_forum=0x7f060046;
	    public static final int home_focus=0x7f060021;
	    public static final int home_latestImg=0x7f060024;
	    public static final int home_newPost=0x7f060022;
	    public static final int key=0x7f060006;
	    public static final int login=0x7f06000f;
	    public static final int logout=0x7f06003b;
	    public static final int more=0x7f06000d;
	    public static final int new_user_guide=0x7f060039;
	    public static final int night_reading=0x7f060035;
	    public static final int nodata=0x7f060052;
	    public static final int nodata_ta_no_fans=0x7f060056;
	    public static final int nodata_ta_no_follows=0x7f060054;
	    public static final int nodata_you_no_fans=0x7f060055;
	    public static final int nodata_you_no_follows=0x7f060053;
	    public static final int notice_remind=0x7f060036;
	    public static final int password=0x7f060011;
	    /**
	     * The pull_to_refresh labels run pull 0x59, release 0x5a, refreshing 0x5b and tap 0x5c. This
	     * ID order differs from name order.
	     */
	    public static final int pull_to_refresh_pull_label=0x7f060059;
	    public static final int pull_to_refresh_refreshing_label=0x7f06005b;
	    public static final int pull_to_refresh_release_label=0x7f06005a;
	    public static final int pull_to_refresh_tap_label=0x7f06005c;
	    public static final int referme=0x7f060032;
	    public static final int register=0x7f06000e;
	    public static final int reply=0x7f06000c;
	    public static final int reply_error=0x7f06002e;
	    public static final int reply_success=0x7f06002d;
	    public static final int save=0x7f060018;
	    public static final int search_friend=0x7f060030;
	    public static final int send=0x7f060014;
	    /**
	     * server_api holds entry 0x00, the lowest string ID.
	     */
	    public static final int server_api=0x7f060000;
	    public static final int server_version=0x7f060002;
	    public static final int sid=0x7f060007;
	    public static final int sure=0x7f060016;
	    public static final int thread_post_count=0x7f060057;
	    public static final int thread_reply_count=0x7f060058;
	    public static final int topic=0x7f06000b;
	    public static final int topic_post=0x7f06002b;
	    public static final int upload_quality=0x7f060037;
	    public static final int upload_quality_auto=0x7f06003c;
	    public static final int url=0x7f060001;
	    public static final int username=0x7f060010;
	    public static final int versionid=0x7f060003;
	    /**
	     * The footer hints are 0x19 to 0x1c, with loading_more (0x1b) before loaded_more (0x1c). The
	     * header hints follow at 0x1d to 0x1f.
	     */
	    public static final int view_pull_footer_hint_normal=0x7f060019;
	    public static final int view_pull_footer_hint_ready=0x7f06001a;
	    public static final int view_pull_footer_loaded_more=0x7f06001c;
	    public static final int view_pull_footer_loading_more=0x7f06001b;
	    public static final int view_pull_header_hint_loading=0x7f06001f;
	    public static final int view_pull_header_hint_normal=0x7f06001d;
	    public static final int view_pull_header_hint_ready=0x7f06001e;
	    public static final int web_bid=0x7f060009;
	    public static final int web_sid=0x7f060008;
	    public static final int write_message=0x7f060031;
	    public string() {}
	}

	/**
	 * Style IDs, with type byte 0x08. They range from Animation_Pwmob_No_Anim (0x00) to
	 * PwWebViewDialog (0x1a) and are not in name order.
	 */
	public static final class style {
	    public static final int Animation_PwMultipartTextViewDialog=0x7f080002;
	    public static final int Animation_Pwmob=0x7f080001;
	    public static final int Animation_Pwmob_No_Anim=0x7f080000;
	    public static final int PWmobStyleText13_666=0x7f080004;
	    public static final int PWmobStyleText13_999=0x7f080005;
	    public static final int PWmobStyleText16=0x7f080003;
	    public static final int PWmobStyleText16_000=0x7f080007;
	    public static final int PWmobStyleText16_333=0x7f080006;
	    public static final int PwMultipartTextViewDialog=0x7f080019;
	    public static final int PwWebViewDialog=0x7f08001a;
	    public static final int Pwmob=0x7f080018;
	    public static final int Pwmob_No_Anim=0x7f080017;
	    public static final int Theme_FloatActivity=0x7f080013;
	    public static final int Theme_pwmob=0x7f080014;
	    public static final int about333=0x7f080008;
	    public static final int about999=0x7f080009;
	    public static final int list_content_text=0x7f080015;
	    /**
	     * The style nodata is a different ID from the string and the view ID of the same name.
	     */
	    public static final int nodata=0x7f080012;
	    public static final int page_count=0x7f080011;
	    public static final int slide_toolbar=0x7f08000e;
	    public static final int thread_subject=0x7f08000f;
	    public static final int thread_title_under=0x7f080010;
	    public static final int toolLeftButton=0x7f08000a;
	    public static final int toolRightbutton=0x7f08000b;
	    /**
	     * The style toolbar (0x7f08000d) is unrelated to the view ID R$id.toolbar (0x7f090019).
	     */
	    public static final int toolbar=0x7f08000d;
	    public static final int toolbarTitle=0x7f08000c;
	    public static final int trans_content_text=0x7f080016;
	}

	public static final class styleable {
	    /**
	     * These are positions in LoadingCheckBox, not resource IDs. Index 0 selects 0x7f010000, which
	     * is R$attr.checked.
	     */
	    public static final int com_aliyun_pwmob_view_LoadingCheckBox_checked=0x00000000;
	    public static final int com_aliyun_pwmob_view_LoadingCheckBox_loading=0x00000001;
	    public static final int com_aliyun_pwmob_view_LoadingCheckBox_text=0x00000002;
	    public static final int[] LoadingCheckBox={
	            0x7f010000, 0x7f010001, 0x7f010002
	    };
	    public styleable() {}
	}

}
