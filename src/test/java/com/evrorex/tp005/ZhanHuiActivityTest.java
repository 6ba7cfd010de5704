/*
 * Tests the ZhanHuiActivity list screen against a local HttpServer. Each test starts on a full
 * first page of ten items. Tests then drive clicks, pulls, scrolls and row taps, and check the
 * queries sent, the rows shown and the toasts.
 */
package com.evrorex.tp005;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.ListView;

import com.evrorex.tp005.activity.ZhanHuiActivity;
import com.evrorex39290yuneb.templte.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ZhanHuiActivityTest {
	// The server notes each query and gives the next reply; an empty one fails.
	private List<String> queries = new Vector<>(), replies = new Vector<>();
	private HttpServer server;
	private BaseActivity activity;
	private ListView lv;

	@Before
	public void openWithAFullPage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Binds to the port that the app's server_url names, so the app's requests reach this
		// server.
		server = HttpServer.create(new InetSocketAddress("localhost", Uri.parse(app.getString(R.string.server_url)).getPort()), 0);
		server.createContext("/", exchange -> {
			queries.add(exchange.getRequestURI().toString());
			// Each request takes one queued reply, so a test must queue a reply before every
			// action that sends one; an empty reply is sent with status 500, which the app sees as
			// a failure.
			byte[] body = replies.remove(0).getBytes("UTF-8");
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 500, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		replies.add(items(1, 10));
		activity = Launch.open(new Intent(app, ZhanHuiActivity.class).putExtra("cat_id", "5").putExtra("pid", "9").putExtra("cat_name", "车展"));
		lv = activity.findViewById(R.id.lv);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void showsTheCategorysRowsAndGoesBack() throws Exception {
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("/list.php?module=zhanhui&page=0&sort=time&sx=dx&moduleid=9&catid=5", queries.get(0));
		// In reading order: back button, the category name from the intent, the two sort buttons,
		// the list header, then each row's title, formatted fromtime, address, keyword and
		// formatted addtime.
		assertTrue(Launch.texts(lv.getRootView()).startsWith("返回\n车展\n时间\n价格\n下拉刷新\nT1\n2023-11-14 22:13\nA\nK\n更新于2020-09-13\nT2\n"));
		assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.imgv).getVisibility());
		// Child 1 is item 1, which has no thumbnail; child 2 is item 2, whose thumbnail is two
		// thirds of the list width tall.
		assertEquals(lv.getWidth() / 3 * 2, lv.getChildAt(2).findViewById(R.id.imgv).getHeight());
		click("返回", "");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void timeAndPriceReloadInTheirOrderAndAShortReplyHasNoData() throws Exception {
		// Each entry pairs a button text with the sort and sx it must send; every tap restarts at
		// page 0, and the empty replies end in the no-data toast.
		for(String order : new String[] {"时间 time&sx=xd", "时间 time&sx=dx", "价格 price&sx=xd", "价格 price&sx=dx"}){
			click(order.substring(0, 2), "[]");
			assertTrue(queries.get(queries.size() - 1).contains("page=0&sort=" + order.substring(3) + "&"));
		}
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pullingDownRefreshesAgainAfterAFailureAndAShortPageLoadsNoMore() throws Exception {
		Runnable pull = () -> {
			lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
			lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300, 0));
		};
		act("", pull);
		assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
		assertTrue(Launch.texts(lv).startsWith("下拉刷新\n") && activity.is_alert_request_dialog);
		act(items(7, 2), pull);
		assertTrue(queries.get(2).contains("page=0&"));
		assertTrue(Launch.texts(lv).startsWith("下拉刷新\nT7\n"));
		// Two rows plus header and footer make four positions; a two-item page hides the footer,
		// so the scroll below sends no query.
		assertEquals(4, lv.getCount());
		scrollToEnd("[]");
		assertEquals(3, queries.size());
	}

	@Test
	public void scrollingToTheEndLoadsPagesUntilAShortOne() throws Exception {
		// The failed load must not advance the page: after scrolling back to the top, the next
		// load still asks for page 1.
		scrollToEnd("");
		lv.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		scrollToEnd(items(11, 2));
		assertTrue(queries.get(2).contains("page=1&"));
		// Twelve rows plus header and footer.
		assertEquals(12 + 2, lv.getCount());
		scrollToEnd("[]");
		assertTrue(queries.get(3).contains("page=2&"));
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		// After an empty page, loading stays off, so a further scroll sends nothing.
		scrollToEnd("[]");
		assertEquals(4, queries.size());
	}

	@Test
	public void tappingARowOpensItsDetails() throws Exception {
		lv.performItemClick(lv.getChildAt(2), 2, 2);
		// The detail reply is one object, so the array brackets are stripped.
		replies.add(items(2, 1).replaceAll("[\\[\\]]", ""));
		activity = Launch.open(shadowOf(activity).getNextStartedActivity());
		assertEquals("/show.php?itemid=2", queries.get(1));
		assertEquals("返回\nT2\n2023-11-14 22:13\nA H\nK\n", Launch.texts(activity.getWindow().getDecorView()));
	}

	/** Does what a user does, then lets the screen lay out and take the reply. */
	private void act(String reply, Runnable action) throws InterruptedException {
		replies.add(reply);
		action.run();
		// Lets clicks and smooth scrolls run their posted frames before the request thread is
		// joined.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		activity.request.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(String text, String reply) throws InterruptedException {
		ArrayList<View> found = new ArrayList<>();
		lv.getRootView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		act(reply, found.get(0)::performClick);
	}

	private void scrollToEnd(String reply) throws InterruptedException {
		act(reply, () -> lv.smoothScrollToPosition(lv.getCount() - 1));
	}

	/** The even ones have a thumbnail. */
	private static String items(int first, int count) {
		String json = "";
		for(int id = first; id < first + count; id++){
			json += ",{'itemid':'" + id + "','title':'T" + id + "','linkurl':'','fromtime':'1700000000','addtime':'1600000000','thumb':'"
					+ (id % 2 == 0 ? "t.png" : "") + "','keyword':'K','address':'A','hallname':'H'}";
		}
		// substring(1) drops the leading comma and single quotes become double, e.g. items(1, 2)
		// yields a two-object JSON array.
		return "[" + json.substring(1).replace('\'', '"') + "]";
	}
}
