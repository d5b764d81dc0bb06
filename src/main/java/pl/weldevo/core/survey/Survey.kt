package pl.weldevo.core.survey

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import pl.weldevo.coreapi.survey.SurveyEvent
import timber.log.Timber

/**
 * The survey is a web page; it talks back through the JavaScript interface SURVEY_INTERFACE.
 */
class Survey private constructor() {

    class Builder(private val activity: AppCompatActivity) {
        fun createSurvey(): Survey = Survey()
    }

    companion object {
        const val SURVEY_INTERFACE = "Android"
        private const val PREFERENCES_NAME = "survey"
        /**
         * The setting that holds the survey page's address.
         */
        const val SURVEY_URL_KEY = "survey_url"
        const val DEFAULT_SURVEY_URL = "https://survey.example/piano/"

        @SuppressLint("SetJavaScriptEnabled")
        fun showSurvey(webView: WebView, versionName: String, onEvent: (SurveyEvent) -> Unit) {
            val url = webView.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(SURVEY_URL_KEY, DEFAULT_SURVEY_URL)
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = WebViewClient()
            webView.addJavascriptInterface(SurveyInterface(onEvent), SURVEY_INTERFACE)
            webView.loadUrl("$url?version=$versionName")
        }
    }

    private class SurveyInterface(val onEvent: (SurveyEvent) -> Unit) {

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Called by the page on a WebView thread; the event is handed on on the main thread.
         */
        @JavascriptInterface
        fun postMessage(message: String) {
            try {
                val surveyEvent = SurveyEvent.parseMessage(message)
                mainHandler.post { onEvent(surveyEvent) }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
