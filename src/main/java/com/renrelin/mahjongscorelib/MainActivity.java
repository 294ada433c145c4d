/*
 * Home screen that applies the saved language, then offers buttons to open the fan table, start a
 * new game, delete a stored game or resume one, with game names read from MyDatabase. The options
 * menu opens a language picker that saves the choice and recreates this screen so its strings
 * reload.
 */
package com.renrelin.mahjongscorelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends Activity
{
    private Button mFanTableButton;
    private Button mNewGameButton;
    private Button mPlayGameButton;
    private Button mDelGameButton;
    /**
     * Opened once in onCreate and queried by the delete and play listeners each time they run, so
     * their lists include games added since.
     */
    private MyDatabase mDb;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The language is switched before setContentView, so the inflated layout uses strings in
        // the stored language.
        MyPreferenceStore pref = new MyPreferenceStore(this);
        MyLanguageManager.switchToLanguage(this, pref.getLanguage());
        setContentView(R.layout.main);
        mDb = new MyDatabase(this);
        
        mFanTableButton = (Button) findViewById(R.id.buttonFanTable);
        mFanTableButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                startActivity(new Intent(MainActivity.this, FanTableActivity.class));
            }
        });
        
        mNewGameButton = (Button) findViewById(R.id.buttonNewGame);
        mNewGameButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                startActivity(new Intent(MainActivity.this, NewGameActivity.class));
            }
        });
        
        mDelGameButton = (Button) findViewById(R.id.buttonDelGame);
        mDelGameButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // With no games, no dialog is shown. Picking a name deletes that game at once,
                // without confirmation.
                final String [] gnames = mDb.getGameNames();
                
                if(gnames == null) {
                    return;
                }
                
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getString(R.string.del_game));
                builder.setCancelable(true);
                builder.setItems(gnames, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int item)
                    {
                        mDb.deleteGame(gnames[item]);
                    }
                });
                builder.show();
            }
        });
        
        mPlayGameButton = (Button) findViewById(R.id.buttonPlayGame);
        mPlayGameButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                final String [] gnames = mDb.getGameNames();
                
                // A null result means there are no games, which is reported with a short toast.
                if(gnames == null) {
                    Toast.makeText(
                        getApplicationContext(), 
                        getString(R.string.empty_game), 
                        Toast.LENGTH_SHORT).show();
                    return;
                }
                // With more than one game, the user picks one from a list; a single game opens
                // directly.
                if(gnames.length > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(getString(R.string.play_game));
                    builder.setCancelable(true);
                    builder.setItems(gnames, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int item)
                        {
                            Intent intent = new Intent(MainActivity.this, PlayGameActivity.class);
                            // Both branches pass the game name under the same key.
                            intent.putExtra(PlayGameActivity.INTENT_EXTRA_GAME_NAME, gnames[item]);
                            startActivity(intent);
                        }
                    });
                    builder.show();
                } else {
                    // gnames[0] is the only stored game name on this branch.
                    Intent intent = new Intent(MainActivity.this, PlayGameActivity.class);
                    intent.putExtra(PlayGameActivity.INTENT_EXTRA_GAME_NAME, gnames[0]);
                    startActivity(intent);
                }
            }
        });
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MyLogger.v("onCreateOptionsMenu");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        MyLogger.v("onOptionsItemSelected");
        // result stays true for the handled language item; every other item goes to the default
        // Activity handling.
        boolean result = true;
        
        // library R ids are not constant, so no switch here
        if (item.getItemId() == R.id.language_setup) {
            showLangSelectDialog();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        
        return result;
    }
    
    /**
     * The single-choice list preselects the current language index. Cancel has no listener, so it
     * only dismisses the dialog.
     */
    public void showLangSelectDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.option_language));
        builder.setCancelable(true);
        builder.setNeutralButton(R.string.cancel, null);
        
        builder.setSingleChoiceItems(MyLanguageManager.getLanguageList(), MyLanguageManager.getIndex(),
        new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int item)
            {
                // Only a different choice switches the language and saves its code. In every case
                // the activity then finishes and starts a fresh MainActivity, so onCreate reruns
                // and the strings reload in the chosen language.
                if(MyLanguageManager.getIndex() != item) {
                    MyLanguageManager.switchToLanguage(getBaseContext(), item);
                    MyPreferenceStore pref = new MyPreferenceStore(getBaseContext());
                    pref.putLanguage(MyLanguageManager.getLanguageCode());
                }
                finish();
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        builder.show();
    }
    
}
