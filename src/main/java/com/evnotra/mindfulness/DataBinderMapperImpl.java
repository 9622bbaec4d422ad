/*
 * Turns an inflated data-binding root view into its binding object by layout resource id, and
 * turns a root tag string back into that id. getDataBinder maps the resource id through
 * layoutIdToIndex to a dense index from 1 to 137 and checks that the view carries a tag. It then
 * picks one of three group methods by integer division of the index, and that method compares the
 * tag with the expected literal and constructs the matching binding class. getLayoutId answers the
 * reverse question from the sKeys map in the nested lookup class. The two static tables and the
 * case labels must agree, so adding or removing a layout needs matching edits in all three places.
 */
package com.evnotra.mindfulness;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.TimerTextBinding;
import app.databinding.MeditationCyclicSoundBinding;
import app.databinding.SendPicMsgBinding;
import app.databinding.SingleTextBinding;
import app.databinding.CircleUserItemBinding;
import app.databinding.CreatePayRoomBindingImpl;
import app.databinding.HomeCardItemBinding;
import app.databinding.HomeRoomItemBinding;
import app.databinding.AccountBalanceBindingImpl;
import app.databinding.JoinRoomMsgBindingImpl;
import app.databinding.MemberInfoBinding;
import app.databinding.CircleRecommendBindingImpl;
import app.databinding.ItemDataBinding;
import app.databinding.TipBannerBindingImpl;
import app.databinding.SendTrendsMsgItemBindingImpl;
import app.databinding.ShortcutItemBindingImpl;
import app.databinding.CircleDetailsTitleItemBindingImpl;
import app.databinding.LocationActivityBinding;
import app.databinding.CyclicSoundBinding;
import app.databinding.GuideConfigBinding;
import app.databinding.CenterTextListBinding;
import app.databinding.RoomManagerBinding;
import app.databinding.StringTextBinding;
import app.databinding.DailyRemindBindingImpl;
import app.databinding.RoomPopupBindingImpl;
import app.databinding.ChatTextMessageBinding;
import app.databinding.TagRecommendBindingImpl;
import app.databinding.FilterImageBinding;
import app.databinding.MeditationItemBindingImpl;
import app.databinding.FaceStickerSettingsBindingImpl;
import app.databinding.TitleTextBinding;
import app.databinding.VideoExtractAudioBinding;
import app.databinding.TogetherItemBinding;
import app.databinding.CourseRecommendItemBinding;
import app.databinding.ReceiveCourseMsgBindingImpl;
import app.databinding.SendVoiceMsgBindingImpl;
import app.databinding.ImageTextDataBindingImpl;
import app.databinding.FaceStickerSelectItemBindingImpl;
import app.databinding.ActivityAddMeditationRecordBindingImpl;
import app.databinding.ItemRankingMsgBindingImpl;
import app.databinding.ActivityVideoLocalScanBindingImpl;
import app.databinding.AddQuickStartMeditationBinding;
import app.databinding.CourseRecommendListBindingImpl;
import app.databinding.ReceivePicMsgBinding;
import app.databinding.ItemMembersInfoBindingImpl;
import app.databinding.CommentsDetailsBinding;
import app.databinding.IndustryActivityBinding;
import app.databinding.FaceStickerBinding;
import app.databinding.TagActivityBinding;
import app.databinding.VideoLocalItemBinding;
import app.databinding.HomeMeditationCircleAddItemBindingImpl;
import app.databinding.QuickStartActivityBindingImpl;
import app.databinding.MsgLikeItemBinding;
import app.databinding.ReceiveTrendsItemBinding;
import app.databinding.BirthdayActivityBindingImpl;
import app.databinding.ReplyItemBindingImpl;
import app.databinding.PersonalItemBindingImpl;
import app.databinding.MeditationEndPostureItemBindingImpl;
import app.databinding.OrderDetailsBindingImpl;
import app.databinding.RoomInfoActivityBinding;
import app.databinding.TrendsDetailsBindingImpl;
import app.databinding.HomeMeditationCircleItemBindingImpl;
import app.databinding.CameraSettingsBinding;
import app.databinding.MeditationShareItemBinding;
import app.databinding.QuickStartItemBindingImpl;
import app.databinding.MeditationMsgBinding;
import app.databinding.ReceiveTextItemBinding;
import app.databinding.RoomWelcomeEditBindingImpl;
import app.databinding.RoomItemBindingImpl;
import app.databinding.OrderDetailBindingImpl;
import app.databinding.RoomInfoCourseRecommendItemBindingImpl;
import app.databinding.TogetherSearchBindingImpl;
import app.databinding.AudioStateBinding;
import app.databinding.CourseItemBinding;
import app.databinding.GuideViewPagerBindingImpl;
import app.databinding.ReceiveVoiceMsgBindingImpl;
import app.databinding.CommentItemBindingImpl;
import app.databinding.CommonPayActivityBinding;
import app.databinding.MeditationCourseAllBindingImpl;
import app.databinding.MeditationShareItemBindingImpl;
import app.databinding.OrderListActivityBindingImpl;
import app.databinding.RoomCourseRecommendBindingImpl;
import app.databinding.RoomModifyIntroBindingImpl;
import app.databinding.ItemTimerBinding;
import app.databinding.GuideConfigFragmentBinding;
import app.databinding.ActivityTogetherSearchBinding;
import app.databinding.ImageFilterItemBindingImpl;
import app.databinding.HeartRateShareBindingImpl;
import app.databinding.ActivityRegionBindingImpl;
import app.databinding.TextPairItemBinding;
import app.databinding.ModifyNicknameBinding;
import app.databinding.RoomSelectBinding;
import app.databinding.SearchTagBinding;
import app.databinding.TrendsItemBinding;
import app.databinding.CourseItemBindingImpl;
import app.databinding.SearchTagItemBindingImpl;
import app.databinding.MeditationCourseItemBindingImpl;
import app.databinding.ShareDialogBindingImpl;
import app.databinding.RegionItemBindingImpl;
import app.databinding.TextItemBindingImpl;
import app.databinding.RoomSelectItemBindingImpl;
import app.databinding.HomeMeditationRecMoreItemBindingImpl;
import app.databinding.RoomInvitationItemBindingImpl;
import app.databinding.TogetherSearchItemBinding;
import app.databinding.LaudsItemBindingImpl;
import app.databinding.CircleApplyListBindingImpl;
import app.databinding.AudioCourseItemBinding;
import app.databinding.RoomCourseCollectionBindingImpl;
import app.databinding.PersonalIntroductionBinding;
import app.databinding.RoomFragmentBinding;
import app.databinding.MemberInfoItemBinding;
import app.databinding.AddTagBindingImpl;
import app.databinding.RoomSendCourseItemBindingImpl;
import app.databinding.SearchUserItemBindingImpl;
import app.databinding.TogetherTagAddedItemBindingImpl;
import app.databinding.CircleDetailsActivityBindingImpl;
import app.databinding.CourseTitleItemBindingImpl;
import app.databinding.MusicEnjoymentBindingImpl;
import app.databinding.PersonalSpaceRoomEditBindingImpl;
import app.databinding.RoomAddManagerListBindingImpl;
import app.databinding.CircleHeaderBinding;
import app.databinding.MeditationCourseListItemBindingImpl;
import app.databinding.MoreInfoBindingImpl;
import app.databinding.InviteUserItemBindingImpl;
import app.databinding.CourseMsgBindingImpl;
import app.databinding.SingleTextBindingImpl;
import app.databinding.CircleDetailsBindingImpl;
import app.databinding.CreateFreeRoomBindingImpl;
import app.databinding.TextOnlyBindingImpl;
import app.databinding.PromptToneItemBinding;
import app.databinding.HomeInfoItemBinding;
import app.databinding.RoomApplyListBindingImpl;
import app.databinding.MembersInfoBindingImpl;
import app.databinding.SelectGuideLanguageCourseItemBindingImpl;
import app.databinding.AvatarImageBindingImpl;

/**
 * Extends the data binding library's DataBinderMapper, whose overrides the library invokes when it
 * needs a binding for a view or a layout id for a tag. The class keeps no instance state: both
 * lookup tables are static and filled once during class initialization, so separate instances
 * answer identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {


    /**
     * Keys are R.layout resource ids, which are large arbitrary integers, and values are the dense
     * indices 1 to 137 that the case labels below switch on. SparseIntArray.get returns 0 for a
     * missing key, and no layout is given index 0, so 0 doubles as "not registered here". The
     * capacity of 137 matches the number of put calls in the static block, so the array does not
     * have to grow while it is being filled.
     */
    private static final SparseIntArray layoutIdToIndex = new SparseIntArray(137);

    /**
     * Names the other mappers whose layouts the library should consult alongside this one; here
     * that is only the base adapters mapper that ships with the data binding library. Returning it
     * lets the library also resolve layouts registered in that mapper, which this class has no
     * entries for.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added on the next line.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    static {
        // Indices follow the layout names in alphabetical order and run without gaps from 1 to
        // 137. Inserting a layout in the middle shifts every later index, so the case labels in
        // the three group methods have to be renumbered at the same time. Otherwise a shifted case
        // compares the tag against the wrong layout literal and throws IllegalArgumentException
        // for a view that was inflated correctly.
        layoutIdToIndex.put( R.layout.account_balance_activity, 1);
        layoutIdToIndex.put( R.layout.account_center_activity, 2);
        layoutIdToIndex.put( R.layout.account_security_activity, 3);
        layoutIdToIndex.put( R.layout.add_meditation_record_activity, 4);
        layoutIdToIndex.put( R.layout.alarm_settings_add_item, 5);
        layoutIdToIndex.put( R.layout.alarm_settings_item, 6);
        // Worked trace: R.layout.birthday_activity maps to 7, (7 - 1) / 50 = 0 sends it to
        // createBindingGroupOne, and case 7 there builds BirthdayActivityBindingImpl once the tag
        // equals "layout/birthday_activity_0".
        layoutIdToIndex.put( R.layout.birthday_activity, 7);
        layoutIdToIndex.put( R.layout.circle_apply_list_activity, 8);
        layoutIdToIndex.put( R.layout.circle_details_activity, 9);
        layoutIdToIndex.put( R.layout.circle_details_header_item, 10);
        layoutIdToIndex.put( R.layout.circle_details_member_item, 11);
        layoutIdToIndex.put( R.layout.circle_details_title_item, 12);
        layoutIdToIndex.put( R.layout.circle_select_item, 13);
        layoutIdToIndex.put( R.layout.comment_details_reply_item, 14);
        layoutIdToIndex.put( R.layout.common_pay_activity, 15);
        layoutIdToIndex.put( R.layout.course_import_guide_item, 16);
        layoutIdToIndex.put( R.layout.course_title_item, 17);
        layoutIdToIndex.put( R.layout.create_free_room_activity, 18);
        layoutIdToIndex.put( R.layout.create_pay_room_activity, 19);
        layoutIdToIndex.put( R.layout.daily_remind_activity, 20);
        layoutIdToIndex.put( R.layout.home_energy_alarm_item, 21);
        layoutIdToIndex.put( R.layout.home_meditation_alarm_add_item, 22);
        layoutIdToIndex.put( R.layout.home_meditation_circle_add_item, 23);
        layoutIdToIndex.put( R.layout.home_meditation_circle_item, 24);
        layoutIdToIndex.put( R.layout.home_meditation_circle_more_item, 25);
        layoutIdToIndex.put( R.layout.home_meditation_guide_language_item, 26);
        layoutIdToIndex.put( R.layout.home_meditation_rec_item, 27);
        layoutIdToIndex.put( R.layout.home_meditation_rec_more_item, 28);
        layoutIdToIndex.put( R.layout.home_pure_enjoyment_activity, 29);
        layoutIdToIndex.put( R.layout.home_quick_start_item, 30);
        layoutIdToIndex.put( R.layout.home_white_noise_item, 31);
        layoutIdToIndex.put( R.layout.industry_activity, 32);
        layoutIdToIndex.put( R.layout.industry_item, 33);
        layoutIdToIndex.put( R.layout.invite_share_item, 34);
        layoutIdToIndex.put( R.layout.location_activity, 35);
        layoutIdToIndex.put( R.layout.location_item, 36);
        layoutIdToIndex.put( R.layout.meditation_camera_settings_activity, 37);
        layoutIdToIndex.put( R.layout.meditation_course_all_activity, 38);
        layoutIdToIndex.put( R.layout.meditation_course_item, 39);
        layoutIdToIndex.put( R.layout.meditation_course_list_activity, 40);
        layoutIdToIndex.put( R.layout.meditation_course_list_item, 41);
        layoutIdToIndex.put( R.layout.meditation_cyclic_sound_activity, 42);
        layoutIdToIndex.put( R.layout.meditation_cyclic_sound_item, 43);
        layoutIdToIndex.put( R.layout.meditation_end_posture_item, 44);
        layoutIdToIndex.put( R.layout.meditation_guide_config_activity, 45);
        layoutIdToIndex.put( R.layout.meditation_prompt_tone_item, 46);
        layoutIdToIndex.put( R.layout.meditation_settings_dialog, 47);
        layoutIdToIndex.put( R.layout.meditation_settings_face_sticker_activity, 48);
        layoutIdToIndex.put( R.layout.meditation_settings_face_sticker_select_item, 49);
        // Index 50 is the last one routed to createBindingGroupOne, because (50 - 1) / 50 = 0 with
        // integer division.
        layoutIdToIndex.put( R.layout.meditation_settings_face_sticker_select_layout, 50);
        // Index 51 is the first one routed to createBindingGroupTwo, because (51 - 1) / 50 = 1.
        layoutIdToIndex.put( R.layout.meditation_share_data_page, 51);
        layoutIdToIndex.put( R.layout.meditation_share_guide_page, 52);
        layoutIdToIndex.put( R.layout.meditation_share_heart_rate_page, 53);
        layoutIdToIndex.put( R.layout.meditation_share_quote_page, 54);
        layoutIdToIndex.put( R.layout.more_info_activity, 55);
        layoutIdToIndex.put( R.layout.order_details_activity, 56);
        layoutIdToIndex.put( R.layout.order_item, 57);
        layoutIdToIndex.put( R.layout.order_list_activity, 58);
        layoutIdToIndex.put( R.layout.personal_interduction_activity, 59);
        layoutIdToIndex.put( R.layout.personal_space_room_edit_activity, 60);
        layoutIdToIndex.put( R.layout.personal_space_room_item, 61);
        layoutIdToIndex.put( R.layout.personal_space_room_show_item, 62);
        layoutIdToIndex.put( R.layout.personal_space_room_view, 63);
        layoutIdToIndex.put( R.layout.quick_start_add_activity, 64);
        layoutIdToIndex.put( R.layout.quick_start_management_activity, 65);
        layoutIdToIndex.put( R.layout.quick_start_management_item, 66);
        // Worked trace: R.layout.region_activity maps to 67, 66 / 50 = 1 selects group two, and
        // case 67 builds ActivityRegionBindingImpl; the reverse lookup of
        // "layout/region_activity_0" in getLayoutId yields this same resource id.
        layoutIdToIndex.put( R.layout.region_activity, 67);
        layoutIdToIndex.put( R.layout.region_item, 68);
        layoutIdToIndex.put( R.layout.room_activity, 69);
        layoutIdToIndex.put( R.layout.room_add_manager_list_activity, 70);
        layoutIdToIndex.put( R.layout.room_apply_list_activity, 71);
        layoutIdToIndex.put( R.layout.room_course_recommend_add_item, 72);
        layoutIdToIndex.put( R.layout.room_course_recommend_item, 73);
        layoutIdToIndex.put( R.layout.room_course_recommend_list_activity, 74);
        // Worked trace: R.layout.room_info_activity maps to 75, 74 / 50 = 1 selects
        // createBindingGroupTwo, and case 75 builds RoomInfoActivityBinding when the tag equals
        // "layout/room_info_activity_0".
        layoutIdToIndex.put( R.layout.room_info_activity, 75);
        layoutIdToIndex.put( R.layout.room_info_course_recommend_item, 76);
        layoutIdToIndex.put( R.layout.room_info_course_recommend_view, 77);
        layoutIdToIndex.put( R.layout.room_introduction_item, 78);
        layoutIdToIndex.put( R.layout.room_invitation_item, 79);
        layoutIdToIndex.put( R.layout.room_invite_user_item, 80);
        layoutIdToIndex.put( R.layout.room_join_room_status_msg_item, 81);
        layoutIdToIndex.put( R.layout.room_manager_list_activity, 82);
        layoutIdToIndex.put( R.layout.room_manager_list_header_item, 83);
        layoutIdToIndex.put( R.layout.room_meditaiton_ranking_msg_item, 84);
        layoutIdToIndex.put( R.layout.room_meditation_praise_item, 85);
        layoutIdToIndex.put( R.layout.room_meditation_status_msg_item, 86);
        layoutIdToIndex.put( R.layout.room_modify_intro_activity, 87);
        layoutIdToIndex.put( R.layout.room_modify_nickname_activity, 88);
        layoutIdToIndex.put( R.layout.room_no_one_meditating_msg_item, 89);
        layoutIdToIndex.put( R.layout.room_online_detail_all_item, 90);
        layoutIdToIndex.put( R.layout.room_online_detail_meditation_item, 91);
        layoutIdToIndex.put( R.layout.room_online_detail_today_item, 92);
        layoutIdToIndex.put( R.layout.room_popup_layout, 93);
        layoutIdToIndex.put( R.layout.room_receive_course_msg_item, 94);
        layoutIdToIndex.put( R.layout.room_receive_pic_msg_item, 95);
        layoutIdToIndex.put( R.layout.room_receive_trends_msg_item, 96);
        layoutIdToIndex.put( R.layout.room_receive_txt_msg_item, 97);
        layoutIdToIndex.put( R.layout.room_receive_voice_msg_item, 98);
        layoutIdToIndex.put( R.layout.room_select_activity, 99);
        // Index 100 still lands in group two, since (100 - 1) / 50 = 1; the boundary between
        // groups sits just after each multiple of 50.
        layoutIdToIndex.put( R.layout.room_select_item, 100);
        // Index 101 opens group three, since (101 - 1) / 50 = 2.
        layoutIdToIndex.put( R.layout.room_send_course_item, 101);
        layoutIdToIndex.put( R.layout.room_send_course_msg_item, 102);
        layoutIdToIndex.put( R.layout.room_send_pic_msg_item, 103);
        layoutIdToIndex.put( R.layout.room_send_trends_msg_item, 104);
        layoutIdToIndex.put( R.layout.room_send_txt_msg_item, 105);
        layoutIdToIndex.put( R.layout.room_send_voice_msg_item, 106);
        layoutIdToIndex.put( R.layout.room_top_avatar_item, 107);
        layoutIdToIndex.put( R.layout.room_welcome_edit_activity, 108);
        layoutIdToIndex.put( R.layout.search_more_item, 109);
        layoutIdToIndex.put( R.layout.search_tag_item, 110);
        layoutIdToIndex.put( R.layout.search_title_item, 111);
        layoutIdToIndex.put( R.layout.search_user_item, 112);
        layoutIdToIndex.put( R.layout.select_guide_language_course_item, 113);
        layoutIdToIndex.put( R.layout.select_guide_language_item, 114);
        layoutIdToIndex.put( R.layout.system_course_fragment, 115);
        // Worked trace: R.layout.together_add_tag_activity maps to 116, 115 / 50 = 2 selects
        // createBindingGroupThree, and case 116 builds AddTagBindingImpl.
        layoutIdToIndex.put( R.layout.together_add_tag_activity, 116);
        layoutIdToIndex.put( R.layout.together_circle_item, 117);
        layoutIdToIndex.put( R.layout.together_find_circles_item, 118);
        layoutIdToIndex.put( R.layout.together_find_content_item, 119);
        layoutIdToIndex.put( R.layout.together_my_tag_activity, 120);
        layoutIdToIndex.put( R.layout.together_search_activity, 121);
        layoutIdToIndex.put( R.layout.together_search_more_result_activity, 122);
        layoutIdToIndex.put( R.layout.together_search_tag_activity, 123);
        layoutIdToIndex.put( R.layout.together_tag_added_item, 124);
        layoutIdToIndex.put( R.layout.together_tag_common_item, 125);
        layoutIdToIndex.put( R.layout.together_tag_recent_item, 126);
        layoutIdToIndex.put( R.layout.together_tag_recommend_item, 127);
        layoutIdToIndex.put( R.layout.trends_comment_details_activity, 128);
        layoutIdToIndex.put( R.layout.trends_details_activity, 129);
        layoutIdToIndex.put( R.layout.trends_details_comments_item, 130);
        layoutIdToIndex.put( R.layout.trends_details_forwards_item, 131);
        layoutIdToIndex.put( R.layout.trends_details_praise_item, 132);
        layoutIdToIndex.put( R.layout.trends_photo_item, 133);
        layoutIdToIndex.put( R.layout.video_extract_audio_result_activity, 134);
        layoutIdToIndex.put( R.layout.video_local_scan_activity, 135);
        layoutIdToIndex.put( R.layout.video_local_scan_item, 136);
        // 137 is both the highest index and the number of entries, matching the capacity passed to
        // the SparseIntArray. The dispatch switch has cases for groups 0 to 2 only, so indices up
        // to 150 still fit; an index of 151 would give (151 - 1) / 50 = 3, match no case, and
        // getDataBinder would return null without building anything.
        layoutIdToIndex.put( R.layout.video_management_item, 137);
    }

    /**
     * Builds the binding for a single root view. The caller passes the layout resource id that was
     * inflated, the view's tag must name that same layout, and together they decide which binding
     * class is constructed with the component and view. An id this mapper does not register yields
     * null; a registered id with an untagged view throws RuntimeException; a registered id whose
     * view carries a different tag throws IllegalArgumentException from the group method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Translates the resource id into the dense index; for an unregistered id the
        // SparseIntArray default of 0 comes back, which the next check treats as a miss.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        // Registered indices are all positive, so this skips the tag read and the dispatch for ids
        // outside the table and falls through to return null.
        if(localizedLayoutId > 0) {
            // The tag is read once and passed down, so the group methods compare the same object
            // that was checked for null here rather than reading the view again.
            final Object tag = view.getTag();
            if(tag == null) {
                // A registered layout whose root view has no tag cannot be matched against its
                // expected layout name, so the call fails here instead of constructing a binding
                // for a view it cannot verify.
                throw new RuntimeException("view must have a tag");
            }
            // Each group method handles 50 consecutive indices.
            int group = (localizedLayoutId - 1) / 50;
            // Worked example: index 1 gives (1 - 1) / 50 = 0 and goes to group one; index 75 gives
            // 74 / 50 = 1 and goes to group two; index 137 gives 136 / 50 = 2 and goes to group
            // three. There is no default branch, so a group number above 2 leaves the switch and
            // reaches the final return null.
            switch(group) {
                case 0: {
                    // Group 0 covers indices 1 to 50.
                    return createBindingGroupOne(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    // Group 1 covers indices 51 to 100.
                    return createBindingGroupTwo(component, view, localizedLayoutId, tag);
                }
                case 2: {
                    // Group 2 covers indices 101 to 137; the labels in createBindingGroupThree
                    // stop at 137.
                    return createBindingGroupThree(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for an unregistered layout id or a group number with no case; null tells the
        // caller that this mapper has no binding for the id.
        return null;
    }

    /**
     * Handles indices 1 to 50. Each case follows one pattern: compare the tag with the literal for
     * that layout, construct the binding from component and view on a match, and otherwise throw
     * IllegalArgumentException naming the layout and the tag received. Since every case either
     * returns or throws, control reaches the final return only for an index outside 1 to 50.
     */
    private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Index 1 is R.layout.account_balance_activity in layoutIdToIndex; the tag literal
            // below must name that same layout, and the pair of index and literal is what ties a
            // view to its binding class.
            case  1: {
                // The literal is the receiver of equals, so a tag that is not a String compares
                // unequal and falls through to the throw rather than causing a ClassCastException.
                if ("layout/account_balance_activity_0".equals(tag)) {
                    return new AccountBalanceBindingImpl(component, view);
                }
                // The message carries the received tag, which shows which layout the view actually
                // came from when a view is passed together with a layout id that does not match
                // it.
                throw new IllegalArgumentException("The tag for account_balance_activity is invalid. Received: " + tag);
            }
            case  2: {
                if ("layout/account_center_activity_0".equals(tag)) {
                    // Referenced by its fully qualified name instead of through an import; the
                    // constructor call is the same as in the imported cases.
                    return new app.databinding.AccountCenterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for account_center_activity is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/account_security_activity_0".equals(tag)) {
                    return new app.databinding.AccountSecurityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for account_security_activity is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/add_meditation_record_activity_0".equals(tag)) {
                    return new ActivityAddMeditationRecordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for add_meditation_record_activity is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/alarm_settings_add_item_0".equals(tag)) {
                    // The class built for alarm_settings_add_item is TimerTextBinding; class names
                    // and layout names differ in many cases here, so the case label, not the class
                    // name, is where to look up which binding a layout gets.
                    return new TimerTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for alarm_settings_add_item is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/alarm_settings_item_0".equals(tag)) {
                    return new ItemDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for alarm_settings_item is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/birthday_activity_0".equals(tag)) {
                    return new BirthdayActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for birthday_activity is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/circle_apply_list_activity_0".equals(tag)) {
                    return new CircleApplyListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for circle_apply_list_activity is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/circle_details_activity_0".equals(tag)) {
                    return new CircleDetailsActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for circle_details_activity is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/circle_details_header_item_0".equals(tag)) {
                    return new CircleDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for circle_details_header_item is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/circle_details_member_item_0".equals(tag)) {
                    return new CircleUserItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for circle_details_member_item is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/circle_details_title_item_0".equals(tag)) {
                    return new CircleDetailsTitleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for circle_details_title_item is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/circle_select_item_0".equals(tag)) {
                    // circle_select_item builds TogetherItemBinding, a name that does not follow
                    // the layout name.
                    return new TogetherItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for circle_select_item is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/comment_details_reply_item_0".equals(tag)) {
                    return new ReplyItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for comment_details_reply_item is invalid. Received: " + tag);
            }
            case  15: {
                if ("layout/common_pay_activity_0".equals(tag)) {
                    return new CommonPayActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_pay_activity is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/course_import_guide_item_0".equals(tag)) {
                    // course_import_guide_item builds AudioCourseItemBinding.
                    return new AudioCourseItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for course_import_guide_item is invalid. Received: " + tag);
            }
            case  17: {
                if ("layout/course_title_item_0".equals(tag)) {
                    return new CourseTitleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for course_title_item is invalid. Received: " + tag);
            }
            case  18: {
                if ("layout/create_free_room_activity_0".equals(tag)) {
                    return new CreateFreeRoomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for create_free_room_activity is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/create_pay_room_activity_0".equals(tag)) {
                    return new CreatePayRoomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for create_pay_room_activity is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/daily_remind_activity_0".equals(tag)) {
                    return new DailyRemindBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for daily_remind_activity is invalid. Received: " + tag);
            }
            case  21: {
                if ("layout/home_energy_alarm_item_0".equals(tag)) {
                    // home_energy_alarm_item builds HomeCardItemBinding.
                    return new HomeCardItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for home_energy_alarm_item is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/home_meditation_alarm_add_item_0".equals(tag)) {
                    // home_meditation_alarm_add_item builds ImageTextDataBindingImpl.
                    return new ImageTextDataBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_meditation_alarm_add_item is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/home_meditation_circle_add_item_0".equals(tag)) {
                    return new HomeMeditationCircleAddItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_meditation_circle_add_item is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/home_meditation_circle_item_0".equals(tag)) {
                    return new HomeMeditationCircleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_meditation_circle_item is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/home_meditation_circle_more_item_0".equals(tag)) {
                    // home_meditation_circle_more_item builds CourseItemBinding, while index 27
                    // builds CourseItemBindingImpl; the names differ only by the Impl suffix, so
                    // check which of the two a change is aimed at.
                    return new CourseItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for home_meditation_circle_more_item is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/home_meditation_guide_language_item_0".equals(tag)) {
                    // home_meditation_guide_language_item builds ImageFilterItemBindingImpl.
                    return new ImageFilterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_meditation_guide_language_item is invalid. Received: " + tag);
            }
            case  27: {
                if ("layout/home_meditation_rec_item_0".equals(tag)) {
                    // Index 27 builds CourseItemBindingImpl, not the CourseItemBinding that index
                    // 25 builds.
                    return new CourseItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_meditation_rec_item is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/home_meditation_rec_more_item_0".equals(tag)) {
                    return new HomeMeditationRecMoreItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_meditation_rec_more_item is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/home_pure_enjoyment_activity_0".equals(tag)) {
                    return new MusicEnjoymentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_pure_enjoyment_activity is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/home_quick_start_item_0".equals(tag)) {
                    // home_quick_start_item builds TextOnlyBindingImpl.
                    return new TextOnlyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_quick_start_item is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/home_white_noise_item_0".equals(tag)) {
                    return new FilterImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for home_white_noise_item is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/industry_activity_0".equals(tag)) {
                    return new IndustryActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for industry_activity is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/industry_item_0".equals(tag)) {
                    return new PersonalItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for industry_item is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/invite_share_item_0".equals(tag)) {
                    // invite_share_item builds RoomItemBindingImpl.
                    return new RoomItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for invite_share_item is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/location_activity_0".equals(tag)) {
                    return new LocationActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for location_activity is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/location_item_0".equals(tag)) {
                    // location_item builds MeditationItemBindingImpl.
                    return new MeditationItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for location_item is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/meditation_camera_settings_activity_0".equals(tag)) {
                    return new CameraSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_camera_settings_activity is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/meditation_course_all_activity_0".equals(tag)) {
                    return new MeditationCourseAllBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_course_all_activity is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/meditation_course_item_0".equals(tag)) {
                    return new MeditationCourseItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_course_item is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/meditation_course_list_activity_0".equals(tag)) {
                    // meditation_course_list_activity builds RoomCourseCollectionBindingImpl.
                    return new RoomCourseCollectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_course_list_activity is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/meditation_course_list_item_0".equals(tag)) {
                    return new MeditationCourseListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_course_list_item is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/meditation_cyclic_sound_activity_0".equals(tag)) {
                    return new MeditationCyclicSoundBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_cyclic_sound_activity is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/meditation_cyclic_sound_item_0".equals(tag)) {
                    return new CyclicSoundBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_cyclic_sound_item is invalid. Received: " + tag);
            }
            case  44: {
                if ("layout/meditation_end_posture_item_0".equals(tag)) {
                    return new MeditationEndPostureItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_end_posture_item is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/meditation_guide_config_activity_0".equals(tag)) {
                    // meditation_guide_config_activity builds GuideViewPagerBindingImpl, while the
                    // similarly named GuideConfigBinding belongs to meditation_settings_dialog at
                    // index 47.
                    return new GuideViewPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_guide_config_activity is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/meditation_prompt_tone_item_0".equals(tag)) {
                    return new PromptToneItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_prompt_tone_item is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/meditation_settings_dialog_0".equals(tag)) {
                    // meditation_settings_dialog builds GuideConfigBinding, not the guide config
                    // activity's binding at index 45.
                    return new GuideConfigBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_settings_dialog is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/meditation_settings_face_sticker_activity_0".equals(tag)) {
                    return new FaceStickerSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_settings_face_sticker_activity is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/meditation_settings_face_sticker_select_item_0".equals(tag)) {
                    return new FaceStickerSelectItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_settings_face_sticker_select_item is invalid. Received: " + tag);
            }
            case  50: {
                if ("layout/meditation_settings_face_sticker_select_layout_0".equals(tag)) {
                    return new FaceStickerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_settings_face_sticker_select_layout is invalid. Received: " + tag);
            }
        }
        // Reached only for an index outside 1 to 50; the caller passes this null straight back.
        return null;
    }

    /**
     * Handles indices 51 to 100 with the same compare, construct or throw pattern as
     * createBindingGroupOne; getDataBinder sends an index here when (index - 1) / 50 equals 1.
     */
    private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Index 51 is meditation_share_data_page, the first layout past the group-one
            // boundary.
            case  51: {
                if ("layout/meditation_share_data_page_0".equals(tag)) {
                    // Indices 51 and 52 build MeditationShareItemBinding and
                    // MeditationShareItemBindingImpl respectively; the names differ only by the
                    // Impl suffix.
                    return new MeditationShareItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_share_data_page is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/meditation_share_guide_page_0".equals(tag)) {
                    // meditation_share_guide_page builds the Impl variant, unlike
                    // meditation_share_data_page at index 51.
                    return new MeditationShareItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_share_guide_page is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/meditation_share_heart_rate_page_0".equals(tag)) {
                    return new HeartRateShareBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_share_heart_rate_page is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/meditation_share_quote_page_0".equals(tag)) {
                    // meditation_share_quote_page builds ShareDialogBindingImpl.
                    return new ShareDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for meditation_share_quote_page is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/more_info_activity_0".equals(tag)) {
                    return new MoreInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for more_info_activity is invalid. Received: " + tag);
            }
            case  56: {
                if ("layout/order_details_activity_0".equals(tag)) {
                    // Index 56, order_details_activity, builds OrderDetailsBindingImpl, while
                    // index 57, order_item, builds the similarly named OrderDetailBindingImpl
                    // without the s.
                    return new OrderDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for order_details_activity is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/order_item_0".equals(tag)) {
                    // OrderDetailBindingImpl, without the s, is the binding for order_item.
                    return new OrderDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for order_item is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/order_list_activity_0".equals(tag)) {
                    return new OrderListActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for order_list_activity is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/personal_interduction_activity_0".equals(tag)) {
                    return new PersonalIntroductionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for personal_interduction_activity is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/personal_space_room_edit_activity_0".equals(tag)) {
                    return new PersonalSpaceRoomEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for personal_space_room_edit_activity is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/personal_space_room_item_0".equals(tag)) {
                    return new HomeInfoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for personal_space_room_item is invalid. Received: " + tag);
            }
            case  62: {
                if ("layout/personal_space_room_show_item_0".equals(tag)) {
                    return new HomeRoomItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for personal_space_room_show_item is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/personal_space_room_view_0".equals(tag)) {
                    // personal_space_room_view builds CenterTextListBinding.
                    return new CenterTextListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for personal_space_room_view is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/quick_start_add_activity_0".equals(tag)) {
                    return new AddQuickStartMeditationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for quick_start_add_activity is invalid. Received: " + tag);
            }
            case  65: {
                if ("layout/quick_start_management_activity_0".equals(tag)) {
                    return new QuickStartActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for quick_start_management_activity is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/quick_start_management_item_0".equals(tag)) {
                    return new QuickStartItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for quick_start_management_item is invalid. Received: " + tag);
            }
            case  67: {
                if ("layout/region_activity_0".equals(tag)) {
                    return new ActivityRegionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for region_activity is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/region_item_0".equals(tag)) {
                    return new RegionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for region_item is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/room_activity_0".equals(tag)) {
                    // room_activity builds RoomFragmentBinding.
                    return new RoomFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_activity is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/room_add_manager_list_activity_0".equals(tag)) {
                    return new RoomAddManagerListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_add_manager_list_activity is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/room_apply_list_activity_0".equals(tag)) {
                    return new RoomApplyListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_apply_list_activity is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/room_course_recommend_add_item_0".equals(tag)) {
                    // room_course_recommend_add_item builds TipBannerBindingImpl.
                    return new TipBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_course_recommend_add_item is invalid. Received: " + tag);
            }
            case  73: {
                if ("layout/room_course_recommend_item_0".equals(tag)) {
                    return new CourseRecommendItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_course_recommend_item is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/room_course_recommend_list_activity_0".equals(tag)) {
                    return new CourseRecommendListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_course_recommend_list_activity is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/room_info_activity_0".equals(tag)) {
                    return new RoomInfoActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_info_activity is invalid. Received: " + tag);
            }
            case  76: {
                if ("layout/room_info_course_recommend_item_0".equals(tag)) {
                    return new RoomInfoCourseRecommendItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_info_course_recommend_item is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/room_info_course_recommend_view_0".equals(tag)) {
                    return new RoomCourseRecommendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_info_course_recommend_view is invalid. Received: " + tag);
            }
            case  78: {
                if ("layout/room_introduction_item_0".equals(tag)) {
                    // room_introduction_item builds TextPairItemBinding.
                    return new TextPairItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_introduction_item is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/room_invitation_item_0".equals(tag)) {
                    return new RoomInvitationItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_invitation_item is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/room_invite_user_item_0".equals(tag)) {
                    return new InviteUserItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_invite_user_item is invalid. Received: " + tag);
            }
            case  81: {
                if ("layout/room_join_room_status_msg_item_0".equals(tag)) {
                    return new JoinRoomMsgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_join_room_status_msg_item is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/room_manager_list_activity_0".equals(tag)) {
                    return new RoomManagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_manager_list_activity is invalid. Received: " + tag);
            }
            case  83: {
                if ("layout/room_manager_list_header_item_0".equals(tag)) {
                    return new TitleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_manager_list_header_item is invalid. Received: " + tag);
            }
            case  84: {
                if ("layout/room_meditaiton_ranking_msg_item_0".equals(tag)) {
                    return new ItemRankingMsgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_meditaiton_ranking_msg_item is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/room_meditation_praise_item_0".equals(tag)) {
                    return new MsgLikeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_meditation_praise_item is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/room_meditation_status_msg_item_0".equals(tag)) {
                    return new MeditationMsgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_meditation_status_msg_item is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/room_modify_intro_activity_0".equals(tag)) {
                    return new RoomModifyIntroBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_modify_intro_activity is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/room_modify_nickname_activity_0".equals(tag)) {
                    return new ModifyNicknameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_modify_nickname_activity is invalid. Received: " + tag);
            }
            case  89: {
                if ("layout/room_no_one_meditating_msg_item_0".equals(tag)) {
                    // room_no_one_meditating_msg_item builds TextItemBindingImpl.
                    return new TextItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_no_one_meditating_msg_item is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/room_online_detail_all_item_0".equals(tag)) {
                    // Indices 90, 91 and 92 build MemberInfoItemBinding, MembersInfoBindingImpl
                    // and MemberInfoBinding; the three names are close, so match them by case
                    // label when editing.
                    return new MemberInfoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_online_detail_all_item is invalid. Received: " + tag);
            }
            case  91: {
                if ("layout/room_online_detail_meditation_item_0".equals(tag)) {
                    // room_online_detail_meditation_item builds MembersInfoBindingImpl, with the
                    // plural Members.
                    return new MembersInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_online_detail_meditation_item is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/room_online_detail_today_item_0".equals(tag)) {
                    // room_online_detail_today_item builds MemberInfoBinding, without Item or
                    // Impl.
                    return new MemberInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_online_detail_today_item is invalid. Received: " + tag);
            }
            case  93: {
                if ("layout/room_popup_layout_0".equals(tag)) {
                    return new RoomPopupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_popup_layout is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/room_receive_course_msg_item_0".equals(tag)) {
                    return new ReceiveCourseMsgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_receive_course_msg_item is invalid. Received: " + tag);
            }
            case  95: {
                if ("layout/room_receive_pic_msg_item_0".equals(tag)) {
                    return new ReceivePicMsgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_receive_pic_msg_item is invalid. Received: " + tag);
            }
            case  96: {
                if ("layout/room_receive_trends_msg_item_0".equals(tag)) {
                    return new ReceiveTrendsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_receive_trends_msg_item is invalid. Received: " + tag);
            }
            case  97: {
                if ("layout/room_receive_txt_msg_item_0".equals(tag)) {
                    return new ReceiveTextItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_receive_txt_msg_item is invalid. Received: " + tag);
            }
            case  98: {
                if ("layout/room_receive_voice_msg_item_0".equals(tag)) {
                    return new ReceiveVoiceMsgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_receive_voice_msg_item is invalid. Received: " + tag);
            }
            case  99: {
                if ("layout/room_select_activity_0".equals(tag)) {
                    return new RoomSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_select_activity is invalid. Received: " + tag);
            }
            // Index 100 is the last case in this method; room_send_course_item at 101 is handled
            // by createBindingGroupThree.
            case  100: {
                if ("layout/room_select_item_0".equals(tag)) {
                    return new RoomSelectItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_select_item is invalid. Received: " + tag);
            }
        }
        // Reached only for an index outside 51 to 100.
        return null;
    }

    /**
     * Handles indices 101 to 137, the remainder after two full groups of 50, so this switch has 37
     * cases. A layout appended after video_management_item would take index 138 and belong here,
     * since (138 - 1) / 50 = 2.
     */
    private final ViewDataBinding createBindingGroupThree(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            case  101: {
                if ("layout/room_send_course_item_0".equals(tag)) {
                    return new RoomSendCourseItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_send_course_item is invalid. Received: " + tag);
            }
            case  102: {
                if ("layout/room_send_course_msg_item_0".equals(tag)) {
                    return new CourseMsgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_send_course_msg_item is invalid. Received: " + tag);
            }
            case  103: {
                if ("layout/room_send_pic_msg_item_0".equals(tag)) {
                    return new SendPicMsgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_send_pic_msg_item is invalid. Received: " + tag);
            }
            case  104: {
                if ("layout/room_send_trends_msg_item_0".equals(tag)) {
                    return new SendTrendsMsgItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_send_trends_msg_item is invalid. Received: " + tag);
            }
            case  105: {
                if ("layout/room_send_txt_msg_item_0".equals(tag)) {
                    // room_send_txt_msg_item builds ChatTextMessageBinding.
                    return new ChatTextMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for room_send_txt_msg_item is invalid. Received: " + tag);
            }
            case  106: {
                if ("layout/room_send_voice_msg_item_0".equals(tag)) {
                    return new SendVoiceMsgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_send_voice_msg_item is invalid. Received: " + tag);
            }
            case  107: {
                if ("layout/room_top_avatar_item_0".equals(tag)) {
                    return new ItemMembersInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_top_avatar_item is invalid. Received: " + tag);
            }
            case  108: {
                if ("layout/room_welcome_edit_activity_0".equals(tag)) {
                    return new RoomWelcomeEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for room_welcome_edit_activity is invalid. Received: " + tag);
            }
            case  109: {
                if ("layout/search_more_item_0".equals(tag)) {
                    // search_more_item builds ItemTimerBinding.
                    return new ItemTimerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_more_item is invalid. Received: " + tag);
            }
            case  110: {
                if ("layout/search_tag_item_0".equals(tag)) {
                    return new SearchTagItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_tag_item is invalid. Received: " + tag);
            }
            case  111: {
                if ("layout/search_title_item_0".equals(tag)) {
                    return new TogetherSearchItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_title_item is invalid. Received: " + tag);
            }
            case  112: {
                if ("layout/search_user_item_0".equals(tag)) {
                    return new SearchUserItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_user_item is invalid. Received: " + tag);
            }
            case  113: {
                if ("layout/select_guide_language_course_item_0".equals(tag)) {
                    return new SelectGuideLanguageCourseItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for select_guide_language_course_item is invalid. Received: " + tag);
            }
            case  114: {
                if ("layout/select_guide_language_item_0".equals(tag)) {
                    // select_guide_language_item builds ShortcutItemBindingImpl.
                    return new ShortcutItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for select_guide_language_item is invalid. Received: " + tag);
            }
            case  115: {
                if ("layout/system_course_fragment_0".equals(tag)) {
                    // system_course_fragment builds GuideConfigFragmentBinding.
                    return new GuideConfigFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for system_course_fragment is invalid. Received: " + tag);
            }
            case  116: {
                if ("layout/together_add_tag_activity_0".equals(tag)) {
                    return new AddTagBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for together_add_tag_activity is invalid. Received: " + tag);
            }
            case  117: {
                if ("layout/together_circle_item_0".equals(tag)) {
                    // together_circle_item builds CircleHeaderBinding.
                    return new CircleHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for together_circle_item is invalid. Received: " + tag);
            }
            case  118: {
                if ("layout/together_find_circles_item_0".equals(tag)) {
                    return new CircleRecommendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for together_find_circles_item is invalid. Received: " + tag);
            }
            case  119: {
                if ("layout/together_find_content_item_0".equals(tag)) {
                    return new TagRecommendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for together_find_content_item is invalid. Received: " + tag);
            }
            case  120: {
                if ("layout/together_my_tag_activity_0".equals(tag)) {
                    return new TagActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for together_my_tag_activity is invalid. Received: " + tag);
            }
            case  121: {
                if ("layout/together_search_activity_0".equals(tag)) {
                    return new TogetherSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for together_search_activity is invalid. Received: " + tag);
            }
            case  122: {
                if ("layout/together_search_more_result_activity_0".equals(tag)) {
                    return new ActivityTogetherSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for together_search_more_result_activity is invalid. Received: " + tag);
            }
            case  123: {
                if ("layout/together_search_tag_activity_0".equals(tag)) {
                    return new SearchTagBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for together_search_tag_activity is invalid. Received: " + tag);
            }
            case  124: {
                if ("layout/together_tag_added_item_0".equals(tag)) {
                    return new TogetherTagAddedItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for together_tag_added_item is invalid. Received: " + tag);
            }
            case  125: {
                if ("layout/together_tag_common_item_0".equals(tag)) {
                    // together_tag_common_item builds SingleTextBindingImpl, while
                    // together_tag_recent_item at index 126 builds SingleTextBinding; the two
                    // differ only by the Impl suffix.
                    return new SingleTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for together_tag_common_item is invalid. Received: " + tag);
            }
            case  126: {
                if ("layout/together_tag_recent_item_0".equals(tag)) {
                    // SingleTextBinding, without Impl, is the binding for
                    // together_tag_recent_item.
                    return new SingleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for together_tag_recent_item is invalid. Received: " + tag);
            }
            case  127: {
                if ("layout/together_tag_recommend_item_0".equals(tag)) {
                    // together_tag_recommend_item builds StringTextBinding.
                    return new StringTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for together_tag_recommend_item is invalid. Received: " + tag);
            }
            case  128: {
                if ("layout/trends_comment_details_activity_0".equals(tag)) {
                    return new CommentsDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trends_comment_details_activity is invalid. Received: " + tag);
            }
            case  129: {
                if ("layout/trends_details_activity_0".equals(tag)) {
                    return new TrendsDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trends_details_activity is invalid. Received: " + tag);
            }
            case  130: {
                if ("layout/trends_details_comments_item_0".equals(tag)) {
                    return new CommentItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trends_details_comments_item is invalid. Received: " + tag);
            }
            case  131: {
                if ("layout/trends_details_forwards_item_0".equals(tag)) {
                    return new TrendsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trends_details_forwards_item is invalid. Received: " + tag);
            }
            case  132: {
                if ("layout/trends_details_praise_item_0".equals(tag)) {
                    return new LaudsItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trends_details_praise_item is invalid. Received: " + tag);
            }
            case  133: {
                if ("layout/trends_photo_item_0".equals(tag)) {
                    // trends_photo_item builds AvatarImageBindingImpl.
                    return new AvatarImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for trends_photo_item is invalid. Received: " + tag);
            }
            case  134: {
                if ("layout/video_extract_audio_result_activity_0".equals(tag)) {
                    return new VideoExtractAudioBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for video_extract_audio_result_activity is invalid. Received: " + tag);
            }
            case  135: {
                if ("layout/video_local_scan_activity_0".equals(tag)) {
                    return new ActivityVideoLocalScanBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_local_scan_activity is invalid. Received: " + tag);
            }
            case  136: {
                if ("layout/video_local_scan_item_0".equals(tag)) {
                    return new VideoLocalItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for video_local_scan_item is invalid. Received: " + tag);
            }
            // Index 137 is the last registered layout; its literal matches the final put in both
            // static tables.
            case  137: {
                if ("layout/video_management_item_0".equals(tag)) {
                    // video_management_item builds AudioStateBinding.
                    return new AudioStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for video_management_item is invalid. Received: " + tag);
            }
        }
        // Reached only for an index outside 101 to 137.
        return null;
    }

    /**
     * Variant for a layout whose inflation produced several root views; it reads the tag from the
     * first view only. For a registered layout it performs the same tag-presence check as the
     * single-view method and then returns null, and for an unregistered id or an empty input it
     * returns null without reading any tag, so this method constructs no binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] read below: a null or zero-length array would otherwise throw
        // NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same SparseIntArray lookup as the single-view method, with 0 meaning the id is not
        // registered.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view is inspected; the tags of the other roots are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // Same failure as the single-view path: a registered layout whose first root is
                // untagged throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached both after a passed tag check and for unregistered ids.
        return null;
    }

    /**
     * Reverse of the tag checks in the group methods: given a root tag string, returns the
     * R.layout id it names, or 0 when the tag is null or unknown. For example
     * "layout/region_item_0" gives R.layout.region_item, which layoutIdToIndex maps to 68, while
     * "layout/region_item" without the suffix is not a key and gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal = 0;
        // A null tag returns 0 before sKeys is read, so this path does not trigger the static
        // initialization of InnerLayoutIdLookup.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys runs InnerLayoutIdLookup's static block, which fills the map;
        // later calls reuse it. HashMap.get returns null for a missing key.
        tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing null would throw NullPointerException, so the null check comes first; 0 is the
        // miss value, matching the SparseIntArray default that getDataBinder treats as
        // unregistered.
        return tmpVal == null ? 0 : tmpVal;
    }

    // Maps layout tags to layout resource ids.
    private abstract static class InnerLayoutIdLookup {
        /**
         * Keeping the map in a nested class defers building its 137 entries until getLayoutId
         * first reads it, because Java initializes a class on first use of its static field; code
         * that only calls getDataBinder never fills it. The class is abstract and only holds the
         * map. Keys are exact tag strings, so lookups are case-sensitive and must include the
         * suffix.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(137);

        static {
            // Entries follow the same order as layoutIdToIndex, so the nth put here pairs with
            // index n. For example, "layout/account_balance_activity_0" maps to R.layout.account_balance_activity, which
            // maps to index 1, which builds AccountBalanceBindingImpl.
            sKeys.put("layout/account_balance_activity_0", R.layout.account_balance_activity);
            // Keys must equal the literals used by the matching case character for character;
            // "layout/account_center_activity_0" here and the literal checked at index 2 in
            // createBindingGroupOne are the same string.
            sKeys.put("layout/account_center_activity_0", R.layout.account_center_activity);
            sKeys.put("layout/account_security_activity_0", R.layout.account_security_activity);
            sKeys.put("layout/add_meditation_record_activity_0", R.layout.add_meditation_record_activity);
            sKeys.put("layout/alarm_settings_add_item_0", R.layout.alarm_settings_add_item);
            sKeys.put("layout/alarm_settings_item_0", R.layout.alarm_settings_item);
            sKeys.put("layout/birthday_activity_0", R.layout.birthday_activity);
            sKeys.put("layout/circle_apply_list_activity_0", R.layout.circle_apply_list_activity);
            sKeys.put("layout/circle_details_activity_0", R.layout.circle_details_activity);
            sKeys.put("layout/circle_details_header_item_0", R.layout.circle_details_header_item);
            sKeys.put("layout/circle_details_member_item_0", R.layout.circle_details_member_item);
            sKeys.put("layout/circle_details_title_item_0", R.layout.circle_details_title_item);
            sKeys.put("layout/circle_select_item_0", R.layout.circle_select_item);
            sKeys.put("layout/comment_details_reply_item_0", R.layout.comment_details_reply_item);
            sKeys.put("layout/common_pay_activity_0", R.layout.common_pay_activity);
            sKeys.put("layout/course_import_guide_item_0", R.layout.course_import_guide_item);
            sKeys.put("layout/course_title_item_0", R.layout.course_title_item);
            sKeys.put("layout/create_free_room_activity_0", R.layout.create_free_room_activity);
            sKeys.put("layout/create_pay_room_activity_0", R.layout.create_pay_room_activity);
            sKeys.put("layout/daily_remind_activity_0", R.layout.daily_remind_activity);
            sKeys.put("layout/home_energy_alarm_item_0", R.layout.home_energy_alarm_item);
            sKeys.put("layout/home_meditation_alarm_add_item_0", R.layout.home_meditation_alarm_add_item);
            sKeys.put("layout/home_meditation_circle_add_item_0", R.layout.home_meditation_circle_add_item);
            sKeys.put("layout/home_meditation_circle_item_0", R.layout.home_meditation_circle_item);
            sKeys.put("layout/home_meditation_circle_more_item_0", R.layout.home_meditation_circle_more_item);
            sKeys.put("layout/home_meditation_guide_language_item_0", R.layout.home_meditation_guide_language_item);
            sKeys.put("layout/home_meditation_rec_item_0", R.layout.home_meditation_rec_item);
            sKeys.put("layout/home_meditation_rec_more_item_0", R.layout.home_meditation_rec_more_item);
            sKeys.put("layout/home_pure_enjoyment_activity_0", R.layout.home_pure_enjoyment_activity);
            // "layout/home_quick_start_item_0" maps to R.layout.home_quick_start_item, which
            // layoutIdToIndex turns into 30, and case 30 builds TextOnlyBindingImpl; all three
            // links have to stay in step.
            sKeys.put("layout/home_quick_start_item_0", R.layout.home_quick_start_item);
            sKeys.put("layout/home_white_noise_item_0", R.layout.home_white_noise_item);
            sKeys.put("layout/industry_activity_0", R.layout.industry_activity);
            sKeys.put("layout/industry_item_0", R.layout.industry_item);
            sKeys.put("layout/invite_share_item_0", R.layout.invite_share_item);
            sKeys.put("layout/location_activity_0", R.layout.location_activity);
            sKeys.put("layout/location_item_0", R.layout.location_item);
            sKeys.put("layout/meditation_camera_settings_activity_0", R.layout.meditation_camera_settings_activity);
            sKeys.put("layout/meditation_course_all_activity_0", R.layout.meditation_course_all_activity);
            sKeys.put("layout/meditation_course_item_0", R.layout.meditation_course_item);
            sKeys.put("layout/meditation_course_list_activity_0", R.layout.meditation_course_list_activity);
            sKeys.put("layout/meditation_course_list_item_0", R.layout.meditation_course_list_item);
            sKeys.put("layout/meditation_cyclic_sound_activity_0", R.layout.meditation_cyclic_sound_activity);
            sKeys.put("layout/meditation_cyclic_sound_item_0", R.layout.meditation_cyclic_sound_item);
            sKeys.put("layout/meditation_end_posture_item_0", R.layout.meditation_end_posture_item);
            sKeys.put("layout/meditation_guide_config_activity_0", R.layout.meditation_guide_config_activity);
            sKeys.put("layout/meditation_prompt_tone_item_0", R.layout.meditation_prompt_tone_item);
            sKeys.put("layout/meditation_settings_dialog_0", R.layout.meditation_settings_dialog);
            sKeys.put("layout/meditation_settings_face_sticker_activity_0", R.layout.meditation_settings_face_sticker_activity);
            sKeys.put("layout/meditation_settings_face_sticker_select_item_0", R.layout.meditation_settings_face_sticker_select_item);
            sKeys.put("layout/meditation_settings_face_sticker_select_layout_0", R.layout.meditation_settings_face_sticker_select_layout);
            sKeys.put("layout/meditation_share_data_page_0", R.layout.meditation_share_data_page);
            sKeys.put("layout/meditation_share_guide_page_0", R.layout.meditation_share_guide_page);
            sKeys.put("layout/meditation_share_heart_rate_page_0", R.layout.meditation_share_heart_rate_page);
            sKeys.put("layout/meditation_share_quote_page_0", R.layout.meditation_share_quote_page);
            sKeys.put("layout/more_info_activity_0", R.layout.more_info_activity);
            sKeys.put("layout/order_details_activity_0", R.layout.order_details_activity);
            sKeys.put("layout/order_item_0", R.layout.order_item);
            sKeys.put("layout/order_list_activity_0", R.layout.order_list_activity);
            sKeys.put("layout/personal_interduction_activity_0", R.layout.personal_interduction_activity);
            sKeys.put("layout/personal_space_room_edit_activity_0", R.layout.personal_space_room_edit_activity);
            sKeys.put("layout/personal_space_room_item_0", R.layout.personal_space_room_item);
            sKeys.put("layout/personal_space_room_show_item_0", R.layout.personal_space_room_show_item);
            sKeys.put("layout/personal_space_room_view_0", R.layout.personal_space_room_view);
            sKeys.put("layout/quick_start_add_activity_0", R.layout.quick_start_add_activity);
            sKeys.put("layout/quick_start_management_activity_0", R.layout.quick_start_management_activity);
            sKeys.put("layout/quick_start_management_item_0", R.layout.quick_start_management_item);
            sKeys.put("layout/region_activity_0", R.layout.region_activity);
            // Entry used in the getLayoutId example: this tag resolves to R.layout.region_item,
            // index 68 in layoutIdToIndex.
            sKeys.put("layout/region_item_0", R.layout.region_item);
            sKeys.put("layout/room_activity_0", R.layout.room_activity);
            sKeys.put("layout/room_add_manager_list_activity_0", R.layout.room_add_manager_list_activity);
            sKeys.put("layout/room_apply_list_activity_0", R.layout.room_apply_list_activity);
            sKeys.put("layout/room_course_recommend_add_item_0", R.layout.room_course_recommend_add_item);
            sKeys.put("layout/room_course_recommend_item_0", R.layout.room_course_recommend_item);
            sKeys.put("layout/room_course_recommend_list_activity_0", R.layout.room_course_recommend_list_activity);
            sKeys.put("layout/room_info_activity_0", R.layout.room_info_activity);
            sKeys.put("layout/room_info_course_recommend_item_0", R.layout.room_info_course_recommend_item);
            sKeys.put("layout/room_info_course_recommend_view_0", R.layout.room_info_course_recommend_view);
            sKeys.put("layout/room_introduction_item_0", R.layout.room_introduction_item);
            sKeys.put("layout/room_invitation_item_0", R.layout.room_invitation_item);
            sKeys.put("layout/room_invite_user_item_0", R.layout.room_invite_user_item);
            sKeys.put("layout/room_join_room_status_msg_item_0", R.layout.room_join_room_status_msg_item);
            sKeys.put("layout/room_manager_list_activity_0", R.layout.room_manager_list_activity);
            sKeys.put("layout/room_manager_list_header_item_0", R.layout.room_manager_list_header_item);
            sKeys.put("layout/room_meditaiton_ranking_msg_item_0", R.layout.room_meditaiton_ranking_msg_item);
            sKeys.put("layout/room_meditation_praise_item_0", R.layout.room_meditation_praise_item);
            sKeys.put("layout/room_meditation_status_msg_item_0", R.layout.room_meditation_status_msg_item);
            sKeys.put("layout/room_modify_intro_activity_0", R.layout.room_modify_intro_activity);
            sKeys.put("layout/room_modify_nickname_activity_0", R.layout.room_modify_nickname_activity);
            sKeys.put("layout/room_no_one_meditating_msg_item_0", R.layout.room_no_one_meditating_msg_item);
            sKeys.put("layout/room_online_detail_all_item_0", R.layout.room_online_detail_all_item);
            sKeys.put("layout/room_online_detail_meditation_item_0", R.layout.room_online_detail_meditation_item);
            sKeys.put("layout/room_online_detail_today_item_0", R.layout.room_online_detail_today_item);
            sKeys.put("layout/room_popup_layout_0", R.layout.room_popup_layout);
            sKeys.put("layout/room_receive_course_msg_item_0", R.layout.room_receive_course_msg_item);
            sKeys.put("layout/room_receive_pic_msg_item_0", R.layout.room_receive_pic_msg_item);
            sKeys.put("layout/room_receive_trends_msg_item_0", R.layout.room_receive_trends_msg_item);
            sKeys.put("layout/room_receive_txt_msg_item_0", R.layout.room_receive_txt_msg_item);
            sKeys.put("layout/room_receive_voice_msg_item_0", R.layout.room_receive_voice_msg_item);
            sKeys.put("layout/room_select_activity_0", R.layout.room_select_activity);
            sKeys.put("layout/room_select_item_0", R.layout.room_select_item);
            // The first tag whose layout is handled by createBindingGroupThree, index 101.
            sKeys.put("layout/room_send_course_item_0", R.layout.room_send_course_item);
            sKeys.put("layout/room_send_course_msg_item_0", R.layout.room_send_course_msg_item);
            sKeys.put("layout/room_send_pic_msg_item_0", R.layout.room_send_pic_msg_item);
            sKeys.put("layout/room_send_trends_msg_item_0", R.layout.room_send_trends_msg_item);
            sKeys.put("layout/room_send_txt_msg_item_0", R.layout.room_send_txt_msg_item);
            sKeys.put("layout/room_send_voice_msg_item_0", R.layout.room_send_voice_msg_item);
            sKeys.put("layout/room_top_avatar_item_0", R.layout.room_top_avatar_item);
            sKeys.put("layout/room_welcome_edit_activity_0", R.layout.room_welcome_edit_activity);
            sKeys.put("layout/search_more_item_0", R.layout.search_more_item);
            sKeys.put("layout/search_tag_item_0", R.layout.search_tag_item);
            sKeys.put("layout/search_title_item_0", R.layout.search_title_item);
            sKeys.put("layout/search_user_item_0", R.layout.search_user_item);
            sKeys.put("layout/select_guide_language_course_item_0", R.layout.select_guide_language_course_item);
            sKeys.put("layout/select_guide_language_item_0", R.layout.select_guide_language_item);
            sKeys.put("layout/system_course_fragment_0", R.layout.system_course_fragment);
            sKeys.put("layout/together_add_tag_activity_0", R.layout.together_add_tag_activity);
            sKeys.put("layout/together_circle_item_0", R.layout.together_circle_item);
            sKeys.put("layout/together_find_circles_item_0", R.layout.together_find_circles_item);
            sKeys.put("layout/together_find_content_item_0", R.layout.together_find_content_item);
            sKeys.put("layout/together_my_tag_activity_0", R.layout.together_my_tag_activity);
            sKeys.put("layout/together_search_activity_0", R.layout.together_search_activity);
            sKeys.put("layout/together_search_more_result_activity_0", R.layout.together_search_more_result_activity);
            sKeys.put("layout/together_search_tag_activity_0", R.layout.together_search_tag_activity);
            sKeys.put("layout/together_tag_added_item_0", R.layout.together_tag_added_item);
            sKeys.put("layout/together_tag_common_item_0", R.layout.together_tag_common_item);
            sKeys.put("layout/together_tag_recent_item_0", R.layout.together_tag_recent_item);
            sKeys.put("layout/together_tag_recommend_item_0", R.layout.together_tag_recommend_item);
            sKeys.put("layout/trends_comment_details_activity_0", R.layout.trends_comment_details_activity);
            sKeys.put("layout/trends_details_activity_0", R.layout.trends_details_activity);
            sKeys.put("layout/trends_details_comments_item_0", R.layout.trends_details_comments_item);
            sKeys.put("layout/trends_details_forwards_item_0", R.layout.trends_details_forwards_item);
            sKeys.put("layout/trends_details_praise_item_0", R.layout.trends_details_praise_item);
            sKeys.put("layout/trends_photo_item_0", R.layout.trends_photo_item);
            sKeys.put("layout/video_extract_audio_result_activity_0", R.layout.video_extract_audio_result_activity);
            sKeys.put("layout/video_local_scan_activity_0", R.layout.video_local_scan_activity);
            sKeys.put("layout/video_local_scan_item_0", R.layout.video_local_scan_item);
            // The 137th entry, matching the capacity passed to the HashMap constructor and the
            // last index in layoutIdToIndex.
            sKeys.put("layout/video_management_item_0", R.layout.video_management_item);
        }
    }
}
