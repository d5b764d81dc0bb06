package pl.weldevo.coreapi.main

import androidx.lifecycle.ViewModelProvider

/**
 * Builds the activity's ICoreMainVM, which CoreMainActivity asks for as a CoreMainVM.
 */
interface ICoreViewModelsFactory : ViewModelProvider.Factory
