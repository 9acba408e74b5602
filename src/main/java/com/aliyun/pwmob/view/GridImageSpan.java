/*
 * Span placed over the marker character that HyperTextRenderer appends when a seventh image
 * follows two full rows. A tap opens the grid activity with every image item the span has
 * collected, passed as "imageinfo_list".
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.forum.GridImageActivity;

class GridImageSpan extends ViewMoreSpan {

    final HyperTextRenderer owner;

    GridImageSpan(HyperTextRenderer owner, int width, Context context) {
        super(width, context);
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, GridImageActivity.class);
        intent.putExtra("imageinfo_list", this.getImageItems());
        owner.context.startActivity(intent);
    }
}
