/*
 * Shows a list of images, passed in the "imageinfo_list" extra, as a grid. A tap on a cell is
 * handed to GridItemClickListener, and the left toolbar button closes the screen.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.ImageSource;
import unnamed.LoadRequest;
import unnamed.SkinManager;

import java.util.ArrayList;

/**
 * 显示所有图片，九宫格方式
 */
public class GridImageActivity extends BaseStatsActivity implements View.OnClickListener {

    LoadRequest imageConfig;
    ImageGridAdapter gridAdapter;
    private GridView gridView;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolLeftBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.forum_grid_image, null);

        setContentView(view);

        // Requests are marked with ImageSource.FIRST and allow one retry; the adapter and listener
        // reach this config through the package-visible field.
        imageConfig = new LoadRequest();
        imageConfig.setSource(ImageSource.FIRST);
        imageConfig.setRetries(1);

        gridView = (GridView) findViewById(R.id.image_gridview);
        gridAdapter = new ImageGridAdapter(this);
        Intent intent = getIntent();

        // The list must be in place before the adapter is attached; a missing extra leaves items
        // null.
        gridAdapter.items = (ArrayList) intent.getSerializableExtra("imageinfo_list");
        gridView.setAdapter(gridAdapter);

        // 预览图片
        gridView.setOnItemClickListener(new GridItemClickListener(this));

        findViewById(R.id.toolLeftBtn).setOnClickListener(this);

    }

}
