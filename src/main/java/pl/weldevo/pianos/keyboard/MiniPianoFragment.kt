/*
 * Shows the whole keyboard in small. Its two arrow buttons step the KeyboardViewModel position,
 * and the left and right shadows are redrawn from the position and settings together. The view
 * model comes from activityViewModels, so this fragment shares one instance with the rest of the
 * activity. The binding exists only between onCreateView and onDestroyView.
 */
package pl.weldevo.pianos.keyboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import pl.weldevo.extensions.zipLiveData
import pl.weldevo.pianos.databinding.MiniPianoFragmentBinding

/**
 * The whole keyboard in small: the frame marks the keys on screen, the arrows move the keyboard.
 */
class MiniPianoFragment : Fragment() {

    private var _binding: MiniPianoFragmentBinding? = null
    private val binding get() = _binding!!
    private val keyboardViewModel by activityViewModels<KeyboardViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MiniPianoFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.miniPianoLeftButton.setOnClickListener { keyboardViewModel.moveKeyboardLeft() }
        binding.miniPianoRightButton.setOnClickListener { keyboardViewModel.moveKeyboardRight() }
        // Watches position and settings together, since the shadow widths need both.
        keyboardViewModel.keyboardPosition.zipLiveData(keyboardViewModel.keyboardSettings)
            .observe(viewLifecycleOwner) { (position, settings) ->
                val whiteKeysCount = KeyboardViewModel.WHITE_KEYS_COUNT.toFloat()
                // Counts the white keys past the right edge of the screen, e.g. 52 in all,
                // position 21 and 14 shown leave 17. Below it, coerceAtLeast holds the count at
                // zero when fewer keys remain than are shown.
                val keysAfter = whiteKeysCount - position.xInWhiteKeys - settings.keysCount
                // The shadows cover the keys left and right of the screen; the frame spans the rest.
                setWidthPercent(binding.leftShadow, position.xInWhiteKeys / whiteKeysCount)
                setWidthPercent(binding.rightShadow, keysAfter.coerceAtLeast(0f) / whiteKeysCount)
            }
    }

    private fun setWidthPercent(view: View, percent: Float) {
        // The percent width exists only on ConstraintLayout params; assigning them back asks for a
        // new layout.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = percent
        view.layoutParams = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
