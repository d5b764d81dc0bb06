/*
 * Open base fragment extending WeldevoVMFragment, shared by this package's fragments.
 */
package pl.weldevo.pianos

import pl.weldevo.core.fragment.WeldevoVMFragment

open class BaseFragment : WeldevoVMFragment() {

    override fun onResume() {
        super.onResume()
        javaClass.simpleName
    }
}
