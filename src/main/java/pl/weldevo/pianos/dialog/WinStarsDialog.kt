/*
 * Shows a non-cancelable end-of-play dialog with two buttons and a row of stars that fill in one
 * by one, each with its own sound. The caller sets the star count and secondAction before the view
 * is created. onCreateView binds the views, wires the buttons and starts an Rx timer, and onStop
 * disposes that timer so no further star is lit once the dialog stops.
 */
package pl.weldevo.pianos.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import butterknife.BindView
import butterknife.ButterKnife
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import pl.weldevo.extensions.toPx
import pl.weldevo.pianos.R
import pl.weldevo.pianos.player.SoundsManager
import pl.weldevo.pianos.utils.AndroidUtils

class WinStarsDialog : CustomDialog(){
    companion object {
        @DrawableRes
        private val STAR_ON = R.drawable.ic_star_filled_32
        private const val ANIMATION_DURATION = 500
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.end_play_stars_dialog, container)
        dialog!!.setCancelable(false)
        unbinder = ButterKnife.bind(this, view)
        dialogTitleTextView!!.text = dialogTitle
        dialogTextView!!.text = infoText
        firstButton!!.setOnClickListener {
            dismiss()
            mainViewModel.playMidiSound(SoundsManager.SOUND_CLICK1)
            mainViewModel.startLessons()
        }

        secondButton!!.setOnClickListener {
            dismiss()
            mainViewModel.playMidiSound(SoundsManager.SOUND_CLICK1)
            secondAction.invoke()
        }
        // Reads starsCount as it was set through setStarsCount beforehand; a count of zero or less
        // leaves every star unlit because showStars starts no timer.
        showStars(starsCount, starsLayout)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Fixes the window size in dp, converted to pixels, each time the dialog starts.
        dialog?.window?.setLayout(424.toPx(), 310.toPx())
    }

    private var starsCount = 0

    @JvmField
    @BindView(R.id.starsLayout)
    var starsLayout: LinearLayout? = null

    @SuppressLint("CheckResult")
    private fun showStars(starsCount: Int, linearLayout: LinearLayout?) {
        if (activity != null && starsCount > 0) {
            // Emits indexes 0 to starsCount-1, the first after 500 ms and then one every 500 ms;
            // for 3 stars that is 0, 1 and 2 at 500, 1000 and 1500 ms, delivered on the main
            // thread.
            starsAnimation = Observable.intervalRange(
                0,
                starsCount.toLong(),
                ANIMATION_DURATION.toLong(),
                ANIMATION_DURATION.toLong(),
                TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { numberOfStar: Long ->
                        val imageView: ImageView =
                            linearLayout!!.getChildAt(numberOfStar.toInt()) as ImageView
                        imageView.setImageResource(STAR_ON)
                        playStarSound(numberOfStar.toInt() + 1)
                    },
                    AndroidUtils.logError("WinStarsDialog.showStars: ")
                )
        }
    }

    /**
     * Receives the 1-based star number; only 1, 2 and 3 play a sound, and any other value stays
     * silent.
     */
    private fun playStarSound(starsCount: Int) {
        when (starsCount) {
            1 -> mainViewModel.playMidiSound(SoundsManager.STAR1_SOUND)
            2 -> mainViewModel.playMidiSound(SoundsManager.STAR2_SOUND)
            3 -> mainViewModel.playMidiSound(SoundsManager.STAR3_SOUND)
        }
    }


    private var starsAnimation: Disposable? = null

    override fun onStop() {
        super.onStop()
        starsAnimation?.dispose()
    }

    fun setStarsCount(starsCount: Int) {
        this.starsCount = starsCount
    }

    var secondAction: () -> Unit = {}

}
