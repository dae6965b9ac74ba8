/*
 * Translates between three kinds of identifier used at binding time: integer layout resource ids,
 * the string tags carried by inflated root views, and integer binding property ids. getLayoutId
 * turns a tag of the form layout/<name>_0 into a layout id. getDataBinder turns that id plus a
 * root view into the matching binding object, and convertBrIdToString turns a property id into its
 * name by array index. The class keeps no instance state; the only shared data is the static name
 * array in InnerBrLookup, which is only read here. Both switches list 88 layouts, and an
 * unrecognized id, tag or index yields 0 or null.
 */
package android.databinding;

import android.view.View;

/**
 * Package-private, so only classes in the android.databinding package can create or call it. Every
 * method is a lookup whose answer depends only on its arguments and the static name table, so
 * separate instances give identical answers.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;
  /**
   * Empty because the class has no per-instance fields; the lookup data lives in the switch
   * statements and the static nested class.
   */
  public DataBinderMapper() {
  }
  /**
   * Returns the binding for a single root view by dispatching on layoutId to the static bind(view,
   * bindingComponent) of the binding class made for that layout. Both arguments are passed through
   * unchanged and the result of bind is returned as is. getLayoutId returns ids from the same
   * R.layout fields, so its result can be passed here directly.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java requires each case label to be a compile-time constant, so this switch compiles only
    // while the referenced R.layout fields are constant ints. Two layouts with the same id value
    // would be rejected as duplicate labels.
    switch(layoutId) {
        // Every case follows one naming rule: the layout name in camel case with Binding appended
        // gives the class whose bind is called, e.g. activity_add_record maps to
        // ActivityAddRecordBinding. Adding a layout means adding a case here and a matching tag
        // case in getLayoutId.
        case com.lorrozo.xunke.R.layout.activity_add_record:
          return com.lorrozo.xunke.databinding.ActivityAddRecordBinding.bind(view, bindingComponent);
        // activity_add_record_menu is its own id with its own binding class. Dispatch is by exact
        // integer, so a layout whose name extends another never reaches the shorter name's case.
        case com.lorrozo.xunke.R.layout.activity_add_record_menu:
          return com.lorrozo.xunke.databinding.ActivityAddRecordMenuBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_company_contact_item:
          return com.lorrozo.xunke.databinding.ActivityCompanyContactItemBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_company_edit:
          return com.lorrozo.xunke.databinding.ActivityCompanyEditBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_company_new:
          return com.lorrozo.xunke.databinding.ActivityCompanyNewBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_contact_detail:
          return com.lorrozo.xunke.databinding.ActivityContactDetailBinding.bind(view, bindingComponent);
        // activity_contact_detail_ex is a separate resource from activity_contact_detail above,
        // and no layout falls back to a binding with a shorter name.
        case com.lorrozo.xunke.R.layout.activity_contact_detail_ex:
          return com.lorrozo.xunke.databinding.ActivityContactDetailExBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_cust_edit:
          return com.lorrozo.xunke.databinding.ActivityCustEditBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_cust_intro:
          return com.lorrozo.xunke.databinding.ActivityCustIntroBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_delete_book:
          return com.lorrozo.xunke.databinding.ActivityDeleteBookBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_detail_bottom:
          return com.lorrozo.xunke.databinding.ActivityDetailBottomBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_detail_middle:
          return com.lorrozo.xunke.databinding.ActivityDetailMiddleBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_detail_top:
          return com.lorrozo.xunke.databinding.ActivityDetailTopBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_interact_add:
          return com.lorrozo.xunke.databinding.ActivityInteractAddBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_interact_add_img:
          return com.lorrozo.xunke.databinding.ActivityInteractAddImgBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_interact_detail:
          return com.lorrozo.xunke.databinding.ActivityInteractDetailBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_login:
          return com.lorrozo.xunke.databinding.ActivityLoginBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_main:
          return com.lorrozo.xunke.databinding.ActivityMainBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_me:
          return com.lorrozo.xunke.databinding.ActivityMeBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_me_addcompany:
          return com.lorrozo.xunke.databinding.ActivityMeAddcompanyBinding.bind(view, bindingComponent);
        // Each step layout has its own id and its own binding class, separate from
        // activity_me_addcompany above.
        case com.lorrozo.xunke.R.layout.activity_me_addcompany_step1:
          return com.lorrozo.xunke.databinding.ActivityMeAddcompanyStep1Binding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_me_addcompany_step2:
          return com.lorrozo.xunke.databinding.ActivityMeAddcompanyStep2Binding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_me_addcompany_step3:
          return com.lorrozo.xunke.databinding.ActivityMeAddcompanyStep3Binding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_me_company:
          return com.lorrozo.xunke.databinding.ActivityMeCompanyBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_me_edit:
          return com.lorrozo.xunke.databinding.ActivityMeEditBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_me_edit_item:
          return com.lorrozo.xunke.databinding.ActivityMeEditItemBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_me_export_condi:
          return com.lorrozo.xunke.databinding.ActivityMeExportCondiBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_me_file:
          return com.lorrozo.xunke.databinding.ActivityMeFileBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_me_file_item:
          return com.lorrozo.xunke.databinding.ActivityMeFileItemBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_me_user:
          return com.lorrozo.xunke.databinding.ActivityMeUserBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_near:
          return com.lorrozo.xunke.databinding.ActivityNearBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_near_citem:
          return com.lorrozo.xunke.databinding.ActivityNearCitemBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_near_list:
          return com.lorrozo.xunke.databinding.ActivityNearListBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_near_litem:
          return com.lorrozo.xunke.databinding.ActivityNearLitemBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_payment:
          return com.lorrozo.xunke.databinding.ActivityPaymentBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_permissions:
          return com.lorrozo.xunke.databinding.ActivityPermissionsBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_record_addtag:
          return com.lorrozo.xunke.databinding.ActivityRecordAddtagBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_regist:
          return com.lorrozo.xunke.databinding.ActivityRegistBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_reminder:
          return com.lorrozo.xunke.databinding.ActivityReminderBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_search:
          return com.lorrozo.xunke.databinding.ActivitySearchBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_search_history_item:
          return com.lorrozo.xunke.databinding.ActivitySearchHistoryItemBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_search_item:
          return com.lorrozo.xunke.databinding.ActivitySearchItemBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_search_mindustry:
          return com.lorrozo.xunke.databinding.ActivitySearchMindustryBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_search_mkey:
          return com.lorrozo.xunke.databinding.ActivitySearchMkeyBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_search_mmore:
          return com.lorrozo.xunke.databinding.ActivitySearchMmoreBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_setting:
          return com.lorrozo.xunke.databinding.ActivitySettingBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_setting_about:
          return com.lorrozo.xunke.databinding.ActivitySettingAboutBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_setting_cuse:
          return com.lorrozo.xunke.databinding.ActivitySettingCuseBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_start:
          return com.lorrozo.xunke.databinding.ActivityStartBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.activity_vip_member:
          return com.lorrozo.xunke.databinding.ActivityVipMemberBinding.bind(view, bindingComponent);
        // Names without the activity_ prefix follow the same camel case rule, so
        // custom_interact_dialog maps to CustomInteractDialogBinding; the prefix plays no part in
        // dispatch.
        case com.lorrozo.xunke.R.layout.custom_interact_dialog:
          return com.lorrozo.xunke.databinding.CustomInteractDialogBinding.bind(view, bindingComponent);
        // The five empty_ layouts each map to their own binding; sharing a name prefix does not
        // group them here.
        case com.lorrozo.xunke.R.layout.empty_loading:
          return com.lorrozo.xunke.databinding.EmptyLoadingBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.empty_no_cust:
          return com.lorrozo.xunke.databinding.EmptyNoCustBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.empty_no_net:
          return com.lorrozo.xunke.databinding.EmptyNoNetBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.empty_no_result:
          return com.lorrozo.xunke.databinding.EmptyNoResultBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.empty_result_error:
          return com.lorrozo.xunke.databinding.EmptyResultErrorBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.fragment_comment_item:
          return com.lorrozo.xunke.databinding.FragmentCommentItemBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.fragment_likes:
          return com.lorrozo.xunke.databinding.FragmentLikesBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.fragment_likes_item:
          return com.lorrozo.xunke.databinding.FragmentLikesItemBinding.bind(view, bindingComponent);
        // The word layout stays in the class name for these two, giving LayoutCheckboxBinding and
        // LayoutSingleTextviewBinding.
        case com.lorrozo.xunke.R.layout.layout_checkbox:
          return com.lorrozo.xunke.databinding.LayoutCheckboxBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.layout_single_textview:
          return com.lorrozo.xunke.databinding.LayoutSingleTextviewBinding.bind(view, bindingComponent);
        // main_home and the main_home_ layouts after it (content, heard, item_*, report, similar)
        // are separate cases, each matched only by its exact id.
        case com.lorrozo.xunke.R.layout.main_home:
          return com.lorrozo.xunke.databinding.MainHomeBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_home_content:
          return com.lorrozo.xunke.databinding.MainHomeContentBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_home_heard:
          return com.lorrozo.xunke.databinding.MainHomeHeardBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_home_item_bottom:
          return com.lorrozo.xunke.databinding.MainHomeItemBottomBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_home_item_near:
          return com.lorrozo.xunke.databinding.MainHomeItemNearBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_home_item_support:
          return com.lorrozo.xunke.databinding.MainHomeItemSupportBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_home_report:
          return com.lorrozo.xunke.databinding.MainHomeReportBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_home_similar:
          return com.lorrozo.xunke.databinding.MainHomeSimilarBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_home_similar_item:
          return com.lorrozo.xunke.databinding.MainHomeSimilarItemBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_interact_item:
          return com.lorrozo.xunke.databinding.MainInteractItemBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_interact_zx_detail:
          return com.lorrozo.xunke.databinding.MainInteractZxDetailBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_manage:
          return com.lorrozo.xunke.databinding.MainManageBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_manage_item:
          return com.lorrozo.xunke.databinding.MainManageItemBinding.bind(view, bindingComponent);
        // main_me, main_me_content and main_me_heard follow the same pattern as the main_home
        // group: three ids and three binding classes.
        case com.lorrozo.xunke.R.layout.main_me:
          return com.lorrozo.xunke.databinding.MainMeBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_me_content:
          return com.lorrozo.xunke.databinding.MainMeContentBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.main_me_heard:
          return com.lorrozo.xunke.databinding.MainMeHeardBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.me_interact_layout:
          return com.lorrozo.xunke.databinding.MeInteractLayoutBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.modify_password:
          return com.lorrozo.xunke.databinding.ModifyPasswordBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.pull_to_load_footer:
          return com.lorrozo.xunke.databinding.PullToLoadFooterBinding.bind(view, bindingComponent);
        // Seven record_list_item_ layouts follow. record_list_item_img and
        // record_list_item_img_item are two distinct ids with two distinct bindings.
        case com.lorrozo.xunke.R.layout.record_list_item_img:
          return com.lorrozo.xunke.databinding.RecordListItemImgBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.record_list_item_img_item:
          return com.lorrozo.xunke.databinding.RecordListItemImgItemBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.record_list_item_remind:
          return com.lorrozo.xunke.databinding.RecordListItemRemindBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.record_list_item_step:
          return com.lorrozo.xunke.databinding.RecordListItemStepBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.record_list_item_tag:
          return com.lorrozo.xunke.databinding.RecordListItemTagBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.record_list_item_text:
          return com.lorrozo.xunke.databinding.RecordListItemTextBinding.bind(view, bindingComponent);
        case com.lorrozo.xunke.R.layout.record_list_item_voice:
          return com.lorrozo.xunke.databinding.RecordListItemVoiceBinding.bind(view, bindingComponent);
        // Last listed layout; any other id has no case and drops to the null return below.
        case com.lorrozo.xunke.R.layout.toolbar_has_save:
          return com.lorrozo.xunke.databinding.ToolbarHasSaveBinding.bind(view, bindingComponent);
    }
    // Reached for any layoutId without a case, including the 0 that getLayoutId returns for an
    // unknown tag, since Android never assigns 0 as a resource id. Callers must check for null
    // before using the result.
    return null;
  }
  /**
   * Overload for a binding built from several root views. It returns null whatever its arguments,
   * so none of the layouts listed above is bound through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }
  /**
   * Maps a root view tag to its layout id. Each recognized tag has the form layout/<name>_0, and
   * the name part matches the R.layout field returned. The tag is hashed once, the hash selects a
   * case, and equals then confirms the exact string; any other input returns 0.
   */
  int getLayoutId(String tag) {
    // Checked first because tag.hashCode() below would throw NullPointerException on null; a view
    // with no tag gets 0 instead.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is fixed by the Java specification (s[0]*31^(n-1) + ... + s[n-1], with int
    // wraparound), so the labels below give the same result on every runtime. Each label is the
    // hash of the exact tag string that its case compares against.
    final int code = tag.hashCode();
    // Labels run in ascending numeric order; this order has no effect on which case runs. Java
    // forbids duplicate labels, so two tags sharing one hash would have to share one case with two
    // equals checks.
    switch(code) {
      // Example: the tag layout/activity_detail_bottom_0 hashes to this label, passes equals and
      // returns R.layout.activity_detail_bottom, which getDataBinder binds through
      // ActivityDetailBottomBinding.
      case -2128010913: {
        // equals is still needed after the hash match because different strings can share a hash.
        // A colliding tag with different text reaches the break and then the final return 0.
        if(tag.equals("layout/activity_detail_bottom_0")) {
          return com.lorrozo.xunke.R.layout.activity_detail_bottom;
        }
        // break leaves the switch instead of falling into the next case, so a failed equals never
        // tests another tag.
        break;
      }
      case -2044605420: {
        if(tag.equals("layout/activity_interact_add_0")) {
          return com.lorrozo.xunke.R.layout.activity_interact_add;
        }
        break;
      }
      case -1989749717: {
        if(tag.equals("layout/empty_no_cust_0")) {
          return com.lorrozo.xunke.R.layout.empty_no_cust;
        }
        break;
      }
      case -1969950031: {
        // Even the shortest names carry the full layout/ prefix and _0 suffix; a bare main_home
        // would hash differently and end at return 0.
        if(tag.equals("layout/main_home_0")) {
          return com.lorrozo.xunke.R.layout.main_home;
        }
        break;
      }
      case -1960397645: {
        if(tag.equals("layout/main_home_item_support_0")) {
          return com.lorrozo.xunke.R.layout.main_home_item_support;
        }
        break;
      }
      case -1937523382: {
        if(tag.equals("layout/record_list_item_remind_0")) {
          return com.lorrozo.xunke.R.layout.record_list_item_remind;
        }
        break;
      }
      case -1854302124: {
        if(tag.equals("layout/activity_me_0")) {
          return com.lorrozo.xunke.R.layout.activity_me;
        }
        break;
      }
      case -1830457931: {
        if(tag.equals("layout/empty_no_result_0")) {
          return com.lorrozo.xunke.R.layout.empty_no_result;
        }
        break;
      }
      case -1821641635: {
        if(tag.equals("layout/main_home_similar_0")) {
          return com.lorrozo.xunke.R.layout.main_home_similar;
        }
        break;
      }
      case -1676652982: {
        if(tag.equals("layout/layout_single_textview_0")) {
          return com.lorrozo.xunke.R.layout.layout_single_textview;
        }
        break;
      }
      case -1639961015: {
        if(tag.equals("layout/activity_detail_middle_0")) {
          return com.lorrozo.xunke.R.layout.activity_detail_middle;
        }
        break;
      }
      case -1626156928: {
        if(tag.equals("layout/activity_interact_detail_0")) {
          return com.lorrozo.xunke.R.layout.activity_interact_detail;
        }
        break;
      }
      case -1498129628: {
        if(tag.equals("layout/activity_setting_about_0")) {
          return com.lorrozo.xunke.R.layout.activity_setting_about;
        }
        break;
      }
      case -1477233358: {
        if(tag.equals("layout/activity_regist_0")) {
          return com.lorrozo.xunke.R.layout.activity_regist;
        }
        break;
      }
      case -1421217199: {
        if(tag.equals("layout/record_list_item_step_0")) {
          return com.lorrozo.xunke.R.layout.record_list_item_step;
        }
        break;
      }
      case -1405870990: {
        if(tag.equals("layout/record_list_item_text_0")) {
          return com.lorrozo.xunke.R.layout.record_list_item_text;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return com.lorrozo.xunke.R.layout.activity_setting;
        }
        break;
      }
      case -1271762231: {
        if(tag.equals("layout/activity_me_addcompany_0")) {
          return com.lorrozo.xunke.R.layout.activity_me_addcompany;
        }
        break;
      }
      case -1206986713: {
        if(tag.equals("layout/activity_search_mmore_0")) {
          return com.lorrozo.xunke.R.layout.activity_search_mmore;
        }
        break;
      }
      case -1154627133: {
        if(tag.equals("layout/fragment_likes_0")) {
          return com.lorrozo.xunke.R.layout.fragment_likes;
        }
        break;
      }
      case -1153542004: {
        if(tag.equals("layout/modify_password_0")) {
          return com.lorrozo.xunke.R.layout.modify_password;
        }
        break;
      }
      case -1035993705: {
        if(tag.equals("layout/activity_me_edit_0")) {
          return com.lorrozo.xunke.R.layout.activity_me_edit;
        }
        break;
      }
      case -1002671991: {
        if(tag.equals("layout/activity_me_file_0")) {
          return com.lorrozo.xunke.R.layout.activity_me_file;
        }
        break;
      }
      case -955706328: {
        if(tag.equals("layout/main_home_heard_0")) {
          return com.lorrozo.xunke.R.layout.main_home_heard;
        }
        break;
      }
      case -882492612: {
        if(tag.equals("layout/activity_cust_intro_0")) {
          return com.lorrozo.xunke.R.layout.activity_cust_intro;
        }
        break;
      }
      case -877415274: {
        if(tag.equals("layout/empty_loading_0")) {
          return com.lorrozo.xunke.R.layout.empty_loading;
        }
        break;
      }
      case -859047784: {
        if(tag.equals("layout/activity_interact_add_img_0")) {
          return com.lorrozo.xunke.R.layout.activity_interact_add_img;
        }
        break;
      }
      case -821107062: {
        if(tag.equals("layout/activity_permissions_0")) {
          return com.lorrozo.xunke.R.layout.activity_permissions;
        }
        break;
      }
      case -791570675: {
        if(tag.equals("layout/activity_record_addtag_0")) {
          return com.lorrozo.xunke.R.layout.activity_record_addtag;
        }
        break;
      }
      case -572798866: {
        if(tag.equals("layout/activity_reminder_0")) {
          return com.lorrozo.xunke.R.layout.activity_reminder;
        }
        break;
      }
      case -564195560: {
        if(tag.equals("layout/activity_me_user_0")) {
          return com.lorrozo.xunke.R.layout.activity_me_user;
        }
        break;
      }
      case -440316778: {
        if(tag.equals("layout/pull_to_load_footer_0")) {
          return com.lorrozo.xunke.R.layout.pull_to_load_footer;
        }
        break;
      }
      case -400353138: {
        if(tag.equals("layout/empty_result_error_0")) {
          return com.lorrozo.xunke.R.layout.empty_result_error;
        }
        break;
      }
      case -399954564: {
        if(tag.equals("layout/toolbar_has_save_0")) {
          return com.lorrozo.xunke.R.layout.toolbar_has_save;
        }
        break;
      }
      case -341882799: {
        if(tag.equals("layout/fragment_likes_item_0")) {
          return com.lorrozo.xunke.R.layout.fragment_likes_item;
        }
        break;
      }
      // This _ex tag and layout/activity_contact_detail_0 below share most of their text but have
      // unrelated hashes, because the extra characters change every later multiplication. Each
      // therefore needs its own case.
      case -273049400: {
        if(tag.equals("layout/activity_contact_detail_ex_0")) {
          return com.lorrozo.xunke.R.layout.activity_contact_detail_ex;
        }
        break;
      }
      case -265137780: {
        if(tag.equals("layout/activity_contact_detail_0")) {
          return com.lorrozo.xunke.R.layout.activity_contact_detail;
        }
        break;
      }
      case -260998199: {
        if(tag.equals("layout/main_home_item_bottom_0")) {
          return com.lorrozo.xunke.R.layout.main_home_item_bottom;
        }
        break;
      }
      case -256354051: {
        if(tag.equals("layout/activity_me_edit_item_0")) {
          return com.lorrozo.xunke.R.layout.activity_me_edit_item;
        }
        break;
      }
      case -250513137: {
        if(tag.equals("layout/activity_setting_cuse_0")) {
          return com.lorrozo.xunke.R.layout.activity_setting_cuse;
        }
        break;
      }
      case -240652981: {
        if(tag.equals("layout/activity_me_file_item_0")) {
          return com.lorrozo.xunke.R.layout.activity_me_file_item;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return com.lorrozo.xunke.R.layout.activity_login;
        }
        break;
      }
      // The three step tags differ only in the digit before _0, and the labels show it. Two
      // characters follow that digit, so raising it by one adds 31^2 = 961: step1, step2 and step3
      // give -103803601, -103802640 and -103801679.
      case -103803601: {
        if(tag.equals("layout/activity_me_addcompany_step1_0")) {
          return com.lorrozo.xunke.R.layout.activity_me_addcompany_step1;
        }
        break;
      }
      case -103802640: {
        if(tag.equals("layout/activity_me_addcompany_step2_0")) {
          return com.lorrozo.xunke.R.layout.activity_me_addcompany_step2;
        }
        break;
      }
      case -103801679: {
        if(tag.equals("layout/activity_me_addcompany_step3_0")) {
          return com.lorrozo.xunke.R.layout.activity_me_addcompany_step3;
        }
        break;
      }
      case -100068135: {
        if(tag.equals("layout/custom_interact_dialog_0")) {
          return com.lorrozo.xunke.R.layout.custom_interact_dialog;
        }
        break;
      }
      case -30434604: {
        if(tag.equals("layout/record_list_item_img_item_0")) {
          return com.lorrozo.xunke.R.layout.record_list_item_img_item;
        }
        break;
      }
      case -1340564: {
        if(tag.equals("layout/main_interact_item_0")) {
          return com.lorrozo.xunke.R.layout.main_interact_item;
        }
        break;
      }
      // Positive and negative labels are handled alike; the sign comes from int wraparound in
      // hashCode and says nothing about the layout.
      case 66386115: {
        if(tag.equals("layout/activity_delete_book_0")) {
          return com.lorrozo.xunke.R.layout.activity_delete_book;
        }
        break;
      }
      case 96135019: {
        if(tag.equals("layout/main_home_content_0")) {
          return com.lorrozo.xunke.R.layout.main_home_content;
        }
        break;
      }
      case 101625572: {
        if(tag.equals("layout/activity_search_0")) {
          return com.lorrozo.xunke.R.layout.activity_search;
        }
        break;
      }
      case 199643235: {
        if(tag.equals("layout/activity_detail_top_0")) {
          return com.lorrozo.xunke.R.layout.activity_detail_top;
        }
        break;
      }
      case 305061476: {
        if(tag.equals("layout/activity_near_litem_0")) {
          return com.lorrozo.xunke.R.layout.activity_near_litem;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.lorrozo.xunke.R.layout.activity_main;
        }
        break;
      }
      case 455841828: {
        if(tag.equals("layout/activity_near_0")) {
          return com.lorrozo.xunke.R.layout.activity_near;
        }
        break;
      }
      case 637448544: {
        if(tag.equals("layout/record_list_item_img_0")) {
          return com.lorrozo.xunke.R.layout.record_list_item_img;
        }
        break;
      }
      case 641705796: {
        if(tag.equals("layout/layout_checkbox_0")) {
          return com.lorrozo.xunke.R.layout.layout_checkbox;
        }
        break;
      }
      case 647249783: {
        if(tag.equals("layout/record_list_item_tag_0")) {
          return com.lorrozo.xunke.R.layout.record_list_item_tag;
        }
        break;
      }
      case 681887082: {
        if(tag.equals("layout/main_me_0")) {
          return com.lorrozo.xunke.R.layout.main_me;
        }
        break;
      }
      case 771346347: {
        if(tag.equals("layout/activity_add_record_0")) {
          return com.lorrozo.xunke.R.layout.activity_add_record;
        }
        break;
      }
      case 801853714: {
        if(tag.equals("layout/activity_me_company_0")) {
          return com.lorrozo.xunke.R.layout.activity_me_company;
        }
        break;
      }
      case 841108827: {
        if(tag.equals("layout/activity_near_list_0")) {
          return com.lorrozo.xunke.R.layout.activity_near_list;
        }
        break;
      }
      case 878894008: {
        if(tag.equals("layout/activity_vip_member_0")) {
          return com.lorrozo.xunke.R.layout.activity_vip_member;
        }
        break;
      }
      case 907462939: {
        if(tag.equals("layout/activity_near_citem_0")) {
          return com.lorrozo.xunke.R.layout.activity_near_citem;
        }
        break;
      }
      case 954363355: {
        if(tag.equals("layout/activity_search_history_item_0")) {
          return com.lorrozo.xunke.R.layout.activity_search_history_item;
        }
        break;
      }
      case 1014345207: {
        if(tag.equals("layout/main_home_similar_item_0")) {
          return com.lorrozo.xunke.R.layout.main_home_similar_item;
        }
        break;
      }
      case 1094380348: {
        if(tag.equals("layout/activity_cust_edit_0")) {
          return com.lorrozo.xunke.R.layout.activity_cust_edit;
        }
        break;
      }
      case 1113214532: {
        if(tag.equals("layout/main_home_report_0")) {
          return com.lorrozo.xunke.R.layout.main_home_report;
        }
        break;
      }
      case 1204176880: {
        if(tag.equals("layout/activity_search_mindustry_0")) {
          return com.lorrozo.xunke.R.layout.activity_search_mindustry;
        }
        break;
      }
      case 1222917256: {
        if(tag.equals("layout/activity_company_edit_0")) {
          return com.lorrozo.xunke.R.layout.activity_company_edit;
        }
        break;
      }
      case 1285668364: {
        if(tag.equals("layout/activity_payment_0")) {
          return com.lorrozo.xunke.R.layout.activity_payment;
        }
        break;
      }
      case 1330970183: {
        if(tag.equals("layout/empty_no_net_0")) {
          return com.lorrozo.xunke.R.layout.empty_no_net;
        }
        break;
      }
      case 1414619151: {
        if(tag.equals("layout/record_list_item_voice_0")) {
          return com.lorrozo.xunke.R.layout.record_list_item_voice;
        }
        break;
      }
      case 1435411741: {
        if(tag.equals("layout/main_manage_item_0")) {
          return com.lorrozo.xunke.R.layout.main_manage_item;
        }
        break;
      }
      case 1488944590: {
        if(tag.equals("layout/fragment_comment_item_0")) {
          return com.lorrozo.xunke.R.layout.fragment_comment_item;
        }
        break;
      }
      case 1567792503: {
        if(tag.equals("layout/main_manage_0")) {
          return com.lorrozo.xunke.R.layout.main_manage;
        }
        break;
      }
      case 1641120841: {
        if(tag.equals("layout/activity_me_export_condi_0")) {
          return com.lorrozo.xunke.R.layout.activity_me_export_condi;
        }
        break;
      }
      case 1792372688: {
        if(tag.equals("layout/activity_search_item_0")) {
          return com.lorrozo.xunke.R.layout.activity_search_item;
        }
        break;
      }
      case 1818204840: {
        if(tag.equals("layout/activity_start_0")) {
          return com.lorrozo.xunke.R.layout.activity_start;
        }
        break;
      }
      case 1833759012: {
        if(tag.equals("layout/main_me_content_0")) {
          return com.lorrozo.xunke.R.layout.main_me_content;
        }
        break;
      }
      case 1873174331: {
        if(tag.equals("layout/main_interact_zx_detail_0")) {
          return com.lorrozo.xunke.R.layout.main_interact_zx_detail;
        }
        break;
      }
      case 1898589135: {
        if(tag.equals("layout/activity_search_mkey_0")) {
          return com.lorrozo.xunke.R.layout.activity_search_mkey;
        }
        break;
      }
      case 1920395957: {
        if(tag.equals("layout/activity_add_record_menu_0")) {
          return com.lorrozo.xunke.R.layout.activity_add_record_menu;
        }
        break;
      }
      case 1960065057: {
        if(tag.equals("layout/main_me_heard_0")) {
          return com.lorrozo.xunke.R.layout.main_me_heard;
        }
        break;
      }
      case 1963819856: {
        if(tag.equals("layout/activity_company_contact_item_0")) {
          return com.lorrozo.xunke.R.layout.activity_company_contact_item;
        }
        break;
      }
      case 1987465828: {
        if(tag.equals("layout/activity_company_new_0")) {
          return com.lorrozo.xunke.R.layout.activity_company_new;
        }
        break;
      }
      case 2040735174: {
        if(tag.equals("layout/main_home_item_near_0")) {
          return com.lorrozo.xunke.R.layout.main_home_item_near;
        }
        break;
      }
      // Largest label. Any hash above it, or below the smallest label, matches no case and reaches
      // the return 0.
      case 2042524450: {
        if(tag.equals("layout/me_interact_layout_0")) {
          return com.lorrozo.xunke.R.layout.me_interact_layout;
        }
        break;
      }
    }
    // Reached when the hash matched no case or equals failed, e.g. for layout/activity_login_1 or
    // a string without the layout/ prefix. 0 is never a real resource id, so callers can treat it
    // as not found, and getDataBinder returns null for it.
    return 0;
  }
  /**
   * Returns the binding property name for an id by using the id as an index into sKeys. Valid ids
   * run from 0 to 83, because the array holds 84 names.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked, so an out-of-range id returns null instead of throwing
    // ArrayIndexOutOfBoundsException. For example, id 84 equals sKeys.length and returns null,
    // while id 83 returns weichatId.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Index 0 is _all and index 1 is addRecordHandler, so a name's position in sKeys is the id
    // this method accepts. Inserting a name shifts every later id by one.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Keeping the array in a nested class means it is built only when convertBrIdToString first
   * reads sKeys, since Java initializes a class on first access to its static field.
   */
  private static class InnerBrLookup {
    /**
     * Names are in ascending String order: underscore sorts before lowercase letters, so _all
     * comes first and createTime precedes create_time. Spelling variants such as isMe and isme, or
     * position and postion, are separate entries with separate ids.
     */
    static String[] sKeys = new String[]{
      "_all",
      "addRecordHandler",
      "address",
      "baseData",
      "belowContact",
      "birthday",
      "clicked",
      "company",
      "companyId",
      "companyInfo",
      "companyItem",
      "companyPostion",
      "contactInfo",
      "contactMobile",
      "contactName",
      "contactPostion",
      "createTime",
      "create_time",
      "currStep",
      "curr_step",
      "custInfo",
      "cust_address",
      "cust_industry",
      "cust_introduction",
      "cust_legal",
      "cust_mainproduct",
      "cust_name",
      "detailCustInfo",
      "editUser",
      "email",
      "emailStr",
      "file",
      "homeHandler",
      "homeNearInfo",
      "homeSupport",
      "image",
      "imported",
      "industry",
      "industrys",
      "intPostion",
      "introduction",
      "isMe",
      "isVip",
      "isme",
      "legal",
      "localWether",
      "mainProduct",
      "manageCust",
      "manageHandler",
      "managehandler",
      "meCompany",
      "meHandler",
      "meUser",
      "minUid",
      "mobile",
      "mobileInfo",
      "name",
      "nearLatlng",
      "nickName",
      "position",
      "postion",
      "qQ",
      "qQId",
      "recordCount",
      "registCapital",
      "registTime",
      "registTimes",
      "registYear",
      "regist_time",
      "registeredCapital",
      "reminder_state",
      "sex",
      "showEmpty",
      "similarInfo",
      "uniqueId",
      "user",
      "userName",
      "uuid",
      "validContact",
      "vip",
      "vipEndData",
      "vipEndTime",
      "vipName",
      "weichatId"
    };
  }
}
