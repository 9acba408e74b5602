package com.aliyun.pwmob.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.aliyun.pwmob.AppState;

import java.io.IOException;

import unnamed.AsyncViewTask;
import unnamed.BitmapUtils;

class LoadImageTask extends AsyncViewTask {

    final ImageActivity activity;
    final Intent intent;

    LoadImageTask(ImageActivity activity, View[] loadingIndicator, Intent intent){
        super(loadingIndicator);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onResult(boolean success, Object result){
        onImageLoaded(success, (String)result);
    }

    public void onImageLoaded(boolean success, String errorMessage) {
        if(success) {
            activity.resultCallback.onResult(activity.imagePath, true);
        }else{
            activity.resultCallback.onResult(activity.imagePath, false);
        }
        activity.hideLoading();
    }

    @Override
    public void prepare(){
        activity.showLoading();
    }

    @Override
    public String runInBackground() throws IOException {
        Uri uri = intent.getData();
        Bitmap result = BitmapUtils.decodeSampledUri(activity, uri, AppState.getMaxImageSize(), AppState.getMaxImageSize());
        result = BitmapUtils.scaleToMax(result, AppState.getMaxImageSize());
        if(result==null){
            this.setMessage("您插入的图片格式不正确!");
        }else {
            BitmapUtils.saveAndRecycle(activity.imagePath, result);
        }
        return null;
    }
}
