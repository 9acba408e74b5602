/*
 * Runs the forum search screen. It asks HotWordsTask for hot words and wires six hot-word
 * TextViews, collected in hotWordViews in layout order. Pressing search with a keyword, or tapping
 * a hot word, hides the hot-word area and prompt and runs SearchResultTask with
 * RefreshAction.refresh. Results appear in a LoadMoreListView whose refresh, load-more and
 * item-click listeners each receive this activity.
 */
package com.aliyun.pwmob.controller.more;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.RefreshAction;
import unnamed.SkinManager;

public class SearchActivity extends BaseStatsActivity implements View.OnClickListener {

	EditText keywordEdit;
	TextView subjectText;
	LoadMoreListView resultList;
	SearchResultAdapter resultAdapter;
	/**
	 * Inflated separately and kept hidden, then added above the results through addHeaderView.
	 */
	LinearLayout headerLayout;
	TextView[] hotWordViews;
	String[] hotWords;
	int resultCount = 0;
	int lastThreadId = 0;
	private TextView hotWordText0;
	private TextView hotWordText1;
	private TextView hotWordText2;
	private TextView hotWordText3;
	private TextView hotWordText4;
	private TextView hotWordText5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.more_search, null);
		setContentView(view);
		findViewById(R.id.toolLeftBtn).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);

		headerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.forum_thread_list_header, null);
		keywordEdit = (EditText) findViewById(R.id.et_search_subject);
		subjectText = (TextView) headerLayout.findViewById(R.id.txt_subject);
		headerLayout.setVisibility(View.GONE);

		resultList = (LoadMoreListView) findViewById(android.R.id.list);
		// The header is added before the adapter is set, and that order is kept here.
		resultList.addHeaderView(headerLayout);
		resultAdapter = new SearchResultAdapter(this);
		resultList.setListAdapter(resultAdapter);
		resultList.setOnRefreshListener(new SearchRefreshListener(this));
		resultList.setOnLoadMoreListener(new SearchLoadMoreListener(this));
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
		// hotWordViews is filled only after this call, so the task must not read it at once.
		loadHotWords();
		hotWordText0 = (TextView) findViewById(R.id.item_text);
		hotWordText1 = (TextView) findViewById(R.id.item_texta);
		hotWordText2 = (TextView) findViewById(R.id.item_textb);
		hotWordText3 = (TextView) findViewById(R.id.item_textc);
		hotWordText4 = (TextView) findViewById(R.id.item_textd);
		hotWordText5 = (TextView) findViewById(R.id.item_texte);
		hotWordText0.setOnClickListener(this);
		hotWordText1.setOnClickListener(this);
		hotWordText2.setOnClickListener(this);
		hotWordText3.setOnClickListener(this);
		hotWordText4.setOnClickListener(this);
		hotWordText5.setOnClickListener(this);
		// Index 0 to 5 follows item_text, then item_texta through item_texte.
		hotWordViews = new TextView[6];
		hotWordViews[0] = hotWordText0;
		hotWordViews[1] = hotWordText1;
		hotWordViews[2] = hotWordText2;
		hotWordViews[3] = hotWordText3;
		hotWordViews[4] = hotWordText4;
		hotWordViews[5] = hotWordText5;
	}

	public void loadHotWords() {
		executeTask(new HotWordsTask(this));
	}

	public void search(final RefreshAction action, final String keyword) {
		SearchResultTask task = new SearchResultTask(this, new View[] {}, action, keyword);
		executeTask(task);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolLeftBtn:
			this.finish();
			break;
		case R.id.btn_search:
			// Trimmed first, so "   " becomes empty, shows the toast, and starts no search.
			String keyword = keywordEdit.getText().toString().trim();
			if (keyword.equals("")) {
				showToast("请输入查询关键字");
			} else {
				hideKeyboard(v);
				findViewById(R.id.layout_hotwords).setVisibility(View.GONE);
				findViewById(R.id.txt_search).setVisibility(View.GONE);
				search(RefreshAction.refresh, keyword);
			}
			break;
		case R.id.item_text:
		case R.id.item_texta:
		case R.id.item_textb:
		case R.id.item_textc:
		case R.id.item_textd:
		case R.id.item_texte:
			hideKeyboard(v);
			findViewById(R.id.txt_search).setVisibility(View.GONE);
			findViewById(R.id.layout_hotwords).setVisibility(View.GONE);
			// The tapped word is also copied into the keyword box, so a later Search press repeats
			// the same query.
			String hotWord = ((TextView) v).getText().toString();
			keywordEdit.setText(hotWord);
			search(RefreshAction.refresh, hotWord);
			break;
		}
	}
}
