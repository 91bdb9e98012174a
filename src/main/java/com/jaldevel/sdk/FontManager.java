/*
 * Keeps one process-wide typeface that JaldevelActivity applies to each question and option text
 * it sets.
 */
package com.jaldevel.sdk;

import android.graphics.Typeface;

final class FontManager {
	/**
	 * Typeface of the survey's texts, or null for the default one.
	 */
	static Typeface typeface;

	static void setTypeface(Typeface typeface) {
		FontManager.typeface = typeface;
	}
}
