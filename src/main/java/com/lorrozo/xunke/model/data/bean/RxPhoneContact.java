/*
 * Holds one row of the contacts provider's Data table, read by the static from(Cursor) factory. It
 * keeps the DATA1 text, the raw contact id, the MIME type and the DATA2 integer.
 */
package com.lorrozo.xunke.model.data.bean;

import android.database.Cursor;
import android.provider.ContactsContract;

/**
 * 手机联系人
 */

public class RxPhoneContact {
    public String company;//公司名称
    public Long contact_id;//联系id
    public String miniType;//详细信息 是单位还是职位
    public int orgType;

    /**
     * Reads only the current row and does not move the cursor. contact_id comes from
     * RAW_CONTACT_ID, not from the aggregate contact id.
     */
    public static RxPhoneContact from(Cursor cursor){
        RxPhoneContact object = new RxPhoneContact();
        object.company = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));
        object.contact_id = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
        object.miniType = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
        object.orgType = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.DATA2));
        return object;
    }
}
