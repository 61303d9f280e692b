/*
 * Decides at launch whether the installed package is signed with the embedded release certificate,
 * and publishes the answer in the static isRelease flag. AppProperties and JUWebView read that
 * flag to pick a properties file and to show or hide the debug UI. onCreate then sets up the
 * AppProperties and UserValues singletons. Every onStart goes fullscreen, shows the launch layout
 * and opens JUWebView on the bundled game page, passing the page URL through the MAIN_URL extra.
 */
package com.soldazo.journals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.WindowManager;

import com.soldazo.journals.controller.JULog;
import com.soldazo.journals.model.AppProperties;
import com.soldazo.journals.model.UserValues;
import com.soldazo.journals.util.CompatibilityUtil;
import com.soldazo.journals.view.JUWebView;
import com.soldazo.lostdetective.R;

public class Main extends ActionBarActivity {

	/**
	 * Starts as true and is overwritten in initApp, so any code that reads it before Main.onCreate
	 * runs sees the release value.
	 */
	public static Boolean isRelease = true;
	/**
	 * Intent extra key under which the start URL reaches JUWebView.start.
	 */
	public static final String MAIN_URL = "com.soldazo.lostdetective.MAIN_URL";

	/**
	 * Hex-encoded certificate that isRelease compares, with Signature.equals, against each
	 * signature of the installed package.
	 */
	private static final Signature SIG_RELEASE = new Signature(
		"3082019f30820108a003020102020455671ddc300d06092a864" +
		"886f70d0101050500301431123010060355040313096f746865" +
		"726775797330" + 
		"1e170d3135303532383133353333325a170d3430303532313133353333325a30" +
		"1431123010060355040313096f746865726775797330819f300d06092a8648" +
		"86f70d010101050003818d0030818902818100e0e582012ef303ba075a11cc" +
		"1ca66594db2bab188fadc009274e93ccf8f7dc7d7ed4b2f03d03eb82" + 
		"9590ddd8" +
		"71d778bed2248703f0800e9cbb5b7e49fc8ba7274329f69be6cd396b806ce4" +
		"e6a1a3dade3c65244da614988eb004f0055e37db99d5a0e38d8895409" +
		"18" +
		"8e5f07f7e05ec86bcd2be4d99d78e7a3ad607c55f728fe1020301" +
		"0001300d06" +
		"092a864886f70d0101050500" +
		"03818100d0343f7305e8a758667c6f68da6c54ae529ac" +
		"ff1b8a7014dca2d44419b114d014b56f8bed6d365fc321f0d323fe9127d6" +
		"619b" +
		"32ff10087dd673960c36373b7e37e0da5ce42015d197d8a10858f0a34af4359" +
		"94c071d1bc464393f64b1d479bd59c0e56ed5813ad78470853aefebd" +
		"06" +
		"0f7601321eee8b0952d7e506d61eb30d53"
		);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initApp();
	}
	
	private void initApp() {
		// Must run before AppProperties.init, because its loadPropertiesFile reads Main.isRelease
		// to choose between game.properties and game-testing.properties.
		isRelease = isRelease(this);
		
		// Init app management singletons
		AppProperties.getInstace().init(this);
		UserValues.getInstace().init(this);		
	}
	

	/**
	 * Runs from onStart. Main is noHistory in the manifest, so it leaves the stack once JUWebView
	 * opens, and going back from the game leaves the app.
	 */
	private void startView() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		
		// Go to webview
		Intent i = new Intent(this, JUWebView.class);
		String platform = CompatibilityUtil.getPlatform(this);
		
		JULog.d("Main", "Current platform: " + platform);
		// The platform value depends on screen size, so a phone loads
		// index.html?mobile=true&mobilePlatform=androidphone and a large or xlarge screen gets
		// mobilePlatform=android.
		i.putExtra(Main.MAIN_URL, "file:///android_asset/www/mystery-game/index.html?mobile=true&mobilePlatform=" + platform);
		startActivity(i);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// This runs on every onStart, so each time this activity becomes visible again it launches
		// another JUWebView.
		startView();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
    /**
     * Checks if the app was signed with a release or debug keystore.
     *
     * @param ctx The {@code Context}.
     * @return {@code true} if a signature matches the release one or the check fails; {@code false}
     *         otherwise.
     */
    @SuppressWarnings("deprecation")
	public static boolean isRelease(Context ctx) {
            boolean result = true;

            try {
                final PackageManager packageManager = ctx.getPackageManager();
                @SuppressLint("PackageManagerGetSignatures") final PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(),
                        PackageManager.GET_SIGNATURES);

                // One matching signature is enough. An empty signature array skips the loop and
                // yields false, while a null array throws inside the try and yields true.
                for (Signature sig : packageInfo.signatures) {
                    if (sig.equals(SIG_RELEASE)) {
                        return result;
                    }
                }

                return false;
            } catch (Exception e) {
                Log.w("Main",
                        "Exception thrown when detecting if app is signed by a release keystore.", e);
                return result;
            }
        }
}
