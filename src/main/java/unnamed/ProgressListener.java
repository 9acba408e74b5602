/*
 * One-method callback that receives each DownloadProgress snapshot of an image load.
 */
package unnamed;

/**
 * Told how far an image download has got.
 */
public interface ProgressListener {

	void onProgress(DownloadProgress progress);
}
