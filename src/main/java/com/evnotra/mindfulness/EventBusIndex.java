/*
 * Builds a fixed EventBus subscriber index: a map from each subscriber class to the names and
 * event types of its handler methods, filled once in the static initializer and read through
 * getSubscriberInfo. When this index is registered with EventBus, registering a listed class uses
 * these entries instead of scanning the class for annotated methods. Each handler is resolved by
 * its method name and event parameter type, so renaming a handler or changing its parameter means
 * changing the matching string or class here. Classes that are not listed return null and get
 * EventBus's usual reflective lookup.
 */
package com.evnotra.mindfulness;


import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmClockFragment;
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
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import event.AlarmRefreshEvent;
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

public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class, so a second entry for the same class would replace the first;
     * each class appears once here. The map is written only during class initialization and only
     * read after that.
     */
    private static final Map subscriberInfoMap = new HashMap();

    static {
        // Both locals are reused for every entry: each block sets them, builds that class's method
        // array and registers it.
        Class<?> clazz;
        boolean skipSuper;
        clazz = TrendsDetailsActivity.class;
        skipSuper = true;
        // Uses the two-argument SubscriberMethodInfo form, as do all entries except the
        // ShareCallback one. These handlers therefore get EventBus's default delivery thread,
        // priority and stickiness from the index, whatever the array names say.
        SubscriberMethodInfo[] trendsDetailsActivityOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("refreshPage", RefreshEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, trendsDetailsActivityOnEventMainThreadMethodInfos));

        clazz = MyFollowTrendsActivity.class;
        skipSuper = true;
        // Handler names need not match their event types: loginEvent here takes
        // MeditationSavedEvent, and EventBus dispatches by event class, not by method name.
        SubscriberMethodInfo[] myFollowTrendsActivityOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("transferTrendsEvent", TransferTrendsEvent.class),
                new SubscriberMethodInfo("loginEvent", MeditationSavedEvent.class),
                new SubscriberMethodInfo("notifyDeleteTrends", RemoveItemEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, myFollowTrendsActivityOnEventMainThreadMethodInfos));

        clazz = RoomActivity.class;
        skipSuper = true;
        // RoomActivity has four handlers, each for a different event class; a posted
        // ModifyRoomNameEvent, for example, reaches only modifyRoomName among them.
        SubscriberMethodInfo[] roomActivityOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("removeMember", MemberRemovedEvent.class),
                new SubscriberMethodInfo("exitRoomEvent", RoomRefreshEvent.class),
                new SubscriberMethodInfo("modifyRoomName", ModifyRoomNameEvent.class),
                new SubscriberMethodInfo("showCourseRecommend", RoomDismissEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, roomActivityOnEventMainThreadMethodInfos));

        clazz = PersonalSpaceActivity.class;
        skipSuper = true;
        // TransferTrendsEvent and RemoveItemEvent go to four activities in this index under the
        // same two handler names, so one post reaches every registered instance of each.
        SubscriberMethodInfo[] personalSpaceActivityOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("transferTrendsEvent", TransferTrendsEvent.class),
                new SubscriberMethodInfo("notifyDeleteTrends", RemoveItemEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, personalSpaceActivityOnEventMainThreadMethodInfos));

        clazz = NewEndMeditateActivity.class;
        skipSuper = true;
        // NewEndMeditateActivity also handles MeditationTimeChangedEvent, which
        // EndMeditateActivity below does not; both handle LocationSelectedEvent through
        // onLocationSelectedEvent.
        SubscriberMethodInfo[] newEndMeditateActivityOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLocationSelectedEvent", LocationSelectedEvent.class),
                new SubscriberMethodInfo("onTimeChangedEvent", MeditationTimeChangedEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, newEndMeditateActivityOnEventMainThreadMethodInfos));

        clazz = SendCourseBottomView.class;
        skipSuper = true;
        SubscriberMethodInfo[] sendCourseBottomViewOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("refreshCourseRecommend", RefreshCourseRecommendEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, sendCourseBottomViewOnEventMainThreadMethodInfos));

        clazz = CircleActivity.class;
        skipSuper = true;
        SubscriberMethodInfo[] circleActivityOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("transferTrendsEvent", TransferTrendsEvent.class),
                new SubscriberMethodInfo("notifyDeleteTrends", RemoveItemEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, circleActivityOnEventMainThreadMethodInfos));

        clazz = MainActivity.class;
        skipSuper = true;
        // MeditationSavedEvent is listed for MainActivity, MyFollowTrendsActivity and
        // TogetherFragment, so a single post updates each of them that is registered.
        SubscriberMethodInfo[] mainActivityOnEventMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("refreshProfileData", MeditationSavedEvent.class),
                new SubscriberMethodInfo("refreshUnreadMsg", BadgeState.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, mainActivityOnEventMethodInfos));

        clazz = EndMeditateActivity.class;
        skipSuper = true;
        SubscriberMethodInfo[] endMeditateActivityOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLocationSelectedEvent", LocationSelectedEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, endMeditateActivityOnEventMainThreadMethodInfos));

        clazz = TogetherFragment.class;
        skipSuper = true;
        SubscriberMethodInfo[] togetherFragmentOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("loginEvent", MeditationSavedEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, togetherFragmentOnEventMainThreadMethodInfos));

        clazz = TagTrendsActivity.class;
        skipSuper = true;
        SubscriberMethodInfo[] tagTrendsActivityOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("transferTrendsEvent", TransferTrendsEvent.class),
                new SubscriberMethodInfo("notifyDeleteTrends", RemoveItemEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, tagTrendsActivityOnEventMainThreadMethodInfos));

        clazz = EnergyAlarmClockFragment.class;
        skipSuper = true;
        SubscriberMethodInfo[] energyAlarmClockFragmentOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("refreshAlarmData", AlarmRefreshEvent.class),
        };
        // AlarmRefreshEvent has EnergyAlarmClockFragment as its only listed subscriber, handled by
        // refreshAlarmData.
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, energyAlarmClockFragmentOnEventMainThreadMethodInfos));

        clazz = PracticeHistoryActivity.class;
        skipSuper = true;
        SubscriberMethodInfo[] practiceHistoryActivityOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("notifyData", MindfulnessEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, practiceHistoryActivityOnEventMainThreadMethodInfos));

        clazz = HomeFragment.class;
        skipSuper = true;
        SubscriberMethodInfo[] homeFragmentOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("playAnimEvent", GuidePlayStateEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, homeFragmentOnEventMainThreadMethodInfos));

        clazz = VipDetailFragment.class;
        skipSuper = true;
        SubscriberMethodInfo[] vipDetailFragmentOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("refreshPage", RefreshEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, vipDetailFragmentOnEventMainThreadMethodInfos));

        // CourseRecommendBottomView and SendCourseBottomView both handle
        // RefreshCourseRecommendEvent through methods of the same name.
        clazz = CourseRecommendBottomView.class;
        skipSuper = true;
        SubscriberMethodInfo[] courseRecommendBottomViewOnEventMainThreadMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("refreshCourseRecommend", RefreshCourseRecommendEvent.class),
        };
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, courseRecommendBottomViewOnEventMainThreadMethodInfos));

        clazz = WebViewFragment.class;
        skipSuper = true;
        // Two methods share one name and differ only by event type. Only the ShareCallback entry
        // names a thread mode; the other uses the SubscriberMethodInfo default.
        SubscriberMethodInfo[] webViewFragmentOnEventMethodInfos = new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", ShareContent.class),
                new SubscriberMethodInfo("onEventMainThread", ShareCallback.class, ThreadMode.MAIN),
        };
        // At registration each entry resolves to its own method through its parameter type, so
        // both overloads must keep their exact event classes.
        addSubscriberInfo(new SimpleSubscriberInfo(clazz, skipSuper, webViewFragmentOnEventMethodInfos));

    }

    /**
     * Called only from the static block, always with info built there, so getSubscriberClass
     * returns the class set in that block.
     */
    private static void addSubscriberInfo(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class subscriberClass) {
        // The lookup matches the exact class only: a subclass of a listed class finds no entry and
        // gets null, because keys are not matched by inheritance.
        SubscriberInfo info = (SubscriberInfo) subscriberInfoMap.get(subscriberClass);
        // Both branches return the looked-up value, so the result is the map entry or null.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
