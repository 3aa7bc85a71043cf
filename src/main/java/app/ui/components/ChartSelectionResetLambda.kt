package app.ui.components

class ChartSelectionResetLambda(@JvmField val selectedIndexState : t0.k0_2<Int?> , completion : df.a_2<in ChartSelectionResetLambda>?) : ff.j(2 , completion as df.a_2<Any?>?), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: df.a_2<*>): df.a_2<Unit> {
        return ChartSelectionResetLambda(selectedIndexState , completion as df.a_2<in ChartSelectionResetLambda>) as df.a_2<Unit>
    }

    /**
     * Each call builds a fresh instance through create, so the captured state is never shared
     * between runs.
     */
    override fun  invoke(p1 : Any? , p2: Any?): Any? {
        return  (create(p1 as yf.D_2 , p2 as df.a_2<*>) as ChartSelectionResetLambda).invokeSuspend(Unit)
    }

    /**
     * There is no suspension point, so the selection is cleared to null in a single step.
     */
    override  fun invokeSuspend(result: Any?): Any? {
        result.throwOnFailure()
        selectedIndexState.setValue(null)
        return  Unit
    }
}
