package com.aliyun.pwmob.controller;

public interface ResultCallback {
    void onResult(String imagePath, boolean success);
}
