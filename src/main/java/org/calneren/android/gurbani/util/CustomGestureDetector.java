/*
 * Turns taps near the screen's side edges into moves between shabads. A tap in the right 15% of
 * the width advances MainActivity.shabadID, one in the left 15% steps it back, and taps elsewhere
 * change nothing. For a valid serial it loads that shabad, scrolls to the top and plays the
 * matching animation; otherwise it restores the id. MainActivity.activity and MainActivity.context
 * must be set before the listener is built.
 */
package org.calneren.android.gurbani.util;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.frontend.R;
import org.calneren.android.gurbani.frontend.ShabadFragmentActivity;

public class CustomGestureDetector extends GestureDetector.SimpleOnGestureListener {
	/**
	 * Field initializers run before the constructor body, so the display size is read once, when
	 * the listener is created.
	 */
	WindowManager w = MainActivity.activity.getWindowManager();
	//get the window dimensions
	@SuppressWarnings("deprecation")
	int viewWidth = w.getDefaultDisplay().getWidth(); 
	@SuppressWarnings("deprecation")
	int viewHeight = w.getDefaultDisplay().getHeight();
	Animation previousViewAnimation = null, nextViewAnimation = null;

	public CustomGestureDetector(){
		previousViewAnimation = AnimationUtils.loadAnimation(MainActivity.context, R.anim.previous_view_anim);
		nextViewAnimation = AnimationUtils.loadAnimation(MainActivity.context, R.anim.next_view_anim);
	}

	public boolean onSingleTapUp(MotionEvent e){
		try{
			// On a screen 1080 pixels wide, taps right of x 918 go forward and taps left of x 162
			// go back.
			if (e.getX() > viewWidth*0.85){
				//next screen
				if(Utility.isValidShabadSerial(++MainActivity.shabadID)){
					MainActivity.getData(MainActivity.shabadID);
					ShabadFragmentActivity.scrollUp();
					ShabadFragmentActivity.ShabadFragment.etShabadUrth.startAnimation(nextViewAnimation);	
				}
				else MainActivity.shabadID--;
				Log.v("gurbani", "new sID: " + MainActivity.shabadID);
			}
			if (e.getX() < viewWidth*0.15){
				//previous screen
				if(Utility.isValidShabadSerial(--MainActivity.shabadID)){
					MainActivity.getData(MainActivity.shabadID);
					ShabadFragmentActivity.scrollUp();
					ShabadFragmentActivity.ShabadFragment.etShabadUrth.startAnimation(previousViewAnimation);
				}
				else MainActivity.shabadID++;
				Log.v("gurbani", "new sID: " + MainActivity.shabadID);
			}
		}catch(Exception e1){}
		
		// Returning true marks the tap as consumed.
		return true;
	}

}
