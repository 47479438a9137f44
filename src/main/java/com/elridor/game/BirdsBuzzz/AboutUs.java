/*
 * Shows the about string as the whole screen, in a plain text view built in code rather than from
 * a layout.
 */
package com.elridor.game.BirdsBuzzz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows a short text about the game.
 */
public class AboutUs extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.about);
		setContentView(text);
	}
}
