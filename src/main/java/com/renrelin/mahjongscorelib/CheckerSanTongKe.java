package com.renrelin.mahjongscorelib;

class CheckerSanTongKe extends FanChecker {
  @Override
  public int check(Hand hand) {
    // Shared three-suit helper with false and 0.
    return commonCheckSanSe(hand, false, 0);
  }
}
