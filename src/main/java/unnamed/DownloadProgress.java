/*
 * Progress record for one download. Equality and hashing use only url, so two records for the same
 * url are equal.
 */
package unnamed;

public class DownloadProgress {
	public String url;
	public int downloaded;
	public int total;
	public DownloadProgress(String url) {
		this.url = url;
		this.downloaded = 0;
		this.total = 0;
	}
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof DownloadProgress)
			return ((DownloadProgress) obj).url.equals(url);
		else 
			return false;
	}
	@Override
	public int hashCode() {
		return url.hashCode();
	}
}
