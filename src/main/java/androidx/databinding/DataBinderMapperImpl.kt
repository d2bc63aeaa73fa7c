// Hand-written in place of the binding compiler's output.
package androidx.databinding

import android.view.View
import com.tormerio.blackpinkvideocall.R
import com.tormerio.blackpinkvideocall.databinding.ActivityBiodataBinding
import com.tormerio.blackpinkvideocall.databinding.ActivityMainBinding

/**
 * Declared here as an empty interface; nothing in this document implements or reads it.
 */
interface DataBindingComponent

class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * Chooses the binding class by layout id. Any id not listed gives null, so no binding is made
     * for other layouts.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = when (layoutId) {
        R.layout.activity_main -> ActivityMainBinding(view)
        R.layout.activity_biodata -> ActivityBiodataBinding(view)
        else -> null
    }

    /**
     * Multi-view layouts, tag lookups and BR id names get null, 0 and null here, whatever the
     * input.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int) = null
    override fun getLayoutId(tag: String?) = 0
    override fun convertBrIdToString(id: Int): String? = null
}
