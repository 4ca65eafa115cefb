/*
 * Supplies a typed view binding to each bidding page. After the base class sets the layout, the
 * binding class is read from the generic argument by reflection, and its static bind(View) is
 * called on the inflated root view.
 */
package com.galtatec.bidding.base

import android.view.View
import android.view.ViewGroup
import com.torsarex.app.frameworklib.ui.BaseActivity
import java.lang.reflect.ParameterizedType

/**
 * Desc: 招标模块页面基类：布局由构造参数给出，binding 由绑定类的 bind(View) 从布局得到
 */
abstract class BaseKtActivity<VB : Any>(private val layoutId: Int) : BaseActivity() {
    lateinit var binding: VB

    override fun getContentViewLayoutID(): Int = layoutId

    @Suppress("UNCHECKED_CAST")
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // This works only when the concrete activity extends BaseKtActivity<SomeBinding> directly.
        // A deeper subclass has a non-parameterized superclass, and this cast throws.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val root = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        binding = type.getMethod("bind", View::class.java).invoke(null, root) as VB
    }
}
