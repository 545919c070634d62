/*
 * Stores and reads LimitedTimeDBEntity rows through the greenDAO session held by the DaoManager
 * singleton. Each method gets a session with daoManager.getDaoSession() and does one insert,
 * update, delete, load or query. Most write methods catch any exception and return false, so a
 * true result means only that the call did not throw. The list queries return an empty list when
 * they fail, and the count query returns 0.
 */
package com.mirerex.zzht.utils;

import android.content.Context;

import com.mirerex.zzht.bean.DaoSession;
import com.mirerex.zzht.bean.LimitedTimeDBEntity;
import com.mirerex.zzht.bean.LimitedTimeDBEntityDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class LimitedTimeDaoUtils {

     private DaoManager daoManager;

     /**
      * Every method reaches the database through daoManager, so the manager is initialised here
      * with the given context before any of them can run.
      */
     public LimitedTimeDaoUtils(Context context) {
          daoManager = DaoManager.getInstance();
          daoManager.init(context);
     }

     /**
      * Gives true only if insert returns without throwing; any exception is caught and gives
      * false.
      */
     public Boolean insertLimitedTime(LimitedTimeDBEntity entity) {
          boolean flag=false;

          try {
               daoManager.getDaoSession().insert(entity);
               flag=true;
          }catch (Exception e){
               e.getStackTrace();
          }

          return flag;
     }

     /**
      * This method has no try block, so any exception from insertOrReplace reaches the caller. A
      * normal return is therefore always true.
      */
     public Boolean insertOrReplaceLimitedTime(LimitedTimeDBEntity entity) {
          boolean flag;
          daoManager.getDaoSession().insertOrReplace(entity);
          flag = true;
          return flag;
     }

     /**
      * runInTx runs all the inserts in one transaction. If any insert throws, the transaction does
      * not commit and the exception ends up in the catch below, so the result is false. An empty
      * list commits nothing and still returns true.
      */
     public Boolean insertMultLimitedTime(final List<LimitedTimeDBEntity> entitys) {
          boolean flag = false;
          try {
               daoManager.getDaoSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                         for (LimitedTimeDBEntity entity : entitys) {
                              daoManager.getDaoSession().insert(entity);
                         }
                    }
               });
               flag = true;
          } catch (Exception e) {
               e.getStackTrace();
          }
          return flag;
     }

     /**
      * greenDAO matches the row by the entity's primary key, so the entity needs its key set.
      */
     public boolean upDateLimitedTime(LimitedTimeDBEntity entity) {
          boolean flag = false;
          try {
               daoManager.getDaoSession().update(entity);
               flag = true;
          } catch (Exception e) {
               e.getStackTrace();
          }
          return flag;
     }

     /**
      * The row is chosen by the entity's key, as in the update above.
      */
     public boolean deleteLimitedTime(LimitedTimeDBEntity entity) {
          boolean flag = false;
          try {
               daoManager.getDaoSession().delete(entity);
               flag = true;
          } catch (Exception e) {
               e.getStackTrace();
          }
          return flag;
     }

     /**
      * The int is used as the primary key of the row to delete.
      */
     public boolean deleteLimitedTimeID(int entity) {
          boolean flag = false;
          try {
               // The int widens to the long key the DAO expects, for example 7 becomes 7L.
               daoManager.getDaoSession().getLimitedTimeDBEntityDao().deleteByKey((long) entity);
               flag = true;
          } catch (Exception e) {
               e.getStackTrace();
          }
          return flag;
     }

     public List<LimitedTimeDBEntity> listAll() {
          // Loads every row, with no filter or ordering.
          return daoManager.getDaoSession().loadAll(LimitedTimeDBEntity.class);
     }

     /**
      * Returns the rows whose GoodsBuytimeTimeId equals the argument. On failure it returns a new
      * empty list rather than null, so callers can iterate the result without a check.
      */
     public List<LimitedTimeDBEntity> queryGoodsBuytimeId(int goodsBuytimeTimeId) {
          List<LimitedTimeDBEntity> list;
          try {
               DaoSession daoSession = daoManager.getDaoSession();
               LimitedTimeDBEntityDao limitedTimeDBEntityDao = daoSession.getLimitedTimeDBEntityDao();
               list = limitedTimeDBEntityDao.queryBuilder().where(LimitedTimeDBEntityDao.Properties.GoodsBuytimeTimeId.eq(goodsBuytimeTimeId)).list();
          } catch (Exception e) {
               e.getStackTrace();
               list = new ArrayList<>();
          }
          return list;
     }

     /**
      * greenDAO joins cond and every entry of condMore with AND. Callers build them from
      * LimitedTimeDBEntityDao.Properties, for example GoodsId.eq(3).
      */
     public List<LimitedTimeDBEntity> queryemindGoodsBuytime(WhereCondition cond, WhereCondition... condMore) {
          List<LimitedTimeDBEntity> list;
          try {
               DaoSession daoSession = daoManager.getDaoSession();
               LimitedTimeDBEntityDao limitedTimeDBEntityDao = daoSession.getLimitedTimeDBEntityDao();
               list = limitedTimeDBEntityDao.queryBuilder().where(cond, condMore).list();
          } catch (Exception e) {
               e.getStackTrace();
               list = new ArrayList<>();
          }
          return list;
     }

     /**
      * Counts the rows whose GoodsId equals goods. Because a failure also returns 0, a result of 0
      * can mean either no match or an error.
      */
     public long queryGoodsID(int goods) {
          long count = 0;
          try {
               DaoSession daoSession = daoManager.getDaoSession();
               LimitedTimeDBEntityDao limitedTimeDBEntityDao = daoSession.getLimitedTimeDBEntityDao();
               count = limitedTimeDBEntityDao.queryBuilder().where(LimitedTimeDBEntityDao.Properties.GoodsId.eq(goods)).count();
          } catch (Exception e) {
               e.getStackTrace();
          }
          return count;
     }

     /**
      * Loads the single row with this primary key; greenDAO's load returns null when no row has
      * that key.
      */
     public LimitedTimeDBEntity listAll(long key) {
          return daoManager.getDaoSession().load(LimitedTimeDBEntity.class, key);
     }



     public List<LimitedTimeDBEntity> query() {
          QueryBuilder<LimitedTimeDBEntity> builder = daoManager.getDaoSession().queryBuilder(LimitedTimeDBEntity.class);
          // The ge(1) filter keeps only rows whose GoodsId is 1 or more. A row with GoodsId 0, a
          // negative value or NULL is left out, because SQL treats a comparison with NULL as
          // false.
          List<LimitedTimeDBEntity> lists = builder.where(LimitedTimeDBEntityDao.Properties.GoodsId.ge(1)).list();
          return lists;
     }



}
