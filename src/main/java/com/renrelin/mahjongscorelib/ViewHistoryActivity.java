/*
 * Shows the stored score history of one game, named by the GAME_NAME extra, as a four-column list
 * read from MyDatabase. A header row of column titles comes first, so list position n maps to
 * record n-1. Tapping a record opens a dialog with its fan detail and a per-player score filled by
 * PlayGameActivity.updateScores.
 */
package com.renrelin.mahjongscorelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewHistoryActivity extends Activity {
	
    private ListView mListView;
    MyDatabase.HistoryRecord[] mRecords;
    private String[] mPlayers;
    private String mGameName;
    public static final String INTENT_EXTRA_GAME_NAME = "GAME_NAME";
	private ArrayList<HashMap<String, String>> mList;
	
    public static final String DATE = "date";
    public static final String WINNER = "winner";
    public static final String LOSER = "loser";
    public static final String FAN = "fan";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyPreferenceStore pref=new MyPreferenceStore(this);
		MyLanguageManager.switchToLanguage(this, pref.getLanguage());
		setContentView(R.layout.view_history);

		mGameName = getIntent().getStringExtra(INTENT_EXTRA_GAME_NAME);
		
		MyDatabase db = new MyDatabase(this);
		mRecords = db.getHistory(mGameName);
		mPlayers = db.getPlayers(mGameName);
		mListView=(ListView)findViewById(R.id.listView1);
		mList = new ArrayList<HashMap<String, String>>();
		
		HashMap<String, String> map=new HashMap<String, String>();
		map.put(DATE, getString(R.string.time));
		map.put(WINNER, getString(R.string.winner));
		map.put(LOSER, getString(R.string.loser));
		map.put(FAN, getString(R.string.fanshu));
		// The header is element 0, which the click handler skips and which shifts every record's
		// position up by one.
		mList.add(map);
		
		// With no records, only the header row is shown.
		if(null!=mRecords)
		{
		for(int i=0; i<mRecords.length; i++)
		{
			map=new HashMap<String, String>();
			map.put(DATE, mRecords[i].date);
			// Winner and loser are zero-based indexes into mPlayers; a loser of -1 is shown as
			// blank.
			String winner=mPlayers[mRecords[i].winner];
			String loser;
			if(-1==mRecords[i].loser){
				loser="";
			}
			else {
				loser=mPlayers[mRecords[i].loser];
			}
			map.put(WINNER, winner);
			map.put(LOSER, loser);
			map.put(FAN, ""+mRecords[i].fan);
			mList.add(map);
		}
		}
	
		String[] from={DATE, WINNER, LOSER, FAN};
		int[] to={R.id.textHistory1, R.id.textHistory2, R.id.textHistory3, R.id.textHistory4};
		
		SimpleAdapter adapter=new SimpleAdapter(this, 
			mList, 
			R.layout.history_list_item_4, 
			from,
			to);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				if(pos>0)//skip first item (top)
				{
					int[] score=new int[4];
					// updateScores receives the list position, not the record index, and fills the
					// four-entry array that the loop below prints beside each player name.
					PlayGameActivity.updateScores(mRecords, pos, score);
					StringBuilder msg=new StringBuilder(256);
					// pos-1 undoes the header offset to reach the tapped record.
					msg.append(mRecords[pos-1].detail);
					msg.append("\n");
					for(int i=0; i<4; i++) {
						msg.append(mPlayers[i]); msg.append(": "); msg.append(score[i]); msg.append("\n");
					}
					AlertDialog.Builder dlg=new AlertDialog.Builder(ViewHistoryActivity.this);
					dlg.setTitle(getString(R.string.fanshu));
					dlg.setCancelable(true);
					dlg.setMessage(msg.toString());
					dlg.show();					
				}
			}
		});
	}
}
