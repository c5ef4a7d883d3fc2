/*
 * Hosts the native game inside a cocos2d-x activity and exposes static hooks for ads, more games
 * and score boards. onCreate stores the instance in a static field, adds the ad banner and fetches
 * online info. Each hook checks that field, runs its third-party call on the UI thread, and prints
 * any exception instead of throwing it. Analytics sessions follow onStart and onStop, and the
 * volume keys drive the music stream.
 */
package com.solberen.spacecat;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.flurry.android.FlurryAgent;
import com.likeapp.gamecenter.GameCenterUtils;
import com.likeapp.gamecenter.digg.DiggAPI;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity {
    private Context ctx;
    final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";
    final String ADWO_ID = "YOUR_ADWO_PUBLISHER_ID";
    
    /**
     * Set in onCreate and read by the static hooks; until then each hook does nothing.
     */
    private static Activity activity;
    static {    	
        // Loads the native game library when the class is first loaded, before any activity
        // instance exists.
        System.loadLibrary("testcpp");
    }
    /**
     * Any message, whatever its content, opens ads for the stored activity; onGameLoaded is the
     * only sender in this class.
     */
    static Handler mHandler=new Handler(){
    	public void handleMessage(Message msg) {
			DiggAPI.openAds(activity);
		}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ctx = this;
        activity = this;
        // Passing null for the layout and false for isBottom adds the banner straight to the
        // activity content, with no bottom gravity.
        AdwoUtils.initAdmob(this,  null, ADWO_ID, false);
        DiggAPI.getOnlineInfo(ctx);
    }
    @Override
	protected void onStart() {
    	super.onStart();
		FlurryAgent.onStartSession(this, FLURRY_KEY);
	}
    @Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
    protected void onPause()
	{
		super.onPause();
	}
	protected void onResume()
	{
		super.onResume();
	}

    public static void doMoreGames(){
        if (activity != null) {
            // Posting to the UI thread lets callers on other threads open the board; the catch
            // keeps a failure from crashing that thread.
            activity.runOnUiThread(new Runnable(){
                public void run() {
                    try {
                    	DiggAPI.openMoreBoard(activity);
                    } catch  (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public static void onGameLoaded(){
    	// Opens ads through the handler after a 500 ms delay instead of opening them at once.
    	mHandler.sendEmptyMessageDelayed(0, 500);
        
    }
    
    public static void openAdView(){
        if (activity != null) {
            activity.runOnUiThread(new Runnable(){
                public void run() {
                    try {
                        AdwoUtils.setAdViewVisibility(true);
                    } catch  (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    
    public static void closeAdView(){
        if (activity != null) {
            activity.runOnUiThread(new Runnable(){
                public void run() {
                    try {
                        AdwoUtils.setAdViewVisibility(false);
                    } catch  (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    
    /**
     * GameCenter is set up again on every call before both scores are sent; the ints become
     * strings by concatenation, so 42 is sent as "42".
     */
    public static void submitScore(final int bestScore, final int totalScore) {
    	if (activity != null) {
    		activity.runOnUiThread(new Runnable(){
                public void run() {
                    try {
                    	GameCenterUtils.init(activity, "YOUR_GAMECENTER_APP_ID", "YOUR_GAMECENTER_APP_SECRET", null);// init GameCenter
                    	GameCenterUtils.submit(activity, bestScore+"", "2215");// submit new best score
                    	GameCenterUtils.submit(activity, totalScore+"", "2217");// submit new total score
                    } catch  (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    	}
    }
    
    /**
     * Sends the same two scores as submitScore, then opens the leaderboards once both submissions
     * are made.
     */
    public static void openLeaderboards(final int bestScore, final int totalScore){
        if (activity != null) {
            activity.runOnUiThread(new Runnable(){
                public void run() {
                    try {
                    	GameCenterUtils.init(activity, "YOUR_GAMECENTER_APP_ID", "YOUR_GAMECENTER_APP_SECRET", null);// init GameCenter
                    	GameCenterUtils.submit(activity, bestScore+"", "2215");// submit new score
                    	GameCenterUtils.submit(activity, totalScore+"", "2217");// submit new score
                    	GameCenterUtils.openLeaderboards(activity);// open leaderboards
                    } catch  (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    
	/**
	 * Only the two volume keys are consumed; every other key goes to the parent activity's
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		// volume keys adjust the music stream
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// returning true keeps the system from also handling the key.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
    
}
