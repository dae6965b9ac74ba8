/*
 * Integer keys that name bindable variables and observable properties; the generated binding below
 * matches on them in switch statements. Each name has its own value from 0 to 83, so no two cases
 * in such a switch can collide. Similar spellings are separate keys with separate values, for
 * example currStep (18) and curr_step (19), or isMe (41) and isme (43). The binding reacts only to
 * the key it switches on. _all (0) is the key a change notification carries when a whole
 * observable object changed rather than one named property, so listeners treat it as "everything
 * may differ".
 */
package com.lorrozo.xunke;

public class BR {
    public static final int _all = 0;

    public static final int addRecordHandler = 1;

    public static final int address = 2;

    public static final int baseData = 3;

    public static final int belowContact = 4;

    public static final int birthday = 5;

    public static final int clicked = 6;

    public static final int company = 7;

    public static final int companyId = 8;

    public static final int companyInfo = 9;

    public static final int companyItem = 10;

    public static final int companyPostion = 11;

    public static final int contactInfo = 12;

    public static final int contactMobile = 13;

    public static final int contactName = 14;

    public static final int contactPostion = 15;

    public static final int createTime = 16;

    public static final int create_time = 17;

    public static final int currStep = 18;

    public static final int curr_step = 19;

    public static final int custInfo = 20;

    public static final int cust_address = 21;

    public static final int cust_industry = 22;

    public static final int cust_introduction = 23;

    public static final int cust_legal = 24;

    public static final int cust_mainproduct = 25;

    public static final int cust_name = 26;

    public static final int detailCustInfo = 27;

    public static final int editUser = 28;

    public static final int email = 29;

    public static final int emailStr = 30;

    public static final int file = 31;

    public static final int homeHandler = 32;

    public static final int homeNearInfo = 33;

    public static final int homeSupport = 34;

    public static final int image = 35;

    public static final int imported = 36;

    public static final int industry = 37;

    public static final int industrys = 38;

    public static final int intPostion = 39;

    public static final int introduction = 40;

    public static final int isMe = 41;

    public static final int isVip = 42;

    public static final int isme = 43;

    public static final int legal = 44;

    public static final int localWether = 45;

    public static final int mainProduct = 46;

    public static final int manageCust = 47;

    public static final int manageHandler = 48;

    public static final int managehandler = 49;

    public static final int meCompany = 50;

    public static final int meHandler = 51;

    public static final int meUser = 52;

    public static final int minUid = 53;

    public static final int mobile = 54;

    public static final int mobileInfo = 55;

    public static final int name = 56;

    public static final int nearLatlng = 57;

    public static final int nickName = 58;

    public static final int position = 59;

    public static final int postion = 60;

    public static final int qQ = 61;

    public static final int qQId = 62;

    public static final int recordCount = 63;

    public static final int registCapital = 64;

    public static final int registTime = 65;

    public static final int registTimes = 66;

    public static final int registYear = 67;

    public static final int regist_time = 68;

    public static final int registeredCapital = 69;

    public static final int reminder_state = 70;

    public static final int sex = 71;

    public static final int showEmpty = 72;

    public static final int similarInfo = 73;

    public static final int uniqueId = 74;

    public static final int user = 75;

    public static final int userName = 76;

    public static final int uuid = 77;

    public static final int validContact = 78;

    public static final int vip = 79;

    public static final int vipEndData = 80;

    public static final int vipEndTime = 81;

    public static final int vipName = 82;

    public static final int weichatId = 83;
}
