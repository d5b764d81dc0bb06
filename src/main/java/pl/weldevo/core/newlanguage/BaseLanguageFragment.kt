/*
 * Shows the language codes a subclass supplies, marks the one equal to the stored preference
 * locale and switches locale on tap. onCreateView inflates the subclass binding, then
 * onViewCreated runs initView and fills the list. Each tap saves the locale and rebuilds the whole
 * list.
 */
package pl.weldevo.core.newlanguage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import pl.weldevo.core.fragment.WeldevoVMFragment
import java.util.Locale

abstract class BaseLanguageFragment<VB : ViewBinding> : WeldevoVMFragment() {

    private var _binding: VB by autoCleaned()

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract val language: List<String>

    abstract fun initView()

    abstract val recyclerView: RecyclerView

    private val languageListAdapter = LanguageListAdapter(
        onItemClicked = ::onItemClicked,
    )

    val binding: VB
        get() = _binding


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so the activity locale is set before this fragment's views are
        // inflated.
        ChangeLanguageHelper.setActivityLocale(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    private fun initList() = with(binding) {
        recyclerView.adapter = languageListAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Without an item animator, resubmitting the list after a tap redraws rows with no change
        // animations.
        recyclerView.itemAnimator = null
        languageListAdapter.submitList(getList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs first so subclass setup is done before initList binds the adapter to
        // recyclerView.
        initView()

        initList()
    }

    /**
     * The list index becomes the id, and the name is the locale's display name in its own language
     * with the first letter uppercased, e.g. "pl" gives "polski" and then "Polski".
     */
    private fun getList(): List<LanguageModelDisplayable> = language.mapIndexed { index, s ->
        LanguageModelDisplayable(
            id = index,
            code = language[index],
            language = Locale(s).let {
                val name = it.getDisplayName(it)
                name.substring(0, 1).uppercase(Locale.ROOT) + name.substring(1)
            },
            isSelected = language[index] == ChangeLanguageHelper.getPreferencesLocale(),
        )
    }

    private fun onItemClicked(languageModel: LanguageModelDisplayable) {
        context?.let { ChangeLanguageHelper.setLocale(languageModel.code, it) }
        // The list is rebuilt because getList computes isSelected from the preference locale that
        // was just saved.
        languageListAdapter.submitList(getList())
    }
}
