/*
 * Builds preconfigured dialogs by filling the public fields of CustomDialog or one of its
 * subclasses and returning the unshown instance, typed as CustomDialog, for the caller to show.
 * Nothing here displays a dialog; the fields are read later, when the fragment creates its view.
 */
package pl.weldevo.pianos.dialog

import android.view.View

object DialogsFactory {
    @JvmStatic
    fun createStandardDialog(title: String?, infoText: String?, buttonText1: String?, buttonText2: String?,
                             button1Click: View.OnClickListener?,
                             button2Click: View.OnClickListener?): CustomDialog {
        val dialog = CustomDialog()
        dialog.dialogTitle = title
        dialog.infoText = infoText
        dialog.buttonText1 = buttonText1
        dialog.buttonText2 = buttonText2
        dialog.button1Click = button1Click
        dialog.button2Click = button2Click

        return dialog
    }

    @JvmStatic
    fun createEditTextDialog(title: String?, infoText: String?, buttonText1: String?, buttonText2: String?,
                             button2Action: (String) -> Unit,
                             validator: EditTextDialog.Validator?,
                             button1Action: () -> Unit = {}
    ): CustomDialog {
        val dialog = EditTextDialog()
        dialog.dialogTitle = title
        dialog.infoText = infoText
        dialog.buttonText1 = buttonText1
        dialog.buttonText2 = buttonText2
        dialog.button1Action = button1Action
        dialog.button2Action = button2Action
        dialog.validator = validator
        return dialog
    }

    /**
     * Unlike the other builders, every text parameter here is non-null.
     */
    fun createSingleButtonDialog(title: String, infoText: String, buttonCloseText: String,
                                 onCloseAction: () -> Unit): CustomDialog {
        val dialog = SingleButtonDialog()
        dialog.dialogTitle = title
        dialog.infoText = infoText
        dialog.buttonText1 = buttonCloseText
        dialog.onCloseAction = onCloseAction
        return dialog
    }

    fun createWinStarsDialog(title: String?, infoText: String?, starsScore: Int, onCloseAction: () -> Unit): CustomDialog {
        val dialog = WinStarsDialog()
        dialog.dialogTitle = title
        dialog.infoText = infoText
        // The star score goes through setStarsCount and the close action into secondAction instead
        // of the base button fields.
        dialog.setStarsCount(starsScore)
        dialog.secondAction = onCloseAction
        return dialog
    }

}
