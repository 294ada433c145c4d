/*
 * Screen for one game, opened with the game name in an intent extra. It loads the four players and
 * replays every stored hand to rebuild running totals. New hands come back from
 * RecordScoreActivity through onActivityResult, where each is saved to the database, applied to
 * the totals and shown. The static score methods hold the whole scoring rule and can be reused
 * without an activity.
 */
package com.renrelin.mahjongscorelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PlayGameActivity extends Activity {
	/**
	 * Also read by ViewHistoryActivity, which receives the name under this same key.
	 */
	public static final String INTENT_EXTRA_GAME_NAME = "GAME_NAME";
	public static final int REQUEST_CODE_RECORD = 1111;
	
	private TextView mTextPlayer1;
	private TextView mTextPlayer2;
	private TextView mTextPlayer3;
	private TextView mTextPlayer4;
	private TextView mTextScore1;
	private TextView mTextScore2;
	private TextView mTextScore3;
	private TextView mTextScore4;
	private TextView mTextGame;
	private Button mBtnViewHistory;
	private Button mBtnNewScore;
	
	private String mGameName;
	private String[] mPlayers;
	/**
	 * Four running totals in seat order, matching mPlayers; rebuilt from history on each onCreate.
	 */
	private int[] mScore;
	MyDatabase mDb;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		MyPreferenceStore prefStore = new MyPreferenceStore(this);
		MyLanguageManager.switchToLanguage(this, prefStore.getLanguage());
		
        setContentView(R.layout.play_game);
        
        mGameName = getIntent().getStringExtra(INTENT_EXTRA_GAME_NAME);
        
        mDb = new MyDatabase(this);
        mPlayers = mDb.getPlayers(mGameName);
        // An unknown or missing game name yields null players; returning here keeps the code below
        // from indexing a null array.
        if (mPlayers == null){
        	finish();
        	return;
        }
        
        mTextGame = (TextView)findViewById(R.id.textViewGame);
        mTextGame.setText(mGameName);
        
        mTextPlayer1 = (TextView)findViewById(R.id.textViewPlayer1);
        mTextPlayer1.setText(mPlayers[0]);
        mTextPlayer2 = (TextView)findViewById(R.id.textViewPlayer2);
        mTextPlayer2.setText(mPlayers[1]);
        mTextPlayer3 = (TextView)findViewById(R.id.textViewPlayer3);
        mTextPlayer3.setText(mPlayers[2]);
        mTextPlayer4 = (TextView)findViewById(R.id.textViewPlayer4);
        mTextPlayer4.setText(mPlayers[3]);
        
        mTextScore1 = (TextView)findViewById(R.id.textViewScore1);
        mTextScore2 = (TextView)findViewById(R.id.textViewScore2);
        mTextScore3 = (TextView)findViewById(R.id.textViewScore3);
        mTextScore4 = (TextView)findViewById(R.id.textViewScore4);
        
        // Totals must be computed before updateScoreUI reads mScore.
        calInitScore();
        updateScoreUI();
        
        mBtnNewScore = (Button)findViewById(R.id.buttonNewScore);
        mBtnNewScore.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {   
        		Intent intent = new Intent(PlayGameActivity.this, RecordScoreActivity.class);
                // Player names are passed in seat order, so the winner and loser indices returned
                // later match mPlayers.
                intent.putExtra(RecordScoreActivity.INTENT_EXTRA_PLAYER1, mPlayers[0]);
                intent.putExtra(RecordScoreActivity.INTENT_EXTRA_PLAYER2, mPlayers[1]);
                intent.putExtra(RecordScoreActivity.INTENT_EXTRA_PLAYER3, mPlayers[2]);
                intent.putExtra(RecordScoreActivity.INTENT_EXTRA_PLAYER4, mPlayers[3]);
	        	startActivityForResult(intent, REQUEST_CODE_RECORD);
            }
        });
        
        mBtnViewHistory = (Button)findViewById(R.id.buttonHistory);
        mBtnViewHistory.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {   
            	Intent intent = new Intent(PlayGameActivity.this, ViewHistoryActivity.class);
                intent.putExtra(INTENT_EXTRA_GAME_NAME, mGameName);
               	startActivity(intent);
            }
        });
	}
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Cancelled or other results are ignored and nothing is recorded.
    	if (requestCode == REQUEST_CODE_RECORD && resultCode == RESULT_OK){
    		// save to database
    		MyDatabase.HistoryRecord hr = new MyDatabase.HistoryRecord();
    		hr.detail = data.getStringExtra(RecordScoreActivity.RETURN_FAN_DETAIL);
    		hr.fan = data.getIntExtra(RecordScoreActivity.RETURN_FAN_NUM, 0);
    		// A missing winner or loser defaults to -1; a loser of -1 is scored as a self-drawn
    		// win.
    		hr.winner = data.getIntExtra(RecordScoreActivity.RETURN_WINNER, -1);
    		hr.loser  = data.getIntExtra(RecordScoreActivity.RETURN_LOSER, -1);
    		MyLogger.v("PlayGameActivity receives: ", hr.detail, ", "+hr.fan, ", "+hr.winner, ", "+hr.loser);
    		// Saved before updating the totals, so reopening the screen replays this hand and
    		// reaches the same totals.
    		mDb.addHistory(mGameName, hr);
    		
    		// update score
    		updateScore(hr, mScore);
    		
    		// update UI
    		updateScoreUI();
    	}
    }
	
	/**
	 * Starts from zero for every player and adds each stored hand; no history leaves all four at
	 * 0.
	 */
	private void calInitScore() {
		mScore = new int[4];
		mScore[3] = mScore[2] = mScore[1] = mScore[0] = 0;
		// get all history record for this game and update score
		MyDatabase.HistoryRecord[] hrs = mDb.getHistory(mGameName);
		if (hrs != null) {
			updateScores(hrs, hrs.length, mScore);
		}
	}
	
	// update score based on history rec
	// len: number of history rec in hrs to use
	public static void updateScores(MyDatabase.HistoryRecord[] hrs, int len, int score[]) {
		// len is clamped, so passing more than hrs.length replays the whole array instead of
		// overrunning it.
		if (len > hrs.length)
			len = hrs.length;
		for (int i=0; i<len; i++) {
			updateScore(hrs[i], score);
		}
	}
	
	// update score based on one history rec
	public static void updateScore(MyDatabase.HistoryRecord hr, int score[]) {
		// Self-draw example with fan 10: the winner gains (10+8)*3 = 54 and each of the three
		// others loses 18, so the four changes sum to zero.
		if (hr.loser < 0) {
			// zi mo (self-drawn win): every other player pays
			for (int i=0; i<4; i++) {
				if (hr.winner == i)
					score[i] += (hr.fan+8)*3;
				else 
					score[i] -= hr.fan+8;
			}
		} else {
			// Discard example with fan 10: the winner gains 34, the loser pays 18 and the two
			// bystanders pay 8 each, again summing to zero.
			for (int i=0; i<4; i++) {
				if (hr.winner == i)
					score[i] += hr.fan+24;
				else if (hr.loser == i)
					score[i] -= hr.fan+8;
				else 
					score[i] -= 8;
			}
		}
	}
	
	/**
	 * Scores are shown as plain integers, negative values included.
	 */
	private void updateScoreUI(){
		mTextScore1.setText(""+mScore[0]);
        mTextScore2.setText(""+mScore[1]);
        mTextScore3.setText(""+mScore[2]);
        mTextScore4.setText(""+mScore[3]);
	}
}
