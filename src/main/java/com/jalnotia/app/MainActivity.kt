/*
 * Main screen: it picks a layout, starts loading five tab JSON resources into the shared view
 * model, sets up ads, the messaging topic and the badge, then wires view model events to views and
 * navigation. Selection changes drive the cancel-all button and the counter. Play events open the
 * player normally, or on top after a deep link. Back presses first pop fragments, then show a
 * first-launch dialog once, then toggle an ad-backed exit dialog.
 */
package com.jalnotia.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.jalnotia.app.extensions.addFragment
import com.jalnotia.app.extensions.clickReview
import com.jalnotia.app.extensions.clickShare
import com.jalnotia.app.grid.MusicCollectionDetailListFragment
import com.jalnotia.app.player.MusicPlayerActivity
import com.jalnotia.app.util.SharedHelper
import com.jalnotia.app.util.ad.AdKey
import com.jalnotia.app.util.ad.ConsentSDK
import com.jalnotia.app.util.multi.setUpRouterFragment
import com.jalnotia.app.widget.BackAdmobDialogFragment
import com.jalnotia.app.widget.BackFirstDialogFragment
import com.jalnotia.app.widget.InterstitialAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.firebase.messaging.FirebaseMessaging
import me.leolin.shortcutbadger.ShortcutBadger

class MainActivity : BaseActivity() {
    private var adLoader: AdLoader? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    /**
     * Built when the activity is constructed, so the native ad loaded in onCreate can be handed to
     * it before it is shown. Its finish callback closes this activity.
     */
    val backDialogFragment: BackAdmobDialogFragment =
        BackAdmobDialogFragment.newInstance().apply {
            setClickListener(object : BackAdmobDialogFragment.OnClickListener {
                override fun onClickFinish() {
                    finish()
                }
            })
        }

    lateinit var consentSDK: ConsentSDK
    /**
     * True when the launching intent carried a "video" extra. The first play event uses it up.
     */
    var isFromDeepLink = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The playerposition string chooses between two layouts, so both must contain every view
        // id looked up below.
        if (getString(R.string.playerposition) == "top") {
            setContentView(R.layout.activity_main_top)
        } else {
            setContentView(R.layout.activity_main_bottom)
        }

        insertData()

        MobileAds.initialize(this, getString(R.string.admob_key))

        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.distinct))
        consentSDK = AdKey.getConsentSdk(this, getString(R.string.admobpubid))
        // Each native ad this loader delivers is passed to the back dialog.
        adLoader = AdLoader.Builder(this, getString(R.string.admob_native_dialog_key))
            .forUnifiedNativeAd { unifiedNativeAd ->
                backDialogFragment.setNativeAd(unifiedNativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                }
            })
            .build()
        adLoader?.loadAd(AdKey.getAdRequest())

        // Opening the main screen resets the stored notification count and removes the launcher
        // badge.
        SharedHelper.clearNotificationCount()
        ShortcutBadger.removeCount(this)
        adSetting()
        supportActionBar?.setDisplayShowTitleEnabled(false)

        setUpRouterFragment(this)

        // LiveData delivers only once this activity is started, which is after onCreate has set
        // isFromDeepLink below. So the first play after a deep-link launch opens the player on
        // top, then the flag is cleared and later plays use the normal start.
        mainViewModel.playMusicEvent.observe(this, Observer {
            if (!isFromDeepLink) {
                playMusic()
            } else {
                playMusicStartOnTop()
                isFromDeepLink = false
            }

        })

        // With three selected items the cancel-all button is visible and the label reads 3, a
        // space, then the selected string. With zero items the button is GONE.
        mainViewModel.videoSelectedList.observe(this, Observer {
            if (it.size > 0) {
                findViewById<LinearLayout>(R.id.btnCancelAll).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.btnCancelAll).visibility = View.GONE
            }
            findViewById<TextView>(R.id.selectedTextView).text = "${it.size} ${getString(R.string.selected)}"
        })

        findViewById<LinearLayout>(R.id.btnPlay).setOnClickListener {
            mainViewModel.playSelectedCheckboxMusic()
        }

        // Clears every check first, then calls notifyAllList, in that order.
        findViewById<LinearLayout>(R.id.btnCancelAll).setOnClickListener {
            mainViewModel.cancelAllCheckedMusic()
            mainViewModel.notifyAllList()
        }

        mainViewModel.visibilityForMainActivityFabAndPlayerlayout.observe(this, Observer {
            // INVISIBLE keeps the layout's space while hidden, unlike the GONE used for the
            // cancel-all button.
            findViewById<RelativeLayout>(R.id.selectedPlayerLayout).visibility = if (it) View.VISIBLE else View.INVISIBLE
        })

        mainViewModel.showMusicCollectionList.observe(this, Observer {
            // Each emission adds a new detail fragment instance.
            addFragment(fragment = MusicCollectionDetailListFragment())
        })


        // BaseActivity registers its short toast after this observer, in onPostCreate, so a toast
        // event shows this long toast here.
        mainViewModel.toastEvent.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })

        // Any non-null serializable "video" extra counts as a deep link. Its value is not read
        // here.
        isFromDeepLink = intent.getSerializableExtra("video") != null

        // The callback calls showSplashAndAd whatever the consent result, since the boolean is not
        // read.
        checkConsent()
    }

    /**
     * Both start paths hide the selected-player layout after launching the player.
     */
    private fun playMusic() {
        MusicPlayerActivity.start(this)
        mainViewModel.showSelectedPlayerLayout(false)
    }

    private fun playMusicStartOnTop() {
        MusicPlayerActivity.startOnTop(this)
        mainViewModel.showSelectedPlayerLayout(false)
    }

    private fun adSetting() {
        findViewById<ImageView>(R.id.kaSharingFab).setOnClickListener {
            clickShare()
        }
    }

    private fun checkConsent() {
        consentSDK.checkConsent(object : ConsentSDK.ConsentCallback {
            override fun onResult(isRequestLocationInEeaOrUnknown: Boolean) {
                findViewById<InterstitialAdView>(R.id.interstitialAdView).showSplashAndAd(this@MainActivity)
            }
        })
    }

    /**
     * Builds five pairs, tab1 to tab5, each with its string resource, and passes them with the
     * application context to the view model to load.
     */
    private fun insertData() {
        val jsonFiles = ArrayList<Pair<String, String>>()
        jsonFiles.add(Pair("tab1", getString(R.string.tab1_resource)))
        jsonFiles.add(Pair("tab2", getString(R.string.tab2_resource)))
        jsonFiles.add(Pair("tab3", getString(R.string.tab3_resource)))
        jsonFiles.add(Pair("tab4", getString(R.string.tab4_resource)))
        jsonFiles.add(Pair("tab5", getString(R.string.tab5_resource)))

        mainViewModel.loadAllJson(applicationContext, jsonFiles)
    }

    /**
     * The order matters. A popped fragment consumes the press. Otherwise a finishing activity just
     * finishes. Otherwise the first launch gets the review dialog once, and later presses toggle
     * the ad exit dialog.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.popBackStackImmediate()) {
            return
        }

        if (isFinished || isFinishing) {
            finish()
        } else {
            if (SharedHelper.isFirstLaunch()) {
                val firstDialog = BackFirstDialogFragment.newInstance()
                firstDialog.setOnClickListener(object : BackFirstDialogFragment.OnClickListener {
                    override fun onClickFinish() {
                        finish()
                    }

                    override fun onClickReview() {
                        this@MainActivity.clickReview()
                    }
                })
                firstDialog.show(supportFragmentManager, "first_dialog")
                // Stored as soon as the first dialog is shown, so any later back press goes to the
                // ad dialog, even if this dialog closed without a choice.
                SharedHelper.setIsNotFirstLaunch()
            } else {
                try {
                    if (backDialogFragment.isShowing) {
                        backDialogFragment.dismiss()
                    } else {
                        backDialogFragment.show(supportFragmentManager, "back_dialog")
                    }
                } catch (e: Exception) {
                    // Showing or dismissing a dialog fragment can throw, for example after state
                    // is saved. The activity then simply finishes.
                    finish()
                }
            }
        }
    }


}
