package unnamed;

/**
 * Per-label request; deliver stores the transformed bitmap in cache under cacheKey, locking on
 * cache.
 */
public class LoadRequest {
  ImageCache cache;
  BitmapTask target;
  String label;
  String cacheKey;
  Object tag;

  ImageSource source = ImageSource.FIRST;
  int scale = 3;
  int width = -1;
  int height = -1;
  boolean cacheable = false;
  public void setScale(int scale) { this.scale = scale; }
  public void setSource(ImageSource source) { this.source = source; }
  public void setCacheable(boolean cacheable) { this.cacheable = cacheable; }
  public void setWidth(int width) { this.width = width; }
  public void setHeight(int height) { this.height = height; }
}
