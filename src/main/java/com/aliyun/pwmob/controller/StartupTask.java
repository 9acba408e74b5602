package com.aliyun.pwmob.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import com.aliyun.pwmob.CameraPaths;
import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.ImageMode;
import unnamed.UpdateChecker;
import unnamed.UpdateInfo;
import unnamed.User;
import unnamed.UserApi;

class StartupTask extends AsyncViewTask {

    final AppActivity activity;

    StartupTask(AppActivity activity, View... loadingIndicator) {
        super(loadingIndicator);
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result){
        activity.startupDone = true;
    }

    @Override
    public Object runInBackground() {
        activity.statusMessage = "正在启动";
        try {
            Resources resource = activity.getResources();
            UpdateInfo info = UpdateChecker.check(
                    resource.getString(R.string.sid), resource.getString(R.string.versionid));
            Log.v("更新", "info.isUpdate=" + info.getUpdateType());
            if (info != null && info.getUpdateType() > 1) {
                this.publishProgress(info);
                // block until the user answers the update dialog
                synchronized (activity.lock){
                    activity.updateAnswered = false;
                    activity.lock.wait();
                    activity.updateAnswered = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.statusMessage = "正在登录";
        SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        AppState.msgAlerts = new boolean[] {
                settings.getBoolean("msgAlert0", true),
                settings.getBoolean("msgAlert1", true),
                settings.getBoolean("msgAlert2", true)
        };
        AppState.uploadQuality = settings.getInt("QAupload", 0);
        AppState.displayMode = settings.getInt("browseType", 0)==0?ImageMode.PIC_MODE:ImageMode.NOPIC_MODE;
        String version = settings.getString("version_name", "old_version");
        if (!version.equals(CameraPaths.versionName)) {
            settings.edit().putString("version_name", CameraPaths.versionName).commit();
            AppState.firstStartGuide =1;
            AppState.latestImageGuide =1;
            AppState.threadListGuide =1;
            AppState.threadInfoGuide =1;
        }
        String defaultUser = settings.getString("defaultUser", "");
        if (defaultUser != null
                && defaultUser.length() > 0
                && ApiClient.loadCookies(activity, defaultUser)) {
                try {
                    JSONObject userInfo = new JSONObject(
                            settings.getString("nowUserInfo", ""));
                    AppState.currentUser = User.fromJson(userInfo
                            .optJSONObject(defaultUser));
                    AppState.loggedIn = true;
                    Log.v("AppActivity===","AppState.isLogin=="+ AppState.loggedIn);
                    if(AppState.loggedIn){
                        CacheUtil.writeCache(AppState.currentUser, "userinfo");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppState.currentUser = (User) CacheUtil
                            .readCache("userinfo");
                }
        }
        final Intent intent = new Intent(activity.getPackageName()+".NOTIFY_SERVICE").setPackage(activity.getPackageName());
        Log.v("AppActivity", "bindService==excute");
        activity.bindService(intent, activity.notifyConnection, Context.BIND_AUTO_CREATE);
        activity.statusMessage = "正在加载";
        AppState.registerAllowed = UserApi.allowRegister();
        if (AppState.loggedIn) {
            Intent loginIntent = new Intent("7");
            loginIntent.putExtra("uid", AppState.currentUser.getUserId());
            loginIntent.putExtra("username", AppState.currentUser.getUserName());
            activity.sendBroadcast(loginIntent);
        }
        return null;
    }

    @Override
    public void onProgress(Object... update){
        UpdateInfo info = (UpdateInfo)update[0];
        activity.updateDialog = new AlertDialog.Builder(activity)
                .setTitle("更新版本 " + info.getVersion() )
                .setPositiveButton("立即更新", new UpdateConfirmClickListener(this, info))
                .setNegativeButton("以后再说", new CancelWaitClickListener(this))
                .create();
        activity.updateDialog.setMessage(info.getDescription());
        activity.updateDialog.setCancelable(false);
        activity.updateDialog.show();
    }
}
