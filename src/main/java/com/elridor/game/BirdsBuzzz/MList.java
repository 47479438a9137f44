/*
 * Lists the names from the games string array; tapping row n opens the store page for the package
 * GAMES[n], so the resource and GAMES must keep the same order, and the list must be no longer
 * than GAMES.
 */
package com.elridor.game.BirdsBuzzz;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the other games, those of Group's HandleTop; a tap opens that game's store page.
 */
public class MList extends ListActivity {
	static final String GAMES[] = {"com.my.game.ZuluxGame", "com.elridor.game.bowling",
			"com.elridor.game.RingPilot", "com.elridor.game.UltimatePoker", "com.elridor.game.bubble"};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.games)));
	}
	
	@Override
	protected void onListItemClick(ListView list, View view, int position, long id)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package id is appended to the store scheme as it is, so entries must be plain
		// package names.
		intent.setData(Uri.parse("market://details?id=" + GAMES[position]));
		startActivity(intent);
	}
}
