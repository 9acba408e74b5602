/*
 * Holds app-wide state that init fills in (start time, display density, version name and code) and
 * finds cache directories only when they are first asked for. getCachePath builds a folder under
 * external storage named after the package. It deletes that folder when it grows past 100 MB and
 * falls back to an app-private directory when the folder can't be created. The image and
 * offline-data paths are subfolders of that path, so they always go through getCachePath first.
 * Each path is kept in a static field after it is first found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import com.aliyun.pwmob.module.base.app.BaseApplication;

import java.io.File;
import java.util.Date;

/**
 * 
 * 应用环境相关功能类
 * 
 * */
public class AppEnvironment {

	/*
	 * APP启动时间
	 */
	public static long startTime;
	/**
	 * 用来适配，密度、尺寸
	 * */
	public static float density;
	/**
	 * 缓存目录
	 * */

	private static String cachePath;

	/**
	 * 图片目录
	 * */
	private static String imagesPath;

	/**
	 * 离线数据目录
	 * */
	private static String offlineDataPath;

	/**
	 * Set by init from the package info; stays null if the package lookup fails.
	 */
	public static String versionName;

	/**
	 * Set by init; stays 0 if the package lookup fails.
	 */
	public static int versionCode;

	/**
	 * Must run before the public fields are read. Density comes from the passed context, while the
	 * package info comes from the application instance.
	 */
	public static void init(Context context) {
		// Milliseconds since the epoch.
		startTime = new Date().getTime();
		density = context.getResources().getDisplayMetrics().density;
		PackageManager packageManager = BaseApplication.getInstance()
				.getPackageManager();

		try {
			PackageInfo packInfo = packageManager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
			versionName = packInfo.versionName;
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 取应用缓存路径
	 * 
	 * @return 全路径
	 */
	public static String getCachePath() {
		// Resolved once; later calls return the cached value, including the private fallback.
		if (cachePath == null) {
			cachePath = Environment.getExternalStorageDirectory() + "/pwmob/"
					+ BaseApplication.getInstance().getPackageName() + "/";
			File file = new File(cachePath);
			if (!file.exists()) {
				if (!file.mkdirs()) {
					cachePath = null;
				}
			} else {
				// The limit is 100 * 1024 * 1024 = 104,857,600 bytes. Above it the whole tree is
				// deleted and recreated rather than trimmed.
				long size = FileUtils.getSize(file);
				// 清理缓存大于100M
				if (size > 100 * 1024 * 1024) {

					FileUtils.deleteRecursively(file);
					if (!file.mkdirs()) {
						cachePath = null;
					}
				}
			}
			// Reached when either mkdirs call failed and cleared the external path.
			if (cachePath == null) {
				cachePath = BaseApplication.getInstance()
						.getDir("images", Context.MODE_PRIVATE
								).getAbsolutePath();
			}
		}
		return cachePath;
	}
	/**
	 * 
	 * 取应用图片缓存路径
	 * 
	 * @return 全路径
	 */
	public static String getImagesPath() {
		// If mkdirs fails the field is reset to null, so the next call tries again.
		if (imagesPath == null) {
			imagesPath = getCachePath() + "images/";
			File file = new File(imagesPath);
			if (!file.exists()) {
				if (!file.mkdirs()) {
					imagesPath = null;
				}
			}

		}
		return imagesPath;
	}

	/**
	 * 
	 * 取应用缓存离线资源路径
	 * 
	 * @return 全路径
	 */
	public static String getOfflineDataPath() {
		if (offlineDataPath == null) {
			offlineDataPath = getCachePath() + "offLineData/";
			File file = new File(offlineDataPath);
			if (!file.exists()) {
				if (!file.mkdirs()) {
					offlineDataPath = null;
				}
			}

		}

		return offlineDataPath;
	}

	/**
	 * 
	 * 获取SD卡上剩余存储空间
	 * 
	 * @return 存储空间（单位byte）
	 */
	public static long getAvailableStorage() {
		String storageDirectory = Environment.getExternalStorageDirectory().getPath();
		StatFs stat = new StatFs(storageDirectory);
		long blockSize = stat.getBlockSize();
		// Available blocks times block size, e.g. 1000 blocks of 4096 bytes gives 4,096,000 bytes.
		return stat.getAvailableBlocks() * blockSize;
	}

	/**
	 * 
	 * 检测SD卡剩余空间不足
	 */
	public static boolean isStorageFull() {
		// Only exactly zero free bytes counts as full.
		if (AppEnvironment.getAvailableStorage() == 0) {
			return true;
		}
		return false;
	}


}
