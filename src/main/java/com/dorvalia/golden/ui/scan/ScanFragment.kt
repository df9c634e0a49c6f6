/*
 * Shows the host's source bitmap under spinning and sweeping animations while faces are detected
 * on it, then passes the measurements to MainActivity and swaps in the score screen. When the view
 * is created, it asks the detector whether it is ready and reads the activity's loading flag. From
 * these it either detects at once, or shows a progress bar, follows download events on RxBus and
 * may start the download. A successful detection runs FaceRatioAnalyzer, whose callback may wait
 * for an interstitial before showResult runs. Bus subscriptions live in busSubscriptions and are
 * cleared when the view is destroyed.
 */
package com.dorvalia.golden.ui.scan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import android.widget.Toast

import com.bumptech.glide.Glide
import com.dorvalia.golden.R
import com.dorvalia.golden.bus.RxBus
import com.dorvalia.golden.bus.event.EventMarker
import com.dorvalia.golden.bus.event.EventProgressDownload
import com.dorvalia.golden.clicks.ContextUtilsKt
import com.dorvalia.golden.clicks.RxExtensionsKt
import com.dorvalia.golden.face.FaceImageManager
import com.dorvalia.golden.storage.AdRemoteConfig
import com.dorvalia.golden.ui.interaction.ButtonClickEvent
import com.dorvalia.golden.ui.main.MainActivity
import com.dorvalia.golden.ui.score.ScoreFragment

import io.reactivex.disposables.CompositeDisposable

import org.jetbrains.anko.AnkoContext

class ScanFragment : Fragment() {
    companion object {
        /**
         * The "uri" argument is read back in onCreate and later forwarded to ScoreFragment.
         */
        fun newInstance(uriStr: String): ScanFragment {
            return ScanFragment().apply {
                arguments = Bundle().apply {
                    putString("uri", uriStr)
                }
            }
        }
    }

    /**
     * A new detector is built in every onCreateView, so detections always refer to the current
     * view's detector.
     */
    private lateinit var viewModel: FaceDetector
    private lateinit var ui: ScanFragmentUi
    private lateinit var animatorSet: AnimatorSet
    /**
     * These three are assigned only in startRotationAnimations, which runs only when the host is a
     * MainActivity; cancelAnimations needs them to be set first.
     */
    private lateinit var rotation: Animation
    private lateinit var rotationOut: Animation
    private lateinit var translateAnimation: TranslateAnimation
    /**
     * Keeps its initial value unless onCreate finds arguments.
     */
    private var uriString: String = ""
    /** The bus subscriptions of the shown view, disposed with it. */
    private val busSubscriptions = CompositeDisposable()

    /**
     * The detector's result goes to handleDetectSuccess, and any error goes to handleDetectError.
     */
    private fun runDetection(bitmap: Bitmap) {
        RxExtensionsKt.applySchedulers(viewModel.detectFaces(bitmap))
                .subscribe(this::handleDetectSuccess, this::handleDetectError)
    }

    /**
     * Does nothing when the host is not a MainActivity.
     */
    private fun detectCurrentImage() {
        (activity as? MainActivity)?.let {
            runDetection(it.sourceBitmap)
        }
    }

    fun goBack() {
        activity?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            uriString = it.getString("uri")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needs the fragment to be attached, because activity!! throws otherwise.
        viewModel = LocalFaceDetector(FaceImageManager(activity!!))
        ui = ScanFragmentUi()
        return ui.createView(AnkoContext.createReusable(context!!, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.let {
            Glide.with(activity!!).load(it.sourceBitmap).into(ui.imgResult)
            startRotationAnimations()
        }

        // Example of the three branches: ready with no loading detects now; not ready while
        // loading only follows the running download; any other pair (ready while loading, or not
        // ready and not loading) follows progress and also asks for the download.
        RxExtensionsKt.applySchedulers(viewModel.isReady()).subscribe({
            val isExits = it
            // If the host is not a MainActivity, return@subscribe leaves the lambda and nothing
            // further happens.
            val loading: Boolean = (activity as? MainActivity)?.isLoading ?: return@subscribe
            if (isExits && !loading) {
                detectCurrentImage()
            } else if (!isExits && loading) {
                startProgressAnimation()
                followDownload()
            } else {
                startProgressAnimation()
                followDownload()
                if (isNetworkConnected(activity!!)) {
                    (activity as? MainActivity)?.downloadFileIfNeeded()
                } else {
                    // When offline, a message is shown and the download is requested from that
                    // message's callback.
                    ContextUtilsKt.showMessage(activity!!, getString(R.string.network)) {
                        (activity as? MainActivity)?.downloadFileIfNeeded()
                    }
                }
            }
        }, {
            // Errors are ignored
        })
    }

    /** The bar follows the download's progress, and the scan goes on when it ends. */
    private fun followDownload() {
        // Each progress event's percent is copied straight into the bar.
        busSubscriptions.add(RxExtensionsKt.applySchedulers(RxBus.INSTANCE.observe(EventProgressDownload::class.java))
                .subscribe({
                    ui.progressBar.progress = it.percent
                }, {
                    // Errors are ignored
                }))

        // Each EventMarker starts detection on the current source bitmap.
        busSubscriptions.add(RxExtensionsKt.applySchedulers(RxBus.INSTANCE.observe(EventMarker::class.java))
                .subscribe({
                    detectCurrentImage()
                }, {
                    // Errors are ignored
                }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but leaves the composite usable, so a
        // recreated view can add new ones.
        busSubscriptions.clear()
    }

    private fun handleDetectError(t: Throwable) {
        // The throwable is not inspected; a short toast is the only feedback.
        Toast.makeText(activity, R.string.scan_error, Toast.LENGTH_SHORT).show()
    }

    private fun handleDetectSuccess(success: Boolean) {
        // Detection results arrive asynchronously, so the fragment may already be detached.
        if (activity == null) {
            return
        }
        if (viewModel.detections.isNotEmpty()) {
            // Only the first detected face is measured.
            var analyzer = FaceRatioAnalyzer(viewModel.detections[0].faceLandmarks)
            analyzer.setResultCallback { handleResult(analyzer, it) }
            analyzer.execute((activity as? MainActivity)?.sourceBitmap)
        } else {
            cancelAnimations()
            // With no face found, the animations stop and dismissing the message goes back.
            ContextUtilsKt.showMessage(activity!!, getString(R.string.detect_failed)) {
                activity?.onBackPressed()
            }
        }
    }

    private fun handleResult(analyzer: FaceRatioAnalyzer, bmp: Bitmap) {
        // When shouldHideAds() is false, the result waits until the interstitial's callback runs,
        // so it depends on that callback firing.
        if (!AdRemoteConfig.INSTANCE.shouldHideAds()) {
            (activity as? MainActivity)?.trackInteraction(ButtonClickEvent(btnTag = "BtnShowAds"))
            (activity as? MainActivity)?.interstitialAds?.showAd {
                showResult(analyzer, bmp)
            }
        } else {
            showResult(analyzer, bmp)
        }
    }

    private fun showResult(analyzer: FaceRatioAnalyzer, bmp: Bitmap) {
        // The renderer uses the first detection's landmarks and the source bitmap; the !! throws
        // if the host is not a MainActivity.
        val renderer = GoldenOverlayRenderer(activity!!,
                viewModel.detections[0].faceLandmarks,
                (activity as? MainActivity)?.sourceBitmap!!)
        (activity as? MainActivity)?.let {
            cancelAnimations()
            // The six analyzer values are passed in this fixed order.
            it.addFeatures(analyzer.getShapeIndex(), analyzer.getMouthRatio(), analyzer.getJawRatio(),
                    analyzer.getBrowRatio(), analyzer.getEyeSymmetry(), analyzer.getNoseRatio())
            it.resultBitmap = bmp
            // The overlay is loaded into imgResult before the fragment is replaced.
            Glide.with(activity!!).load(renderer.createOverlay()).into(ui.imgResult)
            // The scan's own entry is popped so that Back from the score screen leads to the crop
            // screen. The fragment is replaced before landmarkPoints is assigned.
            it.supportFragmentManager.popBackStack()
            it.replaceFragment(ScoreFragment.newInstance(renderer.getRatioScore(), uriString), FragmentCommitAction, true)
            it.landmarkPoints = viewModel.detections[0].faceLandmarks
        }
    }

    private fun cancelAnimations() {
        // Cancelling stops the motion; with fillAfter set, the rotations keep their last
        // transform.
        translateAnimation.cancel()
        rotation.cancel()
        rotationOut.cancel()
    }

    private fun startRotationAnimations() {
        rotation = AnimationUtils.loadAnimation(activity, R.anim.rotate_image)
        // fillAfter keeps the rotated state once the animation ends instead of snapping back.
        rotation.fillAfter = true
        ui.imgCenter.startAnimation(rotation)

        rotationOut = AnimationUtils.loadAnimation(activity, R.anim.rotate_image_out)
        rotationOut.fillAfter = true
        ui.imgOut.startAnimation(rotationOut)
        // Moves viewScan vertically from 0 to scanSize pixels. With 1400 ms and REVERSE, it goes
        // down for 1.4 s and then up for 1.4 s, repeating without end.
        translateAnimation = TranslateAnimation(0F, 0F,
                0F, ui.scanSize.toFloat())
        translateAnimation.duration = 1400
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation.repeatMode = Animation.REVERSE
        ui.viewScan.startAnimation(translateAnimation)
        ui.viewScan.visibility = View.VISIBLE
    }

    private fun startProgressAnimation() {
        ui.tvFirstScan.text = getString(R.string.the_first_scan)
        ui.vTranslateProgress.visibility = View.VISIBLE
        // A negative left margin equal to the bar's width starts it just outside the parent's left
        // edge; for example, a width of 100 gives a margin of -100.
        val widthBar = ui.vTranslateProgress.layoutParams.width
        // If the params are not RelativeLayout params, the cast yields null and no margin is set.
        val params = ui.vTranslateProgress.layoutParams as? RelativeLayout.LayoutParams
        params?.setMargins(-widthBar, 0, 0, 0)
        ui.vTranslateProgress.layoutParams = params
        // A new AnimatorSet is created on every call.
        animatorSet = AnimatorSet()
        // translationX runs from minus the resource offset to screen width plus bar width, so the
        // bar sweeps fully off the right edge. For example, a 1080 px screen and a 100 px bar end
        // at 1180.
        val layoutAnim = ObjectAnimator.ofFloat(ui.vTranslateProgress, "translationX",
                -resources.getInteger(R.integer.processingImageFragmentViewCustomOffSet).toFloat(),
                ContextUtilsKt.getScreenWidth(activity!!).toFloat() + widthBar)
        layoutAnim.apply {
            duration =
                    resources.getInteger(R.integer.processingImageFragmentProgressBarDuration).toLong()
            repeatCount = ObjectAnimator.INFINITE
        }
        animatorSet.play(layoutAnim)
        animatorSet.start()
    }

    private fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network at all.
        return cm.activeNetworkInfo != null && cm.activeNetworkInfo.isConnected
    }
}
