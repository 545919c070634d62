/*
 * Wraps a response made of res_code, res_msg and a nested DatasBean payload, each behind a plain
 * getter and setter. DatasBean holds maxWithdrawalCount, maxWithdrawalAmount, week, startTime and
 * endTime as strings, and withdrawalCount and isWithdrawal as ints. No value is parsed or checked
 * on the way in or out.
 */
package com.mirerex.zzht.bean;

public class WithdrawChecktimeBean {

    private int res_code;
    private String res_msg;
    /**
     * This stays null until setDatas is called, so anyone calling getDatas() has to handle a
     * missing payload before reading its fields.
     */
    private DatasBean datas;

    public int getRes_code() {
        return res_code;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public void setRes_msg(String res_msg) {
        this.res_msg = res_msg;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        /**
         * This is a String while withdrawalCount is an int, so comparing the two needs a parse
         * first. Integer.parseInt throws on a null or non-numeric value.
         */
        private String maxWithdrawalCount;
        private int withdrawalCount;
        private String maxWithdrawalAmount;
        /**
         * week, startTime and endTime are stored as strings exactly as given. Their format is
         * never checked here, so any comparison against a clock has to parse them itself.
         */
        private String week;
        private String startTime;
        private String endTime;
        /**
         * This is an int rather than a boolean, and any value set is kept unchanged without being
         * limited to 0 or 1.
         */
        private int isWithdrawal;

        public String getMaxWithdrawalCount() {
            return maxWithdrawalCount;
        }

        public void setMaxWithdrawalCount(String maxWithdrawalCount) {
            this.maxWithdrawalCount = maxWithdrawalCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getMaxWithdrawalAmount() {
            return maxWithdrawalAmount;
        }

        public void setMaxWithdrawalAmount(String maxWithdrawalAmount) {
            this.maxWithdrawalAmount = maxWithdrawalAmount;
        }

        public int getWithdrawalCount() {
            return withdrawalCount;
        }

        public void setWithdrawalCount(int withdrawalCount) {
            this.withdrawalCount = withdrawalCount;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getIsWithdrawal() {
            return isWithdrawal;
        }

        public void setIsWithdrawal(int isWithdrawal) {
            this.isWithdrawal = isWithdrawal;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
