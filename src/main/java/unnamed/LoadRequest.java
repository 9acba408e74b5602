/*
 * Per-target load settings: the cache and key to store into, the target and label, plus retries,
 * size and progress options. Width and height stay -1 unless set.
 */
package unnamed;

public class LoadRequest {
  ImageCache cache;
  BitmapTask target;
  String label;
  String cacheKey;
  Object tag;

  ImageSource source = ImageSource.FIRST;
  int retries = 3;
  int width = -1;
  int height = -1;
  boolean reportProgress = false;
  public void setRetries(int retries) { this.retries = retries; }
  public void setSource(ImageSource source) { this.source = source; }
  public void setReportProgress(boolean reportProgress) { this.reportProgress = reportProgress; }
  public void setWidth(int width) { this.width = width; }
  public void setHeight(int height) { this.height = height; }
}
