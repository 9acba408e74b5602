package com.aliyun.pwmob.controller.more;

/**
 * Moves the floating sign image up from a background thread. View changes are posted to the
 * activity handler.
 */
class SignAnimator implements Runnable {

	final DaliySignActivity	activity;

	SignAnimator(DaliySignActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		// 每 20ms 上移 6 像素，到顶后移除浮层并结束
		while (activity.floatMoving) {
			// The loop stops when floatMoving turns false. That is set here once y reaches 0. Worked
			// example: from y = 300 this takes 50 steps.
			int y = activity.screenLocation[1];
			if (y > 0)
				activity.screenLocation[1] = y - 6;
			else {
				activity.floatMoving = false;
				if (activity.signImage != null) {
					activity.windowManager.removeView(activity.signImage);
					activity.signImage = null;
				}
			}
			activity.handler.post(new AnimatorFrameUpdater(this));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
