/*
 * Carries an event type and a demand id, both ints that start at 0.
 */
package com.mirerex.zzht.bean;

public class MyBuyReqBean{

   private int eventType=0;
   private int deMandId=0;


   /**
    * The one-argument form leaves deMandId at 0 until setDeMandId is called.
    */
   public MyBuyReqBean(int eventType){
       this.eventType=eventType;
   }

    public MyBuyReqBean(int eventType, int deMandId) {
        this.eventType = eventType;
        this.deMandId = deMandId;
    }

    public int getDeMandId() {
        return deMandId;
    }

    public void setDeMandId(int deMandId) {
        this.deMandId = deMandId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
