/*
 * Holds a running selection of scoring entries (fans) read from string resources and keeps their
 * point total in step with it. The constructor loads the display names, then briefly switches the
 * resources to Chinese to read the names, detail texts and marker strings that build the exclusion
 * bitsets and the section-header table of point values. Callers add and remove entries with
 * addFan/removeFan, or rebuild the selection from a summary string with setCurFanString. They can
 * also call prepareEnumFan and then getEnumNextFanIndex repeatedly, which skips any entry that the
 * current selection excludes.
 */
package com.renrelin.mahjongscorelib;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class GBMJScoreBoard
{
	private Context mContext;
	private int mFanLen;
	private String[] mFanArray;
	private int[][] mExcludeTable; // 128/32=4

	private String[] mFanArrayZh;
	private String[] mFanDetailArrayZh;

	/**
	 * Parallel arrays with room for 16 section headers: each header's point value and its position
	 * in the fan array.
	 */
	private byte[] mFanNumTable;
	private byte[] mFanPosTable;
	private int mFanNumLen;

	private String mExcludeStr;
	private String mEndExcludeStr;
	private String mExcludeStrSplit;
	private String mExcludeNoFan;

	public static final int MAX_NUM_SELECTED = 100;

	private byte mFanSelected[]; // position
	private byte mFanSelectedCnt[]; // count
	private int mFanSelectedNum;
	private int mFanSum;
	/**
	 * Stays 0 if no Chinese name matches the no-fan marker.
	 */
	private int mNoFanIndex;

	private int mEnumIndex; // For enumeration

	/**
	 * Parses the integer before the first space, so "12 fan, ..." gives 12; a string with no space
	 * gives 0.
	 */
	public static int getFanNumFromString(String strFan)
	{
		int fanSum = 0;
		if (strFan.contains(" "))
		{
			String[] s = strFan.split(" ", 2);
			fanSum = Integer.parseInt(s[0]);
		}
		return fanSum;
	}

	public GBMJScoreBoard(Context context)
	{
		mContext = context;

		mFanArray = mContext.getResources().getStringArray(R.array.fan_array);
		mFanLen = mFanArray.length;
		// The cap matches the four 32-bit words per row in mExcludeTable.
		if (mFanLen >= 128)
		{
			mFanLen = 128;
			MyLogger.e("Too many fan defined!!");
		}

		// get Chinese fan names and 'exclude' information
		Configuration conf = context.getResources().getConfiguration();
		Locale locale = conf.locale;
		conf.locale = new Locale("zh");
		context.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics());
		mFanArrayZh = mContext.getResources().getStringArray(R.array.fan_array);
		mFanDetailArrayZh = mContext.getResources().getStringArray(R.array.fan_detail_array);

		mExcludeStr = mContext.getString(R.string.exclude_str);
		mEndExcludeStr = mContext.getString(R.string.end_exclude_str);
		mExcludeStrSplit = mContext.getString(R.string.fan_name_str_split);
		mExcludeNoFan = mContext.getString(R.string.exclude_no_fan);

		conf.locale = locale;
		context.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics());

		buildExcludeTable();
		buildFanNumTable();

		mFanSelected = new byte[MAX_NUM_SELECTED];
		mFanSelectedCnt = new byte[MAX_NUM_SELECTED];
		mFanSelectedNum = 0;
		mFanSum = 0;
	}

	public int getSelectedNum()
	{
		return mFanSelectedNum;
	}

	public byte getSelectedPos(int i)
	{
		return mFanSelected[i];
	}

	public byte getSelectedCnt(int i)
	{
		return mFanSelectedCnt[i];
	}

	private void buildExcludeTable()
	{
		MyLogger.v("-->buildExcludeTable()");

		mExcludeTable = new int[mFanLen][4];

		String tmps;
		String[] excludedNames = null;
		for (int i = 0; i < mFanLen; i++)
		{
			if (mFanArrayZh[i].equals(mExcludeNoFan))
			{
				mNoFanIndex = i;
			}

			tmps = null;
			excludedNames = null;

			try
			{
				int iExcStart = mFanDetailArrayZh[i].indexOf(mExcludeStr);
				// The test is > 0, so a marker at the very start of the detail text is ignored, as
				// is a missing one.
				if (iExcStart > 0)
				{
					tmps = mFanDetailArrayZh[i].substring(iExcStart
							+ mExcludeStr.length());
					if (tmps.contains(mEndExcludeStr))
					{
						int iExcEnd = tmps.indexOf(mEndExcludeStr);
						tmps = tmps.substring(0, iExcEnd);
					}
				}
				if (tmps != null)
					excludedNames = tmps.split(mExcludeStrSplit);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			if (excludedNames == null)
				continue;

			for (int j = 0; j < excludedNames.length; j++)
			{
				boolean bFanFound = false;
				for (int k = 0; k < mFanLen; k++)
				{
					if (excludedNames[j].equals(mFanArrayZh[k]))
					{
						setFanExclusion(i, k);
						bFanFound = true;
						break;
					}
				}
				if (!bFanFound)
				{
					MyLogger.e(excludedNames[j] + " not found!!!");
				}
			}
		}
	}

	private void setFanExclusion(int indexa, int indexb)
	{
		// Each bit is set in both rows, so the relation is symmetric; for example indexb 37 sets
		// bit 5 of word 1.
		mExcludeTable[indexa][indexb / 32] |= (1 << (indexb % 32));
		mExcludeTable[indexb][indexa / 32] |= (1 << (indexa % 32));
	}

	private boolean isFanExcluded(int indexa, int indexb)
	{
		return (mExcludeTable[indexa][indexb / 32] & (1 << (indexb % 32))) != 0;
	}

	// whether current combination has 'pos' excluded
	public boolean isFanExcluded(int pos)
	{
		boolean bExcluded = false;

		// With nothing selected this loop does not run and nothing is excluded; once anything is
		// selected, the no-fan entry excludes every position and is excluded by every position.
		for (int i = 0; i < mFanSelectedNum; i++)
		{
			if (isFanExcluded(getSelectedPos(i), pos))
			{
				bExcluded = true;
				break;
			}
			if (getSelectedPos(i) == mNoFanIndex || pos == mNoFanIndex)
			{
				bExcluded = true;
				break;
			}
		}

		return bExcluded;
	}

	private void buildFanNumTable()
	{
		MyLogger.v("-->buildFanNumTable()");

		mFanNumLen = 0;

		mFanNumTable = new byte[16];
		mFanPosTable = new byte[16];

		for (int i = 0; i < mFanLen; i++)
		{
			// Entries starting with "- " are section headers: the text between the prefix and the
			// last four characters is parsed as that section's point value, and it applies to
			// every entry up to the next header.
			if (mFanArrayZh[i].startsWith("- "))
			{
				String tmps = mFanArrayZh[i].substring(2, mFanArrayZh[i]
						.length() - 4);
				mFanNumTable[mFanNumLen] = (byte) Integer.parseInt(tmps);
				mFanPosTable[mFanNumLen] = (byte) i;
				mFanNumLen++;
			}
		}

		MyLogger.v("mFanNumLen=" + mFanNumLen);
	}

	/**
	 * There is no duplicate or capacity check; each call appends a pair and adds value × cnt to
	 * the sum.
	 */
	public void addFan(int pos, int cnt)
	{
		MyLogger.v("-->addFan() count: " + cnt);
		mFanSelected[mFanSelectedNum] = (byte) pos;
		mFanSelectedCnt[mFanSelectedNum] = (byte) cnt;
		mFanSelectedNum++;
		mFanSum += getFanNum(pos) * cnt;
	}

	public void removeFan(int pos)
	{
		MyLogger.v("--> removeFan()");
		int index = -1;
		for (int i = 0; i < mFanSelectedNum; i++)
		{
			if (getSelectedPos(i) == pos)
			{
				index = i;
				break;
			}
		}
		if (index >= 0)
		{
			byte cnt = getSelectedCnt(index);

			for (int i = index; i < mFanSelectedNum - 1; i++)
			{
				mFanSelected[i] = mFanSelected[i + 1];
				mFanSelectedCnt[i] = mFanSelectedCnt[i + 1];
			}
			mFanSelectedNum--;
			// Subtracts using the count that was stored for the removed entry, so the sum stays
			// equal to the sum over the remaining pairs.
			mFanSum -= getFanNum(pos) * cnt;
		}
	}

	public int getCurFanSum()
	{
		return mFanSum;
	}

	public String getCurFanString()
	{
		StringBuilder sb = new StringBuilder(128);

		sb.append(mFanSum);
		sb.append(" ");
		sb.append(mContext.getString(R.string.fan));
		sb.append(", ");
		for (int i = 0; i < mFanSelectedNum; i++)
		{
			sb.append(mFanArray[getSelectedPos(i)]);
			if (getSelectedCnt(i) > 1)
			{
				sb.append("(" + getSelectedCnt(i) + ")");
			}
			sb.append(mContext.getString(R.string.fan_name_str_split));
		}
		// Drops the last separator character; with nothing selected it drops the trailing space
		// instead, leaving "0 <fan>,".
		sb.setLength(sb.length() - 1);

		return sb.toString();
	}

	/**
	 * Clears the selection first and matches names with getFanIndex in the display language,
	 * skipping unknown names silently; it returns false only when ", " is absent, and then the
	 * selection is left as it was.
	 */
	public boolean setCurFanString(String strFanString)
	{
		boolean bOk = false;

		if (strFanString.contains(", "))
		{
			mFanSelectedNum = 0;
			mFanSum = 0;

			String[] s = strFanString.split(", ", 2);

			String[] fans = s[1].split(mContext
					.getString(R.string.fan_name_str_split));
			String ss[];
			String cntstr[];
			for (int i = 0; i < fans.length; i++)
			{
				int fanpos;
				int fancnt;

				if (fans[i].contains("("))
				{
					ss = fans[i].split("\\(", 2);
					cntstr = ss[1].split("\\)", 2);

					fanpos = getFanIndex(ss[0]);
					fancnt = Integer.parseInt(cntstr[0]);
				}
				else
				{
					fanpos = getFanIndex(fans[i]);
					fancnt = 1;
				}

				if (fanpos >= 0)
				{
					addFan(fanpos, fancnt);
				}
			}

			bOk = true;
		}

		return bOk;
	}

	/**
	 * Enumeration runs from the last entry down to index 0.
	 */
	public void prepareEnumFan()
	{
		mEnumIndex = mFanArrayZh.length;

		mFanSelectedNum = 0;
		mFanSum = 0;
	}

	public String getZhFanName(int pos)
	{
		return mFanArrayZh[pos];
	}

	public String getFanName(int pos)
	{
		return mFanArray[pos];
	}

	public int getEnumNextFanIndex()
	{
		mEnumIndex--;
		while (mEnumIndex >= 0)
		{
			// Exclusion is checked against the selection as it is at this call, so fans the caller
			// adds between calls narrow the rest of the walk.
			if (!mFanArrayZh[mEnumIndex].startsWith("-")
					&& !isFanExcluded(mEnumIndex))
			{
				if (mEnumIndex != mNoFanIndex)
				{
					return mEnumIndex;
				}
			}

			mEnumIndex--;
		}
		return -1;
	}

	public int getNoFanIndex()
	{
		return mNoFanIndex;
	}

	/**
	 * Returns the value of the last header at or before pos: with headers at positions 0 and 10,
	 * pos 5 stops at i = 1 and returns the first header's value, and pos 12 falls through to the
	 * last header.
	 */
	public int getFanNum(int pos)
	{
		for (int i = 0; i < mFanNumLen; i++)
		{
			if (mFanPosTable[i] > pos)
			{
				return mFanNumTable[i - 1];
			}
		}
		return mFanNumTable[mFanNumLen - 1];
	}

	public int getFanIndex(String fan)
	{
		for (int i = 0; i < mFanLen; i++)
		{
			if (mFanArray[i].equals(fan))
			{
				return i;
			}
		}
		return -1;
	}
}
