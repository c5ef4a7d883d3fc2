/*
 * Creates one shared ad banner view, attaches it to an activity's content, and later shows or
 * hides it. initAdmob must run before setAdViewVisibility or getAdView, because it is the only
 * place the static view is assigned.
 */
package com.solberen.spacecat;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.adwo.adsdk.AdwoAdView;

public class AdwoUtils {
	
	/**
	 * Shared by all the static methods; each initAdmob call replaces it with a new view.
	 */
	private static AdwoAdView adView;
	
	public static void initAdmob(Activity pActivity,LinearLayout adLayout, String mgKey, boolean isBottom) {
		int useLayout = 0;
		LinearLayout layout = null;
		adView = new AdwoAdView(pActivity, mgKey, false, 30);
		// The banner spans the parent's width and is only as tall as its content; it is pinned to
		// the bottom only when isBottom is true.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);   
        if (isBottom) {
        	params.bottomMargin = 0;
			params.gravity = Gravity.BOTTOM;
		}        
        if (useLayout != 0) {			
        	layout.addView(adView, params);
		}
        else {
        	pActivity.addContentView(adView, params);
		}
	}
	
	/**
	 * GONE hides the banner and frees its layout space; showing it again also requests a redraw.
	 */
	public static void setAdViewVisibility(boolean flag) {
	    if (flag) {
	        adView.setVisibility(View.VISIBLE);
	        adView.invalidate();
	    }
	    else {
	        adView.setVisibility(View.GONE);
	    }
	}
	
	public static AdwoAdView getAdView(){
	    return adView;
	}
	
}
