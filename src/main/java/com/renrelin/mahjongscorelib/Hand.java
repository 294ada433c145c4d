/*
 * Holds one mahjong hand as tile indices 0..33, split into three segments: exposed (ming) tiles,
 * concealed hand tiles ending with the winning tile, and concealed (an) gang tiles. It then lists
 * every way the hand splits into groups. Callers add tiles in segment order through addTiles or
 * the add methods, then call prepare. prepare checks the ming and an segments with parseMingPai
 * and parseAnPai, collecting their groups in mParsedMingAn, and then recursively splits the sorted
 * concealed tiles in parseNormal. Each full split that passes Parsed.isHu is finalized and
 * appended to mParsed, and prepare then fills the per-tile summary fields that hasTile reads.
 */
package com.renrelin.mahjongscorelib;

import java.util.ArrayList;
import java.util.Arrays;

public class Hand {

    /**
     * The five constants mark where each tile family starts in the 0..33 index space, ordered wan
     * 0..8, biao 9..17, tong 18..26, then honors. Subtracting a start gives the rank, so 22 -
     * START_T = 4 is the fifth tong.
     */
    public final static int START_W = 0; //wan
    public final static int START_T = 18; //tong
    public final static int START_B = 9; //biao
    public final static int START_F = 27; //feng
    public final static int START_J = 31; //jian

    /**
     * Capacity of mTiles: adding more tiles than this through any add method throws
     * ArrayIndexOutOfBoundsException. It also keeps every index below 24, the width of the
     * pending-tile bitmap in the to_do masks used by parseNormal.
     */
    public final static int MAX_NUM_HAND_TILES = 18;

    /**
     * Segments are [0, mFirstNormal) ming, [mFirstNormal, mFirstAn) concealed tiles including the
     * winning tile, and [mFirstAn, mNum) an gang tiles. Only the first mNum entries are
     * meaningful.
     */
    public byte [] mTiles;
    public byte mHuTile;
    /**
     * Filled by prepare with one Parsed per valid split; if it is empty after prepare, no winning
     * split was found.
     */
    public ArrayList<Parsed> mParsed;
    /**
     * Each concealed-tile split starts from a copy of this, so its groups are counted in every
     * entry of mParsed.
     */
    public Parsed mParsedMingAn; //parsed of ming & an tiles

    public boolean mIsZiMo;
    public boolean mIsMiaoShouHuiChun;
    public boolean mIsHaiDiLaoYue;
    public boolean mIsQiangGangHu;
    public boolean mIsHuJueZhang;
    public boolean mIsGangShangKaiHua;

    public byte mQuanFeng;
    public byte mMenFeng;

    /**
     * The fields from mMinTile to mTileNumMap are valid only after prepare. mTileMapSuit has bit t
     * set for each suited tile t present, and mTileMapZi has bit (t - START_F) set for each honor
     * present.
     */
    public byte mMinTile;
    public byte mMaxTile;
    public byte mNumSuit;
    public byte mNumZiType;
    public int mTileMapSuit;
    public int mTileMapZi;
    public byte[] mTileNumMap;

    /**
     * mFirstNormal and mFirstAn are segment boundaries moved forward by the add methods, so ming
     * tiles must be added first and an tiles last.
     */
    public int mNum;
    public int mFirstAn;
    public int mFirstNormal;

    public Hand(){
        mTiles = new byte[MAX_NUM_HAND_TILES];
        mHuTile = -1;
        mParsed = new ArrayList<Parsed>();
        mParsedMingAn = new Parsed();
        mIsZiMo = false;
        mIsMiaoShouHuiChun = false;
        mIsHaiDiLaoYue = false;
        mIsQiangGangHu = false;
        mIsHuJueZhang = false;
        mIsGangShangKaiHua = false;
        mQuanFeng = 0;
        mMenFeng = 0;
        mTileNumMap = new byte[34];

        mNum = 0;
        mFirstAn = 0;
        mFirstNormal = 0;
    }

    /**
     * Reads the bitmaps built by prepare, so it returns false for every tile before prepare runs.
     * Honors use their own map: tile 31, for example, tests bit 4 of mTileMapZi.
     */
    public boolean hasTile(byte tile) {
        if( isZi(tile) ) {
            if(0 == (mTileMapZi & (1 << (tile - START_F)))) {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            if(0 == (mTileMapSuit & (1 << tile))) {
                return false;
            }
            else {
                return true;
            }
        }
    }


    public static boolean isZi(byte tile) {return tile >= START_F;}
    public static boolean isFeng(byte tile) {return tile >= START_F && tile < START_J;}
    public static boolean isJian(byte tile) {return tile >= START_J;}
    /**
     * Integer division by 9 gives the family. Every honor index 27..33 gives 3, so any two honors
     * count as the same suit here.
     */
    public static boolean isSameSuit(byte tile1, byte tile2) {
        return tile1/9 == tile2/9;
    }
    /**
     * Compares ranks only (index mod 9), so indices 1, 10 and 19, the 2 of each suited family,
     * match.
     */
    public static boolean isSameSeq(byte tile1, byte tile2, byte tile3) {
        return (tile1%9 == tile2%9) && (tile1%9 == tile3%9);
    }
    /**
     * Sorts the three ranks first, so argument order does not matter: ranks 6, 2, 4 with inc 2
     * become 2, 4, 6 and return true.
     */
    public static boolean isIncreasingSeq(byte tile1, byte tile2, byte tile3, int inc) {
        int [] seq = new int [] {tile1%9, tile2%9, tile3%9};
        Arrays.sort(seq);
        return (seq[2] == (seq[1] + inc)) && (seq[1] == (seq[0] + inc));
    }

    /**
     * Each ming tile pushes both later boundaries forward, which keeps the normal and an segments
     * empty behind it.
     */
    public void addMingTile(byte tile){
        mFirstNormal++;
        mFirstAn++;
        mTiles[mNum] = tile;
        mNum++;
    }

    public void addNormalTile(byte tile){
        mFirstAn++;
        mTiles[mNum] = tile;
        mNum++;
    }

    public void addHuTile(byte tile, boolean isZiMo) {
        addNormalTile(tile);
        mHuTile = tile;
        mIsZiMo = isZiMo;
    }

    public void addHuTile(byte tile) {
        addNormalTile(tile);
        mHuTile = tile;
    }

    /**
     * Leaves mFirstAn in place, so every tile added after the first an tile lands in the an
     * segment.
     */
    public void addAnTile(byte tile){
        mTiles[mNum] = tile;
        mNum++;
    }

    /**
     * Adds tiles in the only order the boundaries allow: ming tiles, normal tiles, the winning
     * tile as the last normal tile, then an tiles.
     */
    public void addTiles(byte [] ming, byte [] normal, byte [] an, byte hu, boolean isZiMo){
        int i;
        for(i=0; i<ming.length; i++){
            addMingTile(ming[i]);
        }
        for(i=0; i<normal.length; i++){
            addNormalTile(normal[i]);
        }
        addHuTile(hu, isZiMo);
        for(i=0; i<an.length; i++){
            addAnTile(an[i]);
        }
    }

    /**
     * Returns false when a nonempty ming or an segment is invalid or ends mid-group. Otherwise it
     * returns true, even when mParsed stays empty.
     */
    public boolean prepare(){

        // Only the concealed segment is sorted, and parseNormal relies on that order. Ming and an
        // tiles must already arrive grouped, with runs in ascending order.
        Arrays.sort(mTiles, mFirstNormal, mFirstAn);

        if( (0 >= parseMingPai()) && (mFirstNormal > 0))
            return false;

        if((0 >= parseAnPai()) && (mFirstAn < mNum))
            return false;

        MyLogger.v("parse ming an done, numFu="+mParsedMingAn.numFu);

        // The recursion starts with an empty holder, every concealed index pending, and a copy of
        // the ming and an groups.
        TilesHolder holder = new TilesHolder();
        int todo = initTodo();
        Parsed parsedRestore = mParsedMingAn.clonePartial();
        parseNormal(parsedRestore, holder, todo);

        MyLogger.v("prepare, mParsed.size="+mParsed.size());
        for(int i=0; i<mParsed.size(); i++){
            mParsed.get(i).print();
        }

        //collect parsed stats
        mMinTile = 33;
        mMaxTile = 0;
        mNumSuit = 0;
        mNumZiType = 0;
        mTileMapSuit = 0;
        mTileMapZi = 0;

        for(int i=0; i<34; i++) {
            mTileNumMap[i] = 0;
        }

        boolean [] suitMap = new boolean[5]; //0:w 1:b 2:t 3:f 4:j
        for(int i=0; i<mNum; i++){
            if(mTiles[i] < mMinTile) mMinTile = mTiles[i];
            if(mTiles[i] > mMaxTile) mMaxTile = mTiles[i];
            if(!isZi(mTiles[i])){
                mTileMapSuit |= (1 << mTiles[i]);
            }
            else {
                mTileMapZi |= (1 << (mTiles[i] - START_F));
            }
            mTileNumMap[mTiles[i]]++;
            // Division by 9 gives 0..2 for wan, biao and tong; every honor gives 3 and is split
            // further below.
            int type = mTiles[i]/9;
            if(type < 3){
                if(!suitMap[type]){
                    suitMap[type] = true;
                    mNumSuit ++;
                }
            }
            else {
                // Among honors, index mod 9 is 0..3 for feng (27..30) and 4..6 for jian (31..33).
                // So 28 maps to slot 3 and 32 to slot 4, and mNumZiType ends as 0, 1 or 2.
                int v = ((mTiles[i]%9) < 4) ? 3 : 4;
                if(!suitMap[v]) {
                    suitMap[v] = true;
                    mNumZiType++;
                }
            }
        }

        return true;
    }

    /* DFA for ming pai */
    public int parseMingPai() {

        int s = 1; // 0=A; 1=INIT, 2=procTwo, 3=procThree, 4=procFour

        // State 1 means tile i-1 opens a group, 2 means two ascending tiles, 3 two equal tiles,
        // and 4 three equal tiles. State 0 means tile i-1 closed a group, so tile i opens the next
        // one. The method returns -1 on a tile that fits no group and 0 when the segment (an empty
        // one included) ends mid-group; otherwise it returns the group count in mParsedMingAn.
        // Example: 3,4,5,9,9,9 adds a run at 3 when i=2, reaches state 4 at i=5, and the final
        // check adds a ke of 9, returning 2.
        for(int i=1; i<mFirstNormal; i++){

            switch(s) {
                case 0:
                    s = 1;
                    break;

                case 1:
                    if(mTiles[i] == mTiles[i-1]) {
                        s = 3;
                    } else if( (!isZi(mTiles[i])) && (isSameSuit(mTiles[i], mTiles[i-1]))
                                                  && (mTiles[i] == (mTiles[i-1] + 1)) ) {
                        s = 2;
                    } else {
                        return -1;
                    }
                    break;

                case 2:
                    if( (!isZi(mTiles[i])) && (isSameSuit(mTiles[i], mTiles[i-1]))
                                           && (mTiles[i] == (mTiles[i-1] + 1))){
                        s = 0;
                        mParsedMingAn.addFu(mTiles[i-2], Parsed.SHUN, true);
                    } else {
                        return -1;
                    }
                    break;

                case 3:
                    if(mTiles[i] == mTiles[i-1]){
                        s = 4;
                    } else {
                        return -1;
                    }
                    break;

                case 4:
                    // A fourth equal tile makes a gang. Otherwise the three tiles before tile i
                    // form a ke, and tile i opens a new group.
                    if(mTiles[i] == mTiles[i-1]){
                        mParsedMingAn.addFu(mTiles[i-3], Parsed.GANG, true);
                        s = 0;
                    } else {
                        mParsedMingAn.addFu(mTiles[i-3], Parsed.KE, true);
                        s = 1;
                    }
                    break;

                default:
                    break;
            }
        }

        // Three equal tiles at the very end leave state 4 with no following tile to decide it, so
        // they are closed as a ke here.
        if(s == 4) {
            //i reached mFirstNormal
            mParsedMingAn.addFu(mTiles[mFirstNormal-3], Parsed.KE, true);
            s = 0;
        }

        return (s == 0) ? mParsedMingAn.numFu : 0;
    }

    /* only gang groups of 4 identical tiles are accepted as an */
    public int parseAnPai() {
        // i points at the last tile of each block of four. With an empty segment the loop does not
        // run, and the current group count is returned. Example: an tiles 5,5,5,5,7,7 add a gang
        // of 5; the two leftover 7s then match each other, so 0 is returned, which prepare treats
        // as failure.
        int i = mFirstAn + 3;
        for(; i<mNum; i+=4){
            if( (mTiles[i] == mTiles[i-1]) &&
                (mTiles[i] == mTiles[i-2]) &&
                (mTiles[i] == mTiles[i-3])) {
                mParsedMingAn.addFu(mTiles[i], Parsed.GANG, false);
            } else {
                return -1;
            }
        }

        if( (mNum-mFirstAn)%4 != 0) {
            //left over
            int start = i - 3;
            for(int j=start+1; j<mNum; j++){
                if(mTiles[j] != mTiles[start]){
                    return -1;
                }
            }
            return 0;
        }
        else {
            return mParsedMingAn.numFu;
        }
    }

    /**
     * Backtracking search over the concealed segment. to_do packs pending indices in bits 0..23
     * and the scan start in bits 24..31, while holder keeps the one or two tiles of the group
     * being built. Every branch that completes a group clones parsedSoFar, so sibling branches
     * never see each other's groups. Because the segment is sorted, groups are built in ascending
     * tile order.
     */
    public void parseNormal(Parsed parsedSoFar, TilesHolder holder, int to_do) {

        int next = getNextTileIndex(to_do);

        MyLogger.v("  parseNormal, next index="+next);

        // All concealed tiles are used. The split is kept only when no group is half built and the
        // total group count, ming and an included, forms a win.
        if(next == -1) {
            //reached end of tiles
            MyLogger.v("done parseNormal: numFu="+parsedSoFar.numFu);
            if( (holder.n == 0) && parsedSoFar.isHu()) {
                parsedSoFar.complete();
                parsedSoFar.print();
                mParsed.add(parsedSoFar);
            }
            return;
        }

        if(holder.n == 0) {
            //no tile in holder
            to_do = updateTodo(to_do, next, true);
            holder.add(mTiles[next]);
            parseNormal(parsedSoFar, holder, to_do);
        } else if (holder.n == 1){
            // Two equal tiles give three options: close them as the pair, keep collecting toward a
            // ke, or use the held tile to start a run.
            if(mTiles[next] == holder.t[0]) {
                //try pair
                //avoid duplicate shun
                if( (parsedSoFar.numFu <= 0) || !(parsedSoFar.getFuType(parsedSoFar.numFu - 1) == Parsed.SHUN &&
                    parsedSoFar.getStartTile(parsedSoFar.numFu - 1) == mTiles[next])) {

                    int to_do_2 = updateTodo(to_do, next, true);
                    Parsed parsedSoFar_2 = parsedSoFar.clonePartial();
                    // A pair or ke is marked ming only when the win was by discard and the group
                    // contains the winning tile.
                    boolean isMing = (!mIsZiMo && (mHuTile == mTiles[next]));
                    parsedSoFar_2.addFu(mTiles[next], Parsed.DUI, isMing);
                    parseNormal(parsedSoFar_2, new TilesHolder(), to_do_2);
                }

                //try ke: keep collecting the same tile
                int to_do_2 = updateTodo(to_do, next, true);
                TilesHolder holder_2 = holder.clone();
                holder_2.add(mTiles[next]);
                parseNormal(parsedSoFar, holder_2, to_do_2);

                //try shun: starting from the held tile
                int next_2 = getNextDiffTileIndex(to_do, holder.t[0]);
                if( (next_2 >= 0) && !isZi(mTiles[next_2])
                                  && (mTiles[next_2] == holder.t[0]+1)
                                  && isSameSuit(holder.t[0], (byte) (holder.t[0]+2))) {
                    // Passing false clears the start field to zero, so the next scan restarts from
                    // the lowest pending index and still finds the skipped equal tiles.
                    to_do = updateTodo(to_do, next_2, false);
                    holder.add(mTiles[next_2]);
                    parseNormal(parsedSoFar, holder, to_do);
                }
            }
            else if( (!isZi(mTiles[next])) && (mTiles[next] == (holder.t[0]+1))
                                           && isSameSuit(holder.t[0], (byte)(holder.t[0]+2)) ) {
                //try shun: same as previous single tile
                to_do = updateTodo(to_do, next, true);
                holder.add(mTiles[next]);
                parseNormal(parsedSoFar, holder, to_do);
            }
        }
        else if(holder.n == 2) {
            // Two equal tiles can only become a ke here, because the pair option was already tried
            // when the second copy was added.
            if(holder.t[0]==holder.t[1]) {
                //try ke
                if(mTiles[next]==holder.t[0]) {
                    to_do = updateTodo(to_do, next, true);
                    Parsed parsedSoFar_2 = parsedSoFar.clonePartial();
                    boolean isMing = (!mIsZiMo && (mHuTile == mTiles[next]));
                    parsedSoFar_2.addFu(mTiles[next], Parsed.KE, isMing);
                    parseNormal(parsedSoFar_2, new TilesHolder(), to_do);
                }
            } else {
                //try shun: holder holds 2 tiles
                next = getNextDiffTileIndex(to_do, holder.t[0], holder.t[1]);
                if( (next >= 0)  && (mTiles[next] == (holder.t[1] + 1))) {
                    to_do = updateTodo(to_do, next, false);
                    Parsed parsedSoFar_2 = parsedSoFar.clonePartial();
                    // Runs built here are recorded as an, even when they contain the winning
                    // discard.
                    parsedSoFar_2.addFu(holder.t[0], Parsed.SHUN, false);
                    MyLogger.v("add shun: "+ holder.t[0]);
                    parseNormal(parsedSoFar_2, new TilesHolder(), to_do);
                }
            }
        }
    }

    /**
     * Shifts the pending map right by the start index and walks to the first set bit. Reaching
     * mFirstAn means nothing is pending and gives -1.
     */
    private int getNextTileIndex(int to_do) {
        int map = to_do & 0xffffff;
        if(map != 0 ) {
            int next = (to_do & 0xff000000) >> 24;
            map = map >> next;
            while ((next < mFirstAn) && (map % 2 != 1)) {
                map = map >> 1;
                next++;
            }
            if(next == mFirstAn) {
                next = -1;
            }
            return next;
        } else {
            return -1;
        }
    }

    /**
     * Same walk as getNextTileIndex, but it also passes over pending copies of tile.
     */
    private int getNextDiffTileIndex(int to_do, byte tile) {
        int map = to_do & 0xffffff;
        if(map != 0 ) {
            int next = (to_do & 0xff000000) >> 24;
            map = map >> next;
            while ((next < mFirstAn) && ((map % 2 != 1) || mTiles[next] == tile)) {
                map = map >> 1;
                next++;
            }
            if(next == mFirstAn) {
                next = -1;
            }
            return next;
        } else {
            return -1;
        }
    }

    private int getNextDiffTileIndex(int to_do, byte tile1, byte tile2) {
        int map = to_do & 0xffffff;
        if(map != 0 ) {
            int next = (to_do & 0xff000000) >> 24;
            map = map >> next;
            while ((next < mFirstAn) && ((map % 2 != 1) || mTiles[next] == tile1 || mTiles[next] == tile2)) {
                map = map >> 1;
                next++;
            }
            if(next == mFirstAn) {
                next = -1;
            }
            return next;
        } else {
            return -1;
        }
    }

    /**
     * Example: 0x030000F8 (pending 3..7, start 3) with index 3 and true gives 0x040000F0; with
     * false, the start field becomes 0.
     */
    private int updateTodo(int to_do, int mask_index, boolean updateIndex){
        //clear the tile bit and the next start
        to_do = to_do & (~((1<<mask_index) | 0xff000000));
        if(updateIndex) {
            to_do = to_do | ((mask_index + 1) << 24); //update next
        }
        return to_do;
    }

    private int initTodo() {
        // Example: mFirstNormal 3 and mFirstAn 8 give bits 3..7 set (255 ^ 7 = 0xF8) and start 3
        // in bits 24..31.
        int to_do = ((1 << mFirstAn) - 1) ^ ((1 << mFirstNormal) - 1);
        to_do = to_do | (mFirstNormal << 24); //[0:23] tile map, [24:31] next start
        MyLogger.v("mFirstNormal: "+mFirstNormal);
        MyLogger.v("init todo: "+to_do);
        return to_do;
    }

    /**
     * Checks a list of ming tiles alone in a scratch Hand. It returns the group count, 0 for empty
     * or incomplete input, or -1 for a tile that fits no group; num above 18 overflows mTiles.
     */
    public static int validateMingPai(byte [] tiles, int num) {
        Hand hand = new Hand();
        for(int i=0; i<num; i++) {
            hand.addMingTile(tiles[i]);
        }
        return hand.parseMingPai();
    }

    /**
     * Every tile lands in an an segment that starts at 0. The result is the gang count, 0 when num
     * is 0 or a trailing partial block repeats one tile, or -1 otherwise.
     */
    public static int validateAnPai(byte [] tiles, int num) {
        Hand hand = new Hand();
        for(int i=0; i<num; i++) {
            hand.addAnTile(tiles[i]);
        }
        return hand.parseAnPai();
    }

    /**
     * Holds the tiles of the group under construction; n counts the filled slots of t.
     */
    private static class TilesHolder {
        public int n;
        public byte [] t;

        public TilesHolder(){
            n = 0;
            t = new byte [3];
        }

        @Override
        public TilesHolder clone() {
            TilesHolder h2 = new TilesHolder();
            h2.n = n;
            h2.t[0] = t[0];
            h2.t[1] = t[1];
            h2.t[2] = t[2];
            return h2;
        }

        public void add(byte tile){
            t[n] = tile;
            n++;
        }
    }

    /**
     * One split of the hand: up to seven groups packed in fu, plus summary counts filled in by
     * complete. MING and AN reuse the values of SHUN and KE but sit in a different byte.
     */
    public static class Parsed{
        public final static byte MING = 0;
        public final static byte AN = 1;
        public final static byte SHUN = 0;
        public final static byte KE = 1;
        public final static byte GANG = 2;
        public final static byte DUI = 3;
        public final static byte INVAL = 127;

        /**
         * Example: a concealed ke of tile 5 packs to (5<<16)|(1<<8)|1 = 327937. Sorting these ints
         * orders groups by start tile, then type, then ming before an.
         */
        public int [] fu; //bits 16+ for tile, 1 byte for type, 1 byte for ming/an
        public int numFu;
        public int numMing;

        public int numShun;
        public boolean [] isGrouped;
        public int numYao;
        public int numJianKe;
        public int numFengKe;
        public int numYaoJiuKe;

        public Parsed() {
            // Seven slots fit the seven-pair hand; an eighth addFu overflows the array.
            fu = new int [7];
            numFu = 0;
            numMing = 0;

            numShun = 0;
            numYao = 0;
            numJianKe = 0;
            numFengKe = 0;
            numYaoJiuKe = 0;
            isGrouped = new boolean [5];
        }

        /**
         * Copies only the groups and numMing. The summary counts start at zero and are computed by
         * complete.
         */
        public Parsed clonePartial() {
            Parsed p = new Parsed();
            p.numFu = numFu;
            for(int i=0; i<numFu; i++) {
                p.fu[i] = fu[i];
            }
            p.numMing = numMing;
            return p;
        }

        public void print() {
            StringBuilder sb = new StringBuilder(64);
            sb.append("Parsed: ");
            for(int i=0; i<numFu; i++) {
                sb.append(getStartTile(i));
                sb.append("-");
                sb.append(getFuType(i));
                sb.append(", ");
            }
            MyLogger.v(sb.toString());
        }

        public void addFu(byte startTile, byte type, boolean ming){
            int mingOrAn = (ming)? Parsed.MING : Parsed.AN;
            fu[numFu] = (startTile << 16) | (type << 8) | mingOrAn;
            numFu++;
            if(ming) numMing++;
        }

        public byte getFuType(int i) {
            return (byte) (fu[i] >> 8);
        }

        public byte getStartTile(int i) {
            return (byte) (fu[i] >> 16);
        }

        public boolean isMing(int i) {
            // The low byte of the packed int holds the ming or an flag.
            return (byte) fu[i] == MING;
        }

        public boolean isShun(int i) {
            return getFuType(i) == SHUN;
        }

        public boolean isKe(int i) {
            return getFuType(i) == KE || getFuType(i) == GANG;
        }

        public boolean isGang(int i) {
            return getFuType(i) == GANG;
        }

        public boolean isDui(int i) {
            return getFuType(i) == DUI;
        }

        public int getNumDui() {
            int r = 0;
            for(int i=0;i<numFu; i++){
                if((getFuType(i)) == DUI)
                    r++;
            }
            return r;
        }

        /**
         * The counts include the ming and an groups. Seven pairs qualify, as do one pair with four
         * other groups, and so does a split with no groups at all.
         */
        public boolean isHu() {
            return ((getNumDui() == 7) && (numFu == 7)) ||
                   ((getNumDui() == 1) && (numFu == 5)) ||
                   numFu == 0;
        }

        public void complete() {
            // Sorting first gives every split made of the same groups the same order.
            Arrays.sort(fu, 0, numFu);
            numShun = 0;
            for(int i=0; i<numFu; i++) {
                byte t = getStartTile(i);
                if(getFuType(i) == Parsed.SHUN){
                    numShun++;
                    // A run holds a terminal only when it starts at rank 0 (1-2-3) or rank 6
                    // (7-8-9).
                    if( (t%9 == 0) || t%9 == 6)
                        numYao++;
                } else {
                    // Other groups count toward numYao when their tile is a terminal or an honor;
                    // pairs count here too but never toward the ke totals below. The counters add
                    // onto their current values, which are zero on a Parsed made by the
                    // constructor or clonePartial.
                    if( (t%9 == 0) || (t%9 == 8) || (isZi(t)))
                        numYao++;
                    // isKe also accepts gangs, so a gang counts as a ke in these totals.
                    if(isKe(i)){
                        if(isJian(t)) {
                            numJianKe++;
                        }
                        else if(isFeng(t)) {
                            numFengKe++;
                        }
                        else if( (t%9 == 0) || (t%9 == 8)) {
                            numYaoJiuKe++;
                        }
                    }
                }
            }
            isGrouped[0] = false;
            isGrouped[1] = false;
            isGrouped[2] = false;
            isGrouped[3] = false;
            isGrouped[4] = false;
        }
    }
}
