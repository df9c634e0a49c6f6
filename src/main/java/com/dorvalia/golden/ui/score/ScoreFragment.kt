/*
 * newInstance stores the score and a uri string in the arguments. onCreateView builds the Anko
 * layout and a LocalViewExporter over FaceImageManager, and onViewCreated writes the score and
 * loads MainActivity's source and result bitmaps with Glide. Saving and sharing both hand the
 * rlSave view to the exporter and subscribe through applySchedulers. ui and viewModel are lateinit
 * and set only in onCreateView, so no button handler may run before the view exists.
 */
package com.dorvalia.golden.ui.score

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.dorvalia.golden.R
import com.dorvalia.golden.clicks.RxExtensionsKt
import com.dorvalia.golden.face.FaceImageManager
import com.dorvalia.golden.model.OptionItem
import com.dorvalia.golden.ui.main.MainActivity
import com.dorvalia.golden.ui.reading.ReadingFragment
import com.dorvalia.golden.ui.scan.FragmentCommitAction
import org.jetbrains.anko.AnkoContext
import java.util.Locale

/**
 * Shows the scan's score over the photo with the analysed result below it; the photo area can be
 * saved or shared, and "see more" lists the readings.
 */
class ScoreFragment : Fragment() {
    private lateinit var ui: ScoreFragmentUi
    private lateinit var viewModel: ViewExporter

    /** The readings offered by "see more"; no picture goes with them. */
    private val readings = listOf(
        OptionItem(R.string.reading_mask, 0, OptionItem.OptionType.MASK_READING),
        OptionItem(R.string.reading_face_shape, 0, OptionItem.OptionType.FACE_SHAPE_READING),
        OptionItem(R.string.reading_lips, 0, OptionItem.OptionType.LIPS_READING),
        OptionItem(R.string.reading_chin, 0, OptionItem.OptionType.CHIN_READING),
        OptionItem(R.string.reading_eyebrows, 0, OptionItem.OptionType.EYEBROWS_READING),
        OptionItem(R.string.reading_eyes, 0, OptionItem.OptionType.EYES_READING),
        OptionItem(R.string.reading_nose, 0, OptionItem.OptionType.NOSE_READING)
    )

    companion object {
        // The score and uri go in the arguments, so they survive the fragment being recreated.
        fun newInstance(score: Float, uriStr: String): ScoreFragment {
            val fragment = ScoreFragment()
            val args = Bundle()
            args.putFloat("score", score)
            args.putString("uri", uriStr)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = LocalViewExporter(FaceImageManager(activity!!))
        ui = ScoreFragmentUi()
        return ui.createView(AnkoContext.create(context!!, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Formats with one decimal in the device locale: 8.46 shows as 8.5, or as 8,5 where a
        // comma is the decimal mark.
        ui.tvScore.text = String.format(Locale.getDefault(), "%.1f", arguments!!.getFloat("score"))
        (activity as? MainActivity)?.let {
            Glide.with(this).load(it.sourceBitmap).into(ui.imgSave)
            Glide.with(this).load(it.resultBitmap).into(ui.imgResult)
        }
    }

    fun goBack() {
        activity?.onBackPressed()
    }

    fun saveImage() {
        // A true result shows the saved toast and false shows save_error; an error shows nothing.
        RxExtensionsKt.applySchedulers(viewModel.saveView(ui.rlSave))
            .subscribe({ saved ->
                Toast.makeText(activity, if (saved) R.string.saved else R.string.save_error, Toast.LENGTH_SHORT).show()
            }, {
                //Do nothing
            })
    }

    fun shareImage() {
        RxExtensionsKt.applySchedulers(viewModel.getShareUri(ui.rlSave))
            .subscribe({
                // Only a successful Uri opens the chooser; errors pass without a message.
                shareUri(it)
            }, {
                //Do nothing
            })
    }

    private fun shareUri(imageUri: Uri) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "image/*"
        share.putExtra(Intent.EXTRA_STREAM, imageUri)
        startActivity(Intent.createChooser(share, getString(R.string.share_image_using)))
    }

    fun seeMoreResults() {
        // The titles keep the order of readings, so the dialog's which index picks the matching
        // item.
        val titles = readings.map { getString(it.titleResourceId) }.toTypedArray()
        AlertDialog.Builder(activity!!)
            .setTitle(R.string.see_more_result)
            .setItems(titles) { _, which -> showReading(readings[which]) }
            .show()
    }

    /**
     * Opens the reading under the same title the dialog listed, passing the item's type.
     */
    private fun showReading(item: OptionItem) {
        (activity as? MainActivity)?.replaceFragment(
            ReadingFragment.newInstance(getString(item.titleResourceId), item.type), FragmentCommitAction, true)
    }
}
