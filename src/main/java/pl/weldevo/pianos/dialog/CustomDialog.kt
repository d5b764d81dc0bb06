/*
 * A two-button dialog fragment whose texts and click handlers are plain fields set before it is
 * shown. onCreateDialog removes the title bar, onCreateView inflates the layout, binds views with
 * ButterKnife and copies the fields in, and onStart sizes and styles the window. Each button
 * dismisses the dialog, plays a click sound and then calls its listener. Subclasses override
 * onCreateView and reuse the bound fields and unbinder.
 */
package pl.weldevo.pianos.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import pl.weldevo.extensions.toPx
import pl.weldevo.pianos.MainViewModel
import pl.weldevo.pianos.R
import pl.weldevo.pianos.player.SoundsManager

open class CustomDialog : DialogFragment() {
    /**
     * Set in onCreateView and released in onDestroyView; a subclass overriding onCreateView must
     * assign it too, or onDestroyView throws.
     */
    var unbinder: Unbinder? = null
    @JvmField
    @BindView(R.id.dialogTextView)
    var dialogTextView: TextView? = null
    @JvmField
    @BindView(R.id.dialogTitleTextView)
    var dialogTitleTextView: TextView? = null
    @JvmField
    @BindView(R.id.firstButton)
    var firstButton: TextView? = null
    @JvmField
    @BindView(R.id.secondButton)
    var secondButton: TextView? = null

    var infoText: String? = null
    var dialogTitle: String? = null
    var buttonText1: String? = null
    var buttonText2: String? = null
    var button1Click: View.OnClickListener? = null
    var button2Click: View.OnClickListener? = null
    var onCancelAction: () -> Unit = { }

    /**
     * Scoped to the host activity, so click sounds go through the activity's view model rather
     * than one owned by the dialog.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // hide dialog title
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Fixed size of 440 by 250 passed through toPx; the transparent background lets
                // only the layout's own background show.
                window.setLayout(440.toPx(), 250.toPx())
                val windowParams = window.attributes
                windowParams.dimAmount = 0.5f
                // Writing the attributes back is what applies the 0.5 dim to whatever lies behind
                // the dialog.
                window.attributes = windowParams
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_fragment, container)
        unbinder = ButterKnife.bind(this, view)

        dialogTitleTextView!!.text = dialogTitle
        dialogTextView!!.text = infoText
        firstButton!!.text = buttonText1
        // The dialog is dismissed first. onCancelAction runs only for this button, and SOUND_CLICK2
        // marks the first button.
        firstButton!!.setOnClickListener {
            dismiss()
            onCancelAction()
            mainViewModel.playMidiSound(SoundsManager.SOUND_CLICK2)
            button1Click?.onClick(it)
        }
        // Layouts without a secondButton view leave it null, so the second button is optional.
        if (secondButton != null) {
            secondButton!!.text = buttonText2
            secondButton!!.setOnClickListener {
                dismiss()
                mainViewModel.playMidiSound(SoundsManager.SOUND_CLICK3)
                button2Click?.onClick(it)
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder!!.unbind()
    }

    /**
     * Only has an effect before onCreateView, because the title is copied into the view just once
     * there.
     */
    fun setTitle(title: String?) {
        dialogTitle = title
    }
}
