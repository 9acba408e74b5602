/*
 * Adapter for GuessLoveView that turns a list of threads into pages of THREADS_PER_PAGE subjects.
 * Each page is a freshly inflated layout_guesslove_item. Each shown subject is tagged with its
 * ThreadInfo and opens that thread through GuessLoveClickListener.
 */
package com.aliyun.pwmob.view;

import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.List;

import unnamed.ThreadInfo;

/**
 * Pages of GuessLoveView: layout_guesslove_item with up to two thread subjects.
 */
class GuessLoveAdapter extends PagerAdapter {

	final GuessLoveView owner;
	final List<ThreadInfo> threads;

	GuessLoveAdapter(GuessLoveView owner, List<ThreadInfo> threads) {
		this.owner = owner;
		this.threads = threads;
	}

	@Override
	public int getCount() {
		// Ceiling division: 5 threads give (5 + 1) / 2 = 3 pages, 4 give 2 pages, and 0 give 0
		// pages.
		return (threads.size() + GuessLoveView.THREADS_PER_PAGE - 1) / GuessLoveView.THREADS_PER_PAGE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = LayoutInflater.from(owner.getContext()).inflate(R.layout.layout_guesslove_item, container, false);
		// These two ids must match THREADS_PER_PAGE. The index below assumes one text view per
		// slot on a page.
		int[] ids = { R.id.txt_thread1, R.id.txt_thread2 };
		for (int i = 0; i < ids.length; i++) {
			TextView text = (TextView) page.findViewById(ids[i]);
			// Example: on page 2, slots 0 and 1 show threads 4 and 5.
			int index = position * GuessLoveView.THREADS_PER_PAGE + i;
			if (index < threads.size()) {
				ThreadInfo thread = threads.get(index);
				text.setText(Html.fromHtml(thread.getSubject()));
				// GuessLoveClickListener reads the tag to know which thread to open.
				text.setTag(thread);
				text.setOnClickListener(new GuessLoveClickListener());
				text.setVisibility(View.VISIBLE);
			} else {
				// An empty slot on the last page is INVISIBLE, not GONE, so it keeps its space and
				// all pages stay the same height.
				text.setVisibility(View.INVISIBLE);
			}
		}
		// The page is both added to the container and returned as the key. isViewFromObject relies
		// on that identity, and destroyItem removes the same view.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
