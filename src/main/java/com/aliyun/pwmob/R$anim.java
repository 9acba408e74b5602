package com.aliyun.pwmob;

/**
 * Animation resource IDs. Every value has the form 0x7f04xxxx: 0x7f is the app package byte and
 * 0x04 is the anim type byte.
 */
public final class R$anim {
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
