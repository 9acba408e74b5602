/*
 * Loads topic tags with TopicTagLoader through executeTask, passing changeButton as the view
 * handed to the loader. The first onResume loads with RefreshAction.refresh, and each click on
 * change_topic loads with RefreshAction.down. The layouts, emptyView, colorSchemes, topics and
 * tagClickListener are package-visible fields for other classes in this package.
 */
package com.aliyun.pwmob.controller.index;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.OffsetArrayList;
import unnamed.RefreshAction;
import unnamed.SkinManager;

public class TopicActivity extends BaseStatsActivity implements View.OnClickListener {
	
    TextView emptyView;
    LinearLayout topicLayout, contentLayout;
    /**
     * Four schemes, each pairing a translucent ARGB color with an opaque RGB one. They are built
     * when the activity object is constructed, before onCreate.
     */
    TopicTagColorScheme[] colorSchemes = new TopicTagColorScheme[]{
 				new TopicTagColorScheme(this, Color.argb(75,92,149,200), Color.rgb(69,104,151)),
 				new TopicTagColorScheme(this, Color.argb(125,243,222,151), Color.rgb(223,113,6)),
 				new TopicTagColorScheme(this, Color.argb(75,255,168,193), Color.rgb(210,79,122)),
 				new TopicTagColorScheme(this, Color.argb(75,150,229,84), Color.rgb(77,154,11))
 		};
    OffsetArrayList topics;
    View.OnClickListener tagClickListener = new TopicTagClickListener(this);
    
    private Button changeButton;
    
	public void loadTopics(RefreshAction action){
		executeTask(new TopicTagLoader(this, new View[]{changeButton}, action), new Object[0]);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.change_topic:
		{
			loadTopics(RefreshAction.down);
		}
		}
	}
	
   @Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		
 		View content = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.index_topic, null);
 		setContentView(content);
 		
 		topicLayout = (LinearLayout)findViewById(R.id.topic_lay);
 		emptyView = (TextView)findViewById(R.id.nodata);
 		changeButton = (Button)findViewById(R.id.change_topic);
 		changeButton.setOnClickListener(this);
 		contentLayout = (LinearLayout)findViewById(R.id.topic_content);
 	 }

   private boolean loaded = false;
   @Override
	protected void onResume() {
		super.onResume();
		// Only the first resume loads, so returning to this screen keeps the tags already shown.
		if(!loaded){
			loaded = true;
			loadTopics(RefreshAction.refresh);
		}
	}
   
   int pageNo = 1;

   /**
    * No super call, so nothing is written into outState.
    */
   @Override
   protected void onSaveInstanceState(Bundle outState) {
   }
   
   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
   	try{
   		super.onRestoreInstanceState(savedInstanceState);
   	}catch(Exception e){
   		savedInstanceState.clear();
   	}
   }
}
