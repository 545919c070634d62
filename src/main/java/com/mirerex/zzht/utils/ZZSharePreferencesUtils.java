/*
 * Thin wrappers around SharedPreferences. String and int values go to the "ZzhtShare" file that
 * ZZMainUtils reads and clears. Order-source data goes to a file the caller names, and the client
 * type to ORDER_SOURCE_FILE. Every write uses apply, so the value is visible in memory at once and
 * reaches disk asynchronously.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存本地数据
 *
 */
public class ZZSharePreferencesUtils {


    /**
     * 保存普通数据
     * @param mContext
     * @param strType ：type为要保存的类型
     * @param strMsg ：strMsg为保存的信息
     */
    public static void setStringSPData(Context mContext, String strType, String strMsg) {
        SharedPreferences mSharePre = mContext.getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharePre.edit();
        editor.putString(strType, strMsg);
        editor.apply();
    }

    /**
     * 保存int 类型的数据
     * @param mContext
     * @param strType
     * @param intMsg : 为保存的信息
     */
    public static void setIntSPData(Context mContext, String strType, int intMsg) {
        SharedPreferences mSharePre = mContext.getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharePre.edit();
        editor.putInt(strType, intMsg);
        editor.apply();
    }

    /**
     * 获取String 类型的数据
     * @param mContext
     * @param strType ：type为要保存的类型
     * @param strDefault ：strDefault为默认值的信息
     * @return
     */
    public static String getStringSPMsg(Context mContext, String strType, String strDefault) {
        SharedPreferences mSharePre = mContext.getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        return mSharePre.getString(strType, strDefault);
    }

    /**
     * 获取int 类型的数据
     * @param mContext
     * @param strType ：type为要保存的类型
     * @param intDefault ：intDefault为默认值的信息
     * @return
     */
    public static int getIntSPMsg(Context mContext, String strType, int intDefault) {
        SharedPreferences mSharePre = mContext.getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        return mSharePre.getInt(strType, intDefault);
    }

    /**
     * 在指定文件中保存下单来源的id和类型
     */
    public static void saveOrderSpData(Context context, String fileName, String sourceName, int sourceType,
                                       String idName, String sourceId) {
        // Both values go into one editor and are applied together; the caller chooses the file and
        // both key names.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(idName, sourceId);
        editor.putInt(sourceName, sourceType);
        editor.apply();
    }

    /**
     * 保存客户端类型
     */
    public static void saveClientType(Context context,int type){
        // Shares ORDER_SOURCE_FILE with the order-source data under the CLIENT_TYPE_NAME key, so
        // clearCache does not touch it.
        SharedPreferences sp = context.getSharedPreferences(ZzhtConstants.ORDER_SOURCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(ZzhtConstants.CLIENT_TYPE_NAME,type);
        editor.apply();
    }

    public static SharedPreferences getSP(Context context,String fileName){
        // Gives callers the raw preferences object for reads or edits these helpers do not cover.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }


}
