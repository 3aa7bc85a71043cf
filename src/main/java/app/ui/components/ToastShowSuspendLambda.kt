package app.ui.components

class ToastShowSuspendLambda(@JvmField val coroutineScope : Df.d_2 , @JvmField val offsetAnimatable : V.b_2<Float, V.o_2>, @JvmField val onDismiss : () -> Unit, completion: df.a_2<Any?>?): ff.j(2 ,completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not started and 1 means resumed after drag handling. Any other value throws.
     */
    @JvmField var label : Int = 0
    @JvmField var pointerScope : Any? = null

    override fun create(value: Any?, completion: df.a_2<*>): df.a_2<Unit> {
        val coroutine = ToastShowSuspendLambda(coroutineScope ,offsetAnimatable ,onDismiss ,completion as df.a_2<Any?>)
        // The pointer input scope arrives as the create value and is read back when the body first
        // runs.
        coroutine.pointerScope = value
        return coroutine as df.a_2<Unit>
    }

    override fun  invoke(p1 : Any?, p2 : Any?): Any? {
        return (create(p1 as X0.F_2 ,p2 as df.a_2<*>) as ToastShowSuspendLambda).invokeSuspend(Unit)
    }

    override fun  invokeSuspend(result: Any?): Any? {
        val suspended = ef.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val inputScope = pointerScope as X0.F_2
            val dragEndAction = ToastDragEndAction(coroutineScope, offsetAnimatable, onDismiss, 0)
            val dragAction = ToastDragAction(coroutineScope, offsetAnimatable)
            // label is set before the call, so a resume after suspension takes the state-1 branch
            // and finishes.
            label = 1
            val onStart = Y.t_2.f
            val onCancel = Y.u_2.f
            val outcome = Y.D_2.b(inputScope, Y.v_2(onStart, dragAction, dragEndAction, onCancel, null), this)
            // If drag detection suspends, the marker is returned and this method runs again on
            // resume.
            if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    // Dismisses the toast once it was dragged far enough up, otherwise springs it back.
    class ToastSwipeDismissLambda(@JvmField val offsetAnimatable : V.b_2<Float, V.o_2>, @JvmField val onDismiss : () -> Unit, completion: df.a_2<in ToastSwipeDismissLambda>?): ff.j(2 ,completion as df.a_2<Any?>?), Function2<Any?, Any?, Any?> {
        @JvmField var label : Int = 0

        override fun create(value: Any?, completion: df.a_2<*>): df.a_2<Unit> {
            return ToastSwipeDismissLambda(offsetAnimatable ,onDismiss ,completion as df.a_2<in ToastSwipeDismissLambda>) as df.a_2<Unit>
        }

        override fun  invoke(p1 : Any? , p2: Any?): Any? {
            return (create(p1 as yf.D_2 ,p2 as df.a_2<*>) as ToastSwipeDismissLambda).invokeSuspend(Unit)
        }

        override  fun invokeSuspend(result: Any?): Any? {
            val suspended = ef.a_2.COROUTINE_SUSPENDED
            val state = this.label
            if (state != 0) {
                if (state != 1) {
                    throw  IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                // A negative offset means the toast moved up. An offset of -50 dismisses it, while
                // -30 springs back to 0.
                if ((offsetAnimatable.d() as Number).toFloat() < -40.0f) {
                    onDismiss()
                } else {
                    val target = 0.0f
                    val springSpec = V.m_2.c(0.7f , 400.0f ,null ,4 )
                    // Set before animating, so resuming after the spring completes takes the
                    // state-1 branch.
                    this.label = 1
                    if (V.b_2.c(offsetAnimatable, target, springSpec, null, this, 12) === suspended) {
                        return suspended
                    }
                }
            }
           return Unit
        }
    }

    // Moves the toast by the drag amount, never below the resting position.
    class ToastOffsetLambda(@JvmField val offsetAnimatable: V.b_2<Float, V.o_2>, @JvmField val dragAmount: Float, completion: df.a_2<in ToastOffsetLambda>?) : ff.j(2 ,completion as df.a_2<Any?>?), Function2<Any?, Any?, Any?> {
        @JvmField var label : Int = 0

        override fun create(value: Any?, completion: df.a_2<*>): df.a_2<Unit> {
            return  ToastOffsetLambda(offsetAnimatable ,dragAmount ,completion as df.a_2<in ToastOffsetLambda>) as df.a_2<Unit>
        }

        override  fun invoke(p1: Any?, p2: Any?): Any? {
           return (create(p1 as yf.D_2 ,p2 as df.a_2<*>) as ToastOffsetLambda).invokeSuspend(Unit)
        }

        override fun  invokeSuspend(result: Any?): Any? {
            val suspended = ef.a_2.COROUTINE_SUSPENDED
            val state = this.label
            if (state != 0) {
                if (state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                val animatable = offsetAnimatable
                // The new offset is the current value plus dragAmount, bounded against 0. With a
                // current value of -10 and a drag of 25, the sum of 15 is bounded at 0.
                val clampedOffset = kotlin.ranges.d_2.c((animatable.d() as Number).toFloat() + dragAmount, 0.0f)
                this.label = 1
                // Snapping the animatable may suspend, and the body resumes with label 1.
                if (animatable.e(this, clampedOffset) === suspended) {
                    return suspended
                }
            }
           return Unit
        }
    }
}
