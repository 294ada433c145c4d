/*
 * Lets the user pick a winner, a loser and a flower count and enter a fan detail string, then
 * hands them back to the calling activity as a result intent. The player names arrive as the four
 * P1 to P4 extras. The fan string can be typed, or filled by CountingActivity, which receives the
 * current text and returns a new one through onActivityResult. Pressing the new-score button
 * validates the choices. When they pass, it packs the detail, the total fan and the zero-based
 * player indexes into the result and finishes.
 */
package com.renrelin.mahjongscorelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

public class RecordScoreActivity extends Activity {
	
	public static final String INTENT_EXTRA_PLAYER1 = "P1";
	public static final String INTENT_EXTRA_PLAYER2 = "P2";
	public static final String INTENT_EXTRA_PLAYER3 = "P3";
	public static final String INTENT_EXTRA_PLAYER4 = "P4";
	public static final String INTENT_EXTRA_FAN_DETAIL = "FAN_DETAIL";
	public static final String RETURN_WINNER = "W";
	public static final String RETURN_LOSER = "L";
	public static final String RETURN_FAN_NUM = "FAN_NUM";
	public static final String RETURN_FAN_DETAIL="FAN_DETAIL";
	
	private Spinner mSpinnerWinner, mSpinnerLoser, mSpinnerHuapai;
	private Button mBtnNewScore, mBtnFanTable;
	private ImageButton mBtnFanshu;
	private EditText mEditFanshu;
	/**
	 * Holds the fan total parsed at the last submit that got past the empty-text check; it
	 * excludes flowers.
	 */
	private int mFanSum = 0;

	/**
	 * Each entry's position equals its flower count, since the entries run from 0 to 8 in order,
	 * so the selected position is added straight to the fan total.
	 */
	private static final String[] HUAPAI = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8" };
	
	public static final int REQUEST_CODE_COUNTING = 1111;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		MyPreferenceStore pref=new MyPreferenceStore(this);
		// Runs before setContentView, so the layout is inflated after the language switch.
		MyLanguageManager.switchToLanguage(this, pref.getLanguage());
		setContentView(R.layout.record_score);
		
		// Slot 0 is an empty entry meaning no player chosen, and the four players sit at positions
		// 1 to 4, which is why selections are shifted down by one later.
		String[] players = new String[] { "", 
				getIntent().getStringExtra(INTENT_EXTRA_PLAYER1),
				getIntent().getStringExtra(INTENT_EXTRA_PLAYER2), 
				getIntent().getStringExtra(INTENT_EXTRA_PLAYER3), 
				getIntent().getStringExtra(INTENT_EXTRA_PLAYER4), };
		
		mSpinnerWinner = (Spinner) findViewById(R.id.spinnerWinner);
		ArrayAdapter<String> adapterPlayer = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, players);
		adapterPlayer.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerWinner.setAdapter(adapterPlayer);
		
		mSpinnerLoser = (Spinner) findViewById(R.id.spinnerLoser);
		// Both spinners share one adapter, so their positions index the same player list.
		mSpinnerLoser.setAdapter(adapterPlayer);

		mSpinnerHuapai = (Spinner) findViewById(R.id.spinnerHuapai);
		ArrayAdapter<String> adapterHuapai = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, HUAPAI);
		adapterHuapai.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerHuapai.setAdapter(adapterHuapai);
		
		mBtnFanshu = (ImageButton) findViewById(R.id.imageButtonFanshu);
		mBtnFanshu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(RecordScoreActivity.this, CountingActivity.class);
				// mEditFanshu is read only when the button is clicked, by which time it has been
				// assigned below; the current text is passed so the counting screen can start from
				// it.
				intent.putExtra(CountingActivity.INTENT_EXTRA_FAN_STR, mEditFanshu.getText().toString());
				startActivityForResult(intent, REQUEST_CODE_COUNTING);
			}
		});
		
		mEditFanshu = (EditText) findViewById(R.id.editTextFanshu);
		
		mBtnNewScore = (Button) findViewById(R.id.buttonNewScore);
		mBtnNewScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Subtracting one turns the placeholder into -1 and the players into 0 to 3; a
				// loser of -1 passes the checks below and is returned as is.
				int indexWinner = mSpinnerWinner.getSelectedItemPosition()-1;
				int indexLoser = mSpinnerLoser.getSelectedItemPosition()-1;

				if(indexWinner<0){ //empty winner
					Toast.makeText(getApplicationContext(), getString(R.string.empty_winner), Toast.LENGTH_SHORT).show();
				}
				else if (indexWinner == indexLoser){ //same winner/loser
					Toast.makeText(getApplicationContext(), getString(R.string.winner_eq_loser), Toast.LENGTH_SHORT).show();
				}
				else if((0==mEditFanshu.getText().length())) {
					Toast.makeText(getApplicationContext(), getString(R.string.empty_fan_detail), Toast.LENGTH_SHORT).show();
				}
				else {
					// Flowers are left out of the minimum check: 7 fan with 3 flowers is refused,
					// while 8 fan with 2 flowers returns 10.
					mFanSum = GBMJScoreBoard.getFanNumFromString(mEditFanshu.getText().toString());
					if (mFanSum < 8){
						Toast.makeText(getApplicationContext(), getString(R.string.insufficient_fan), Toast.LENGTH_SHORT).show();
					}
					else{
						int hua = mSpinnerHuapai.getSelectedItemPosition();
					
						Intent returnIntent = new Intent();
						returnIntent.putExtra(RETURN_FAN_DETAIL, mEditFanshu.getText().toString());
						returnIntent.putExtra(RETURN_FAN_NUM, mFanSum+hua);
						returnIntent.putExtra(RETURN_WINNER, indexWinner);
						returnIntent.putExtra(RETURN_LOSER, indexLoser);
						setResult(RESULT_OK, returnIntent);
						finish();
					}
				}
			}
		});
		mBtnFanTable = (Button) findViewById(R.id.buttonFanTable);
		mBtnFanTable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				startActivity(new Intent(RecordScoreActivity.this, FanTableActivity.class));
			}
		});
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_COUNTING) {
            if (resultCode == RESULT_OK) {
                // Only an OK result from the counting screen overwrites the text in the field.
                String detail = data.getStringExtra(CountingActivity.RETURN_FAN_DETAIL);  
                mEditFanshu.setText(detail);
            }
        }
    }
}
