/*
 * Loads bitmaps for queued ImageLoadItems on at most three AsyncTask workers, which all drain one
 * shared static queue. A worker decodes the item's local file if it exists; otherwise it downloads
 * the network url into memory and the local path, then decodes. The result goes to every label
 * registered through addPending for the item's key, is transformed per target and cached, and is
 * shown on the UI thread via publishProgress. Failed items return to the queue after a delay
 * through QueueHandler, counting down item.retries. The queue lock guards the queue and
 * activeCount; the pendingKeys lock keeps the two pending maps in step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoadTask extends AsyncTask {
	
	/**
	 * Read and changed only while holding the queue lock, in enqueue and where runQueue finds the
	 * queue empty.
	 */
	private static Integer activeCount = 0;
	/**
	 * enqueue starts a new worker only while fewer than this many are running. Otherwise the item
	 * waits for a running worker's loop to poll it.
	 */
	private final static int MAX_THREADNUM = 3; 
	/**
	 * The no-argument Handler constructor binds this to the Looper of the thread that initializes
	 * the class, so delayed retries are enqueued there.
	 */
	private static Handler handler = new QueueHandler();
	/**
	 * Maps each waiting label to the item key it wants. Changed together with pendingRequests
	 * under this map's lock.
	 */
	private static ConcurrentHashMap pendingKeys = new ConcurrentHashMap();
	/**
	 * Maps the same labels to the LoadRequest that deliver uses for caching and display.
	 */
	private static ConcurrentHashMap pendingRequests = new ConcurrentHashMap();
	/**
	 * FIFO of ImageLoadItem, touched only while holding its own monitor.
	 */
	private static LinkedList queue = new LinkedList();
	
	public static ProgressListener listener = null;
	
	/**
	 * Adding and checking the count under the same lock as runQueue's empty check means each added
	 * item is either seen by a running loop or starts a new worker.
	 */
	public static void enqueue(ImageLoadItem item) {
		synchronized(queue) {
			queue.add(item);
			if(activeCount < MAX_THREADNUM) {
				activeCount++;
				// The empty array reaches runQueue, which ignores it.
				new ImageLoadTask().execute(new String[0]);
			}
		}
	}
	
	public static void setListener(ProgressListener listener) {
		ImageLoadTask.listener = listener;
	}
	
	public static void removePending(Object label) {
		synchronized(pendingKeys) {
			pendingKeys.remove(label);
			pendingRequests.remove(label);
		}
	}
	
	public static void addPending(Object label, LoadRequest request, String url) {
		synchronized(pendingKeys) {
			pendingKeys.put(label, url);
			pendingRequests.put(label, request);
		}
	}
	
  /**
   * Matches item.key, and only items still waiting in the queue, not ones a worker has already
   * polled.
   */
  public static synchronized boolean isQueued(String url) {
    synchronized(queue) {
      for(Object queued : queue) {
        ImageLoadItem item = (ImageLoadItem) queued;
        if(item.key.equals(url))
          return true;
      }
      return false;
    }
  }

	/**
	 * Picks the decode from the requested size: with both sizes, sampled to width×height. With
	 * width only, scaled to width. Otherwise scaled with 500, so width -1 and height 300 also uses
	 * 500.
	 */
	private static Bitmap decodeItem(ImageLoadItem item) {
		Bitmap bitmap;
    if(item.width != -1 && item.height != -1) {
      bitmap = BitmapUtils.decodeFileSampled(
          item.localPath,
          item.width,
          item.height);
    } else if(item.width != -1) {
      bitmap = BitmapUtils.decodeFileScaled(
          item.localPath,
          item.width);
    } else {
      bitmap = BitmapUtils.decodeFileScaled(
          item.localPath,
          500);
    }
		return bitmap;
	}

	/**
	 * Each pass polls one item, loads it, then delivers it or schedules a retry. The loop ends
	 * only when the queue is empty.
	 */
	protected Object runQueue(String ...url) {
		while(true) {
			ImageLoadItem item;
			synchronized(queue) {
				if(queue.size() <= 0) {
					// Decrementing inside the same locked block as the empty check pairs with
					// enqueue, so no item is left queued with no worker.
					activeCount--;
					break;	
				}
				item = (ImageLoadItem) queue.poll();
			}
			Bitmap bitmap = null;
			BufferedInputStream in = null;
			FileOutputStream out = null;
			ByteArrayOutputStream downloaded = null;
			try{
			  // With no local file and no network url, bitmap stays null and the item goes through
			  // the local retry branch.
			  if(!new File(item.localPath).exists()) {
					if(item.remoteUrl != null && URLUtil.isNetworkUrl(item.remoteUrl)) { // 网络路径
						// fromRemote chooses the retry branch after a failure.
						item.fromRemote = true;
						Log.i("ImageLoadQueue", 
								"开始取图片remote,队列中还有"+queue.size()+",remote:"+item.remoteUrl);
						HttpRequest httpRequest = HttpRequest.create(item.remoteUrl);
						httpRequest.setMethod(HttpMethod.Get);
						HttpResult result = httpRequest.execute();
						in = result.getStream();
						long total = result.getContentLength();
						if(item.reportProgress && listener != null) {
							item.progress = new DownloadProgress(item.key);
							item.progress.total = (int) total;
						}
						int count;
						int reportedPercent = 0;
						int percent = 0;
						byte[] buffer = new byte[5 * 1024];
						// The whole body is buffered in memory, both for progress sizes and for
						// the sampled decode below.
						downloaded = new ByteArrayOutputStream();
						// If the file can't be opened, the download continues in memory only and
						// the disk cache is trimmed.
						try{
							if(item.localPath != null) {
								File file = new File(item.localPath);
								if(!file.exists())
										file.createNewFile();
								file.setLastModified(System.currentTimeMillis());
								out = new FileOutputStream(file);
							}
						}catch(IOException e){
							e.printStackTrace();
							ImageCache.trimDiskCache();
						}
						while((count = in.read(buffer, 0, buffer.length)) != -1) { 
							downloaded.write(buffer, 0, count);
							if(out != null)
								out.write(buffer, 0, count);
							if(item.reportProgress && listener != null) {
								// reportedPercent rises by only 10 per chunk. E.g. total 20000, first
								// 5120-byte chunk gives 25%, delta 25, one report, reportedPercent 10.
								percent = (int) (downloaded.size() * 100 / item.progress.total);
								int delta = percent - reportedPercent;
								if(delta >= 10) {
									reportedPercent += 10;
									item.progress.downloaded = downloaded.size();
									publishProgress(LoadEvent.downing, item);
								}
							}
        } 
				if(out != null)
					out.flush();
				// With both sizes, decoding uses the in-memory bytes. Otherwise decodeItem reads
				// back the file written above.
				if(item.width != -1 && item.height != -1) { // 根据条件是否压缩
					bitmap = BitmapUtils.decodeByteArraySampled(
						downloaded.toByteArray(),
						item.width,
						item.height);
				} else {
					bitmap = decodeItem(item);
				}
        System.gc();
					} else {
						Log.v("ImageLoadQueue", "非法图片路径,local:"+item.localPath+
								",remote:"+item.remoteUrl);
					}
			  } else {
					item.fromRemote = false;
					bitmap = decodeItem(item);
					Log.i("ImageLoadQueue", 
							"开始取图片local,队列中还有"+queue.size()+"loccal:"+item.localPath);
			  }
			}catch(OutOfMemoryError e) {
				e.printStackTrace();
			}catch(Exception e){
				Log.d("ImageLoadQueue", "netpic error,remotePath:"+item.remoteUrl);
				e.printStackTrace();
				ImageCache.trimDiskCache();
			}finally {
        try {
          if(in != null)
            in.close();
          if(out != null)
            out.close();
          if(downloaded != null)
            downloaded.close();
        }catch(IOException e) {
					e.printStackTrace();
        }
			
			if(bitmap != null) {
				deliver(item, bitmap);				
			} else {
				// Remote failure deletes the partial file and re-enqueues after one second.
				// Starting at 3, retries run 3→2→1→0, so four attempts are made before a null is
				// delivered.
				if(item.fromRemote) {
					if(item.retries > 0) {
						File file = new File(item.localPath);
						if(file.exists())
							file.delete();
						Log.i("ImageLoadQueue", 
								"重新下载，第"+item.retries+"次, remotePath:"+item.remoteUrl);
						item.retries--;
						Message msg = new Message();
						msg.obj = item;
						handler.sendMessageDelayed(msg, 1000);
					}	else {
						Log.i("ImageLoadQueue", 
								"重新下载三次失败! remotePath:"+item.remoteUrl);
						deliver(item, null);
					}
				} else {
					// Local failure: with retries 3, one more local try after 800 ms with retries
					// 2.
					if(item.retries == 3) {
						item.retries--;
						Message msg = new Message();
						msg.obj = item;
						handler.sendMessageDelayed(msg, 800);
						Log.i("ImageLoadQueue", "取本地图失败!再试一次。local:"+item.localPath+
								",remote:"+item.remoteUrl);
					} else if(item.retries == 2 && item.remoteUrl != null && URLUtil.isNetworkUrl(item.remoteUrl)){
						Log.i("ImageLoadQueue", "取本地图失败!再试一次后失败。local:"+item.localPath+
								",remote:"+item.remoteUrl);
						// The second local failure of an item with a network url deletes the file
						// and resets retries, so the next pass downloads with three tries.
						item.retries = 3;
						File file = new File(item.localPath);
						if(file.exists())
							file.delete();
						Message msg = new Message();
						msg.obj = item;
						handler.sendMessageDelayed(msg, 800);
					} else {
						Log.i("ImageLoadQueue", "*********what fucking this!*************");
						deliver(item, null);
					}
				}
			}
			}
		}
	
		return null;
	}
	
	/**
	 * Collects the labels waiting on item.key under the lock, then serves them outside it. The
	 * requests list follows the same order as targets.
	 */
	public void deliver(ImageLoadItem item, Bitmap bitmap) {
		// Every label waiting on item.key leaves pendingKeys here, so each target is served once,
		// with the request it had then.
		LinkedList targets = new LinkedList();
		LinkedList requests = new LinkedList();
		synchronized(pendingKeys) {
			for(Object label: pendingKeys.keySet()) {
				if(((String)pendingKeys.get(label)).equals(item.key))
					targets.add(label);
			}
			for(Object label : targets) {
				pendingKeys.remove(label);	
				requests.add(pendingRequests.get(label));
			}
		}
		String from = item.fromRemote? "网络下载完成,remote:"+item.remoteUrl: 
		"本地获取完成,local:"+item.localPath;
		String outcome = bitmap == null ? "fail<>":"success<>";
		Log.i("ImageLoadQueue", outcome+from+",对应控件:"+targets.size());
		while(targets.size() > 0) {
			Object target = targets.poll();
			// Each target transforms the loaded bitmap itself.
			Bitmap filteredBitmap = bitmap;
			// BitmapTask targets transform themselves. The result is cached only if the task is
			// still enabled after transform.
			if(target instanceof BitmapTask) {
				BitmapTask bitmapTask = (BitmapTask) target;
				LoadRequest request = (LoadRequest) requests.poll();
				if(filteredBitmap != null && request != null) {
          bitmapTask.setEnabled(true);
					filteredBitmap = bitmapTask.transform(filteredBitmap);
          if(bitmapTask.isEnabled()) {
					  synchronized(request.cache) {
					  	request.cache.putMemoryCache(request.cacheKey, filteredBitmap);
	  				}
          }
				}
				// Hands off to onProgressUpdate on the UI thread. The values are event, request,
				// bitmap, BitmapTask, and other target.
				publishProgress(LoadEvent.update, request, filteredBitmap, bitmapTask, null);
				// The two-argument remove drops the label only if it still maps to this request,
				// so a request registered again after collection stays.
				pendingRequests.remove(bitmapTask, request);
			} else {
				// Other targets are transformed by the cache's listener, if it has one.
				LoadRequest request = (LoadRequest) requests.poll();
				if(filteredBitmap != null && request != null) {
          if(request.cache.listener != null) {
            request.cache.listener.setEnabled(true);
  					filteredBitmap = request.cache.listener.transform(filteredBitmap);
          }
          // Caches when there is no listener, or the listener stayed enabled after transforming.
          if(request.cache.listener == null || request.cache.listener.isEnabled()) {
  					synchronized(request.cache) {
  						request.cache.putMemoryCache(request.cacheKey, filteredBitmap);
  					}
          }
				}
				publishProgress(LoadEvent.update, request, filteredBitmap, null, target);
				pendingRequests.remove(target, request);
			}
		}
	}
	
	@Override
	protected Object doInBackground(Object ... url) {
		return this.runQueue((String[]) url);
	}
	
	@Override
	protected void onPostExecute(Object result) {
	}
	
	@Override
	protected void onProgressUpdate(Object ... values) {
		LoadEvent event = (LoadEvent) values[0];
		if(event == null)
			return;
		switch(event) {
			case update:
				LoadRequest request = (LoadRequest) values[1];
				if(request != null) {
					Bitmap bitmap = (Bitmap) values[2];
					ImageOrigin state;
					if(bitmap != null)
						state = ImageOrigin.backstage;
					else
						state = ImageOrigin.error;
					// A BitmapTask displays its own data. Otherwise the cache listener displays
					// the raw target.
					if(values[3] != null) {
						BitmapTask bitmapTask = (BitmapTask) values[3];
						bitmapTask.display(bitmapTask.getData(), bitmap, state);
					} else if(request.cache.listener != null) {
						request.cache.listener.display(values[4], bitmap, state);
					}
				}
				break;
			case downing:
				ImageLoadItem item = (ImageLoadItem) values[1];
				if(item != null && item.reportProgress && listener != null) {
					listener.onProgress(item.progress);
				}
				break;
		}
	}
	
}
