/*
 * Reacts to the end of a dismiss animation by handing removal of the activity's content view to a
 * RemoveViewRunnable; start and repeat events are ignored.
 */
package com.jaldevel.sdk;

import android.view.animation.Animation;

final class DismissAnimationListener implements Animation.AnimationListener {
	final JaldevelActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity JaldevelActivity instance.
	 */
	DismissAnimationListener(JaldevelActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The removal is posted to the host activity's UI thread, where view changes must run.
		activity.hostActivity.runOnUiThread(new RemoveViewRunnable(this));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
