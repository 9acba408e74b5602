package com.aliyun.pwmob;

/**
 * Color resource IDs, with type byte 0x05. red, white, transparent and threadpress also exist in
 * R$drawable under different numbers, so taking the constant from the wrong class loads a
 * different resource.
 */
public final class R$color {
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
    public R$color() {}
}
