/*
 * Binds a company profile and two display switches onto a fixed layout of text views, an info
 * table and a label whose visibility can change. Each setter stores its value, ORs a bit into
 * mDirtyFlags and requests a rebind. Property changes on the observed company arrive through
 * onFieldChange, which sets one bit per property. executeBindings then takes and clears the mask
 * under the lock and calls only the getters whose bits are set. It derives the contact line and
 * the two visibilities, and writes a view only when one of that view's bits is set.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompany;
import com.lorrozo.xunke.model.util.StringUtil;

public class ActivityMeCompanyBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression. Each id maps to a slot in the array
     * that mapBindings fills, so the title lands in slot 12, after the bound views in slots 0 to
     * 11.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_me_companyTitle, 12);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView activityMeCompanyTitle;
    @android.support.annotation.NonNull
    private final android.support.v4.widget.NestedScrollView mScrollView;
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mContentLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView mIndustryText;
    @android.support.annotation.NonNull
    private final android.widget.TextView mMainProductText;
    @android.support.annotation.NonNull
    private final android.widget.TableLayout mInfoTable;
    @android.support.annotation.NonNull
    private final android.widget.TextView mMeOnlyView;
    @android.support.annotation.NonNull
    private final android.widget.TextView mNameText;
    @android.support.annotation.NonNull
    private final android.widget.TextView mContactText;
    @android.support.annotation.NonNull
    private final android.widget.TextView mLegalText;
    @android.support.annotation.NonNull
    private final android.widget.TextView mCapitalText;
    @android.support.annotation.NonNull
    private final android.widget.TextView mRegistTimesText;
    @android.support.annotation.NonNull
    private final android.widget.TextView mAddressText;
    // variables
    private com.lorrozo.xunke.model.http.bean.XunKeUserCompany mMeCompany;
    /**
     * Boxed, so it can be null. executeBindings treats null like false: the table keeps visibility
     * 0, which is View.VISIBLE.
     */
    private java.lang.Boolean mShowEmpty;
    private boolean mIsme;
    /**
     * Holds one bit per input. It starts with every bit set, but the constructor's invalidateAll
     * replaces it at once with 0x1000, the full-refresh bit that every view mask in
     * executeBindings contains.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMeCompanyBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 reserves one observed-object slot, index 0, which setMeCompany and onFieldChange
        // use for the company.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree and fills 13 slots. Bound views are found by their tags,
        // and the title by its id from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.activityMeCompanyTitle = (android.widget.TextView) bindings[12];
        this.mScrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mContentLayout = (android.widget.FrameLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.mIndustryText = (android.widget.TextView) bindings[10];
        this.mIndustryText.setTag(null);
        this.mMainProductText = (android.widget.TextView) bindings[11];
        this.mMainProductText.setTag(null);
        this.mInfoTable = (android.widget.TableLayout) bindings[2];
        this.mInfoTable.setTag(null);
        this.mMeOnlyView = (android.widget.TextView) bindings[3];
        this.mMeOnlyView.setTag(null);
        this.mNameText = (android.widget.TextView) bindings[4];
        this.mNameText.setTag(null);
        this.mContactText = (android.widget.TextView) bindings[5];
        this.mContactText.setTag(null);
        this.mLegalText = (android.widget.TextView) bindings[6];
        this.mLegalText.setTag(null);
        this.mCapitalText = (android.widget.TextView) bindings[7];
        this.mCapitalText.setTag(null);
        this.mRegistTimesText = (android.widget.TextView) bindings[8];
        this.mRegistTimesText.setTag(null);
        this.mAddressText = (android.widget.TextView) bindings[9];
        this.mAddressText.setTag(null);
        setRootTag(root);
        // Guarantees that the first executeBindings writes every view, even if no variable has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit and drops any pending per-field bits, since
                // 0x1000 already selects every view.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that has not yet been written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 43, 50 and 72 reach the three setters. Any other id changes nothing and returns
        // false, so a caller setting a variable this layout lacks gets false rather than an error.
        switch(variableId) {
        
            case 43 :
                setIsme((java.lang.Boolean) variable);
                break;
            case 50 :
                setMeCompany((com.lorrozo.xunke.model.http.bean.XunKeUserCompany) variable);
                break;
            case 72 :
                setShowEmpty((java.lang.Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMeCompany(@android.support.annotation.Nullable com.lorrozo.xunke.model.http.bean.XunKeUserCompany MeCompany) {
        // Registers a listener on the new company in observed slot 0, so its later property
        // changes reach onFieldChange.
        updateRegistration(0, MeCompany);
        this.mMeCompany = MeCompany;
        synchronized(this) {
            // 0x1 is in every company-derived view mask, so a new company rewrites all eight
            // company text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.meCompany);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.lorrozo.xunke.model.http.bean.XunKeUserCompany getMeCompany() {
        return mMeCompany;
    }
    public void setShowEmpty(@android.support.annotation.Nullable java.lang.Boolean ShowEmpty) {
        // Unlike the company, this value is not observed, so only another call to this setter
        // updates the table.
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            // 0x2 drives only the info table's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showEmpty);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.Boolean getShowEmpty() {
        return mShowEmpty;
    }
    public void setIsme(boolean Isme) {
        this.mIsme = Isme;
        synchronized(this) {
            // 0x4 drives only mMeOnlyView's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isme);
        super.requestRebind();
    }
    public boolean getIsme() {
        return mIsme;
    }

    public static ActivityMeCompanyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil, so the parent and attachToRoot are honoured for the
     * activity_me_company layout.
     */
    public static ActivityMeCompanyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMeCompanyBinding>inflate(inflater, com.lorrozo.xunke.R.layout.activity_me_company, root, attachToRoot, bindingComponent);
    }
    public static ActivityMeCompanyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeCompanyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the detached root to bind, which checks its tag.
        return bind(inflater.inflate(com.lorrozo.xunke.R.layout.activity_me_company, null, false), bindingComponent);
    }
    public static ActivityMeCompanyBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMeCompanyBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Any other view, including one with a null tag, gets
        // a RuntimeException instead of a binding with mismatched slots.
        if ("layout/activity_me_company_0".equals(view.getTag())) {
            return new ActivityMeCompanyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the company, is observed. Other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMeCompany((com.lorrozo.xunke.model.http.bean.XunKeUserCompany) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMeCompany(XunKeUserCompany MeCompany, int fieldId) {
        long flag;
        // Maps each changed property id to the bit of the view that reads it. For example, id 56
        // sets 0x8, which only the name mask 0x1009 contains, so only the name text is rewritten.
        // Ids 14 and 15 set 0x20 and 0x10, which both fall inside the contact mask 0x1031. Id 0
        // sets 0x1, the same as a new company, and unknown ids return false without setting
        // anything.
        switch (fieldId) {
            case 0 :
                flag = 0x1L;
                break;
            case 2 :
                flag = 0x200L;
                break;
            case 14 :
                flag = 0x20L;
                break;
            case 15 :
                flag = 0x10L;
                break;
            case 37 :
                flag = 0x400L;
                break;
            case 44 :
                flag = 0x40L;
                break;
            case 46 :
                flag = 0x800L;
                break;
            case 56 :
                flag = 0x8L;
                break;
            case 64 :
                flag = 0x80L;
                break;
            case 66 :
                flag = 0x100L;
                break;
            default:
                return false;
        }
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the mask under the lock. A change that arrives while the views are
            // being written sets fresh bits, which keep hasPendingBindings true.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once, so the whole pass works from one consistent set of values.
        XunKeUserCompany meCompany = mMeCompany;
        java.lang.Boolean showEmpty = mShowEmpty;
        boolean isme = mIsme;
        String industry = null;
        String registTimes = null;
        String name = null;
        String contactPostion = null;
        String mainProduct = null;
        String registCapital = null;
        String address = null;
        String legal = null;
        String contactName = null;
        String contactNameWithPostion = null;
        String contactText = null;
        boolean contactPostionEmpty = false;
        int showEmptyVisibility = 0;
        int ismeVisibility = 0;

        // 0x1ff9 is the union of every company-derived bit (0x1 and 0x8 through 0x800) plus
        // 0x1000. When only showEmpty or isme changed, no getter runs.
        if ((dirtyFlags & 0x1ff9L) != 0) {
            // Each getter runs only when its view's mask matches and the company is non-null.
            // Otherwise the local stays null and the view receives null.
            if ((dirtyFlags & 0x1401L) != 0 && meCompany != null) {
                industry = meCompany.getIndustry();
            }
            if ((dirtyFlags & 0x1101L) != 0 && meCompany != null) {
                registTimes = meCompany.getRegistTimes();
            }
            if ((dirtyFlags & 0x1009L) != 0 && meCompany != null) {
                name = meCompany.getName();
            }
            if ((dirtyFlags & 0x1031L) != 0) {
                if (meCompany != null) {
                    contactPostion = meCompany.getContactPostion();
                }
                contactPostionEmpty = StringUtil.isEmptyStr(contactPostion);
                // The position's emptiness chooses between two branch bits, 0x40000 and 0x20000.
                // These exist only in this local copy and never reach mDirtyFlags.
                if (contactPostionEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x1801L) != 0 && meCompany != null) {
                mainProduct = meCompany.getMainProduct();
            }
            if ((dirtyFlags & 0x1081L) != 0 && meCompany != null) {
                registCapital = meCompany.getRegistCapital();
            }
            if ((dirtyFlags & 0x1201L) != 0 && meCompany != null) {
                address = meCompany.getAddress();
            }
            if ((dirtyFlags & 0x1041L) != 0 && meCompany != null) {
                legal = meCompany.getLegal();
            }
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            if (showEmpty != null && showEmpty) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            // A null value keeps the default 0 (View.VISIBLE), the same result as false. True
            // hides the table with INVISIBLE, so it still takes up its space.
            if (showEmpty != null) {
                showEmptyVisibility = showEmpty ? View.INVISIBLE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            if (isme) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
            // isme is primitive, so there is no null case: true shows the label and false makes it
            // INVISIBLE.
            ismeVisibility = isme ? View.VISIBLE : View.INVISIBLE;
        }
        // 0x60000 is set only when the contact block above ran, so the contact name is fetched
        // only together with the position.
        if ((dirtyFlags & 0x60000L) != 0) {
            if (meCompany != null) {
                contactName = meCompany.getContactName();
            }
            // a non-empty postion is shown as "name [postion]"
            if ((dirtyFlags & 0x20000L) != 0) {
                contactNameWithPostion = contactName + " [" + contactPostion + "]";
            }
        }
        if ((dirtyFlags & 0x1031L) != 0) {
            // Example: a name X with an empty position gives X, and the same name with position Y
            // gives X [Y].
            contactText = contactPostionEmpty ? contactName : contactNameWithPostion;
        }

        // Each view is written only when its mask matched, so unchanged views are left alone.
        // Every text mask pairs that view's own property bit with 0x1 and 0x1000.
        if ((dirtyFlags & 0x1401L) != 0) {
            TextViewBindingAdapter.setText(this.mIndustryText, industry);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.mMainProductText, mainProduct);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            this.mInfoTable.setVisibility(showEmptyVisibility);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            this.mMeOnlyView.setVisibility(ismeVisibility);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            TextViewBindingAdapter.setText(this.mNameText, name);
        }
        if ((dirtyFlags & 0x1031L) != 0) {
            TextViewBindingAdapter.setText(this.mContactText, contactText);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            TextViewBindingAdapter.setText(this.mLegalText, legal);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            TextViewBindingAdapter.setText(this.mCapitalText, registCapital);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            TextViewBindingAdapter.setText(this.mRegistTimesText, registTimes);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            TextViewBindingAdapter.setText(this.mAddressText, address);
        }
    }
}
