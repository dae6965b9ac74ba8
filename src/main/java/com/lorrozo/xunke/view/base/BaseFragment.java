/*
 * Base for dialog-capable fragments that caches the root view across view recreation, records the
 * display size, and reports resume and pause to an analytics handler by class name. onCreateView
 * calls the subclass hook only when no root view is cached; the hook must assign mainLay, which is
 * then returned. onDestroyView drops the cache only for data-bound layouts, so only those are
 * rebuilt the next time.
 */
package com.lorrozo.xunke.view.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorrozo.xunke.model.RxView;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

public abstract class BaseFragment extends AppCompatDialogFragment implements View.OnTouchListener {

    public AppCompatActivity parentActivity;
    public View mainLay;
    public ViewDataBinding mainDataBinding;
    public int displayWidth,displayHeigth;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentActivity = ((AppCompatActivity)getActivity());

        DisplayMetrics dm = new DisplayMetrics();
        parentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The root view is cached and reused when the view is recreated, unless it has a data
        // binding. It must be detached from its old parent, or adding it again throws.
        if(mainLay!=null){
            ViewGroup parent = (ViewGroup)mainLay.getParent();
            if(parent!=null) {
                parent.removeView(mainLay);
            }

        } else {
            // Subclasses inflate here and set mainLay, plus mainDataBinding if they use binding.
            // If mainLay is left null, the fragment gets no view.
            onViewCreatedEx( inflater, container, savedInstanceState);
        }
        if(mainLay!=null)
            mainLay.setOnTouchListener(this);


        // Screen size in pixels, refreshed on every view creation.
        displayWidth = dm.widthPixels;
        displayHeigth = dm.heightPixels;



        return mainLay;
    }
    protected abstract void onViewCreatedEx(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view, so touches do not pass through to
        // whatever lies underneath it.
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
        AnalyticHandler.getAnalyticHandler().analyFragmentResum(this.getClass().getName());
    }
    @Override
    public void onPause() {
        super.onPause();
        AnalyticHandler.getAnalyticHandler().analyFragmentPause(this.getClass().getName());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mainDataBinding!=null) {
            mainDataBinding.unbind();
            mainDataBinding = null;
            mainLay = null;
        }

        // This runs on every view destruction, keyed by the host activity, whether or not a
        // binding existed.
        RxView.remvoObservable(parentActivity);
    }

    SweetAlertDialog pessionAskDialog=null;
    public void showPessionAskDialog(String content, SweetAlertDialog.OnSweetClickListener listener){


        // The dialog is built once with the host activity. Later calls only replace the text and
        // the confirm listener, so the newest listener is the one that fires.
        if(pessionAskDialog==null){
            pessionAskDialog = new SweetAlertDialog(parentActivity,SweetAlertDialog.WARNING_TYPE);
            pessionAskDialog.setTitleText("温馨提示");
            pessionAskDialog.showCancelButton(true);
            pessionAskDialog.setConfirmText("授权");
        }
        pessionAskDialog.setContentText(content);
        pessionAskDialog.setConfirmClickListener(listener);
        pessionAskDialog.show();


    }
}
