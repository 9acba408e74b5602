/*
 * Base for a bitmap job: subclasses must implement display, which receives the task's data, the
 * bitmap and its ImageOrigin, and may override transform, which by default returns the bitmap
 * unchanged. Both constructors leave the task enabled; data stays null unless given.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapTask {
    private boolean enabled;
    private Object data;

    public Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }

    public abstract void display(Object data, Bitmap bitmap, ImageOrigin origin);

    public BitmapTask() {
        enabled = true;
    }

    public BitmapTask(Object data) {
        enabled = true;
        this.data = data;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Object getData() {
        return data;
    }
}
