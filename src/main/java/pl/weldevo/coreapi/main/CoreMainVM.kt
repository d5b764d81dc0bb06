/*
 * Base view model that binds the application context to the main view model contract.
 */
package pl.weldevo.coreapi.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel

abstract class CoreMainVM(application: Application): AndroidViewModel(application), ICoreMainVM
