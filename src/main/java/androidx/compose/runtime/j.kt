/*
 * One-argument function with three behaviours. Each secondary constructor fixes kind and fills
 * first and second so they match the casts in invoke, and the private primary constructor keeps
 * callers from pairing a kind with the wrong values. Each call supplies the changing value as p1.
 */
package androidx.compose.runtime

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.garbeto.aicraft.ui.templates.dantu.DantuTemplateFragment
import com.garbeto.aicraft.ui.templates.dantu.HorizontalImgListItem
import kotlin.text.r_2

class j private constructor(
    val kind: Int,
    val number: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * The arguments are stored swapped here: the list goes into first and the fragment into
     * second, which is the layout the else branch of invoke reads.
     */
    constructor(
        number: Int,
        first: DantuTemplateFragment,
        second: List<*>
    ) : this(
        2,
        number,
        second,
        first
    )

    constructor(
        number: Int,
        first: String,
        second: (String) -> Unit
    ) : this(
        1,
        number,
        first,
        second
    )

    constructor(
        first: RecomposeScopeImpl,
        number: Int,
        second: MutableObjectIntMap<*>
    ) : this(
        0,
        number,
        first,
        second
    )

    /**
     * 功能（Function）: j
     * 输入（Input）: Any? -> Any?
     * 输出（Output）: Any?
     * 作用（Role）: 根据 kind 的不同，动态调用 invoke 方法，进行不同的操作。
     *             kind = 0: 调用 RecomposeScopeImpl.a，传入作用域、数值、映射表与组合。
     *             kind = 1: 提取字符串中的数字字符，并进行相关逻辑判断和调用。
     *             kind = 2: 向 LazyGridScope 中添加项，根据数据列表及相关信息进行布局展示。
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                RecomposeScopeImpl.a(
                    first as RecomposeScopeImpl,
                    number,
                    second as MutableObjectIntMap<*>,
                    p1 as Composition
                )
            }

            1 -> {
                //从字符串中提取数字
                val newString = buildString {
                    // Any non-digit is dropped. Example: "a1-b2" becomes "12", and input with no
                    // digits becomes an empty string.
                    for (c in p1 as String) {
                        if (c.isDigit()) {
                            append(c)
                        }
                    }
                }
                //用 number 处理数字字符串，结果与原值不同时回调
                val lastString = r_2.e0(number, newString)
                // first holds the string given to the constructor. The callback runs only when the
                // processed result differs from it, so an unchanged value makes no call.
                if (lastString != first) {
                    (second as (String) -> Unit).invoke(lastString)
                }
                // This branch returns Unit whether or not the callback ran.
                Unit
            }

            else -> {
                (p1 as LazyGridScope).items(
                    (first as List<*>).size,
                    itemContent = ComposableLambdaKt.composableLambdaInstance(-162423522, true, HorizontalImgListItem(number,second as DantuTemplateFragment, first)),
                )
            }

        }
    }

}
