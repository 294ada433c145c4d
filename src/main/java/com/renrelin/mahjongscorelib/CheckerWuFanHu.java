/*
 * Scores 1 whenever mParsed holds at least one decomposition.
 */
package com.renrelin.mahjongscorelib;

class CheckerWuFanHu extends FanChecker {
  @Override
  public int check(Hand hand) {
    return (hand.mParsed.size() > 0) ? 1 : 0;
  }
}
