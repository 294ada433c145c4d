/*
 * Screen for creating a game: it reads a game name and four player names, checks the player names,
 * and inserts a Games row. On success the activity closes. A duplicate game name keeps the screen
 * open and shows a message.
 */
package com.renrelin.mahjongscorelib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class NewGameActivity extends Activity {
	EditText mEditGame;
	EditText mEditPlayer1;
	EditText mEditPlayer2;
	EditText mEditPlayer3;
	EditText mEditPlayer4;
	Button mOkButton;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyPreferenceStore prefStore = new MyPreferenceStore(this);
		// Applied before setContentView so the layout inflates with the stored language's strings.
		MyLanguageManager.switchToLanguage(this, prefStore.getLanguage());
    	
        setContentView(R.layout.new_game);
        
        mEditGame = (EditText)findViewById(R.id.editTextGame);
        mEditPlayer1 = (EditText)findViewById(R.id.editTextPlayer1);
        mEditPlayer2 = (EditText)findViewById(R.id.editTextPlayer2);
        mEditPlayer3 = (EditText)findViewById(R.id.editTextPlayer3);
        mEditPlayer4 = (EditText)findViewById(R.id.editTextPlayer4);
        
        mOkButton = (Button)findViewById(R.id.buttonConfirm);
        mOkButton.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
        		String g = mEditGame.getText().toString();
                String s1 = mEditPlayer1.getText().toString();
                String s2 = mEditPlayer2.getText().toString();
                String s3 = mEditPlayer3.getText().toString();
                String s4 = mEditPlayer4.getText().toString();
                // check to make sure none of them are empty
                if (s1.length() == 0 || s2.length() == 0 || 
                		s3.length() == 0 || s4.length() == 0 ){
                	Toast.makeText(getApplicationContext(), getString(R.string.empty_player), Toast.LENGTH_SHORT).show();
                	return;
                }
                
                // create a new game entry
                MyDatabase db = new MyDatabase(NewGameActivity.this);
                // addGame returns -1 both when the name already exists and when the insert fails,
                // and both cases show the game_exist message.
                if (db.addGame(g, s1, s2, s3, s4) < 0){
                	Toast.makeText(getApplicationContext(), getString(R.string.game_exist), Toast.LENGTH_SHORT).show();
                } else {
                	NewGameActivity.this.finish();
                }
        	}
        });
		
	}
}
