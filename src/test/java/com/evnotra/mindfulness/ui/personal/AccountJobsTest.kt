/*
 * Drives the profile, Mine tab, account security and settings screens under Robolectric against
 * StubServer, and checks both what the stub stores for the logged-in user and what the screens
 * then show. Tests start from login() and open() or openMineTab() from MineAreaTest. They reach a
 * page by clicking its entry as a user would, then build the page that click started from the
 * recorded intent with next(). Dialogs are looked up by fragment tag after a settle, bound with
 * their generated binding classes and clicked through. Lists are measured and laid out by hand
 * before a row is clicked. Screens whose content depends on the client config call fetchConfig
 * first. The @After hook clears the share SDK's signed-in client.
 */
package com.evnotra.mindfulness.ui.personal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.net.Uri
import app.databinding.AccountCenterBinding
import app.databinding.AccountSecurityBinding
import app.databinding.ActivityRegionBinding
import app.databinding.DailyRemindBinding
import app.databinding.DialogInputBinding
import app.databinding.FlowLayoutBinding
import app.databinding.FormLayoutBinding
import app.databinding.GuidePagerBinding
import app.databinding.CommonDialogBinding
import app.databinding.PagerPlayerBinding
import app.databinding.SwitchItemBinding
import app.databinding.SwitchRowBinding
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.wechat.friends.Wechat
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.SystemGallery
import com.evnotra.mindfulness.ui.personal.entity.RemindConfigEntity
import com.mylhyl.zxing.scanner.OnScannerCompletionListener
import com.mylhyl.zxing.scanner.ScannerView
import com.trello.rxlifecycle3.LifecycleProvider
import app.databinding.BirthdayActivityBinding
import app.databinding.ListPanelBinding
import app.databinding.MoreInfoBinding
import app.databinding.PersonalIntroBinding
import app.databinding.DatePickerDialogBinding
import com.evnotra.mindfulness.DeviceGeocoder
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Jobs PA2, PA4–PA8, PA10–PA13, PB1–PB3, PB7–PB11: the own profile, the Mine tab's entries, account and settings pages. */
class AccountJobsTest : MineAreaTest() {

    /** The root view of a screen's own layout. */
    private fun Activity.root(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The data binding of a screen built with DataBindingUtil.setContentView. */
    private fun <B : ViewDataBinding> bindingOf(screen: Activity): B = DataBindingUtil.findBinding(screen.root())!!

    /** The n-th view of a screen's layout root (data-binding layouts tag their views, they carry no ids). */
    private fun Activity.child(n: Int): View = (root() as ViewGroup).getChildAt(n)

    /** The screen the tapped view started, built from the intent it sent. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // The recorded intent is taken out of the shadow's queue, so each tap can be followed by
        // one next() or webPageOpened only. A null intent fails the class check below.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        // setup() takes the screen through create, start and resume, so it is ready for clicks.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun dialog(fm: FragmentManager, tag: String): DialogFragment {
        // settle(2) lets the show transaction commit first. If no fragment has the tag, the cast
        // throws and the test fails here.
        settle(2)
        return fm.findFragmentByTag(tag) as DialogFragment
    }

    private fun RecyclerView.clickItem(position: Int) {
        // Robolectric gives the list no size of its own. Measuring it 1080 wide and at most 1920
        // tall, then laying it out, creates holders for the rows that fit. A row past them has no
        // holder, and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The address of the web page (CommonActivity.startWebPage) a tap on [from] opened. */
    private fun webPageOpened(from: Activity): String? {
        // Returns null when the tap started nothing. A started screen of any other class fails the
        // check below.
        val intent = shadowOf(from).nextStartedActivity ?: return null
        assertEquals(CommonActivity::class.java.name, intent.component?.className)
        // The address travels in the key_url extra.
        return intent.getStringExtra("key_url")
    }

    /** The client config, fetched and stored as the splash does once past its gate; [screen] carries the request's lifecycle. */
    private fun fetchConfig(screen: LifecycleProvider<*>) {
        var done = false
        // The success callback stores the config where screens read it and sets done. An error is
        // rethrown in the error callback.
        TServerImpl.getConfig(screen).subscribe({ PrefsUtil.setConfig(it); done = true }, { throw it })
        // waitFor polls until the callback has run, so callers see the stored config.
        waitFor { done }
    }

    /** Account center → account security (the bound-phone row). */
    private fun openAccountSecurity(): AccountSecurityActivity {
        val center = open(AccountCenterActivity::class.java) { AccountCenterActivity.start(it) }
        settle()
        bindingOf<AccountCenterBinding>(center).nicknameText.performClick()
        // The settle lets the page finish loading after it is built.
        return next(center, AccountSecurityActivity::class.java).also { settle() }
    }

    @After fun signOutWeChat() {
        // Clears the signed-in client after every test. pb2 signs one in, and the other tests
        // expect none.
        ShareSDK.setSignedInClient(Wechat.NAME, null, null)
    }

    /** Account center → more info, as the user reaches it. */
    private fun openMoreInfo(): MoreInfoActivity {
        val center = open(AccountCenterActivity::class.java) { AccountCenterActivity.start(it) }
        settle()
        // pointsText is the entry that opens More info, as next() checks.
        bindingOf<AccountCenterBinding>(center).pointsText.performClick()
        return next(center, MoreInfoActivity::class.java)
    }

    @Test
    fun pa4_genderPickedFromTheListIsSavedAndShown() {
        val uid = login()
        val more = openMoreInfo()
        bindingOf<MoreInfoBinding>(more).genderLayout.performClick()
        val list = dialog(more.supportFragmentManager, "genderDialog")
        // Index 2 is female in the order given. The stub then stores gender 2.
        ListPanelBinding.bind(list.requireView()).recyclerView.clickItem(2) // secret, male, female
        settle()

        assertEquals(2, StubServer.start().user(uid)!!["gender"])
        // child(2) of the layout root is the gender's value text, since these layouts carry no
        // ids.
        assertEquals(more.getString(R.string.female), (more.child(2) as TextView).text.toString())
    }

    /** The birthday page, opened from its row on More info. */
    private fun openBirthday(): BirthdayActivity {
        val more = openMoreInfo()
        bindingOf<MoreInfoBinding>(more).birthdayLayout.performClick()
        return next(more, BirthdayActivity::class.java)
    }

    @Test
    fun pa5_birthdayPickedOnTheWheelsIsSavedThenTheCalendarSwitchesToLunar() {
        val uid = login()
        val page = openBirthday()
        val b = bindingOf<BirthdayActivityBinding>(page)
        // Before any pick, the row shows the not-set text.
        assertEquals(page.getString(R.string.text_no_set), b.subtitleText.text.toString())

        b.subtitleText.performClick()
        val picker = DatePickerDialogBinding.bind(dialog(page.supportFragmentManager, "DatePickerDialogFragment").requireView())
        // A scroll of -10 000 moves the year wheel ten items, so one item is 1 000 px. The month
        // and day scrolls use the same rate: 2 000 px is two months and 4 000 px is four days.
        picker.rightWheel.scrollBy(-10_000f) // 2000 → 2010
        picker.middleWheel.scrollBy(-2_000f) // January → March
        picker.leftWheel.scrollBy(-4_000f)   // 1 → 5
        picker.confirmText.performClick()
        settle()
        // The birthday is stored as yyyy-MM-dd.
        assertEquals("2010-03-05", StubServer.start().user(uid)!!["birthday"])
        assertEquals(2, StubServer.start().user(uid)!!["show_type"]) // solar, as shown
        assertEquals("2010-03-05", b.subtitleText.text.toString())

        // dateText switches the display to lunar. This is saved both on the stub (show_type 1) and
        // in the local user info.
        b.dateText.performClick() // lunar
        settle()
        assertEquals(1, StubServer.start().user(uid)!!["show_type"])
        assertEquals(1, PrefsUtil.getUserInfo()!!.showType)
        // More info shows the same date text after the switch, with child 8 as the birthday's
        // value.
        assertEquals("2010-03-05", (openMoreInfo().child(8) as TextView).text.toString())
    }

    @Test
    fun pa5_februaryOfAnotherYearOffersThatYearsDays() {
        val uid = login()
        val page = openBirthday()
        bindingOf<BirthdayActivityBinding>(page).subtitleText.performClick()
        val picker = DatePickerDialogBinding.bind(dialog(page.supportFragmentManager, "DatePickerDialogFragment").requireView())
        picker.rightWheel.scrollBy(-1_000f)  // 2000 → 2001
        picker.middleWheel.scrollBy(-1_000f) // January → February
        // The scroll runs far past the end and stops at the last item. In 2001, not a leap year,
        // February's last day is the 28th.
        picker.leftWheel.scrollBy(-30_000f)  // its last day
        picker.confirmText.performClick()
        settle()
        assertEquals("2001-02-28", StubServer.start().user(uid)!!["birthday"])
    }

    @Test
    fun pa5_birthdayPickerRecreatedByARotationNeitherCrashesNorPretendsToSave() {
        // No login is needed here, since nothing is saved.
        val page = launch(BirthdayActivity::class.java) { BirthdayActivity.launch(it) }
        bindingOf<BirthdayActivityBinding>(page.get()).subtitleText.performClick()
        dialog(page.get().supportFragmentManager, "DatePickerDialogFragment")
        // recreate() destroys and rebuilds the activity as a rotation does. Afterwards the
        // fragment manager holds no dialog under that tag.
        page.recreate()
        settle(2)
        // the system's copy has neither the date nor the callback that saves it
        assertNull(page.get().supportFragmentManager.findFragmentByTag("DatePickerDialogFragment"))
    }

    @Test
    fun pa7_industryTappedIsSavedOneBasedAndShownOnMoreInfo() {
        val uid = login()
        val more = openMoreInfo()
        bindingOf<MoreInfoBinding>(more).nameLayout.performClick() // the industry row
        val page = next(more, IndustryActivity::class.java)
        // The third row, zero-based position 2.
        page.findViewById<RecyclerView>(R.id.recycler_view).clickItem(2)
        settle()

        // Row 2 is stored as 3: the occupation is one-based.
        assertEquals(3, StubServer.start().user(uid)!!["occupation"])
        assertTrue(page.isFinishing)
        val industries = app.resources.getStringArray(R.array.hw_industry)
        // More info shows the zero-based array entry, industries[2], as child 4.
        assertEquals(industries[2], (openMoreInfo().child(4) as TextView).text.toString())
    }

    @Test
    fun pa8_introductionCountsItsCharactersAndIsSavedOnTheServer() {
        val uid = login()
        val center = open(AccountCenterActivity::class.java) { AccountCenterActivity.start(it) }
        settle()
        bindingOf<AccountCenterBinding>(center).levelText.performClick()
        val page = next(center, PersonalIntroductionActivity::class.java)
        val b = bindingOf<PersonalIntroBinding>(page)
        b.etIntroduction.setText("每天坐二十分钟")
        settle(2)
        // The counter reads length over limit: seven characters give 7/150. The settle lets the
        // text watcher's update land first.
        assertEquals("7/150", b.actionView.text.toString())
        // titleView is the save action. It sends the text and closes the page.
        b.titleView.performClick() // save
        settle()

        assertEquals("每天坐二十分钟", StubServer.start().user(uid)!!["introduce"])
        assertTrue(page.isFinishing)
    }

    @Test
    fun pa2_avatarPickedFromTheGalleryIsUploadedAndBecomesMyAvatar() {
        val uid = login()
        val center = open(AccountCenterActivity::class.java) { AccountCenterActivity.start(it) }
        settle()
        bindingOf<AccountCenterBinding>(center).avatarImage.performClick()
        ListPanelBinding.bind(dialog(center.supportFragmentManager, "pickPhotoDialog").requireView())
            .recyclerView.clickItem(0) // from the gallery
        val pick = shadowOf(center).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)

        // the gallery hands back a photo
        val photo = java.io.File(app.cacheDir, "photo.jpg")
        // A solid-colour 800×600 JPEG is written to the cache, so the returned URI points at a
        // real image that can be decoded.
        photo.outputStream().use {
            android.graphics.Bitmap.createBitmap(800, 600, android.graphics.Bitmap.Config.ARGB_8888)
                .apply { eraseColor(android.graphics.Color.rgb(40, 120, 90)) }
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The photo is returned as the picker's RESULT_OK data, reaching the screen's result
        // handling.
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The upload is asynchronous. The wait ends once the stub's avatar field holds an https
        // address.
        waitFor { StubServer.start().user(uid)!!["avatar"].toString().startsWith("https://") }
        settle()

        val avatar = StubServer.start().user(uid)!!["avatar"].toString()
        // The stub keeps the uploaded bytes under that address, and they must not be empty.
        assertTrue(StubServer.start().uploaded(avatar)!!.isNotEmpty())
        assertEquals(avatar, PrefsUtil.getUserInfo()!!.avatar)
        // The account center's own avatar field is updated, as well as the stored user info.
        assertEquals(avatar, center.getAvatarField().get())
        assertFalse(photo.exists()) // the re-encoded copy is removed once sent
    }

    @Test
    fun pa6_regionPickedFromTheListIsSaved() {
        val uid = login()
        val more = openMoreInfo()
        bindingOf<MoreInfoBinding>(more).locationLayout.performClick()
        val page = next(more, RegionActivity::class.java)
        val list = bindingOf<ActivityRegionBinding>(page).recycler
        // settle(2) lets the country list load before it is read.
        settle(2)
        assertEquals("中国", shown(list).first())
        list.clickItem(0) // China → its provinces
        settle(2)
        assertEquals(listOf("北京市", "浙江省", "广东省", "香港特别行政区"), shown(list))
        list.clickItem(1) // Zhejiang → its cities
        settle(2)
        list.clickItem(0) // Hangzhou
        settle()

        val me = StubServer.start().user(uid)!!
        // All five fields are compared as one list, so a mismatch prints every value.
        assertEquals(listOf("中国", "浙江省", "杭州市", 330100, 0),
            listOf(me["country"], me["province"], me["city"], me["code"], me["is_abroad"]))
        assertTrue(page.isFinishing)
        // child 6 on More info joins the three names with " · ".
        assertEquals("中国 · 浙江省 · 杭州市", (openMoreInfo().child(6) as TextView).text.toString())
    }

    @Test
    fun pa6_cancellingThePermissionExplanationSaysLocatingNeedsThePermission() {
        login()
        val more = openMoreInfo()
        bindingOf<MoreInfoBinding>(more).locationLayout.performClick()
        val page = next(more, RegionActivity::class.java)
        // secondText is the cancel choice on the permission explanation. After it the page shows
        // the prompt to allow location.
        CommonDialogBinding.bind(dialog(page.supportFragmentManager, "PermissionDescDialog").requireView()).secondText.performClick()
        settle()
        assertTrue(page.getString(R.string.pls_set_location_permission) in shown(page.root()))
    }

    /**
     * The DeviceGeocoder shadow makes geocoding return the answer set below.
     */
    @Test @Config(shadows = [DeviceGeocoder::class])
    fun pa6_regionFoundByLocationIsSavedWithItsCoordinates() {
        val uid = login()
        // Location permission is granted and the network provider enabled, so the page can ask for
        // a fix without any prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(android.location.LocationManager::class.java))
            .setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true)
        DeviceGeocoder.answer = listOf(android.location.Address(java.util.Locale.CHINA).apply {
            countryName = "中国"; adminArea = "广东省"; locality = "深圳市"
        })
        val more = openMoreInfo()
        bindingOf<MoreInfoBinding>(more).locationLayout.performClick()
        val page = next(more, RegionActivity::class.java)
        // The settle lets the page register for updates before the fix is simulated.
        settle(2)
        val fix = android.location.Location(android.location.LocationManager.NETWORK_PROVIDER).apply {
            latitude = 22.54; longitude = 114.06; time = System.currentTimeMillis()
        }
        // simulateLocation hands the fix to the listeners registered for it, and the page then
        // shows the geocoded names.
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).simulateLocation(fix)
        settle()
        assertTrue(shown(page.root()).toString(), "中国 · 广东省 · 深圳市" in shown(page.root()))

        // layout is the use-this-location row.
        bindingOf<ActivityRegionBinding>(page).layout.performClick() // use this location
        settle()
        // The user map is copied inside synchronized(st), so the read does not race with writes to
        // the store.
        val me = StubServer.start().store().let { st -> synchronized(st) { HashMap(st.users[uid]!!) } }
        // The coordinates are stored exactly as simulated.
        assertEquals(listOf("中国", "广东省", "深圳市", 22.54, 114.06, 0),
            listOf(me["country"], me["province"], me["city"], me["latitude"], me["longitude"], me["is_abroad"]))
        assertTrue(page.isFinishing)
    }

    @Test
    fun pa10_myCardShowsItsStylesAndIsSavedToTheGalleryAndSharedAsAnImage() {
        SystemGallery.reset()
        // SystemGallery stands at the MediaStore authority, so an image inserted there appears in
        // its rows.
        Robolectric.setupContentProvider(SystemGallery::class.java, android.provider.MediaStore.AUTHORITY)
        login()
        val center = open(AccountCenterActivity::class.java) { AccountCenterActivity.start(it) }
        settle()
        center.openPersonalCard()
        val card = next(center, NewPersonalCardActivity::class.java)
        settle()
        val pager = GuidePagerBinding.bind(card.root())
        // The pager's adapter count is the number of card styles.
        assertEquals(7, pager.viewPager.adapter!!.count) // the own card: seven styles

        pager.confirmButton.performClick()
        // titleText on the share sheet saves to the album.
        FlowLayoutBinding.bind(dialog(card.supportFragmentManager, "BottomShareDialog").requireView()).titleText.performClick()
        // The wait also ends on a toast, so a save that fails with a message stops waiting.
        waitFor { SystemGallery.rows.isNotEmpty() || toastText() != null }
        settle()
        assertEquals(card.getString(R.string.card_has_save_to_photo_album), toastText())
        // single() requires that exactly one image was inserted.
        assertTrue(SystemGallery.rows.values.single().getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)
            .startsWith("Mindfulness_QrCodeCard"))
        assertEquals(card.getString(R.string.card_has_save_to_photo_album), toastText())

        pager.confirmButton.performClick()
        // The sheet is opened again, because the save choice closed it.
        FlowLayoutBinding.bind(dialog(card.supportFragmentManager, "BottomShareDialog").requireView()).statusText.performClick() // WeChat
        waitFor { OnekeyShare.lastShared()?.imagePath?.contains("Mindfulness_QrCodeCard") == true }
        settle()
        val shared = java.io.File(OnekeyShare.lastShared()!!.imagePath)
        // The shared picture is written in the app's external pictures directory.
        assertEquals(card.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), shared.parentFile)
        assertFalse(shared.exists()) // the temporary picture goes once the platform answers (WeChat is not installed here)
    }

    @Test
    fun pa11_inviteSharesTheDownloadLinkWithMyUid() {
        val uid = login()
        // The configured address ends in uid=. The shared link must be that address with the
        // user's uid after it.
        StubServer.start().setConfig("app_invite", mapOf("show" to 1, "title" to "一起冥想", "subtitle" to "来试试",
            "url" to "https://www.apphost.example/app/download/?from=myinvite&uid="))
        // A created SettingsActivity only lends its lifecycle to the config request.
        fetchConfig(Robolectric.buildActivity(SettingsActivity::class.java).create().get())
        val mine = openMineTab()
        // text19 is the invite entry. It shows because the config sets show to 1.
        val invite = mine.requireView().findViewById<View>(R.id.text19)
        assertEquals(View.VISIBLE, invite.visibility)
        invite.performClick()
        val sheet = dialog(mine.childFragmentManager, "RecommendDialog")
        FlowLayoutBinding.bind(sheet.requireView()).statusText.performClick() // WeChat
        // The wait ends only when the shared link ends with this user's uid.
        waitFor { OnekeyShare.lastShared()?.url?.endsWith("uid=$uid") == true }
        assertEquals("一起冥想", OnekeyShare.lastShared()!!.title)
    }

    @Test
    fun pa11_inviteWithoutTitlesSharesTheAppsOwnTitle() {
        val uid = login()
        // The entry has show set but no title. The share then uses the app's own title string.
        StubServer.start().setConfig("app_invite", mapOf("show" to 1))
        fetchConfig(Robolectric.buildActivity(SettingsActivity::class.java).create().get())
        val mine = openMineTab()
        mine.requireView().findViewById<View>(R.id.text19).performClick()
        val sheet = dialog(mine.childFragmentManager, "RecommendDialog")
        FlowLayoutBinding.bind(sheet.requireView()).statusText.performClick() // WeChat
        waitFor { OnekeyShare.lastShared()?.url?.endsWith("uid=$uid") == true }
        assertEquals(mine.getString(R.string.share_app_title), OnekeyShare.lastShared()!!.title)
    }

    @Test
    fun pa12_helpEntriesOnMineOpenFeedbackReportsProtectCardAndBatterySettings() {
        login()
        val mine = openMineTab()
        val host = mine.requireActivity()
        val view = mine.requireView()
        // Each entry is forced enabled before the click so the click reaches its listener.
        // settle(2) lets the resulting start be recorded.
        fun tap(id: Int) { view.findViewById<View>(id).apply { isEnabled = true }.performClick(); settle(2) }
        tap(R.id.text8)
        assertEquals(ApiUrls.feedbackUrl, webPageOpened(host))
        tap(R.id.text7)
        assertEquals(ApiUrls.myReportsUrl, webPageOpened(host))
        tap(R.id.text5) // protect card: WeChat is not installed, so its web page
        assertEquals("https://cdn.example/source/haowan/zhengnengliang/index.html?id=4063", webPageOpened(host))
        tap(R.id.text31)
        // The battery entry starts the system's battery optimisation settings, not a web page.
        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
            shadowOf(host).nextStartedActivity.action)
    }

    @Test
    fun pa13_scannedLinkOpensItsPageAndAnUnreadableCodeIsReported() {
        login()
        val mine = openMineTab()
        mine.requireView().findViewById<View>(R.id.icon2).performClick()
        val scanner = next(mine.requireActivity(), ScanQrCodeActivity::class.java)
        // A depth-first search returns the first ScannerView in the tree.
        fun find(v: View): ScannerView? = v as? ScannerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // the camera's part: the scanner view reports what it decoded to its listener
        val camera = ScannerView::class.java.getDeclaredField("listener").apply { isAccessible = true }
            .get(find(scanner.root())!!) as OnScannerCompletionListener
        // scan wraps the text in a zxing Result in QR_CODE format, with no raw bytes or points.
        fun scan(text: String) = camera.onScannerCompletion(
            com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null, null)

        // Empty text cannot be used. A toast says so and the scanner stays open.
        scan("")
        settle(2)
        assertEquals(scanner.getString(R.string.scan_qr_code_unknown), toastText())
        assertFalse(scanner.isFinishing)
        // A link is opened in the web page screen, and the scanner finishes.
        scan("https://www.vendor.example/room.html?id=100001")
        assertEquals("https://www.vendor.example/room.html?id=100001", webPageOpened(scanner))
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun pb1_boundPhoneChangesAfterTheOldNumberIsCheckedAndTheNewOneConfirmedByCode() {
        val uid = login("13800000001")
        val security = openAccountSecurity()
        bindingOf<AccountSecurityBinding>(security).firstLayout.performClick()
        val check = next(security, CheckPhoneActivity::class.java)
        val c = DialogInputBinding.bind(check.root())
        // A number other than the bound one is refused with a toast, and nothing is started.
        c.editInput.setText("13911112222") // not my number
        c.buttonSubmit.performClick()
        settle()
        assertEquals("this is not the bound phone number", toastText())
        assertNull(shadowOf(check).nextStartedActivity)

        Thread.sleep(1100) // the button's one-second tap guard
        c.editInput.setText("13800000001")
        c.buttonSubmit.performClick()
        settle()
        // The bound number passes and leads on to the bind page.
        val bind = next(check, BindPhoneActivity::class.java)
        val b = FormLayoutBinding.bind(bind.root())
        b.secondInput.setText("13900000061")
        // The stub keeps the code it sends, and the test reads it back to fill in firstInput.
        b.subtitleText.performClick() // send the code
        waitFor { StubServer.start().lastSmsCode("13900000061") != null }
        b.firstInput.setText(StubServer.start().lastSmsCode("13900000061"))
        b.button.performClick()
        settle()

        // The new number is saved on the stub and locally. The page then returns to account
        // security.
        assertEquals("13900000061", StubServer.start().user(uid)!!["phone"])
        assertEquals("13900000061", PrefsUtil.getUserInfo()!!.phone)
        assertEquals(bind.getString(R.string.bind_success), toastText())
        assertEquals(AccountSecurityActivity::class.java.name, shadowOf(bind).nextStartedActivity.component!!.className)
    }

    @Test
    fun pb2_weChatBindsOnlyWhenSignedInThereAndUnbindsAfterConfirmation() {
        val uid = login()
        val security = openAccountSecurity()
        val row = bindingOf<AccountSecurityBinding>(security).thirdLayout
        val bindPrompt = security.getString(R.string.click_and_bind)
        // Copies the user's nested wechat map under the store's lock, so each call sees a
        // snapshot.
        fun wechat() = StubServer.start().store().let { st -> synchronized(st) { HashMap(st.users[uid]!!["wechat"] as Map<*, *>) } }

        row.performClick() // WeChat is not signed in on this device: the authorisation is refused
        settle()
        // ?: 0 accepts a missing key, since nothing has been authorised yet.
        assertEquals(0, wechat()["authorized"] ?: 0)
        assertTrue(bindPrompt in shown(security.root()))

        // Signs in a client. The openid given here is what the stub stores as unionid below.
        ShareSDK.setSignedInClient(Wechat.NAME, "wx-openid-61", "wx-token-61")
        row.performClick()
        settle()
        assertEquals(1, wechat()["authorized"])
        assertEquals("wx-openid-61", wechat()["unionid"])
        assertTrue(shown(security.root()).toString(), "微信用户" in shown(security.root()))

        row.performClick()
        // thirdText confirms the unbinding in the common dialog.
        CommonDialogBinding.bind(dialog(security.supportFragmentManager, "CommonDialogFragment").requireView()).thirdText.performClick()
        settle()
        assertEquals(0, wechat()["authorized"])
        assertEquals(security.getString(R.string.unbind_success), toastText())
        assertTrue(shown(security.root()).toString(), bindPrompt in shown(security.root()))
    }

    @Test
    fun pb3_closeAccountOpensTheConfiguredPage() {
        login()
        val security = openAccountSecurity()
        // The close-account address comes from the fetched config.
        fetchConfig(security)
        bindingOf<AccountSecurityBinding>(security).secondLayout.performClick()
        assertEquals("https://www.apphost.example/event/account_close.html", webPageOpened(security))
    }

    @Test
    fun pb7_updateCheckSaysTheAppIsTheLatestWhenTheServerOffersNone() {
        login()
        val settings = open(SettingsActivity::class.java) { SettingsActivity.start(it) }
        fetchConfig(settings)
        // footerText is the update check.
        SwitchRowBinding.bind(settings.root()).footerText.performClick()
        settle(2)
        assertEquals(settings.getString(R.string.no_new_version), toastText())
        // No update is offered, so no update dialog is shown.
        assertNull(settings.supportFragmentManager.findFragmentByTag("showAppUpdateDialog"))
    }

    @Test
    fun pb8_legalAndPrivacyEntriesOpenTheirPages() {
        val settings = open(SettingsActivity::class.java) { SettingsActivity.start(it) }
        val b = SwitchRowBinding.bind(settings.root())
        val pages = listOf(
            b.titleText to ApiUrls.agreementUrl,
            b.dateText to ApiUrls.privacyUrl,
            b.valueText to "https://www.vendor.example/event/privacy.html?type=zn-zhaiyao",
            b.noteText to "https://www.vendor.example/event/privacy.html?type=zn-geren",
            b.descriptionText to "https://www.vendor.example/event/privacy.html?type=zn-assistant",
            b.extraText to "https://www.vendor.example/event/privacy.html?type=zn-third")
        // webPageOpened takes each started intent out of the queue, so every assertion sees only
        // its own tap's page.
        for ((entry, url) in pages) {
            entry.performClick()
            assertEquals(url, webPageOpened(settings))
        }
        // the licence number links to the registry
        val licence = b.hintText.text as android.text.Spanned
        // The licence text holds exactly one ClickableSpan. Its onClick is called directly, as a
        // tap on that span would call it.
        licence.getSpans(0, licence.length, android.text.style.ClickableSpan::class.java).single().onClick(b.hintText)
        assertEquals("https://beian.miit.gov.cn", webPageOpened(settings))
    }

    @Test
    fun pb9_healthAuthorisationWithoutAHuaweiSignInStaysOff() {
        // Installing the health app's package makes the health entry visible, as the next check
        // shows.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.huawei.health"
            applicationInfo = android.content.pm.ApplicationInfo().also { it.packageName = packageName }
        })
        val settings = open(SettingsActivity::class.java) { SettingsActivity.start(it) }
        val entry = SwitchRowBinding.bind(settings.root()).timeText
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        val page = next(settings, HealthPermissionSettingsActivity::class.java)
        settle(2)
        val switch = SwitchItemBinding.bind(page.root()).switchView
        assertFalse(switch.isOn) // nobody is signed in to a Huawei ID here

        switch.performClick()
        val auth = shadowOf(page).nextStartedActivityForResult
        assertEquals("com.huawei.health", auth.intent.`package`)
        // A cancelled authorisation shows the failure tip, and the switch stays off.
        shadowOf(page).receiveResult(auth.intent, Activity.RESULT_CANCELED, null)
        settle(2)
        assertEquals(page.getString(R.string.heart_rate_auth_fail_tip), toastText())
        assertFalse(switch.isOn)
    }

    @Test
    fun pb10_widgetGuidePagesLoopOnTheirOwnAndTheVideoWaitsForPlay() {
        val settings = open(SettingsActivity::class.java) { SettingsActivity.start(it) }
        SwitchRowBinding.bind(settings.root()).actionText.performClick()
        val guide = next(settings, AppWidgetIntroActivity::class.java)
        val b = PagerPlayerBinding.bind(guide.root())
        // The pager opens on item 1, the first real page, not item 0.
        assertEquals(1, b.viewPager.currentItem) // the first real page
        assertFalse(b.playerView.player!!.playWhenReady)
        // waitFor(15) waits for the automatic page turn. The video is still not playing
        // afterwards.
        waitFor(15) { b.viewPager.currentItem == 2 } // turned after five seconds
        assertFalse(b.playerView.player!!.isPlaying)
    }

    @Test
    fun pb11_dailyReminderTimeAndTextAreSavedOnLeavingAndTheAlarmIsSet() {
        PrefsUtil.dailyRemindConfig = RemindConfigEntity() // a fresh install: on at 21:00
        login()
        val mine = openMineTab()
        val entry = mine.requireView().findViewById<TextView>(R.id.text21)
        assertEquals("21:00", entry.text.toString())
        entry.performClick()
        val page = next(mine.requireActivity(), DailyRemindActivity::class.java)
        val b = bindingOf<DailyRemindBinding>(page)
        // The hour wheel moves ten items at 1 000 px each: 21 + 10 = 31, which wraps to 7.
        b.wheelHour.scrollBy(-10_000f) // 21 → 7
        // Thirty items at 1 000 px take the minutes from 00 to 30.
        b.wheelMin.scrollBy(-30_000f)  // 00 → 30
        b.etRemindName.setText("该静坐了")
        settle(2)
        // Leaving the page is what saves the reminder and sets the alarm.
        page.onBackPressed()

        val saved = PrefsUtil.dailyRemindConfig
        // The time is kept as seconds after midnight: 7 × 3600 + 30 × 60 = 27 000.
        assertEquals(listOf(true, 7 * 3600 + 30 * 60, "该静坐了"), listOf(saved.isOpen, saved.remindAtSecond, saved.content))
        // The alarm's trigger time is read back in local time as hour 7, minute 30.
        val alarm = shadowOf(app.getSystemService(android.app.AlarmManager::class.java)).peekNextScheduledAlarm()!!
        val at = java.util.Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(7, 30), listOf(at[java.util.Calendar.HOUR_OF_DAY], at[java.util.Calendar.MINUTE]))
        assertEquals("07:30", openMineTab().requireView().findViewById<TextView>(R.id.text21).text.toString())
    }

    @Test
    fun rule_mineHidesTheInviteTheServerDoesNotOfferAndSendsTheReminderToNotificationSettingsWhileTheyAreOff() {
        login()
        // The fetched config has no app_invite entry, so the invite entry is hidden.
        fetchConfig(Robolectric.buildActivity(SettingsActivity::class.java).create().get()) // no invite in the stand-in's config
        // With notifications off, the reminder entry shows the tip instead of a time. Its tap
        // starts the app's notification settings.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val mine = openMineTab()
        assertEquals(View.GONE, mine.requireView().findViewById<View>(R.id.text19).visibility)
        val remind = mine.requireView().findViewById<TextView>(R.id.text21)
        assertEquals(app.getString(R.string.open_remind_tip), remind.text.toString())
        remind.performClick()
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS,
            shadowOf(mine.requireActivity()).nextStartedActivity.action)
    }
}
