package com.aliyun.pwmob;

/**
 * Layout IDs, with type byte 0x03. The 90 entries run from 0x00 to 0x59 with no gaps and in name
 * order. Adding a layout can shift every later entry.
 */
public final class R$layout {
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
    public R$layout() {}
}
