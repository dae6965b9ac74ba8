/*
 * Binds the home header layout to a live weather object and a handler. Setters record which input
 * changed as bits in a dirty mask and ask for a rebind; executeBindings later reads that mask,
 * pulls city, weather, temperature, time and icon from the two objects, writes them into the views
 * and installs the three menu button click listeners. Text views depend only on the weather
 * object, the listeners only on the handler, and the day text and icon on both, so each group
 * refreshes only when one of its inputs changed. The static inflate and bind methods build an
 * instance for a new or existing view.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.weather.LocalWeatherLive;
import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.home.HomeHandler;

public class MainHomeHeardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, keyed by resource id with their slot in the
     * bindings array; slots 9 to 13 follow the root at 0 and the bound views at 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_home_hotLay, 9);
        sViewsWithIds.put(R.id.main_home_hotT, 10);
        sViewsWithIds.put(R.id.main_home_menuLay, 11);
        sViewsWithIds.put(R.id.main_home_menuNoticeBtn, 12);
        sViewsWithIds.put(R.id.main_home_wertherNoticT, 13);
    }

    // views
    public final TextView mainHomeCityT;
    public final LinearLayout mainHomeHotLay;
    public final TextView mainHomeHotT;
    public final LinearLayout mainHomeMenuLay;
    public final Button mainHomeMenuNearBtn;
    public final Button mainHomeMenuNoticeBtn;
    public final Button mainHomeMenuSearchBtn;
    public final Button mainHomeMenuSupportBtn;
    public final TextView mainHomeWertherDayT;
    public final TextView mainHomeWertherDetailT;
    public final ImageView mainHomeWertherIcon;
    public final TextView mainHomeWertherNoticT;
    public final TextView mainHomeWertherTempT;
    /**
     * The root layout, kept private because it has no id of its own.
     */
    private final LinearLayout mboundView0;
    // variables
    private HomeHandler mHomeHandler;
    private LocalWeatherLive mLocalWether;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MainHomeHeardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns a 14-slot array whose order the casts below rely
        // on: root at 0, bound views at 1 to 8, id-only views at 9 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mainHomeCityT = (TextView) bindings[8];
        // Bound views have their tag cleared once mapping has found them; the id-only views at 9
        // to 13 are left untouched.
        this.mainHomeCityT.setTag(null);
        this.mainHomeHotLay = (LinearLayout) bindings[9];
        this.mainHomeHotT = (TextView) bindings[10];
        this.mainHomeMenuLay = (LinearLayout) bindings[11];
        this.mainHomeMenuNearBtn = (Button) bindings[2];
        this.mainHomeMenuNearBtn.setTag(null);
        this.mainHomeMenuNoticeBtn = (Button) bindings[12];
        this.mainHomeMenuSearchBtn = (Button) bindings[1];
        this.mainHomeMenuSearchBtn.setTag(null);
        this.mainHomeMenuSupportBtn = (Button) bindings[3];
        this.mainHomeMenuSupportBtn.setTag(null);
        this.mainHomeWertherDayT = (TextView) bindings[6];
        this.mainHomeWertherDayT.setTag(null);
        this.mainHomeWertherDetailT = (TextView) bindings[7];
        this.mainHomeWertherDetailT.setTag(null);
        this.mainHomeWertherIcon = (ImageView) bindings[5];
        this.mainHomeWertherIcon.setTag(null);
        this.mainHomeWertherNoticT = (TextView) bindings[13];
        this.mainHomeWertherTempT = (TextView) bindings[4];
        this.mainHomeWertherTempT.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before either variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier single-variable bits fold into 0x4, which
                // every mask tested in executeBindings includes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x4 from invalidateAll, means the views still lag the
            // variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; a value of the wrong type throws
        // ClassCastException, and an unknown id returns false so the caller learns this layout
        // lacks that variable.
        switch(variableId) {
            case 45 :
                setLocalWether((LocalWeatherLive) variable);
                break;
            case 32 :
                setHomeHandler((HomeHandler) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the weather object, sets bit 0x1, notifies observers of this binding and schedules a
     * rebind; the views change only when executeBindings runs.
     */
    public void setLocalWether(LocalWeatherLive LocalWether) {
        this.mLocalWether = LocalWether;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.localWether);
        super.requestRebind();
    }
    public LocalWeatherLive getLocalWether() {
        return mLocalWether;
    }
    /**
     * Same pattern as the weather setter, using bit 0x2.
     */
    public void setHomeHandler(HomeHandler HomeHandler) {
        this.mHomeHandler = HomeHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.homeHandler);
        super.requestRebind();
    }
    public HomeHandler getHomeHandler() {
        return mHomeHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a setter running during this pass sets
        // fresh bits that cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String localWetherWeather = null;
        java.lang.String homeHandlerGetWearthTime = null;
        Drawable homeHandlerGetWeartherRes = null;
        Drawable localWetherWeatherIcon = null;
        boolean localWetherJavaLangObjectNull = false;
        java.lang.String localWetherCity = null;
        com.amap.api.services.weather.LocalWeatherLive localWether = mLocalWether;
        android.view.View.OnClickListener homeHandlerNearClickAndroidViewViewComZoxXunkeViewHomeHomeHandler = null;
        com.lorrozo.xunke.view.home.HomeHandler homeHandler = mHomeHandler;
        android.view.View.OnClickListener homeHandlerSupportClickAndroidViewViewComZoxXunkeViewHomeHomeHandler = null;
        android.view.View.OnClickListener homeHandlerSearchClickAndroidViewViewComZoxXunkeViewHomeHomeHandler = null;
        java.lang.String stringViewgetRootGetResourc = null;
        java.lang.String localWetherTemperature = null;

        // Runs on any change (0x7 is 0x1, 0x2 and 0x4 together). Records whether weather is null
        // as a local-only bit, 0x10 for null and 0x8 for present, which the icon steps read;
        // getWearthTime is called whenever a handler exists, even with a null weather object.
        if ((dirtyFlags & 0x7L) != 0) {
            // read localWether == null
            localWetherJavaLangObjectNull = localWether == null;
            dirtyFlags |= localWetherJavaLangObjectNull ? 0x10L : 0x8L;
            if (homeHandler != null) {
                // read homeHandler.getWearthTime(localWether)
                homeHandlerGetWearthTime = homeHandler.getWearthTime(localWether);
            }
        }
        // Example: a handler-only change with weather set gives mask 0x2 plus 0x8, so the icon is
        // fetched from the handler; with null weather the mask has 0x10 instead and this call is
        // skipped.
        if ((dirtyFlags & 0x8L) != 0 && homeHandler != null) {

                // read homeHandler.getWeartherRes(localWether)
                homeHandlerGetWeartherRes = homeHandler.getWeartherRes(localWether);
        }
        // Null weather shows the transpanse drawable; otherwise the handler's drawable, which
        // stays null when no handler is set.
        if ((dirtyFlags & 0x7L) != 0) {

                // read localWether == null ? @drawable/transpanse : homeHandler.getWeartherRes(localWether)
                localWetherWeatherIcon = localWetherJavaLangObjectNull ? getDrawableFromResource(getRoot(), com.lorrozo.xunke.R.drawable.transpanse) : homeHandlerGetWeartherRes;
        }
        // Mask 0x5 means a weather change or full refresh; a handler-only change (0x2) leaves the
        // city, detail and temperature texts as they are.
        if ((dirtyFlags & 0x5L) != 0) {

                if (localWether != null) {
                    // read localWether.getWeather()
                    localWetherWeather = localWether.getWeather();
                    // read localWether.getCity()
                    localWetherCity = localWether.getCity();
                    // read localWether.getTemperature()
                    localWetherTemperature = localWether.getTemperature();
                }
                // read localWether.getTemperature() + @string/weidu
                stringViewgetRootGetResourc = new StringBuilder().append(localWetherTemperature).append(getRoot().getResources().getString(com.lorrozo.xunke.R.string.weidu)).toString();
        }
        // Each wrapper is bound to the current handler. With no handler this block is skipped, the
        // three listener locals stay null, and the step below clears the buttons' click listeners.
        if ((dirtyFlags & 0x6L) != 0 && homeHandler != null) {

                // read homeHandler::nearClick
                homeHandlerNearClickAndroidViewViewComZoxXunkeViewHomeHomeHandler = ((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(homeHandler);
                // read homeHandler::supportClick
                homeHandlerSupportClickAndroidViewViewComZoxXunkeViewHomeHomeHandler = ((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(homeHandler);
                // read homeHandler::searchClick
                homeHandlerSearchClickAndroidViewViewComZoxXunkeViewHomeHomeHandler = ((mAndroidViewViewOnCl2 == null) ? (mAndroidViewViewOnCl2 = new OnClickListenerImpl2()) : mAndroidViewViewOnCl2).setValue(homeHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mainHomeCityT, localWetherCity);
            TextViewBindingAdapter.setText(this.mainHomeWertherDetailT, localWetherWeather);
            TextViewBindingAdapter.setText(this.mainHomeWertherTempT, stringViewgetRootGetResourc);
        }
        // Runs on a handler change or full refresh, so a weather-only change keeps the existing
        // listeners.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mainHomeMenuNearBtn.setOnClickListener(homeHandlerNearClickAndroidViewViewComZoxXunkeViewHomeHomeHandler);
            this.mainHomeMenuSearchBtn.setOnClickListener(homeHandlerSearchClickAndroidViewViewComZoxXunkeViewHomeHomeHandler);
            this.mainHomeMenuSupportBtn.setOnClickListener(homeHandlerSupportClickAndroidViewViewComZoxXunkeViewHomeHomeHandler);
        }
        // Day text and icon depend on both inputs, so they refresh on any change.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mainHomeWertherDayT, homeHandlerGetWearthTime);
            ImageViewBindingAdapter.setImageDrawable(this.mainHomeWertherIcon, localWetherWeatherIcon);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private HomeHandler value;
        /**
         * Returns itself only when given a handler, null otherwise, so a missing handler yields no
         * listener; onClick forwards to the stored handler's nearClick.
         */
        public OnClickListenerImpl setValue(HomeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.nearClick(arg0);
        }
    }
    /**
     * Same wrapper pattern, forwarding clicks to supportClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private HomeHandler value;
        public OnClickListenerImpl1 setValue(HomeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.supportClick(arg0);
        }
    }
    /**
     * Same wrapper pattern, forwarding clicks to searchClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private HomeHandler value;
        public OnClickListenerImpl2 setValue(HomeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.searchClick(arg0);
        }
    }
    /**
     * Uses the app-wide default binding component.
     */
    public static MainHomeHeardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeHeardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // The cast holds only if main_home_heard resolves to this binding class.
        return (MainHomeHeardBinding)DataBindingUtil.inflate(inflater, R.layout.main_home_heard, root, attachToRoot, bindingComponent);
    }
    public static MainHomeHeardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeHeardBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(R.layout.main_home_heard, null, false), bindingComponent);
    }
    public static MainHomeHeardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeHeardBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker fails here with RuntimeException rather
        // than with a bad cast during mapping.
        if (!"layout/main_home_heard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainHomeHeardBinding(bindingComponent, view);
    }
}
