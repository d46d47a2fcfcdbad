/*
 * The outer class holds no fields; only the nested row type carries data.
 */
package com.talvotia.android.bean;

/** Hot-search ranking, four titles per row. */
public class SearchRankBean {

    /**
     * One row of up to four ranked titles; each of rank1 to rank4 is set and read on its own and
     * stays null if never set, so a short row simply leaves its last fields empty.
     */
    public static class ItemlistBean {
        private String rank1;
        private String rank2;
        private String rank3;
        private String rank4;

        public String getRank1() {
            return rank1;
        }

        public void setRank1(String rank1) {
            this.rank1 = rank1;
        }

        public String getRank2() {
            return rank2;
        }

        public void setRank2(String rank2) {
            this.rank2 = rank2;
        }

        public String getRank3() {
            return rank3;
        }

        public void setRank3(String rank3) {
            this.rank3 = rank3;
        }

        public String getRank4() {
            return rank4;
        }

        public void setRank4(String rank4) {
            this.rank4 = rank4;
        }
    }
}
