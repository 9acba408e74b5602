package com.aliyun.pwmob;

/**
 * Attribute IDs, all with type byte 0x01, used by LoadingCheckBox. R$styleable.LoadingCheckBox
 * lists these three values in this exact order, so a change here must be matched there.
 */
public final class R$attr {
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
    public R$attr() {}
}
