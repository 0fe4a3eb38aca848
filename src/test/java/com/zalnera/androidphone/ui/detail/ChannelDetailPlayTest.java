package com.zalnera.androidphone.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.TribeImageCache;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.android.data.history.HistoryDataStore;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelVideo;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.sync.SyncManager;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.androidphone.AppLauncher;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.MainFragmentActivityTest;
import com.zalnera.androidphone.ui.MyFavoriteActivity;
import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.androidphone.ui.share.ShareAssitActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalnera.androidphone.ui.tribe.PostPublishActivity;
import com.zalnera.androidphone.emotion.ui.EmotionLayout;
import com.zalnera.androidphone.layout.SimpleDialogActivity;
import com.zalnera.androidphone.ui.buy.SingleMovieBuyActivity;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.ui.detail.layout.AllReplysView;
import com.zalnera.androidphone.ui.detail.layout.DetailRecommendView;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.ui.login.LoginFlow;
import com.zalnera.androidphone.ui.ms.dmc.DMCUIReceiver;
import com.zalnera.androidphone.ui.usercenter.vip.VipActivity;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.dlna.DLNASdkDMC;
import com.zalnera.dlna.DLNASdkUIReceiver;
import com.zalnera.localserver.Data;
import com.zalnera.localserver.LocalServer;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** A channel opened from a home link: its detail loads, the first episode (an updating series' latest) plays in the mini player, another episode and quality can be picked. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailPlayTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Data.reset();
		LocalServer.start();
		// On wifi the detail screen starts its first episode by itself (mobile networks wait for the play button).
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Watch records stay in the app's database helper across tests: this test's go with it (and the comment send time). */
	@After
	public void clearHistory() {
		DetailCommentView.defaultId = -1;
		DMCUIReceiver.devices.clear();
		HistoryDataStore store = new HistoryDataStore(app);
		for (ChannelVideo record : store.getAll()) {
			store.delete(record);
		}
	}

	static void run(long ms) throws Exception {
		for (long t = 0; t < ms; t += 100) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The detail screen as the home page's player link (halfscreen or fullscreen) opens it, after the start. */
	static ChannelDetailActivity open(String screen, String vid) throws Exception {
		Activity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		AppLauncher.runLooper(3000);
		ActionParams link = new ActionParams();
		link.linkType = "native";
		link.link = "app://aph.ixraren.com/v4/player/" + screen + "?vid=" + vid;
		LinkRouter.handleNativeLink(home, link, 1);
		ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		run(3000);
		return detail;
	}

	@Test
	public void homeLinkPlaysTheFirstEpisodeAndRecordsIt() throws Exception {
		ChannelDetailActivity detail = open("halfscreen", "2002"); // a finished series (an updating one starts on its latest episode)
		assertTrue(detail.playerFragment.isPlaying());
		assertEquals(200201, detail.playerFragment.getCurrentVideo().getVid());
		assertTrue(detail.playerFragment.getCurrentPosition() > 1000);
		assertFalse(new HistoryDataStore(app).getPlayedVideos(2002).isEmpty());

		detail.playerFragment.pausePlayback();
		long at = detail.playerFragment.getCurrentPosition();
		run(1000);
		assertEquals(at, detail.playerFragment.getCurrentPosition());
		detail.playerFragment.resumePlayback();
		run(1000);
		assertTrue(detail.playerFragment.getCurrentPosition() > at);

		// Seeking to the end with the controller's bar: the next episode follows.
		SeekBar bar = (SeekBar) detail.findViewById(R.id.player_seekbar);
		bar.setProgress(bar.getMax() * 99 / 100);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		run(4000);
		assertEquals(200202, detail.playerFragment.getCurrentVideo().getVid());
		assertTrue(detail.playerFragment.isPlaying());

		detail.onBackPressed();
		assertEquals(2, shadowOf(detail).getResultCode());
	}

	/** The player's own buttons, shown by a tap on the picture: play pauses and resumes, full-screen switches, back returns to the half screen. */
	@Test
	public void playerButtonsPauseSwitchAndGoBack() throws Exception {
		ChannelDetailActivity detail = open("halfscreen", "2002"); // a finished series: it starts on its first episode
		run(6000);
		assertFalse(detail.findViewById(R.id.player_play).isShown());
		tapPicture(detail);
		for (int id : new int[] {R.id.player_play, R.id.player_halffull, R.id.player_dlna, R.id.player_back}) {
			assertTrue(detail.getResources().getResourceEntryName(id), detail.findViewById(id).isShown());
		}
		detail.findViewById(R.id.player_play).performClick();
		assertTrue(detail.playerFragment.isPaused());
		detail.findViewById(R.id.player_play).performClick();
		assertFalse(detail.playerFragment.isPaused());
		detail.findViewById(R.id.player_halffull).performClick();
		assertTrue(detail.findViewById(R.id.player_lockbtn) != null);
		// in full screen the picture has the whole window, under no title bar
		run(200);
		View video = detail.findViewById(R.id.video_layout);
		int[] at = new int[2];
		video.getLocationInWindow(at);
		assertTrue(at[1] == 0 && video.getHeight() == detail.getWindow().getDecorView().getHeight());
		// Full screen: its seek bar takes a drag, and 下一集 plays the second episode.
		run(500);
		assertTrue(detail.findViewById(R.id.player_seekbar).isEnabled());
		MainFragmentActivityTest.find(detail.getWindow().getDecorView(), "下一集").performClick();
		run(2000);
		assertEquals(200202, detail.playerFragment.getCurrentVideo().getVid());
		assertTrue(detail.playerFragment.isPlaying());
		detail.findViewById(R.id.player_back).performClick();
		// 全屏 again while the second episode's title tip shows: the full screen's title row names it
		detail.findViewById(R.id.player_halffull).performClick();
		run(200);
		assertNotNull(MainFragmentActivityTest.find(detail.getWindow().getDecorView(), " 春日来信 第2集 "));
		// 更多 → 微信好友: the messenger gets a share titled with the channel
		MainFragmentActivityTest.find(detail.getWindow().getDecorView(), "更多").performClick();
		run(300);
		MainFragmentActivityTest.find(detail.getWindow().getDecorView(), "微信好友").performClick();
		Robolectric.buildActivity(ShareAssitActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
		AppLauncher.runLooper(1000);
		assertEquals("春日来信", ((SendMessageToWX.Req) WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1)).message.title);
		detail.findViewById(R.id.player_back).performClick();
		assertTrue(detail.findViewById(R.id.player_lockbtn) == null);
		// Back in the half screen, the list marks the second episode as the one playing.
		run(500);
		TextView second = (TextView) MainFragmentActivityTest.find(detail.getWindow().getDecorView(), "春日来信 第2集");
		assertEquals(detail.getResources().getColor(R.color.detail_white), second.getCurrentTextColor());
	}

	/** A tap on the player's picture: its buttons show. */
	static void tapPicture(ChannelDetailActivity detail) throws Exception {
		View picture = detail.findViewById(R.id.player_touch);
		int[] at = new int[2];
		picture.getLocationInWindow(at);
		float x = at[0] + picture.getWidth() / 2f, y = at[1] + picture.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		run(500);
	}

	/** A virtual channel: its episodes come from its site through the virtual service, and the first one plays by its site's id; the site strip switches to the other site's episodes. */
	@Test
	public void virtualChannelPlaysItsSiteEpisodes() throws Exception {
		ChannelDetailActivity detail = open("halfscreen", "2003");
		ListView episodes = (ListView) detail.findViewById(R.id.listview);
		assertEquals(2, episodes.getAdapter().getCount());
		assertTrue(detail.playerFragment.isPlaying());
		assertEquals("200301", detail.playerFragment.getCurrentVideo().extid);
		// 长街 tapped on the home once more: the detail resumes the played 第1集 (its record's videoid is 0, as each site episode's)
		Activity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		AppLauncher.runLooper(3000);
		tap(home.getWindow().getDecorView(), "长街");
		ChannelDetailActivity again = Robolectric.buildActivity(ChannelDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		run(3000);
		assertEquals("200301", again.playerFragment.getCurrentVideo().extid);
		// 全屏 on the site's episode: the player goes full screen, and back
		tapPicture(detail);
		detail.findViewById(R.id.player_halffull).performClick();
		assertNotNull(detail.findViewById(R.id.player_lockbtn));
		detail.findViewById(R.id.player_back).performClick();

		View decor = detail.getWindow().getDecorView();
		assertNotNull(MainFragmentActivityTest.find(decor, "共2个来源"));
		MainFragmentActivityTest.find(decor, "友站").performClick();
		run(200);
		View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(MainFragmentActivityTest.find(picker, "友站"));
		View other = MainFragmentActivityTest.find(picker, "邻站");
		ListView sites = (ListView) picker.findViewById(R.id.list);
		sites.performItemClick(other, sites.getPositionForView(other), 0);
		run(2000);
		decor = detail.getWindow().getDecorView();
		assertNotNull(MainFragmentActivityTest.find(decor, "邻站"));
		episodes = (ListView) detail.findViewById(R.id.listview);
		assertEquals(3, episodes.getAdapter().getCount());
		for (int i = 1; i <= 3; i++) {
			assertNotNull(MainFragmentActivityTest.find(decor, "长街 邻站第" + i + "集"));
		}
		assertNull(MainFragmentActivityTest.find(decor, "长街 第1集"));
		detail.findViewById(R.id.share_layout).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof com.zalnera.androidphone.ui.share.ShareDialog);
	}

	@Test
	public void anotherEpisodeAndQualityArePicked() throws Exception {
		ChannelDetailActivity detail = open("halfscreen", "2001");
		// The list's title tells how far the updating series is (its latest episode plays); 第1集 is picked.
		assertNotNull(MainFragmentActivityTest.find(detail.getWindow().getDecorView(), "更新至2集"));
		ListView episodes = (ListView) detail.findViewById(R.id.listview);
		episodes.performItemClick(episodes.getAdapter().getView(0, null, episodes), 0, 0);
		run(2000);
		assertEquals(2001, detail.playerFragment.getCurrentVideo().getVid());
		assertTrue(detail.playerFragment.isPlaying());
		// the episode's title tip shows on the playing picture, its line whole
		TextView tip = (TextView) MainFragmentActivityTest.find(detail.getWindow().getDecorView(), " 远方的灯 第1集 ");
		assertTrue(tip != null && tip.getHeight() >= tip.getLineHeight());

		detail = open("fullscreen", "1001");
		detail.findViewById(R.id.player_quality).performClick();
		ViewGroup rows = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.player_right_panel)).getChildAt(0);
		View best = rows.getChildAt(0);
		String name = ((TextView) best).getText().toString();
		best.performClick();
		run(2000);
		assertEquals(best.getTag(), DownloadConfigHelper.getPlayerQuality(app));
		assertEquals(name, ((TextView) detail.findViewById(R.id.player_quality)).getText().toString());
		assertTrue(detail.playerFragment.isPlaying());
	}

	static View find(View v, Class<?> type) {
		for (int i = 0; v instanceof ViewGroup && !type.isInstance(v) && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return type.isInstance(v) ? v : null;
	}

	/** The related programmes (none of the shown or watched ones) open in place of the detail. */
	@Test
	public void relatedProgrammeOpensInPlaceOfTheDetail() throws Exception {
		ChannelDetailActivity detail = open("halfscreen", "2002");
		GridView related = (GridView) find(detail.getWindow().getDecorView(), DetailRecommendView.class).findViewById(R.id.gridview);
		JSONObject channels = Data.json("data").getJSONObject("channels");
		assertEquals(channels.length() - 1, related.getAdapter().getCount());
		assertTrue("a poster shows its picture (img31)", ((android.widget.ImageView) related.getChildAt(0).findViewById(R.id.channel_detail_recommend_image)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		related.performItemClick(null, 0, 0);
		ChannelInfo next = (ChannelInfo) shadowOf(detail).getNextStartedActivity().getSerializableExtra("detail");
		assertTrue(next.getVid() != 2002 && channels.has(String.valueOf(next.getVid())));
		assertTrue(detail.isFinishing());
	}

	/** A link whose album (sid) the guide doesn't list: the detail loads the programme by its own vid and plays it. */
	@Test
	public void linkWithAnUnlistedAlbumLoadsTheProgrammeByItsVid() throws Exception {
		ChannelDetailActivity detail = open("halfscreen", "3002&sid=3099");
		assertEquals(View.GONE, detail.findViewById(R.id.no_detail).getVisibility());
		assertTrue(detail.playerFragment.isPlaying());
		assertEquals(3002, detail.playerFragment.getCurrentVideo().getVid());
	}

	/** The system rebuilds the open detail (a change it doesn't handle itself, such as the system language): its episodes show again and the first one plays. */
	@Test
	public void rebuiltDetailShowsItsEpisodesAndPlays() throws Exception {
		Activity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		AppLauncher.runLooper(3000);
		ActionParams link = new ActionParams();
		link.linkType = "native";
		link.link = "app://aph.ixraren.com/v4/player/halfscreen?vid=2002";
		LinkRouter.handleNativeLink(home, link, 1);
		ActivityController<ChannelDetailActivity> screen = Robolectric.buildActivity(ChannelDetailActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		run(3000);
		screen.recreate();
		run(3000);
		ChannelDetailActivity detail = screen.get();
		assertNotNull(MainFragmentActivityTest.find(detail.getWindow().getDecorView(), "春日来信 第2集"));
		assertTrue(detail.playerFragment.isPlaying());
		assertEquals(200201, detail.playerFragment.getCurrentVideo().getVid());
	}

	/** A user without VIP opens the VIP film: its 6-minute trial plays to its end, then its purchase layer offers VIP. */
	@Test
	public void vipFilmOffersVipToAUserWithout() throws Exception {
		LoginFlow.logIn("bob", "bob456");
		ChannelDetailActivity detail = open("halfscreen", "3001");
		assertTrue(detail.playerFragment.isPlaying());
		assertEquals(detail.getString(R.string.detail_dip_buy_tip, "6"), ((TextView) detail.findViewById(R.id.tip_text)).getText().toString());
		assertEquals(360000, detail.playerFragment.getDuration());
		assertEquals(View.GONE, detail.findViewById(R.id.dip_view).getVisibility());
		SeekBar bar = (SeekBar) detail.findViewById(R.id.player_seekbar);
		bar.setProgress(bar.getMax() * 99 / 100);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		run(6000);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.dip_view).getVisibility());
		assertFalse(detail.playerFragment.isPlaying());
		detail.findViewById(R.id.dip_vip).performClick();
		assertEquals(VipActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/** A client whose own preferences claim VIP for an account without it is refused the VIP-only film; once the account is VIP it plays. */
	@Test
	public void vipOnlyFilmIsRefusedToAClientThatClaimsVipWithout() throws Exception {
		LoginFlow.logIn("bob", "bob456");
		AccountPreferences.setVip(app, true);
		assertEquals(View.VISIBLE, open("halfscreen", "3003").findViewById(R.id.player_error).getVisibility());
		LoginFlow.setVip("bob");
		assertTrue(open("halfscreen", "3003").playerFragment.isPlaying());
	}

	/** An episode the play service doesn't know: the player shows its error. */
	@Test
	public void unknownEpisodeShowsThePlayError() throws Exception {
		Data.json("data").getJSONObject("plays").remove("200102"); // the latest episode, where the updating series starts
		ChannelDetailActivity detail = open("halfscreen", "2001");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.player_error).getVisibility());
		assertEquals("播放器出错了", ((TextView) detail.findViewById(R.id.player_error_title)).getText().toString());
	}

	/** A VIP plays the paid movie: the trial's purchase layer leads to buying it, the wallet answers unpaid, and it stays a trial. */
	@Test
	public void paidMovieIsBoughtFromTheTrialAndStaysUnpaid() throws Exception {
		Data.json("user-data").getJSONObject("sessions").put("alice", "token-a");
		AccountPreferences.setLogin(app, true);
		AccountPreferences.setUsername(app, "alice");
		AccountPreferences.setLoginToken(app, "token-a");
		AccountPreferences.setVip(app, true);
		LoginFlow.setVip("alice");
		ChannelDetailActivity detail = open("halfscreen", "3001");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.try_watch_tip).getVisibility());
		detail.findViewById(R.id.tip_button).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.dip_view).getVisibility());
		detail.findViewById(R.id.dip_buy).performClick();

		Activity buy = Robolectric.buildActivity(SingleMovieBuyActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals("归途", ((TextView) buy.findViewById(R.id.info_title_tv)).getText().toString());
		buy.findViewById(R.id.vip_buy_pay_way_alipay).performClick();
		buy.findViewById(R.id.vip_buy_sure_to_buy).performClick();
		for (int i = 0; i < 100 && shadowOf(buy).peekNextStartedActivity() == null; i++) {
			run(100);
		}
		Intent failed = shadowOf(buy).getNextStartedActivity();
		assertEquals(SimpleDialogActivity.class.getName(), failed.getComponent().getClassName());
		assertEquals(buy.getString(R.string.single_movie_buy_failed_msg, "归途"), failed.getStringExtra("content"));
		JSONObject order = Data.json("user-data").getJSONArray("orders").getJSONObject(0);
		assertEquals(0, order.getInt("status"));
		// the order keeps the film and its VIP price from the data
		assertEquals("3001", order.getString("cid"));
		assertEquals("3.0", order.getString("amount"));
		assertEquals(View.VISIBLE, open("halfscreen", "3001").findViewById(R.id.try_watch_tip).getVisibility());
	}

	@Test
	public void playingEpisodeIsCastToTheChosenRenderer() throws Exception {
		ChannelDetailActivity detail = open("halfscreen", "2001");
		// With no TV the half screen's DLNA button says so; 取消 closes it.
		detail.findViewById(R.id.player_dlna).performClick();
		run(200);
		View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(MainFragmentActivityTest.find(picker, "未找到可投放的设备"));
		MainFragmentActivityTest.find(picker, "取消").performClick();
		DLNASdkUIReceiver.addRenderer(detail, "uuid:detail-tv", "Living room TV", "http://192.0.2.1:49152/");
		DLNASdkUIReceiver.addRenderer(detail, "uuid:other-tv", "Bedroom TV", "http://192.0.2.2:49152/");
		run(200);
		// The button offers both renderers; the first is picked.
		detail.findViewById(R.id.player_dlna).performClick();
		run(200);
		picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(MainFragmentActivityTest.find(picker, "Bedroom TV"));
		View tv = MainFragmentActivityTest.find(picker, "Living room TV");
		ListView tvs = (ListView) tv.getParent();
		tvs.performItemClick(tv, tvs.getPositionForView(tv), 0);
		run(3000);
		assertTrue(detail.playerFragment.isDmcActive());
		assertTrue(DLNASdkDMC.isPlaying("uuid:detail-tv"));
		assertTrue(DLNASdkDMC.getUri("uuid:detail-tv"), DLNASdkDMC.getUri("uuid:detail-tv").contains("200102"));
		assertFalse(detail.playerFragment.isPlaying());
		// Seeking half way: the TV goes to half the latest episode's 2640 s.
		SeekBar bar = (SeekBar) detail.findViewById(R.id.player_seekbar);
		bar.setProgress(bar.getMax() / 2);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		run(300);
		assertTrue(Math.abs(DLNASdkDMC.getPosition("uuid:detail-tv") - 1320) < 10);
		// 退出投屏: the TV stops, the phone plays on.
		detail.findViewById(R.id.dlna_pull).performClick();
		run(2000);
		assertFalse(DLNASdkDMC.isPlaying("uuid:detail-tv"));
		assertTrue(detail.playerFragment.isPlaying());
	}

	/** The channel's comments are listed; a logged-in user posts one with an emoticon, and it is listed and stored. */
	@Test
	public void commentWithEmoticonIsPostedAndListed() throws Exception {
		LoginFlow.logIn("alice", "alice123");
		JSONArray stored = Data.json("user-data").getJSONArray("comments");
		stored.put(new JSONObject().put("id", 4).put("source", "zalnera").put("refId", "vod_200102").put("username", "bob").put("content", "Nice one."));
		ChannelDetailActivity detail = open("halfscreen", "2001");
		DetailCommentView view = (DetailCommentView) find(detail.getWindow().getDecorView(), DetailCommentView.class);
		assertEquals("Nice one.", ((Comment) view.adapter.getGroup(0)).getContent());

		view.findViewById(R.id.emoji_btn).performClick();
		run(300);
		EmotionLayout page = (EmotionLayout) find(view.replyDialog.findViewById(R.id.emotion_layout), EmotionLayout.class);
		((ViewGroup) page.getChildAt(0)).getChildAt(0).performClick();
		EditText edit = (EditText) view.replyDialog.findViewById(R.id.reply_edit);
		edit.append("Hi");
		String text = edit.getText().toString();
		assertTrue(text, text.length() > 2);
		view.replyDialog.findViewById(R.id.replybtn).performClick();
		run(2000);
		assertEquals(text, stored.getJSONObject(stored.length() - 1).getString("content"));
		assertEquals(text, ((Comment) view.adapter.getGroup(0)).getContent());
	}

	/** 查看全部回复 under a film's comment with 23 replies opens them all, 20 then the rest as the list is scrolled to its end, none twice. */
	@Test
	@Config(qualifiers = "w360dp-h640dp") // a phone's window: the panel has the room between the player and the bottom bar
	public void allRepliesOfACommentArePaged() throws Exception {
		View screen = open("halfscreen", "3001").getWindow().getDecorView();
		MainFragmentActivityTest.find(screen, "评论").performClick();
		run(500);
		DetailCommentView comments = (DetailCommentView) find(screen, DetailCommentView.class);
		comments.listView.setSelection(comments.listView.getCount() - 1);
		run(500);
		MainFragmentActivityTest.find(screen, "查看全部回复").performClick();
		run(1500);
		AllReplysView panel = (AllReplysView) find(screen, AllReplysView.class);
		assertNotNull(MainFragmentActivityTest.find(panel, "Bob：第23楼：结尾留白刚好"));
		PullToRefreshListView replies = (PullToRefreshListView) find(panel, PullToRefreshListView.class);
		for (int scroll = 0; scroll < 3; scroll++) { // the second page, then the end (an empty page)
			replies.setSelection(replies.getCount() - 2); // the last reply (the footer below takes no selection)
			run(300);
			replies.onScrollStateChanged(replies, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			run(1500);
		}
		assertNotNull(MainFragmentActivityTest.find(panel, "Bob：第1楼：片尾的配乐也好"));
		ListAdapter rows = ((HeaderViewListAdapter) replies.getAdapter()).getWrappedAdapter();
		Set<String> listed = new HashSet<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			listed.addAll(AppLauncher.texts(rows.getView(i, null, replies)));
		}
		assertEquals(23, rows.getCount());
		assertEquals(23, listed.size());
	}

	/** A logged-in user keeps the channel as a favourite (listed in My favourites); share hands the playing episode to the publish screen. */
	@Test
	public void channelIsKeptAsFavouriteAndShared() throws Exception {
		LoginFlow.logIn("alice", "alice123");
		ChannelDetailActivity detail = open("halfscreen", "2001");
		detail.findViewById(R.id.collect_layout).performClick();
		SyncManager sync = SyncManager.getInstance(app);
		try {
			assertTrue(sync.isFavorite("2001"));
			ListView favourites = (ListView) Robolectric.buildActivity(MyFavoriteActivity.class).setup().get().findViewById(R.id.favorites_listview);
			assertEquals(1, favourites.getAdapter().getCount());
		} finally {
			sync.removeFavorite("2001");
		}
		assertTrue(detail.findViewById(R.id.share_image).getWidth() > 0 && detail.findViewById(R.id.share_image).getHeight() > 0); // 分享's picture shows
		detail.findViewById(R.id.share_layout).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals(PostPublishActivity.class.getName(), share.getComponent().getClassName());
		assertTrue(share.getSerializableExtra("share_param") instanceof ShareContent);
		// a frame of the on-demand programme is kept for the post (its cover, graffiti)
		assertEquals(1, TribeImageCache.getInstance().getCachedFiles().size());
	}

	/** Taps what shows the text: the view that holds it and hears the tap, or its row in a list. */
	static void tap(View under, String text) {
		View v = MainFragmentActivityTest.find(under, text);
		assertNotNull(text + " shown", v);
		while (!v.hasOnClickListeners() && !(v.getParent() instanceof ListView)) {
			v = (View) v.getParent();
		}
		if (v.getParent() instanceof ListView) {
			ListView list = (ListView) v.getParent();
			list.performItemClick(v, list.getPositionForView(v), 0);
		} else {
			v.performClick();
		}
	}

	/** From the home's series, the bottom bar's 下载 opens the episode panel; the chosen episode goes to the download engine. */
	@Test
	public void chosenEpisodeIsHandedToTheDownloadEngine() throws Exception {
		Activity home = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		AppLauncher.runLooper(3000);
		tap(home.getWindow().getDecorView(), "远方的灯");
		ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		run(3000);
		assertTrue(detail.findViewById(R.id.down_image).getWidth() > 1 && detail.findViewById(R.id.down_image).getHeight() > 1); // 下载's picture shows
		tap(detail.getWindow().getDecorView(), "下载");
		run(500);
		Dialog panel = ShadowDialog.getLatestDialog();
		ListView episodes = (ListView) find(panel.getWindow().getDecorView(), ListView.class);
		tap(panel.getWindow().getDecorView(), "远方的灯 第1集");
		run(200);
		tap(panel.getWindow().getDecorView(), "开始下载 (1)");
		run(1000);
		// The engine may already have finished it against the local server: the task is looked up in any state.
		int task = DownloadHelper.getDownloadIDByVideo(app, null, ((DownloadItem) episodes.getAdapter().getItem(0)).getVid());
		assertTrue(task >= 0);
		DownloadManager.getInstance(app).deleteTask(task, false);
	}
}
