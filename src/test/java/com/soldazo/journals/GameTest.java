package com.soldazo.journals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.soldazo.journals.controller.JSInterface;
import com.soldazo.journals.view.JUWebView;
import com.soldazo.lostdetective.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.xwalk.core.XWalkView;

/** Starts the app as Android does: Main as the launcher, then the JUWebView intent it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** A debug build is one signed with another key than the release one. */
	static void signWithDebugKey() {
		shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName())
			.signatures = new Signature[] { new Signature("30820101") };
	}

	static Intent launchMain() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		return shadowOf(main).getNextStartedActivity();
	}

	static JUWebView startGame(Intent intent) {
		return Robolectric.buildActivity(JUWebView.class, intent).setup().get();
	}

	static JUWebView launch() {
		return startGame(launchMain());
	}

	static ShadowWebView webView(JUWebView activity) {
		return shadowOf((XWalkView) activity.findViewById(R.id.xwalk_wview));
	}

	/** The object the page reaches as AndroidInterface. */
	static JSInterface page(JUWebView activity) {
		return (JSInterface) webView(activity).getJavascriptInterface("AndroidInterface");
	}

	/** Runs the main looper until the page has been called with js, for up to five seconds. */
	static String idleUntilPageGets(JUWebView activity, String js) throws InterruptedException {
		for (int i = 0; i < 100 && !js.equals(webView(activity).getLastEvaluatedJavascript()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return webView(activity).getLastEvaluatedJavascript();
	}
}
