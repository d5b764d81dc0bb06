/*
 * Shows a non-cancelable dialog with a title, a text and one button; pressing the button dismisses
 * it, plays a click sound and then runs onCloseAction.
 */
package pl.weldevo.pianos.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import pl.weldevo.pianos.R
import pl.weldevo.pianos.player.SoundsManager

class SingleButtonDialog : CustomDialog() {

    /**
     * Runs after the dialog is dismissed; set it before the button is pressed, since the default
     * does nothing.
     */
    var onCloseAction: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.single_button_dialog_fragment, container)
        dialog!!.setCancelable(false)
        unbinder = ButterKnife.bind(this, view)
        dialogTitleTextView!!.text = dialogTitle
        dialogTextView!!.text = infoText
        firstButton!!.text = buttonText1
        firstButton!!.setOnClickListener {
            dismiss()
            mainViewModel.playMidiSound(SoundsManager.SOUND_CLICK1)
            onCloseAction()
        }
        return view
    }
}
