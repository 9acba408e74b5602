/*
 * Handles delayed retry messages by putting each message's ImageLoadItem back onto the load queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class QueueHandler extends Handler {

  @Override
  public void handleMessage(Message msg) {
    ImageLoadItem item = (ImageLoadItem) msg.obj;
    ImageLoadTask.enqueue(item);
  }
}
