/*
 * A CustomDialog variant with a text field: the second button submits the entered text, optionally
 * checked by a Validator, and the first button runs a plain action. On invalid input the dialog
 * stays open and shows the validator's message in place of the info text.
 */
package pl.weldevo.pianos.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import pl.weldevo.pianos.R
import pl.weldevo.pianos.player.SoundsManager

class EditTextDialog : CustomDialog() {
    var validator: Validator? = null
    var button1Action: () -> Unit = { }
    var button2Action: (String) -> Unit = { }

    @JvmField
    @BindView(R.id.editTextView)
    var editTextView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.edit_text_dialog_fragment, container)
        // Back presses and outside taps no longer close it, so only its buttons do; the Dialog
        // already exists by the time onCreateView runs.
        dialog!!.setCancelable(false)
        unbinder = ButterKnife.bind(this, view)
        dialogTitleTextView!!.text = dialogTitle
        dialogTextView!!.text = infoText
        firstButton!!.text = buttonText1
        firstButton!!.setOnClickListener {
            // Unlike the parent class, the action runs before dismiss and onCancelAction is never
            // called.
            button1Action()
            dismiss()
            mainViewModel.playMidiSound(SoundsManager.SOUND_CLICK2)
        }

        if (secondButton != null) {
            secondButton!!.text = buttonText2
            secondButton!!.setOnClickListener {
                    val result = editTextView!!.text.toString()
                    if (isValid(result)) {
                        dismiss()
                        mainViewModel.playMidiSound(SoundsManager.SOUND_CLICK4)
                        button2Action(result)
                    } else {
                        // validator is non-null here, because isValid returns true whenever it is
                        // null.
                        dialogTextView!!.text = validator!!.getErrorMsg(result)

                    }

            }
        }
        return view
    }

    /**
     * With no validator every string passes; otherwise the validator's isValid alone decides.
     */
    private fun isValid(result: String): Boolean {
        return if (validator != null && !validator!!.isValid(result)) {
            false
        } else {
            true
        }
    }

    interface Validator {
        fun getErrorMsg(result: String): String
        fun isValid(result: String): Boolean
    }
}
