/*
 * Shows one message conversation and lets the user reply to it. onCreate binds the views, lowers
 * the unread count when the screen was opened from an unread item, and loads the conversation
 * through MessageInfoLoadTask, with lastMessageId starting at "0". Replies go through
 * MessageSendTask using the messageId and relationId from the intent. loadCachedDrawable serves
 * images from a disk cache and downloads any that are missing. The options menu opens settings or
 * toggles the image mode, which is saved to preferences and announced with action "6".
 */
package com.aliyun.pwmob.controller.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.CameraPaths;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.more.SetActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import unnamed.ImageMode;
import unnamed.RefreshAction;
import unnamed.SkinManager;

public class MessageInfoActivity extends BaseStatsActivity implements View.OnClickListener {
    private Button sendButton;
    private String replyText;
    ImageView backImageView;
    EditText replyEditText;

    LoadMoreListView messageListView;
    MessageInfoAdapter messageAdapter;
    Html.ImageGetter imageGetter;
    private BroadcastReceiver receiver;

    String relationId;
    String messageId;
    String lastMessageId;

    /**
     * 基于本地缓存获取图片，本地不存在时从网络下载
     */
    public static Drawable loadCachedDrawable(Context context, String path) {

        // A null path returns null at once. The cache file name is the part after the last '/', so
        // "a/b/pic.jpg" becomes "pic.jpg", and images with the same name share one cache entry.
        Drawable d = null;

        if (path == null) {
            return d;
        }

        String filename = "";
        if (path != null && path.length() != 0) {
            filename = path.substring(path.lastIndexOf("/") + 1);
        }

        String newfile = context.getCacheDir()+"/"+filename;
        // Images are stored under CameraPaths.getCachePath() + "images/", not in the context cache
        // dir.
        File file = new File(CameraPaths.getCachePath()+"images/",filename);
        Log.i("test", "file.toString()="+file.toString());

        // A directory with that name counts as present and goes to the local branch.
        if (!file.exists() && !file.isDirectory()) { //文件不存在则从网路上下载
            try {
                // Creating the output first means a failed download leaves a file, which the catch
                // then deletes.
                FileOutputStream output = new FileOutputStream(file);
                URL url = new URL(path);
                InputStream in = url.openStream();
                int b = in.read();
                while (b != -1) {
                    output.write(b);
                    b = in.read();
                }
                output.close();
                in.close();
                // Decoded from the saved file, so the result matches what was cached.
                d = Drawable.createFromPath(file.toString());
                Log.i("test", "file.exists()文件不存在，网上下载:"+d.toString());
            } catch (Exception e) {

                // Any failure ends here, including a null drawable whose toString throws. The
                // partial file is removed, so the next call downloads again, and the method then
                // returns null.
                file.delete();
                Log.d("test", e.getMessage());
            }
        } else { //文件存在则本地获取

            d = Drawable.createFromPath(file.toString());
            Log.i("test", "file.exists()文件存在，本地获取");
        }
        if (d == null) {
            Log.d("test", "null drawable");
        }
        else {
            Log.d("test", "not null drawable");
        }
        return d;

    }

    /**
     * Static entry point that lets package helpers, such as the load-more listener, start a load.
     */
    static void startLoad(MessageInfoActivity activity, RefreshAction action) {
        activity.loadData(action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.message_info, null);
        setContentView(rootView);

        imageGetter = new MessageImageGetter(this);
        backImageView = (ImageView)findViewById(R.id.toolLeftBtn);
        backImageView.setOnClickListener(this);
        replyEditText = (EditText) findViewById(R.id.msgreply);
        replyEditText.setOnClickListener(this);

        sendButton = (Button) findViewById(R.id.reply_btn);
        sendButton.setOnClickListener(this);

        messageListView = (LoadMoreListView) findViewById(android.R.id.list);
        messageAdapter = new MessageInfoAdapter(this);
        messageListView.setListAdapter(messageAdapter);
        messageListView.setOnItemClickListener(new MessageInfoItemClickListener(this));
        messageListView.setOnLoadMoreListener(new MessageInfoLoadMoreListener(this));
        messageListView.setRefreshEnabled(false);

        // Sent on every open, before the extras are read.
        sendBroadcast(new Intent("MSG_UNREAD_UPDATE"));
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras, and these two ids are later passed to every
        // reply.
        messageId = bundle.getString("messageId");
        relationId = bundle.getString("relationId");

        boolean isUnreadMsgClicked = bundle.getBoolean("unreadMsgClicked", false);
        // The decrement happens only when opened from an unread item and the count is positive, so
        // it never goes below 0 here. Broadcast "9" is one of the actions MessageListActivity
        // listens for.
        if (isUnreadMsgClicked && AppState.unreadCounts[0] > 0) {
            AppState.unreadCounts[0] = AppState.unreadCounts[0]-1;
            sendBroadcast(new Intent("9"));
        }
        // Reset before the first refresh so loading starts from the beginning.
        lastMessageId = "0";
        loadData(RefreshAction.refresh);


        IntentFilter filter = new IntentFilter();
        filter.addAction("6");
        receiver = new MessageInfoReceiver(this);
        registerReceiver(receiver, filter);
    }




    /**
     * Load data.
     *
     * @param action the current refresh action status
     */
    private void loadData(RefreshAction action) {
        MessageInfoLoadTask task = new MessageInfoLoadTask(this, new View[0], action);
        executeTask(task);
    }


    private boolean sendReply(String messageId, String relationId, String content) {
        MessageSendTask task = new MessageSendTask(this, new View[0], messageId, relationId, content);
        executeTask(task);
        // Returns true as soon as the task is queued, not when sending succeeds.
        return true;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msgreply:

                synchronized (messageAdapter) {
                    // Tapping the reply box scrolls to the last message. The read of the message
                    // list is synchronized on the adapter.
                    messageListView.setSelection(messageAdapter.messages.size()-1);
                }

                break;
            case R.id.reply_btn:
                hideKeyboard(sendButton);
                // Shrinks the reply box back to one line after sending.
                replyEditText.setLines(1);
                replyText = replyEditText
                        .getText().toString();
                // Only the exact empty string is rejected, so whitespace-only text is sent.
                if (replyText.equals(""))
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
                else {
                    sendReply(messageId, relationId, replyEditText
                            .getText().toString());


                }
                break;
            case R.id.toolLeftBtn:
            	hideKeyboard(v);
                // RESULT_OK lets MessageMailListActivity, which starts this screen with request
                // 100, skip its next reload.
                setResult(RESULT_OK, null);
                this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	Log.v("keyCode=", "keyCode="+keyCode);
    	// The back key sets the same result and still passes the event to super, so the default
    	// back handling continues.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		setResult(RESULT_OK, null);
    	}
    	return super.onKeyDown(keyCode, event);
    }



    private static final int MENU_SETTINGS = Menu.FIRST;
    private static final int MENU_BROWSE_MODE = Menu.FIRST + 1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0,MENU_SETTINGS, 1, "设置");
        // The title names the mode the item switches to: while images are shown it offers the
        // no-image mode.
        if (AppState.displayMode == ImageMode.PIC_MODE) {
            menu.add(0,MENU_BROWSE_MODE, 2, "无图模式");
        }
        else {
            menu.add(0,MENU_BROWSE_MODE, 2, "普通模式");
        }


        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (AppState.displayMode == ImageMode.PIC_MODE) {
            // getItem(1) is the browse-mode item because it was added second in
            // onCreateOptionsMenu.
            menu.getItem(1).setTitle("无图模式");
        }
        else {
            menu.getItem(1).setTitle("普通模式");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_SETTINGS:

                Intent intent = new Intent(this, SetActivity.class);
                startActivity(intent);
                break;
            case MENU_BROWSE_MODE:
                if (AppState.displayMode == ImageMode.PIC_MODE) {
                    AppState.displayMode = ImageMode.NOPIC_MODE;
                }
                else {
                    AppState.displayMode = ImageMode.PIC_MODE;
                }

                SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                Editor editor = preferences.edit();
                // Stored as the enum ordinal under "browseType" in preferences named after the
                // package; commit writes synchronously.
                editor.putInt("browseType", AppState.displayMode.ordinal());
                editor.commit();
                // Action "6" is registered by this activity and by the mail and comment lists.
                sendBroadcast(new Intent("6"));
                break;
        }

        // Returns true for any item, including ids not handled above.
        return true;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}
