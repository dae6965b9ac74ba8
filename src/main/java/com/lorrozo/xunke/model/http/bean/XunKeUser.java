/*
 * Holds an observable user profile for data binding that can also be passed as an Android
 * Parcelable. Each setter writes its field and then notifies the bindable ids of every getter
 * derived from it, for example userName and vipName. Derived getters compute the VIP state, the
 * display names and the formatted dates. The contact name and position are read from Company
 * rather than from the fields of the same name. The Parcel constructor and writeToParcel must keep
 * exactly the same field order.
 */
package com.lorrozo.xunke.model.http.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.StringUtil;

import java.util.Date;

// notifyPropertyChanged ids are the generated data binding property ids
public class XunKeUser extends BaseObservable implements Parcelable {
    public String UserName = "";
    public String Mobile = "";
    public String NickName = "";
    public int Sex;
    public long Birthday;
    public String Industrys = "";
    public String Address = "";
    public String QQ = "";
    public String Email = "";
    public String Image = "";
    public String Introduction = "";
    public String Uuid = "";
    public int UniqueId;
    public String WeichatId = "";
    public String QQId = "";
    public int MinUid;
    /**
     * May be null; the contact getters below then return empty strings.
     */
    public XunKeUserCompany Company;
    /**
     * Raw flag; isVip also requires a valid end time.
     */
    public boolean vip = false;
    public String vipEndTime = "";
    /**
     * Epoch milliseconds, where 0 means the VIP status has no end. setVipEndData keeps vipEndTime
     * in step with it.
     */
    public long vipEndData = 0;
    /**
     * Stored and parcelled, but getContectName and getContentPostion read from Company instead.
     */
    public String contectName = "";
    public String contentPostion = "";

    public XunKeUser() {}

    /**
     * Reads in the same order writeToParcel writes; vipEndData comes last in both, so a new field
     * must go at the same position in each.
     */
    protected XunKeUser(Parcel in) {
        UserName = in.readString();
        Mobile = in.readString();
        NickName = in.readString();
        Sex = in.readInt();
        Birthday = in.readLong();
        Industrys = in.readString();
        Address = in.readString();
        QQ = in.readString();
        Email = in.readString();
        Image = in.readString();
        Introduction = in.readString();
        Uuid = in.readString();
        UniqueId = in.readInt();
        WeichatId = in.readString();
        QQId = in.readString();
        MinUid = in.readInt();
        // Uses the company class's loader so the nested Parcelable can be instantiated.
        Company = in.readParcelable(XunKeUserCompany.class.getClassLoader());
        // The boolean is sent as a byte, 1 for true and 0 for false.
        vip = in.readByte() != 0;
        vipEndTime = in.readString();
        contectName = in.readString();
        contentPostion = in.readString();
        vipEndData = in.readLong();
    }

    /**
     * Must mirror the Parcel constructor's order field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserName);
        dest.writeString(Mobile);
        dest.writeString(NickName);
        dest.writeInt(Sex);
        dest.writeLong(Birthday);
        dest.writeString(Industrys);
        dest.writeString(Address);
        dest.writeString(QQ);
        dest.writeString(Email);
        dest.writeString(Image);
        dest.writeString(Introduction);
        dest.writeString(Uuid);
        dest.writeInt(UniqueId);
        dest.writeString(WeichatId);
        dest.writeString(QQId);
        dest.writeInt(MinUid);
        dest.writeParcelable(Company, flags);
        dest.writeByte((byte) (vip ? 1 : 0));
        dest.writeString(vipEndTime);
        dest.writeString(contectName);
        dest.writeString(contentPostion);
        dest.writeLong(vipEndData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this to rebuild single instances and arrays.
     */
    public static final Creator<XunKeUser> CREATOR = new Creator<XunKeUser>() {
        @Override
        public XunKeUser createFromParcel(Parcel in) {
            return new XunKeUser(in);
        }

        @Override
        public XunKeUser[] newArray(int size) {
            return new XunKeUser[size];
        }
    };

    @Bindable
    public String getUserName() {
        return UserName;
    }

    @Bindable
    public String getVipName() {
        // Third-party login names ending in _WX or _QQ show NickName instead; for example,
        // "abc_WX" with nickname "Tom" shows "Tom". UserName must not be null.
        return UserName.endsWith("_WX") || UserName.endsWith("_QQ") ? NickName : getUserName();
    }

    @Bindable
    public String getMobile() {
        return Mobile;
    }

    @Bindable
    public int getSex() {
        return Sex;
    }

    @Bindable
    public String getIndustrys() {
        return Industrys;
    }

    @Bindable
    public String getAddress() {
        return Address;
    }

    @Bindable
    public String getQQ() {
        return QQ;
    }

    @Bindable
    public String getEmail() {
        return Email;
    }

    @Bindable
    public String getImage() {
        return Image;
    }

    @Bindable
    public String getIntroduction() {
        return Introduction;
    }

    @Bindable
    public String getUuid() {
        return Uuid;
    }

    @Bindable
    public int getUniqueId() {
        return UniqueId;
    }

    @Bindable
    public String getWeichatId() {
        return WeichatId;
    }

    @Bindable
    public String getQQId() {
        return QQId;
    }

    @Bindable
    public int getMinUid() {
        return MinUid;
    }

    @Bindable
    public boolean isVip() {
        // True only when the flag is set and the end time is either 0 or still in the future; for
        // example, vip true with vipEndData one hour ago gives false.
        return this.vip && (getVipEndData() > System.currentTimeMillis() || 0 == vipEndData);
    }

    @Bindable
    public String getNickName() {
        // Falls back to Mobile when NickName is empty as judged by StringUtil.isEmptyStr.
        return StringUtil.isEmptyStr(NickName) ? Mobile : NickName;
    }

    public String getSexName() {
        // A value of 0 gives the first label; any other value gives the second.
        return Sex == 0 ? "男" : "女";
    }

    @Bindable
    public String getBirthday() {
        // There is no zero check, unlike the company's registration date getter.
        return DateUtil.formatDate(new Date(Birthday), "yyyy-MM-dd");
    }

    /**
     * Also notifies vipName, because getVipName reads UserName.
     */
    public void setUserName(String UserName) {
        this.UserName = UserName;
        notifyPropertyChanged(BR.userName);
        notifyPropertyChanged(BR.vipName);
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
        notifyPropertyChanged(BR.mobile);
    }

    /**
     * Also notifies vipName, because getVipName returns NickName for third-party accounts.
     */
    public void setNickName(String NickName) {
        this.NickName = NickName;
        notifyPropertyChanged(BR.nickName);
        notifyPropertyChanged(BR.vipName);
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
        notifyPropertyChanged(BR.sex);
    }

    public void setBirthday(long Birthday) {
        this.Birthday = Birthday;
        notifyPropertyChanged(BR.birthday);
    }

    public void setIndustrys(String Industrys) {
        this.Industrys = Industrys;
        notifyPropertyChanged(BR.industrys);
    }

    public void setAddress(String Address) {
        this.Address = Address;
        notifyPropertyChanged(BR.address);
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
        notifyPropertyChanged(BR.qQ);
    }

    public void setEmail(String Email) {
        this.Email = Email;
        notifyPropertyChanged(BR.email);
    }

    public void setImage(String Image) {
        this.Image = Image;
        notifyPropertyChanged(BR.image);
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
        notifyPropertyChanged(BR.introduction);
    }

    public void setUuid(String Uuid) {
        this.Uuid = Uuid;
        notifyPropertyChanged(BR.uuid);
    }

    public void setUniqueId(int UniqueId) {
        this.UniqueId = UniqueId;
        notifyPropertyChanged(BR.uniqueId);
    }

    public void setWeichatId(String WeichatId) {
        this.WeichatId = WeichatId;
        notifyPropertyChanged(BR.weichatId);
    }

    public void setQQId(String QQId) {
        this.QQId = QQId;
        notifyPropertyChanged(BR.qQId);
    }

    public void setMinUid(int MinUid) {
        this.MinUid = MinUid;
        notifyPropertyChanged(BR.minUid);
    }

    public void setVip(boolean vip) {
        this.vip = vip;
        notifyPropertyChanged(BR.vip);
    }

    public void setCompany(XunKeUserCompany company) {
        Company = company;
        notifyPropertyChanged(BR.company);
    }

    public String getContectName() {
        // Comes from the company's chosen valid contact, not from the contectName field.
        return Company == null ? "" : Company.getContactName();
    }

    public String getContentPostion() {
        return Company == null ? "" : Company.getContactPostion();
    }

    @Bindable
    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
        notifyPropertyChanged(BR.vipEndTime);
    }

    @Bindable
    public long getVipEndData() {
        return vipEndData;
    }

    /**
     * Also derives vipEndTime as yyyy-MM-dd and notifies vipEndTime through setVipEndTime; no id
     * is notified for vipEndData itself.
     */
    public void setVipEndData(long vipEndData) {
        this.vipEndData = vipEndData;
        String str_date = DateUtil.formatDate(new Date(vipEndData), "yyyy-MM-dd");
        setVipEndTime(str_date);
    }

    /**
     * Only stores the value, with no notification; getContectName does not read it.
     */
    public void setContectName(String contectName) {
        this.contectName = contectName;
    }

    public void setContentPostion(String contentPostion) {
        this.contentPostion = contentPostion;
    }

}
