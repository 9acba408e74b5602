/*
 * Front end for a two-level image cache. The memory level holds soft references keyed by URL plus
 * source ordinal; the disk level is a directory per instance with files named by the MD5 hash of
 * each URL. loadImage answers from memory first. On a miss it registers the caller as pending with
 * ImageLoadTask, enqueues a load item only when that URL isn't already queued, and shows the
 * default image meanwhile. Each instance is added to a static list, so trimDiskCache can measure
 * and prune all the directories together.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {

	/**
	 * The VM may clear soft references when memory runs low; cleared entries are removed on the
	 * next lookup.
	 */
	private ConcurrentHashMap<String, SoftReference<Bitmap>> memoryCache;
	private String cacheDir;

	/**
	 * The disk budget across all instances is 20 * 1,048,576 = 20,971,520 bytes.
	 */
	private static int maxCacheMb = 20;
	private static int bytesPerMb = 1048576;

	/**
	 * Instances are added on construction and nothing here removes them.
	 */
	private static List<ImageCache> instances = new ArrayList();
	/**
	 * Three days in milliseconds: 1000 * 60 * 60 * 24 * 3 = 259,200,000; the l suffix keeps the
	 * product a long.
	 */
	private long expireMillis = 1000l * 60 * 60 * 24 * 3;

	BitmapTask listener;

	public ImageCache(String cacheDir) {
		this(cacheDir, null);
	}

	public ImageCache(String cacheDir, int expireDays) {
		this(cacheDir, null, expireDays);
	}

	public ImageCache(String cacheDir, BitmapTask listener){
		this(cacheDir, listener, 3);
	}

	public ImageCache(String cacheDir, BitmapTask listener, int expireDays) {
		// The directory is created up front; the mkdirs result is not checked.
		File f = new File(cacheDir);
		if (!f.exists()) {
			f.mkdirs();
		}

		memoryCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
		this.cacheDir = cacheDir;
		this.listener = listener;
		instances.add(this);
		expireMillis = 1000l * 60 * 60 * 24 * expireDays;
	}

	public String getFilePath(String url) {
		String filePath;
		try {
			// cacheDir is joined directly, so it needs a trailing separator for the file to land
			// inside it; if hashing fails the path is empty.
			filePath = cacheDir + Md5Utils.md5Hex(url);
		} catch (Exception e) {
			e.printStackTrace();
			filePath = "";
		}
		return filePath;
	}

	/**
	 * loadImage looks up the URL followed by the source ordinal, so a hit needs that combined key
	 * here.
	 */
	public void putMemoryCache(String url, Bitmap bm) {
		if (bm != null) {
			SoftReference<Bitmap> cacheBitmap = new SoftReference<Bitmap>(bm);
			memoryCache.put(url, cacheBitmap);
		}

	}


	private void loadImage(String url, Object tag, BitmapTask target, LoadRequest loadRequest) {
		
		// A null or empty URL shows the error image at once, to the target first, otherwise to the
		// listener.
		if (url == null || url.equals("")) {
			if (target != null) {
				target.display(target.getData(), null, ImageOrigin.error);
			} else if (listener != null) {
				listener.display(tag, null, ImageOrigin.error);
			}
			return;
		}

		ImageSource source = ImageSource.FIRST;
		if (loadRequest != null) {
			if (loadRequest.source != null) {
				source = loadRequest.source;
			}
		}

		// Keeps the sources of one URL apart, e.g. "img.png" with a source of ordinal 0 gives the
		// key "img.png0".
		String cacheKeyForMemory = url + source.ordinal();
		SoftReference<Bitmap> ref = memoryCache.get(cacheKeyForMemory);

		Bitmap bm = null;

		if (ref != null) {
			bm = ref.get();
			// A cleared or recycled bitmap is dropped, so the lookup counts as a miss.
			if (bm == null || bm.isRecycled()) {
				memoryCache.remove(cacheKeyForMemory);
				ref = null;
			}
		}
		// On a hit the pending entry is removed first. The listener is used only when both tag and
		// listener are set; otherwise the target is used.
		if (ref != null) {
			if (tag != null && listener != null) {
				ImageLoadTask.removePending(tag);
				listener.display(tag, bm, ImageOrigin.cache);
			} else if (target != null) {
				ImageLoadTask.removePending(target);
				target.display(target.getData(),bm, ImageOrigin.cache);
			}
		} else {

			// For a URL already queued the caller is only added as pending, so no second load item
			// is enqueued.
			if (ImageLoadTask.isQueued(url)) {

				LoadRequest options = new LoadRequest();
				options.cacheKey = cacheKeyForMemory;
				options.cache = this;

				if (loadRequest != null) {
					options.source = loadRequest.source;
					options.label = loadRequest.label;
					options.reportProgress = loadRequest.reportProgress;
				}
				if (tag != null) {
					options.tag = tag;
					ImageLoadTask.addPending(tag, options, url);
				} else if (target != null) {
					options.target = target;
					options.tag = target.getData();
					ImageLoadTask.addPending(target, options, url);
				}

			} else {

				LoadRequest options = new LoadRequest();
				options.cacheKey = cacheKeyForMemory;
				options.cache = this;
				if (loadRequest != null) {
					options.label = loadRequest.label;
					options.source = loadRequest.source;
					options.reportProgress = loadRequest.reportProgress;
				}

				if (tag != null) {
					options.tag = tag;
					ImageLoadTask.addPending(tag, options, url);
				} else if (target != null) {
					options.target = target;
					options.tag = target.getData();
					ImageLoadTask.addPending(target, options, url);
				}

				ImageLoadItem item = new ImageLoadItem();
				item.key = url;
				if(loadRequest!=null){
					item.width = loadRequest.width;
					item.retries = loadRequest.retries;
					item.height = loadRequest.height;
					item.reportProgress = loadRequest.reportProgress;
				}

				// Non-network URLs are read as local file paths in place; network URLs map to the
				// hashed file in this cache's directory.
				if (!URLUtil.isNetworkUrl(url)) {
					item.remoteUrl = null;
					item.localPath = url;
				} else {
					item.remoteUrl = url;
					item.localPath = getFilePath(url);
				}

				ImageLoadTask.enqueue(item);
			}
			// Both miss branches show the default image at once, to the target first, otherwise to
			// the tag's listener.
			if (target != null) {
				target.display(target.getData(), null, ImageOrigin.defaultImage);
			} else if (tag != null && listener != null) {
				listener.display(tag, null, ImageOrigin.defaultImage);
			}
			
		}
	}

	/**
	 * Sums the file sizes in every instance's directory. If the total is over budget, it deletes
	 * the oldest 40% of files in each directory. It returns without trimming when any directory
	 * can't be listed.
	 */
	public static void trimDiskCache() {
		long totalSize = 0;
		File[] files = null;
		for (ImageCache cache : instances){
			files = new File(cache.cacheDir).listFiles();
			if(files==null){
				return;
			}
			for (int j = 0; j < files.length; j++) {
				totalSize += files[j].length();
			}
		}
		if (totalSize > maxCacheMb * bytesPerMb) {
			// 删除各目录中最旧的40%文件
			for (ImageCache cache : instances) {
				files = new File(cache.cacheDir).listFiles();
				// E.g. 25 files gives (int)(0.4 * 25) = 10 deleted; fewer than 3 files deletes
				// none.
				int removeFactor = (int) (0.4 * files.length);

				// Sorted oldest first, so the first removeFactor entries are the oldest.
				Arrays.sort(files, new FileModifiedComparator());
				for (int k = 0; k < removeFactor; k++) {
					Log.i("ImageCache", "清理缓存文件 ");
					files[k].delete();
				}
			}
		}
	}

	public void setListener(BitmapTask listener) {
		this.listener = listener;
	}

	/**
	 * Target-based display; the result goes to this target rather than to the instance listener.
	 */
	public void display(String url,BitmapTask target) {
		loadImage(url, null,target, null);
	}

	public void displayWithOptions(String url,BitmapTask target, LoadRequest options) {
		loadImage(url, null,target, options);
	}
	

	/**
	 * Tag-based display; the result is delivered through the instance listener, so one must be
	 * set.
	 */
	public void displayView(String url,Object tag) {
		loadImage(url,tag, null, null);
	}

	public void displayViewWithOptions(String url,Object tag, LoadRequest options) {
		loadImage(url,tag, null, options);
	}
}
