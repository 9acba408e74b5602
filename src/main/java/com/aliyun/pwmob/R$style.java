package com.aliyun.pwmob;

/**
 * Style IDs, with type byte 0x08. They range from Animation_Pwmob_No_Anim (0x00) to
 * PwWebViewDialog (0x1a) and are not in name order.
 */
public final class R$style {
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
