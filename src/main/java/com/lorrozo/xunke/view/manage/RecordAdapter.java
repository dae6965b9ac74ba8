/*
 * RecordAdapter fills a list view with records, picking one of six data-bound item layouts from
 * each record's numeric record_type. Each inflated view stores its holder as a tag under a
 * layout-specific id key. getView reuses a recycled view only when it carries a holder under the
 * key for the needed type, and inflates a new one otherwise. Every holder subclass first runs the
 * base bind, which fills the shared date, time and location header, and then fills its own
 * content. The image holder loads a local file or a remote path through Glide. Voice holders share
 * adapter fields that track the one clip currently playing, so tapping a clip stops whatever was
 * playing before.
 */
package com.lorrozo.xunke.view.manage;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.RecordListItemImgBinding;
import com.lorrozo.xunke.databinding.RecordListItemRemindBinding;
import com.lorrozo.xunke.databinding.RecordListItemStepBinding;
import com.lorrozo.xunke.databinding.RecordListItemTagBinding;
import com.lorrozo.xunke.databinding.RecordListItemTextBinding;
import com.lorrozo.xunke.databinding.RecordListItemVoiceBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.DownloadUtil;
import com.lorrozo.xunke.model.util.RegexUtils;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.model.util.VoiceDownloadUtil;
import com.lorrozo.xunke.view.widget.ImgDialog;
import com.lorrozo.xunke.view.widget.audio.MediaManager;

import java.io.File;
import java.util.Date;
import java.util.List;

public class RecordAdapter extends BaseAdapter {
    /**
     * Held by reference: getCount, getItem and the previous-day check in the header bind all read
     * this list directly.
     */
    private List<Record> recordList = null;
    private Context context;

    public RecordAdapter(Context context, List<Record> recordList) {
        this.context = context;
        this.recordList = recordList;
        // Screen size and the location preference are read only when a list is given; otherwise
        // displayWidth stays 0 and isShowLoc keeps its false initializer. sysUtil and isShowLoc
        // are declared below, but their initializers run before this constructor body, so sysUtil
        // is not null here.
        if (recordList != null) {
            displayHeight = sysUtil.getScreenSize(context).heightPixels;
            displayWidth = sysUtil.getScreenSize(context).widthPixels;
            // Read once, so changing the enable_loc preference later has no effect on an adapter
            // that already exists.
            isShowLoc = UserSharedManager.getUserSharedManager().get("enable_loc", Boolean.class);
        }
    }

    boolean isShowLoc = false;

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * getViewTypeCount is not overridden, so the list may hand back a recycled view of any type;
     * getOldConvertView deals with that by checking the type-specific tag.
     */
    @Override
    public int getItemViewType(int position) {
        Record record = (Record) getItem(position);
        // record_type is parsed as an int. Values 1 to 6 select text, voice, image, step, remind
        // and tag, in that order.
        int type = Integer.valueOf(record.record_type);
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A null convertView always gets a fresh inflate. A non-null one goes through the tag
        // check, which may still inflate.
        return convertView == null ? initConvertView(type, parent, position)
                : getOldConvertView(type, convertView, parent, position);
    }

    SysUtil sysUtil = new SysUtil();

    int displayWidth;
    int displayHeight;


    /**
     * Inflates the layout for the type, builds the matching holder and binds the record to it. For
     * example, record_type "3" gives record_list_item_img, a RecordImgHolder and the key
     * R.id.record_list_item_img. Only types 1 to 6 are handled by this switch.
     */
    private View initConvertView(int type, ViewGroup parent, int position) {
        RecordHolder recordHolder = null;
        int reType = 0;
        View convertView = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (type) {
            case 1:
                RecordListItemTextBinding textBinding = DataBindingUtil.inflate(
                        layoutInflater, R.layout.record_list_item_text, parent, false);
                recordHolder = new RecordTextHolder(textBinding);
                reType = R.id.record_list_item_text;
                convertView = textBinding.getRoot();
                break;
            case 2:
                RecordListItemVoiceBinding voiceBinding = DataBindingUtil.inflate(
                        layoutInflater, R.layout.record_list_item_voice, parent, false);
                recordHolder = new RecordVoiceHolder(voiceBinding);
                reType = R.id.record_list_item_voice;
                convertView = voiceBinding.getRoot();
                break;
            case 3:
                RecordListItemImgBinding imgBinding = DataBindingUtil.inflate(
                        layoutInflater, R.layout.record_list_item_img, parent, false);
                recordHolder = new RecordImgHolder(imgBinding);
                reType = R.id.record_list_item_img;
                convertView = imgBinding.getRoot();
                break;
            case 4:
                RecordListItemStepBinding stepBinding = DataBindingUtil.inflate(
                        layoutInflater, R.layout.record_list_item_step, parent, false);
                recordHolder = new RecordStepHolder(stepBinding);
                reType = R.id.record_list_item_step;
                convertView = stepBinding.getRoot();
                break;
            case 5:
                RecordListItemRemindBinding remindBinding = DataBindingUtil.inflate(
                        layoutInflater, R.layout.record_list_item_remind, parent, false);
                recordHolder = new RecordRemindHolder(remindBinding);
                reType = R.id.record_list_item_remind;
                convertView = remindBinding.getRoot();
                break;
            case 6:
                RecordListItemTagBinding tagBinding = DataBindingUtil.inflate(
                        layoutInflater, R.layout.record_list_item_tag, parent, false);
                recordHolder = new RecordTagHolder(tagBinding);
                reType = R.id.record_list_item_tag;
                convertView = tagBinding.getRoot();
                break;
            default:
                break;
        }
        // A keyed tag lets each layout type keep its holder under its own id, which
        // getOldConvertView later looks up with the same key.
        convertView.setTag(reType, recordHolder);
        Record record = (Record) getItem(position);
        // A null record yields a null view instead of a bound one.
        if (record == null) {
            convertView = null;
        } else {
            recordHolder.bindViewHolder(record, position);
        }
        return convertView;
    }

    /**
     * Uses the same type-to-key mapping as initConvertView; the two switches must stay in step, or
     * every recycled view is re-inflated.
     */
    private View getOldConvertView(int type, View convertView, ViewGroup parent, int position) {
        int reType = 0;
        switch (type) {
            case 1:
                reType = R.id.record_list_item_text;
                break;
            case 2:
                reType = R.id.record_list_item_voice;
                break;
            case 3:
                reType = R.id.record_list_item_img;
                break;
            case 4:
                reType = R.id.record_list_item_step;
                break;
            case 5:
                reType = R.id.record_list_item_remind;
                break;
            case 6:
                reType = R.id.record_list_item_tag;
                break;
            default:
                break;
        }
        // a recycled view of another type has no holder under this key and is inflated anew
        RecordHolder recordHolder = (RecordHolder) convertView.getTag(reType);
        if (recordHolder == null) {
            convertView = initConvertView(type, parent, position);
        } else {
            Record record = (Record) getItem(position);
            // The holder already owns the views, so rebinding only rewrites their contents and
            // visibility.
            recordHolder.bindViewHolder(record, position);
        }
        return convertView;
    }

    public void setRecordList(List<Record> recordList) {
        // Only swaps the reference. Nothing here tells the list view to redraw.
        this.recordList = recordList;
    }


    /**
     * viewholder holder
     */
    class RecordHolder {
        /**
         * Header views shared by all six layouts, looked up by id on the binding root. Every item
         * layout must contain these ids, because bindViewHolder uses them without null checks.
         */
        ViewDataBinding viewDataBinding;
        TextView recordListItemDate;
        TextView recordListItemTime;
        TextView recordListItemLoc;
        ImageView recordListItemHasdate;
        TextView recordListItemDateleft;
        ImageView recordListItemNodate;

        RecordHolder(ViewDataBinding viewDataBinding) {

            this.viewDataBinding = viewDataBinding;
            recordListItemDate = (TextView) viewDataBinding.getRoot().findViewById(R.id.record_list_item_date);
            recordListItemTime = (TextView) viewDataBinding.getRoot().findViewById(R.id.record_list_item_time);
            recordListItemLoc = (TextView) viewDataBinding.getRoot().findViewById(R.id.record_list_item_loc);
            recordListItemHasdate = (ImageView) viewDataBinding.getRoot().findViewById(R.id.record_list_item_hasdate);
            recordListItemDateleft = (TextView) viewDataBinding.getRoot().findViewById(R.id.record_list_item_dateleft);
            recordListItemNodate = (ImageView) viewDataBinding.getRoot()
                    .findViewById(R.id.record_list_item_nodate);

        }

        /**
         * Visibility is reset to the full-header state first, because a recycled view may still
         * hold the collapsed state from an earlier record.
         */
        public void bindViewHolder(Record record, int pos) {

            recordListItemDate.setVisibility(View.VISIBLE);
            recordListItemHasdate.setVisibility(View.VISIBLE);
            recordListItemDateleft.setVisibility(View.VISIBLE);
            recordListItemNodate.setVisibility(View.GONE);
            String create_time = record.create_time;
            String createTime = getCreateTime(create_time);
            // Position 0 has no previous record, so it always shows the full date header.
            if (pos != 0) {

                // hide the date header when the previous record is on the same day
                Record lastRecord = (Record) getItem(pos - 1);
                // Compares only the yyyy-MM-dd part before the space. Records on the same day
                // collapse to time only, with the no-date marker shown.
                if (getCreateTime(lastRecord.create_time).split(" ")[0]
                        .equals(createTime.split(" ")[0])) {
                    recordListItemDate.setVisibility(View.GONE);
                    recordListItemDateleft.setVisibility(View.GONE);
                    recordListItemHasdate.setVisibility(View.GONE);
                    recordListItemNodate.setVisibility(View.VISIBLE);
                }
            }

            // getCreateTime always yields "yyyy-MM-dd HH:mm", so index 0 is the day and index 1 is
            // the time.
            recordListItemDate.setText(createTime.split(" ")[0]);
            recordListItemTime.setText(createTime.split(" ")[1]);
            recordListItemLoc.setText(record.record_loc);
            // Location text is always set, but it is shown only when the preference read in the
            // constructor was true.
            if (isShowLoc) {
                recordListItemLoc.setVisibility(View.VISIBLE);
            } else {
                recordListItemLoc.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 获取可读的时间
     */
    public String getCreateTime(String create_time) {
        long recordTime = 0l;
        if (create_time.indexOf(".") != -1) {
            double f = Double.valueOf(create_time) * 1000;
            recordTime = (long) f;
        } else {
            recordTime = Long.valueOf(create_time);
        }

        // The single space in this pattern is the separator the header bind splits on.
        String createTime = DateUtil.formatDate(new Date(recordTime), "yyyy-MM-dd HH:mm");
        return createTime;
    }

    /**
     * 显示文本
     */
    class RecordTextHolder extends RecordHolder {
        RecordListItemTextBinding textBinding;

        RecordTextHolder(RecordListItemTextBinding textBinding) {
            super(textBinding);
            this.textBinding = textBinding;
        }

        @Override
        public void bindViewHolder(Record record, int pos) {
            super.bindViewHolder(record, pos);
            String text = record.record_value;
            // record_value is shown as the text as-is.
            textBinding.recordListItemText.setText(text);
        }
    }

    /**
     * 图片记录
     */
    class RecordImgHolder extends RecordHolder {
        RecordListItemImgBinding imgItemBinding;

        RecordImgHolder(RecordListItemImgBinding imgItemBinding) {
            super(imgItemBinding);
            this.imgItemBinding = imgItemBinding;

        }

        @Override
        public void bindViewHolder(Record record, int pos) {
            super.bindViewHolder(record, pos);
            String imgPth = record.record_value;
            int width = displayWidth / 4;
            if (!StringUtil.isEmptyStr(imgPth)) {
                File file = new File(imgPth);
                if (file.exists()) {
                    Glide
                            .with(context)
                            .load(file)
                            .override(width, width)
                            .error(R.drawable.umeng_comm_not_found)
                            .fitCenter()
                            .into(imgItemBinding.recordListItemContentImg);
                    imgItemBinding.recordListItemContentImg.setOnClickListener(new ImgBtnListener(file, ""));
                } else {
                    // Only bare file names get the record image folder prefix. Values that already
                    // contain a slash are passed on unchanged.
                    if (imgPth.indexOf("/") == -1) {
                        imgPth = BaseData.RECORD_IMAG_LOC + "/" + imgPth;
                    }
                    // The per-user remote folder name gets an "XK_" prefix when the user name is
                    // all digits, and uses the name alone otherwise.
                    String s = StringUtil.isNumeric(BaseData.currUser.UserName) ? "XK_" + BaseData.currUser.UserName : BaseData.currUser.UserName;
                    String path = new DownloadUtil().getYunPath(imgPth, s + "/img/record");
                    Glide
                            .with(context)
                            .load(path)
                            .override(width, width)
                            .error(R.drawable.umeng_comm_not_found)
                            .fitCenter()
                            .into(imgItemBinding.recordListItemContentImg);
                    imgItemBinding.recordListItemContentImg.setOnClickListener(new ImgBtnListener(null, path));
                }
            } else {
                // Clearing the Glide request, the drawable and the listener stops a recycled view
                // from showing or opening the previous record's image.
                Glide.clear(imgItemBinding.recordListItemContentImg);
                imgItemBinding.recordListItemContentImg.setImageDrawable(null);
                imgItemBinding.recordListItemContentImg.setOnClickListener(null);
            }

        }

        /**
         * Opens the full image dialog. The local branch passes a file and an empty path, and the
         * remote branch passes a null file and the remote path.
         */
        class ImgBtnListener implements View.OnClickListener {
            String path;
            File file;

            public ImgBtnListener(File file, String path) {
                this.path = path;
                this.file = file;
            }

            @Override
            public void onClick(View v) {
                ImgDialog imgDialog = new ImgDialog(context, path, file);
                imgDialog.show();
            }
        }

    }


    /**
     * 显示音频
     */
    class RecordVoiceHolder extends RecordHolder {
        RecordListItemVoiceBinding itemVoiceBinding;

        RecordVoiceHolder(RecordListItemVoiceBinding itemVoiceBinding) {
            super(itemVoiceBinding);
            this.itemVoiceBinding = itemVoiceBinding;
        }

        @Override
        public void bindViewHolder(Record record, int pos) {
            super.bindViewHolder(record, pos);
            String voicePath = record.record_value;

            String time = StringUtil.isEmptyDefault(record.mark, "");
            itemVoiceBinding.recordListItemContentVoiceTimeT.setText(time);
            if (voicePath.endsWith("wav")) {
                voicePath = voicePath.replace(".wav", ".amr");
            }
            if (voicePath.indexOf("/") != -1) {
                // substring from lastIndexOf keeps the leading slash, so both branches produce the
                // same folder-slash-name shape.
                voicePath = BaseData.RECORD_VOICE_LOC + voicePath.substring(voicePath.lastIndexOf("/"));
            } else {
                voicePath = BaseData.RECORD_VOICE_LOC + "/" + voicePath;
            }

            // A new listener is built on every bind. Its constructor may start a download, so
            // binding a missing clip requests it again.
            itemVoiceBinding.recordListItemContentVoiceLay.setOnClickListener(new VoiceClickListener(voicePath, itemVoiceBinding.recordListItemContentVoiceLevel, itemVoiceBinding.recordListItemContentVoiceLay));
        }

        class VoiceClickListener implements View.OnClickListener {
            String voicePath = "";
            RelativeLayout voiceLay = null;
            ImageView voiceLeveView = null;


            /**
             * When the rebuilt local file is missing, the download starts here at bind time rather
             * than on tap, using the current user's name.
             */
            public VoiceClickListener(String voicePath, ImageView voiceLeveView, RelativeLayout voiceLay) {
                this.voicePath = voicePath;
                this.voiceLeveView = voiceLeveView;
                this.voiceLay = voiceLay;
                File file = new File(voicePath);
                if (!file.exists()) {
                    final VoiceDownloadUtil voiceDownloadUtil = new VoiceDownloadUtil();
                    voiceDownloadUtil.downVoice(voicePath, BaseData.currUser.UserName);
                }
            }

            /**
             * reset(true) clears the shared playing state and shows the idle icon. reset(false)
             * records this clip's path, layout and icon as the playing one and shows the cycling
             * icon.
             */
            private void reset(boolean reset) {
                oldVoicePath = reset ? "" : voicePath;
                oldVoiceLay = reset ? null : voiceLay;
                oldVoiceLeveView = reset ? null : voiceLeveView;
                int i = reset ? R.drawable.voice_playing3 : R.drawable.voice_cycle;
                voiceLeveView.setImageResource(i);
            }

            @Override
            public void onClick(View v) {
                if (oldVoiceLay != null) {
                    MediaManager.getInstance().mRelease();
                    oldVoiceLeveView.setImageResource(R.drawable.voice_playing3);
                }
                if (oldVoiceLay != voiceLay) {
                    reset(false);
                    // The completion callback and the three-argument lambda both clear the shared
                    // state, so the next tap starts playback again.
                    MediaManager.getInstance().playSound(voicePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            reset(true);
                        }
                    }, (mp, what, extra) -> {
                        reset(true);
                        return true;
                    });
                } else {
                    reset(true);
                }
            }
        }
    }

    /**
     * Adapter-wide state shared by every voice holder. A null oldVoiceLay means nothing is
     * playing, and the layout view itself is what identifies the playing clip.
     */
    String oldVoicePath = "";
    RelativeLayout oldVoiceLay = null;
    ImageView oldVoiceLeveView = null;

    /**
     * 显示步骤
     */
    class RecordStepHolder extends RecordHolder {
        RecordListItemStepBinding stepBinding;

        RecordStepHolder(RecordListItemStepBinding stepBinding) {
            super(stepBinding);
            this.stepBinding = stepBinding;
        }

        @Override
        public void bindViewHolder(Record record, int pos) {
            super.bindViewHolder(record, pos);
            // The text and the icon are cleared before the lookup, so a recycled view never keeps
            // an earlier step when the value is empty or matches no step.
            String recordValue = record.record_value;
            recordValue = StringUtil.isEmptyDefault(recordValue);
            stepBinding.recordListItemContentStep.setText("");
            stepBinding.recordListItemContentStep.setCompoundDrawables(null, null, null, null);
            if (!StringUtil.isEmptyStr(recordValue)) {
                BaseData.Step stepEnum = null;
                // Values containing Chinese characters skip the lookup. When no Step matches, the
                // text and icon stay empty.
                if (!RegexUtils.checkChinese(recordValue)) {
                    stepEnum = BaseData.Step.getItemStep(recordValue);
                }
                if (stepEnum != null) {
                    stepBinding.recordListItemContentStep.setText(stepEnum.stepName);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size here; without bounds the icon would not be drawn.
                    Drawable drawable = context.getResources().getDrawable(stepEnum.stepLeftLargeImg);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    stepBinding.recordListItemContentStep.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }
    }

    /**
     * 显示标签
     */
    class RecordTagHolder extends RecordHolder {
        RecordListItemTagBinding tagBinding;

        RecordTagHolder(RecordListItemTagBinding tagBinding) {
            super(tagBinding);
            this.tagBinding = tagBinding;
        }

        @Override
        public void bindViewHolder(Record record, int pos) {
            super.bindViewHolder(record, pos);
            String text = record.record_value;
            // The tag text comes straight from record_value.
            tagBinding.recordListItemContentTag.setText(text);
        }
    }

    /**
     * 显示提醒
     */
    class RecordRemindHolder extends RecordHolder {
        RecordListItemRemindBinding remindBinding;

        RecordRemindHolder(RecordListItemRemindBinding remindBinding) {
            super(remindBinding);
            this.remindBinding = remindBinding;
        }

        @Override
        public void bindViewHolder(Record record, int pos) {
            super.bindViewHolder(record, pos);
            String text = record.record_value;
            remindBinding.recordListItemRemindText.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmptyStr(text)) {
                remindBinding.recordListItemRemindText.setText("备注内容：" + text);
            } else {
                remindBinding.recordListItemRemindText.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmptyStr(record.mark)) {
                remindBinding.recordListItemContenTime.setText(DateUtil.formatDate(new Date(Long.valueOf(record.mark)), "yyyy-MM-dd HH:mm"));
            } else {
                remindBinding.recordListItemContenTime.setText("");
            }
        }
    }

}
