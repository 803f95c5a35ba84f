/*
 * Connects Android layout resources to the binding classes that wrap their inflated views, acting
 * as a DataBinderMapper for the androidx data binding library. A layout resource id first goes
 * through a static SparseIntArray, which turns it into a local number from 1 to 141. getDataBinder
 * switches on that number, checks the root view's tag against the one string that layout allows,
 * and constructs the matching binding. getLayoutId runs the reverse path, from tag string to
 * layout id, through the InnerLayoutIdLookup HashMap, and convertBrIdToString reads names from
 * InnerBrLookup. The three tables are filled once in static initializers and are only read
 * afterwards.
 */
package com.ixvevex.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevex.app.databinding.ActivityAddressBindingImpl;
import com.ixvevex.app.databinding.ActivityAgreementBindingImpl;
import com.ixvevex.app.databinding.ActivityBindPhoneBindingImpl;
import com.ixvevex.app.databinding.ActivityChangePasswordBindingImpl;
import com.ixvevex.app.databinding.ActivityConsultDetailBindingImpl;
import com.ixvevex.app.databinding.ActivityCutImagesBindingImpl;
import com.ixvevex.app.databinding.ActivityForgetPasswordBindingImpl;
import com.ixvevex.app.databinding.ActivityIdentityAuthenticationCodeBindingImpl;
import com.ixvevex.app.databinding.ActivityInputInformationBindingImpl;
import com.ixvevex.app.databinding.ActivityKnowledgeCircleBindingImpl;
import com.ixvevex.app.databinding.ActivityKnowledgeCircleInfoBindingImpl;
import com.ixvevex.app.databinding.ActivityLiveCourseDetailBindingImpl;
import com.ixvevex.app.databinding.ActivityLoginBindingImpl;
import com.ixvevex.app.databinding.ActivityMainBindingImpl;
import com.ixvevex.app.databinding.ActivityMyLiveBindingImpl;
import com.ixvevex.app.databinding.ActivityPerfectInformationBindingImpl;
import com.ixvevex.app.databinding.ActivityPriviewPictureBindingImpl;
import com.ixvevex.app.databinding.ActivityRegisteredBindingImpl;
import com.ixvevex.app.databinding.ActivityReleaseDynamicBindingImpl;
import com.ixvevex.app.databinding.ActivitySearchBindingImpl;
import com.ixvevex.app.databinding.ActivityTeacherDetailsBindingImpl;
import com.ixvevex.app.databinding.ActivityWeatherBindingImpl;
import com.ixvevex.app.databinding.ActivityWikiBindingImpl;
import com.ixvevex.app.databinding.ActivityWikiDetailsBindingImpl;
import com.ixvevex.app.databinding.DialogAddressBindingImpl;
import com.ixvevex.app.databinding.DialogAuthenticationBindingImpl;
import com.ixvevex.app.databinding.DialogCenterPromptBindingImpl;
import com.ixvevex.app.databinding.DialogCourseCatalogBindingImpl;
import com.ixvevex.app.databinding.DialogDateTimePickerBindingImpl;
import com.ixvevex.app.databinding.DialogEditAvatarBindingImpl;
import com.ixvevex.app.databinding.DialogInterestedCategoryBindingImpl;
import com.ixvevex.app.databinding.DialogKnowledgeCircleBindingImpl;
import com.ixvevex.app.databinding.DialogMediaBindingImpl;
import com.ixvevex.app.databinding.DialogReplyBindingImpl;
import com.ixvevex.app.databinding.DialogSendCommentBindingImpl;
import com.ixvevex.app.databinding.DialogShareBindingImpl;
import com.ixvevex.app.databinding.DialogWheelViewBindingImpl;
import com.ixvevex.app.databinding.ItemAddressBindingImpl;
import com.ixvevex.app.databinding.ItemAddressTabBindingImpl;
import com.ixvevex.app.databinding.ItemAvatarInformationBindingImpl;
import com.ixvevex.app.databinding.ItemBlackTitleHeaderBindingImpl;
import com.ixvevex.app.databinding.ItemBlankBindingImpl;
import com.ixvevex.app.databinding.ItemBrowsingHistoryBindingImpl;
import com.ixvevex.app.databinding.ItemClassroomContentBindingImpl;
import com.ixvevex.app.databinding.ItemCommentBindingImpl;
import com.ixvevex.app.databinding.ItemCommentEmptyBindingImpl;
import com.ixvevex.app.databinding.ItemCommentMoreBindingImpl;
import com.ixvevex.app.databinding.ItemConsultBindingImpl;
import com.ixvevex.app.databinding.ItemConsultFooterBindingImpl;
import com.ixvevex.app.databinding.ItemConsultMeBindingImpl;
import com.ixvevex.app.databinding.ItemConsultUserBindingImpl;
import com.ixvevex.app.databinding.ItemConsultantBindingImpl;
import com.ixvevex.app.databinding.ItemCourseDetailsBindingImpl;
import com.ixvevex.app.databinding.ItemCourseDetailsGeneralBindingImpl;
import com.ixvevex.app.databinding.ItemCourseDetailsHeaderBindingImpl;
import com.ixvevex.app.databinding.ItemCourseDetailsTeacherBindingImpl;
import com.ixvevex.app.databinding.ItemCourseDetailsTitleBindingImpl;
import com.ixvevex.app.databinding.ItemDateTimeTabBindingImpl;
import com.ixvevex.app.databinding.ItemDialogKnowledgeCircleBindingImpl;
import com.ixvevex.app.databinding.ItemFarmRecordAddBindingImpl;
import com.ixvevex.app.databinding.ItemFarmRecordBindingImpl;
import com.ixvevex.app.databinding.ItemFarmRecordInputBindingImpl;
import com.ixvevex.app.databinding.ItemFarmRecordMaterialBindingImpl;
import com.ixvevex.app.databinding.ItemFarmRecordPictureBindingImpl;
import com.ixvevex.app.databinding.ItemFarmRecordSelectBindingImpl;
import com.ixvevex.app.databinding.ItemFarmRecordUploadBindingImpl;
import com.ixvevex.app.databinding.ItemFarmResourceBindingImpl;
import com.ixvevex.app.databinding.ItemHomeCategoryBindingImpl;
import com.ixvevex.app.databinding.ItemHomeClassroomContentBindingImpl;
import com.ixvevex.app.databinding.ItemHomeCourseBindingImpl;
import com.ixvevex.app.databinding.ItemHomeNewBindingImpl;
import com.ixvevex.app.databinding.ItemHomeWikiBindingImpl;
import com.ixvevex.app.databinding.ItemIdCardBindingImpl;
import com.ixvevex.app.databinding.ItemIdentityAuthenticationTitleBindingImpl;
import com.ixvevex.app.databinding.ItemIdentityInputBindingImpl;
import com.ixvevex.app.databinding.ItemIndentityDescriptionBindingImpl;
import com.ixvevex.app.databinding.ItemInterestedCategoryBindingImpl;
import com.ixvevex.app.databinding.ItemKnowledgeCircleContentBindingImpl;
import com.ixvevex.app.databinding.ItemKnowledgeCircleImageBindingImpl;
import com.ixvevex.app.databinding.ItemKnowledgeCircleInfoBindingImpl;
import com.ixvevex.app.databinding.ItemLiveCourseBindingImpl;
import com.ixvevex.app.databinding.ItemLiveCourseTabBindingImpl;
import com.ixvevex.app.databinding.ItemLiveMessageBindingImpl;
import com.ixvevex.app.databinding.ItemLiveMessageFullscreenBindingImpl;
import com.ixvevex.app.databinding.ItemMainTabBindingImpl;
import com.ixvevex.app.databinding.ItemMessageBindingImpl;
import com.ixvevex.app.databinding.ItemMineBindingImpl;
import com.ixvevex.app.databinding.ItemMineBottomRadiusBindingImpl;
import com.ixvevex.app.databinding.ItemMineHeaderBindingImpl;
import com.ixvevex.app.databinding.ItemMineRadiusBindingImpl;
import com.ixvevex.app.databinding.ItemMineTopRadiusBindingImpl;
import com.ixvevex.app.databinding.ItemMyCollectionBindingImpl;
import com.ixvevex.app.databinding.ItemMyCommentsBindingImpl;
import com.ixvevex.app.databinding.ItemMyCourseBindingImpl;
import com.ixvevex.app.databinding.ItemMyLiveCommentBindingImpl;
import com.ixvevex.app.databinding.ItemNewsCenterTabBindingImpl;
import com.ixvevex.app.databinding.ItemPerfectInformationBindingImpl;
import com.ixvevex.app.databinding.ItemPlantMatterBindingImpl;
import com.ixvevex.app.databinding.ItemPostDatailVideoBindingImpl;
import com.ixvevex.app.databinding.ItemPostDetailFooterBindingImpl;
import com.ixvevex.app.databinding.ItemReleaseDynamicBindingImpl;
import com.ixvevex.app.databinding.ItemSearchBarBindingImpl;
import com.ixvevex.app.databinding.ItemSearchTabBindingImpl;
import com.ixvevex.app.databinding.ItemSelectAuthenticationBindingImpl;
import com.ixvevex.app.databinding.ItemSelectFarmResourceBindingImpl;
import com.ixvevex.app.databinding.ItemSelectLiveBindingImpl;
import com.ixvevex.app.databinding.ItemTabBindingImpl;
import com.ixvevex.app.databinding.ItemUserInformationBindingImpl;
import com.ixvevex.app.databinding.ItemWikiBindingImpl;
import com.ixvevex.app.databinding.ItemWikiClassifyBindingImpl;
import com.ixvevex.app.databinding.PageClassroomBindingImpl;
import com.ixvevex.app.databinding.PageDatePickerBindingImpl;
import com.ixvevex.app.databinding.PageHomeBindingImpl;
import com.ixvevex.app.databinding.PageIntroduceBindingImpl;
import com.ixvevex.app.databinding.PageKnowledgeCircleBindingImpl;
import com.ixvevex.app.databinding.PageLiveIntroduceBindingImpl;
import com.ixvevex.app.databinding.PageMineBindingImpl;
import com.ixvevex.app.databinding.PagePlantCalendarBindingImpl;
import com.ixvevex.app.databinding.PagePreviewPictureBindingImpl;
import com.ixvevex.app.databinding.PageTimePickerBindingImpl;
import com.ixvevex.app.databinding.ViewEmptyBindingImpl;
import com.ixvevex.app.databinding.ViewFarmRecordBindingImpl;
import com.ixvevex.app.databinding.ViewFarmRecordContentBindingImpl;
import com.ixvevex.app.databinding.ViewFarmRecordDetailContentBindingImpl;
import com.ixvevex.app.databinding.ViewFarmRecordPictureBindingImpl;
import com.ixvevex.app.databinding.ViewFarmRecordSupplementaryDescBindingImpl;
import com.ixvevex.app.databinding.ViewHomeCategoryBindingImpl;
import com.ixvevex.app.databinding.ViewHomeLiveBindingImpl;
import com.ixvevex.app.databinding.ViewHomeNewsBindingImpl;
import com.ixvevex.app.databinding.ViewHomeRecommendBindingImpl;
import com.ixvevex.app.databinding.ViewHomeTitleBindingImpl;
import com.ixvevex.app.databinding.ViewHomeWikiBindingImpl;
import com.ixvevex.app.databinding.ViewLiveCourseLivingBindingImpl;
import com.ixvevex.app.databinding.ViewLiveInteractiveInputBindingImpl;
import com.ixvevex.app.databinding.ViewPlantMatterDetailBindingImpl;
import com.ixvevex.app.databinding.ViewRelatedKnowledgeBindingImpl;
import com.ixvevex.app.databinding.ViewResourseSearchbarBindingImpl;
import com.ixvevex.app.databinding.ViewSearchAllModuleBindingImpl;
import com.ixvevex.app.databinding.ViewVideoBindingImpl;
import com.ixvevex.app.databinding.ViewWikiDetailFooterBindingImpl;
import com.ixvevex.app.databinding.WindowWikiClassifyBindingImpl;
import com.ixvevex.app.dev.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides five methods of DataBinderMapper. Each of the 141 layouts handled here appears in four
 * places that have to agree: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in
 * the single-view getDataBinder, and an entry in InnerLayoutIdLookup. Its binding class is also
 * imported. Without the put, getDataBinder returns null for that layout without reading the tag.
 * Without the case, the switch finds no match and the call also ends in null. Without the
 * InnerLayoutIdLookup entry, getLayoutId answers 0 for that layout's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the activity_* layouts run from 1 through 24, in the alphabetical order of
   * the layout names. Every LAYOUT_ value must be positive, because getDataBinder treats a lookup
   * result of 0 as an unknown layout. Every value must also be distinct, because each is used as a
   * case label and Java rejects two equal labels in one switch. The numbers never leave this
   * class: they are stored as values in INTERNAL_LAYOUT_ID_LOOKUP and read back only by that
   * switch.
   */
  private static final int LAYOUT_ACTIVITYADDRESS = 1;

  private static final int LAYOUT_ACTIVITYAGREEMENT = 2;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYCONSULTDETAIL = 5;

  private static final int LAYOUT_ACTIVITYCUTIMAGES = 6;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYIDENTITYAUTHENTICATIONCODE = 8;

  private static final int LAYOUT_ACTIVITYINPUTINFORMATION = 9;

  private static final int LAYOUT_ACTIVITYKNOWLEDGECIRCLE = 10;

  private static final int LAYOUT_ACTIVITYKNOWLEDGECIRCLEINFO = 11;

  private static final int LAYOUT_ACTIVITYLIVECOURSEDETAIL = 12;

  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  /**
   * This constant shows the two-step mapping. R.layout.activity_main is stored in
   * INTERNAL_LAYOUT_ID_LOOKUP against 14. So getDataBinder called with that layout id lands on
   * case 14, and if the root view's tag is "layout/activity_main_0", it builds an
   * ActivityMainBindingImpl around that view.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 14;

  private static final int LAYOUT_ACTIVITYMYLIVE = 15;

  private static final int LAYOUT_ACTIVITYPERFECTINFORMATION = 16;

  private static final int LAYOUT_ACTIVITYPRIVIEWPICTURE = 17;

  private static final int LAYOUT_ACTIVITYREGISTERED = 18;

  private static final int LAYOUT_ACTIVITYRELEASEDYNAMIC = 19;

  private static final int LAYOUT_ACTIVITYSEARCH = 20;

  private static final int LAYOUT_ACTIVITYTEACHERDETAILS = 21;

  private static final int LAYOUT_ACTIVITYWEATHER = 22;

  private static final int LAYOUT_ACTIVITYWIKI = 23;

  private static final int LAYOUT_ACTIVITYWIKIDETAILS = 24;

  /**
   * Dialog layouts continue the numbering at 25 and end at 37, thirteen numbers, so the sequence
   * has no gaps. A gap would do no harm, since the numbers are only compared for equality.
   * However, inserting a layout in the middle of the run means renumbering every later constant,
   * whereas giving a new layout the next free number leaves all existing constants alone.
   */
  private static final int LAYOUT_DIALOGADDRESS = 25;

  private static final int LAYOUT_DIALOGAUTHENTICATION = 26;

  private static final int LAYOUT_DIALOGCENTERPROMPT = 27;

  private static final int LAYOUT_DIALOGCOURSECATALOG = 28;

  private static final int LAYOUT_DIALOGDATETIMEPICKER = 29;

  private static final int LAYOUT_DIALOGEDITAVATAR = 30;

  private static final int LAYOUT_DIALOGINTERESTEDCATEGORY = 31;

  private static final int LAYOUT_DIALOGKNOWLEDGECIRCLE = 32;

  private static final int LAYOUT_DIALOGMEDIA = 33;

  private static final int LAYOUT_DIALOGREPLY = 34;

  private static final int LAYOUT_DIALOGSENDCOMMENT = 35;

  private static final int LAYOUT_DIALOGSHARE = 36;

  private static final int LAYOUT_DIALOGWHEELVIEW = 37;

  /**
   * Item layouts take 38 through 110, 73 numbers, the largest block. The constants, the put calls
   * and the switch cases are listed in the same order, which makes the lists easy to compare by
   * eye. Nothing in the code depends on that order, though: SparseIntArray keeps its own sorted
   * key array, and a switch over constants does not care how its labels are arranged.
   */
  private static final int LAYOUT_ITEMADDRESS = 38;

  private static final int LAYOUT_ITEMADDRESSTAB = 39;

  private static final int LAYOUT_ITEMAVATARINFORMATION = 40;

  private static final int LAYOUT_ITEMBLACKTITLEHEADER = 41;

  private static final int LAYOUT_ITEMBLANK = 42;

  private static final int LAYOUT_ITEMBROWSINGHISTORY = 43;

  private static final int LAYOUT_ITEMCLASSROOMCONTENT = 44;

  private static final int LAYOUT_ITEMCOMMENT = 45;

  private static final int LAYOUT_ITEMCOMMENTEMPTY = 46;

  private static final int LAYOUT_ITEMCOMMENTMORE = 47;

  private static final int LAYOUT_ITEMCONSULT = 48;

  private static final int LAYOUT_ITEMCONSULTFOOTER = 49;

  private static final int LAYOUT_ITEMCONSULTME = 50;

  private static final int LAYOUT_ITEMCONSULTUSER = 51;

  private static final int LAYOUT_ITEMCONSULTANT = 52;

  private static final int LAYOUT_ITEMCOURSEDETAILS = 53;

  private static final int LAYOUT_ITEMCOURSEDETAILSGENERAL = 54;

  private static final int LAYOUT_ITEMCOURSEDETAILSHEADER = 55;

  private static final int LAYOUT_ITEMCOURSEDETAILSTEACHER = 56;

  private static final int LAYOUT_ITEMCOURSEDETAILSTITLE = 57;

  private static final int LAYOUT_ITEMDATETIMETAB = 58;

  private static final int LAYOUT_ITEMDIALOGKNOWLEDGECIRCLE = 59;

  /**
   * item_farm_record gets 60, and the longer-named item_farm_record_add through
   * item_farm_record_upload get 61 to 66. Each of these is a separate layout with its own binding
   * class and its own tag string. None shares a number with another, so each reaches its own case
   * in getDataBinder.
   */
  private static final int LAYOUT_ITEMFARMRECORD = 60;

  private static final int LAYOUT_ITEMFARMRECORDADD = 61;

  private static final int LAYOUT_ITEMFARMRECORDINPUT = 62;

  private static final int LAYOUT_ITEMFARMRECORDMATERIAL = 63;

  private static final int LAYOUT_ITEMFARMRECORDPICTURE = 64;

  private static final int LAYOUT_ITEMFARMRECORDSELECT = 65;

  private static final int LAYOUT_ITEMFARMRECORDUPLOAD = 66;

  private static final int LAYOUT_ITEMFARMRESOURCE = 67;

  private static final int LAYOUT_ITEMHOMECATEGORY = 68;

  private static final int LAYOUT_ITEMHOMECLASSROOMCONTENT = 69;

  private static final int LAYOUT_ITEMHOMECOURSE = 70;

  private static final int LAYOUT_ITEMHOMENEW = 71;

  private static final int LAYOUT_ITEMHOMEWIKI = 72;

  private static final int LAYOUT_ITEMIDCARD = 73;

  private static final int LAYOUT_ITEMIDENTITYAUTHENTICATIONTITLE = 74;

  private static final int LAYOUT_ITEMIDENTITYINPUT = 75;

  private static final int LAYOUT_ITEMINDENTITYDESCRIPTION = 76;

  private static final int LAYOUT_ITEMINTERESTEDCATEGORY = 77;

  private static final int LAYOUT_ITEMKNOWLEDGECIRCLECONTENT = 78;

  private static final int LAYOUT_ITEMKNOWLEDGECIRCLEIMAGE = 79;

  private static final int LAYOUT_ITEMKNOWLEDGECIRCLEINFO = 80;

  private static final int LAYOUT_ITEMLIVECOURSE = 81;

  private static final int LAYOUT_ITEMLIVECOURSETAB = 82;

  private static final int LAYOUT_ITEMLIVEMESSAGE = 83;

  private static final int LAYOUT_ITEMLIVEMESSAGEFULLSCREEN = 84;

  private static final int LAYOUT_ITEMMAINTAB = 85;

  private static final int LAYOUT_ITEMMESSAGE = 86;

  private static final int LAYOUT_ITEMMINE = 87;

  private static final int LAYOUT_ITEMMINEBOTTOMRADIUS = 88;

  private static final int LAYOUT_ITEMMINEHEADER = 89;

  private static final int LAYOUT_ITEMMINERADIUS = 90;

  private static final int LAYOUT_ITEMMINETOPRADIUS = 91;

  private static final int LAYOUT_ITEMMYCOLLECTION = 92;

  private static final int LAYOUT_ITEMMYCOMMENTS = 93;

  private static final int LAYOUT_ITEMMYCOURSE = 94;

  private static final int LAYOUT_ITEMMYLIVECOMMENT = 95;

  private static final int LAYOUT_ITEMNEWSCENTERTAB = 96;

  private static final int LAYOUT_ITEMPERFECTINFORMATION = 97;

  private static final int LAYOUT_ITEMPLANTMATTER = 98;

  private static final int LAYOUT_ITEMPOSTDATAILVIDEO = 99;

  private static final int LAYOUT_ITEMPOSTDETAILFOOTER = 100;

  private static final int LAYOUT_ITEMRELEASEDYNAMIC = 101;

  private static final int LAYOUT_ITEMSEARCHBAR = 102;

  private static final int LAYOUT_ITEMSEARCHTAB = 103;

  private static final int LAYOUT_ITEMSELECTAUTHENTICATION = 104;

  private static final int LAYOUT_ITEMSELECTFARMRESOURCE = 105;

  private static final int LAYOUT_ITEMSELECTLIVE = 106;

  private static final int LAYOUT_ITEMTAB = 107;

  private static final int LAYOUT_ITEMUSERINFORMATION = 108;

  private static final int LAYOUT_ITEMWIKI = 109;

  private static final int LAYOUT_ITEMWIKICLASSIFY = 110;

  /**
   * Page layouts occupy 111 through 120, ten numbers. Like every other LAYOUT_ value, they matter
   * only inside this class. Renumbering them is harmless as long as the put calls and case labels
   * keep referring to the same constants by name, which they do, so only the constant definitions
   * themselves would change.
   */
  private static final int LAYOUT_PAGECLASSROOM = 111;

  private static final int LAYOUT_PAGEDATEPICKER = 112;

  private static final int LAYOUT_PAGEHOME = 113;

  private static final int LAYOUT_PAGEINTRODUCE = 114;

  private static final int LAYOUT_PAGEKNOWLEDGECIRCLE = 115;

  private static final int LAYOUT_PAGELIVEINTRODUCE = 116;

  private static final int LAYOUT_PAGEMINE = 117;

  private static final int LAYOUT_PAGEPLANTCALENDAR = 118;

  private static final int LAYOUT_PAGEPREVIEWPICTURE = 119;

  private static final int LAYOUT_PAGETIMEPICKER = 120;

  /**
   * View layouts use 121 through 140, twenty numbers. Together with the 24 activity, 13 dialog, 73
   * item and 10 page layouts, plus the single window layout that follows, this gives 24 + 13 + 73
   * + 10 + 20 + 1 = 141, the capacity passed to both lookup collections.
   */
  private static final int LAYOUT_VIEWEMPTY = 121;

  private static final int LAYOUT_VIEWFARMRECORD = 122;

  private static final int LAYOUT_VIEWFARMRECORDCONTENT = 123;

  private static final int LAYOUT_VIEWFARMRECORDDETAILCONTENT = 124;

  private static final int LAYOUT_VIEWFARMRECORDPICTURE = 125;

  private static final int LAYOUT_VIEWFARMRECORDSUPPLEMENTARYDESC = 126;

  private static final int LAYOUT_VIEWHOMECATEGORY = 127;

  private static final int LAYOUT_VIEWHOMELIVE = 128;

  private static final int LAYOUT_VIEWHOMENEWS = 129;

  private static final int LAYOUT_VIEWHOMERECOMMEND = 130;

  private static final int LAYOUT_VIEWHOMETITLE = 131;

  private static final int LAYOUT_VIEWHOMEWIKI = 132;

  private static final int LAYOUT_VIEWLIVECOURSELIVING = 133;

  private static final int LAYOUT_VIEWLIVEINTERACTIVEINPUT = 134;

  private static final int LAYOUT_VIEWPLANTMATTERDETAIL = 135;

  private static final int LAYOUT_VIEWRELATEDKNOWLEDGE = 136;

  private static final int LAYOUT_VIEWRESOURSESEARCHBAR = 137;

  private static final int LAYOUT_VIEWSEARCHALLMODULE = 138;

  private static final int LAYOUT_VIEWVIDEO = 139;

  private static final int LAYOUT_VIEWWIKIDETAILFOOTER = 140;

  /**
   * The window layout holds the highest local number, 141. A layout added later would take 142.
   * The collections below grow when needed, so their capacity arguments of 141 only decide how
   * much space is allocated up front and would not limit the count.
   */
  private static final int LAYOUT_WINDOWWIKICLASSIFY = 141;

  /**
   * Keyed by layout resource id and valued by the local LAYOUT_ number. SparseIntArray keeps its
   * keys in a sorted int array and finds them by binary search, and its get returns 0 for a key
   * that was never put, which is why 0 is reserved to mean not found. The capacity 141 matches the
   * number of puts in the static block, so no arrays are reallocated while it fills. This field
   * initializer runs before the static block below, because Java runs static initializers in
   * textual order.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(141);

  static {
    // Each put stores one pair: layout resource id to local number. Keys are inserted into
    // SparseIntArray's sorted key array, so the order of these calls has no effect on lookups.
    // Putting a key that is already present overwrites its value instead of adding a second entry.
    // After this call, get(R.layout.activity_address) returns 1, while get on any id never put
    // returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consult_detail, LAYOUT_ACTIVITYCONSULTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cut_images, LAYOUT_ACTIVITYCUTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_identity_authentication_code, LAYOUT_ACTIVITYIDENTITYAUTHENTICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_information, LAYOUT_ACTIVITYINPUTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_knowledge_circle, LAYOUT_ACTIVITYKNOWLEDGECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_knowledge_circle_info, LAYOUT_ACTIVITYKNOWLEDGECIRCLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_course_detail, LAYOUT_ACTIVITYLIVECOURSEDETAIL);
    // Worked lookup: once this pair is in place,
    // INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.activity_login) yields 13. The test for a positive
    // value then passes, and control reaches the LAYOUT_ACTIVITYLOGIN case of the switch in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_live, LAYOUT_ACTIVITYMYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perfect_information, LAYOUT_ACTIVITYPERFECTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_priview_picture, LAYOUT_ACTIVITYPRIVIEWPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registered, LAYOUT_ACTIVITYREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_release_dynamic, LAYOUT_ACTIVITYRELEASEDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_details, LAYOUT_ACTIVITYTEACHERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wiki, LAYOUT_ACTIVITYWIKI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wiki_details, LAYOUT_ACTIVITYWIKIDETAILS);
    // The thirteen dialog layouts are registered from here against 25 to 37. A dialog layout left
    // out of this block would still have its constant and its case, but both would be unreachable,
    // because the lookup would give 0 and getDataBinder would return null first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_address, LAYOUT_DIALOGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_authentication, LAYOUT_DIALOGAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_center_prompt, LAYOUT_DIALOGCENTERPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_course_catalog, LAYOUT_DIALOGCOURSECATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_time_picker, LAYOUT_DIALOGDATETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_avatar, LAYOUT_DIALOGEDITAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_interested_category, LAYOUT_DIALOGINTERESTEDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_knowledge_circle, LAYOUT_DIALOGKNOWLEDGECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_media, LAYOUT_DIALOGMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reply, LAYOUT_DIALOGREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send_comment, LAYOUT_DIALOGSENDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wheel_view, LAYOUT_DIALOGWHEELVIEW);
    // Item layouts are registered from here against 38 to 110. Every entry pairs a layout id with
    // the constant whose name is that layout name written in capitals without underscores. This
    // pattern makes a mismatched pair, such as item_address put against LAYOUT_ITEMADDRESSTAB,
    // visible by reading. Such a mismatch would send valid item_address views to the
    // item_address_tab case, where the tag check would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_tab, LAYOUT_ITEMADDRESSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_avatar_information, LAYOUT_ITEMAVATARINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_black_title_header, LAYOUT_ITEMBLACKTITLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blank, LAYOUT_ITEMBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_browsing_history, LAYOUT_ITEMBROWSINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classroom_content, LAYOUT_ITEMCLASSROOMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_empty, LAYOUT_ITEMCOMMENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_more, LAYOUT_ITEMCOMMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_consult, LAYOUT_ITEMCONSULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_consult_footer, LAYOUT_ITEMCONSULTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_consult_me, LAYOUT_ITEMCONSULTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_consult_user, LAYOUT_ITEMCONSULTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_consultant, LAYOUT_ITEMCONSULTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_details, LAYOUT_ITEMCOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_details_general, LAYOUT_ITEMCOURSEDETAILSGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_details_header, LAYOUT_ITEMCOURSEDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_details_teacher, LAYOUT_ITEMCOURSEDETAILSTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_details_title, LAYOUT_ITEMCOURSEDETAILSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_time_tab, LAYOUT_ITEMDATETIMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_knowledge_circle, LAYOUT_ITEMDIALOGKNOWLEDGECIRCLE);
    // These seven item_farm_record layouts share a name prefix but are unrelated keys to
    // SparseIntArray, which compares whole int ids. Registering one does not register the others.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_farm_record, LAYOUT_ITEMFARMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_farm_record_add, LAYOUT_ITEMFARMRECORDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_farm_record_input, LAYOUT_ITEMFARMRECORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_farm_record_material, LAYOUT_ITEMFARMRECORDMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_farm_record_picture, LAYOUT_ITEMFARMRECORDPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_farm_record_select, LAYOUT_ITEMFARMRECORDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_farm_record_upload, LAYOUT_ITEMFARMRECORDUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_farm_resource, LAYOUT_ITEMFARMRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_category, LAYOUT_ITEMHOMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_classroom_content, LAYOUT_ITEMHOMECLASSROOMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_course, LAYOUT_ITEMHOMECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_new, LAYOUT_ITEMHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_wiki, LAYOUT_ITEMHOMEWIKI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_id_card, LAYOUT_ITEMIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_identity_authentication_title, LAYOUT_ITEMIDENTITYAUTHENTICATIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_identity_input, LAYOUT_ITEMIDENTITYINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_indentity_description, LAYOUT_ITEMINDENTITYDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interested_category, LAYOUT_ITEMINTERESTEDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_knowledge_circle_content, LAYOUT_ITEMKNOWLEDGECIRCLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_knowledge_circle_image, LAYOUT_ITEMKNOWLEDGECIRCLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_knowledge_circle_info, LAYOUT_ITEMKNOWLEDGECIRCLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_course, LAYOUT_ITEMLIVECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_course_tab, LAYOUT_ITEMLIVECOURSETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_message, LAYOUT_ITEMLIVEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_message_fullscreen, LAYOUT_ITEMLIVEMESSAGEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_tab, LAYOUT_ITEMMAINTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine, LAYOUT_ITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_bottom_radius, LAYOUT_ITEMMINEBOTTOMRADIUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_header, LAYOUT_ITEMMINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_radius, LAYOUT_ITEMMINERADIUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_top_radius, LAYOUT_ITEMMINETOPRADIUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_collection, LAYOUT_ITEMMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_comments, LAYOUT_ITEMMYCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_course, LAYOUT_ITEMMYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_live_comment, LAYOUT_ITEMMYLIVECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_center_tab, LAYOUT_ITEMNEWSCENTERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_perfect_information, LAYOUT_ITEMPERFECTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plant_matter, LAYOUT_ITEMPLANTMATTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_datail_video, LAYOUT_ITEMPOSTDATAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_detail_footer, LAYOUT_ITEMPOSTDETAILFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_release_dynamic, LAYOUT_ITEMRELEASEDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_bar, LAYOUT_ITEMSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_tab, LAYOUT_ITEMSEARCHTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_authentication, LAYOUT_ITEMSELECTAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_farm_resource, LAYOUT_ITEMSELECTFARMRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_live, LAYOUT_ITEMSELECTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab, LAYOUT_ITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_information, LAYOUT_ITEMUSERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wiki, LAYOUT_ITEMWIKI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wiki_classify, LAYOUT_ITEMWIKICLASSIFY);
    // Page layouts, 111 to 120, are registered from here. Nothing in the lookup separates pages
    // from items or views; the grouping exists only in the names and in the ranges of the numbers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_classroom, LAYOUT_PAGECLASSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_date_picker, LAYOUT_PAGEDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_home, LAYOUT_PAGEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_introduce, LAYOUT_PAGEINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_knowledge_circle, LAYOUT_PAGEKNOWLEDGECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_live_introduce, LAYOUT_PAGELIVEINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_mine, LAYOUT_PAGEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_plant_calendar, LAYOUT_PAGEPLANTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_preview_picture, LAYOUT_PAGEPREVIEWPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_time_picker, LAYOUT_PAGETIMEPICKER);
    // View layouts, 121 to 140, are registered from here in the same way as the other groups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty, LAYOUT_VIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_farm_record, LAYOUT_VIEWFARMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_farm_record_content, LAYOUT_VIEWFARMRECORDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_farm_record_detail_content, LAYOUT_VIEWFARMRECORDDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_farm_record_picture, LAYOUT_VIEWFARMRECORDPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_farm_record_supplementary_desc, LAYOUT_VIEWFARMRECORDSUPPLEMENTARYDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_category, LAYOUT_VIEWHOMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_live, LAYOUT_VIEWHOMELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_news, LAYOUT_VIEWHOMENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_recommend, LAYOUT_VIEWHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_title, LAYOUT_VIEWHOMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_wiki, LAYOUT_VIEWHOMEWIKI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_course_living, LAYOUT_VIEWLIVECOURSELIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_interactive_input, LAYOUT_VIEWLIVEINTERACTIVEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_plant_matter_detail, LAYOUT_VIEWPLANTMATTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_related_knowledge, LAYOUT_VIEWRELATEDKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_resourse_searchbar, LAYOUT_VIEWRESOURSESEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_all_module, LAYOUT_VIEWSEARCHALLMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video, LAYOUT_VIEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wiki_detail_footer, LAYOUT_VIEWWIKIDETAILFOOTER);
    // This last put brings the table to 141 entries, one for each LAYOUT_ constant. A new layout
    // needs its own line in this block; otherwise getDataBinder returns null for it without ever
    // checking the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_wiki_classify, LAYOUT_WINDOWWIKICLASSIFY);
  }

  /**
   * Returns further DataBinderMapper instances alongside this one. Nothing is cached: each call
   * constructs every mapper again, so repeated calls hand back distinct objects. This class never
   * calls the returned mappers itself; its getDataBinder and getLayoutId consult only its own
   * tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 39 equals the number of add calls below, so the backing array is allocated
    // once and never copied while the list is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(39);
    // The baseAdapters mapper from androidx.databinding.library is added first. The remaining 38
    // entries are instances from other packages, and each is built with its no-argument
    // constructor.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.solritec_scissor.DataBinderMapperImpl());
    result.add(new com.galvafen.tab.DataBinderMapperImpl());
    result.add(new com.io.galvafen.DataBinderMapperImpl());
    result.add(new io.solritec.indicator.DataBinderMapperImpl());
    result.add(new io.component.banner.DataBinderMapperImpl());
    result.add(new io.galvafen.DataBinderMapperImpl());
    result.add(new io.galvafen.annotation.DataBinderMapperImpl());
    result.add(new io.galvafen.app.DataBinderMapperImpl());
    result.add(new io.galvafen.appcompat.DataBinderMapperImpl());
    result.add(new io.galvafen.cache.DataBinderMapperImpl());
    result.add(new io.galvafen.core.DataBinderMapperImpl());
    result.add(new io.galvafen.databinding.DataBinderMapperImpl());
    result.add(new io.galvafen.factory.DataBinderMapperImpl());
    result.add(new io.galvafen.http.gg.DataBinderMapperImpl());
    result.add(new io.galvafen.http.retrofit.DataBinderMapperImpl());
    result.add(new io.galvafen.http.use.DataBinderMapperImpl());
    result.add(new io.galvafen.http.DataBinderMapperImpl());
    result.add(new io.galvafen.layout.DataBinderMapperImpl());
    result.add(new io.galvafen.lazy.DataBinderMapperImpl());
    result.add(new io.galvafen.lifecycle.DataBinderMapperImpl());
    result.add(new io.galvafen.log.core.DataBinderMapperImpl());
    result.add(new io.galvafen.log.gg.DataBinderMapperImpl());
    result.add(new io.galvafen.mvvm.DataBinderMapperImpl());
    result.add(new io.galvafen.picker.DataBinderMapperImpl());
    result.add(new io.galvafen.resources.DataBinderMapperImpl());
    result.add(new io.galvafen.rxbus.DataBinderMapperImpl());
    result.add(new io.galvafen.rxjava.DataBinderMapperImpl());
    result.add(new io.galvafen.rxresult.DataBinderMapperImpl());
    result.add(new io.galvafen.sample.sdk.DataBinderMapperImpl());
    result.add(new io.galvafen.screen.DataBinderMapperImpl());
    result.add(new io.galvafen.single.DataBinderMapperImpl());
    result.add(new io.galvafen.state.DataBinderMapperImpl());
    result.add(new io.galvafen.utils.DataBinderMapperImpl());
    result.add(new io.galvafen.wechat.DataBinderMapperImpl());
    result.add(new io.image.DataBinderMapperImpl());
    result.add(new io.image.coil.DataBinderMapperImpl());
    result.add(new io.image.glide.DataBinderMapperImpl());
    result.add(new io.support.recyclerview.DataBinderMapperImpl());
    // The caller receives the list itself. Because a new ArrayList is built on every call,
    // anything a caller adds to or removes from it does not carry over to later calls.
    return result;
  }

  /**
   * Resolves the binding for one inflated root view in three steps. First it translates layoutId
   * through INTERNAL_LAYOUT_ID_LOOKUP. Next it requires a non-null tag on the view. Then it
   * branches on the local number and compares the tag with the single string that case accepts.
   * Unknown layout ids return null before the view is touched, so a null view only matters for
   * known layouts, where getTag is called on it. Each successful path constructs a new binding
   * object, so two calls with the same view produce two separate bindings.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for any id not put in the static block, so localizedLayoutId is
    // 0 and the method falls through to return null. For example, an id of 0 itself, or any id
    // absent from the table, takes this route.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every LAYOUT_ constant is at least 1, so this test means the same as asking whether the id
    // was found. Negative results are impossible here, because only positive values were ever put.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by all cases. It is the only evidence checked that the
      // view passed in matches the layout named by layoutId; the view's class and children are not
      // inspected.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag gets an unchecked RuntimeException rather than a
      // null result. A caller can therefore tell a missing tag, which throws, apart from an
      // unknown layout, which returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case block either returns a new binding or throws, so no case falls through into the
      // next. If a local number had no case, control would leave the switch and reach the final
      // return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDRESS: {
          // The tag must equal the literal exactly. equals is called on the literal, so a tag of
          // another type, such as an Integer, simply compares false and leads to the exception
          // below instead of a ClassCastException.
          if ("layout/activity_address_0".equals(tag)) {
            return new ActivityAddressBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag by string
          // concatenation, which calls toString on it. For example, a view tagged
          // "layout/activity_login_0" passed with the activity_address id yields "The tag for
          // activity_address is invalid. Received: layout/activity_login_0".
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGREEMENT: {
          if ("layout/activity_agreement_0".equals(tag)) {
            return new ActivityAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSULTDETAIL: {
          if ("layout/activity_consult_detail_0".equals(tag)) {
            return new ActivityConsultDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consult_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUTIMAGES: {
          if ("layout/activity_cut_images_0".equals(tag)) {
            return new ActivityCutImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cut_images is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDENTITYAUTHENTICATIONCODE: {
          if ("layout/activity_identity_authentication_code_0".equals(tag)) {
            return new ActivityIdentityAuthenticationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_identity_authentication_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTINFORMATION: {
          if ("layout/activity_input_information_0".equals(tag)) {
            return new ActivityInputInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKNOWLEDGECIRCLE: {
          if ("layout/activity_knowledge_circle_0".equals(tag)) {
            return new ActivityKnowledgeCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_knowledge_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKNOWLEDGECIRCLEINFO: {
          if ("layout/activity_knowledge_circle_info_0".equals(tag)) {
            return new ActivityKnowledgeCircleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_knowledge_circle_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVECOURSEDETAIL: {
          if ("layout/activity_live_course_detail_0".equals(tag)) {
            return new ActivityLiveCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_course_detail is invalid. Received: " + tag);
        }
        // Worked path for activity_login. getDataBinder(component, root, R.layout.activity_login)
        // reads 13 from the lookup, and the root's tag must be exactly "layout/activity_login_0",
        // in which case a new ActivityLoginBindingImpl wrapping root is returned. A root tagged
        // "layout/activity_login_1" would fail the equals test here and throw
        // IllegalArgumentException.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYLIVE: {
          if ("layout/activity_my_live_0".equals(tag)) {
            return new ActivityMyLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERFECTINFORMATION: {
          if ("layout/activity_perfect_information_0".equals(tag)) {
            return new ActivityPerfectInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfect_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVIEWPICTURE: {
          if ("layout/activity_priview_picture_0".equals(tag)) {
            return new ActivityPriviewPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_priview_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERED: {
          if ("layout/activity_registered_0".equals(tag)) {
            return new ActivityRegisteredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registered is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRELEASEDYNAMIC: {
          if ("layout/activity_release_dynamic_0".equals(tag)) {
            return new ActivityReleaseDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_release_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERDETAILS: {
          if ("layout/activity_teacher_details_0".equals(tag)) {
            return new ActivityTeacherDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHER: {
          if ("layout/activity_weather_0".equals(tag)) {
            return new ActivityWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
        }
        // activity_wiki and activity_wiki_details are separate cases with separate tags. The
        // comparison is over the whole string, not a prefix, so a view tagged
        // "layout/activity_wiki_details_0" that arrives with the activity_wiki layout id fails
        // this check and throws.
        case  LAYOUT_ACTIVITYWIKI: {
          if ("layout/activity_wiki_0".equals(tag)) {
            return new ActivityWikiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wiki is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIKIDETAILS: {
          if ("layout/activity_wiki_details_0".equals(tag)) {
            return new ActivityWikiDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wiki_details is invalid. Received: " + tag);
        }
        // The dialog cases, 25 to 37, start here. Dialog roots go through the same two checks as
        // activity roots: the layout id and the tag. Nothing in this method depends on how or
        // where the view was inflated.
        case  LAYOUT_DIALOGADDRESS: {
          if ("layout/dialog_address_0".equals(tag)) {
            return new DialogAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_address is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTHENTICATION: {
          if ("layout/dialog_authentication_0".equals(tag)) {
            return new DialogAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCENTERPROMPT: {
          if ("layout/dialog_center_prompt_0".equals(tag)) {
            return new DialogCenterPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_center_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOURSECATALOG: {
          if ("layout/dialog_course_catalog_0".equals(tag)) {
            return new DialogCourseCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATETIMEPICKER: {
          if ("layout/dialog_date_time_picker_0".equals(tag)) {
            return new DialogDateTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITAVATAR: {
          if ("layout/dialog_edit_avatar_0".equals(tag)) {
            return new DialogEditAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINTERESTEDCATEGORY: {
          if ("layout/dialog_interested_category_0".equals(tag)) {
            return new DialogInterestedCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_interested_category is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKNOWLEDGECIRCLE: {
          if ("layout/dialog_knowledge_circle_0".equals(tag)) {
            return new DialogKnowledgeCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_knowledge_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEDIA: {
          if ("layout/dialog_media_0".equals(tag)) {
            return new DialogMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_media is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPLY: {
          if ("layout/dialog_reply_0".equals(tag)) {
            return new DialogReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSENDCOMMENT: {
          if ("layout/dialog_send_comment_0".equals(tag)) {
            return new DialogSendCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_send_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWHEELVIEW: {
          if ("layout/dialog_wheel_view_0".equals(tag)) {
            return new DialogWheelViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wheel_view is invalid. Received: " + tag);
        }
        // The item cases, 38 to 110, start here. Because every call constructs a new binding, a
        // caller that binds many root views from this layout gets one ItemAddressBindingImpl per
        // view, with no sharing between them.
        case  LAYOUT_ITEMADDRESS: {
          if ("layout/item_address_0".equals(tag)) {
            return new ItemAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSTAB: {
          if ("layout/item_address_tab_0".equals(tag)) {
            return new ItemAddressTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVATARINFORMATION: {
          if ("layout/item_avatar_information_0".equals(tag)) {
            return new ItemAvatarInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_avatar_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLACKTITLEHEADER: {
          if ("layout/item_black_title_header_0".equals(tag)) {
            return new ItemBlackTitleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_black_title_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLANK: {
          if ("layout/item_blank_0".equals(tag)) {
            return new ItemBlankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROWSINGHISTORY: {
          if ("layout/item_browsing_history_0".equals(tag)) {
            return new ItemBrowsingHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_browsing_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSROOMCONTENT: {
          if ("layout/item_classroom_content_0".equals(tag)) {
            return new ItemClassroomContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classroom_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTEMPTY: {
          if ("layout/item_comment_empty_0".equals(tag)) {
            return new ItemCommentEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTMORE: {
          if ("layout/item_comment_more_0".equals(tag)) {
            return new ItemCommentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONSULT: {
          if ("layout/item_consult_0".equals(tag)) {
            return new ItemConsultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_consult is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONSULTFOOTER: {
          if ("layout/item_consult_footer_0".equals(tag)) {
            return new ItemConsultFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_consult_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONSULTME: {
          if ("layout/item_consult_me_0".equals(tag)) {
            return new ItemConsultMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_consult_me is invalid. Received: " + tag);
        }
        // item_consult_user and item_consultant differ by only a few characters, but they are
        // separate cases, 51 and 52, and each accepts only its own full tag. Mixing them up in
        // either direction ends in an IllegalArgumentException, not in the wrong binding class.
        case  LAYOUT_ITEMCONSULTUSER: {
          if ("layout/item_consult_user_0".equals(tag)) {
            return new ItemConsultUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_consult_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONSULTANT: {
          if ("layout/item_consultant_0".equals(tag)) {
            return new ItemConsultantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_consultant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEDETAILS: {
          if ("layout/item_course_details_0".equals(tag)) {
            return new ItemCourseDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEDETAILSGENERAL: {
          if ("layout/item_course_details_general_0".equals(tag)) {
            return new ItemCourseDetailsGeneralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_details_general is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEDETAILSHEADER: {
          if ("layout/item_course_details_header_0".equals(tag)) {
            return new ItemCourseDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEDETAILSTEACHER: {
          if ("layout/item_course_details_teacher_0".equals(tag)) {
            return new ItemCourseDetailsTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_details_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEDETAILSTITLE: {
          if ("layout/item_course_details_title_0".equals(tag)) {
            return new ItemCourseDetailsTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_details_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATETIMETAB: {
          if ("layout/item_date_time_tab_0".equals(tag)) {
            return new ItemDateTimeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date_time_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGKNOWLEDGECIRCLE: {
          if ("layout/item_dialog_knowledge_circle_0".equals(tag)) {
            return new ItemDialogKnowledgeCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_knowledge_circle is invalid. Received: " + tag);
        }
        // The tag here must be "layout/item_farm_record_0" exactly. A root from
        // item_farm_record_add carries "layout/item_farm_record_add_0", which starts with the same
        // characters but is not equal to this literal, so passing it with the item_farm_record id
        // throws instead of building an ItemFarmRecordBindingImpl.
        case  LAYOUT_ITEMFARMRECORD: {
          if ("layout/item_farm_record_0".equals(tag)) {
            return new ItemFarmRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_farm_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFARMRECORDADD: {
          if ("layout/item_farm_record_add_0".equals(tag)) {
            return new ItemFarmRecordAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_farm_record_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFARMRECORDINPUT: {
          if ("layout/item_farm_record_input_0".equals(tag)) {
            return new ItemFarmRecordInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_farm_record_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFARMRECORDMATERIAL: {
          if ("layout/item_farm_record_material_0".equals(tag)) {
            return new ItemFarmRecordMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_farm_record_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFARMRECORDPICTURE: {
          if ("layout/item_farm_record_picture_0".equals(tag)) {
            return new ItemFarmRecordPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_farm_record_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFARMRECORDSELECT: {
          if ("layout/item_farm_record_select_0".equals(tag)) {
            return new ItemFarmRecordSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_farm_record_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFARMRECORDUPLOAD: {
          if ("layout/item_farm_record_upload_0".equals(tag)) {
            return new ItemFarmRecordUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_farm_record_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFARMRESOURCE: {
          if ("layout/item_farm_resource_0".equals(tag)) {
            return new ItemFarmResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_farm_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECATEGORY: {
          if ("layout/item_home_category_0".equals(tag)) {
            return new ItemHomeCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECLASSROOMCONTENT: {
          if ("layout/item_home_classroom_content_0".equals(tag)) {
            return new ItemHomeClassroomContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_classroom_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECOURSE: {
          if ("layout/item_home_course_0".equals(tag)) {
            return new ItemHomeCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMENEW: {
          if ("layout/item_home_new_0".equals(tag)) {
            return new ItemHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEWIKI: {
          if ("layout/item_home_wiki_0".equals(tag)) {
            return new ItemHomeWikiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_wiki is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIDCARD: {
          if ("layout/item_id_card_0".equals(tag)) {
            return new ItemIdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_id_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIDENTITYAUTHENTICATIONTITLE: {
          if ("layout/item_identity_authentication_title_0".equals(tag)) {
            return new ItemIdentityAuthenticationTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_identity_authentication_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIDENTITYINPUT: {
          if ("layout/item_identity_input_0".equals(tag)) {
            return new ItemIdentityInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_identity_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDENTITYDESCRIPTION: {
          if ("layout/item_indentity_description_0".equals(tag)) {
            return new ItemIndentityDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_indentity_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERESTEDCATEGORY: {
          if ("layout/item_interested_category_0".equals(tag)) {
            return new ItemInterestedCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interested_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKNOWLEDGECIRCLECONTENT: {
          if ("layout/item_knowledge_circle_content_0".equals(tag)) {
            return new ItemKnowledgeCircleContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_knowledge_circle_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKNOWLEDGECIRCLEIMAGE: {
          if ("layout/item_knowledge_circle_image_0".equals(tag)) {
            return new ItemKnowledgeCircleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_knowledge_circle_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKNOWLEDGECIRCLEINFO: {
          if ("layout/item_knowledge_circle_info_0".equals(tag)) {
            return new ItemKnowledgeCircleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_knowledge_circle_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVECOURSE: {
          if ("layout/item_live_course_0".equals(tag)) {
            return new ItemLiveCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVECOURSETAB: {
          if ("layout/item_live_course_tab_0".equals(tag)) {
            return new ItemLiveCourseTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_course_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEMESSAGE: {
          if ("layout/item_live_message_0".equals(tag)) {
            return new ItemLiveMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEMESSAGEFULLSCREEN: {
          if ("layout/item_live_message_fullscreen_0".equals(tag)) {
            return new ItemLiveMessageFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_message_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINTAB: {
          if ("layout/item_main_tab_0".equals(tag)) {
            return new ItemMainTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        // The five item_mine layouts, numbered 87 through 91, each have their own case and binding
        // class. The plain item_mine case accepts only "layout/item_mine_0" and none of the longer
        // variants.
        case  LAYOUT_ITEMMINE: {
          if ("layout/item_mine_0".equals(tag)) {
            return new ItemMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEBOTTOMRADIUS: {
          if ("layout/item_mine_bottom_radius_0".equals(tag)) {
            return new ItemMineBottomRadiusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_bottom_radius is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEHEADER: {
          if ("layout/item_mine_header_0".equals(tag)) {
            return new ItemMineHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINERADIUS: {
          if ("layout/item_mine_radius_0".equals(tag)) {
            return new ItemMineRadiusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_radius is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINETOPRADIUS: {
          if ("layout/item_mine_top_radius_0".equals(tag)) {
            return new ItemMineTopRadiusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_top_radius is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCOLLECTION: {
          if ("layout/item_my_collection_0".equals(tag)) {
            return new ItemMyCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCOMMENTS: {
          if ("layout/item_my_comments_0".equals(tag)) {
            return new ItemMyCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCOURSE: {
          if ("layout/item_my_course_0".equals(tag)) {
            return new ItemMyCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYLIVECOMMENT: {
          if ("layout/item_my_live_comment_0".equals(tag)) {
            return new ItemMyLiveCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_live_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSCENTERTAB: {
          if ("layout/item_news_center_tab_0".equals(tag)) {
            return new ItemNewsCenterTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_center_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERFECTINFORMATION: {
          if ("layout/item_perfect_information_0".equals(tag)) {
            return new ItemPerfectInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_perfect_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANTMATTER: {
          if ("layout/item_plant_matter_0".equals(tag)) {
            return new ItemPlantMatterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plant_matter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTDATAILVIDEO: {
          if ("layout/item_post_datail_video_0".equals(tag)) {
            return new ItemPostDatailVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_datail_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTDETAILFOOTER: {
          if ("layout/item_post_detail_footer_0".equals(tag)) {
            return new ItemPostDetailFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_detail_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRELEASEDYNAMIC: {
          if ("layout/item_release_dynamic_0".equals(tag)) {
            return new ItemReleaseDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_release_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHBAR: {
          if ("layout/item_search_bar_0".equals(tag)) {
            return new ItemSearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHTAB: {
          if ("layout/item_search_tab_0".equals(tag)) {
            return new ItemSearchTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTAUTHENTICATION: {
          if ("layout/item_select_authentication_0".equals(tag)) {
            return new ItemSelectAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTFARMRESOURCE: {
          if ("layout/item_select_farm_resource_0".equals(tag)) {
            return new ItemSelectFarmResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_farm_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTLIVE: {
          if ("layout/item_select_live_0".equals(tag)) {
            return new ItemSelectLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAB: {
          if ("layout/item_tab_0".equals(tag)) {
            return new ItemTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERINFORMATION: {
          if ("layout/item_user_information_0".equals(tag)) {
            return new ItemUserInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIKI: {
          if ("layout/item_wiki_0".equals(tag)) {
            return new ItemWikiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wiki is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIKICLASSIFY: {
          if ("layout/item_wiki_classify_0".equals(tag)) {
            return new ItemWikiClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wiki_classify is invalid. Received: " + tag);
        }
        // The page cases, 111 to 120, start here. As in every other case, the returned binding is
        // built from component and view exactly as passed in; the method itself keeps no reference
        // to either after returning.
        case  LAYOUT_PAGECLASSROOM: {
          if ("layout/page_classroom_0".equals(tag)) {
            return new PageClassroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_classroom is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEDATEPICKER: {
          if ("layout/page_date_picker_0".equals(tag)) {
            return new PageDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEHOME: {
          if ("layout/page_home_0".equals(tag)) {
            return new PageHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_home is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEINTRODUCE: {
          if ("layout/page_introduce_0".equals(tag)) {
            return new PageIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEKNOWLEDGECIRCLE: {
          if ("layout/page_knowledge_circle_0".equals(tag)) {
            return new PageKnowledgeCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_knowledge_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGELIVEINTRODUCE: {
          if ("layout/page_live_introduce_0".equals(tag)) {
            return new PageLiveIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_live_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEMINE: {
          if ("layout/page_mine_0".equals(tag)) {
            return new PageMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEPLANTCALENDAR: {
          if ("layout/page_plant_calendar_0".equals(tag)) {
            return new PagePlantCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_plant_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEPREVIEWPICTURE: {
          if ("layout/page_preview_picture_0".equals(tag)) {
            return new PagePreviewPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_preview_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGETIMEPICKER: {
          if ("layout/page_time_picker_0".equals(tag)) {
            return new PageTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_time_picker is invalid. Received: " + tag);
        }
        // The view cases, 121 to 140, start here and follow the same pattern: an exact tag match
        // returns a new binding, and anything else throws, with the expected layout name in the
        // message.
        case  LAYOUT_VIEWEMPTY: {
          if ("layout/view_empty_0".equals(tag)) {
            return new ViewEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFARMRECORD: {
          if ("layout/view_farm_record_0".equals(tag)) {
            return new ViewFarmRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_farm_record is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFARMRECORDCONTENT: {
          if ("layout/view_farm_record_content_0".equals(tag)) {
            return new ViewFarmRecordContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_farm_record_content is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFARMRECORDDETAILCONTENT: {
          if ("layout/view_farm_record_detail_content_0".equals(tag)) {
            return new ViewFarmRecordDetailContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_farm_record_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFARMRECORDPICTURE: {
          if ("layout/view_farm_record_picture_0".equals(tag)) {
            return new ViewFarmRecordPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_farm_record_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFARMRECORDSUPPLEMENTARYDESC: {
          if ("layout/view_farm_record_supplementary_desc_0".equals(tag)) {
            return new ViewFarmRecordSupplementaryDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_farm_record_supplementary_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMECATEGORY: {
          if ("layout/view_home_category_0".equals(tag)) {
            return new ViewHomeCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_category is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMELIVE: {
          if ("layout/view_home_live_0".equals(tag)) {
            return new ViewHomeLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_live is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMENEWS: {
          if ("layout/view_home_news_0".equals(tag)) {
            return new ViewHomeNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_news is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMERECOMMEND: {
          if ("layout/view_home_recommend_0".equals(tag)) {
            return new ViewHomeRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMETITLE: {
          if ("layout/view_home_title_0".equals(tag)) {
            return new ViewHomeTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEWIKI: {
          if ("layout/view_home_wiki_0".equals(tag)) {
            return new ViewHomeWikiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_wiki is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLIVECOURSELIVING: {
          if ("layout/view_live_course_living_0".equals(tag)) {
            return new ViewLiveCourseLivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_live_course_living is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLIVEINTERACTIVEINPUT: {
          if ("layout/view_live_interactive_input_0".equals(tag)) {
            return new ViewLiveInteractiveInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_live_interactive_input is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLANTMATTERDETAIL: {
          if ("layout/view_plant_matter_detail_0".equals(tag)) {
            return new ViewPlantMatterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_plant_matter_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRELATEDKNOWLEDGE: {
          if ("layout/view_related_knowledge_0".equals(tag)) {
            return new ViewRelatedKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_related_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRESOURSESEARCHBAR: {
          if ("layout/view_resourse_searchbar_0".equals(tag)) {
            return new ViewResourseSearchbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_resourse_searchbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHALLMODULE: {
          if ("layout/view_search_all_module_0".equals(tag)) {
            return new ViewSearchAllModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_all_module is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEO: {
          if ("layout/view_video_0".equals(tag)) {
            return new ViewVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWIKIDETAILFOOTER: {
          if ("layout/view_wiki_detail_footer_0".equals(tag)) {
            return new ViewWikiDetailFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_wiki_detail_footer is invalid. Received: " + tag);
        }
        // The last case, local number 141. A layout added after it needs a case of the same shape
        // here, with its own tag literal and binding constructor, or views of that layout will
        // reach the final return null.
        case  LAYOUT_WINDOWWIKICLASSIFY: {
          if ("layout/window_wiki_classify_0".equals(tag)) {
            return new WindowWikiClassifyBindingImpl(component, view);
          }
          // Like every message in this switch, this one reports the received tag so a mismatch can
          // be traced. A non-String tag is printed through its toString.
          throw new IllegalArgumentException("The tag for window_wiki_classify is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP, or when a local
    // number has no matching case. Null tells the caller that this mapper has no binding for that
    // layout.
    return null;
  }

  /**
   * Overload that takes an array of root views instead of a single one. Null or empty input
   * returns null immediately. For a layout known to this mapper, the first view must carry a tag
   * or a RuntimeException is thrown, as in the single-view overload. The switch that follows
   * contains no case labels, so every call that does not throw ends at return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes before the array is indexed, so views[0] below is never read from a null or
    // zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload. An id missing from the table gives 0, and the
    // method returns null without looking at any of the views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined. The other views in the array are not read, and a
      // null element at index 0 would fail at getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control passes straight through this switch for any value of
      // localizedLayoutId and continues to the return below.
      switch(localizedLayoutId) {
      }
    }
    // Reached by a null or empty array, by an unknown layout id, and by a known layout whose first
    // view has a tag. All three give the same null result.
    return null;
  }

  /**
   * Reverse mapping from a root tag string to its layout resource id. A null tag returns 0 before
   * the map is used. An unrecognised string also returns 0, so 0 doubles as not found, and a
   * caller cannot tell a null tag from an unknown one by the result.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's static
    // initializer. Its 141 entries are therefore built on the first call to this method, not when
    // DataBinderMapperImpl itself loads. For example, "layout/page_home_0" gives the value of
    // R.layout.page_home, while "layout/page_home_1" gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, because unboxing a null Integer throws
    // NullPointerException. With the test in place, a missing key becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a local id in InnerBrLookup. For example, 2 gives "data" and 0
   * gives "_all". Any other id, such as 4 or -1, makes SparseArray.get return null, which is
   * passed back unchanged to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Public static table of four id-to-name pairs. It is filled once when the class first
   * initialises, which happens on the first convertBrIdToString call or on any other first access
   * to sKeys.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 4 matches the four puts below. SparseArray keeps its keys as plain ints, so lookups
     * by id need no Integer objects.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all", and ids 1 to 3 map to the other three names in alphabetical order.
      // convertBrIdToString returns exactly the string stored here, so changing a name here
      // changes what it reports for that id.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "data");
      sKeys.put(3, "vh");
    }
  }

  /**
   * Public static map from tag string to layout resource id, read by getLayoutId. As a nested
   * static class it initialises independently of the outer class, on its first use.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 141 makes HashMap round its table up to 256 buckets. With the default load factor
     * of 0.75, the resize threshold is 192, so all 141 entries below are inserted without a
     * rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(141);

    static {
      // The keys are the same tag strings that getDataBinder compares against, and the values are
      // the layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. This gives a round trip: the tag
      // "layout/activity_address_0" maps to R.layout.activity_address, which the lookup turns into
      // 1, whose case accepts that same tag and builds an ActivityAddressBindingImpl.
      sKeys.put("layout/activity_address_0", R.layout.activity_address);
      sKeys.put("layout/activity_agreement_0", R.layout.activity_agreement);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_consult_detail_0", R.layout.activity_consult_detail);
      sKeys.put("layout/activity_cut_images_0", R.layout.activity_cut_images);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_identity_authentication_code_0", R.layout.activity_identity_authentication_code);
      sKeys.put("layout/activity_input_information_0", R.layout.activity_input_information);
      sKeys.put("layout/activity_knowledge_circle_0", R.layout.activity_knowledge_circle);
      sKeys.put("layout/activity_knowledge_circle_info_0", R.layout.activity_knowledge_circle_info);
      sKeys.put("layout/activity_live_course_detail_0", R.layout.activity_live_course_detail);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_live_0", R.layout.activity_my_live);
      sKeys.put("layout/activity_perfect_information_0", R.layout.activity_perfect_information);
      sKeys.put("layout/activity_priview_picture_0", R.layout.activity_priview_picture);
      sKeys.put("layout/activity_registered_0", R.layout.activity_registered);
      sKeys.put("layout/activity_release_dynamic_0", R.layout.activity_release_dynamic);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_teacher_details_0", R.layout.activity_teacher_details);
      sKeys.put("layout/activity_weather_0", R.layout.activity_weather);
      sKeys.put("layout/activity_wiki_0", R.layout.activity_wiki);
      sKeys.put("layout/activity_wiki_details_0", R.layout.activity_wiki_details);
      // The thirteen dialog tags are registered from here. Each string must match the literal in
      // its getDataBinder case character for character, or a tag that getLayoutId resolves would
      // still be rejected by getDataBinder.
      sKeys.put("layout/dialog_address_0", R.layout.dialog_address);
      sKeys.put("layout/dialog_authentication_0", R.layout.dialog_authentication);
      sKeys.put("layout/dialog_center_prompt_0", R.layout.dialog_center_prompt);
      sKeys.put("layout/dialog_course_catalog_0", R.layout.dialog_course_catalog);
      sKeys.put("layout/dialog_date_time_picker_0", R.layout.dialog_date_time_picker);
      sKeys.put("layout/dialog_edit_avatar_0", R.layout.dialog_edit_avatar);
      sKeys.put("layout/dialog_interested_category_0", R.layout.dialog_interested_category);
      sKeys.put("layout/dialog_knowledge_circle_0", R.layout.dialog_knowledge_circle);
      sKeys.put("layout/dialog_media_0", R.layout.dialog_media);
      sKeys.put("layout/dialog_reply_0", R.layout.dialog_reply);
      sKeys.put("layout/dialog_send_comment_0", R.layout.dialog_send_comment);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_wheel_view_0", R.layout.dialog_wheel_view);
      // Item tags are registered from here. HashMap compares keys with String.equals, so, as in
      // getDataBinder, only whole-string matches count; "layout/item_address" without its suffix
      // finds nothing and yields 0.
      sKeys.put("layout/item_address_0", R.layout.item_address);
      sKeys.put("layout/item_address_tab_0", R.layout.item_address_tab);
      sKeys.put("layout/item_avatar_information_0", R.layout.item_avatar_information);
      sKeys.put("layout/item_black_title_header_0", R.layout.item_black_title_header);
      sKeys.put("layout/item_blank_0", R.layout.item_blank);
      sKeys.put("layout/item_browsing_history_0", R.layout.item_browsing_history);
      sKeys.put("layout/item_classroom_content_0", R.layout.item_classroom_content);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_comment_empty_0", R.layout.item_comment_empty);
      sKeys.put("layout/item_comment_more_0", R.layout.item_comment_more);
      sKeys.put("layout/item_consult_0", R.layout.item_consult);
      sKeys.put("layout/item_consult_footer_0", R.layout.item_consult_footer);
      sKeys.put("layout/item_consult_me_0", R.layout.item_consult_me);
      sKeys.put("layout/item_consult_user_0", R.layout.item_consult_user);
      sKeys.put("layout/item_consultant_0", R.layout.item_consultant);
      sKeys.put("layout/item_course_details_0", R.layout.item_course_details);
      sKeys.put("layout/item_course_details_general_0", R.layout.item_course_details_general);
      sKeys.put("layout/item_course_details_header_0", R.layout.item_course_details_header);
      sKeys.put("layout/item_course_details_teacher_0", R.layout.item_course_details_teacher);
      sKeys.put("layout/item_course_details_title_0", R.layout.item_course_details_title);
      sKeys.put("layout/item_date_time_tab_0", R.layout.item_date_time_tab);
      sKeys.put("layout/item_dialog_knowledge_circle_0", R.layout.item_dialog_knowledge_circle);
      // item_farm_record and its six longer-named relatives are seven independent keys. Looking up
      // one never returns another's layout id, even though their strings share a prefix.
      sKeys.put("layout/item_farm_record_0", R.layout.item_farm_record);
      sKeys.put("layout/item_farm_record_add_0", R.layout.item_farm_record_add);
      sKeys.put("layout/item_farm_record_input_0", R.layout.item_farm_record_input);
      sKeys.put("layout/item_farm_record_material_0", R.layout.item_farm_record_material);
      sKeys.put("layout/item_farm_record_picture_0", R.layout.item_farm_record_picture);
      sKeys.put("layout/item_farm_record_select_0", R.layout.item_farm_record_select);
      sKeys.put("layout/item_farm_record_upload_0", R.layout.item_farm_record_upload);
      sKeys.put("layout/item_farm_resource_0", R.layout.item_farm_resource);
      sKeys.put("layout/item_home_category_0", R.layout.item_home_category);
      sKeys.put("layout/item_home_classroom_content_0", R.layout.item_home_classroom_content);
      sKeys.put("layout/item_home_course_0", R.layout.item_home_course);
      sKeys.put("layout/item_home_new_0", R.layout.item_home_new);
      sKeys.put("layout/item_home_wiki_0", R.layout.item_home_wiki);
      sKeys.put("layout/item_id_card_0", R.layout.item_id_card);
      sKeys.put("layout/item_identity_authentication_title_0", R.layout.item_identity_authentication_title);
      sKeys.put("layout/item_identity_input_0", R.layout.item_identity_input);
      sKeys.put("layout/item_indentity_description_0", R.layout.item_indentity_description);
      sKeys.put("layout/item_interested_category_0", R.layout.item_interested_category);
      sKeys.put("layout/item_knowledge_circle_content_0", R.layout.item_knowledge_circle_content);
      sKeys.put("layout/item_knowledge_circle_image_0", R.layout.item_knowledge_circle_image);
      sKeys.put("layout/item_knowledge_circle_info_0", R.layout.item_knowledge_circle_info);
      sKeys.put("layout/item_live_course_0", R.layout.item_live_course);
      sKeys.put("layout/item_live_course_tab_0", R.layout.item_live_course_tab);
      sKeys.put("layout/item_live_message_0", R.layout.item_live_message);
      sKeys.put("layout/item_live_message_fullscreen_0", R.layout.item_live_message_fullscreen);
      sKeys.put("layout/item_main_tab_0", R.layout.item_main_tab);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_mine_0", R.layout.item_mine);
      sKeys.put("layout/item_mine_bottom_radius_0", R.layout.item_mine_bottom_radius);
      sKeys.put("layout/item_mine_header_0", R.layout.item_mine_header);
      sKeys.put("layout/item_mine_radius_0", R.layout.item_mine_radius);
      sKeys.put("layout/item_mine_top_radius_0", R.layout.item_mine_top_radius);
      sKeys.put("layout/item_my_collection_0", R.layout.item_my_collection);
      sKeys.put("layout/item_my_comments_0", R.layout.item_my_comments);
      sKeys.put("layout/item_my_course_0", R.layout.item_my_course);
      sKeys.put("layout/item_my_live_comment_0", R.layout.item_my_live_comment);
      sKeys.put("layout/item_news_center_tab_0", R.layout.item_news_center_tab);
      sKeys.put("layout/item_perfect_information_0", R.layout.item_perfect_information);
      sKeys.put("layout/item_plant_matter_0", R.layout.item_plant_matter);
      sKeys.put("layout/item_post_datail_video_0", R.layout.item_post_datail_video);
      sKeys.put("layout/item_post_detail_footer_0", R.layout.item_post_detail_footer);
      sKeys.put("layout/item_release_dynamic_0", R.layout.item_release_dynamic);
      sKeys.put("layout/item_search_bar_0", R.layout.item_search_bar);
      sKeys.put("layout/item_search_tab_0", R.layout.item_search_tab);
      sKeys.put("layout/item_select_authentication_0", R.layout.item_select_authentication);
      sKeys.put("layout/item_select_farm_resource_0", R.layout.item_select_farm_resource);
      sKeys.put("layout/item_select_live_0", R.layout.item_select_live);
      sKeys.put("layout/item_tab_0", R.layout.item_tab);
      sKeys.put("layout/item_user_information_0", R.layout.item_user_information);
      sKeys.put("layout/item_wiki_0", R.layout.item_wiki);
      sKeys.put("layout/item_wiki_classify_0", R.layout.item_wiki_classify);
      // Page tags are registered from here, ten entries, matching the page cases 111 to 120 in
      // getDataBinder.
      sKeys.put("layout/page_classroom_0", R.layout.page_classroom);
      sKeys.put("layout/page_date_picker_0", R.layout.page_date_picker);
      sKeys.put("layout/page_home_0", R.layout.page_home);
      sKeys.put("layout/page_introduce_0", R.layout.page_introduce);
      sKeys.put("layout/page_knowledge_circle_0", R.layout.page_knowledge_circle);
      sKeys.put("layout/page_live_introduce_0", R.layout.page_live_introduce);
      sKeys.put("layout/page_mine_0", R.layout.page_mine);
      sKeys.put("layout/page_plant_calendar_0", R.layout.page_plant_calendar);
      sKeys.put("layout/page_preview_picture_0", R.layout.page_preview_picture);
      sKeys.put("layout/page_time_picker_0", R.layout.page_time_picker);
      // View tags are registered from here, twenty entries, matching view cases 121 to 140.
      sKeys.put("layout/view_empty_0", R.layout.view_empty);
      sKeys.put("layout/view_farm_record_0", R.layout.view_farm_record);
      sKeys.put("layout/view_farm_record_content_0", R.layout.view_farm_record_content);
      sKeys.put("layout/view_farm_record_detail_content_0", R.layout.view_farm_record_detail_content);
      sKeys.put("layout/view_farm_record_picture_0", R.layout.view_farm_record_picture);
      sKeys.put("layout/view_farm_record_supplementary_desc_0", R.layout.view_farm_record_supplementary_desc);
      sKeys.put("layout/view_home_category_0", R.layout.view_home_category);
      sKeys.put("layout/view_home_live_0", R.layout.view_home_live);
      sKeys.put("layout/view_home_news_0", R.layout.view_home_news);
      sKeys.put("layout/view_home_recommend_0", R.layout.view_home_recommend);
      sKeys.put("layout/view_home_title_0", R.layout.view_home_title);
      sKeys.put("layout/view_home_wiki_0", R.layout.view_home_wiki);
      sKeys.put("layout/view_live_course_living_0", R.layout.view_live_course_living);
      sKeys.put("layout/view_live_interactive_input_0", R.layout.view_live_interactive_input);
      sKeys.put("layout/view_plant_matter_detail_0", R.layout.view_plant_matter_detail);
      sKeys.put("layout/view_related_knowledge_0", R.layout.view_related_knowledge);
      sKeys.put("layout/view_resourse_searchbar_0", R.layout.view_resourse_searchbar);
      sKeys.put("layout/view_search_all_module_0", R.layout.view_search_all_module);
      sKeys.put("layout/view_video_0", R.layout.view_video);
      sKeys.put("layout/view_wiki_detail_footer_0", R.layout.view_wiki_detail_footer);
      // The last entry brings the map to 141 keys, the same count as INTERNAL_LAYOUT_ID_LOOKUP. A
      // layout registered there but not here would bind through getDataBinder, yet getLayoutId
      // would return 0 for its tag.
      sKeys.put("layout/window_wiki_classify_0", R.layout.window_wiki_classify);
    }
  }
}
