/*
 * Reads, inserts and deletes device contacts for records the app exports, through the Android
 * contacts provider. Exported contacts get a name prefixed with "寻客_". getPhoneContacts finds them
 * again by that prefix and fetches each one's mobile number in a second query, and
 * deletePhoneFromXunke removes those raw contacts by id and clears the matching "exportCust" log
 * entry. The three insert methods each turn their input into a BasicInfo, skip it when LogManager
 * already reports the number or a name lookup finds a contact, and otherwise write it in one batch
 * via insertByOperation and log it.
 */
package com.lorrozo.xunke.model.data;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.util.Log;

import com.pushtorefresh.storio.contentresolver.StorIOContentResolver;
import com.pushtorefresh.storio.contentresolver.impl.DefaultStorIOContentResolver;
import com.pushtorefresh.storio.contentresolver.operations.get.DefaultGetResolver;
import com.pushtorefresh.storio.contentresolver.queries.Query;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.PhoneContact;
import com.lorrozo.xunke.model.data.bean.Syn_log;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.http.bean.MobileInfo;
import com.lorrozo.xunke.model.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PhoneContactDbManager {


    /**
     * Typed query helper wrapping the same resolver as the field below; used for the list queries
     * that map cursor rows to objects.
     */
    StorIOContentResolver storIOContentResolver = null;
    /**
     * Raw resolver kept for applyBatch in insertByOperation; the other methods fetch the
     * application resolver again instead of using this field.
     */
    ContentResolver contentResolver = null;
    /**
     * Running count for deletePhoneFromXunke on this instance, never reset: deleting 3 contacts
     * and then 2 more emits 1,2,3 and then 4,5.
     */
    int deleteCount = 0;

    public PhoneContactDbManager() {
        super();
        // Requires the application object to exist already, because both resolvers are taken from
        // it here.
        contentResolver = ApplicationBase.getApplication().getContentResolver();
        storIOContentResolver = DefaultStorIOContentResolver.builder()
                .contentResolver(contentResolver)
                .build();
    }

    /**
     * 判断手机通讯录是否有该号码
     */
    public boolean getPhoneHas(String phoneNub) {
        // Only the display name and number columns are fetched; the match on NUMBER is an exact
        // SQL equality on the stored text, so "138 0000 0000" does not match a stored
        // "13800000000".
        String[] PHONES_PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // String.valueOf on a null String argument yields the text "null", so a null number
        // searches for that literal rather than failing.
        Cursor cursor = ApplicationBase.getApplication().getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        PHONES_PROJECTION,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                        + " = ?",
                        new String[]{String.valueOf(phoneNub)},
                        null);
        // A null cursor, which the provider may return when the query cannot run, is treated as no
        // match.
        if (cursor == null) {
            return false;
        }
        // No rows means the number is absent; the cursor is closed before returning.
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }
        // The first row already returns true, closing the cursor first, so one matching row is
        // enough.
        for (int position = 0; position < cursor.getCount(); position++) {
            cursor.moveToPosition(position);
            // 取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String contact_name = cursor.getString(nameFieldColumnIndex);
            cursor.close();
            return true;
        }
        cursor.close();
        return true;
    }

    /**
     * 手机通讯录中删除掉寻客连同信息的联系人
     */
    public Observable<Integer> deletePhoneFromXunke(List<PhoneContact> phoneContacts) {
        // Nothing runs until subscription, and the work is moved to the io scheduler; flatMap over
        // single-item observables emits one count per input contact in input order.
        return Observable.from(phoneContacts)
                .flatMap(phoneContact -> {
                    try {
                        // contactId holds the RAW_CONTACT_ID read by getPhoneContacts, so this
                        // removes the raw contact with all of its data rows.
                        ApplicationBase.getApplication().getContentResolver().delete(
                                ContactsContract.RawContacts.CONTENT_URI,
                                ContactsContract.RawContacts._ID + " = "
                                        + phoneContact.contactId,
                                null);
                        // Passes the contact's mobile and the same action name the insert methods
                        // write to Syn_log, so the log entry for that export is addressed too.
                        new LogManager().deleteLog(phoneContact.mobile, "exportCust");
                    } catch (Exception e) {
                        // A failed delete is only logged; the contact is still counted in the
                        // emitted value.
                        Log.e("error", e.getMessage().toString());
                    }
                    // Pre-increment, so on a fresh instance the first value emitted is 1, not 0.
                    return Observable.just(++deleteCount);
                }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取所有的寻客联系人
     */
    public List<PhoneContact> getPhoneContacts() {
        // Stays null when the query throws; a successful query with no matches gives an empty list
        // instead.
        List<PhoneContact> phoneContacts = null;
        try {
            // DATA1 holds a different field for each mimetype. The prefix match therefore catches
            // any data row starting with "寻客", such as the StructuredName row insertByOperation
            // writes as "寻客_Name". A raw contact with several matching rows appears once per row.
            phoneContacts = storIOContentResolver
                    .get()
                    .listOfObjects(PhoneContact.class)
                    .withQuery(Query.builder()
                            .uri(ContactsContract.Data.CONTENT_URI)
                            .columns(ContactsContract.Data.RAW_CONTACT_ID
                                    , ContactsContract.Data.DATA1)
                            .where(ContactsContract.Data.DATA1 + " like '寻客%'")
                            .build())
                    .withGetResolver(new DefaultGetResolver<PhoneContact>() {
                        @NonNull
                        @Override
                        public PhoneContact mapFromCursor(@NonNull Cursor cursor) {
                            PhoneContact phoneContact = new PhoneContact();
                            // The raw contact id, not the aggregate contact id;
                            // deletePhoneFromXunke deletes by this value.
                            long contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Data.RAW_CONTACT_ID));
                            String dData1 = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.DATA1));
                            String mobile;
                            String[] phoneProjection = new String[]{
                                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                                    };
                            // One extra query per matched row. TYPE 2 is Phone.TYPE_MOBILE, the
                            // type insertByOperation gives basicInfo.getContactPhone(); the
                            // TYPE_WORK_MOBILE number is not picked up here.
                            Cursor phoneCursor = ApplicationBase.getApplication().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection,
                                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " = '" + contactId + "' and " + ContactsContract.CommonDataKinds.Phone.TYPE + " = 2"
                                    , null, null);
                            // With no cursor or no mobile row, mobile is left at whatever
                            // PhoneContact starts with.
                            if (phoneCursor != null) {
                                if (phoneCursor.getCount() > 0) {
                                    // If several mobile numbers exist, only the first row returned
                                    // is used.
                                    phoneCursor.moveToFirst();
                                    mobile = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    phoneContact.mobile = mobile;
                                }
                                phoneCursor.close();
                            }
                            phoneContact.contactId = contactId;
                            // The full DATA1 text, prefix included, becomes the name.
                            phoneContact.contactName = dData1;
                            return phoneContact;
                        }
                    })
                    .prepare()
                    .executeAsBlocking();
        } catch (Exception e) {
            Log.e("error", "getPhoneContacts", e);
        }
        return phoneContacts;
    }

    /**
     * 插入联系人
     */
    public Observable<Long> insertPhone(List<BasicInfo> basicInfos) {
        // map has no scheduler of its own, so the blocking log and provider queries below run on
        // the subscriber's thread. Each element yields 0 when skipped, 2 when inserted, or -1 when
        // a contact with the name exists or the batch throws.
        return Observable.from(basicInfos)
                .map(basicInfo -> {
                    // Stays -1 unless the batch succeeds, which also covers the case where the
                    // lookup finds an existing contact.
                    long result = -1L;
                    Contact contact = basicInfo.getContact();
                    if (contact == null) {
                        return 0L;
                    }
                    // 判断通讯录是否存在并且未删除状态是否存在
                    boolean isPhoneHas = new LogManager().isPhoneHas(basicInfo.getContactPhone());
                    if (isPhoneHas) {
                        return 0L;
                    }
                    // 判断从通讯录过滤查询是否存在
                    String contactName = "寻客_" + contact.contact_name;
                    // The provider's filter matching decides the hits rather than an SQL equality,
                    // and any returned id blocks the insert.
                    Uri filterUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, contactName);
                    List<String> ids = storIOContentResolver.get()
                            .listOfObjects(String.class)
                            .withQuery(Query.builder()
                                    .uri(filterUri)
                                    .columns(ContactsContract.Contacts._ID)
                                    .build()
                            ).withGetResolver(new DefaultGetResolver<String>() {
                                @NonNull
                                @Override
                                public String mapFromCursor(@NonNull Cursor cursor) {
                                    String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                                    // A null id is turned into an empty string; it still counts as
                                    // a hit for the check below.
                                    return StringUtil.isEmptyDefault(id, "");
                                }
                            })
                            .prepare()
                            .executeAsBlocking();
                    // 插入手机
                    if (ids == null || ids.isEmpty()) {
                        try {
                            // 批量操作
                            insertByOperation(basicInfo);
                            // Reached only when insertByOperation did not throw, so a failed batch
                            // writes no log entry.
                            Syn_log syn_log = new Syn_log();
                            // Creation time is stored as epoch milliseconds in decimal text.
                            syn_log.create_time = System.currentTimeMillis() + "";
                            syn_log.action = "exportCust";
                            syn_log.table_type = 5;
                            // The log is keyed by the same phone number that the isPhoneHas check
                            // above looks up.
                            syn_log.pk_id = basicInfo.getContactPhone();
                            new LogManager().insertLog(syn_log, null);
                            // Set only after both the batch and the log write complete.
                            result = 2L;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } catch (OperationApplicationException e) {
                            e.printStackTrace();
                        }
                    }
                    return result;
                });
    }

    /**
     * 插入联系人
     */
    public Observable<Long> insertPhoneByCust(List<Cust> custInfos) {
        // Wraps each Cust in a one-contact BasicInfo and then applies the same skip, lookup,
        // insert and log steps as insertPhone, with the same 0, 2 and -1 results. A change to one
        // of the three insert methods has to be repeated in the others.
        return Observable.from(custInfos)
                .map(new Func1<Cust, Long>() {
                    @Override
                    public Long call(Cust cust) {
                        BasicInfo basicInfo = new BasicInfo();
                        basicInfo.Address = cust.cust_address;
                        basicInfo.Name = cust.cust_name;
                        basicInfo.WebSite = cust.cust_website;
                        // The list is attached to basicInfo before it is filled; the single map
                        // added below becomes its only contact entry.
                        List<Map> rContacts = new ArrayList<>();
                        basicInfo.Contacts = rContacts;
                        Map map = new HashMap();
                        map.put("Position", cust.getContactPostion());
                        // The company phone goes under "Phone" and the contact's own phone under
                        // "MobliePhone"; the keys are used exactly as spelled here.
                        map.put("Phone", cust.cust_phone);
                        map.put("MobliePhone", cust.getContactPhone());
                        map.put("Name", cust.getContactName());
                        rContacts.add(map);

                        long result = -1L;
                        // From here on the steps match insertPhone line for line.
                        Contact contact = basicInfo.getContact();
                        if (contact == null) {
                            return 0L;
                        }
                        // 判断通讯录是否存在并且未删除状态是否存在
                        boolean isPhoneHas = new LogManager().isPhoneHas(basicInfo.getContactPhone());
                        if (isPhoneHas) {
                            return 0L;
                        }
                        // 判断从通讯录过滤查询是否存在
                        String contactName = "寻客_" + contact.contact_name;
                        Uri filterUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, contactName);
                        List<String> ids = storIOContentResolver.get()
                                .listOfObjects(String.class)
                                .withQuery(Query.builder()
                                        .uri(filterUri)
                                        .columns(ContactsContract.Contacts._ID)
                                        .build()
                                ).withGetResolver(new DefaultGetResolver<String>() {
                                    @NonNull
                                    @Override
                                    public String mapFromCursor(@NonNull Cursor cursor) {
                                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                                        return StringUtil.isEmptyDefault(id, "");
                                    }
                                })
                                .prepare()
                                .executeAsBlocking();
                        // 插入手机
                        if (ids == null || ids.isEmpty()) {
                            try {
                                // 批量操作
                                insertByOperation(basicInfo);
                                Syn_log syn_log = new Syn_log();
                                syn_log.create_time = System.currentTimeMillis() + "";
                                syn_log.action = "exportCust";
                                syn_log.table_type = 5;
                                syn_log.pk_id = basicInfo.getContactPhone();
                                new LogManager().insertLog(syn_log, null);
                                result = 2L;
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch (OperationApplicationException e) {
                                e.printStackTrace();
                            }
                        }
                        return result;

                    }
                });
    }

    /**
     * 插入联系人
     */
    public Observable<Long> insertPhoneByMobileInfo(List<MobileInfo> mobileInfos) {
        // Same flow as insertPhoneByCust, with the fields taken from MobileInfo; WebSite is never
        // set here, so the website row gets whatever BasicInfo holds by default.
        return Observable.from(mobileInfos)
                .map(new Func1<MobileInfo, Long>() {
                    @Override
                    public Long call(MobileInfo mobileInfo) {
                        BasicInfo basicInfo = new BasicInfo();
                        basicInfo.Address = mobileInfo.getAddress();
                        basicInfo.Name = mobileInfo.Name;
                        List<Map> rContacts = new ArrayList<>();
                        basicInfo.Contacts = rContacts;
                        Map map = new HashMap();
                        map.put("Position", mobileInfo.Position);
                        // The Phone field goes under "Phone", while the getPhone() result goes
                        // under "MobliePhone".
                        map.put("Phone", mobileInfo.Phone);
                        map.put("MobliePhone", mobileInfo.getPhone());
                        map.put("Name", mobileInfo.ContactName);
                        rContacts.add(map);
                        long result = -1L;
                        // From here on the steps match insertPhone line for line.
                        Contact contact = basicInfo.getContact();
                        if (contact == null) {
                            return 0L;
                        }
                        // 判断通讯录是否存在并且未删除状态是否存在
                        boolean isPhoneHas = new LogManager().isPhoneHas(basicInfo.getContactPhone());
                        if (isPhoneHas) {
                            return 0L;
                        }
                        // 判断从通讯录过滤查询是否存在
                        String contactName = "寻客_" + contact.contact_name;
                        Uri filterUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, contactName);
                        List<String> ids = storIOContentResolver.get()
                                .listOfObjects(String.class)
                                .withQuery(Query.builder()
                                        .uri(filterUri)
                                        .columns(ContactsContract.Contacts._ID)
                                        .build()
                                ).withGetResolver(new DefaultGetResolver<String>() {
                                    @NonNull
                                    @Override
                                    public String mapFromCursor(@NonNull Cursor cursor) {
                                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                                        return StringUtil.isEmptyDefault(id, "");
                                    }
                                })
                                .prepare()
                                .executeAsBlocking();
                        // 插入手机
                        if (ids == null || ids.isEmpty()) {
                            try {
                                // 批量操作
                                insertByOperation(basicInfo);
                                Syn_log syn_log = new Syn_log();
                                syn_log.create_time = System.currentTimeMillis() + "";
                                syn_log.action = "exportCust";
                                syn_log.table_type = 5;
                                syn_log.pk_id = basicInfo.getContactPhone();
                                new LogManager().insertLog(syn_log, null);
                                result = 2L;
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch (OperationApplicationException e) {
                                e.printStackTrace();
                            }
                        }
                        return result;

                    }
                });
    }

    /**
     * Callers must already have checked that basicInfo.getContact() is non-null, since its fields
     * are read without a check. The method creates one raw contact and seven data rows in a single
     * batch.
     */
    private void insertByOperation(BasicInfo basicInfo) throws RemoteException, OperationApplicationException {
        Contact contact = basicInfo.getContact();
        String contactName = "寻客_" + contact.contact_name;
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Uri dataUri = ContactsContract.Data.CONTENT_URI;

        // With a null account name and type, the raw contact is a local, device-only entry.
        ContentProviderOperation defaultOperation = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .build();

        // Back reference 0 fills RAW_CONTACT_ID with the id produced by the operation at list
        // index 0. That is why defaultOperation must be added first.
        ContentProviderOperation nameOperation = ContentProviderOperation.newInsert(dataUri)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contactName)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactName).build();

        // contact_tel is stored as a work mobile, a type getPhoneContacts does not read back.
        ContentProviderOperation phoneNumberOperation = ContentProviderOperation.newInsert(dataUri)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, StringUtil.isEmptyDefault(contact.contact_tel, ""))
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE).build();

        // The contact phone is stored as TYPE_MOBILE. This is the row getPhoneContacts reads as
        // mobile, and its number is also the key used for the log entry.
        ContentProviderOperation workPhoneOperation = ContentProviderOperation.newInsert(dataUri)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, basicInfo.getContactPhone())
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build();

        // The address is written both here and as the organization's office location below.
        ContentProviderOperation addressOperation = ContentProviderOperation.newInsert(dataUri)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, StringUtil.isEmptyDefault(basicInfo.Address, ""))
                .build();

        // The company name is basicInfo.Name with no empty-string default, unlike the other
        // values.
        ContentProviderOperation organizationOperation = ContentProviderOperation.newInsert(dataUri)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, basicInfo.Name)
                .withValue(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION, StringUtil.isEmptyDefault(basicInfo.Address, ""))
                .withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, StringUtil.isEmptyDefault(contact.contact_position, ""))
                .build();

        ContentProviderOperation emailOperation = ContentProviderOperation.newInsert(dataUri)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, StringUtil.isEmptyDefault(contact.contact_email, ""))
                .build();

        // The literal mimetype is the standard value of Website.CONTENT_ITEM_TYPE.
        ContentProviderOperation websiteOperation = ContentProviderOperation.newInsert(dataUri)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/website")
                .withValue(ContactsContract.CommonDataKinds.Website.DATA, StringUtil.isEmptyDefault(basicInfo.WebSite, ""))
                .withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                .build();

        // Only the raw contact insert must come first; the data rows after it can appear in any
        // order, because each one points back to index 0.
        operations.add(defaultOperation);
        operations.add(nameOperation);

        operations.add(phoneNumberOperation);
        operations.add(workPhoneOperation);
        operations.add(addressOperation);

        operations.add(emailOperation);
        operations.add(organizationOperation);

        operations.add(websiteOperation);


        // applyBatch runs every operation in one call. RemoteException and
        // OperationApplicationException reach the callers, which catch them and return -1. Any
        // other exception escapes the map and ends the Observable with onError.
        contentResolver.applyBatch(ContactsContract.AUTHORITY.toString(), operations);
    }
}
