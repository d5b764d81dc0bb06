/*
 * Shows a survey in a WebView. While the survey is on screen, it hides the host activity's banner
 * and locks the orientation to portrait, and onDestroyView reverses both. A survey exit event is
 * turned into a back press. The host must be a PianoActivity, because any other host makes the
 * casts throw.
 */
package pl.weldevo.pianos

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import pl.weldevo.core.survey.Survey
import pl.weldevo.coreapi.survey.SurveyEvent
import timber.log.Timber

class SurveyFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.survey_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initSurvey(view)
    }

    private fun initSurvey(v: View) {
        val webView: WebView = v.findViewById(R.id.webView)
        Survey.showSurvey(webView, BuildConfig.VERSION_NAME) { surveyEvent: SurveyEvent ->
            Timber.d("xxx.+surveyEvent = [$surveyEvent]")
            // Only the exit event leaves the screen; every other event is just logged.
            if (surveyEvent is SurveyEvent.ExitEvent) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        (requireActivity() as PianoActivity).apply {
            hideBanner()
            requestedOrientation = SCREEN_ORIENTATION_USER_PORTRAIT
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as PianoActivity).apply {
            showBanner()
            // This always restores landscape, whatever orientation was in force before the survey
            // opened.
            requestedOrientation = SCREEN_ORIENTATION_USER_LANDSCAPE
        }
    }
}
