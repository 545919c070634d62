/*
 * Holds the answer to a limited-time purchase request: a result code and a nested DatasBean with
 * the sale's times and phase. Only DatasBean implements Serializable; the outer wrapper does not,
 * so only its datas can go into a Serializable extra.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * Time data of a limited-time purchase ("datas" of its answer).
 */
public class BuytimeTimeBean {
    /**
     * A primitive int, so a missing code reads as 0.
     */
    private int res_code;
    /**
     * Null until set, so callers must check it before reading any time.
     */
    private DatasBean datas;

    public int getRes_code() {
        return res_code;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * startTime and endTime in epoch milliseconds, remainderTime the milliseconds left to the next
     * of them; status 1 before the start, 2 running, 3 over.
     */
    public static class DatasBean implements Serializable {
        private long startTime;
        private long endTime;
        /**
         * Stored exactly as received; nothing here recomputes it from the clock or from the other
         * two times.
         */
        private long remainderTime;
        /**
         * A primitive int, so a missing status reads as 0, which is none of the three phases.
         */
        private int status;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getRemainderTime() {
            return remainderTime;
        }

        public void setRemainderTime(long remainderTime) {
            this.remainderTime = remainderTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
