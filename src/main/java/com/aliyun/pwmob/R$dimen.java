package com.aliyun.pwmob;

/**
 * Dimension resource IDs, with type byte 0x07. This class holds a single entry.
 */
public final class R$dimen {
    public static final int thread_font_size_medium=0x7f070000;
    public R$dimen() {}
}
