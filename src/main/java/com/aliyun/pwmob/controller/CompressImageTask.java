package com.aliyun.pwmob.controller;

import android.graphics.Bitmap;
import android.view.View;

import com.aliyun.pwmob.CameraPaths;
import com.aliyun.pwmob.AppState;

import java.io.IOException;

import unnamed.AsyncViewTask;
import unnamed.BitmapUtils;

class CompressImageTask extends AsyncViewTask {

    final ImageActivity activity;

    CompressImageTask(ImageActivity activity, View... loadingIndicator){
        super(loadingIndicator);
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result){
        finishSave(success, (String)result);
    }

    public void finishSave(boolean success, String errorMessage) {
        activity.resultCallback.onResult(activity.imagePath, success);
        activity.hideLoading();
    }

    @Override
    public void prepare(){
        activity.showLoading();
    }

    @Override
    public String runInBackground() throws IOException {
        int maxSize = BitmapUtils.dpToPx(activity, AppState.getMaxImageSize());
        Bitmap result = BitmapUtils.decodeFileSampled(activity.imagePath, maxSize, maxSize);
        result = BitmapUtils.scaleToMax(result, AppState.getMaxImageSize());
        BitmapUtils.saveAndRecycle(activity.imagePath, result);
        if(CameraPaths.isStorageFull()){
            this.setMessage("SD卡已满!");
        }
        return null;
    }
}
