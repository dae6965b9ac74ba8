/*
 * Hosts three tab pages in a ViewPager with a sliding tab strip and shows the post button only on
 * the second page. Posting is gated on BaseData.isCanCommPost, and a warning dialog leads to
 * MeActivity when that check fails. Results for REQ_TO_INTERACT_DETAIL write the returned item
 * straight into the list and adapter of the second or third page, whichever is showing. Each
 * resume calls LoginManager.loginUm.
 */
package com.lorrozo.xunke.view.interact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.umeng.comm.core.beans.FeedItem;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.view.base.BaseFrPagerAdapter;
import com.lorrozo.xunke.view.base.BaseFragment;
import com.lorrozo.xunke.view.login.LoginManager;
import com.lorrozo.xunke.view.me.MeActivity;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;
import com.lorrozo.xunke.view.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InteractFragment extends BaseFragment  {
    /**
     * Order matters: indexes 0, 1 and 2 line up with the titles array and with the positions
     * tested in onPageSelected and onActivityResult.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Results carrying this request code are the only ones handled in onActivityResult.
     */
    public static final int REQ_TO_INTERACT_DETAIL = 3003;
    ViewPager mViewPager;
    SlidingTabLayout slidingTabStrip;
    BaseFrPagerAdapter frPagerAdapter;
    ImageButton editButton; //发布的编辑按钮

    /**
     * Kept as fields so onActivityResult can reach their feedItemList and interactAdapter
     * directly.
     */
    InteractFetchFragment fetchFragment = null;
    InteractNearFragment nearFragment = null;
    SweetAlertDialog sweetAlertDialog;


    @Override
    protected void onViewCreatedEx(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainLay = inflater.inflate(R.layout.main_interact, container, false);
        editButton = (ImageButton) mainLay.findViewById(R.id.main_interact_editBtn);
        slidingTabStrip = (SlidingTabLayout) mainLay.findViewById(R.id.main_interact_tabs);
        // The tabs split the strip width equally.
        slidingTabStrip.setDistributeEvenly(true);
        mViewPager = (ViewPager) mainLay.findViewById(R.id.main_interact_pager);

        InteractZxFragment zxFragment = new InteractZxFragment();
        fetchFragment = new InteractFetchFragment();
        // Both list fragments get this host so their adapters can be given a reference to it.
        fetchFragment.setInteractFragment(this);
        nearFragment = new InteractNearFragment();
        nearFragment.setInteractFragment(this);
        fragmentList.add(zxFragment);
        fragmentList.add(fetchFragment);
        fragmentList.add(nearFragment);

        String[] titles = {"销售资讯", "实时动态", "附近动态"};
        frPagerAdapter = new BaseFrPagerAdapter(getChildFragmentManager(), fragmentList, Arrays.asList(titles));
        mViewPager.setAdapter(frPagerAdapter);

        slidingTabStrip.setViewPager(mViewPager);
        // With three pages, a limit of one keeps all three alive while the middle page is
        // selected.
        mViewPager.setOffscreenPageLimit(1);  //设置缓存的界面数

        slidingTabStrip.setTitleTextColor(getResources().getColor(R.color.color_white));

        //设置tab的指示线为白色
        slidingTabStrip.setCustomTabColorizer(position -> Color.WHITE);

        // The permission flag is read on every click, so a change in BaseData takes effect without
        // rebuilding the view.
        editButton.setOnClickListener(view -> {
            boolean canpost = BaseData.isCanCommPost();
            if (!canpost) {
                showAlertDailog();
            } else {
                Intent intent = new Intent(parentActivity, InteractAddActivity.class);
                startActivity(intent);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only the second page (index 1) shows the post button; INVISIBLE keeps its layout
                // space on the other pages.
                if(position == 1){
                    editButton.setVisibility(View.VISIBLE);
                }else{
                    editButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login runs on every resume, not just the first.
        LoginManager.getLoginManager().loginUm(parentActivity);
    }
    private void showAlertDailog(){
        // The dialog is built once and then shown again on later clicks.
        if(sweetAlertDialog == null){
            sweetAlertDialog = new SweetAlertDialog(parentActivity,SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("信息不全")
                    .setContentText("请完善你的个人昵称，头像，公司信息");
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setCancelText("下次再说");
            sweetAlertDialog.setConfirmText("去完善");
            // The lambda parameter is the dialog that was clicked, which hides the field of the
            // same name; "isMe" set to true is passed to MeActivity.
            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog -> {
                Intent intent = new Intent(parentActivity,MeActivity.class);
                intent.putExtra("isMe",true);
                startActivity(intent);
                sweetAlertDialog.dismiss();
            });
        }
        sweetAlertDialog.show();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppCompatActivity parentActivity = this.parentActivity;
        // Both RESULT_OK and the matching request code are needed; a cancelled detail screen
        // changes nothing.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == REQ_TO_INTERACT_DETAIL) {
            // -1 is the fallback when the extra is missing, and that result is ignored.
            int chagnePostion = data.getIntExtra("postion", -1);
            if (-1 != chagnePostion) {
                FeedItem feedItem = data.getParcelableExtra("feedItem");
                // Updates go to whichever page is showing when the result arrives, and page 0 gets
                // none.
                if (mViewPager.getCurrentItem() == 0) {

                } else if (mViewPager.getCurrentItem() == 1) {
                    // The position indexes the current page's list, so it must lie within that
                    // list's size. The list and the adapter's feedItems are both set before
                    // notifyItemChanged redraws that single row.
                    fetchFragment.feedItemList.set(chagnePostion, feedItem);
                    fetchFragment.interactAdapter.feedItems.set(chagnePostion, feedItem);
                    fetchFragment.interactAdapter.notifyItemChanged(chagnePostion);
                } else {
                    // Any page other than 0 or 1 is treated as the nearby page and updated the
                    // same way.
                    nearFragment.feedItemList.set(chagnePostion, feedItem);
                    nearFragment.interactAdapter.feedItems.set(chagnePostion, feedItem);
                    nearFragment.interactAdapter.notifyItemChanged(chagnePostion);
                }


            }
        }


    }
}
