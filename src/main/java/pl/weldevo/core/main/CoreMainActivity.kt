package pl.weldevo.core.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import pl.weldevo.core.rateus.RateUs
import pl.weldevo.core.survey.Survey
import pl.weldevo.coreapi.main.CoreMainVM
import pl.weldevo.coreapi.main.ICoreMainVM
import pl.weldevo.coreapi.main.ICoreViewModelsFactory

/**
 * Base of every screen with ads: holds the activity's ICoreMainVM and shows or hides the ads from
 * the billing answer. It never sets the content view, so subclasses may set it before or after
 * super.onCreate.
 */
abstract class CoreMainActivity : AppCompatActivity() {

    abstract val viewModelFactory: ICoreViewModelsFactory

    lateinit var coreMainVM: ICoreMainVM
        private set

    /**
     * False between onSaveInstanceState and the next onResume, when fragment transactions would
     * be lost.
     */
    var canCommitFragments: Boolean = false
        private set

    val noAdsActive: Boolean
        get() = coreMainVM.noAdsActive.value

    open val rateUs: RateUs by lazy { RateUs.Builder(this).createRateUs() }

    open val survey: Survey by lazy { Survey.Builder(this).createSurvey() }

    abstract fun hideAds()

    abstract fun showAds()

    abstract fun openSurveyFragment()

    open fun getOpeningCounter(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        canCommitFragments = true
        coreMainVM = ViewModelProvider(this, viewModelFactory)[CoreMainVM::class.java]
        coreMainVM.start()
        // Delivered from onStart on, when the subclass has set its views.
        coreMainVM.noAdsActive.asLiveData().observe(this) { bought ->
            if (bought) hideAds() else showAds()
        }
    }

    override fun onResume() {
        super.onResume()
        canCommitFragments = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        canCommitFragments = false
        super.onSaveInstanceState(outState)
    }
}
