package com.aliyun.pwmob;

public final class R$styleable {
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
    public R$styleable() {}
}
