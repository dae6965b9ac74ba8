package com.lorrozo.xunke.model.data.bean;

/**
 * Fields start as "" rather than null, so they stay non-null unless assigned null.
 */
public class PhoneContact {

    public long contactId;       // 联系人ID
    public String contactName = ""; // 联系人姓名
    public String mobile = "";     // 手机号码
    public String homePhone = "";   // 住宅电话
    public String workPhone = "";   // 公司电话
    public String workFax = "";     // 公司传真
    public String homeFax = "";     // 住宅传真
    public String email = "";       // 电子邮件
    public String homeEmail = "";       // 电子邮件
    public String workEmail = "";       // 电子邮件
    public String mobileEmail = "";       // 电子邮件
    public String birthday = "";       // 生日
    public String remark = "";       // 备注
    public String company = "";       // 工作单位
    public String department = "";       // 部门
    public String webSite = "";       // 公司网站
    /**
     * Starts false for every new contact.
     */
    public boolean hasAdd = false;//设置是否已经添加
}
