/*
 * Lists each fan_array entry with a count, lets the user check entries and pick counts from 1 to
 * 4, and keeps mScoreBoard and the shown sum in step with the list. An incoming
 * INTENT_EXTRA_FAN_STR preselects entries; Confirm returns the board's string under
 * RETURN_FAN_DETAIL with RESULT_OK. The calc button starts FanCalcActivity from one of two
 * packages, else opens a URL, and a returned string containing ", " replaces the selection.
 */
package com.renrelin.mahjongscorelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class CountingActivity extends Activity {
	/**
	 * Matched in onActivityResult to pick out results from FanCalcActivity.
	 */
	public static final int REQUEST_CODE_CALC = 1112;

	public static final String INTENT_EXTRA_FAN_STR = "FAN_STR";
	public static final String RETURN_FAN_DETAIL = "FAN_DETAIL";

	public static final String FAN_NAME = "name";
	public static final String FAN_DETAIL = "detail";
	public static final String FAN_COUNT = "fan_count";

	/**
	 * Index i in these arrays, in mList, in the list view and in mScoreBoard positions all denote
	 * the same fan.
	 */
	private String[] mFanArray;
	private String[] mFanDetailArray;
	private int mFanLen;

	/**
	 * FAN_COUNT holds a single digit string, read back with charAt(0) - '0'.
	 */
	private ArrayList<HashMap<String, String>> mList;
	private SimpleAdapter mAdapter;
	private ListView mListView;
	private Button mBtnConfirm;
	private Button mBtnCalcFan;
	private TextView mTextFanshu;

	private GBMJScoreBoard mScoreBoard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Load language setting
		MyPreferenceStore pref = new MyPreferenceStore(this);
		MyLanguageManager.switchToLanguage(this, pref.getLanguage());

		setContentView(R.layout.counting);

		mListView = (ListView) findViewById(R.id.listViewCounting);

		mFanArray = getResources().getStringArray(R.array.fan_array);

		mFanDetailArray = getResources().getStringArray(
				R.array.fan_detail_array);

		if (mFanArray.length != mFanDetailArray.length)
			finishActivity(1);

		mFanLen = mFanArray.length;

		mScoreBoard = new GBMJScoreBoard(this);
			
		MyLogger.v("item number: " + mFanLen);

		mList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < mFanLen; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(FAN_NAME, mFanArray[i]);
			map.put(FAN_COUNT, "1");
			mList.add(map);
		}

		String[] from = new String[] { FAN_NAME, FAN_COUNT };
		int[] to = new int[] { R.id.textCombo1, R.id.textCombo2 };
		mAdapter = new DividerEnabledAdapter(this, mList,
				R.layout.list_item_1_checked_combo, from, to, FAN_NAME);
		mListView.setAdapter(mAdapter);

		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						MyLogger.v("List item clicked: " + pos);
						if (mListView.isItemChecked(pos)) {
							if (!mScoreBoard.isFanExcluded(pos)) {
								// The count comes from the row's digit string, e.g. "3" gives '3'
								// - '0' = 3.
								mScoreBoard.addFan(
										pos,
										mList.get(pos).get(FAN_COUNT)
										.charAt(0) - '0');
							} else {
								// An excluded fan is refused and the row is unchecked again so
								// list and board stay in agreement.
								Toast.makeText(getApplicationContext(),
										getString(R.string.exclude_err),
										Toast.LENGTH_SHORT).show();
								mListView.setItemChecked(pos, false);
							}
						} else
							mScoreBoard.removeFan(pos);
						mTextFanshu.setText("" + mScoreBoard.getCurFanSum());
					}
				});
		mListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int pos, long id) {
						MyLogger.v("List item long-clicked: " + pos);
						final String[] items = { "1", "2", "3", "4" };
						AlertDialog.Builder builder = new AlertDialog.Builder(
								CountingActivity.this);
						builder.setTitle(getString(R.string.choose_num));
						builder.setCancelable(true);
						builder.setItems(items,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int item) {
										// Dialog index maps to count index + 1, e.g. item 2 gives
										// 3.
										int fanCnt = item + 1;
										mList.get(pos).put(FAN_COUNT,
												"" + fanCnt);
										mAdapter.notifyDataSetChanged();
										// A checked row is removed and re-added so the board holds
										// the new count; an unchecked row only keeps it in mList
										// for its next check.
										if (mListView.isItemChecked(pos)) {
											mScoreBoard.removeFan(pos);
											mScoreBoard.addFan(pos, fanCnt);
											mTextFanshu.setText(""
													+ mScoreBoard
															.getCurFanSum());
										}
									}
								});
						builder.show();
						return true;
					}
				});

		mBtnConfirm = (Button) findViewById(R.id.buttonConfirm);
		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra(RETURN_FAN_DETAIL,
						mScoreBoard.getCurFanString());
				CountingActivity.this.setResult(RESULT_OK, resultIntent);
				CountingActivity.this.finish();
			}
		});
		mBtnCalcFan = (Button) findViewById(R.id.buttonCalcFan);
		mBtnCalcFan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					// The first package is tried, then the second; if neither has the activity,
					// the URL from MyUtils.getCalcAppUrl is opened with ACTION_VIEW.
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(
							"com.renrelin.mahjongscorecalc",
							"com.renrelin.mahjongscorelib.FanCalcActivity"));
					startActivityForResult(intent, REQUEST_CODE_CALC);
				} catch (ActivityNotFoundException e) {
					// Full version is not found
					MyLogger.v("Calc: full version is not found");

					try {
						Intent intent = new Intent();
						intent.setComponent(new ComponentName(
								"com.renrelin.mahjongscorecalc.lite",
								"com.renrelin.mahjongscorelib.FanCalcActivity"));
						startActivityForResult(intent, REQUEST_CODE_CALC);
					} catch (ActivityNotFoundException e2) {
						// Lite version is not found neither
						// Guide user to upgrade
						MyLogger.v("Calc: lite version is not found");

						try {
							Intent marketIntent = new Intent(
									Intent.ACTION_VIEW, Uri
											.parse(MyUtils.getCalcAppUrl()));
							startActivity(marketIntent);
						} catch (Exception e3) {
							// Any failure opening the URL shows upgrade_err instead of
							// propagating.
							Toast.makeText(getApplicationContext(),
									getString(R.string.upgrade_err),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		// Must be set before setFanStr below, which writes the sum into it.
		mTextFanshu = (TextView) findViewById(R.id.textViewFanshu);

		if (getIntent().hasExtra(INTENT_EXTRA_FAN_STR)) {
			String strFan = getIntent().getStringExtra(
					INTENT_EXTRA_FAN_STR);
			setFanStr(strFan);
		}
	}

	/**
	 * Only when the board accepts strFan are its selections mirrored into the list, checking each
	 * row and writing counts other than 1.
	 */
	private void setFanStr(String strFan) {
		if (mScoreBoard.setCurFanString(strFan)) {
			int num = mScoreBoard.getSelectedNum();
			for (int i = 0; i < num; i++) {
				int pos = mScoreBoard.getSelectedPos(i);
				// A negative position has no row, so that selection is skipped.
				if (pos < 0)
					continue;
				mListView.setItemChecked(pos, true);
				int cnt = mScoreBoard.getSelectedCnt(i);
				if (cnt != 1)
					mList.get(pos).put(FAN_COUNT, ""+cnt);
			}
			mTextFanshu.setText(""+mScoreBoard.getCurFanSum());
		}
	}

	/**
	 * mScoreBoard is left unchanged here; the caller follows with setFanStr.
	 */
	private void clearFanSelection() {
		for (int i = 0; i < mListView.getCount(); i++) {
			mListView.setItemChecked(i, false);
			mList.get(i).put(FAN_COUNT, "1");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_CALC && resultCode == RESULT_OK) {
			String str = data.getStringExtra(RETURN_FAN_DETAIL);
			// A string without ", " leaves the current selection in place.
			if(str.contains(", ")) {
				clearFanSelection();
				setFanStr(str);
			}
		}
	}
}
