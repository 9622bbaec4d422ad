package com.evnotra.mindfulness;

import alarmevent.AlarmRefreshEvent;

import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmClockFragment;
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmHomeFragment;
import com.evnotra.mindfulness.share.ShareCallback;
import com.evnotra.mindfulness.share.ShareContent;
import com.evnotra.mindfulness.ui.common.WebViewFragment;
import com.evnotra.mindfulness.ui.home.HomeFragment;
import com.evnotra.mindfulness.ui.main.MainActivity;
import com.evnotra.mindfulness.ui.meditation.EndMeditateActivity;
import com.evnotra.mindfulness.ui.meditation.NewEndMeditateActivity;
import com.evnotra.mindfulness.ui.personal.PracticeHistoryActivity;
import com.evnotra.mindfulness.ui.room.RoomActivity;
import com.evnotra.mindfulness.ui.room.dialog.CourseRecommendBottomView;
import com.evnotra.mindfulness.ui.room.dialog.SendCourseBottomView;
import com.evnotra.mindfulness.ui.together.CircleActivity;
import com.evnotra.mindfulness.ui.together.MyFollowTrendsActivity;
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity;
import com.evnotra.mindfulness.ui.together.TagTrendsActivity;
import com.evnotra.mindfulness.ui.together.TogetherFragment;
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity;
import com.evnotra.mindfulness.ui.vip.VipDetailFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import event.BadgeState;
import event.GuidePlayStateEvent;
import event.LocationSelectedEvent;
import event.MeditationSavedEvent;
import event.MeditationTimeChangedEvent;
import event.MemberRemovedEvent;
import event.MindfulnessEvent;
import event.ModifyRoomNameEvent;
import event.RefreshCourseRecommendEvent;
import event.RefreshEvent;
import event.RemoveItemEvent;
import event.RoomDismissEvent;
import event.RoomRefreshEvent;
import event.TransferTrendsEvent;

import eventindex.IndexedSubscriberInfo;
import eventindex.SubscriberMethodEntry;

/**
 * A precomputed subscriber table for EventBus. Lookups use the exact class, so subclasses of
 * listed classes and unlisted classes get null, and EventBus falls back to its own method search.
 */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Filled once in the static block and only read afterwards; class initialization makes it
     * visible to all threads.
     */
    private static final Map subscriberInfoMap = new HashMap();

    static {
        // clazz and skipSuper are reused for every entry, and every entry sets skipSuper to true.
        Class<?> clazz;
        boolean skipSuper;
        clazz = TrendsDetailsActivity.class;
        skipSuper = true;
        // Method names are plain strings. They must be updated here whenever a subscriber method
        // is renamed or its parameter type changes.
        SubscriberMethodEntry[] trendsDetailsActivityOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("refreshPage", RefreshEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, trendsDetailsActivityOnEventMainThreadMethodInfos));

        clazz = MyFollowTrendsActivity.class;
        skipSuper = true;
        // Dispatch goes by event class, not method name, so loginEvent here receives
        // MeditationSavedEvent.
        SubscriberMethodEntry[] myFollowTrendsActivityOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("transferTrendsEvent", TransferTrendsEvent.class),
                new SubscriberMethodEntry("loginEvent", MeditationSavedEvent.class),
                new SubscriberMethodEntry("notifyDeleteTrends", RemoveItemEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, myFollowTrendsActivityOnEventMainThreadMethodInfos));

        clazz = RoomActivity.class;
        skipSuper = true;
        // showCourseRecommend is registered for RoomDismissEvent, and the event class decides
        // which posts reach it.
        SubscriberMethodEntry[] roomActivityOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("removeMember", MemberRemovedEvent.class),
                new SubscriberMethodEntry("exitRoomEvent", RoomRefreshEvent.class),
                new SubscriberMethodEntry("modifyRoomName", ModifyRoomNameEvent.class),
                new SubscriberMethodEntry("showCourseRecommend", RoomDismissEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, roomActivityOnEventMainThreadMethodInfos));

        clazz = PersonalSpaceActivity.class;
        skipSuper = true;
        // The same two events are registered for MyFollowTrendsActivity, CircleActivity and
        // TagTrendsActivity, so one post reaches every registered instance of all four.
        SubscriberMethodEntry[] personalSpaceActivityOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("transferTrendsEvent", TransferTrendsEvent.class),
                new SubscriberMethodEntry("notifyDeleteTrends", RemoveItemEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, personalSpaceActivityOnEventMainThreadMethodInfos));

        clazz = NewEndMeditateActivity.class;
        skipSuper = true;
        SubscriberMethodEntry[] newEndMeditateActivityOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("onLocationSelectedEvent", LocationSelectedEvent.class),
                new SubscriberMethodEntry("onTimeChangedEvent", MeditationTimeChangedEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, newEndMeditateActivityOnEventMainThreadMethodInfos));

        clazz = SendCourseBottomView.class;
        skipSuper = true;
        SubscriberMethodEntry[] sendCourseBottomViewOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("refreshCourseRecommend", RefreshCourseRecommendEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, sendCourseBottomViewOnEventMainThreadMethodInfos));

        clazz = CircleActivity.class;
        skipSuper = true;
        SubscriberMethodEntry[] circleActivityOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("transferTrendsEvent", TransferTrendsEvent.class),
                new SubscriberMethodEntry("notifyDeleteTrends", RemoveItemEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, circleActivityOnEventMainThreadMethodInfos));

        clazz = MainActivity.class;
        skipSuper = true;
        // MeditationSavedEvent also reaches MyFollowTrendsActivity and TogetherFragment.
        // BadgeState goes only to this class.
        SubscriberMethodEntry[] mainActivityOnEventMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("refreshProfileData", MeditationSavedEvent.class),
                new SubscriberMethodEntry("refreshUnreadMsg", BadgeState.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, mainActivityOnEventMethodInfos));

        clazz = EndMeditateActivity.class;
        skipSuper = true;
        SubscriberMethodEntry[] endMeditateActivityOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("onLocationSelectedEvent", LocationSelectedEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, endMeditateActivityOnEventMainThreadMethodInfos));

        clazz = TogetherFragment.class;
        skipSuper = true;
        SubscriberMethodEntry[] togetherFragmentOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("loginEvent", MeditationSavedEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, togetherFragmentOnEventMainThreadMethodInfos));

        clazz = TagTrendsActivity.class;
        skipSuper = true;
        SubscriberMethodEntry[] tagTrendsActivityOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("transferTrendsEvent", TransferTrendsEvent.class),
                new SubscriberMethodEntry("notifyDeleteTrends", RemoveItemEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, tagTrendsActivityOnEventMainThreadMethodInfos));

        clazz = EnergyAlarmClockFragment.class;
        skipSuper = true;
        // AlarmRefreshEvent is shared with EnergyAlarmHomeFragment, so one post refreshes both
        // when both are registered.
        SubscriberMethodEntry[] energyAlarmClockFragmentOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("refreshAlarmData", AlarmRefreshEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, energyAlarmClockFragmentOnEventMainThreadMethodInfos));

        clazz = PracticeHistoryActivity.class;
        skipSuper = true;
        SubscriberMethodEntry[] practiceHistoryActivityOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("notifyData", MindfulnessEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, practiceHistoryActivityOnEventMainThreadMethodInfos));

        clazz = HomeFragment.class;
        skipSuper = true;
        SubscriberMethodEntry[] homeFragmentOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("playAnimEvent", GuidePlayStateEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, homeFragmentOnEventMainThreadMethodInfos));

        clazz = VipDetailFragment.class;
        skipSuper = true;
        // RefreshEvent is also registered for TrendsDetailsActivity. RefreshCourseRecommendEvent
        // goes to both course bottom views.
        SubscriberMethodEntry[] vipDetailFragmentOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("refreshPage", RefreshEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, vipDetailFragmentOnEventMainThreadMethodInfos));

        clazz = CourseRecommendBottomView.class;
        skipSuper = true;
        SubscriberMethodEntry[] courseRecommendBottomViewOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("refreshCourseRecommend", RefreshCourseRecommendEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, courseRecommendBottomViewOnEventMainThreadMethodInfos));

        clazz = EnergyAlarmHomeFragment.class;
        skipSuper = true;
        SubscriberMethodEntry[] energyAlarmHomeFragmentOnEventMainThreadMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("refreshAlarmData", AlarmRefreshEvent.class),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, energyAlarmHomeFragmentOnEventMainThreadMethodInfos));

        clazz = WebViewFragment.class;
        skipSuper = true;
        // Two methods share one name and differ only by event type. Only the ShareCallback entry
        // names a thread mode; the other uses the SubscriberMethodEntry default.
        SubscriberMethodEntry[] webViewFragmentOnEventMethodInfos = new SubscriberMethodEntry[]{
                new SubscriberMethodEntry("onEventMainThread", ShareContent.class),
                new SubscriberMethodEntry("onEventMainThread", ShareCallback.class, ThreadMode.MAIN),
        };
        addSubscriberInfo(new IndexedSubscriberInfo(clazz, skipSuper, webViewFragmentOnEventMethodInfos));

    }

    /**
     * put replaces any earlier entry for the same class, so each class must be listed once with
     * all its methods.
     */
    private static void addSubscriberInfo(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    /**
     * Returns null for any class not in the table.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class subscriberClass) {
        SubscriberInfo info = (SubscriberInfo) subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
