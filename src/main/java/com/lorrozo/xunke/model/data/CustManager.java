/*
 * Local customer store for the current user, kept in the StorIO SQLite tables cust, contact and
 * record. Read queries filter on user_id, which is the user name with its first "XK_" removed, and
 * list only rows with delete_flag = 1. Each read builds its SQL from a step filter, an optional
 * keyword and paging values, then fills in every customer's contacts and record count with
 * blocking lookups inside the Rx chain. Writes go through StorIO put and delete and report on
 * RxBus under the caller's tag; inserts and updates also post a "syn_up" map built by
 * getToServiceMap. One method exports a filtered customer list to an .xls file, and the two
 * counters i and insertSize keep their values between calls.
 */
package com.lorrozo.xunke.model.data;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResult;
import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio.sqlite.operations.put.PutResults;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.ExcelUtils;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.me.MeExportConditionActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustManager {

    /**
     * Limit on live customers per user for non-VIP users, checked in inserSingleCust. The check
     * uses a strict greater-than, so an insert still passes while the count is exactly 500.
     */
    private final int MAX_CUST_SIZE=500;

    /**
     * Indexed by the orderType argument of the search: 0 and 1 both sort by create_time
     * descending, and 2 sorts by step_change_time descending. A value of -1 skips this array and
     * leaves the order unspecified.
     */
    private String[] orderTypes=new String[]{" order by  create_time desc"," order by create_time desc"," order by step_change_time desc"};
    /**
     * Every query and write in this class goes through this instance's storIOSQLite.
     */
    SqlManager sqlManager=new SqlManager();
    SysUtil sysUtil=new SysUtil();

    /**
     * Loads the logged-in user from shared preferences only when BaseData.currUser is null, and
     * caches it there for later calls. Returns "" when no user is stored, else UserName with its
     * first "XK_" removed, so "XK_abc" becomes "abc"; this is the form stored in the user_id
     * column.
     */
    private String getUserName(){
        String userName="";
        if(BaseData.currUser==null){
            BaseData.currUser= UserSharedManager.getUserSharedManager().getUser();
        }
        if(BaseData.currUser!=null){
            userName= BaseData.currUser.UserName;
        }
        return userName.replaceFirst("XK_", "");

    }

    //转义 SQL 字符串字面量中的单引号
    private static String escapeSql(String value){
        // Doubles each single quote so the value stays inside its quoted SQL literal, for example
        // a'b becomes a''b. A null value is returned as null.
        return value==null?null:value.replace("'","''");
    }

    //分页获取客户
    public void getCust(final String Tag,int limit,int offset){

        // In this overload, offset is a row offset that goes straight to StorIO's limit(offset,
        // limit). The rows are posted on RxBus under Tag on the main thread, and a failure is only
        // logged.
        Observable< List<Cust> >  obs=  sqlManager.storIOSQLite.get().listOfObjects(Cust.class)
                .withQuery(Query.builder().table("cust").where("delete_flag = ? and user_id = ?")
                        .whereArgs(1,getUserName())
                        .limit(offset,limit)
                        .build())
                .prepare()
                .asRxObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        obs.subscribe(new Action1<List<Cust>>() {
            @Override
            public void call(List<Cust> customers) {

                RxBus.get().post(Tag, customers);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("throwable"+CustManager.this.getClass().getName(),"错误");
            }
        });
    }



    //根据条件搜索客户
    public Observable< List<Cust> > getCust(final String key,final  int orderType,final String curr_step,int limit,int offset){
        // Resolved once when the method is called and bound later as the single ? in either SQL
        // string.
        String userName=getUserName();

        String orderBy="";
        if(-1!=orderType){
            orderBy=orderTypes[orderType];
        }

        String stepSql="";

        // Step filter: "101" also matches 102, "104" also matches 105, "1" or an empty step adds
        // no filter, and any other value must match exactly. totalCust, getAllCust and
        // getCustByStepAndTime build the same filter.
        if(!StringUtil.isEmptyStr(curr_step)){
            if(curr_step.equals("101")){
                stepSql=" and (curr_step = '101' or curr_step ='102')";
            }else if(curr_step.equals("104")){
                stepSql=" and (curr_step = '104' or curr_step ='105')";
            }else if(curr_step.equals("1")){
                stepSql="";
            }else{
                stepSql=" and curr_step = '"+ escapeSql(curr_step)+"'";

            }

        }

        // The escaped key is wrapped as '%key%' for substring LIKE matching. For example, "13"
        // finds customers whose name, phone or address contains 13, or who have a live contact
        // whose name, tel, mobile or address contains it; contacts are joined by cust_id only.
        String keyStr="'%"+escapeSql(key)+"%'";
        String keySql="select * from cust t where t.delete_flag=1 and t.user_id = ? "+stepSql+" and " +
                "(t.cust_name like \n" + keyStr +
                " or t.cust_phone like "+ keyStr+
                " or t.cust_address like "+ keyStr+
                " or t.cust_id in (select co.cust_id from contact co where co.delete_flag = 1 and (co.contact_name like " +
                keyStr + "\n or co.contact_tel like " +
                keyStr+" or co.contact_mobile like " +
                keyStr + "\n or co.contact_address like " +
                keyStr+")))"
                ;

         // A key that is null or empty uses the plain user and step query instead of the keyword
         // one. Here offset is a page index: offset 2 with limit 20 gives "limit 40,20", which is
         // rows 41 to 60.
         String s= TextUtils.isEmpty(key)?"select * from cust where delete_flag = 1 and user_id =  ?"+stepSql+orderBy+" limit "+offset*limit+","+limit
                :keySql+orderBy+" limit "+offset*limit+","+limit;

        Observable< List<Cust> >  obs=  sqlManager.storIOSQLite.get().listOfObjects(Cust.class)
                .withQuery(RawQuery.builder().query(s).args(userName).build())
                .prepare()
                .asRxObservable()
                .map(new Func1<List<Cust>, List<Cust>>() {
                    @Override
                    public List<Cust> call(List<Cust> customers) {
                        // Runs upstream of observeOn, so the lookups are not made on the main
                        // thread. Each customer costs two more blocking queries, so a page of 20
                        // adds 40.
                        for(Cust cust:customers){  //根据客户ID去联系人库查找关联联系人
                            String custId=cust.cust_id;

                            List<Contact> contacts=sqlManager.storIOSQLite.get().listOfObjects(Contact.class)
                                    .withQuery(Query.builder()
                                            .table("CONTACT")
                                            .where("cust_id = ? and delete_flag = ?")
                                            .whereArgs(custId,1)
                                            .build())
                                    .prepare()
                                    .executeAsBlocking();

                            int count = sqlManager.storIOSQLite.get().numberOfResults()
                                    .withQuery(Query.builder()
                                    .table("RECORD")
                                    .where("cust_id = ? and delete_flag = ?")
                                    .whereArgs(custId,1)
                                    .build())
                                    .prepare().executeAsBlocking();

                            // belowContact is the first live contact found. With no contacts,
                            // belowContact and Contacts keep whatever the Cust already held.
                            if(!contacts.isEmpty()){
                                cust.belowContact=contacts.get(0);
                                cust.Contacts=contacts;
                            }
                            // The count covers only RECORD rows with delete_flag 1 for this
                            // cust_id.
                            cust.setRecordCount(count);

                        }
                        return customers;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return obs;
    }

    public Observable<Integer> totalCust (final String curr_step,final String minTime,final String maxTime){
        String userName=getUserName();

        String stepSql="";

        if(!StringUtil.isEmptyStr(curr_step)){
            if(curr_step.equals("101")){
                stepSql=" and (curr_step = '101' or curr_step ='102')";
            }else if(curr_step.equals("104")){
                stepSql=" and (curr_step = '104' or curr_step ='105')";
            }else if(curr_step.equals("1")){
                stepSql="";
            }else{
                stepSql=" and curr_step = '"+ escapeSql(curr_step)+"'";
            }

        }
        // BETWEEN includes both ends, and minTime and maxTime are bound as the second and third
        // arguments after the user name. This WHERE clause is the same one used in getAllCust and
        // getCustByStepAndTime.
        String sql = "select * from cust where delete_flag = 1 and user_id =  ?"+stepSql+" and step_change_time between ? and ?";
        // Emits only the number of matching rows, delivered on the main thread.
        Observable<Integer> totalObs = sqlManager.storIOSQLite.get().numberOfResults()
                .withQuery(RawQuery.builder().query(sql).args(userName, minTime, maxTime).build())
                .prepare().asRxObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return totalObs;
    }

    public Observable< List<Cust> > getAllCust(final  String curr_step,final String minTime,final String maxTime){
        String userName=getUserName();

        String stepSql="";

        if(!StringUtil.isEmptyStr(curr_step)){
            if(curr_step.equals("101")){
                stepSql=" and (curr_step = '101' or curr_step ='102')";
            }else if(curr_step.equals("104")){
                stepSql=" and (curr_step = '104' or curr_step ='105')";
            }else if(curr_step.equals("1")){
                stepSql="";
            }else{
                stepSql=" and curr_step = '"+ escapeSql(curr_step)+"'";

            }

        }

        String sql = "select * from cust where delete_flag = 1 and user_id =  ?"+stepSql +" and step_change_time between ? and ?";
        // Unlike the search, this attaches contacts but never sets a record count.
        Observable< List<Cust> >  obs=  sqlManager.storIOSQLite.get().listOfObjects(Cust.class)
                .withQuery(RawQuery.builder().query(sql).args(userName, minTime, maxTime).build())
                .prepare()
                .asRxObservable()
                .map(new Func1<List<Cust>, List<Cust>>() {
                    @Override
                    public List<Cust> call(List<Cust> customers) {
                        for(Cust cust:customers){  //根据客户ID去联系人库查找关联联系人
                            String custId=cust.cust_id;

                            List<Contact> contacts=sqlManager.storIOSQLite.get().listOfObjects(Contact.class)
                                    .withQuery(Query.builder()
                                            .table("CONTACT")
                                            .where("cust_id = ? and delete_flag = ?")
                                            .whereArgs(custId,1)
                                            .build())
                                    .prepare()
                                    .executeAsBlocking();
                            if(!contacts.isEmpty()){
                                cust.belowContact=contacts.get(0);
                                cust.Contacts=contacts;
                            }

                        }
                        return customers;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return obs;
    }


    /**
     * Emits true after writing the matching customers to a new .xls file, or false when the filter
     * matches nothing and no file is made.
     */
    public Observable<Boolean> getCustByStepAndTime(final  String curr_step,final String minTime,final String maxTime){

        final String userName=getUserName();

        String stepSql="";

        if(!StringUtil.isEmptyStr(curr_step)){
            if(curr_step.equals("101")){
                stepSql=" and (curr_step = '101' or curr_step ='102')";
            }else if(curr_step.equals("104")){
                stepSql=" and (curr_step = '104' or curr_step ='105')";
            }else if(curr_step.equals("1")){
                stepSql="";
            }else{
                stepSql=" and curr_step = '"+ escapeSql(curr_step)+"'";

            }

        }

       final String sql = "select * from cust where delete_flag = 1 and user_id =  ?"+stepSql +" and step_change_time between ? and ?";
        // Nothing runs until subscription; the query, contact lookups and file writing then all
        // happen on an io thread.
        Observable <Boolean> obs = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                List<Cust> custs = sqlManager.storIOSQLite.get().listOfObjects(Cust.class)
                        .withQuery(RawQuery.builder().query(sql).args(userName, minTime, maxTime).build())
                        .prepare().executeAsBlocking();

                if(custs != null && !custs.isEmpty()){
                    for(Cust cust:custs){  //根据客户ID去联系人库查找关联联系人
                        String custId=cust.cust_id;

                        List<Contact> contacts=sqlManager.storIOSQLite.get().listOfObjects(Contact.class)
                                .withQuery(Query.builder()
                                        .table("CONTACT")
                                        .where("cust_id = ? and delete_flag = ?")
                                        .whereArgs(custId,1)
                                        .build())
                                .prepare()
                                .executeAsBlocking();
                        if(!contacts.isEmpty()){
                            cust.belowContact=contacts.get(0);
                            cust.Contacts=contacts;
                        }
                    }

                    // sysUtil.makeDir is called on the export directory before the workbook is
                    // created inside it.
                    File file = new File(BaseData.CUST_EXCEL_LOAC);
                    sysUtil.makeDir(file);
                    // The file name is the current time in milliseconds, so each export gets its
                    // own file, for example <dir>/1700000000000.xls.
                    String fileName = ""+System.currentTimeMillis();
                    // initExcel creates the workbook with the header row from
                    // MeExportConditionActivity.title, and writeObjListToExcel then appends the
                    // customers to the same path; the call order matters.
                    ExcelUtils.initExcel(file.toString() + "/" + fileName + ".xls", MeExportConditionActivity.title);
                    ExcelUtils.writeObjListToExcel(custs,file.toString() + "/" + fileName + ".xls",ApplicationBase.getApplication().getApplicationContext());

                    subscriber.onNext(true);
                }else{
                    subscriber.onNext(false);
                }


            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return  obs;
    }

    /**
     * Shared counter for deleteExcleFIle that is never reset, so its numbers continue from one
     * call to the next.
     */
    int i = 0;

    /**
     * Emits one increasing number per list entry, on an io thread. Deleting 3 files on the first
     * call emits 1, 2, 3, and a later call with 2 files emits 4, 5. Entries that are null or
     * already missing are skipped but still counted.
     */
    public Observable<Integer> deleteExcleFIle (List<File> fileList){
        Observable<Integer> obs = Observable.from(fileList).flatMap(new Func1<File, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(File file) {
                try{
                    if(file!=null && file.exists()){
                        file.delete();
                    }
                }catch(Exception e){
                    // A failed delete is logged and does not stop the remaining files.
                    Log.e("error",e.getMessage().toString());
                }
                return Observable.just(++i);
            }
        }).subscribeOn(Schedulers.io());
        return obs;
    }

    //插入
   public void inserCust(final String Tag, final List<Cust> iCusts){

       // Writes the whole list in one put. On success it posts the PutResults under Tag, then
       // posts the list on "syn_up"; on failure it only logs.
       sqlManager.storIOSQLite.put().objects(iCusts)
               .prepare()
               .asRxObservable()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<PutResults<Cust>>() {
                   @Override
                   public void call(PutResults<Cust> custPutResults) {
                       RxBus.get().post(Tag, custPutResults);
                       RxBus.get().post("syn_up",getToServiceMap("insert", iCusts));
                   }
               }, new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {
                       Log.e("throwable"+CustManager.this.getClass().getName(),"错误");
                   }
               });
   }

    /**
     * Progress counter for insertFromServer. It keeps its value between calls unless isOnce resets
     * it.
     */
    int insertSize = 1;

    /**
     * 从服务器插入客户封装方法
     * @param Tag
     * @return
     */
    public Observable<Integer> insertFromServer(String Tag, List<Cust> custs,final int total,boolean isOnce){
        // Passing isOnce = true starts the numbering again at 1 for this batch.
        if(isOnce){
            insertSize = 1;
        }
       // Customers are processed one at a time from this list on the computation scheduler, and
       // each step does blocking database work. The numbers are delivered on the main thread.
       return  Observable.from(custs)
               .subscribeOn(Schedulers.computation())
               .flatMap(new Func1<Cust, Observable<Integer>>() {
           @Override
           public Observable<Integer> call(Cust cust) {

               // Any live local customer of this user with the same cust_id or the same cust_name
               // counts as already present.
               List<Cust> hasCusts = hasInsert(cust.cust_id, cust.cust_name);

               // Existing matches are removed outright, not flagged. Their CUST, CONTACT and
               // RECORD rows are all deleted before the server copy is written, so old rows are
               // not left beside the new one.
               if(!hasCusts.isEmpty()){//如果已经存在的话
                   for(Cust mcust:hasCusts){
                        sqlManager.storIOSQLite.delete()
                                .byQuery(DeleteQuery.builder().table("CUST")
                                        .where("cust_id = ?")
                                        .whereArgs(mcust.cust_id)
                                        .build())
                                .prepare().executeAsBlocking();
                       sqlManager.storIOSQLite.delete()
                               .byQuery(DeleteQuery.builder().table("CONTACT")
                                       .where("cust_id = ?")
                                       .whereArgs(mcust.cust_id)
                                       .build())
                               .prepare().executeAsBlocking();
                       sqlManager.storIOSQLite.delete()
                               .byQuery(DeleteQuery.builder().table("RECORD")
                                       .where("cust_id = ?")
                                       .whereArgs(mcust.cust_id)
                                       .build())
                               .prepare().executeAsBlocking();
                   }
               }
               List<Contact>contacts=cust.Contacts;
               // Removes the "XK_" prefix so user_id matches the value from getUserName that every
               // query filters on.
               cust.user_id=cust.user_id.replaceFirst("XK_","");
               cust.setCust_remarks(cust.cust_remarks);
               long cId = sqlManager.storIOSQLite.put().object(cust).prepare().executeAsBlocking().insertedId();//插入客户 一个客户有很多联系人
               if(contacts!=null&&!contacts.isEmpty()){
                   // Contacts are put as received; their cust_id is not rewritten here.
                   sqlManager.storIOSQLite.put().objects(contacts).prepare().executeAsBlocking();
               }
               // Records are stored whether or not the customer has contacts.
               List<Record> records=cust.Records;
               if(records!=null&&!records.isEmpty()){
                   sqlManager.storIOSQLite.put().objects(records).prepare().executeAsBlocking();
               }
               // Emits the current count, then increments it, so the first customer after a reset
               // emits 1.
               return  Observable.just(insertSize++);
           }
       }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Blocking lookup, so callers must be off the main thread. It matches on id or name, so one
     * call can return several rows.
     */
    public List<Cust> hasInsert(String custId,String custName){

        String userName=getUserName();
        List<Cust> custs=sqlManager.storIOSQLite.get().listOfObjects(Cust.class)
                .withQuery(
                Query.builder().table("cust")
                        .where("(cust_id = ? or cust_name=?)  and user_id = ? and delete_flag = ?")
                        .whereArgs(custId,custName,userName,1)
                        .build()
        )
                .prepare()
                .executeAsBlocking();
        return custs;
    }

    //单个插入客户
    public Observable<Cust>  inserSingleCust (final Cust cust){
        //生成客户ID,插入客户
            cust.cust_id = sysUtil.getUUID();
            // Like the UUID above, these fields are set when the method is called, not on
            // subscription. create_time holds the millisecond time as a String, step_change_time
            // as a number.
            cust.user_id = getUserName();
            cust.create_time = String.valueOf(System.currentTimeMillis());
            cust.step_change_time = System.currentTimeMillis();
        // There is no observeOn, so subscribers receive the result or error on the io thread.
        Observable<Cust> obs = Observable.create(new Observable.OnSubscribe<Cust>() {
            @Override
            public void call(Subscriber<? super Cust> subscriber) {

                try{
                    // Counts this user's live customers before the insert.
                    Integer totalCount = sqlManager.storIOSQLite.get().numberOfResults()
                            .withQuery(Query.builder().table("CUST").where("user_id = ? and delete_flag = ?")
                                    .whereArgs(getUserName(),1)
                                    .build())
                            .prepare()
                            .executeAsBlocking();
                    // isVip is only evaluated when the count is over 500. For example, 500
                    // existing customers allow another insert, but 501 give the "cust_max" error
                    // for a non-VIP user.
                    if (totalCount > MAX_CUST_SIZE &&!BaseData.currUser.isVip()) {
                        subscriber.onError(new Throwable("cust_max"));
                    }else{
                        PutResult result = sqlManager.storIOSQLite.put().object(cust).prepare().executeAsBlocking();
                        List<Contact> contactList = cust.Contacts;
                        // The row id from the put is copied back so callers can refer to the
                        // stored row.
                        cust.id = result.insertedId();
                        if(contactList!=null){
                            // Each contact is tied to the new customer and given its own UUID
                            // before it is written, and its row id is copied back.
                            for(Contact mContact:contactList){
                                mContact.cust_id=cust.cust_id;
                                mContact.contact_id=sysUtil.getUUID();
                                PutResult result1 = sqlManager.storIOSQLite.put().object(mContact)
                                        .prepare().executeAsBlocking();
                                mContact.id = result1.insertedId();
                            }
                        }
                        String RegisterCapitalStr = cust.RegisterCapitalStr;
                        String EmailStr = cust.EmailStr;
                        Map remarks = new HashMap();
                        remarks.put("RegisterCapitalStr",RegisterCapitalStr);
                        remarks.put("EmailStr",EmailStr);
                        // The JSON remarks are set after the row was written, so only the object
                        // posted to "syn_up" and emitted carries them, not the stored row.
                        cust.setCust_remarks(new Gson().toJson(remarks));
                        RxBus.get().post("syn_up",getToServiceMap("insert", cust));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Any exception in the count or the writes becomes this generic error.
                    subscriber.onError(new Throwable("添加失败"));
                }
                subscriber.onNext(cust);
            }
        }).subscribeOn(Schedulers.io());
        return obs;
    }


    //更新 cust数据
    public void updataCust(final String Tag, final Cust cust){
        // Only after the put succeeds does the callback build the remarks JSON, post the customer
        // on "syn_up" with type "updata", and then post the PutResult under Tag; a failure is only
        // logged.
        sqlManager.storIOSQLite.put().object(cust)
                .prepare()
                .asRxObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PutResult>() {
            @Override
            public void call(PutResult custPutResult) {
                String RegisterCapitalStr = cust.RegisterCapitalStr;
                String EmailStr = cust.EmailStr;
                Map remarks = new HashMap();
                remarks.put("RegisterCapitalStr",RegisterCapitalStr);
                remarks.put("EmailStr",EmailStr);
                cust.setCust_remarks(new Gson().toJson(remarks));
                RxBus.get().post("syn_up",getToServiceMap("updata", cust));
                RxBus.get().post(Tag, custPutResult);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("throwable"+CustManager.this.getClass().getName(),"错误");
            }
        });
    }

    //查询客户名称是否已经存在
    public boolean getCustByName(String name){
        // Returns true when no live customer of this user has the name, so true means the name is
        // free.
        return sqlManager.storIOSQLite.get().listOfObjects(Cust.class)
                .withQuery(Query.builder().table("CUST").where("cust_name = ? and delete_flag = ? and user_id = ?")
                        .whereArgs(name, 1, getUserName())
                        .build())
                .prepare()
                .executeAsBlocking().isEmpty();
    }

    //根据ID得到某个客户的信息及其联系人
    public Observable<Cust> getCustById(Long id){

        // The id is concatenated into the SQL. A null id gives "_id = null", which matches no row,
        // so the observable emits null.
        String sql="select * from cust where _id = "+id;
        // Emits on a new thread with no observeOn, so callers must switch threads before touching
        // views.
        Observable<Cust>obs= sqlManager.storIOSQLite.get().listOfObjects(Cust.class)
                .withQuery(RawQuery.builder().query(sql).build())
                .prepare()
                .asRxObservable()
                .map(new Func1<List<Cust>, Cust>() {
                    @Override
                    public Cust call(List<Cust> customers) {
                        Cust cust = null;
                        // Only the first row is used; it gets its live contacts and its live
                        // record count.
                        if(customers != null && !customers.isEmpty()){
                            cust = customers.get(0);
                            String mCustId = cust.cust_id;

                            List<Contact> contacts=sqlManager.storIOSQLite.get().listOfObjects(Contact.class)
                                    .withQuery(Query.builder()
                                            .table("CONTACT")
                                            .where("cust_id = ? and delete_flag = ?")
                                            .whereArgs(mCustId,1)
                                            .build())
                                    .prepare()
                                    .executeAsBlocking();

                            int count = sqlManager.storIOSQLite.get().numberOfResults()
                                    .withQuery(Query.builder()
                                            .table("RECORD")
                                            .where("cust_id = ? and delete_flag = ?")
                                            .whereArgs(mCustId,1)
                                            .build())
                                    .prepare().executeAsBlocking();

                           if(!contacts.isEmpty()){
                                cust.belowContact=contacts.get(0);
                                cust.Contacts=contacts;
                            }
                            cust.setRecordCount(count);
                        }
                        return cust;
                    }
                }).subscribeOn(Schedulers.newThread());
        return obs;
    }

    //删除客户
     public void deleteCust(final String Tag,String custId){
         // Deletes the CUST rows with this cust_id outright. CONTACT and RECORD rows are left as
         // they are, and nothing is posted on "syn_up".
         sqlManager.storIOSQLite.delete()
                 .byQuery(DeleteQuery.builder().table("CUST")
                         .where("cust_id = ?")
                         .whereArgs(custId)
                         .build())
                 .prepare().asRxObservable()
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Action1<DeleteResult>() {
                     @Override
                     public void call(DeleteResult deleteResult) {
                         RxBus.get().post(Tag, deleteResult);
                     }
                 }, new Action1<Throwable>() {
                     @Override
                     public void call(Throwable throwable) {
                         Log.e("throwable"+CustManager.this.getClass().getName(),"错误");
                     }
                 });
     }


    //封装同步到服务器的数据
    public static Map getToServiceMap(String type, Object object){
        // The map holds "type" (for example "insert" or "updata"), the fixed "tbType" value
        // "cust_change", and the object itself under "obj".
        Map returnMap = new HashMap();
        returnMap.put("type", type);
        returnMap.put("tbType", "cust_change");
        returnMap.put("obj", object);
        return returnMap;
    }

    //  step 不在 ('','10','100','0','107') 状态的前10条客户，没有则取最新创建的10条
    public List<Cust> getCustForSupport(){
        List<Cust> custsList = null;
        // Blocking query ordered by curr_step descending and capped at 10 rows; rows with a null
        // curr_step are excluded first.
        custsList = sqlManager.storIOSQLite.get().listOfObjects(Cust.class)
            .withQuery(Query.builder().table("cust")
                    .where("user_id=? and delete_flag=1 and curr_step is not null and curr_step not in ('','10','100','0','107') ")
                    .whereArgs(getUserName())
                    .orderBy("curr_step desc")
                    .limit(10)
                    .build()
            ).prepare()
            .executeAsBlocking();
        // Falls back to the 10 most recently created live customers when no customer has a step
        // outside the excluded set.
        if(custsList==null || custsList.isEmpty()){
            custsList=  sqlManager.storIOSQLite.get().listOfObjects(Cust.class)
                    .withQuery(Query.builder().table("cust")
                            .where("user_id=? and delete_flag=1")
                            .whereArgs(getUserName())
                            .orderBy("create_time desc")
                            .limit(10)
                            .build()
                    ).prepare()
                    .executeAsBlocking();
        }
        return custsList;
    }
}
