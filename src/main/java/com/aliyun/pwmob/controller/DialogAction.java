package com.aliyun.pwmob.controller;

enum DialogAction {
    exit, logout, finish;

    public static DialogAction[] getValues() {
        return values().clone();
    }
}
