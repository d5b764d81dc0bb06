/*
 * Hosts the keyboard view and connects it to two activity-scoped view models. Settings, scroll
 * position, lesson notes, resets, piano mode and played notes flow from LiveData into the view.
 * Key note events flow back to KeyboardViewModel.onKeyNoteEvent. The binding exists only between
 * onCreateView and onDestroyView.
 */
package pl.weldevo.pianos.keyboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.map
import dagger.hilt.android.AndroidEntryPoint
import pl.weldevo.pianos.MainViewModel
import pl.weldevo.pianos.databinding.KeyboardFragmentBinding

@AndroidEntryPoint(Fragment::class)
class KeyboardFragment : Hilt_KeyboardFragment() {

    private var _binding: KeyboardFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Activity scope keeps this state across view recreation and shares it with other fragments of
     * the activity.
     */
    private val keyboardViewModel by activityViewModels<KeyboardViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = KeyboardFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.keyboardView.apply {
            // Observers tied to viewLifecycleOwner stop before onDestroyView clears the binding.
            keyboardViewModel.keyboardSettings.observe(viewLifecycleOwner) { onKeyboardSettings(it) }
            setKeyNoteEvents(keyboardViewModel::onKeyNoteEvent)
            keyboardViewModel.keyboardPosition.observe(viewLifecycleOwner) { scrollTo(it) }
            keyboardViewModel.lessonsNote.observe(viewLifecycleOwner) { showLessonsMidiNote(it) }
            keyboardViewModel.resetEvent.observe(viewLifecycleOwner) { reset() }
            // Only the pianoMode part of the piano state reaches the view.
            mainViewModel.pianoState.map { it.pianoMode }.observe(viewLifecycleOwner) { refreshPlayerMode(it) }
            keyboardViewModel.notePlayed.observe(viewLifecycleOwner) { onMidiNotePlayed(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, since the fragment can outlive its view.
        _binding = null
    }
}
