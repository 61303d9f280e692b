/*
 * Hosts the Crosswalk XWalkView that runs the game page and bridges it to the native controllers.
 * onCreate first initializes the Facebook, audio, analytics and billing singletons and inflates
 * the layout. It then wires up the debug console and settings buttons, or hides them, according to
 * Main.isRelease. start exposes JSInterface to page scripts as AndroidInterface and loads the URL
 * from the MAIN_URL extra or a debug override. Public methods that touch views post their work
 * with runOnUiThread, and lifecycle callbacks are forwarded to each controller and to the web
 * view.
 */
package com.soldazo.journals.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.soldazo.journals.Main;
import com.soldazo.journals.controller.AnalyticsController;
import com.soldazo.journals.controller.AudioController;
import com.soldazo.journals.controller.FacebookController;
import com.soldazo.journals.controller.InAppBillingController;
import com.soldazo.journals.controller.JSInterface;
import com.soldazo.journals.controller.JULog;
import com.soldazo.journals.model.AppProperties;
import com.soldazo.journals.view.console.ConsoleLogView;
import com.soldazo.journals.view.console.DebugTextView;
import com.soldazo.journals.view.preferences.SettingsActivity;
import com.soldazo.journals.view.splash.JUProgressBar;
import com.soldazo.journals.view.splash.SplashView;
import com.soldazo.lostdetective.R;

import org.xwalk.core.XWalkPreferences;
import org.xwalk.core.XWalkView;

public class JUWebView extends FragmentActivity {
	/**
	 * Request code for SettingsActivity. In non-release builds, its result restarts this
	 * activity.
	 */
	static final int SETTINGS_REQUEST = 1357;	
	
	private XWalkView webView;
	private ConsoleLogView _consoleLog;
	private SplashView _splash;
	
	private Button prefToggleBtn;
	private Button consoleToggleBtn;
	
	private String _debugURL;
	/**
	 * Only loadSettings assigns this, so it stays null in release builds; start tests
	 * !Main.isRelease first, so the short-circuit never unboxes that null.
	 */
	private Boolean _enableURL;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		
		// Order matters: start uses webView and the debug URL settings that initView sets up.
		initView();
		start();
	}	

	protected void initView(){
		FacebookController.getInstance().init(this);
		AudioController.getInstance().init(this);
		AnalyticsController.getInstance().init(this);
		InAppBillingController.getInstance().init(this);
		
		setContentView(R.layout.activity_juwebview);
		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		webView = (XWalkView) findViewById( R.id.xwalk_wview );
    	
    	// Release builds hide both buttons and the console views, while non-release builds create
    	// the console and load the debug settings.
    	if (!Main.isRelease) {
    		initDebugMode();
    	} else {
    		hideDebugUI();
    	}
    	
    	// Iniciamos Splash para que se vea mientras carga la webview
    	_splash = new SplashView(
    		(ImageView)findViewById(R.id.img_splash),
    		(JUProgressBar)findViewById(R.id.splash_progress_bar),
        	(FrameLayout)findViewById(R.id.splash_bckg)
        );
	}
	
	
	private void initDebugMode() {
		initConsoleLog();
		initSettings();
	}
	
	private void initConsoleLog() {
		_consoleLog = new ConsoleLogView(		
			(ScrollView)findViewById(R.id.debug_scroll),
			(DebugTextView)findViewById(R.id.debug_text)
		);
		
    	consoleToggleBtn = (Button)findViewById(R.id.btn_toggle_console);
    	consoleToggleBtn.setBackgroundColor(Color.GREEN);
    	
    	// In non-release builds the console is visible from the start, and the green button
    	// toggles it.
    	_consoleLog.show();
    	consoleToggleBtn.setOnTouchListener( new View.OnTouchListener() {
    	    public boolean onTouch(View v, MotionEvent event) {
    	    	// Acts only on ACTION_DOWN, so one tap toggles once, and returns false so the
    	    	// touch is not consumed and the button still handles it.
    	    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
    	    		toggleConsole();
    	    	}
    	    	
    	        return false;
    	    }
    	});
	}
	
	private void hideDebugUI() {
		// Hide buttons
    	prefToggleBtn=(Button)findViewById(R.id.btn_toggle_preferences);
    	prefToggleBtn.setVisibility(View.GONE);
    	
    	consoleToggleBtn = (Button)findViewById(R.id.btn_toggle_console);
    	consoleToggleBtn.setVisibility(View.GONE);
    	
    	// Hide consolelog
    	findViewById(R.id.debug_scroll).setVisibility(View.GONE);
    	findViewById(R.id.debug_text).setVisibility(View.GONE);
	}
	
	private void initSettings() {
		// With readAgain false, the XML defaults are written only the first time, so values
		// changed later are kept.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		
    	// Preferences button
    	prefToggleBtn=(Button)findViewById(R.id.btn_toggle_preferences);
    	prefToggleBtn.setBackgroundColor(Color.BLUE);

    	prefToggleBtn.setOnTouchListener( new View.OnTouchListener() {
    	    public boolean onTouch(View v, MotionEvent event) {
    	    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
    	    		showPreferences();
    	    	}
    	    	
    	        return false;
    	    }
    	});
    	
        // Preferences
        loadSettings();
	}

	private void loadSettings() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Missing keys give false and null, so with no saved preferences the intent URL is used.
		_enableURL = sharedPrefs.getBoolean("pref_debug_enable_url", false);
        _debugURL = sharedPrefs.getString("pref_debug_url", null);
	}
	
	protected void start() {
		if (AppProperties.getInstace().isDebuggable()) {
			// Depends on the APK debuggable flag rather than on the signature check, so a
			// debuggable build signed for release also gets remote debugging.
			XWalkPreferences.setValue(XWalkPreferences.REMOTE_DEBUGGING, true);
		}
		
		// Init JS interface object
		JSInterface.getInstance().init(this);
		// Insert Java interface in JavaScript
		webView.addJavascriptInterface(JSInterface.getInstance(), "AndroidInterface");
		
		// JSInterface is registered before any page loads, so page scripts find AndroidInterface
		// on the initial page.
		String url = getIntent().getStringExtra(Main.MAIN_URL);
		
		// The override needs a non-release build, the toggle on and a non-empty URL; if the toggle
		// is on but the URL is empty, the intent URL is loaded.
		if (!Main.isRelease && _enableURL && _debugURL != null && !_debugURL.isEmpty()) {
			// Si se permite sobreescribir la URL desde pantalla de preferencias y se indico una ruta, hacerlo
			gotoURL(_debugURL);
		} else {
			gotoURL(url);
		}
	}
	
	public void evalJS(final String jsCode) {
		JULog.d("JUWebView", "about to evalJS [" + jsCode + "]");
		
		runOnUiThread(new Runnable() {
			@Override
		    public void run() {
	    		// A null callback discards the script's return value.
	    		webView.evaluateJavascript(jsCode, null);
		    }
		});
	}
	
	
	// Splash methods
	public void showSplash() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	_splash.show();
            }
        });		
	}

	public void hideSplash() {
		
		runOnUiThread(new Runnable() {
		    @Override
		    public void run() {		
			    _splash.hide();
		    }
		});		
	}
	
	public void setSplashProgressWithTime(final float progress, final float time) {
		
		runOnUiThread(new Runnable() {
		    @Override
		    public void run() {		
		    	_splash.setProgressWithTime(progress, time);
		    }
		});		
	}
	
	public void appendDebug(final String txt) {
		runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		    	// In release builds _consoleLog is never created, so debug text is dropped.
		    	if (_consoleLog != null) {
		    		_consoleLog.append(txt);
		    	}
		    }
		});
	}

	
	//
	// Widgets
    private void toggleConsole() {
		runOnUiThread(new Runnable() {
		    @Override
		    public void run() {		
		    	if (_consoleLog != null) {
		    		_consoleLog.toggleVisibility();
		    	}
		    }
		});
    }
	
    private void showPreferences() {
       	// Go to preferences activity
       	Intent intent = new Intent(this, SettingsActivity.class);

       	startActivityForResult(intent, SETTINGS_REQUEST);
    }
    
	public void refreshWebView(final boolean ignoreCache) {
		
		// The reload mode is chosen on the caller's thread; only the reload itself is posted to
		// the UI thread.
		final int reloadMode = (ignoreCache) ? XWalkView.RELOAD_IGNORE_CACHE : XWalkView.RELOAD_NORMAL;

		runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		    	// RELOAD_NORMAL - Normal page reload. Reloads from cache for history navigation if the document uses no cache-related HTTP headers.
		    	// RELOAD_IGNORE_CACHE - Reloads ignoring cache (except for the AppCache), aka shift-reload.
	    		webView.reload(reloadMode);
		    }
		});
	}
	
	protected void gotoURL(String url){
		webView.load( url, null);
	}

	
	
	
    // ActivityResults ////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pass on the activity result to the helper for handling
        if (!InAppBillingController.getInstance().get_helper().handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
        	super.onActivityResult(requestCode, resultCode, data);
        	// Facebook only sees results that the billing helper did not claim.
        	FacebookController.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        // Crosswalk
		if (webView != null) {
			// Crosswalk gets every result, whether or not billing handled it.
			webView.onActivityResult(requestCode, resultCode, data);
		}
		
		// Recargar main activity cuando se podifquen preferencias
		if (!Main.isRelease && requestCode == SETTINGS_REQUEST) {
			// Terminate this activity and run main again
			Intent intent = getIntent();
			// Reusing the original intent keeps the MAIN_URL extra, and the new instance rereads
			// the preferences in loadSettings.
			finish();
			startActivity(intent);
		}
    }
    
    
    
    // Activity Life ////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onPause() {
		super.onPause();
		
		// onResume resumes the same controllers in the same order and then restarts the web view's
		// timers.
		AudioController.getInstance().onPause();
		InAppBillingController.getInstance().onPause();
		JSInterface.getInstance().onPause();
		AnalyticsController.getInstance().onPause();
		
		if (webView != null) {
			// pauseTimers halts the JavaScript timers and onHide tells the view it is no longer
			// shown, so the game stops running in the background.
			webView.pauseTimers();
			webView.onHide();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		AudioController.getInstance().onResume();
		InAppBillingController.getInstance().onResume();
		JSInterface.getInstance().onResume();
		AnalyticsController.getInstance().onResume();
		
		if (webView != null) {
			webView.resumeTimers();
			webView.onShow();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Controllers are torn down before the widgets and the web view; each widget is
		// null-checked because the console exists only in non-release builds.
		AudioController.getInstance().onDestroy();
		FacebookController.getInstance().onDestroy();
		InAppBillingController.getInstance().onDestroy();
		JSInterface.getInstance().onDestroy();
		AnalyticsController.getInstance().onDestroy();
		
		// Dispose widgets
		if (_consoleLog != null) {
			_consoleLog.dispose();
		}
		
		if (_splash != null) {
			_splash.dispose();
		}
		
		if (webView != null) {
			// Destroy this webview
			webView.onDestroy();
		}		
	}
}
