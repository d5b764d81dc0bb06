/*
 * Builds the activity's view model: every create call returns a MainVM made from the FlavoursConst
 * payment, ads and consent parts and a fresh AppConfig for the fixed store, whatever class is
 * asked for.
 */
package pl.weldevo

import androidx.lifecycle.ViewModel
import pl.weldevo.core.config.AppConfig
import pl.weldevo.core.main.CoreMainActivity
import pl.weldevo.core.main.MainVM
import pl.weldevo.coreapi.main.ICoreViewModelsFactory
import pl.weldevo.coreapi.main.Store
import pl.weldevo.guitarstuner.FlavoursConst

class ViewModelFactory(private val activity: CoreMainActivity) : ICoreViewModelsFactory {

    companion object {
        val store: Store = Store.GOOGLE_PLAY
    }

    /**
     * The cast to T is unchecked; CoreMainActivity asks for CoreMainVM, which MainVM extends.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val appConfig = AppConfig(store)
        return MainVM(
            activity.application,
            FlavoursConst.getPaymentsImpl(activity, appConfig),
            FlavoursConst.getAdsImpl(activity, appConfig),
            FlavoursConst.getGDPRConsentImpl(activity),
            appConfig
        ) as T
    }
}
