/*
 * Gives fragments the host activity's view model; the getter throws unless the fragment is
 * attached to a CoreMainActivity.
 */
package pl.weldevo.core.fragment

import androidx.fragment.app.Fragment
import pl.weldevo.core.main.CoreMainActivity
import pl.weldevo.coreapi.main.ICoreMainVM

open class WeldevoVMFragment : Fragment() {
    val coreMainVM: ICoreMainVM
        get() = (requireActivity() as CoreMainActivity).coreMainVM
}
