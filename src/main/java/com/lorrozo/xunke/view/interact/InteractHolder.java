/*
 * Binds one community feed item onto a generated list-item binding. The creator's name, company
 * and VIP flag are parsed from a '#'-separated custom field. The publish time and the comment and
 * like counts are formatted, and the distance from a start coordinate is shown. The avatar and a
 * row of thumbnails are loaded with Glide. The start coordinate must be set through setStarLatlng
 * before initData, or the distance text stays empty. Each thumbnail gets a click listener that
 * opens the holder's image browser at that image's index.
 */
package com.lorrozo.xunke.view.interact;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.MainInteractItemBinding;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.util.GlideCircleTransform;
import com.lorrozo.xunke.view.widget.img.ImageBrowser;

import java.util.Date;
import java.util.List;

public class InteractHolder {

    Context context;
    MainInteractItemBinding itemBinding;
    int displayWidth;
    ImageBrowser mImageBrowser;
    /**
     * Stays null until setStarLatlng is called; while it is null, initData clears the distance
     * text.
     */
    LatLng starLatlng=null;
    XunKeUser xunKeUser=null;
    SysUtil sysUtil=new SysUtil();

    public InteractHolder(MainInteractItemBinding itemBinding, Context context, int displayWidth) {
        this.itemBinding = itemBinding;
        this.context = context;
        this.displayWidth = displayWidth;
        xunKeUser= UserSharedManager.getUserSharedManager().getUser();

        // One browser per holder, shared by every thumbnail listener it creates.
        mImageBrowser=new ImageBrowser(context);
    }

    public void setStarLatlng(LatLng starLatlng) {
        this.starLatlng = starLatlng;
    }

    public void initData(FeedItem feedItem, int postion){
        // The VIP flag and position go into the binding's layout variables, not straight into
        // views.
        final boolean isVip=isVip(feedItem.creator);
        final int intpostion=postion;
        itemBinding.setIsVip(isVip);
        itemBinding.setIntPostion(intpostion);
        itemBinding.mainInteractItemNameT.setText(getCName(feedItem.creator));
        itemBinding.mainInteractItemIndustyT.setText(StringUtil.isEmptyDefault(feedItem.customField,""));
        itemBinding.mainInteractItemCompanyT.setText(getCompany(feedItem.creator));
        if(StringUtil.isEmptyStr(feedItem.text)){
            itemBinding.mainInteractItemDetailT.setVisibility(View.GONE);
        }else{
            itemBinding.mainInteractItemDetailT.resetView();
            itemBinding.mainInteractItemDetailT.setVisibility(View.VISIBLE);
            itemBinding.mainInteractItemDetailT.setText(feedItem.text);
        }
        // publishTime is parsed as a decimal millisecond string, so a non-numeric value throws
        // NumberFormatException here; a valid value renders like "24-03-05 14:07".
        final String times= DateUtil.formatDate(new Date(Long.valueOf(feedItem.publishTime)),"yy-MM-dd HH:mm");
        itemBinding.mainInteractTimeT.setText(times);
        itemBinding.mainInteractCommentT.setText("评论"+feedItem.commentCount);
        itemBinding.mainInteractLikeT.setText("赞"+feedItem.likeCount);
        final Location location=feedItem.location;
        // The distance shows only when both the feed location and the start point exist; otherwise
        // the text is only cleared and the visibility is left unchanged.
        if(location!=null&&starLatlng!=null){
            itemBinding.mainInteractItemLocT.setVisibility(View.VISIBLE);
            LatLng endLatLng=new LatLng(location.getLatitude(),location.getLongitude());
            float dx= AMapUtils.calculateLineDistance(starLatlng,endLatLng);
            String s= "";
            // The cast binds before the division, so the kilometres are truncated. For example,
            // 8.5 gives "<10M", 999 gives "999M", 1500 gives "1KM" and 2500.7 gives "2KM".
            if (dx<10){
                s="<10M";
            }else if(dx>999){
                s=(int)dx/1000+"KM";
            }else{
                s=(int)dx+"M";
            }
            itemBinding.mainInteractItemLocT.setText(s);
        }else{
            itemBinding.mainInteractItemLocT.setText("");
        }
        final String userIco=feedItem.creator.iconUrl;
        // 60dp is converted to pixels so Glide decodes the circular avatar at its displayed size.
        int iconWidth=sysUtil.Dp2Px(context,60);
        if(!StringUtil.isEmptyStr(userIco)){
            Glide.with(context).load(userIco).transform(new GlideCircleTransform(context, -1)).override(iconWidth,iconWidth).placeholder(R.drawable.umeng_comm_male).error(R.drawable.me_user_headimg_male).into(itemBinding.mainInteractItemIco);
        }
        else{
            // With no icon URL, a built-in avatar is picked by gender, and male is the fallback
            // for any non-female value.
            if(feedItem.creator.gender.equals(CommUser.Gender.FEMALE)){
                itemBinding.mainInteractItemIco.setImageResource(R.drawable.me_user_headimg_female);
            }else{
                itemBinding.mainInteractItemIco.setImageResource(R.drawable.me_user_headimg_male);
            }
        }
        //生成图片
        List<ImageItem> imageItems=feedItem.imageUrls;
        // A null or empty image list hides the whole thumbnail row.
        if(imageItems!=null&&!imageItems.isEmpty()){
            itemBinding.mainInteractItemImgLay.setVisibility(View.VISIBLE);
            createImage(imageItems);
        }else{
            itemBinding.mainInteractItemImgLay.setVisibility(View.GONE);
        }

    }

    /*生成图片*/
    private void createImage(final List<ImageItem> imageItems){
        // Thumbnails from an earlier bind are removed first, so rebinding the same layout does not
        // stack images.
        itemBinding.mainInteractItemImgLay.removeAllViews();
        for(int i=0;i<imageItems.size();i++){
            ImageItem imageItem=imageItems.get(i);
            String url=imageItem.thumbnail;
            ImageView imageView=new ImageView(context);
            int margin=sysUtil.Dp2Px(context,12*9);
            // This is a three-per-row size: 108dp of margins is subtracted, the rest is split
            // three ways, and 12px is taken off each. For example, with displayWidth 1080 at
            // density 3, the margin is 324px, so (1080-324)/3-12 gives 240px.
            int width= (displayWidth-margin)/3-12;
            ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(width,width);
            imageView.setPadding(12,12,0,0);
            imageView.setLayoutParams(layoutParams);
            Glide.with(context).load(url).override(width,width).fitCenter().placeholder(R.drawable.umeng_comm_not_found).into(imageView);
            // The listener keeps the whole list plus this index, so the browser opens on the
            // tapped image and can still page through the others.
            imageView.setOnClickListener(new SelfOnClickListener(imageItems,i));
            itemBinding.mainInteractItemImgLay .addView(imageView);
        }

    }


    /*获取名字*/
    public String getCName(CommUser commUser){
        // When the first '#' token is "0" or "1", it is a VIP flag and the name is the second
        // token; otherwise the first token is the name. "1#A#B" gives "A" and "A#B" gives "A".
        // String.split drops trailing empty tokens, so "1#" gives "--", and an empty field gives
        // "".
        String cname="";
        String customField=commUser.customField;
        if(!StringUtil.isEmptyStr(customField)){
            String[] s=customField.split("#");
            if(s!=null&&0!=s.length){
                String str=s[0];
                if("0".equals(str)||"1".equals(str)){
                    if(s.length>1){
                        cname=s[1];
                    }else{
                        cname="--";
                    }
                }else{
                    cname=str;
                }
            }
        }
        return cname;
    }

    /*获取是否是vip*/
    public boolean isVip(CommUser commUser){
        // Only a first token exactly equal to "1" counts, so "0#A" and "A#1" both give false.
        boolean isVip=false;
        String customField=commUser.customField;
        if(!StringUtil.isEmptyStr(customField)){
            String[] s=customField.split("#");
            if(s!=null&&0!=s.length){
                String str=s[0];
               if(str.equals("1")){
                   isVip=true;
               }
            }
        }
        return isVip;
    }

    /*获取公司*/
    public String getCompany(CommUser commUser){
        // The company is one position after the name under the same flag rule. "1#A#B" gives "B"
        // and "1#A" gives "--". Likewise "A#B" gives "B" and "A" gives "--".
        String company="";
        String str="";
        String customField=commUser.customField;
        if(!StringUtil.isEmptyStr(customField)){
            String[] s=customField.split("#");
            if(s!=null&&0!=s.length){
               str=s[0];
               if("0".equals(str)||"1".equals(str)){
                   if(s.length>2){
                        company=s[2];
                    }else{
                       company="--";
                   }
               }else{
                   if(s.length>1){
                       company=s[1];
                   }else{
                       company="--";
                   }
               }
            }
        }
        return company;
    }

    /**
     * Inner class, so onClick reaches the enclosing holder's mImageBrowser.
     */
    class SelfOnClickListener implements View.OnClickListener{
        List<ImageItem> imageItems;
        int pos;

        public SelfOnClickListener(List<ImageItem> imageItems, int pos) {
            this.imageItems = imageItems;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            mImageBrowser.setImageList(imageItems,pos);
            mImageBrowser.show();

        }
    }

}
