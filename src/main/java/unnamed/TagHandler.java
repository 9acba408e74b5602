/*
 * Callback for each opening or closing tag, with its name, the output text and the tag's
 * attributes.
 */
package unnamed;

import android.text.Editable;

import org.xml.sax.Attributes;

public interface TagHandler {

    public abstract void onTag(boolean opening, String tag, Editable output, Attributes attributes);
}
