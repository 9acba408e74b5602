/*
 * Shows one local image file and, on closing, writes it back. onCreate decodes the file named by
 * the "path" extra into a bitmap. finish re-encodes that bitmap as JPEG at quality 80 over the
 * same path and then ends the activity. The left button and the back key both return RESULT_OK
 * with the "position" extra and "delete" set to false. The right button opens a confirmation
 * dialog whose listeners handle the delete choice.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.SkinManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLargeActivity extends BaseStatsActivity implements View.OnClickListener {

    public static int MODE_NORMAL = 1;
    public static int MODE_DELETE = 2;
    String imagePath;
    int position;
    Intent intent;
    private Bitmap bitmap;
    private ImageView imageView;

    @Override
    public void finish() {
        // super.finish() sits in the finally block, so the screen still closes when the file
        // cannot be opened.
        FileOutputStream fos = null;

        try {
            // The file is opened only when there is a bitmap to write, so a failed decode leaves it
            // as it was.
            if (bitmap != null) {
                fos = new FileOutputStream(imagePath);
                // Written as JPEG at quality 80 of 100, whatever format the file had before.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } 
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
        	// A failed close is only printed; the activity still finishes.
        	if (fos != null) {
        		try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
            super.finish();
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_left:
            	intent = new Intent();
		        intent.putExtra("position", position);
		        intent.putExtra("delete", false);
		        setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_right: // 删除
                // The dialog does not close the screen itself; DeleteConfirmListener and
                // CancelClickListener receive this activity and act on the choice.
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.dialog_title))
                        .setMessage(getString(R.string.ask_delete_photo))
                        .setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this))
                        .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                        .create()
                        .show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.forum_imagelarge, null);
        setContentView(view);
        imageView = (ImageView) findViewById(R.id.imgLarge);

        Intent intent = getIntent();
        imagePath = intent.getStringExtra("path");
        position = intent.getIntExtra("position", 0);
        // CENTER shows the bitmap unscaled, cropped when larger than the view.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // decodeFile returns null for an unreadable file, so bitmap may be null; finish then
        // writes nothing.
        bitmap = BitmapFactory.decodeFile(imagePath);
        imageView.setImageBitmap(bitmap);

        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press of a held key; the event still goes
        // on to super.onKeyDown afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	Intent intent = new Intent();
	        intent.putExtra("position", position);
	        intent.putExtra("delete", false);
	        setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
