/*
 * Shows one facial-feature reading chosen by type. newInstance packs the title and type into the
 * arguments, onCreate unpacks them and builds the view model, and onCreateView builds the Anko UI.
 * onViewCreated then takes the landmarks, source bitmap and feature texts from the hosting
 * MainActivity, picks a cropped region or the masked photo, and loads it into the image view with
 * Glide. saveImage and onShareClicked run view-model observables through applySchedulers and
 * report the outcome through toasts or a share chooser.
 */
package com.dorvalia.golden.ui.reading

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.dorvalia.golden.R
import com.dorvalia.golden.clicks.RxExtensionsKt
import com.dorvalia.golden.face.FaceImageManager
import com.dorvalia.golden.model.OptionItem
import com.dorvalia.golden.ui.interaction.ButtonClickEvent
import com.dorvalia.golden.ui.main.MainActivity
import com.dorvalia.golden.ui.scan.FaceRegionCropper
import org.jetbrains.anko.AnkoContext

class ReadingFragment : Fragment() {
    private lateinit var ui: ReadingUi
    private lateinit var viewModel: ReadingActions

    private var title: String = ""
    private lateinit var optionItemType: OptionItem.OptionType


    companion object {
        /**
         * This is the only place the type is supplied; if a fragment is built without these keys,
         * optionItemType stays uninitialised and onViewCreated throws.
         */
        fun newInstance(title: String, optionItemType: OptionItem.OptionType): ReadingFragment {
            val fragment = ReadingFragment()

            val args = Bundle()
            args.putString("title", title)
            args.putSerializable("type", optionItemType)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is built against the hosting activity, so this needs the fragment to be
        // attached; activity!! throws otherwise.
        viewModel = ReadingActionsImpl(FaceImageManager(activity!!))
        arguments?.let { b ->
            optionItemType = b.getSerializable("type") as OptionItem.OptionType
            title = b.getString("title")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ui = ReadingUi()
        return ui.createView(AnkoContext.create(context!!, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.tvTitle.text = title

        (activity as? MainActivity)?.apply {
            // Everything in this block needs MainActivity's landmarks, source bitmap and features;
            // under any other host only the title is set.
            val landmarks = this.landmarkPoints
            val sourceBitmap = this.sourceBitmap
            val regionCreator = FaceRegionCropper(landmarks, sourceBitmap)

            var imageBitmap: Bitmap? = null
            var text: String = ""
            // Each reading type takes one cropped region and the text at a fixed index of
            // features, 0 to 5; the cast fails if that entry is not a String. Types with no branch
            // leave the image null and the text empty.
            when (optionItemType) {
                OptionItem.OptionType.FACE_SHAPE_READING -> {
                    imageBitmap = regionCreator.forehead
                    text = this.features[0] as String
                }
                OptionItem.OptionType.LIPS_READING -> {
                    imageBitmap = regionCreator.mouth
                    text = this.features[1] as String
                }
                OptionItem.OptionType.CHIN_READING -> {
                    imageBitmap = regionCreator.cheeks
                    text = this.features[2] as String
                }
                OptionItem.OptionType.EYEBROWS_READING -> {
                    imageBitmap = regionCreator.rightBrow
                    text = this.features[3] as String
                }
                OptionItem.OptionType.EYES_READING -> {
                    imageBitmap = regionCreator.leftEye
                    text = this.features[4] as String
                }
                OptionItem.OptionType.NOSE_READING -> {
                    imageBitmap = regionCreator.nose
                    text = this.features[5] as String
                }
                // The mask reading has no text: it shows the whole photo with the mask drawn on it
                // and offers save and share instead of the description.
                OptionItem.OptionType.MASK_READING -> {
                    ui.rlSave.visibility = View.VISIBLE
                    ui.rlShare.visibility = View.VISIBLE
                    var maskRenderer = MaskRenderer(sourceBitmap, landmarks, activity!!)
                    imageBitmap = maskRenderer.createMaskBitmap()
                    ui.llScroll.gravity = Gravity.CENTER
                    ui.tvDescription.visibility = View.GONE
                }
                else -> {
                }
            }

            // Inside apply, this refers to MainActivity, so Glide ties the load to the activity's
            // lifecycle rather than the fragment's.
            Glide.with(this)
                .load(imageBitmap)
                .into(ui.imgResult)
            ui.tvDescription.text = text
        }
    }

    /**
     * Does nothing once the fragment is detached, because activity is then null.
     */
    fun goBack(){
        activity?.onBackPressed()
    }

    /**
     * On success the toast appears only inside the interstitial's callback, so with no
     * interstitialAds nothing is shown. An error shows the save-error toast, as a failed save does.
     */
    fun saveImage() {
        // The image view itself is handed to the view model, not a bitmap.
        RxExtensionsKt.applySchedulers(viewModel.saveImage(ui.imgResult))
            .subscribe({ res ->
                if (res){
                    val act = activity as? MainActivity
                    act?.interstitialAds?.let {
                        // The click is tracked only inside the ad callback, so no event is
                        // recorded unless an ad is shown.
                        it.showAd {
                            val toast = Toast.makeText(activity, R.string.saved, Toast.LENGTH_SHORT)
                            toast.show()
                            (activity as? MainActivity)?.trackInteraction(ButtonClickEvent(label = "BtnShowAds_Mask"))
                        }
                    }
                }else{
                    val toast = Toast.makeText(activity, R.string.save_error, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }, {
                Toast.makeText(activity, R.string.save_error, Toast.LENGTH_SHORT).show()
            })
    }

    fun onShareClicked() {
        // Errors are ignored, so a failed share gives the user no feedback.
        RxExtensionsKt.applySchedulers(viewModel.createShareUri(ui.imgResult))
            .subscribe({
                shareImage(it)
            }, {
                //Do nothing
            })

    }

    private fun shareImage(imageUri: Uri) {
        val share = Intent(Intent.ACTION_SEND)
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        // The Uri goes out as EXTRA_STREAM with a generic image type, and the chooser lets the
        // user pick the receiving app each time.
        share.type = "image/*"
        share.putExtra(Intent.EXTRA_STREAM, imageUri)
        startActivity(Intent.createChooser(share, getString(R.string.share_image_using)))
    }
}
