package unnamed;

public class ImageLoadItem{
	String key;
	String remoteUrl;
	String localPath;
	/**
	 * -1 leaves a size unset; with neither set, decodeItem scales to 500.
	 */
	int width = -1;
	int retries = 3; // 失败后重取标志， 取本地有一次重取机会， 取网络有3次；
	int height = -1;
	// 标志是否在处理网络图, 处于取本地环节时， 若失败， 走网络获取;
	boolean fromRemote= false;
	DownloadProgress progress = null;
	boolean reportProgress = false;
	public boolean urgent = false;
}
