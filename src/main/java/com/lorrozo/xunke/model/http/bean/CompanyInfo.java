/*
 * Models a company record made of profile strings, registered capital, lists of phones, faxes,
 * emails and industries, and raw contact maps. The display getters turn these into text: they take
 * the first entry of each list, reformat the date and scale the capital into 万 or 亿. getContact
 * picks one usable contact from the raw maps, and getCust builds a Cust from the same getters. The
 * Parcel constructor and writeToParcel must keep the same field order, because BasicInfo appends
 * its own fields after them.
 */
package com.lorrozo.xunke.model.http.bean;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompanyInfo extends BaseObservable implements Parcelable {
    /**
     * 公司信息介绍
     */
    public String Name = "";
    public String Introduction = "";
    public String Type = "";
    public String BusinessModel = "";
    public String Employees = "";
    public String AnnualTurnover = "";
    public String LeadingMarket = "";
    public String PostCode = "";
    public String Address = "";
    public String WebSite = "";
    public float RegisteredCapital = 0;
    public String Domicile = "";
    public String RegistrationDate = "";
    public String LegalPerson = "";
    public String Profil = "";
    public String Form = "";
    public int ZhuoHiIndex = 0;
    public String TimeStamp = "";

    /**
     * These may be null. getCurrStr returns "" for a null or empty list, but getContact iterates
     * Contacts directly and needs it non-null.
     */
    public List<String> MainIndustry;
    public List<String> MainProducts;
    public List<String> Phone;
    public List<String> Fax;
    public List<String> Email;
    public List<Map> Contacts;

    public CompanyInfo() {
    }

    /**
     * Field order mirrors writeToParcel exactly, and moving one read or write shifts every later
     * field. Contacts is read into a fresh list using the Map class loader.
     */
    protected CompanyInfo(Parcel in) {
        Name = in.readString();
        Introduction = in.readString();
        Type = in.readString();
        BusinessModel = in.readString();
        Employees = in.readString();
        AnnualTurnover = in.readString();
        LeadingMarket = in.readString();
        MainIndustry = in.createStringArrayList();
        MainProducts = in.createStringArrayList();
        Phone = in.createStringArrayList();
        Fax = in.createStringArrayList();
        Email = in.createStringArrayList();
        Contacts = new ArrayList<>();
        in.readList(Contacts,Map.class.getClassLoader());
        PostCode = in.readString();
        Address = in.readString();
        WebSite = in.readString();
        RegisteredCapital = in.readFloat();
        Domicile = in.readString();
        RegistrationDate = in.readString();
        LegalPerson = in.readString();
        Profil = in.readString();
        Form = in.readString();
        ZhuoHiIndex = in.readInt();
        TimeStamp = in.readString();
    }

    public static final Creator<CompanyInfo> CREATOR = new Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel source) {
            return new CompanyInfo(source);
        }

        @Override
        public CompanyInfo[] newArray(int size) {
            return new CompanyInfo[size];
        }
    };

    /**
     * First keeps only contacts with a non-empty Name and at least one of Phone or MobliePhone. It
     * then returns the first kept one that has a Position, else the first kept one, else null. For
     * example, A (name, phone, no position) and B (name, mobile, position) give B.
     */
    public Contact getContact() {
        List<Map> rContacts = new ArrayList<>();
        for (Map item : Contacts) {

            String Name = StringUtil.getValueStr(item, "Name");
            String MobliePhone = StringUtil.getValueStr(item, "MobliePhone");
            String Phone = StringUtil.getValueStr(item, "Phone");

            if (StringUtil.isEmptyStr(Name)) continue;
            if (StringUtil.isEmptyStr(Phone) && StringUtil.isEmptyStr(MobliePhone)) continue;

            rContacts.add(item);
        }

        Contact contact = null;
        for (Map item : rContacts) {

            String position = StringUtil.getValueStr(item, "Position");
            if (StringUtil.isEmptyStr(position)) continue;

            contact = new Contact(item);
            return contact;
        }
        return rContacts.isEmpty() ? null : new Contact(rContacts.get(0));
    }

    /**
     * getContact runs twice here. When it finds no contact, belowContact is null and the Contacts
     * list holds a single null element.
     */
    public Cust getCust(){
        Cust cust = new Cust();
        cust.cust_name = Name;
        cust.cust_fax = getFax();
        cust.cust_phone = getPhone();
        cust.cust_address = Address;
        cust.cust_website = WebSite;
        cust.cust_industry = getMainIndustry();
        cust.cust_legal = LegalPerson;
        cust.cust_mainproduct = getMainProduct();
        cust.cust_introduction = Introduction;
        cust.regist_time = RegistrationDate;
        cust.setEmailStr(getEmail());
        cust.setRegisteredCapital(getRegisteredCapital());
        cust.belowContact = getContact();
        List<Contact> contacts = new ArrayList<>();
        contacts.add(getContact());
        cust.Contacts = contacts;
        return cust;
    }

    public String getMainProduct(){
        return StringUtil.list2String(MainProducts," ");
    }
    public String getMainIndustry(){
        return StringUtil.list2String(MainIndustry," ");
    }

    public String getEmail(){
        return getCurrStr(Email);
    }
    public String getFax(){
        return getCurrStr(Fax);
    }
    public String getPhone(){
        return getCurrStr(Phone);
    }

    public String getContactName(){
        Contact contact = getContact();
        return contact!=null?contact.contact_name:"--";
    }

    public String getContactPosition(){
        Contact contact = getContact();
        return contact!=null?contact.contact_position:"--";
    }
    /**
     * Uses the mobile number unless it is empty or "--", in which case it uses the landline;
     * returns "" when no contact qualifies.
     */
    public String getContactPhone(){
        Contact contact = getContact();
        return contact!=null?
                StringUtil.isEmptyStr(contact.contact_mobile) || "--".equals(contact.contact_mobile) ?
                        contact.contact_tel : contact.contact_mobile
                :"";
    }
    /**
     * A mobile of "--" is swapped for "" before isEmptyDefault chooses between the mobile and the
     * landline.
     */
    public String getContactMobileOrPhone(){
        Contact contact = getContact();
        return contact!=null?
                StringUtil.isEmptyDefault(!StringUtil.isEmptyStr(contact.contact_mobile)&&"--".equals(contact.contact_mobile)?"":contact.contact_mobile,contact.contact_tel)
                :"";
    }

    /**
     * Returns "--" for an empty date, otherwise reformats it through DateUtil into yyyy-MM-dd.
     */
    public String getRegistrationDate(){
        if(StringUtil.isEmptyStr(RegistrationDate)){
            return "--";
        }else{
            return DateUtil.changeFormat(RegistrationDate,"yyyy-MM-dd");
        }
    }

    /**
     * A value of 0 shows "--". A value of 500 shows "500.0万", because a float keeps its decimal
     * when concatenated. A value of 25000 is over 9999, so it is divided by 10000 and shows
     * "2.5亿".
     */
    public String getRegisteredCapital(){
        if(0f == RegisteredCapital){
            return "--";
        }else if(RegisteredCapital > 9999){
            float rmoney = RegisteredCapital/10000;
            return rmoney+"亿";
        }else{
            return RegisteredCapital+"万";
        }

    }

    /**
     * Returns the first element, or "" for a null or empty list, so a missing list never throws
     * here.
     */
    private String getCurrStr(List<String> strings){
        return strings!=null && !strings.isEmpty()?strings.get(0):"";
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Introduction);
        dest.writeString(Type);
        dest.writeString(BusinessModel);
        dest.writeString(Employees);
        dest.writeString(AnnualTurnover);
        dest.writeString(LeadingMarket);
        dest.writeStringList(MainIndustry);
        dest.writeStringList(MainProducts);
        dest.writeStringList(Phone);
        dest.writeStringList(Fax);
        dest.writeStringList(Email);
        dest.writeList(Contacts);
        dest.writeString(PostCode);
        dest.writeString(Address);
        dest.writeString(WebSite);
        dest.writeFloat(RegisteredCapital);
        dest.writeString(Domicile);
        dest.writeString(RegistrationDate);
        dest.writeString(LegalPerson);
        dest.writeString(Profil);
        dest.writeString(Form);
        dest.writeInt(ZhuoHiIndex);
        dest.writeString(TimeStamp);
    }
}
