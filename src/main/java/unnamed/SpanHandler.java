/*
 * Callback given a matched string, its start and end, the pattern it matched and the editable
 * text.
 */
package unnamed;

import android.text.Editable;

public interface SpanHandler {

    public abstract void onSpan(String match, int start, int end, String pattern, Editable text);
}
