/*
 * Response wrapper with a numeric result code, a message and one nested data record. The nested
 * record describes a seller's amounts, status, times, withdrawal type and names. Every field
 * starts at 0 or null. Nothing here ties res_code to whether datas is filled, so a caller reading
 * datas must handle null when it was never set.
 */
package com.mirerex.zzht.bean;

public class MarginBean {
    /**
     * Int result code, 0 until set; no check relates it to the message or the data record.
     */
    private int res_code;
    private String res_msg;
    /**
     * Null until setDatas is called; the setter stores the caller's reference.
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
    
    /**
     * Static nested record with no initializers, so its numbers start at 0 and its strings start
     * at null.
     */
    public static class DatasBean {
        private int sellerId;
        /**
         * This and the next two amounts are independent ints. For example, 100 permitted and 30
         * withdrawn would leave 70 remaining, but that holds only if a caller sets remainingAmount
         * to 70; nothing here computes it.
         */
        private int permissionAmount;
        private int withdrawalAmount;
        private int remainingAmount;
        private int status;
        /**
         * Stored as longs with no unit stated here; agreedTime stays 0 until set.
         */
        private long applyTime;
        private long agreedTime;
        private int type;
        private int withdrawalType;
        private String weixinName;
        
        /**
         * Its field is declared just below; the accessors work the same either way.
         */
        public int getWithdrawal_id() {
            return withdrawal_id;
        }
        
        public void setWithdrawal_id(int withdrawal_id) {
            this.withdrawal_id = withdrawal_id;
        }
        
        /**
         * Int default 0 until set, so a record that was never filled cannot be told apart from one
         * with id 0.
         */
        private int withdrawal_id;
        private String userName;
        
        public int getSellerId() {
            return sellerId;
        }
        
        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }
        
        public int getPermissionAmount() {
            return permissionAmount;
        }
        
        public void setPermissionAmount(int permissionAmount) {
            this.permissionAmount = permissionAmount;
        }
        
        public int getWithdrawalAmount() {
            return withdrawalAmount;
        }
        
        public void setWithdrawalAmount(int withdrawalAmount) {
            this.withdrawalAmount = withdrawalAmount;
        }
        
        public int getRemainingAmount() {
            return remainingAmount;
        }
        
        public void setRemainingAmount(int remainingAmount) {
            this.remainingAmount = remainingAmount;
        }
        
        public int getStatus() {
            return status;
        }
        
        public void setStatus(int status) {
            this.status = status;
        }
        
        public long getApplyTime() {
            return applyTime;
        }
        
        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }
        
        public long getAgreedTime() {
            return agreedTime;
        }
        
        public void setAgreedTime(long agreedTime) {
            this.agreedTime = agreedTime;
        }
        
        public int getType() {
            return type;
        }
        
        public void setType(int type) {
            this.type = type;
        }
        
        public int getWithdrawalType() {
            return withdrawalType;
        }
        
        public void setWithdrawalType(int withdrawalType) {
            this.withdrawalType = withdrawalType;
        }
        
        public String getWeixinName() {
            return weixinName;
        }
        
        public void setWeixinName(String weixinName) {
            this.weixinName = weixinName;
        }
        
        public String getUserName() {
            return userName;
        }
        
        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
