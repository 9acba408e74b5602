/*
 * Page listener of GuessLoveView. It keeps the RadioGroup indicator on the current page.
 */
package com.aliyun.pwmob.view;

import android.support.v4.view.ViewPager;

/**
 * Checks the indicator dot of the page GuessLoveView turned to.
 */
class GuessLovePageListener implements ViewPager.OnPageChangeListener {

	final GuessLoveView owner;

	GuessLovePageListener(GuessLoveView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		// The dot ids are page index + 1, as set in bindRecommend, so page 0 checks dot 1.
		owner.indicator.check(position + 1);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
