package com.aliyun.pwmob.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.aliyun.pwmob.CameraPaths;
import com.aliyun.pwmob.PwmobApp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.HttpMethod;
import unnamed.HttpRequest;
import unnamed.HttpResult;
import unnamed.ToastException;
import unnamed.UpdateInfo;

class ApkDownloadTask extends AsyncTask<String, Object, Boolean> {

        final AppActivity activity;
        final UpdateInfo info;

        ApkDownloadTask(AppActivity activity, UpdateInfo info){
            this.activity = activity;
            this.info = info;
        }

        @Override
        protected Boolean doInBackground(String... paths) {

            try {
                HttpRequest request = HttpRequest.create(info.getDownloadUrl());
                request.setMethod(HttpMethod.Get);
                HttpResult result = request.execute();
                BufferedInputStream instream = result.getStream();
                File file = new File(CameraPaths.getCachePath()+"pwmob.apk");
                if (file .exists()) {
                    file .delete();
                }
                file .createNewFile();
                FileOutputStream out = new FileOutputStream(file );
                int fileSize = (int)result.getContentLength();
                this.publishProgress("正在下载安装程序", fileSize);
                byte[] buffer = new byte[1024*10];

                int pos = 0;

                while (pos < fileSize){
                    int dataCount = instream.read(buffer);
                    out.write(buffer,0, dataCount);
                    pos += dataCount;
                    this.publishProgress(pos);
                    try{
                        Thread.sleep(50);
                    }catch (InterruptedException e){
                    }
                }

                try{
                    Thread.sleep(500);
                }catch (InterruptedException e){
                }

                return true;
            } catch (IOException e) {
                e.printStackTrace(System.err);
            }catch (ToastException te){
                te.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPreExecute(){
            activity.showProgress("", "正在连接服务器...");
        }

        @Override
        protected void onProgressUpdate(Object... args) {
            if(args.length > 1){
                activity.progressDialog.setMessage(args[0].toString());
                activity.progressDialog.setMax((Integer)args[1]/1024);
            }else{
                activity.progressDialog.setProgress((Integer)args[0]/1024);
            }
        }

        @Override
        protected void onPostExecute(Boolean result){
            if(result){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setDataAndType(Uri.fromFile(new File(CameraPaths.getCachePath() + "pwmob.apk")), "application/vnd.android.package-archive");
                activity.startActivity(intent);
                PwmobApp.getInstance().cleanupAndExit();
            } else {
                activity.downloadFailed();
            }
        }
    }
