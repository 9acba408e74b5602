/*
 * Applies one frame of the sign float's animation on the thread that runs it, copying the current
 * y from screenLocation into the window layout of signImage.
 */
package com.aliyun.pwmob.controller.more;

class AnimatorFrameUpdater implements Runnable {

	final SignAnimator	animator;

	AnimatorFrameUpdater(SignAnimator a) {
		animator = a;
	}

	@Override
	public void run() {
		if (animator.activity.signImage != null) {
			animator.activity.windowParams.y = animator.activity.screenLocation[1];
			animator.activity.windowManager.updateViewLayout(animator.activity.signImage,
					animator.activity.windowParams);
		}
	}

}
