/*
 * Inflates or wraps the activity_add_record_menu layout and connects its six buttons to a single
 * AddRecordHandler: five image buttons call clickMenu and the text button calls textClick. Setting
 * the handler or invalidating marks bits in mDirtyFlags and asks for a rebind. executeBindings
 * later takes a snapshot of those bits and clears them under the object lock. When either bit is
 * set, it installs or clears the click listeners. Two reusable listener objects hold the current
 * handler, so a handler swap updates them in place instead of allocating new ones.
 */
package com.lorrozo.xunke.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lorrozo.xunke.BR;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.manage.AddRecordHandler;

public class ActivityAddRecordMenuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by resource id rather than by binding tag, mapped to their slot in the
     * 11-element bindings array; slots 0 to 6 are the tagged views cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.record_menu_editLay, 7);
        sViewsWithIds.put(R.id.record_menu_edit, 8);
        sViewsWithIds.put(R.id.record_menu_bottomLay, 9);
        sViewsWithIds.put(R.id.record_menu_contetnLay, 10);
    }

    /**
     * Handler whose clickMenu and textClick methods receive the button clicks; it is null until
     * setAddRecordHandler is called, and while it is null no listeners are installed.
     */
    private AddRecordHandler mAddRecordHandler;

    /**
     * Cached listener that forwards to clickMenu; it is created on the first bind with a non-null
     * handler and reused afterwards.
     */
    private OnClickListenerImpl mClickMenuListener;

    private OnClickListenerImpl1 mTextClickListener;

    public final LinearLayout recordMenuBottomLay;

    public final ImageButton recordMenuCameraBtn;

    public final FrameLayout recordMenuContetnLay;

    public final EditText recordMenuEdit;

    public final LinearLayout recordMenuEditLay;

    public final ImageButton recordMenuImagBtn;

    public final ImageButton recordMenuRemindBtn;

    public final ImageButton recordMenuTagBtn;

    public final Button recordMenuTextBtn;

    public final ImageButton recordMenuVoiceBtn;

    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a changed handler and bit 0x2 a full invalidation; any nonzero value means a
     * rebind is pending. It starts at -1, but the constructor's invalidateAll overwrites it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddRecordMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Walks the view tree once and fills 11 slots: indexes 0 to 6 from tagged views and 7 to
        // 10 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.recordMenuBottomLay = ((LinearLayout) bindings[9]);
        this.recordMenuCameraBtn = ((ImageButton) bindings[5]);
        // Clearing the tag drops the binding marker once the view has been captured into its
        // field.
        this.recordMenuCameraBtn.setTag(null);
        this.recordMenuContetnLay = ((FrameLayout) bindings[10]);
        this.recordMenuEdit = ((EditText) bindings[8]);
        this.recordMenuEditLay = ((LinearLayout) bindings[7]);
        this.recordMenuImagBtn = ((ImageButton) bindings[4]);
        this.recordMenuImagBtn.setTag(null);
        this.recordMenuRemindBtn = ((ImageButton) bindings[3]);
        this.recordMenuRemindBtn.setTag(null);
        this.recordMenuTagBtn = ((ImageButton) bindings[6]);
        this.recordMenuTagBtn.setTag(null);
        this.recordMenuTextBtn = ((Button) bindings[1]);
        this.recordMenuTextBtn.setTag(null);
        this.recordMenuVoiceBtn = ((ImageButton) bindings[2]);
        this.recordMenuVoiceBtn.setTag(null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        // Attaching this binding to the root lets later lookups on the same view find it.
        setRootTag(root);
        // Forces the first executeBindings so the buttons start in a consistent state, with null
        // listeners until a handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so a pending handler bit is replaced; 0x2 still
                // falls inside the 0x3 mask used by executeBindings, so the listeners are rebound
                // anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setAddRecordHandler((AddRecordHandler) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAddRecordHandler(AddRecordHandler addRecordHandler) {
        this.mAddRecordHandler = addRecordHandler;
        // Marking dirty under the lock keeps the flag consistent with executeBindings, which reads
        // and zeroes mDirtyFlags under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.addRecordHandler);
        super.requestRebind();
    }
    public AddRecordHandler getAddRecordHandler() {
        return mAddRecordHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step; a setter running after this point sets a fresh
        // bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl addRecordHandlerClickMenuListener = null;
        OnClickListenerImpl1 addRecordHandlerTextClickListener = null;
        com.lorrozo.xunke.view.manage.AddRecordHandler addRecordHandler = mAddRecordHandler;

        // Mask 0x3 covers both the handler bit and the invalidate bit. Example: after
        // setAddRecordHandler(h) the flags are 0x1, and 0x1 & 0x3 = 1, so both listeners are
        // pointed at h.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler both locals stay null, so the block below removes the listeners
            // from every button.
            if (addRecordHandler != null) {
                // read com.lorrozo.xunke.view.manage.AddRecordHandler.clickMenu(android.view.View)
                if (mClickMenuListener == null) {
                    addRecordHandlerClickMenuListener = new OnClickListenerImpl();
                    mClickMenuListener = addRecordHandlerClickMenuListener;
                }
                else {
                    addRecordHandlerClickMenuListener = mClickMenuListener;
                }
                // setValue returns null only for a null handler, which cannot occur inside this
                // branch, so this keeps the same instance.
                addRecordHandlerClickMenuListener = addRecordHandlerClickMenuListener.setValue(addRecordHandler);
                // read com.lorrozo.xunke.view.manage.AddRecordHandler.textClick(android.view.View)
                if (mTextClickListener == null) {
                    addRecordHandlerTextClickListener = new OnClickListenerImpl1();
                    mTextClickListener = addRecordHandlerTextClickListener;
                }
                else {
                    addRecordHandlerTextClickListener = mTextClickListener;
                }
                addRecordHandlerTextClickListener = addRecordHandlerTextClickListener.setValue(addRecordHandler);
            }
        }

        // Same mask as above; listener lookup and view updates are kept as separate steps.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recordMenuCameraBtn.setOnClickListener(addRecordHandlerClickMenuListener);
            this.recordMenuImagBtn.setOnClickListener(addRecordHandlerClickMenuListener);
            this.recordMenuRemindBtn.setOnClickListener(addRecordHandlerClickMenuListener);
            this.recordMenuTagBtn.setOnClickListener(addRecordHandlerClickMenuListener);
            // Only the text button goes to textClick; the other five share one clickMenu listener,
            // and the View passed to clickMenu is the only thing that tells them apart.
            this.recordMenuTextBtn.setOnClickListener(addRecordHandlerTextClickListener);
            this.recordMenuVoiceBtn.setOnClickListener(addRecordHandlerClickMenuListener);
        }
    }
    public static ActivityAddRecordMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddRecordMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddRecordMenuBinding>inflate(inflater, com.lorrozo.xunke.R.layout.activity_add_record_menu, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddRecordMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddRecordMenuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates and wraps the result
        // through bind.
        return bind(inflater.inflate(com.lorrozo.xunke.R.layout.activity_add_record_menu, null, false), bindingComponent);
    }
    public static ActivityAddRecordMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddRecordMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's own tag; a view from another layout, or one with no
        // tag, fails here with a RuntimeException naming the tag found.
        if (!"layout/activity_add_record_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddRecordMenuBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): addRecordHandler
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorrozo.xunke.view.manage.AddRecordHandler value;
        /**
         * Returning null for a null handler lets the caller install no listener rather than one
         * that would fail on click.
         */
        public OnClickListenerImpl1 setValue(com.lorrozo.xunke.view.manage.AddRecordHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Requires value to be non-null; executeBindings installs this listener only after
            // setValue was given a non-null handler.
            this.value.textClick(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorrozo.xunke.view.manage.AddRecordHandler value;
        public OnClickListenerImpl setValue(com.lorrozo.xunke.view.manage.AddRecordHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMenu(arg0); 
        }
    }
}
