/*
 * Tests the message centre and the screens reached from it. setUp builds the data through the
 * APIs: the first user posts a thread, the second replies to it, posts a thread mentioning @alice
 * and sends a private message. The first user then logs back in, so each of the mail, mention and
 * comment tabs has exactly one entry. The tabs are child activities of MessageListActivity, looked
 * up by class name in its local activity manager. Other tests cover a conversation reply, empty
 * load-more pages, cached image loading, a failed load, sending a new message and a quoted comment
 * reply.
 */
package com.aliyun.pwmob.controller.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ForumApi;
import unnamed.MessageApi;
import unnamed.MessageParser;
import unnamed.User;

/** The message centre (mail, @-me, comments), a conversation, a new message and a comment reply. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest extends AppTestSupport {
	/**
	 * The two accounts from setUp; the first is the one logged in when each test starts.
	 */
	User alice, bob;
	/**
	 * The first user's thread, which the second user replied to; comment-tab and comment-reply
	 * checks point at it.
	 */
	int aliceTid;

	@Before
	public void setUp() throws Exception {
		alice = login("alice");
		aliceTid = ForumApi.sendThread(3, "", "周末去爬山", null);
		bob = login("bob");
		ForumApi.replyToThread(aliceTid, "我也去");
		ForumApi.sendThread(3, "", "@alice 看看这个", null);
		assertTrue(MessageApi.sendMessage(alice.getUserId(), "你好", "你好 alice"));
		// Logging back in last makes every test run as the recipient of the message, mention and
		// comment.
		alice = login("alice");
	}

	@Test
	public void messageCentreShowsMailMentionsAndComments() throws Exception {
		// Unread counts are preset before the screen starts, so the mail tab reads "站内信(1)"; once
		// the comment page has loaded, its tab reads plain "评论".
		AppState.unreadCounts = new int[] { 1, 1, 1, 0 };
		final MessageListActivity centre = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		await(() -> "站内信(1)".equals(centre.msgTab.getText().toString()));
		final MessageMailListActivity mail = (MessageMailListActivity) centre.getLocalActivityManager().getActivity("MessageMailListActivity");
		await(() -> mail.mailAdapter.getCount() == 1);
		assertEquals("bob", mail.mailAdapter.getItem(0).getSenderName());

		centre.viewPager.setCurrentItem(1);
		final MessageReferListActivity refer = (MessageReferListActivity) centre.getLocalActivityManager().getActivity("MessageReferListActivity");
		await(() -> refer.adapter.getCount() == 1);
		// Adding the header count makes the click land on the first mention and not on a header
		// row.
		refer.listView.performItemClick(null, refer.listView.getHeaderViewsCount(), 0);
		assertEquals(ThreadInfoActivity.class.getName(), shadowOf(refer).getNextStartedActivity().getComponent().getClassName());

		centre.viewPager.setCurrentItem(2);
		final MessageCommentListActivity comments = (MessageCommentListActivity) centre.getLocalActivityManager().getActivity("MessageCommentListActivity");
		await(() -> comments.commentAdapter.getCount() == 1);
		assertEquals(aliceTid, comments.commentAdapter.getItem(0).getThreadId());
		assertEquals("评论", centre.commentTab.getText().toString());

		// The "2" broadcast (logout) hides the pages behind the login view.
		centre.sendBroadcast(new Intent("2"));
		// Lets the broadcast receiver run before the visibilities are checked.
		idle();
		assertEquals(android.view.View.GONE, centre.contentLayout.getVisibility());
		assertEquals(android.view.View.VISIBLE, centre.loginView.getVisibility());
	}

	@Test
	public void conversationLoadsAndReplyIsAppended() throws Exception {
		// The first conversation in the inbox is setUp's message; its message id and relation id
		// address the conversation.
		MessageParser mail = MessageApi.getMessages(0, 20).get(0);
		Intent intent = new Intent(app, MessageInfoActivity.class)
				.putExtra("messageId", mail.getMessageId()).putExtra("relationId", mail.getRelationId());
		final MessageInfoActivity chat = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
		await(() -> chat.messageAdapter.getCount() == 1);
		assertEquals("bob", chat.messageAdapter.getItem(0).getSenderName());

		chat.replyEditText.setText("好的，周末见");
		chat.findViewById(R.id.reply_btn).performClick();
		await(() -> chat.messageAdapter.getCount() == 2);
		assertEquals("站内信回复成功！", ShadowToast.getTextOfLatestToast());
		// The appended reply carries the current user's id as a string in getUid.
		assertEquals(String.valueOf(alice.getUserId()), chat.messageAdapter.getItem(1).getUid());
		List<MessageParser> thread = MessageApi.getMessageThread(mail.getMessageId(), mail.getRelationId(), 0, 20);
		assertEquals("好的，周末见", thread.get(1).getContent());
	}

	/** Taps the list's load-more footer and waits for the page; gives the footer's text after it. */
	private static String loadMore(com.aliyun.pwmob.view.LoadMoreListView list) {
		// The footer row is built from the adapter. Its progress bar going GONE marks the end of
		// the request whatever the outcome, and the hint text then says whether paging has ended.
		android.view.View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.findViewById(R.id.view_pull_footer_content).performClick();
		final android.view.View progress = footer.findViewById(R.id.view_pull_footer_progressbar);
		await(() -> progress.getVisibility() == android.view.View.GONE);
		return ((android.widget.TextView) footer.findViewById(R.id.view_pull_footer_hint_textview)).getText().toString();
	}

	@Test
	public void emptyLoadMorePageKeepsTheListAndEndsPaging() throws Exception {
		MessageParser withBob = MessageApi.getMessages(0, 20).get(0);
		// 19 replies plus the first message make 20 in the conversation, and 19 new senders plus
		// the original make 20 conversations. The first page is therefore full and the second page
		// is empty in both lists.
		for (int i = 1; i < 20; i++)
			MessageApi.replyMessage(withBob.getMessageId(), withBob.getRelationId(), "第" + i + "条");
		for (int i = 1; i < 20; i++) {
			login("user" + i);
			MessageApi.sendMessage(alice.getUserId(), "你好", "你好 alice");
		}
		login("alice");
		String allLoaded = app.getString(R.string.view_pull_footer_loaded_more);

		final MessageMailListActivity mail = start(MessageMailListActivity.class, new Intent());
		await(() -> mail.mailAdapter.getCount() == 20);
		// An empty second page leaves all 20 rows and sets the footer hint to the
		// view_pull_footer_loaded_more text.
		assertEquals(allLoaded, loadMore(mail.listView));
		assertEquals(20, mail.mailAdapter.getCount());

		final MessageInfoActivity chat = start(MessageInfoActivity.class, new Intent()
				.putExtra("messageId", withBob.getMessageId()).putExtra("relationId", withBob.getRelationId()));
		await(() -> chat.messageAdapter.getCount() == 20);
		assertEquals(allLoaded, loadMore(chat.messageListView));
		assertEquals(20, chat.messageAdapter.getCount());
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void failedMessageImageDownloadIsFetchedAgain() throws Exception {
		// Called before the drawable is loaded; its return value is not used here.
		com.aliyun.pwmob.CameraPaths.getImagesPath();
		// A URL the server does not have gives null, and one it has gives a drawable.
		assertNull(MessageInfoActivity.loadCachedDrawable(app, server.base() + "/missing/avatar.png"));
		assertNotNull(MessageInfoActivity.loadCachedDrawable(app, server.base() + "/img/avatar.png"));
	}

	@Test
	public void failedConversationLoadHidesItsLoadingOverlay() throws Exception {
		// With the server stopped, the conversation load fails. The LoadingAlert added as the last
		// child of the content view must still be hidden.
		server.stop();
		MessageInfoActivity chat = start(MessageInfoActivity.class, new Intent()
				.putExtra("messageId", "1").putExtra("relationId", "1"));
		android.view.ViewGroup content = (android.view.ViewGroup) chat.findViewById(android.R.id.content);
		final android.view.View overlay = content.getChildAt(content.getChildCount() - 1);
		assertTrue(overlay instanceof com.aliyun.pwmob.module.base.app.LoadingAlert);
		await(() -> overlay.getVisibility() == android.view.View.GONE);
	}

	@Test
	public void newMessageNeedsContentAndIsSent() throws Exception {
		Intent intent = new Intent(app, MessageNewActivity.class)
				.putExtra("flag", 2).putExtra("recevieName", "bob").putExtra("uid", bob.getUserId());
		final MessageNewActivity write = Robolectric.buildActivity(MessageNewActivity.class, intent).setup().get();
		// An empty message shows an alert and is not sent.
		write.findViewById(R.id.sendbtn).performClick();
		assertEquals("请输入发送内容！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		((EditText) write.findViewById(R.id.msgtxt)).setText("明天见, 带上水");
		write.findViewById(R.id.sendbtn).performClick();
		await(() -> write.isFinishing());
		assertEquals("发送成功!", ShadowToast.getTextOfLatestToast());
		MessageParser rel = MessageApi.getMessages(0, 20).get(0);
		MessageParser sent = MessageApi.getMessageThread(rel.getMessageId(), rel.getRelationId(), 0, 20).get(1);
		// The stored title is "明天见", the part before ", ", while the content keeps the whole text.
		assertEquals("明天见", sent.getTitle());
		assertEquals("明天见, 带上水", sent.getContent());
	}

	@Test
	public void commentReplyQuotesAndIsLimited() throws Exception {
		Intent intent = new Intent(app, CommentReplyActivity.class)
				.putExtra("tid", aliceTid).putExtra("content", "[quote]我也去[/quote]");
		final CommentReplyActivity reply = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup().get();
		StringBuilder longText = new StringBuilder();
		// 128 characters is over the limit, so a hint_content_out_limit toast shows and nothing is
		// sent.
		for (int i = 0; i < 128; i++)
			longText.append("山");
		reply.replyContent.setText(longText);
		reply.findViewById(R.id.com_replyBtn).performClick();
		assertEquals(reply.getString(R.string.hint_content_out_limit), ShadowToast.getTextOfLatestToast());

		reply.replyContent.setText("那一起吧");
		reply.findViewById(R.id.com_replyBtn).performClick();
		await(() -> reply.isFinishing());
		assertEquals("回复评论成功！", ShadowToast.getTextOfLatestToast());
		// The reply is posted into the thread as floor 2, so the server now reports an offset of
		// 2.
		unnamed.OffsetArrayList<unnamed.Post> posts = ForumApi.getPostsByTid(aliceTid, 1, 0, 20);
		assertEquals(2, posts.getOffset());
		// The [quote] markup is stored as a blockquote followed by the reply text; (?s) lets the
		// \s* between them span line breaks.
		assertTrue(posts.get(1).getContent(), posts.get(1).getContent().matches("(?s)<blockquote>我也去</blockquote>\\s*那一起吧"));
	}
}
