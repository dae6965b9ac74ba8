/*
 * Builds signed upload credentials and sends photos and files to cloud storage buckets through the
 * upload SDK. One lazily created instance loads the app id, two bucket names, a key id and a
 * secret from shared preferences, and seeds them from string resources on first run. It also keeps
 * the last signature expiry for each upload type. getUpKey reuses a stored signature while its
 * expiry is ahead of the clock and otherwise signs and saves a new one. uploadImage and uploadYun
 * each fetch a key this way, then hand a task carrying that key and a bucket to a new
 * UploadManager.
 */
package com.lorrozo.xunke.model.util;

import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.FileUploadTask;
import com.tencent.upload.task.impl.PhotoUploadTask;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.sharedPre.BaseSharedManager;

import java.util.Random;

public class UploadUtil {

    private static UploadUtil instance=null;

    //app_id
    private String  appId="";
    //应用服务中创建图片的相册名 -- 而yt_android_bucket也要跟这个一致
    private String imgBucket="";
    //应用其他服务的相册名
    private String fileBucket="";
    //公钥密钥
    private String seId="";
    private String seKey="";
    //过期时间
    private String imgExpired="0";
    private String voiceExpired="0";
    private String fileExpired="0";
    //当前时间(秒)
    long currTime=0;

    /**
     * @descpriton:上传类型
     */
    public static  final int  UP_TYPE_PHOTO=1;
    public static  final int  UP_TYPE_VOICE=2;
    public static  final int  UP_TYPE_FILE=3;



    private final String  KEY_APP_ID="yt_android_id";
    private final String  KEY_IMG_BUCKET="yt_android_bucket";
    private final String  KEY_FILE_BUCKET="cos_file_bucket";
    private final String  KEY_SE_ID="yt_id";
    private final String  KEY_SE_KEY="yt_key";


    private final String  KEY_IMG_EXPIRED="up_img_expired";
    private final String  KEY_FILE_EXPIRED="up_file_expired";

    private final String  KEY_IMG_UPLOAD="img_upload_key";
    private final String  KEY_FILE_UPLOAD="file_upload_key";


    BaseSharedManager sharedManager=null;

    /**
     * An empty stored app id is treated as first run. All five settings come from resources and
     * are written to preferences, and both expiries stay at "0", so the first getUpKey call signs
     * a new key. Otherwise every setting, including the saved expiries, is read back from
     * preferences.
     */
    private UploadUtil() {
        sharedManager =new BaseSharedManager("userShared");
        appId = sharedManager.get(KEY_APP_ID,String.class);
        if (StringUtil.isEmptyStr(appId)) {
           appId=ApplicationBase.getApplication().getString(R.string.yt_android_id);
            imgBucket=ApplicationBase.getApplication().getString(R.string.yt_android_bucket);
            fileBucket=ApplicationBase.getApplication().getString(R.string.cos_file_bucket);
            seId=ApplicationBase.getApplication().getString(R.string.yt_id);
            seKey=ApplicationBase.getApplication().getString(R.string.yt_key);

            sharedManager.put(KEY_APP_ID,appId);
            sharedManager.put(KEY_IMG_BUCKET,imgBucket);
            sharedManager.put(KEY_FILE_BUCKET,fileBucket);
            sharedManager.put(KEY_SE_ID,seId);
            sharedManager.put(KEY_SE_KEY,seKey);

        }else{
            imgBucket=sharedManager.get(KEY_IMG_BUCKET,String.class);
            fileBucket=sharedManager.get(KEY_FILE_BUCKET,String.class);
            seId=sharedManager.get(KEY_SE_ID,String.class);
            seKey=sharedManager.get(KEY_SE_KEY,String.class);
            // A missing expiry falls back to "0", which Long.valueOf in getUpKey can parse and
            // which is below any current time, so a new key gets signed.
            imgExpired=StringUtil.isEmptyDefault(sharedManager.get(KEY_IMG_EXPIRED,String.class),"0");
            fileExpired=StringUtil.isEmptyDefault(sharedManager.get(KEY_FILE_EXPIRED,String.class),"0");
            imgExpired=StringUtil.isEmptyDefault(sharedManager.get(KEY_IMG_EXPIRED,String.class),"0");
            fileExpired=StringUtil.isEmptyDefault(sharedManager.get(KEY_FILE_EXPIRED,String.class),"0");
        }
    }

    /**
     * The first call creates the instance and later calls return it, so settings are read from
     * preferences only once per process.
     */
    public static UploadUtil getInstance() {
        if (instance == null) {
            instance = new UploadUtil();
        }
        return instance;
    }


    /**
     * Times are epoch seconds. If now is 1,000,000 and the stored expiry is 1,003,600, the cached
     * key is returned; at 1,003,600 or later a new key is signed. UP_TYPE_VOICE sets nothing in
     * the switch, so its expiry stays 0 and every call signs a new key with an empty bucket.
     */
    public String  getUpKey(int upType) {
        currTime = System.currentTimeMillis()/1000;
        String singKey="";
        String expiredKey="";
        String bucket="";
        long expired=0;
        switch (upType){
            case UP_TYPE_PHOTO:
                singKey=KEY_IMG_UPLOAD;
                expired=Long.valueOf(imgExpired);
                expiredKey=KEY_IMG_EXPIRED;
                bucket=imgBucket;
                break;
            case UP_TYPE_VOICE:
                break;
            case UP_TYPE_FILE:
                singKey=KEY_FILE_UPLOAD;
                expired=Long.valueOf(fileExpired);
                expiredKey=KEY_FILE_EXPIRED;
                bucket=fileBucket;
                break;

        }
        String  autarKey ="";
        if( expired> currTime){
            autarKey = sharedManager.get(singKey,String.class);
        }else{
            // The new expiry is currTime plus 1000*3600 = 3,600,000 in the same seconds unit, so a
            // fresh key is reused for about 41 days.
            expired= currTime+1000*3600;
            // A random number below 10,000,000 goes into the request string, so keys signed in the
            // same second still differ.
            int  radon= new Random().nextInt(10000000);
            // Integer.valueOf(appId) runs outside the try block, so a non-numeric app id throws
            // NumberFormatException to the caller.
            String keyStr=String.format("a=%d&b=%s&k=%s&e=%d&t=%d&r=%d&f=",Integer.valueOf(appId),bucket,seId,expired, currTime,radon);
            try {
                // The expiry and key are saved only after signing succeeds. A signing failure
                // therefore stores nothing and returns an empty key, and the next call tries
                // again.
                autarKey= StringUtil.getYTKey(keyStr,seKey).trim();
                //记录超时时间 -- 类型图片，声音，文件
                sharedManager.put(expiredKey,expired);
                sharedManager.put(singKey,autarKey);
            } catch (Exception e) {
                e.printStackTrace();
                autarKey="";
            }
        }
        return autarKey;
    }


    /**
     * Uploads fileName as a photo into imgBucket, with an id made of upPath followed by the name
     * taken from fileName. The listener ignores every callback, so the caller gets no success or
     * failure report.
     */
    public void uploadImage(String upPath,String fileName) {
        String uploadKey = getUpKey(UP_TYPE_PHOTO);
        UploadManager uploadManager = new UploadManager(ApplicationBase.getApplication(),appId,
                        Const.FileType.Photo, ""+System.currentTimeMillis());

        PhotoUploadTask uploadTask = new PhotoUploadTask(fileName, new IUploadTaskListener() {

            @Override
            public void onUploadStateChange(ITask.TaskState taskState) {}

            @Override
            public void onUploadProgress(long l, long l1) {}

            @Override
            public void onUploadSucceed(FileInfo fileInfo) {}
            @Override
            public void onUploadFailed(int i, String s) {}
        });
        uploadTask.setAuth(uploadKey);
        uploadTask.setBucket(imgBucket);
        uploadTask.setFileId(upPath+StringUtil.getNameFromPath(fileName));
        uploadManager.upload(uploadTask);

    }


    /**
     * The substring keeps the slash, so "/sd/rec/v1.amr" gives "/v1.amr" and the remote path is
     * "/" + UserName + "/v1.amr". BaseData.currUser must be set first. The voice goes into
     * fileBucket under the file signature. A path with no '/' makes lastIndexOf return -1, and
     * substring then throws.
     */
    public void uploadVoice(String filePath, IUploadTaskListener uploadTaskListener) {
        String upName = filePath.substring(filePath.lastIndexOf("/"));
        uploadYun("/"+ BaseData.currUser.UserName+upName,filePath,fileBucket,UP_TYPE_FILE,uploadTaskListener);
    }

    /**
     * upPath and upName are joined directly, so any separator must already be in one of them.
     */
    public void uploadDb(String upPath, String upName,String filePath,IUploadTaskListener uploadTaskListener) {
            uploadYun(upPath+upName,filePath,fileBucket,UP_TYPE_FILE,uploadTaskListener);
    }

    /**
     * The key is signed for the bucket that type selects, but buncket is what the task uses, so
     * callers must pass the matching bucket.
     */
    public  void uploadYun(String upPath,String filePath,String buncket,int type,IUploadTaskListener uploadTaskListener){
        String upKey = getUpKey(type);
        UploadManager uploadManager = new UploadManager(ApplicationBase.getApplication(),appId,
                        Const.FileType.File, ""+System.currentTimeMillis());
        FileUploadTask  fileUploadTask = new FileUploadTask(buncket, filePath, upPath,"", uploadTaskListener);
        fileUploadTask.setAuth(upKey);
        fileUploadTask.setBucket(buncket);
        uploadManager.upload(fileUploadTask);
    }
}
