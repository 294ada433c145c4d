package com.renrelin.mahjongscorelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

/**
 * Fan calculator: the winds, the tiles of four rows (melds, hand tiles, concealed kongs and the
 * winning tile) and the special wins make a Hand, which GBMJFanCalculator scores. OK returns the
 * last result under FAN_DETAIL, as CountingActivity reads it.
 */
public class FanCalcActivity extends Activity {
	/** Tile images by tile number: characters, dots, bamboo, then the winds and dragons. */
	private static final int[] TILE_IMAGES = {
		R.drawable.w1, R.drawable.w2, R.drawable.w3, R.drawable.w4, R.drawable.w5,
		R.drawable.w6, R.drawable.w7, R.drawable.w8, R.drawable.w9,
		R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
		R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9,
		R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t5,
		R.drawable.t6, R.drawable.t7, R.drawable.t8, R.drawable.t9,
		R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5,
		R.drawable.f6, R.drawable.f7 };
	/** Names of the special wins, in the order of mFlags. */
	private static final int[] FLAG_NAMES = { R.string.zimo, R.string.qiangganghu,
		R.string.hujuezhang, R.string.miaoshouhuichun, R.string.haidilaoyue,
		R.string.gangshangkaihua };

	private Spinner mSpinnerQuanFeng;
	private Spinner mSpinnerMenFeng;
	private LinearLayout[] mRows;
	private LinearLayout mRowOpen, mRowHand, mRowClose, mRowHu;
	private LinearLayout mRowChosen;
	private ImageView mEnlargedTile;
	private Button mBtnZimo;
	private TextView mTextResult;
	private final boolean[] mFlags = new boolean[FLAG_NAMES.length];
	private boolean mIsLite;
	private GBMJFanCalculator mCalculator;
	private String mResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyPreferenceStore pref = new MyPreferenceStore(this);
		// Kept ahead of setContentView, so the layout inflates in the stored language.
		MyLanguageManager.switchToLanguage(this, pref.getLanguage());
		setContentView(R.layout.fan_calc);

		// Spinner positions are the wind numbers of Hand: East, South, West, North.
		ArrayAdapter<CharSequence> adapterFeng = ArrayAdapter.createFromResource(this,
				R.array.feng_array, android.R.layout.simple_spinner_item);
		adapterFeng.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerQuanFeng = (Spinner) findViewById(R.id.spinnerQuanFeng);
		mSpinnerQuanFeng.setAdapter(adapterFeng);
		mSpinnerMenFeng = (Spinner) findViewById(R.id.spinnerMenFeng);
		mSpinnerMenFeng.setAdapter(adapterFeng);

		mRowOpen = (LinearLayout) findViewById(R.id.linearLayoutOpenTiles);
		mRowHand = (LinearLayout) findViewById(R.id.linearLayoutHandTiles);
		mRowClose = (LinearLayout) findViewById(R.id.linearLayoutCloseTiles);
		mRowHu = (LinearLayout) findViewById(R.id.linearLayoutHuTile);
		mRows = new LinearLayout[] { mRowOpen, mRowHand, mRowClose, mRowHu };
		View.OnClickListener chooseRow = new View.OnClickListener() {
			public void onClick(View view) {
				chooseRow((LinearLayout) view);
			}
		};
		for (LinearLayout row : mRows) {
			row.setOnClickListener(chooseRow);
		}
		chooseRow(mRowHand);

		// Each palette row holds its suit's tiles in order, from the suit's first tile number.
		int[][] palette = { { R.id.linearLayoutFCW, Hand.START_W },
			{ R.id.linearLayoutFCB, Hand.START_B }, { R.id.linearLayoutFCT, Hand.START_T },
			{ R.id.linearLayoutFCF, Hand.START_F } };
		for (int[] suit : palette) {
			ViewGroup group = (ViewGroup) findViewById(suit[0]);
			for (int i = 0; i < group.getChildCount(); i++) {
				final byte tile = (byte) (suit[1] + i);
				group.getChildAt(i).setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						addTile(tile);
					}
				});
			}
		}
		mEnlargedTile = (ImageView) findViewById(R.id.imageViewEnlargedTile);

		mBtnZimo = (Button) findViewById(R.id.buttonZimo);
		mBtnZimo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				CharSequence[] names = new CharSequence[FLAG_NAMES.length];
				for (int i = 0; i < names.length; i++) {
					names[i] = getString(FLAG_NAMES[i]);
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(FanCalcActivity.this);
				builder.setTitle(getString(R.string.zimo_more));
				builder.setMultiChoiceItems(names, mFlags,
						new DialogInterface.OnMultiChoiceClickListener() {
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						mFlags[which] = isChecked;
						showFlags();
					}
				});
				builder.setPositiveButton(R.string.ok, null);
				builder.show();
			}
		});

		mTextResult = (TextView) findViewById(R.id.textViewCalcResult);
		mCalculator = new GBMJFanCalculator(this);
		findViewById(R.id.buttonFanCalc).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				calculate();
			}
		});

		findViewById(R.id.buttonRecordFromCalc).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (mResult != null) {
					setResult(RESULT_OK, new Intent().putExtra(
							CountingActivity.RETURN_FAN_DETAIL, mResult));
				}
				finish();
			}
		});

		// The lite build counts no fan above 16 (see GBMJFanCalculator) and offers the upgrade.
		mIsLite = MyUtils.isLite(this);
		Button upgrade = (Button) findViewById(R.id.buttonUpgrade);
		if (mIsLite) {
			mTextResult.setText(R.string.litever_limit);
			upgrade.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(MyUtils.getCalcAppUrl())));
					} catch (ActivityNotFoundException e) {
						showMessage(R.string.upgrade_err);
					}
				}
			});
		} else {
			upgrade.setVisibility(View.GONE);
		}
	}

	private void showMessage(int id) {
		Toast.makeText(getApplicationContext(), getString(id), Toast.LENGTH_SHORT).show();
	}

	/** The chosen row is the one that the palette fills; it shows activated. */
	private void chooseRow(LinearLayout chosen) {
		mRowChosen = chosen;
		for (LinearLayout row : mRows) {
			row.setActivated(row == chosen);
		}
	}

	/** The tiles of a row are its children tagged with their tile number, in the order added. */
	private static byte[] tilesOf(LinearLayout row) {
		byte[] tiles = new byte[row.getChildCount()];
		int num = 0;
		for (int i = 0; i < row.getChildCount(); i++) {
			Object tag = row.getChildAt(i).getTag();
			if (tag instanceof Byte) {
				tiles[num++] = (Byte) tag;
			}
		}
		return Arrays.copyOf(tiles, num);
	}

	private void addTile(byte tile) {
		int copies = 0;
		int total = 0;
		for (LinearLayout row : mRows) {
			for (byte t : tilesOf(row)) {
				total++;
				if (t == tile) {
					copies++;
				}
			}
		}
		if (copies >= 4 || total >= Hand.MAX_NUM_HAND_TILES
				|| (mRowChosen == mRowHu && tilesOf(mRowHu).length > 0)) {
			showMessage(R.string.tile_sel_err);
			return;
		}
		ImageView view = new ImageView(this);
		view.setImageResource(TILE_IMAGES[tile]);
		view.setTag(tile);
		// Touching a tile in a row takes it out.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((ViewGroup) v.getParent()).removeView(v);
			}
		});
		mRowChosen.addView(view);
		mEnlargedTile.setImageResource(TILE_IMAGES[tile]);
	}

	private void showFlags() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mFlags.length; i++) {
			if (mFlags[i]) {
				sb.append(sb.length() > 0 ? ", " : "").append(getString(FLAG_NAMES[i]));
			}
		}
		mBtnZimo.setText(sb.length() > 0 ? sb.toString() : getString(R.string.zimo_more));
	}

	private void calculate() {
		byte[] open = tilesOf(mRowOpen);
		byte[] normal = tilesOf(mRowHand);
		byte[] close = tilesOf(mRowClose);
		byte[] hu = tilesOf(mRowHu);
		int mingGroups = Hand.validateMingPai(open, open.length);
		int anGangs = Hand.validateAnPai(close, close.length);
		// A whole hand is four sets and a pair: 14 tiles, each kong counting as three.
		if (hu.length != 1 || mingGroups < 0 || (mingGroups == 0 && open.length > 0)
				|| anGangs < 0 || (anGangs == 0 && close.length > 0)
				|| 3 * mingGroups + normal.length + 1 + 3 * anGangs != 14) {
			showMessage(R.string.fan_calc_err);
			return;
		}

		Hand hand = new Hand();
		hand.addTiles(open, normal, close, hu[0], mFlags[0]);
		hand.mIsQiangGangHu = mFlags[1];
		hand.mIsHuJueZhang = mFlags[2];
		hand.mIsMiaoShouHuiChun = mFlags[3];
		hand.mIsHaiDiLaoYue = mFlags[4];
		hand.mIsGangShangKaiHua = mFlags[5];
		hand.mQuanFeng = (byte) mSpinnerQuanFeng.getSelectedItemPosition();
		hand.mMenFeng = (byte) mSpinnerMenFeng.getSelectedItemPosition();
		if (!hand.prepare()) {
			showMessage(R.string.fan_calc_err);
			return;
		}
		String result = mCalculator.calculate(hand);
		// No parse, not even a special one, means the tiles make no win.
		if (hand.mParsed.isEmpty()) {
			showMessage(R.string.fan_calc_err);
			return;
		}
		mResult = result;
		mTextResult.setText(mIsLite ? result + "\n" + getString(R.string.litever_limit) : result);
	}
}
