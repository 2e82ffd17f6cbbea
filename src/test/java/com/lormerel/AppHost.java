/*
 * Keeps its own activity stack of Robolectric controllers and a map holding one controller per
 * service class. step is the single pump that moves intents recorded by the shadow application
 * into these structures. Every user action (tap, pick, choose, enter) ends in step or in a wait
 * loop built on it, so callers never idle the looper themselves. The constructor sets the
 * avc.backend property that HttpsRequest reads on each send, so a host must exist before the app
 * makes any request, and stop must be called afterwards to clear it.
 */
package com.lormerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.lormerel.avc.GuidanceActivity;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.MainActivity;
import com.lormerel.avc.R;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run under Robolectric: it starts the backend replacement and points the app at it,
 * launches the manifest's LAUNCHER activity, hands each intent given to startService to the service the manifest
 * resolves it to, builds and shows each activity that the app started, and idles the main looper. The tests drive the
 * screens through it as a user does and read what they show.
 */
public class AppHost {
	public static final String USER = "demo_user", PASSWORD = "demo123";
	/**
	 * Started during field initialisation, before the constructor body points avc.backend at its
	 * address.
	 */
	public final BackendServer backend = BackendServer.start();
	public final Application app = RuntimeEnvironment.getApplication();
	final ShadowApplication shadowApp = shadowOf(app);
	/**
	 * Ordered bottom to top. An activity that called finish stays here until the next step
	 * destroys it.
	 */
	final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * One controller per service class, so later intents reach the same instance through
	 * startCommand, as with a running service.
	 */
	final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<Class<?>, ServiceController<? extends Service>>();
	/**
	 * Incremented before each start command, so the ids run 1, 2, 3 and so on.
	 */
	int startId;

	public AppHost() {
		System.setProperty("avc.backend", backend.address());
	}

	public void stop() {
		backend.stop();
		System.clearProperty("avc.backend");
	}

	/** Launches the LAUNCHER activity of the manifest. */
	public Activity launch() {
		show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return current();
	}

	/** The activity on top that is not finishing. */
	public Activity current() {
		// Walks down from the top, skipping activities that called finish but that step has not
		// yet removed. Returns null when the stack is empty or every entry is finishing.
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity activity = stack.get(i).get();
			if (!activity.isFinishing()) {
				return activity;
			}
		}
		return null;
	}

	/** Runs the host until the condition holds; false when it did not within the time. */
	public boolean waitFor(BooleanSupplier condition, long millis) {
		// The condition is checked after each step, so one that already holds returns true even
		// with millis 0. The 20 ms sleep gives background threads time to deliver their replies.
		long end = System.currentTimeMillis() + millis;
		while (true) {
			step();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** Runs the host until the current activity is of the given class, and returns it. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T waitForActivity(final Class<T> type) {
		// The lambda calls current again on every turn, so it follows the stack as step changes
		// it.
		if (!waitFor(() -> type.isInstance(current()), 10000)) {
			throw new AssertionError("no " + type.getSimpleName() + " came up, at " + current());
		}
		return (T) current();
	}

	/** One turn of the host: runs what is due on the main looper, then hands on started services and activities. */
	public void step() {
		// Idling first runs posted work, which may start services or activities.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		while ((intent = shadowApp.getNextStartedService()) != null) {
			startService(intent);
			// Idling after each service lets what it posted run before the next intent is taken.
			shadowOf(Looper.getMainLooper()).idle();
		}
		while ((intent = shadowApp.getNextStartedActivity()) != null) {
			show(intent);
		}
		// Walks top-down so that removing index i does not shift entries still to be visited. When
		// the removed entry was the top, i now equals the size and the one below is restarted and
		// resumed. For example, in stack [A, B] with B finishing, B is removed at 1, the size
		// becomes 1, and A resumes.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (controller.get().isFinishing()) {
				stack.remove(i);
				controller.pause().stop().destroy();
				if (i == stack.size() && i > 0) {
					stack.get(i - 1).restart().resume();
				}
			}
		}
		// Runs callbacks posted by the lifecycle changes above.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void show(Intent intent) {
		// an alias of the manifest (WeChat's answer comes to one) names its target activity
		ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Class<? extends Activity> type = load(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class);
		// The previous top is paused and stopped only while it is live; a finishing one is left
		// for step to destroy.
		if (!stack.isEmpty() && !stack.get(stack.size() - 1).get().isFinishing()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		// setup drives create, start, postCreate, resume and visible, so the new screen is laid
		// out and takes clicks.
		stack.add(Robolectric.buildActivity(type, intent).setup());
	}

	void startService(Intent intent) {
		ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
		Class<? extends Service> type = load(info.serviceInfo.name).asSubclass(Service.class);
		ServiceController<? extends Service> controller = services.get(type);
		if (controller == null) {
			controller = Robolectric.buildService(type, intent).create();
			services.put(type, controller);
		}
		// withIntent sets the intent the service sees, so a reused controller receives each new
		// intent.
		controller.withIntent(intent).startCommand(0, ++startId);
	}

	static Class<?> load(String name) {
		try {
			// Wrapped in an unchecked exception so that show and startService need no throws
			// clause.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** From the start as a user goes: welcome, the guide's last page and its button, sign-in, the main screen with its brands. */
	public MainActivity loginToMain() {
		return loginToMain(USER, PASSWORD);
	}

	public MainActivity loginToMain(String user, String password) {
		launch();
		waitForActivity(GuidanceActivity.class);
		this.<ViewPager>view(R.id.viewpager).setCurrentItem(3);
		tap(R.id.quidance_button);
		waitForActivity(LoginActivity.class);
		type(R.id.login_user, user);
		type(R.id.login_passwd, password);
		// Cleared first so the wait below sees brands loaded by this login, not a value left from
		// an earlier one.
		MainActivity.brands = null;
		tap(R.id.login_btn);
		MainActivity main = waitForActivity(MainActivity.class);
		if (!waitFor(() -> MainActivity.brands != null, 10000)) {
			throw new AssertionError("the brands did not load");
		}
		return main;
	}

	// What a user does on the screen

	public <T extends View> T view(int id) {
		// T is inferred from the caller's assignment; a view of another type fails there with
		// ClassCastException.
		T view = current().findViewById(id);
		if (view == null) {
			throw new AssertionError("no view " + id + " on " + current());
		}
		return view;
	}

	public void tap(int id) {
		// performClick runs the listener synchronously; step then delivers whatever it started.
		view(id).performClick();
		step();
	}

	/** Taps the entry of the home screen, waits for the screen it opens and that screen's first reply. */
	public <T extends Activity> T enter(int entry, Class<T> screen) {
		tap(entry);
		T activity = waitForActivity(screen);
		settle();
		return activity;
	}

	/** Taps the filter, picks the entry with the given label in its popup and waits for the reply. */
	public void choose(int filter, String label) {
		tap(filter);
		pick(label);
		settle();
	}

	/** Runs the host until the latest dialog, the refresh dialog of a request, is gone, that is until the reply was handled. */
	public void settle() {
		// A dialog already dismissed passes at once, so this must follow the action that opened
		// the request's dialog.
		if (!waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000)) {
			throw new AssertionError("no reply");
		}
	}

	/** Taps the entry with the given text in the list of the popup that is showing. */
	public void pick(String text) {
		PopupWindow popup = shadowApp.getLatestPopupWindow();
		if (popup == null || !popup.isShowing()) {
			throw new AssertionError("no popup is showing");
		}
		// Searches depth first and takes only the first ListView in the popup.
		ListView list = find(popup.getContentView(), ListView.class);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built fresh from the adapter rather than read from the list's children, so
			// entries outside the visible area can be found too.
			View row = list.getAdapter().getView(i, null, list);
			TextView label = find(row, TextView.class);
			if (label != null && text.equals(label.getText().toString())) {
				// The position is passed as the item id too.
				list.performItemClick(row, i, i);
				step();
				if (popup.isShowing()) {
					throw new AssertionError("the popup stayed open after " + text);
				}
				return;
			}
		}
		throw new AssertionError("no entry " + text + " in the popup");
	}

	static <T extends View> T find(View view, Class<T> type) {
		// The view itself counts as a match. Children are searched depth first in order, and the
		// first match wins; null means no match in the whole subtree.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void type(int id, String text) {
		EditText edit = view(id);
		// Only setText is used, without key events, so text watchers run but no editor actions
		// fire.
		edit.setText(text);
	}

	// What the screen shows

	public String text(int id) {
		return this.<TextView>view(id).getText().toString();
	}

	/** Each row of the list as its texts (see texts), none without an adapter. */
	public List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// The adapter is checked on every turn; a list without one yields an empty list.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/**
	 * The texts of the view and of all it holds, joined by single spaces; a change's arrow drawable (right of a text, or an
	 * image's background or picture) shows as ↑ (rose), ↓ (fell) or → (unchanged). Parts that show nothing are left out.
	 */
	public static String texts(View view) {
		if (view instanceof TextView) {
			// Index 2 of getCompoundDrawables is the right-hand drawable. For example, text "1.6"
			// with a rose arrow gives "1.6↑", with no space between.
			return ((TextView) view).getText() + arrow(((TextView) view).getCompoundDrawables()[2]);
		}
		if (view instanceof ImageView) {
			// The background comes before the picture; a rose background and no picture gives "↑".
			return arrow(view.getBackground()) + arrow(((ImageView) view).getDrawable());
		}
		List<String> texts = new ArrayList<String>();
		// Empty child texts are dropped so the join has no double spaces: children "a", "" and "b"
		// give "a b".
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String text = texts(((ViewGroup) view).getChildAt(i));
			if (!text.isEmpty()) {
				texts.add(text);
			}
		}
		return String.join(" ", texts);
	}

	static String arrow(Drawable drawable) {
		// getCreatedFromResId is Robolectric's record of the resource id a drawable was loaded
		// from. A missing drawable maps to 0, which matches no arrow and yields "".
		int id = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
		return id == R.drawable.baseinformation_rose ? "↑" : id == R.drawable.baseinformation_fell ? "↓"
				: id == R.drawable.baseinformation_unchange ? "→" : "";
	}
}
