package unnamed;

import android.text.Editable;

public interface SpanHandler {

    public abstract void onSpan(String s, int i, int j, String s1, Editable editable);
}
