package com.aliyun.pwmob.controller.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.entity.mime.content.FileBody;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;

// 异步任务： 发帖
class ThreadPostSubmitTask extends AsyncViewTask {

	final ThreadPostActivity activity;
	final String content;

	ThreadPostSubmitTask(ThreadPostActivity activity, View[] views,
			String content) {
		super(views);
		this.activity = activity;
		this.content = content;
	}

	@Override
	public Integer runInBackground() {
		// Posting steps: collect the photo paths, attach the files, send, then report the new
		// thread id.
		// 增加图片
		activity.photoList.clear();// 清空
		// A single entry can only be the "" placeholder, so there is nothing to attach.
		if (activity.photoAdapter.paths.size() > 1) {
			Iterator iter = activity.photoAdapter.paths.iterator();
			while (iter.hasNext()) {
				String path = (String) iter.next();
				if (!path.equals("")) // 不是最后的添加图片
				{
					activity.photoList.add(path);
				}
			}
		}

		int imgCount = activity.photoList.size(); // 发表图片的数量
		HashMap filedata = null;
		if (imgCount > 0) {
			filedata = new HashMap();
			// Part names are 1-based. Two photos become "pic1" and "pic2", both sent as
			// image/jpeg.
			for (int i = 1; i <= imgCount; i++) {

				File uploadFile = new File((String) activity.photoList.get(i - 1));
				FileBody photo = new FileBody(uploadFile, "image/jpeg");
				filedata.put("pic" + i, photo);
			}
		}

		// The subject is sent empty. A tid of 0 or less counts as failure.
		int tid = ForumApi.sendThread(activity.selectedForum.getFid(), "",
				content, filedata);

		if (tid <= 0) {
			setMessage("\u53d1\u8868\u5931\u8d25");
		}
		return tid;
	}

	public void onSubmitResult(boolean succeed, Integer tid) {
		// On success the new thread is opened by tid, RESULT_OK is set and the post screen closes.
		// The progress dialog is dismissed in every case.
		if (succeed) {
			Toast.makeText(activity, "\u53d1\u8868\u6210\u529f", Toast.LENGTH_LONG)
					.show();

			// 打开发表的帖子
			Intent intent = new Intent(activity, ThreadInfoActivity.class);

			intent.putExtra("tid", tid);
			activity.startActivity(intent);

			activity.setResult(Activity.RESULT_OK);

			activity.finish();
		}

		activity.dismissProgress();
	}

	@Override
	public void onResult(boolean succeed, Object result) {
		onSubmitResult(succeed, (Integer) result);
	}

	@Override
	public void prepare() {
		activity.showProgress("\u6b63\u5728\u53d1\u9001...");
	}
}
