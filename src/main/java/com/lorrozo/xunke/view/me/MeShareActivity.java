/*
 * Shows an invite screen whose main button opens a share panel with a fixed title, text and app
 * icon, plus a link built from the current user's name. Its toolbar button opens the invite
 * history screen. A single listener reports each share outcome, whether success, failure or
 * cancel, with a toast naming the platform. onCreate finds the views by id, fills in fixed text
 * and wires both click handlers. BaseData.currUser must be set before this screen starts, because
 * its name is read here and again at each share tap.
 */
package com.lorrozo.xunke.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.view.base.BaseActivity;

public class MeShareActivity extends BaseActivity {
    TextView titleT,shareHistory;
    Button shareBtn;
    /**
     * The share link is this prefix with the user name appended when the button is tapped.
     */
    private static String sharUrl="http://www.app.example/share/index.html?tjr=";
    private static String sharTitle="『HI』来“免费”领取寻客APP“会员”体验资格吧！";
    private static String sharContent="海量，不只是形容喝酒，也可以是你的客户资源，用寻客，提升50%销售业绩，牛掰的销售员也在用~";
    String encodyName="";


    /**
     * The four share targets offered in the panel, in display order.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,};

     private UMShareListener umShareListener = new UMShareListener(){
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MeShareActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MeShareActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MeShareActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_share);
        titleT=(TextView)findViewById(R.id.activity_me_shareTitle);
        shareBtn=(Button)findViewById(R.id.activity_me_shareBtn);
        mainToolBar=(Toolbar)findViewById(R.id.activity_me_shareBar);
        // The toolbar's save button slot is reused as the invite history link.
        shareHistory=(TextView)mainToolBar.findViewById(R.id.toolbar_saveBtn);
        mainToolBar.setTitle("邀请好友");
        shareHistory.setText("邀请历史");
        // The invite count in this headline is fixed markup rendered by Html.fromHtml, not read
        // from data.
        titleT.setText(Html.fromHtml("成功邀请<font color='#1ea9bb'> 1 </font>位好友<br>立即获赠VIP会员"));
        shareHistory.setOnClickListener((view)->{
            Intent intent=new Intent(this,MeShareHistory.class);
            startActivity(intent);
        });
      String userName= BaseData.currUser.getUserName();
        try {
            encodyName=StringUtil.Encrypt(userName,"YOUR_16BYTE_KEY_");
        } catch (Exception e) {
            e.printStackTrace();
        }
       // The user name is read again on each tap, so the link uses whoever is the current user at
       // that moment.
       shareBtn.setOnClickListener((view)->{
           new ShareAction(this).setDisplayList( displaylist )
                   .withTitle( sharTitle )
                   .withText( sharContent )
                   .withTargetUrl( sharUrl+BaseData.currUser.getUserName()  )
                   .withMedia(new UMImage( this, R.mipmap.icon))
                   .setListenerList(umShareListener)
                   .open();
        });
    }
}
