/*
 * Decides at launch whether to show the first-use image pager or to go straight on. On later
 * launches it reads the stored user and opens MainActivity, or StartActivity when
 * BaseData.currUser is null, and then finishes. On first use it fills a JazzyViewPager with the
 * five splash images. Tapping the last image opens StartActivity and stores the first-use flag as
 * "no".
 */
package com.lorrozo.xunke.view.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.permissions.RxPermissions;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.view.login.StartActivity;
import com.lorrozo.xunke.view.main.MainActivity;
import com.lorrozo.xunke.view.widget.JazzyViewPager;

public class SplashActivity extends AppCompatActivity {

   JazzyViewPager mViewPager;

   MyPagerAdapter myPagerAdapter = null;

   /**
    * Page order follows this array. The adapter's count is its length, and only its last entry
    * gets the click handler.
    */
   private int[] splashImgRes = {R.drawable.splash_01, R.drawable.splash_02,
                R.drawable.splash_03, R.drawable.splash_04, R.drawable.splash_05};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_pager);
        boolean isFirst= StateSharedManager.getStateSharedManager().isFirstUse();
        if(!isFirst) {
            // Called for its effect before BaseData.currUser is read on the lines below.
            UserSharedManager.getUserSharedManager().getUser();
            Class clazz = MainActivity.class;
            if(BaseData.currUser == null){
                clazz=StartActivity.class;
            }
            Intent mainIntent = new Intent(SplashActivity.this, clazz);
            // The same type extra is sent whichever activity was chosen.
            mainIntent.putExtra("type","self");
            SplashActivity.this.startActivity(mainIntent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            // Finishing removes the splash from the back stack, so pressing Back does not return
            // to it.
            SplashActivity.this.finish();
        }else{
            mViewPager = (JazzyViewPager) findViewById(R.id.activity_splash_pagerview);
            mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
            myPagerAdapter = new MyPagerAdapter();
            // Keeps two pages attached on each side of the current one, so with five images at
            // most five are held at once.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setAdapter(myPagerAdapter);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every request code's results to the RxPermissions singleton.
        RxPermissions.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onDestroy() {
        // mViewPager is set only on the first-use path, so it is null when the activity forwarded
        // at once.
        if(mViewPager!=null){
            mViewPager.destroyDrawingCache();
            mViewPager = null;
        }
        super.onDestroy();
    }


    class MyPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Finds the page through the object that instantiateItem registered with
            // setObjectForPosition, rather than through the object argument.
            container.removeView(mViewPager
                    .findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return splashImgRes.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(SplashActivity.this);

            final int imgRes = SplashActivity.this.splashImgRes[position];
            imageView.setImageResource(imgRes);

            // Only the last page gets a click handler; with five images that is index 4.
            if(position == getCount() - 1){
                /***到最后一张图之后点击进入启动页***/
                imageView.setOnClickListener((v)->{
                    Intent intent = new Intent(SplashActivity.this , StartActivity.class);
                    startActivity(intent);
                    // Set only when the last image is tapped; leaving the pager any other way
                    // writes nothing.
                    StateSharedManager.getStateSharedManager().put(StateSharedManager.TAG_FIRST_USE,"no");
                    SplashActivity.this.finish();
                });
            }
            container.addView(imageView);
            // Registers the view so that destroyItem can find it by position later.
            mViewPager.setObjectForPosition(imageView, position);
            return imageView;
        }
    }
}
