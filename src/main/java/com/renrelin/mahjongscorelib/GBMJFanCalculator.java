package com.renrelin.mahjongscorelib;

import android.content.Context;

import java.util.HashMap;

/**
 * This class is responsible for calculating fan for the G.B. MJ scoring rules
 * 
 */
public class GBMJFanCalculator {
	/** The hand to be checked */
	private Hand mHand;
	/** The scoreboard */
	private GBMJScoreBoard mScoreBoard;
	/** Map of fan calculation classes */
	private HashMap<String, FanChecker> mMap = new HashMap<String, FanChecker>();
	/** The string builder of the unprocessed fan */
	private StringBuilder mSbUnprocessedFan = new StringBuilder();
	/** The context used to retrieve the string resources */
	private Context mContext;

	/**
	 * Constructor
	 */
	public GBMJFanCalculator(Context context) {
		// Keys must equal the names returned by getZhFanName exactly. A fan with no key is
		// reported as unprocessed. Lookup is by name, so the order of entries here does not decide
		// the checking order.
		mContext = context;
		mScoreBoard = new GBMJScoreBoard(context);

		// Add all fan checkers into the map
		mMap.put("大四喜", new CheckerDaSiXi());		// Big Four Happinesses
		mMap.put("大三元", new CheckerDaSanYuan());		// Big Three Dragons

		mMap.put("绿一色", new CheckerLvYiSe());		// All Green
		mMap.put("九莲宝灯", new CheckerJiuLianBaoDeng());	// Nine Gates

		mMap.put("四杠", new CheckerSiGang());			// four kongs
		mMap.put("连七对", new CheckerLianQiDui());		// same suit 7 pairs
		mMap.put("十三幺", new CheckerShiSanYao());		// thirteen orphans

		mMap.put("清幺九", new CheckerQingYaoJiu());		// all terminals
		mMap.put("小四喜", new CheckerXiaoSiXi());		// Little Four Happinesses
		mMap.put("小三元", new CheckerXiaoSanYuan());		// Little Three Dragons
		mMap.put("字一色", new CheckerZiYiSe());		// All Honours

		mMap.put("四暗刻", new CheckerSiAnKe());		// four concealed triplets, includes quad
		mMap.put("一色双龙会", new CheckerYiSeShuangLongHui());// pure terminal chows
		mMap.put("一色四同顺", new CheckerYiSeSiTongShun());	// quadruple chow

		mMap.put("一色四节高", new CheckerYiSeSiJieGao());	// four pure shifted triplets
		mMap.put("一色四步高", new CheckerYiSeSiBuGao());	// Four Pure Shifted Chows
		mMap.put("三杠", new CheckerSanGang());			// 3 kongs
		mMap.put("混幺九", new CheckerHunYaoJiu());		// all terminals and honours

		mMap.put("七对", new CheckerQiDui());			// seven pairs
		mMap.put("七星不靠", new CheckerQiXingBuKao());	// greater honours and knitted tiles

		mMap.put("全双刻", new CheckerQuanShuangKe());		// all even triplets
		mMap.put("清一色", new CheckerQingYiSe());		// Pure Flush
		mMap.put("一色三同顺", new CheckerYiSeSanTongShun());	// pure triple chow
		mMap.put("一色三节高", new CheckerYiSeSanJieGao());	// pure shifted triplets
		mMap.put("全大", new CheckerQuanDa());			// All Big
		mMap.put("全中", new CheckerQuanZhong());		// All Middle
		mMap.put("全小", new CheckerQuanXiao());			// All Small
		mMap.put("清龙", new CheckerQingLong());			// pure straight
		mMap.put("三色双龙会", new CheckerSanSeShuangLongHui());// three-suited terminal chows
		mMap.put("一色三步高", new CheckerYiSeSanBuGao());	// triple shifted chows
		mMap.put("全带五", new CheckerQuanDaiWu());		// all sets contain a 5
		mMap.put("三同刻", new CheckerSanTongKe());		// triple triplet
		mMap.put("三暗刻", new CheckerSanAnKe());		// 3 concealed triplets
		mMap.put("全不靠", new CheckerQuanBuKao());		// lesser honours and knitted tiles
		mMap.put("组合龙", new CheckerZuHeLong());		// knitted straight
		mMap.put("大于五", new CheckerDaYuWu());			// all 6-9
		mMap.put("小于五", new CheckerXiaoYuWu());		// all 1-4
		mMap.put("三风刻", new CheckerSanFengKe());		// 3 winds triplets

		mMap.put("花龙", new CheckerHuaLong());			// mixed straight
		mMap.put("推不倒", new CheckerTuiBuDao());		// reversible tiles
		mMap.put("三色三同顺", new CheckerSanSeSanTongShun());	// mixed triple chow
		mMap.put("三色三节高", new CheckerSanSeSanJieGao());	// mixed shifted triplets
		mMap.put("妙手回春", new CheckerMiaoShouHuiChun());	// last draw of the wall
		mMap.put("海底捞月", new CheckerHaiDiLaoYue());	// last discard of the wall
		mMap.put("杠上开花", new CheckerGangShangKaiHua());	// kong replacement win
		mMap.put("抢杠和", new CheckerQiangGangHu());	// robbing the kong
		mMap.put("双暗杠", new CheckerShuangAnGang());	// 2 concealed kong

		mMap.put("无番和", new CheckerWuFanHu());		// chicken hand
		mMap.put("碰碰和", new CheckerPengPengHu());		// all triplets
		mMap.put("混一色", new CheckerHunYiSe());		// all same mixed with honours
		mMap.put("三色三步高", new CheckerSanSeSanBuGao());	// mixed shifted chows
		mMap.put("五门齐", new CheckerWuMenQi());		// five suits including honour wind/dragon
		mMap.put("全求人", new CheckerQuanQiuRen());		// Only eye pair formed by others
		mMap.put("双箭刻", new CheckerShuangJianKe());	// 2 honour dragon triplets
		mMap.put("全带幺", new CheckerQuanDaiYao());		// all sets and the eye contain a terminal or honour
		mMap.put("不求人", new CheckerBuQiuRen());		// all self-pick

		mMap.put("双明杠", new CheckerShuangMingGang());	// 2 exposed kong
		mMap.put("和绝张", new CheckerHuJueZhang());		// wait tile is the last of the 4
		mMap.put("圈风刻", new CheckerQuanFengKe());		// round wind triplet
		mMap.put("门风刻", new CheckerMenFengKe());		// player wind triplet
		mMap.put("箭刻", new CheckerJianKe());			// honour dragon triplet
		mMap.put("门前清", new CheckerMenQianQing());		// closed hand
		mMap.put("平和", new CheckerPingHu());			// all chows
		mMap.put("四归一", new CheckerSiGuiYi());		// tile hog
		mMap.put("双同刻", new CheckerShuangTongKe());	// double triplet
		mMap.put("双暗刻", new CheckerShuangAnKe());			// 2 concealed triplets
		mMap.put("暗杠", new CheckerAnGang());			// concealed kong
		mMap.put("断幺", new CheckerDuanYao());		// no terminals or honours

		mMap.put("一般高", new CheckerYiBanGao());		// duplicated chows
		mMap.put("喜相逢", new CheckerXiXiangFeng());		// mixed double chow
		mMap.put("连六", new CheckerLianLiu());			// short straight
		mMap.put("老少副", new CheckerLaoShaoFu());		// two terminal chows
		mMap.put("幺九刻", new CheckerYaoJiuKe());		// triplet of 1 or 9
		mMap.put("明杠", new CheckerMingGang());			// exposed kong
		mMap.put("缺一门", new CheckerQueYiMen());		// one voided suit
		mMap.put("无字", new CheckerWuZi());			// no honours
		mMap.put("边张", new CheckerBianZhang());
		mMap.put("坎张", new CheckerKanZhang());
		mMap.put("单钓将", new CheckerDanDiaoJiang());
		mMap.put("自摸", new CheckerZiMo());			// self-drawn
	}

	/**
	 * Calculate the fan for the given hand
	 * 
	 * @param hand
	 * @return the static string representation of the calculated fan detail
	 */
	public String calculate(Hand hand) {
		mHand = hand;
		// The builder is a reused field, so it is emptied before the header is appended on every
		// call.
		mSbUnprocessedFan.setLength(0);
		mSbUnprocessedFan.append("\n");
		mSbUnprocessedFan.append(mContext.getString(R.string.can_count));
		boolean hasUnprocessed = false;

		int index, cnt;
		// Checkers run in the scoreboard's enumeration order. That order matters because a match
		// can call commonRestrictParsed and leave the hand with a single parse for every later
		// checker.
		mScoreBoard.prepareEnumFan();

		FanChecker checker;
		while (true) {
			index = mScoreBoard.getEnumNextFanIndex();
			if (index < 0) {
				// All fans enumerated; fall back to the no-fan entry if nothing was counted
				if (mScoreBoard.getCurFanSum() != 0) {
					break;
				}
				// The no-fan entry is checked only when nothing else scored.
				index = mScoreBoard.getNoFanIndex();
			}
			// In the lite build, fans worth more than 16 are skipped without being checked or
			// listed as unprocessed.
			if (MyUtils.isLite(mContext) && mScoreBoard.getFanNum(index) > 16) {
				continue;
			}
			String fname = mScoreBoard.getZhFanName(index);
			checker = mMap.get(fname);
			// -1 means no checker ran; with no map entry it stays -1 and the fan is listed as
			// unprocessed.
			cnt = -1;
			if (checker != null) {
				cnt = checker.check(mHand);
				// Zero means absent; a positive result is how many times the fan is added.
				if (cnt > 0) {
					mScoreBoard.addFan(index, cnt);
				}
			}
			// The fan has not been processed in GBMJ, put in the unprocessed record
			if (cnt == -1) {
				hasUnprocessed = true;
				mSbUnprocessedFan.append(mScoreBoard.getFanName(index));
				// Each name is followed by ", ", including the last one.
				mSbUnprocessedFan.append(", ");
			}
			// Stops after the no-fan entry, whether it came from enumeration or from the fallback
			// above.
			if (index == mScoreBoard.getNoFanIndex()) {
				break;
			}
		}

		// Return the string
		String result = mScoreBoard.getCurFanString();
		// Appended only when some fan had no checker or its checker returned -1.
		if (hasUnprocessed) {
			result += mSbUnprocessedFan.toString();
		}
		MyLogger.v(result);
		return result;
	}
}
