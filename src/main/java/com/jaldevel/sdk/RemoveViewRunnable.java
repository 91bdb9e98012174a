/*
 * Detaches the activity's content view from its parent, then finishes the activity, reaching both
 * through the listener that created it.
 */
package com.jaldevel.sdk;

import android.view.ViewGroup;

final class RemoveViewRunnable implements Runnable {
	private DismissAnimationListener dismissListener;
	
	/**
	 * Constructor
	 * 
	 * @param dismissListener DismissAnimationListener whose activity is closed.
	 */
	RemoveViewRunnable(DismissAnimationListener dismissListener){
		this.dismissListener = dismissListener;
	}

	/**
	 * The content view must still have a ViewGroup parent; if it has none, getParent returns null
	 * and this throws.
	 */
	@Override
	public final void run() {
		((ViewGroup)this.dismissListener.activity.contentView.getParent()).removeView(this.dismissListener.activity.contentView);
		dismissListener.activity.finish();
	}
}
